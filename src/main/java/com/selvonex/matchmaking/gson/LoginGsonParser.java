/*
 * Gson target for the login response, holding lists of events, user profiles, MMEX schedules and
 * blocked slots; each starts empty, so omitted keys give empty lists.
 */
package com.selvonex.matchmaking.gson;

import java.util.ArrayList;

public class LoginGsonParser {

	public ArrayList<EventDetailsGsonParser> MMeventDetails = new ArrayList<EventDetailsGsonParser>();	
	public ArrayList<UserProfileGsonParser> userProfile = new ArrayList<UserProfileGsonParser>();
	public ArrayList<MMEXSchedulesGsonParser> MMEXSchedules = new ArrayList<MMEXSchedulesGsonParser>();
	public ArrayList<BlockedSchedulesGsonParser> BlockedSchedules = new ArrayList<BlockedSchedulesGsonParser>();
}
