/*
 * Checks the exhibitor slot screen `ExibhitorDetails`, reached from a search or from the
 * appointment list: one slot grid per event day in a `ViewPager`, booking, refused bookings,
 * rescheduling and the profile drawer. `slots` opens the screen through `SearchTest.search`, and
 * `loaded` waits until the name and a day page are present. `page` finds a day's `GridView` by its
 * first cell's date, `grid` joins the cell texts and `book` taps a cell and answers Yes. Tests
 * change server data through `StubServer.array` and read results with `Rest.find`, so that data is
 * both an input and the outcome.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltaza.classes.AppointmentClass;
import com.daltaza.classes.MultiDirectionSlidingDrawer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Rest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SlotsTest extends Screens {

	/** Maria's exhibitor search in the semi open event, then the slots of the exhibitor in that row. */
	static ExibhitorDetails slots(int row) throws Exception {
		SearchActivity search = SearchTest.search("maria@lopez.example", "secret1", 1);
		((ListView) search.findViewById(R.id.listdata)).performItemClick(null, row, 0);
		return loaded(open(shadowOf(search).getNextStartedActivity()));
	}

	static ExibhitorDetails loaded(ExibhitorDetails slots) {
		// Waits for the 2026-03-09 page as well as the name, so the pager's children exist before
		// `page` looks at them.
		assertTrue(until(() -> !text(slots, R.id.txtexibname).isEmpty() && page(slots, "2026-03-09") != null));
		return slots;
	}

	/** The slot grid of the page of that day. */
	static GridView page(ExibhitorDetails slots, String day) {
		ViewPager pager = slots.findViewById(R.id.viewpager);
		// Only pages the `ViewPager` has created as children are searched, so a day that has no
		// child view gives `null`.
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView g = (GridView) pager.getChildAt(i);
			// The date of a page is taken from its first cell.
			if (((AppointmentClass) g.getAdapter().getItem(0)).getSlotDate().equals(day)) {
				return g;
			}
		}
		return null;
	}

	static String grid(ExibhitorDetails slots, String day) {
		GridView g = page(slots, day);
		StringBuilder sb = new StringBuilder();
		// Cells are built fresh with a `null` convertView and each text is followed by `;`. Four
		// half-hour slots give `09:00 - 09:30;09:30 - 10:00;10:00 - 10:30;10:30 - 11:00;`.
		for (int i = 0; i < g.getAdapter().getCount(); i++) {
			sb.append(((TextView) g.getAdapter().getView(i, null, g)).getText()).append(";");
		}
		return sb.toString();
	}

	/** Taps the slot at that place of the day's page and answers Yes; returns the question asked. */
	static String book(ExibhitorDetails slots, String day, int slot) {
		GridView g = page(slots, day);
		// The click is performed on a freshly built cell, so the handler must sit on the cell view
		// itself.
		g.getAdapter().getView(slot, null, g).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The question is read before Yes is pressed, so it is still available if answering
		// dismisses the dialog.
		String question = shadowOf(d).getMessage().toString();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return question;
	}

	@Test
	public void profileAndOnePagePerDay() throws Exception {
		ExibhitorDetails slots = slots(2);
		assertTrue(text(slots, R.id.txtexibname).contains("Kim"));
		assertEquals("kim@initech.example", text(slots, R.id.txtexibemail));
		// The first page shown is 2026-03-09, and its title gives the count of open appointments.
		assertEquals("2 Appointments Available On\nMar 09, 2026", text(slots, R.id.txtapointstitle));
		assertEquals("Maria's own appointments at 09:00 and 10:00 take those slots",
				"09:00 - 09:30;09:30 - 10:00;10:00 - 10:30;10:30 - 11:00;", grid(slots, "2027-03-10"));
		// `btnright` moves to the next day's page, and the title follows.
		slots.findViewById(R.id.btnright).performClick();
		assertEquals("2 Appointments Available On\nMar 10, 2027", text(slots, R.id.txtapointstitle));
	}

	@Test
	public void bookingAFreeSlotShowsOnTheAppointments() throws Exception {
		ExibhitorDetails slots = slots(2);
		slots.findViewById(R.id.btnright).performClick();
		// Index 1 of the 2027-03-10 grid is 09:30 - 10:00, as the grid order above shows.
		assertEquals("Would you like to confirm appointment with Kim on Mar 10, 2027 at 09:30 - 10:00?", book(slots, "2027-03-10", 1));
		Intent next = next(slots);
		assertEquals(AppointsListActivity.class.getName(), next.getComponent().getClassName());
		// The new booking is checked through `AppointmentsTest.groups` on the list screen it leads
		// to.
		assertEquals("12000", AppointmentsTest.groups(AppointmentsTest.loaded(open(next))));
	}

	@Test
	public void pastSlotAndASlotTakenMeanwhileAreRefused() throws Exception {
		ExibhitorDetails slots = slots(2);
		GridView past = page(slots, "2026-03-09");
		past.getAdapter().getView(0, null, past).performClick();
		// The expected text, double space included, must match the dialog exactly.
		assertNotNull(alert("Sorry..!! Can't Schedule a  Match from past days"));
		// An accepted appointment is added straight to the server data after the screen has
		// loaded, so the screen still offers the slot but the server refuses it.
		JsonObject taken = new JsonObject();
		taken.addProperty("Evscid", "A0099");
		taken.addProperty("EventId", "E0001");
		taken.addProperty("ExhibitorReg", "R0007");
		taken.addProperty("AttendeeReg", "R0006");
		taken.addProperty("SlotDate", "2027-03-10");
		taken.addProperty("SlotStartTime", "10:30");
		taken.addProperty("SlotEndTime", "11:00");
		taken.addProperty("SlotStatus", "accepted");
		StubServer.array("appointments").add(taken);
		slots.findViewById(R.id.btnright).performClick();
		// Index 3 is 10:30 - 11:00, the slot taken just above.
		book(slots, "2027-03-10", 3);
		assertNotNull(alert("This slot has just been booked, please pick another one."));
	}

	@Test
	public void closedSchedulingIsSaid() throws Exception {
		SearchAttendee search = SearchTest.search("john@acme.example", "secret2", 0);
		ListView results = search.findViewById(R.id.listdata);
		// The click goes to `layout_info` inside a row built by the adapter, not to the list item
		// itself.
		results.getAdapter().getView(0, null, results).findViewById(R.id.layout_info).performClick();
		open(shadowOf(search).getNextStartedActivity());
		assertNotNull(alert("Scheduling has been closed"));
	}

	@Test
	public void rescheduleMovesTheAppointment() throws Exception {
		AppointsListActivity list = AppointmentsTest.appointments("maria@lopez.example", "secret1", 1);
		// The reschedule button of the first appointment row opens the slot screen for that
		// appointment.
		AppointmentsTest.row(list, 0, 0).findViewById(R.id.btnreschedule).performClick();
		ExibhitorDetails slots = loaded(open(shadowOf(list).getNextStartedActivity()));
		slots.findViewById(R.id.btnright).performClick();
		book(slots, "2027-03-10", 1);
		assertEquals(AppointsListActivity.class.getName(), next(slots).getComponent().getClassName());
		// Appointment A0001 now starts at 09:30 and its status comes back as pending after the
		// move.
		JsonObject moved = Rest.find("appointments", "Evscid", "A0001");
		assertEquals("09:30", StubServer.str(moved, "SlotStartTime"));
		assertEquals("pending", StubServer.str(moved, "SlotStatus"));
	}

	@Test
	public void drawerDetailsAndQuestions() throws Exception {
		ExibhitorDetails slots = slots(2);
		MultiDirectionSlidingDrawer drawer = slots.findViewById(R.id.exibprofile);
		// A click on the handle opens the drawer that shows the profile fields.
		slots.findViewById(R.id.handle).performClick();
		assertTrue(drawer.isOpened());
		assertEquals("kim@initech.example", text(slots, R.id.edtemailex));
		slots.findViewById(R.id.btnexbabout).performClick();
		assertEquals(DetailsActivity.class.getName(), shadowOf(slots).getNextStartedActivity().getComponent().getClassName());
		slots.findViewById(R.id.btn_questions).performClick();
		// The questions button leads to `SurveyQuestions`.
		assertTrue(open(shadowOf(slots).getNextStartedActivity()) instanceof SurveyQuestions);
	}
}
