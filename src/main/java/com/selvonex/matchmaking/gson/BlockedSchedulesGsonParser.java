/*
 * Gson row for one blocked slot: table, status, start, end and date strings.
 */
package com.selvonex.matchmaking.gson;

public class BlockedSchedulesGsonParser {

	public String TableNo,SlotStatus,SlotStartTime,SlotEndTime,SlotDate;
}
