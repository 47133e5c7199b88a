/*
 * Gson row pairing a tab's Default_Name with its Alias_Name.
 */
package com.selvonex.matchmaking.gson;

public class MatchLeadTabsGson {

	public String Default_Name,Alias_Name;
}
