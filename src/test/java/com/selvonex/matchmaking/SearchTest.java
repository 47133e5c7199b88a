/*
 * Tests the exhibitor search screen opened from the Search button of an event's appointments, and
 * supplies the helpers that AttendeeSearchTest reuses. search() reaches the screen through
 * AppointmentsTest.appointments and waits for the first rows. rows() builds each row view anew and
 * joins one text cell per row with semicolons, and picker() joins the filter list's items the same
 * way, so contents and counts are compared as one string. Filters appear in a sliding drawer, and
 * the back button closes the drawer before it leaves the screen.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltaza.classes.MultiDirectionSlidingDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Screens {

	/** From the appointments of the event at that position, the Search tab, waiting for its first list. */
	static <T extends Activity> T search(String email, String password, int position) throws Exception {
		// position selects which event's appointments open, and the logged-in user decides whether
		// the Search tap starts SearchActivity or SearchAttendee, hence the generic return type.
		AppointsListActivity list = AppointmentsTest.appointments(email, password, position);
		list.findViewById(R.id.btnsearch).performClick();
		// The started intent is read once without waiting, so the Search tap must start the screen
		// before it returns.
		T search = open(shadowOf(list).getNextStartedActivity());
		ListView results = search.findViewById(R.id.listdata);
		// Rows load after the screen opens, so this waits until the adapter exists and holds at
		// least one row.
		assertTrue(until(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0));
		return search;
	}

	static String rows(Activity search, int id) {
		ListAdapter a = ((ListView) search.findViewById(R.id.listdata)).getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++) {
			// Passing null as convertView inflates every row fresh, so no state carries over from
			// another row.
			sb.append(text(a.getView(i, null, search.findViewById(R.id.listdata)), id)).append(";");
		}
		return sb.toString();
	}

	static String picker(Activity search) {
		ListAdapter a = ((ListView) search.findViewById(R.id.listindustry)).getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++) {
			// Each item is appended through its string form, which for these pickers is the label
			// followed by its count in brackets.
			sb.append(a.getItem(i)).append(";");
		}
		return sb.toString();
	}

	@Test
	public void listsTheExhibitorsAndTextNarrowsThem() throws Exception {
		// Blanking one registration's table number and giving a user a second commodity set up the
		// recycling and commodity checks below.
		stubserver.Rest.find("registrations", "RegId", "R0007").addProperty("TableNo", "");
		stubserver.Rest.find("users", "Email", "lee@globex.example").addProperty("Commodity_2", "Fruit");
		SearchActivity search = search("maria@lopez.example", "secret1", 1);
		assertEquals("3 Results Found", text(search, R.id.txtresultcount));
		assertEquals("ACME CORP;GLOBEX;INITECH;", rows(search, R.id.txtexcompany));
		ListView list = search.findViewById(R.id.listdata);
		// Row 2 is built by recycling row 0's view, so the table area must be hidden explicitly
		// rather than staying visible from row 0.
		View recycled = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
		assertEquals("Initech has no table", View.GONE, recycled.findViewById(R.id.layout_table).getVisibility());
		((EditText) search.findViewById(R.id.edtsearch)).setText("prod");
		// prod matches only through the first commodity, so setting a second commodity must not
		// stop that exhibitor from matching.
		assertEquals("a first commodity matches while a later one is set", "GLOBEX;", rows(search, R.id.txtexcompany));
		((EditText) search.findViewById(R.id.edtsearch)).setText("glo");
		assertEquals("GLOBEX;", rows(search, R.id.txtexcompany));
		assertEquals("1 Results Found", text(search, R.id.txtresultcount));
		((EditText) search.findViewById(R.id.edtsearch)).setText("");
		assertEquals("ACME CORP;GLOBEX;INITECH;", rows(search, R.id.txtexcompany));
	}

	@Test
	public void filtersOpenTheDrawerAndBackClosesIt() throws Exception {
		SearchActivity search = search("maria@lopez.example", "secret1", 1);
		// Each filter button opens this drawer, and picking an entry closes it.
		MultiDirectionSlidingDrawer drawer = search.findViewById(R.id.searchdrawerindustry);
		search.findViewById(R.id.btnindustry).performClick();
		assertTrue(drawer.isOpened());
		assertEquals("Manufacturing [1];Retail [1];Technology [1];", picker(search));
		((ListView) search.findViewById(R.id.listindustry)).performItemClick(null, 1, 0);
		assertFalse(drawer.isOpened());
		assertEquals("GLOBEX;", rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btnnaics).performClick();
		// This filter shows its own text box, and typing narrows the picker to matching codes,
		// leaving it empty when nothing matches.
		assertEquals(View.VISIBLE, search.findViewById(R.id.edtfilternaics).getVisibility());
		((EditText) search.findViewById(R.id.edtfilternaics)).setText("33");
		assertEquals("332710 - Machine Shops [1];", picker(search));
		((EditText) search.findViewById(R.id.edtfilternaics)).setText("999");
		assertEquals("a filter with no result leaves the picker empty", "", picker(search));
		// The first back tap only closes the drawer and restores all rows, and the second tap
		// returns to the appointments.
		search.findViewById(R.id.btnmainback).performClick();
		assertFalse(drawer.isOpened());
		assertEquals("ACME CORP;GLOBEX;INITECH;", rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btnmainback).performClick();
		assertEquals(AppointsListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void secondCompanyPickTakesTheTappedEntry() throws Exception {
		SearchActivity search = search("maria@lopez.example", "secret1", 1);
		search.findViewById(R.id.btncompany).performClick();
		((EditText) search.findViewById(R.id.edtfiltercompany)).setText("gl");
		((ListView) search.findViewById(R.id.listindustry)).performItemClick(null, 0, 0);
		assertEquals("GLOBEX;", rows(search, R.id.txtexcompany));
		search.findViewById(R.id.btncompany).performClick();
		// Reopening the company filter lists every company again despite the earlier typed prefix,
		// so position 0 now picks the first company.
		assertEquals("ACME CORP [1];GLOBEX [1];INITECH [1];", picker(search));
		((ListView) search.findViewById(R.id.listindustry)).performItemClick(null, 0, 0);
		assertEquals("ACME CORP;", rows(search, R.id.txtexcompany));
	}

	@Test
	public void rowOpensTheSlotsAndItsSurveyButtonTheSurvey() throws Exception {
		SearchActivity search = search("maria@lopez.example", "secret1", 1);
		ListView results = search.findViewById(R.id.listdata);
		// A row tap starts ExibhitorDetails with the exhibitor's user id as parse and parse2 set
		// to true.
		results.performItemClick(null, 1, 0);
		Intent slots = shadowOf(search).getNextStartedActivity();
		assertEquals(ExibhitorDetails.class.getName(), slots.getComponent().getClassName());
		assertEquals("U0005", slots.getStringExtra("parse"));
		assertTrue(slots.getBooleanExtra("parse2", false));
		// The survey button passes the exhibitor's email as attid and the selected event's id as
		// eveid.
		results.getAdapter().getView(0, null, results).findViewById(R.id.btn_survey).performClick();
		Intent survey = shadowOf(search).getNextStartedActivity();
		assertEquals("john@acme.example", survey.getStringExtra("attid"));
		assertEquals("E0001", survey.getStringExtra("eveid"));
	}

	@Test
	public void closedEventRowShowsTheDetails() throws Exception {
		// Turns on the company logo setting for the closed event and removes that exhibitor's
		// image, so the details screen must still apply the later settings.
		stubserver.Rest.find("events", "Event_ID", "E0002").getAsJsonArray("profileSettings").get(0).getAsJsonObject().addProperty("Company_Logo__c", true);
		stubserver.Rest.find("users", "Email", "john@acme.example").remove("CompanyImage");
		// Position 0 is the closed event, where a row tap opens the details screen instead of the
		// slots.
		SearchActivity search = search("maria@lopez.example", "secret1", 0);
		((ListView) search.findViewById(R.id.listdata)).performItemClick(null, 0, 0);
		DetailsActivity details = open(shadowOf(search).getNextStartedActivity());
		assertEquals("ACME CORP", text(details, R.id.txtcompany_details).toUpperCase());
		assertTrue(text(details, R.id.txtname_details).contains("John"));
		// Codes appear one per line, each code joined to its description with a dash.
		assertEquals("332710 - Machine Shops\n322211 - Corrugated and Solid Fiber Box Manufacturing", text(details, R.id.txtnaics_details));
		assertEquals("settings after the logo still apply without a company image", View.GONE, details.findViewById(R.id.txtbusi_desc_details).getVisibility());
	}
}
