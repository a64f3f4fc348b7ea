/*
 * Robolectric tests for a product's comment screen. They cover the listed comments and their
 * count, how publishing deals with blank text, and posting first as a guest and then after logging
 * in. The publish helper types text, taps publish, waits for the success toast and then for the
 * reloaded list, so assertions see the new row. The backend's stored comments are read directly to
 * confirm what was or was not sent.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.AppRun;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductCommentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.product.activity.ProductDetailsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: a product's comments, their count, and posting one as a guest and as a member. */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentTest {

	/**
	 * Sets the comment text without going through the keyboard.
	 */
	private static void type(Activity comments, String text) {
		// LimitedEditText is a compound view: its edit box is its first child.
		((EditText) ((ViewGroup) comments.findViewById(R.id.commentEdit)).getChildAt(0)).setText(text);
	}

	/** Types a comment, taps publish and waits for the reloaded list's n rows. */
	private static void publish(ProductCommentActivity comments, String text, int rows) {
		type(comments, text);
		comments.findViewById(R.id.btn_right).performClick();
		Screens.waitToast("comment published");
		// Waits on the list's new row count because the list reloads after the success toast.
		AppRun.waitRows(AppRun.list(comments), rows);
	}

	/**
	 * Product 501 starts with one comment, and each post then appears at the top of the list and
	 * raises the count.
	 */
	@Test
	public void listsCommentsAndShowsAPostedOneFirst() {
		AppRun.fresh();
		AppRun.reseed();
		ProductDetailsActivity details = ProductDetailsTest.details("501", "Centrifugal pump CP-50");
		details.findViewById(R.id.btn_right).performClick();
		ProductCommentActivity comments = AppRun.next(details, ProductCommentActivity.class);
		ListView list = AppRun.list(comments);
		AppRun.waitRows(list, 1);
		assertEquals("1 comments", AppRun.text(comments, R.id.commentNumText));
		Screens.assertColumn(list, R.id.nameText, "Globe Import Export");
		Screens.assertColumn(list, R.id.descText, "Reliable pump, ordered twice.");

		// The publish button waits for a character; blanks are refused with a message and nothing is sent.
		assertFalse(comments.findViewById(R.id.btn_right).isEnabled());
		type(comments, "   ");
		// Any character, even a blank, enables the button.
		assertTrue(comments.findViewById(R.id.btn_right).isEnabled());
		comments.findViewById(R.id.btn_right).performClick();
		Screens.waitToast(comments.getString(R.string.please_input_comment_correctly));
		// The backend still holds only the seeded comment, so the blank text was never sent.
		assertEquals(1, AppRun.backend().comments("product", "501").size());

		publish(comments, "Is it in stock?", 2);
		// A post made without logging in shows the guest name from R.string.tourist.
		Screens.assertColumn(list, R.id.nameText, comments.getString(R.string.tourist), "Globe Import Export");
		assertEquals("2 comments", AppRun.text(comments, R.id.commentNumText));

		// After logging in as account 1002, posts carry that company's name.
		AppRun.login("bolt", "1002");
		publish(comments, "Yes, ordered ten.", 3);
		Screens.assertColumn(list, R.id.nameText, "Bolt Valve Works", comments.getString(R.string.tourist),
				"Globe Import Export");
		Screens.assertColumn(list, R.id.descText, "Yes, ordered ten.", "Is it in stock?", "Reliable pump, ordered twice.");
		assertEquals("3 comments", AppRun.text(comments, R.id.commentNumText));
		// The backend keeps the comments newest first, in the same order as the list.
		assertEquals(Arrays.asList("Yes, ordered ten.", "Is it in stock?", "Reliable pump, ordered twice."),
				AppRun.backend().comments("product", "501"));
	}

	/** With the stand-in down: the list's and the post's failure toasts. */
	@Test
	public void failedRequestsToast() {
		AppRun.fresh();
		AppRun.backendDown();
		try {
			Activity host = Screens.host();
			ActivityJumper.jumpToProductCommentActivity(host, "501");
			ProductCommentActivity comments = AppRun.next(host, ProductCommentActivity.class);
			type(comments, "Hello there");
			comments.findViewById(R.id.btn_right).performClick();
			Screens.waitToast(comments.getString(R.string.request_comment_fail));
			Screens.waitToast(comments.getString(R.string.publish_comment_fail));
			// The failed list request leaves the count at zero.
			assertEquals("0 comments", AppRun.text(comments, R.id.commentNumText));
		} finally {
			AppRun.backend();
		}
	}
}
