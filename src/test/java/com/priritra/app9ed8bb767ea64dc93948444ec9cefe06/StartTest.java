package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity.DirectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** A later start: the index comes from the stand-in, its ads land in Globals, and the main screen opens. */
	@Test
	public void loadingLoadsTheIndexAndOpensTheMainScreen() {
		AppRun.fresh();
		// Cleared first, so only this load can have filled the ads.
		Globals.newsAdList.clear();
		Activity loading = AppRun.load();
		assertFalse(Globals.newsAdList.isEmpty());
		assertNotNull(Globals.newsAdList.get(0).getImageAdd());
		MainActivity main = AppRun.next(loading, MainActivity.class);
		assertEquals(R.id.mainMenuTab, ((android.widget.RadioGroup) main.findViewById(R.id.bottomMenuLayout))
				.getCheckedRadioButtonId());
	}

	/** The first start after install shows the guide; its last page's button opens the main screen. */
	@Test
	public void firstStartShowsTheGuideThenTheMainScreen() {
		AppRun.fresh();
		// fresh() stores version code 1; storing 0 makes this start the first one, which shows the
		// guide.
		Globals.preferencesUtils.setCurrentVersionCode(0);
		DirectionActivity guide = AppRun.next(AppRun.load(), DirectionActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		ViewGroup dots = (ViewGroup) ((ViewGroup) guide.findViewById(R.id.indicator)).getChildAt(0);
		View launch = guide.findViewById(R.id.launchBtn);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertEquals(View.GONE, launch.getVisibility());
		// Going back and forth checks both that the launch button shows on page 2 and that it
		// hides again off it.
		for (int page : new int[] { 1, 2, 1, 2 }) {
			pager.setCurrentItem(page);
			AppRun.idle();
			for (int dot = 0; dot < 3; dot++) {
				// Only the dot of the current page is selected.
				assertEquals(dot == page, dots.getChildAt(dot).isSelected());
			}
			assertEquals(page == 2 ? View.VISIBLE : View.GONE, launch.getVisibility());
		}
		launch.performClick();
		assertTrue(guide.isFinishing());
		Intent intent = shadowOf(guide).peekNextStartedActivity();
		// The guide opens the main screen with FLAG_ACTIVITY_CLEAR_TOP and finishes itself.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		AppRun.next(guide, MainActivity.class);

		// The next start goes straight to the main screen.
		AppRun.next(AppRun.load(), MainActivity.class);
	}

	/**
	 * With the backend down the start tells the index failed and still opens the main screen; so it
	 * does after an index answer with a failure status, telling its message.
	 */
	@Test
	public void failedIndexIsToldAndTheMainScreenStillOpens() {
		AppRun.fresh();
		AppRun.backendDown();
		try {
			Activity loading = AppRun.load();
			assertEquals(loading.getString(R.string.request_index_fail), ShadowToast.getTextOfLatestToast());
			AppRun.next(loading, MainActivity.class);
		} finally {
			AppRun.backend();
		}

		String appUserId = Globals.appUserId;
		Globals.appUserId = "0";
		try {
			Activity loading = AppRun.load();
			assertEquals("unknown AppUserID: 0", ShadowToast.getTextOfLatestToast());
			AppRun.next(loading, MainActivity.class);
		} finally {
			// Globals outlives one test's application, so the id is put back.
			Globals.appUserId = appUserId;
		}
	}
}
