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
		Date pm = BaseActivity.ConvertStringtoDate("2027-03-10 02:00 PM");
		assertEquals(BaseActivity.ConvertStringtoDate("2027-03-10 14:00"), pm);
		assertTrue("PM sorts after AM", BaseActivity.ConvertStringtoDate("2027-03-10 10:00 AM - 10:30 AM").before(pm));
		assertNull(BaseActivity.ConvertStringtoDate("null null"));
		assertNull(BaseActivity.ConvertStringtoDate(""));
	}

	@Test
	public void pastRulesAndDisplayDates() {
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		assertFalse("today is not a past day", BaseActivity.isPastDay(today));
		assertTrue(BaseActivity.isPastDay("2020-01-01"));
		assertTrue(BaseActivity.isPastTime(today + " 00:00"));
		assertFalse("text that does not parse lets the server decide", BaseActivity.isPastTime("soon"));
		assertEquals("Mar 10, 2027", BaseActivity.changeDateFormatt("2027-03-10"));
		assertEquals("soon", BaseActivity.changeDateFormatt("soon"));
		assertEquals("", BaseActivity.NullChecker("null"));
		assertEquals("", BaseActivity.NullChecker(null));
	}
}
