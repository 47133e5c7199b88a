/*
 * Gson row for one schedule entry: ids, event, table, owner, contact and slot fields.
 */
package com.selvonex.matchmaking.gson;

public class MMEXSchedulesGsonParser {

	public String  id, EventId, EventName,TableNo, Evscid, Location, evscOwnerId, FirstName, LastName, Company,Email, SlotStartTime, SlotEndTime, SlotDate, SlotStatus;

}
