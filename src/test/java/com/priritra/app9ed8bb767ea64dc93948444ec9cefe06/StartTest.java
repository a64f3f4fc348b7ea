package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.LoadingActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.MainActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** A later start: the index comes from the stand-in, its ads land in Globals, and the main screen opens. */
	@Test
	public void loadingLoadsTheIndexAndOpensTheMainScreen() {
		AppRun.fresh();
		Globals.newsAdList.clear();
		final Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		AppRun.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(loading).peekNextStartedActivity() != null;
			}
		});
		assertFalse(Globals.newsAdList.isEmpty());
		assertNotNull(Globals.newsAdList.get(0).getImageAdd());
		MainActivity main = AppRun.next(loading, MainActivity.class);
		assertEquals(R.id.mainMenuTab, ((android.widget.RadioGroup) main.findViewById(R.id.bottomMenuLayout))
				.getCheckedRadioButtonId());
	}
}
