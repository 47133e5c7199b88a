/*
 * Drives the attendee search screen that an exhibitor login reaches from an event's appointments.
 * It covers keyword searches, the All reset, the company, industry and popup filters, live text
 * narrowing, and the screens a result row opens. Every test starts from search(), which logs in
 * through SearchTest.search and returns once the first list has rows. The list is read back as one
 * semicolon-joined string of company cells, so whole orderings are compared at once. Keyword
 * searches are answered by the server, so those checks poll with until, while local filters are
 * read straight away.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.daltaza.classes.AttendeeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttendeeSearchTest extends Screens {

	static SearchAttendee search() throws Exception {
		// Position 1 picks the second event in this login's list, and SearchTest.search waits for
		// at least one row, so callers can read rows immediately.
		return SearchTest.search("john@acme.example", "secret2", 1);
	}

	/**
	 * Sets the keyword box and taps the search button, then returns without waiting, so callers
	 * poll before reading the new rows.
	 */
	static void search(SearchAttendee search, String keyword) {
		((EditText) search.findViewById(R.id.edtsearch)).setText(keyword);
		search.findViewById(R.id.btnsearchscreen).performClick();
	}

	@Test
	public void defaultSearchThenKeywordSearch() throws Exception {
		SearchAttendee search = search();
		// Before any keyword, both attendees are listed in this order.
		assertEquals("GREEN GOODS;LOPEZ SUPPLIES;", SearchTest.rows(search, R.id.txtexcompany));
		search(search, "lumber");
		// The keyword result arrives asynchronously, so the check polls the main looper until the
		// rows change instead of reading them once.
		assertTrue(until(() -> SearchTest.rows(search, R.id.txtexcompany).equals("LOPEZ SUPPLIES;")));
		assertEquals("1 Results Found", text(search, R.id.txtresultcount));
		// Gives one user a business description containing an ampersand, so the next search checks
		// that a keyword with a reserved character still matches, with the case differing.
		stubserver.Rest.find("users", "Email", "pat@pre.org").addProperty("Business_Desc", "R&D office goods");
		search(search, "r&d");
		assertTrue(until(() -> SearchTest.rows(search, R.id.txtexcompany).equals("GREEN GOODS;")));
		// A keyword of only a space counts as empty and is refused with an alert instead of being
		// searched.
		search(search, " ");
		assertNotNull(alert("Enter a keyword to search MBE"));
	}

	@Test
	public void allRestoresTheFiltersOfEveryAttendee() throws Exception {
		SearchAttendee search = search();
		search(search, "lumber");
		assertTrue(until(() -> SearchTest.rows(search, R.id.txtexcompany).equals("LOPEZ SUPPLIES;")));
		// All drops the keyword result and shows both attendees again, and the industry picker
		// below counts both, so the filter source is restored too.
		search.findViewById(R.id.btnall).performClick();
		assertEquals("GREEN GOODS;LOPEZ SUPPLIES;", SearchTest.rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btnindustry).performClick();
		assertEquals("Construction [1];Retail [1];", SearchTest.picker(search));
	}

	@Test
	public void secondCompanyPickTakesTheTappedEntry() throws Exception {
		SearchAttendee search = search();
		search.findViewById(R.id.btncompany).performClick();
		((EditText) search.findViewById(R.id.edtfiltercompany)).setText("lo");
		((ListView) search.findViewById(R.id.listindustry)).performItemClick(null, 0, 0);
		// The typed prefix leaves one match in the picker, so position 0 is that entry.
		assertEquals("LOPEZ SUPPLIES;", SearchTest.rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btncompany).performClick();
		((ListView) search.findViewById(R.id.listindustry)).performItemClick(null, 0, 0);
		// Reopening the picker shows the full company list, so the same position 0 now selects the
		// first company, which shows it is the tapped entry that decides the rows.
		assertEquals("GREEN GOODS;", SearchTest.rows(search, R.id.txtexcompany));
	}

	@Test
	public void typingNarrowsTheShownResults() throws Exception {
		SearchAttendee search = search();
		((EditText) search.findViewById(R.id.edtsearch)).setText("pat");
		// Typing filters locally without the search button, so the rows change with no wait, and
		// clearing the box brings both back.
		assertEquals("GREEN GOODS;", SearchTest.rows(search, R.id.txtexcompany));
		((EditText) search.findViewById(R.id.edtsearch)).setText("");
		assertEquals("GREEN GOODS;LOPEZ SUPPLIES;", SearchTest.rows(search, R.id.txtexcompany));
	}

	@Test
	public void industryAndTheMorePopupFilter() throws Exception {
		SearchAttendee search = search();
		search.findViewById(R.id.btnindustry).performClick();
		// Each picker entry carries its attendee count in brackets.
		assertEquals("Construction [1];Retail [1];", SearchTest.picker(search));
		((ListView) search.findViewById(R.id.listindustry)).performItemClick(null, 0, 0);
		assertEquals("LOPEZ SUPPLIES;", SearchTest.rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btnall).performClick();
		assertEquals("GREEN GOODS;LOPEZ SUPPLIES;", SearchTest.rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btnnaics).performClick();
		// This filter opens a popup window, so its list is found through the latest popup the
		// application shadow recorded, and the same list object is reused for the second tap.
		ListView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listfiltermore);
		more.performItemClick(null, 1, 0);
		assertEquals("GSA Schedule keeps only the attendee who has one", "LOPEZ SUPPLIES;", SearchTest.rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btnnaics).performClick();
		// Position 3 switches the picker to a set of ranges, each listed with its count, including
		// ranges with none.
		more.performItemClick(null, 3, 0);
		assertEquals("0-50 [1];51-100 [0];101-150 [1];151-200 [0];200 Above [0];", SearchTest.picker(search));
	}

	@Test
	public void rowShowsTheDetailsAndAttendeeDetailsShowsTheAttendee() throws Exception {
		SearchAttendee search = search();
		ListView results = search.findViewById(R.id.listdata);
		// The info area inside the second row is tapped, not the row itself, and this starts the
		// details screen.
		results.getAdapter().getView(1, null, results).findViewById(R.id.layout_info).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
		DetailsActivity details = open(next);
		assertTrue(text(details, R.id.txtname_details).contains("Maria"));
		// The attendee travels as a serializable extra named parse, and the same object opens the
		// attendee details screen directly.
		AttendeeClass maria = (AttendeeClass) next.getSerializableExtra("parse");
		AttendeeDetailsActivity attendee = open(new Intent(RuntimeEnvironment.getApplication(), AttendeeDetailsActivity.class).putExtra("parse", maria));
		assertTrue(text(attendee, R.id.txtattendname).contains("Maria"));
		assertEquals("LOPEZ SUPPLIES", text(attendee, R.id.edtattendcompanyname));
		// A fresh view of the same row is built, and its survey button passes the attendee's email
		// as attid.
		results.getAdapter().getView(1, null, results).findViewById(R.id.btn_survey).performClick();
		assertEquals("maria@lopez.example", shadowOf(search).getNextStartedActivity().getStringExtra("attid"));
	}

	@Test
	public void closedEventRowOpensTheSlots() throws Exception {
		// Position 0 is the event listed as Closed, where the info tap opens ExibhitorDetails with
		// a registration id instead of the details screen.
		SearchAttendee search = SearchTest.search("john@acme.example", "secret2", 0);
		ListView results = search.findViewById(R.id.listdata);
		results.getAdapter().getView(0, null, results).findViewById(R.id.layout_info).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(ExibhitorDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("R0003", next.getStringExtra("parse"));
	}
}
