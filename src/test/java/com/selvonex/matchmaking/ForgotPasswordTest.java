/*
 * Covers the forgot-password screen reached from the login screen's link. The email typed on login
 * is carried over, a known email gets a temporary password that can then log in, and unknown or
 * empty emails are refused with alerts.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends Screens {

	static Activity forgot(String email) throws Exception {
		Activity login = Screens.start();
		((EditText) login.findViewById(R.id.edtemail)).setText(email);
		// The link copies the email field into the forgot screen, which the assertion below checks
		// before submitting.
		login.findViewById(R.id.txtforgotpwd).performClick();
		Activity forgot = Screens.open(Screens.next(login));
		assertEquals(email, ((EditText) forgot.findViewById(R.id.edtforgotpwd)).getText().toString());
		forgot.findViewById(R.id.btnsubmitfpwd).performClick();
		return forgot;
	}

	@Test
	public void knownEmailGetsATemporaryPassword() throws Exception {
		Activity forgot = forgot("lee@globex.example");
		AlertDialog d = Screens.alert("A temporary password has been sent to lee@globex.example");
		assertNotNull(d);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(until(forgot::isFinishing));
		// Each sent mail is recorded in the outbox array, and the last entry holds the password
		// just issued.
		com.google.gson.JsonArray outbox = StubServer.array("outbox");
		String temp = outbox.get(outbox.size() - 1).getAsJsonObject().get("password").getAsString();
		// Reaching the events list with it proves the server accepted the temporary password.
		assertEquals(EventsListActivity.class.getName(), Screens.next(LoginTest.login("lee@globex.example", temp)).getComponent().getClassName());
	}

	@Test
	public void unknownAndEmptyEmails() throws Exception {
		Activity forgot = forgot("nobody@none.example");
		assertNotNull(Screens.alert("User does not exist"));
		((EditText) forgot.findViewById(R.id.edtforgotpwd)).setText("");
		forgot.findViewById(R.id.btnsubmitfpwd).performClick();
		assertNotNull(Screens.alert("Please Enter Email"));
	}
}
