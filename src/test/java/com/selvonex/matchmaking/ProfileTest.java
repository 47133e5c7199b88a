/*
 * Tests the profile screen that a user without events lands on, and the password reset screen it
 * links to. Saved edits are checked in three places: the server's user record, the local user in
 * SplashActivity.db, and a newly opened profile screen. Reset checks cover the success path and
 * each refusal, in the order the screen validates them.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Rest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends Screens {

	/** A user with no event lands on the profile after login. */
	static ProfileActivity profile() throws Exception {
		// This account has no registered events, so its login goes to the profile instead of the
		// events list.
		return open(next(LoginTest.login("ann@solo.org", "secret3")));
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void showsTheUserAndSavesTheEdits() throws Exception {
		ProfileActivity profile = profile();
		assertEquals("Ann", text(profile, R.id.edtfnamepro));
		assertEquals("ann@solo.org", text(profile, R.id.edtemailpro));
		assertEquals("Houston", text(profile, R.id.edtcitypro));
		assertEquals("Version 1.0", text(profile, R.id.txtappversion));
		type(profile, R.id.edtlnamepro, "Solo Smith");
		type(profile, R.id.edttxt_title, "Founder");
		profile.findViewById(R.id.btnprofilesave).performClick();
		assertNotNull(alert("Profile updated successfully"));
		assertEquals("Solo Smith", StubServer.str(Rest.find("users", "UserID", "U0003"), "LastName"));
		assertEquals("Founder", SplashActivity.db.GetUser().getTitle());
		// A newly opened profile shows the saved last name, read back from storage rather than
		// from the earlier screen's fields.
		assertEquals("Solo Smith", text(open(new Intent(profile, ProfileActivity.class)), R.id.edtlnamepro));
	}

	@Test
	public void resetLinkChangesThePassword() throws Exception {
		ProfileActivity profile = profile();
		profile.findViewById(R.id.txtresetpwd).performClick();
		Intent next = shadowOf(profile).getNextStartedActivity();
		// The reset link passes the user's email as the parse extra.
		assertEquals("ann@solo.org", next.getStringExtra("parse"));
		ResetPwdActivity reset = open(next);
		type(reset, R.id.edtoldresetpwd, "secret3");
		type(reset, R.id.edtnewresetpwd2, "newpass");
		reset.findViewById(R.id.btnsubmitrpwd).performClick();
		alert("The password is updated!").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After confirmation, the new password is saved both in credentialspref and on the server.
		assertEquals("newpass", reset.getSharedPreferences("credentialspref", 0).getString("password", ""));
		assertEquals("newpass", StubServer.str(Rest.find("users", "UserID", "U0003"), "Password"));
	}

	@Test
	public void resetRefusesWrongOldAndShortOrEmptyFields() throws Exception {
		// Opens the reset screen directly with the email extra, without logging in.
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ResetPwdActivity.class).putExtra("parse", "ann@solo.org");
		ResetPwdActivity reset = open(i);
		reset.findViewById(R.id.btnsubmitrpwd).performClick();
		// Validation goes field by field: empty old password, empty new password, a new password
		// under five characters, and only then the old password against the account.
		assertNotNull(alert("Please Enter Old Password"));
		type(reset, R.id.edtoldresetpwd, "wrong");
		reset.findViewById(R.id.btnsubmitrpwd).performClick();
		assertNotNull(alert("Please Enter New Password"));
		type(reset, R.id.edtnewresetpwd2, "abc");
		reset.findViewById(R.id.btnsubmitrpwd).performClick();
		assertNotNull(alert("Password should contains alteast 5 characters."));
		type(reset, R.id.edtnewresetpwd2, "abcdef");
		reset.findViewById(R.id.btnsubmitrpwd).performClick();
		// The wrong old password is reported only once the length check passes, and the server
		// password stays unchanged.
		assertNotNull(alert("Old password is incorrect"));
		assertEquals("secret3", StubServer.str(Rest.find("users", "UserID", "U0003"), "Password"));
	}
}
