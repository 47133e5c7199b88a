/*
 * Checks the events list that a successful login leads to. The tests cover row contents, opening
 * an event's appointments, the map and calendar actions, refresh, logout, and the alert shown to a
 * user registered for no event. Every test except the no-event case logs in through
 * LoginTest.login and opens the next started activity, so the list is built from what the login
 * stored. The eventpref, eventslistpref and credentialspref preferences are read back to prove
 * what the screen persisted.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daltaza.classes.EventDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends Screens {

	/** Logs in and opens the events list the login screen goes on to. */
	static EventsListActivity events(String email, String password) throws Exception {
		// next polls for up to ten seconds until the login screen starts another activity, then
		// open creates that activity.
		return open(next(LoginTest.login(email, password)));
	}

	static View row(ListView list, int position) {
		// Builds a row view without recycling, so its child views are read from it and not from
		// the on-screen list.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listShowsTheEventsAndATapOpensTheAppointments() throws Exception {
		EventsListActivity events = events("maria@lopez.example", "secret1");
		ListView list = events.findViewById(R.id.listevents);
		assertEquals(2, list.getAdapter().getCount());
		View row = row(list, 1);
		assertEquals("Supplier Matchmaker 2027", text(row, R.id.txteventname));
		assertEquals("Mar 09, 2026", text(row, R.id.txteventdate));
		// The role and type labels keep the double space that the row text places after the colon.
		assertEquals("Role:  MBE", text(row, R.id.txtuserrole));
		assertEquals("Type:  Semi Open", text(row, R.id.txteventtype));
		assertEquals("Convention Center Hall B", text(row, R.id.txteventlocation));
		assertEquals("Type:  Closed", text(row(list, 0), R.id.txteventtype));
		// Tapping position 1 starts the appointments screen with the event as a serializable extra
		// and stores that position under eventnumber.
		list.performItemClick(row, 1, 0);
		Intent next = shadowOf(events).getNextStartedActivity();
		assertEquals(AppointsListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("E0001", ((EventDetails) next.getSerializableExtra("parse")).getEventId());
		assertEquals(1, events.getSharedPreferences("eventpref", 0).getInt("eventnumber", -1));
	}

	@Test
	public void locationOpensAMapAndReminderTheCalendar() throws Exception {
		EventsListActivity events = events("maria@lopez.example", "secret1");
		View row = row(events.findViewById(R.id.listevents), 1);
		row.findViewById(R.id.layoutloacation).performClick();
		// The location tap starts a geo: URI intent, and the reminder tap starts an ACTION_EDIT
		// intent carrying the event name as its title.
		assertTrue(shadowOf(events).getNextStartedActivity().getDataString().startsWith("geo:"));
		row.findViewById(R.id.layoutremainder).performClick();
		Intent reminder = shadowOf(events).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, reminder.getAction());
		assertEquals("Supplier Matchmaker 2027", reminder.getStringExtra("title"));
	}

	@Test
	public void refreshReloadsFromTheServer() throws Exception {
		// reserved characters of the password reach the server as typed, at login and at refresh
		stubserver.Rest.find("users", "Email", "maria@lopez.example").addProperty("Password", "p&ss+w#1");
		EventsListActivity events = events("maria@lopez.example", "p&ss+w#1");
		// Blanking the stored list first means the later check proves that refresh wrote it again,
		// not that login's copy survived.
		events.getSharedPreferences("eventslistpref", 0).edit().putString("eventsliststring", "").commit();
		events.findViewById(R.id.btnrefresh).performClick();
		Intent next = next(events);
		// Refresh restarts the events list screen itself.
		assertEquals(EventsListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(events.getSharedPreferences("eventslistpref", 0).getString("eventsliststring", "").contains("E0002"));
	}

	@Test
	public void userWithoutEventsIsToldAndGetsTheProfile() throws Exception {
		// Saved credentials with loginboolean true make the splash screen log in on its own, here
		// with a user who has no events.
		RuntimeEnvironment.getApplication().getSharedPreferences("credentialspref", 0).edit()
				.putString("username", "ann@solo.org").putString("password", "secret3").putBoolean("loginboolean", true).commit();
		Activity events = start();
		// Confirming the alert moves on to the profile.
		alert("You are not register with any event please contact event admin.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(ProfileActivity.class.getName(), next(events).getComponent().getClassName());
	}

	@Test
	public void logoutEndsTheLogin() throws Exception {
		EventsListActivity events = events("maria@lopez.example", "secret1");
		events.findViewById(R.id.btnlogout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());
		assertTrue(events.isFinishing());
		// Reading with a default of true makes this fail if the key were merely absent, so logout
		// must have written false.
		assertFalse(events.getSharedPreferences("credentialspref", 0).getBoolean("loginboolean", true));
		// A fresh start then lands on the login screen again.
		assertTrue(start() instanceof LoginActivity);
	}
}
