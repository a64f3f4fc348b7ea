/*
 * Robolectric tests for the supply screens. They cover the supply tab fragment opened from three
 * tiles, the details page with its publisher, comment and report actions, the comment screen, and
 * the publish form with its input checks and photo upload. Expected data comes from the
 * BackendServer that AppRun.fresh() returns. Network work is awaited with AppRun.waitFor polls or
 * toast counts read before each action. Tests that take the backend down restore it in finally, so
 * later steps and tests run against it again.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.company.activity.CompanyDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.LoginActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.activity.SupplyCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.activity.SupplyDetailsActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.supply.fragment.SupplyTabsFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Comment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.Supply;
import com.priritra.view.LimitedEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SupplyTest {

	private static List<String> ids(ListView list) {
		// Supply ids are strings, read with getsMessageID, in the order the list shows them.
		return Feeds.ids(list, Supply::getsMessageID);
	}

	/** Supply, wanted and publish tiles open their tab; each list shows its type, paged; a row opens it. */
	@Test
	public void tilesOpenTheirTabsWithPagedListsOfTheirType() {
		BackendServer backend = AppRun.fresh();
		MainActivity main = AppRun.main();
		SupplyTabsFragment tabs = AppRun.open(main, R.id.supplyTab, SupplyTabsFragment.class);
		assertEquals(Arrays.asList(main.getString(R.string.newest_supply), main.getString(R.string.newest_wanted),
				main.getString(R.string.publish_supply)), AppRun.texts(tabs.getIndicator()));
		assertEquals(0, AppRun.pager(tabs).getCurrentItem());
		ListView supply = AppRun.list(AppRun.page(tabs, 0));
		// backend.supplyIds("0") is the list the first tab must show, and "1" is the wanted tab's,
		// as the assertions below pair them.
		List<String> all = backend.supplyIds("0");
		AppRun.waitRows(supply, 5);
		assertEquals(all.subList(0, 5), ids(supply));
		// pull-up appends page 2, pull-down reloads page 1 in its place
		AppRun.pull(supply, true);
		// Math.min covers a backend with fewer than 10 posts. With 7 held, the test waits for 7
		// rows and compares all 7.
		AppRun.waitRows(supply, Math.min(10, all.size()));
		assertEquals(all.subList(0, Math.min(10, all.size())), ids(supply));
		AppRun.pull(supply, false);
		AppRun.waitRows(supply, 5);
		assertEquals(all.subList(0, 5), ids(supply));

		// The next tile sits on the main menu, so the menu tab is clicked first. The same fragment
		// class then opens on page 1.
		main.findViewById(R.id.mainMenuTab).performClick();
		tabs = AppRun.open(main, R.id.wantedTab, SupplyTabsFragment.class);
		assertEquals(1, AppRun.pager(tabs).getCurrentItem());
		ListView wanted = AppRun.list(AppRun.page(tabs, 1));
		AppRun.waitRows(wanted, 5);
		assertEquals(backend.supplyIds("1").subList(0, 5), ids(wanted));
		AppRun.tapRow(wanted, 1);
		SupplyDetailsActivity details = AppRun.next(main, SupplyDetailsActivity.class);
		// The details intent must carry the id of the wanted row at index 1.
		assertEquals(ids(wanted).get(1), details.getIntent().getStringExtra(SupplyDetailsActivity.KEY_SUPPLY_ID));

		main.findViewById(R.id.mainMenuTab).performClick();
		tabs = AppRun.open(main, R.id.publishTab, SupplyTabsFragment.class);
		assertEquals(2, AppRun.pager(tabs).getCurrentItem());
		// The publish page is only checked to contain its publish button here.
		assertNotNull(AppRun.page(tabs, 2).getView().findViewById(R.id.publishBtn));
	}

	/** Opens a post's details the way a list row does, and waits for them. */
	private static SupplyDetailsActivity details(MainActivity main, String id) {
		// Opens details as a list row would, through ActivityJumper.
		ActivityJumper.jumpToSupplyDetailsActivity(main, id);
		final SupplyDetailsActivity details = AppRun.next(main, SupplyDetailsActivity.class);
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Once the details have loaded, the report text is visible, so the poll uses it as
				// the ready signal.
				return details.findViewById(R.id.reportText).getVisibility() == View.VISIBLE;
			}
		});
		return details;
	}

	/** Details by type (title, time, content, image, publisher), the publisher and comment buttons, the report. */
	@Test
	public void detailsShowThePostOpenItsPublisherAndReportIt() {
		BackendServer backend = AppRun.fresh();
		MainActivity main = AppRun.main();
		// Post 208 is a wanted post, so the title bar shows wanted_details.
		SupplyDetailsActivity details = details(main, "208");
		assertEquals(main.getString(R.string.wanted_details), AppRun.text(details, R.id.tv_title));
		assertEquals("Wanted: silk crepe", AppRun.text(details, R.id.titleText));
		// The expected time is formatted here rather than written literally, so it follows the
		// default time zone the test runs in.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(1717525200000L)),
				AppRun.text(details, R.id.timeText));
		assertEquals("Need 500 m of silk crepe monthly.", AppRun.text(details, R.id.contentText));
		assertEquals(View.VISIBLE, details.findViewById(R.id.image).getVisibility());
		// The publisher button shows the link name of account 1008, and clicking it passes that
		// account id to CompanyDetailsActivity.
		assertEquals(backend.account("1008").get("AccountUserLinkName"), AppRun.text(details, R.id.companyBtn));
		details.findViewById(R.id.companyBtn).performClick();
		assertEquals("1008", AppRun.next(details, CompanyDetailsActivity.class).getIntent()
				.getStringExtra("accountId"));
		details.findViewById(R.id.btn_right).performClick();
		assertEquals("208", AppRun.next(details, SupplyCommentActivity.class).getIntent()
				.getStringExtra("sMessageId"));

		// the report asks first: Cancel sends nothing, OK sends it and shows the stand-in's answer
		int reports = backend.reportCount("208");
		details.findViewById(R.id.reportText).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.tip_confirm_report), shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// settle lets time pass, so a report sent on Cancel would have been counted before the
		// next assertion.
		AppRun.settle(300);
		assertEquals(reports, backend.reportCount("208"));
		details.findViewById(R.id.reportText).performClick();
		int shown = AppRun.toasts();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The toast text is the backend's own answer, not a string resource.
		assertEquals("report received", AppRun.toastAfter(shown));
		assertEquals(reports + 1, backend.reportCount("208"));

		details = details(main, "203");
		assertEquals(main.getString(R.string.supply_details), AppRun.text(details, R.id.tv_title));
		// Post 203 is a supply post without an image, so the image view is GONE.
		assertEquals(View.GONE, details.findViewById(R.id.image).getVisibility());
	}

	/** Failed requests of the supply screens toast their messages; no id is a param error, an unknown one the stand-in's. */
	@Test
	public void failedSupplyRequestsToastTheirMessages() {
		AppRun.fresh();
		// Logging in first keeps the publish click from stopping at the not_login check.
		AppRun.login("acme", "1001");
		MainActivity main = AppRun.main();
		// Details are opened while the backend is up, so the report text is available once the
		// backend is down.
		SupplyDetailsActivity details = details(main, "201");
		SupplyTabsFragment tabs = AppRun.open(main, R.id.publishTab, SupplyTabsFragment.class);
		View publish = AppRun.page(tabs, 2).getView();
		((EditText) publish.findViewById(R.id.productNameEdit)).setText("Pump seals");
		((LimitedEditText) publish.findViewById(R.id.contentDescEdit)).setText("Seals for CP-50 pumps.");
		int shown = AppRun.toasts();
		AppRun.backendDown();
		try {
			publish.findViewById(R.id.publishBtn).performClick();
			assertEquals(main.getString(R.string.publish_supply_fail), AppRun.toastAfter(shown));
			shown = AppRun.toasts();
			main.findViewById(R.id.mainMenuTab).performClick();
			AppRun.open(main, R.id.supplyTab, SupplyTabsFragment.class);
			assertEquals(main.getString(R.string.request_supply_fail), AppRun.toastAfter(shown));
			details.findViewById(R.id.reportText).performClick();
			shown = AppRun.toasts();
			// The report is confirmed after counting toasts, so the report-failure toast is read
			// at shown.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			assertEquals(main.getString(R.string.request_supply_report_fail), AppRun.toastAfter(shown));
			shown = AppRun.toasts();
			ActivityJumper.jumpToSupplyDetailsActivity(main, "202");
			AppRun.next(main, SupplyDetailsActivity.class);
			assertEquals(main.getString(R.string.request_supply_details_fail), AppRun.toastAfter(shown));
		} finally {
			AppRun.backend();
		}
		// shown was last set before the failed details request, whose toast is at shown. The empty
		// id's param_error is therefore at shown + 1 and the unknown id's message at shown + 2.
		ActivityJumper.jumpToSupplyDetailsActivity(main, "");
		AppRun.next(main, SupplyDetailsActivity.class);
		assertEquals(main.getString(R.string.param_error), AppRun.toastAfter(shown + 1));
		// a status other than "0" shows the stand-in's message
		ActivityJumper.jumpToSupplyDetailsActivity(main, "999");
		AppRun.next(main, SupplyDetailsActivity.class);
		// For id 999 the backend's message is shown as is.
		assertEquals("unknown SMessageID: 999", AppRun.toastAfter(shown + 2));
	}

	/** Comments: the list with its count, the empty-comment message, a posted comment first after the reload. */
	@Test
	public void commentsListCheckAndPost() {
		BackendServer backend = AppRun.fresh();
		MainActivity main = AppRun.main();
		SupplyDetailsActivity details = details(main, "201");
		details.findViewById(R.id.btn_right).performClick();
		SupplyCommentActivity comments = AppRun.next(details, SupplyCommentActivity.class);
		List<String> held = backend.comments("supply", "201");
		ListView list = Feeds.comments(comments, held);

		View send = comments.findViewById(R.id.btn_right);
		LimitedEditText edit = (LimitedEditText) comments.findViewById(R.id.commentEdit);
		// The send button only tracks emptiness. Two spaces enable it, and the whitespace check
		// happens on click.
		assertFalse(send.isEnabled());
		edit.setText("  ");
		assertTrue(send.isEnabled());
		int shown = AppRun.toasts();
		send.performClick();
		assertEquals(comments.getString(R.string.please_input_comment_correctly), AppRun.toastAfter(shown));

		// Posting while logged in shows the comment under the account's user name rather than as a
		// guest.
		AppRun.login("acme", "1001");
		String posted = "Please quote 40 units " + System.nanoTime();
		edit.setText(posted);
		shown = AppRun.toasts();
		send.performClick();
		assertEquals("comment published", AppRun.toastAfter(shown));
		Feeds.firstComment(list, posted);
		assertEquals(backend.account("1001").get("AccountUserName"),
				((Comment) AppRun.rows(list).get(0)).getAccountUserName());
		assertEquals(posted, backend.comments("supply", "201").get(0));
		// The count text grows by exactly one over the comments held before the post.
		assertEquals(comments.getString(R.string.format_comment_num_text, "" + (held.size() + 1)),
				AppRun.text(comments, R.id.commentNumText));
		// A successful post clears the comment field.
		assertEquals("", edit.getText());

		AppRun.backendDown();
		try {
			edit.setText("Is it still available?");
			shown = AppRun.toasts();
			send.performClick();
			// With the backend down a post fails with publish_comment_fail, and a pull-down reload
			// fails with request_comment_fail.
			assertEquals(comments.getString(R.string.publish_comment_fail), AppRun.toastAfter(shown));
			shown = AppRun.toasts();
			AppRun.pull(list, false);
			assertEquals(comments.getString(R.string.request_comment_fail), AppRun.toastAfter(shown));
		} finally {
			AppRun.backend();
		}
	}

	/**
	 * Returns the bitmap an image view shows, or null when its drawable is missing or not a
	 * BitmapDrawable, as after the photo is removed.
	 */
	private static Bitmap bitmap(ImageView image) {
		Drawable drawable = image.getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/** Publish: login first, the input checks, a gallery photo uploaded, shown and removed, a valid post listed. */
	@Test
	public void publishChecksUploadsAPhotoAndListsThePost() throws Exception {
		BackendServer backend = AppRun.fresh();
		MainActivity main = AppRun.main();
		SupplyTabsFragment tabs = AppRun.open(main, R.id.publishTab, SupplyTabsFragment.class);
		final View form = AppRun.page(tabs, 2).getView();
		EditText name = (EditText) form.findViewById(R.id.productNameEdit);
		LimitedEditText content = (LimitedEditText) form.findViewById(R.id.contentDescEdit);
		int shown = AppRun.toasts();
		form.findViewById(R.id.publishBtn).performClick();
		// Publishing while logged out toasts not_login and starts LoginActivity.
		assertEquals(main.getString(R.string.not_login), AppRun.toastAfter(shown));
		AppRun.nextIntent(main, LoginActivity.class);

		AppRun.login("acme", "1001");
		// at least 2 characters, and 4 without Chinese
		String nameMessage = main.getString(R.string.please_input_product_name_correctly);
		String contentMessage = main.getString(R.string.please_input_content_desc_correctly);
		String[][] checks = { { "abc", "Seals for pumps", nameMessage }, { "中", "Seals for pumps", nameMessage },
				{ "中文", "abc", contentMessage }, { "Pump seals", "中", contentMessage } };
		// Each row is name, content and expected message. "abc" (3 characters, none Chinese) and
		// "中" (1 character) fail the name. "中文" passes, so "abc" as content fails. "Pump seals"
		// passes, so "中" as content fails.
		for (String[] check : checks) {
			name.setText(check[0]);
			content.setText(check[1]);
			shown = AppRun.toasts();
			form.findViewById(R.id.publishBtn).performClick();
			// The inputs head the assertion message, so a failing row can be identified.
			assertEquals(check[0] + "/" + check[1], check[2], AppRun.toastAfter(shown));
		}

		shown = AppRun.toasts();
		AppRun.pickPhoto(main, form.findViewById(R.id.productImage), Uri.parse("content://media.test/images/1"));
		// Before Gallery.install the pick cannot be resolved and toasts select_photo_fail.
		assertEquals(main.getString(R.string.select_photo_fail), AppRun.toastAfter(shown));
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "seal.png");
		FileOutputStream out = new FileOutputStream(photo);
		// Writes a real 8x8 PNG into the cache directory, so the gallery uri has a file to upload.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		AppRun.Gallery.install();
		// A photo whose file is gone uploads nothing: that is told, and another can be picked.
		shown = AppRun.toasts();
		AppRun.pickPhoto(main, form.findViewById(R.id.productImage), AppRun.Gallery.uri(new File(photo.getParent(), "gone.png")));
		assertEquals(main.getString(R.string.upload_image_fail), AppRun.toastAfter(shown));
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		form.findViewById(R.id.productImage).performClick();
		// After the failed upload, tapping the image opens a new picker dialog, which shows
		// another photo can be chosen.
		assertNotSame(picker, ShadowAlertDialog.getLatestAlertDialog());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The same photo is uploaded twice. The first upload is removed again and the second is
		// kept for the post. Each pass adds exactly one uploaded url ending in /seal.png.
		for (int i = 0; i < 2; i++) {
			int uploads = backend.uploadedUrls().size();
			shown = AppRun.toasts();
			AppRun.pickPhoto(main, form.findViewById(R.id.productImage), AppRun.Gallery.uri(photo));
			assertEquals(main.getString(R.string.upload_image_success), AppRun.toastAfter(shown));
			assertEquals(View.VISIBLE, form.findViewById(R.id.delBtn).getVisibility());
			assertEquals(uploads + 1, backend.uploadedUrls().size());
			assertTrue(backend.uploadedUrls().get(uploads).endsWith("/seal.png"));
			final ImageView image = (ImageView) form.findViewById(R.id.productImage);
			final String url = backend.uploadedUrls().get(uploads);
			// Polls until the image view shows the bitmap the image loader cached for the uploaded
			// url.
			AppRun.waitFor(new Callable<Boolean>() {
				@Override
				public Boolean call() {
					return MemoryCacheUtil.findCachedBitmapsForImageUri(url, Globals.imageLoader.getMemoryCache())
							.contains(bitmap(image));
				}
			});
			// Only the first pass deletes: the delete button hides and the image view no longer
			// holds a bitmap.
			if (i == 0) {
				form.findViewById(R.id.delBtn).performClick();
				assertEquals(View.GONE, form.findViewById(R.id.delBtn).getVisibility());
				assertNull(bitmap(image));
			}
		}

		((RadioGroup) form.findViewById(R.id.radioGroup)).check(R.id.wantedRadio);
		// The nanoTime suffix makes the title unique, so the list check cannot match an older
		// post.
		final String title = "Wanted: pump seals " + System.nanoTime();
		name.setText(title);
		content.setText("Need 100 seals for CP-50 pumps.");
		shown = AppRun.toasts();
		form.findViewById(R.id.publishBtn).performClick();
		// Success toasts "published" followed by the refresh hint.
		assertEquals("published" + main.getString(R.string.refresh_supply_to_watch), AppRun.toastAfter(shown));
		// A successful publish resets the form: both fields empty, the radio back on supply, the
		// delete button hidden.
		assertEquals("", name.getText().toString());
		assertEquals("", content.getText());
		assertEquals(R.id.supplyRadio, ((RadioGroup) form.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
		assertEquals(View.GONE, form.findViewById(R.id.delBtn).getVisibility());

		// The post was published as wanted, so its id heads the backend's type "1" list.
		final String id = backend.supplyIds("1").get(0);
		final SupplyTabsFragment shownTabs = tabs;
		AppRun.showTab(tabs, 1);
		// Polls until the wanted page's first row is the new post, then checks its title.
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<Object> rows = AppRun.rows(AppRun.list(AppRun.page(shownTabs, 1)));
				return !rows.isEmpty() && id.equals(((Supply) rows.get(0)).getsMessageID());
			}
		});
		assertEquals(title, ((Supply) AppRun.rows(AppRun.list(AppRun.page(tabs, 1))).get(0)).getsMessageTitle());
	}
}
