/*
 * Static helpers used across the app. They cover Base64 encoding of files, day comparison and date
 * formatting, and pattern checks on text. They also create directories and image files, query
 * connectivity, storage, packages and services, size views from dp, load images in the background
 * and open a share dialog. The class has no fields. checkFirstLaunch reads and writes the stored
 * version code through Globals.preferencesUtils. The asynchronous setImageView overload calls the
 * density-based overload, which uses dip2Px, once the image has loaded.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Base64;
import android.widget.ImageView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	/**
	 * Chooses how many whole days compareDate moves back from now: 0, 1, 2 or 3.
	 */
	public static enum TimeCompareReference {
		TODAY, YESTERDAY, BEFORE_YESTERDAY, THREE_DAYS_AGO,
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks and returns it as Base64 with the
	 * DEFAULT flag, which wraps lines every 76 characters. Any file is accepted, not only images.
	 * Returns null when the file is missing or a read fails.
	 */
	@SuppressLint("NewApi")
	public static String Bitmap2String(File file) {

		 String result ;
		try {
			FileInputStream instream = new FileInputStream(file);
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = instream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}

			result = Base64.encodeToString(outStream.toByteArray(),
					Base64.DEFAULT);
			instream.close();
			return result;

		} catch (FileNotFoundException e) {
			e.printStackTrace();

			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Builds a Spanned with one img tag. Its empty src is ignored because the ImageGetter always
	 * returns the given drawable, so the text is a single image span.
	 */
	public static CharSequence asyncToDrawableString(final Drawable drawable) {
		return Html.fromHtml("<img src='" + "'/>", new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {
				return drawable;
			}
		}, null);

	}

	/**
	 * Returns true once for each newer installed version. It compares the package versionCode with
	 * the stored one, which defaults to 0, and saves the newer value before returning, so a second
	 * call for the same version returns false. A failed package lookup returns false.
	 */
	public static boolean checkFirstLaunch(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			int versionCode = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
			if (versionCode > Globals.preferencesUtils.getCurrentVersionCode()) {
				Globals.preferencesUtils.setCurrentVersionCode(versionCode);
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static boolean checkMail(String mail) {

		Pattern p = Pattern.compile("[a-zA-Z0-9_]{1,12}+@[a-zA-Z0-9]+(\\.[a-zA-Z]+){1,3}");

		Matcher m = p.matcher(mail);

		return m.matches();
	}

	public static boolean checkNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected. No active network
		// gives false.
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares the calendar day of timeMills with the day at now minus 0 to 3 days, both in the
	 * device time zone. Returns the sign from GregorianCalendar.compareTo: negative for an earlier
	 * day, 0 for the same day, positive for a later day.
	 */
	public static int compareDate(long timeMills, TimeCompareReference reference) {
		Time time = new Time();
		time.set(timeMills);

		int YEAR_Reference = time.year;
		int MONTH_Reference = time.month;
		int DAY_Reference = time.monthDay;

		int timeLong = 0;
		switch (reference) {
		case YESTERDAY:
			timeLong = 1;
			break;
		case BEFORE_YESTERDAY:
			timeLong = 2;
			break;
		case THREE_DAYS_AGO:
			timeLong = 3;
			break;
		case TODAY:
		default:
			break;
		}

		// The offset is computed in int arithmetic. The largest case, 3 * 86,400,000 = 259,200,000
		// ms, stays within int range. For example, YESTERDAY moves now back by 86,400,000 ms
		// before its date is taken.
		time.set(System.currentTimeMillis() - timeLong * 24 * 60 * 60 * 1000);

		// Only year, month and day are copied, so the time of day is dropped and two instants on
		// the same date compare as equal.
		GregorianCalendar refer = new GregorianCalendar(YEAR_Reference, MONTH_Reference, DAY_Reference);
		GregorianCalendar reSet = new GregorianCalendar(time.year, time.month, time.monthDay);

		return refer.compareTo(reSet);
	}

	public static boolean containsChinese(String text) {
		// Matches any single character from U+4E00 to U+9FA5. find() returns true on the first
		// hit, and an empty string gives false.
		return Pattern.compile("[一-龥]+").matcher(text).find();
	}

	public static String formatDate(long timeStamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		return format.format(new Date(timeStamp));

	}

	/**
	 * 根据时间戳格式化时间的显示。 不是今年时显示“年-月-日”； 今年内三天及以上之前显示“日期+时间”； 否则只显示时间。
	 * fullFormat 为 true 时总是显示日期和时间。
	 */

	public static String formatTimeStampString(Context context, long when, boolean fullFormat) {

		// Default flags show the time only, which applies when both instants share the same year
		// and day of year.
		int formatFlags = DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME;

		Time then = new Time();
		then.set(when);
		Time now = new Time();
		now.setToNow();

		if (then.year != now.year) {
			formatFlags = DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
		} else if (then.yearDay != now.yearDay) {
			// Days are the difference in day of year within the same year. With now at yearDay
			// 100, a then of 97 gives 3 and switches to date plus time, while 98 gives 2 and keeps
			// time only. A future instant gives a negative count and also keeps time only.
			int days = now.yearDay - then.yearDay;
			if (days >= 3) {
				formatFlags = DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_CAP_AMPM | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
			}
		}

		// fullFormat adds date and time to whichever flags were chosen, so a stamp from another
		// year then shows year, date and time.
		int flags = fullFormat ? formatFlags | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME : formatFlags;
		return DateUtils.formatDateTime(context, when, flags);
	}

	public static int getDefaultDrawableId() {

		try {
			// Math.random() lies in [0, 1), so the truncated value runs from 1 to 32 and picks one
			// of default_1 to default_32 by reflection. Any failed lookup or parse returns 0.
			double random = 32 * Math.random() + 1;
			System.out.println((int) random);
			Field filed = R.drawable.class.getField("default_" + (int) random);
			return Integer.parseInt(filed.get(null).toString());
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Creates the directory and any missing parents. The mkdirs result is not checked, so the
	 * returned File may still not exist.
	 */
	public static File getDirFile(String path) {
		File filePath = new File(path);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		return filePath;
	}

	/**
	 * Moves the given calendar back to the Monday of its week, counting Sunday as the last day,
	 * and returns that Monday's midnight in the default time zone. DAY_OF_WEEK runs from Sunday=1
	 * to Saturday=7, so Wednesday (4) gives 2-4 = -2 days and Sunday (1) gives 1-7 = -6. The
	 * caller's calendar is changed in place.
	 */
	public static long getNowWeekBegin(Calendar instanceCalendar) {
		int week = instanceCalendar.get(Calendar.DAY_OF_WEEK);
		int day = 2 - week;
		if (week == 1) {
			day = day - 7;
		}
		instanceCalendar.add(Calendar.DAY_OF_MONTH, day);

		GregorianCalendar cal = new GregorianCalendar(instanceCalendar.get(Calendar.YEAR), instanceCalendar.get(Calendar.MONTH), instanceCalendar.get(Calendar.DAY_OF_MONTH));
		return cal.getTimeInMillis();
	}

	/**
	 * Returns a not-yet-created JPEG File named IMG_ plus the current time to the second, or null
	 * when the directory cannot be made. Two calls within the same second yield the same name.
	 */
	public static File getOutputImageFile(String absolutePath) {
		File mediaStorageDir = new File(absolutePath);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				LogUtil.debug("AppModelPay", "failed to create directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
		return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
	}

	/**
	 * Opens a view of the file as an Android package archive. FLAG_ACTIVITY_NEW_TASK lets a
	 * non-activity Context start it.
	 */
	public static void installApk(Context context, File data) {
		Uri uri = Uri.fromFile(data);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	public static boolean isIntentAvailable(Context context, Intent intent) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);

		// True when at least one activity can handle the intent.
		return list.size() > 0;
	}

	public static boolean isSDCardAvailable() {
		// Only the MEDIA_MOUNTED state counts as available; read-only media returns false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	public static boolean isServiceRunning(Context context, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

		// Matches on the exact class name. The loop keeps scanning after a match, but the result
		// does not change.
		for (RunningServiceInfo service : serviceList) {

			if (className.equals(service.service.getClassName())) {
				isRunning = true;
			}

		}

		return isRunning;

	}

	public static int dip2Px(Context context, int valueDip) {
		// densityDpi is held as a float so the division keeps its fraction; only the final product
		// is truncated.
		float scale = context.getResources().getDisplayMetrics().densityDpi;

		// Multiplies by densityDpi / 160, turning dp into pixels: 60 at 320 dpi gives 120.
		return (int) (valueDip * (scale / 160));
	}

	/**
	 * Sizes the view in dp by display density: 1.0 gives 90 x 60 dp, 2.0 gives 100 x 70, and any
	 * other value gives 110 x 70, each converted with dip2Px. At density 2.0 (320 dpi) that is 200
	 * x 140 px. The view must already have layout params.
	 */
	public static void setImageView(Context context, ImageView view, float density) {

		if (density == 1.0f) {
			view.getLayoutParams().height = dip2Px(context, 60);
			view.getLayoutParams().width = dip2Px(context, 90);
		} else if (density == 2.0f) {

			view.getLayoutParams().height = dip2Px(context, 70);
			view.getLayoutParams().width = dip2Px(context, 100);

		} else {

			view.getLayoutParams().height = dip2Px(context, 70);
			view.getLayoutParams().width = dip2Px(context, 110);
		}

	}

	/**
	 * Loads a bitmap off the main thread, from the defaultImage resource when url is null or empty
	 * and otherwise from the URL's stream. Back on the main thread, it sizes the view with id
	 * image inside imgView and shows the bitmap. A bad URL or failed read leaves the result null,
	 * and null is then set as the image.
	 */
	public static void setImageView(final Context context, final ImageView imgView, final String url, final int defaultImage) {

		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected void onPostExecute(Bitmap result) {
				float density = context.getResources().getDisplayMetrics().density;
				setImageView(context, (ImageView) imgView.findViewById(R.id.image), density);
				imgView.setImageBitmap(result);

			}

			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap result = null;
				try {
					URL imgUrl = null;
					if (TextUtils.isEmpty(url)) {
						result = BitmapFactory.decodeResource(context.getResources(), defaultImage);
					} else {
						imgUrl = new URL(url);

						InputStream in = imgUrl.openStream();
						try {
							result = BitmapFactory.decodeStream(in);
						} finally {
							// Closing in finally releases the stream even when decoding throws.
							in.close();
						}
					}
				} catch (MalformedURLException e) {

					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return result;
			}

		}.execute();

	}

	/**
	 * Shows a share dialog that uses the given text as both title URL and body, with the app name
	 * and launcher icon in the notification. Share results go to listener.
	 */
	public static void showOnekeyshare(Context context, String title, PlatformActionListener listener) {

		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		oks.setNotification(R.drawable.ic_launcher, context.getString(R.string.app_name));

		oks.setTitle(context.getString(R.string.share));

		oks.setTitleUrl(title);

		oks.setText(title);

		oks.setComment(context.getString(R.string.share));
		oks.setSite(context.getString(R.string.app_name));

		oks.setCallback(listener);

		oks.show(context);

	}

	/**
	 * Divides l by the diagonal of a w-by-h rectangle and truncates: l=1000, w=3, h=4 gives 1000 /
	 * 5 = 200. If w and h are both 0 the divisor is 0.0, so a positive l casts to
	 * Integer.MAX_VALUE.
	 */
	public static int toSize(int l, int w, int h) {
		double hypotenuse = Math.sqrt(Math.pow(w, 2.0) + Math.pow(h, 2.0));

		return (int) (l / hypotenuse);

	}

}
