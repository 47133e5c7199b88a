/*
 * Gson target for one event: identity, dates, hosting address, status flags and times as strings,
 * plus lists of edates, MatchLeadTabs entries and CorporateProfileSettings. The lists start empty,
 * so an event whose JSON omits them yields empty lists rather than null.
 */
package com.selvonex.matchmaking.gson;

import com.daltaza.classes.CorporateProfileSettings;

import java.util.ArrayList;

public class EventDetailsGsonParser {
	
	public String Event_ID,Event_Name,Event_Description,Event_Date,Event_StartDate,Event_Location;
	public String HostingAddr1,HostingAddr2,HostingCity,HostingState,HostingZipcode,HostingCountry,HostingPhone;
	public String TwitterHashTag,Status,EventLogoImageURL,IsprivateAttendee,MatchMakingstartTime,MMType,matchMakingEndTime,MatchMakingSchedulesStatus, UserRole;
	public ArrayList<EdatesGsonParser> edates = new ArrayList<EdatesGsonParser>();
	public ArrayList<MatchLeadTabsGson> MatchLeadTabs = new ArrayList<MatchLeadTabsGson>();
	public ArrayList<CorporateProfileSettings> profileSettings = new ArrayList<CorporateProfileSettings>();

}
