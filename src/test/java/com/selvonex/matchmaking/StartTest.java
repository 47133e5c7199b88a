/*
 * Checks where `SplashActivity` leads at start: the login screen when not logged in, the events
 * list when the `credentialspref` flag is set, and the store update prompt according to the
 * `storeVersion` property in `StubServer.data`. That data is static and shared between tests.
 * `newerStoreVersionOffersTheUpdate` puts back 1.0 in `finally`.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Screens {

	@Test
	public void notLoggedInStartOpensLogin() throws Exception {
		Activity next = Screens.start();
		assertTrue(next instanceof LoginActivity);
		assertEquals("Version 1.0", Screens.text(next, R.id.txtversionname));
	}

	@Test
	public void loggedInStartReloadsTheEvents() throws Exception {
		// `commit` writes at once, so the flag is set before the splash screen reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("credentialspref", 0).edit().putBoolean("loginboolean", true).commit();
		// Built directly rather than through `Screens.start`, so the intent it starts and its
		// extras can be examined.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = Screens.next(splash);
		assertEquals(EventsListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("parse3", false));
	}

	@Test
	public void storeVersionsThatAreNotNewerGoOn() throws Exception {
		// A store version that is not a number leads on to the login screen.
		StubServer.data.addProperty("storeVersion", "Varies with device");
		assertTrue(Screens.start() instanceof LoginActivity);
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The installed version is set to 1.10 through the package manager's shadow. Against the
		// store's 1.9, a numeric comparison of the parts gives 9 < 10, so the store version is
		// older; a plain string comparison would rank 1.9 as newer.
		org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.10";
		StubServer.data.addProperty("storeVersion", "1.9");
		assertTrue("1.9 is older than 1.10", Screens.start() instanceof LoginActivity);
	}

	@Test
	public void newerStoreVersionOffersTheUpdate() throws Exception {
		// 1.5 is above the shown version 1.0, so the update prompt appears.
		StubServer.data.addProperty("storeVersion", "1.5");
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			AlertDialog d = Screens.alert("Update your application.");
			// Yes opens the store page with `ACTION_VIEW`.
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Intent store = Screens.next(splash);
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertTrue(store.getDataString().endsWith("/store/apps/details?id=com.selvonex.matchmaking"));
			// The same dialog's No button then leads to the login screen.
			d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			assertEquals(LoginActivity.class.getName(), Screens.next(splash).getComponent().getClassName());
		} finally {
			StubServer.data.addProperty("storeVersion", "1.0");
		}
	}
}
