package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void notLoggedInStartOpensLogin() throws Exception {
		Activity next = Screens.start();
		assertTrue(next instanceof LoginActivity);
		assertEquals("Version 1.0", Screens.text(next, R.id.txtversionname));
	}
}
