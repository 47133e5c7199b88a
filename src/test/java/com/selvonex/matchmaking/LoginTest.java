/*
 * Tests the login screen and the access-token renewal it relies on. login() starts the app, waits
 * for an access token in accespref, fills both fields and taps Login, leaving the caller to wait
 * for what follows. The other test classes reach their screens through it. Results are checked in
 * three places: the next started activity, the user row in SplashActivity.db, and the
 * credentialspref and eventslistpref preferences.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends Screens {

	/** Starts the app, types the credentials on the login screen and taps Login. */
	static Activity login(String email, String password) throws Exception {
		Activity login = Screens.start();
		SharedPreferences access = login.getSharedPreferences("accespref", 0);
		// Polls the main looper until the resumed screen has stored a non-empty AccessToken, and
		// fails the caller's test if none appears within ten seconds.
		assertTrue("token fetched on resume", Screens.until(() -> !access.getString("AccessToken", "").isEmpty()));
		((EditText) login.findViewById(R.id.edtemail)).setText(email);
		((EditText) login.findViewById(R.id.edtpwd)).setText(password);
		login.findViewById(R.id.btnlogin).performClick();
		return login;
	}

	@Test
	public void goodCredentialsStoreTheUserAndOpenTheEvents() throws Exception {
		Activity login = login("maria@lopez.example", "secret1");
		Intent next = Screens.next(login);
		assertEquals(EventsListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("maria@lopez.example", SplashActivity.db.GetUser().getEmail());
		// The stored attend id joins each registration id to its event id with a dash, with the
		// pairs separated by commas.
		assertEquals("R0001-E0001,R0003-E0002", SplashActivity.db.GetUser().getAttendId());
		SharedPreferences cred = login.getSharedPreferences("credentialspref", 0);
		assertTrue(cred.getBoolean("loginboolean", false));
		assertTrue(login.getSharedPreferences("eventslistpref", 0).getString("eventsliststring", "").contains("E0001"));
	}

	@Test
	public void userWithoutEventsGetsTheProfile() throws Exception {
		Intent next = Screens.next(login("ann@solo.org", "secret3"));
		assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
		// With no event, the static selected event stays null.
		assertNull(BaseActivity.eventclass);
	}

	@Test
	public void wrongPasswordAndUnknownEmailAreRefused() throws Exception {
		Activity login = login("maria@lopez.example", "wrong");
		assertNotNull(Screens.alert("Invalid credentials"));
		((EditText) login.findViewById(R.id.edtemail)).setText("nobody@none.example");
		login.findViewById(R.id.btnlogin).performClick();
		assertNotNull(Screens.alert("User does not exist!"));
		// Neither refusal starts a screen or sets loginboolean.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.getSharedPreferences("credentialspref", 0).getBoolean("loginboolean", false));
	}

	@Test
	public void emptyFieldsAreWarnedAndNothingIsSent() throws Exception {
		Activity login = login("", "secret1");
		assertNotNull(Screens.alert("Please Enter Email"));
		((EditText) login.findViewById(R.id.edtemail)).setText("maria@lopez.example");
		((EditText) login.findViewById(R.id.edtpwd)).setText(" ");
		login.findViewById(R.id.btnlogin).performClick();
		assertNotNull(Screens.alert("Please Enter Password"));
		// A password of only a space counts as empty, and until returning false after its full ten
		// seconds shows that no screen started and no user was saved.
		assertFalse(Screens.until(() -> shadowOf(login).getNextStartedActivity() != null || SplashActivity.db.GetUser() != null));
	}

	@Test
	public void checkAuthTimeRenewsAnOldToken() throws Exception {
		Activity login = Screens.start();
		SharedPreferences access = login.getSharedPreferences("accespref", 0);
		// A TokenTime two hours back (2 * 3600 * 1000 ms) makes the token old, so checkAuthTime
		// must replace it.
		access.edit().putString("AccessToken", "old").putLong("TokenTime", System.currentTimeMillis() - 2 * 3600 * 1000).commit();
		BaseActivity.checkAuthTime(access);
		String renewed = access.getString("AccessToken", "");
		assertNotEquals("old", renewed);
		assertFalse(renewed.isEmpty());
		// A second call right after renewal sees a recent TokenTime and keeps the token.
		BaseActivity.checkAuthTime(access);
		assertEquals("a fresh token is kept", renewed, access.getString("AccessToken", ""));
	}
}
