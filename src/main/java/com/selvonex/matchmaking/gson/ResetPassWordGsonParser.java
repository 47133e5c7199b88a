/*
 * Gson target for a reset-password reply; Message starts empty and toString shows it bracketed.
 */
package com.selvonex.matchmaking.gson;

public class ResetPassWordGsonParser {

	public String Message = "";

	@Override
	public String toString() {
		return "[Message=" + Message + "]";
	}
	
}
