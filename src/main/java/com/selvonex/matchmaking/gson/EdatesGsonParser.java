/*
 * Gson row giving one MMDay with its start and end times.
 */
package com.selvonex.matchmaking.gson;

public class EdatesGsonParser {

	public String MMDay, MMStartTime, MMEndTime;

}
