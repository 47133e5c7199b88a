/*
 * Gson target for an appointments response: MMEXHDetails, open slot, appointment, attendee search
 * and blocked schedule lists, plus two status strings. Every field starts empty, so keys absent
 * from the JSON read as empty rather than null.
 */
package com.selvonex.matchmaking.gson;

import java.util.ArrayList;

public class AppointMentsGsonParser {

	public ArrayList<MMEXHDetails> MMEXHDetails = new ArrayList<MMEXHDetails>();
	public ArrayList<MMEXOpenslotslistGsonParser> MMEXOpenslotslist = new ArrayList<MMEXOpenslotslistGsonParser>();
	public ArrayList<MMEXAppointmentlistGsonParser> MMEXAppointmentlist = new ArrayList<MMEXAppointmentlistGsonParser>();
	public ArrayList<MMATTSearchResGsonParser> MMATTSearchRes = new ArrayList<MMATTSearchResGsonParser>();
	public ArrayList<BlockedSchedulesGsonParser> BlockedSchedules = new ArrayList<BlockedSchedulesGsonParser>();
	public String EventAttendeeMapping="", eventscheduleStatus="";
}
