/*
 * Drives the appointments screen end to end under Robolectric against a stub server. Helpers log
 * in through the events list from EventsTest.events, open one event's appointments and wait until
 * the expandable list has an adapter. The tests then read the group counts from the group views,
 * tap row buttons and answer the comment dialog. Finally they check the server records, the
 * intents that were started and the alerts or toasts shown, using helpers from the Screens base.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Rest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest extends Screens {

	/** Logs in, taps the event at that position of the events list and waits for its appointments. */
	static AppointsListActivity appointments(String email, String password, int position) throws Exception {
		// position is a row of the events list, so 1 and 0 pick different events for the same
		// login.
		return appointments(EventsTest.events(email, password), position);
	}

	static AppointsListActivity appointments(EventsListActivity events, int position) throws Exception {
		((ListView) events.findViewById(R.id.listevents)).performItemClick(null, position, 0);
		// The item click starts the appointments screen; the started intent is opened and then
		// waited on.
		return loaded(open(shadowOf(events).getNextStartedActivity()));
	}

	static AppointsListActivity loaded(AppointsListActivity list) {
		ExpandableListView groups = list.findViewById(R.id.expandlist);
		// The test fails if the adapter never appears; an adapter marks the appointments as
		// loaded.
		assertTrue(until(() -> groups.getExpandableListAdapter() != null));
		return list;
	}

	/**
	 * Joins each group's count, with ": " removed, in group order: "11010" means one confirmed,
	 * one pending, none rejected, one cancelled and none missed.
	 */
	static String groups(AppointsListActivity list) {
		ExpandableListView view = list.findViewById(R.id.expandlist);
		ExpandableListAdapter a = view.getExpandableListAdapter();
		StringBuilder sb = new StringBuilder();
		for (int g = 0; g < a.getGroupCount(); g++) {
			sb.append(text(a.getGroupView(g, false, null, view), R.id.txtcount).replace(": ", ""));
		}
		return sb.toString();
	}

	/** The row view of an appointment, and the name of its other party. */
	static View row(AppointsListActivity list, int group, int child) {
		ExpandableListView view = list.findViewById(R.id.expandlist);
		// Builds a new child view from the adapter, so it shows the data as it is at call time.
		return view.getExpandableListAdapter().getChildView(group, child, false, null, view);
	}

	/** Taps a button of a row, writes the comment and answers Yes. */
	static void answer(View button, String comment) {
		button.performClick();
		// Takes the dialog the button opened; its custom view is used as the comment EditText.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(comment);
		// The positive button is the dialog's Yes.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void groupsOfBothRolesAndTheirCountsOnTheEventDetails() throws Exception {
		AppointsListActivity list = appointments("john@acme.example", "secret2", 1);
		assertEquals("confirmed, pending, rejected, cancelled, missed", "11010", groups(list));
		assertEquals("Maria Lopez", text(row(list, 0, 0), R.id.txtappointnameexb));
		// Group 1 holds pending appointments, and the accept button shows on its first row.
		assertEquals(View.VISIBLE, row(list, 1, 0).findViewById(R.id.btnacceptexb).getVisibility());
		// The events tab opens the details screen for the same event, and its counts must agree
		// with the groups above.
		list.findViewById(R.id.btnevents).performClick();
		EventDetailsActivity details = open(shadowOf(list).getNextStartedActivity());
		assertEquals("Confirmed: 1", text(details, R.id.txtconfirm));
		assertEquals("Cancelled: 1", text(details, R.id.txtcancelled));
		assertEquals("Supplier Matchmaker 2027", text(details, R.id.txteventname));
		// Tapping the phone number starts an ACTION_CALL intent with a tel: URI.
		details.findViewById(R.id.txteventphone).performClick();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5125550100", call.getDataString());
		details.findViewById(R.id.btnlistevents).performClick();
		assertEquals(EventsListActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		// The appointments tab passes the current event as the serializable "parse" extra, and its
		// id is checked.
		details.findViewById(R.id.btnappoints).performClick();
		assertEquals("E0001", ((com.daltaza.classes.EventDetails) shadowOf(details).getNextStartedActivity().getSerializableExtra("parse")).getEventId());
		// Settings opens the profile screen, which needs no event.
		details.findViewById(R.id.btnsettings).performClick();
		assertEquals(ProfileActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void acceptingMovesTheRowAndTheServerKeepsIt() throws Exception {
		AppointsListActivity list = appointments("maria@lopez.example", "secret1", 1);
		assertEquals("11000", groups(list));
		// Accepts the first pending row with a comment.
		answer(row(list, 1, 0).findViewById(R.id.btnaccept), "see you there");
		// The accepted row moves from pending to confirmed, so 11000 becomes 20000.
		assertTrue(until(() -> groups(list).equals("20000")));
		// The stub server's record must hold both the new status and the comment.
		assertEquals("accepted", StubServer.str(Rest.find("appointments", "Evscid", "A0002"), "SlotStatus"));
		assertEquals("see you there", StubServer.str(Rest.find("appointments", "Evscid", "A0002"), "Comment"));
		// Refresh starts a new appointments screen, and loading from the server again must give
		// the same counts, so the change is stored and not only shown.
		list.findViewById(R.id.btnrefresh).performClick();
		assertEquals("20000", groups(loaded(open(shadowOf(list).getNextStartedActivity()))));
	}

	@Test
	public void serverErrorMovesNothing() throws Exception {
		AppointsListActivity list = appointments("maria@lopez.example", "secret1", 1);
		// The record's status is changed on the server before the answer; the answer must end in
		// the error alert with the counts still at 11000.
		Rest.find("appointments", "Evscid", "A0002").addProperty("SlotStatus", "cancelled");
		answer(row(list, 1, 0).findViewById(R.id.btnreject), "");
		assertNotNull(alert("Server error please try again"));
		assertEquals("11000", groups(list));
	}

	@Test
	public void rescheduleOnlyWhileSchedulingIsLive() throws Exception {
		EventsListActivity events = EventsTest.events("maria@lopez.example", "secret1");
		AppointsListActivity list = appointments(events, 1);
		// On the event where scheduling is live, reschedule opens ExibhitorDetails with the other
		// party's id as "parse", the appointment id as "parse1" and "parse2" false.
		row(list, 0, 0).findViewById(R.id.btnreschedule).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(ExibhitorDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("U0002", next.getStringExtra("parse"));
		assertEquals("A0001", next.getStringExtra("parse1"));
		assertFalse(next.getBooleanExtra("parse2", true));
		// Position 0 is an event whose scheduling is closed, so the same button only shows an
		// alert.
		AppointsListActivity closed = appointments(events, 0);
		row(closed, 0, 0).findViewById(R.id.btnreschedule).performClick();
		assertNotNull(alert("Scheduling has been closed"));
	}

	@Test
	public void surveyLinkAndRowOpenTheSurvey() throws Exception {
		AppointsListActivity list = appointments("maria@lopez.example", "secret1", 1);
		// The survey link on the screen passes the user's own id as "attid".
		list.findViewById(R.id.txtsurveyquestion).performClick();
		Intent own = shadowOf(list).getNextStartedActivity();
		assertEquals("maria@lopez.example", own.getStringExtra("attid"));
		// A row's survey button passes this user as "exhid", the other party as "attid" and the
		// event as "eveid".
		row(list, 0, 0).findViewById(R.id.btnsurvey).performClick();
		Intent row = shadowOf(list).getNextStartedActivity();
		assertEquals(com.selvonex.matchmaking.surveyquestions.SurveyQuestionsNestedActivity.class.getName(), row.getComponent().getClassName());
		assertEquals("maria@lopez.example", row.getStringExtra("exhid"));
		assertEquals("john@acme.example", row.getStringExtra("attid"));
		assertEquals("E0001", row.getStringExtra("eveid"));
	}

	@Test
	public void expiredSessionReturnsToTheEvents() throws Exception {
		AppointsListActivity list = appointments("maria@lopez.example", "secret1", 1);
		// Once the tokens expire, a refresh must send the user back to the events list with a
		// toast.
		StubServer.expireTokens();
		list.findViewById(R.id.btnrefresh).performClick();
		AppointsListActivity again = open(shadowOf(list).getNextStartedActivity());
		assertEquals(EventsListActivity.class.getName(), next(again).getComponent().getClassName());
		assertEquals("Session Expired Please Refresh App", ShadowToast.getTextOfLatestToast());
	}
}
