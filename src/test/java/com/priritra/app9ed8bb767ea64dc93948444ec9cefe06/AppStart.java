package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.LoadingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as Android's launcher would, in Robolectric, against the backend stand-in.
 * It launches LoadingActivity and follows each activity the app starts (the first-run guide, then the
 * main screen), printing the texts each screen shows and saving a PNG of it under target/.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Only backend(), not fresh(), so the preferences stay as stored and decide whether the
		// guide shows.
		AppRun.backend();
		Activity activity = Robolectric.buildActivity(LoadingActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		int shot = 0;
		// Follows each started activity until a screen has no launchBtn, which ends the run.
		while (true) {
			AppRun.waitForStart(activity);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			System.out.println("started " + intent.getComponent().getClassName());
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			// 1.5 s of real time lets each screen's requests answer before its texts and PNG are
			// taken.
			AppRun.settle(1500);
			show(activity, ++shot);
			View launch = activity.findViewById(R.id.launchBtn);
			if (launch == null) {
				break;
			}
			// The first-run guide: page to its end, where its launch button opens the main screen.
			ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
			// The launch button works from the guide's last page, so the pager is moved there
			// first.
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			AppRun.settle(300);
			launch.performClick();
		}
	}

	private static void show(Activity activity, int shot) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + AppRun.texts(root));
		// Bitmap.createBitmap throws on a zero width or height, so an unlaid view still gets a 1x1
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Written under target/, relative to the working directory Maven runs in.
		File file = new File("target", "start-" + shot + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file);
	}
}
