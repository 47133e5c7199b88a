/*
 * Exercises BaseActivity's static helpers and the com.daltaza.classes JSON parsers directly,
 * without opening a screen. Each test feeds literal strings and compares the returned dates,
 * booleans, text or parsed lists.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date and text rules the appointment, slot and event screens sort and decide by. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends Screens {

	@Test
	public void slotTimesParseIn12And24HourFormsAndIgnoreTheRangeEnd() {
		// A 12-hour time and its 24-hour form parse to the same Date, and text after the start,
		// such as a range end, is ignored, so a slot sorts by its start.
		Date pm = BaseActivity.ConvertStringtoDate("2027-03-10 02:00 PM");
		assertEquals(BaseActivity.ConvertStringtoDate("2027-03-10 14:00"), pm);
		assertTrue("PM sorts after AM", BaseActivity.ConvertStringtoDate("2027-03-10 10:00 AM - 10:30 AM").before(pm));
		// Text that does not parse, including null null and an empty string, gives null instead of
		// throwing.
		assertNull(BaseActivity.ConvertStringtoDate("null null"));
		assertNull(BaseActivity.ConvertStringtoDate(""));
	}

	@Test
	public void pastRulesAndDisplayDates() {
		// Today is formatted in the yyyy-MM-dd pattern the helpers take, so the checks hold on
		// whatever day the test runs.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		assertFalse("today is not a past day", BaseActivity.isPastDay(today));
		assertTrue(BaseActivity.isPastDay("2020-01-01"));
		// Midnight today counts as past.
		assertTrue(BaseActivity.isPastTime(today + " 00:00"));
		assertFalse("text that does not parse lets the server decide", BaseActivity.isPastTime("soon"));
		assertEquals("Mar 10, 2027", BaseActivity.changeDateFormat("2027-03-10"));
		assertEquals("soon", BaseActivity.changeDateFormat("soon"));
		// Both the text null and a real null become an empty string.
		assertEquals("", BaseActivity.NullChecker("null"));
		assertEquals("", BaseActivity.NullChecker(null));
	}

	@Test
	public void recordsWithoutCompanyStayInTheSearchLists() {
		String exhibitors = "{\"MMEXHDetails\":[{\"FirstName\":\"Jo\"},{\"FirstName\":\"Lee\",\"Company\":\"Globex\"}]}";
		// The first record has no Company field yet is still kept, and the attendee parser
		// upper-cases the company it reads.
		assertEquals(2, new com.daltaza.classes.ExibhitorParser().ExibhitorList(exhibitors).size());
		String attendees = "{\"MMATTSearchRes\":[{\"FirstName\":\"Jo\"},{\"FirstName\":\"Pat\",\"Company\":\"Green Goods\"}]}";
		assertEquals("GREEN GOODS", new com.daltaza.classes.AttendeeParser().AttendeeList(attendees).get(1).getExCompany());
	}

	@Test
	public void slotListKeepsASlotWithoutRangeAndReopensCancelledSlotsOfEachDay() {
		String response = "{\"MMEXOpenslotslist\":[{\"SlotDate\":\"2027-03-10\",\"SlotStartTime\":\"09:00\",\"SlotEndTime\":\"09:30\"},"
				+ "{\"SlotDate\":\"2027-03-10\",\"SlotStartTime\":\"10:00\"}],\"MMEXAppointmentlist\":["
				+ "{\"SlotDate\":\"2027-03-10\",\"SlotStartTime\":\"11:00\",\"SlotEndTime\":\"11:30\",\"SlotStatus\":\"cancelled\"},"
				+ "{\"SlotDate\":\"2027-03-11\",\"SlotStartTime\":\"11:00\",\"SlotEndTime\":\"11:30\",\"SlotStatus\":\"cancelled\"},"
				+ "{\"SlotDate\":\"2027-03-11\",\"SlotStartTime\":\"12:00\",\"SlotEndTime\":\"12:30\",\"SlotStatus\":\"accepted\"}]}";
		StringBuilder slots = new StringBuilder();
		for (com.daltaza.classes.AppointmentClass a : new com.daltaza.classes.ExhibitorAppointParser().ExhibitorAppointments(response)) {
			// Each slot is flattened to date, start-end and status, so missing fields show as the
			// text null.
			slots.append(a.getSlotDate()).append(' ').append(a.getSlotStartTime()).append('-').append(a.getSlotEndTime()).append(' ').append(a.getSlotStatus()).append(';');
		}
		// Open slots come first in input order with null status, including the one without an end,
		// followed by the cancelled appointment of each day and the accepted one.
		assertEquals("2027-03-10 09:00-09:30 null;2027-03-10 10:00-null null;2027-03-10 11:00-11:30 cancelled;"
				+ "2027-03-11 11:00-11:30 cancelled;2027-03-11 12:00-12:30 accepted;", slots.toString());
	}
}
