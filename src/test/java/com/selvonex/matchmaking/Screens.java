package com.selvonex.matchmaking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Base of the tests: starts the stand-in server before any app class loads, and holds the helpers they share. */
abstract class Screens {

	static {
		try {
			StubServer.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@org.junit.Before
	public void freshData() throws Exception {
		StubServer.reset();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static boolean until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** Waits for the screen to start another and returns that intent. */
	static Intent next(Activity from) {
		Intent[] next = new Intent[1];
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Creates and shows the activity the intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Starts the app from its launcher screen and returns the screen it goes on to. */
	static Activity start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return open(next(splash));
	}

	/** Waits for an alert dialog showing this message. */
	static AlertDialog alert(String message) {
		AlertDialog[] d = new AlertDialog[1];
		return until(() -> {
			d[0] = ShadowAlertDialog.getLatestAlertDialog();
			return d[0] != null && d[0].isShowing() && message.equals(shadowOf(d[0]).getMessage().toString());
		}) ? d[0] : null;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
