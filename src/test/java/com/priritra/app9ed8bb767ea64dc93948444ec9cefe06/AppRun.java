package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import backend.BackendServer;

/**
 * Test helpers: the backend stand-in, waiting for its answers on the main looper, and following the
 * activities the app starts.
 */
public final class AppRun {

	private static BackendServer server;
	private static int port;

	/** Starts the backend stand-in once and points the app's base address at it. */
	public static synchronized BackendServer backend() {
		if (server == null) {
			server = BackendServer.start(port);
			port = server.port();
			System.setProperty("app.base.url", server.baseUrl());
		}
		return server;
	}

	/**
	 * Before each test: the stand-in up, and the preferences (a singleton that outlives one test's
	 * application) set to a logged-out start that is not the first one.
	 */
	public static BackendServer fresh() {
		Globals.preferencesUtils.setMemberUserLogin(false);
		Globals.preferencesUtils.setMemberUserAccount("");
		Globals.preferencesUtils.setMemberUserAccountId("");
		Globals.preferencesUtils.setCurrentVersionCode(1);
		return backend();
	}

	/** Logs a member in the way LoginActivity stores it. */
	public static void login(String account, String accountId) {
		Globals.preferencesUtils.setMemberUserLogin(true);
		Globals.preferencesUtils.setMemberUserAccount(account);
		Globals.preferencesUtils.setMemberUserAccountId(accountId);
	}

	/** Stops the stand-in, so requests fail until {@link #backend()} starts it again on its port. */
	public static synchronized void backendDown() {
		backend().stop();
		server = null;
	}

	/** Runs the main looper, with real time passing for the requests, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				assertTrue("timed out waiting", System.currentTimeMillis() < end);
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the looper and the network run for a while. */
	public static void settle(long millis) {
		final long end = System.currentTimeMillis() + millis;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return System.currentTimeMillis() >= end;
			}
		});
	}

	/** The next activity that {@code from} started: checks its class, then creates, starts and resumes it. */
	public static <T extends Activity> T next(Activity from, Class<T> clazz) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(clazz.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clazz, intent).setup().get();
	}

	/** The texts of the shown TextViews (buttons included) under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
