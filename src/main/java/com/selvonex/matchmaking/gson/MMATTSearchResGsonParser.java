/*
 * Gson row for one attendee search result: contact, address and business fields, five NAICS codes
 * and five commodities as strings. NumberOfEmployees and NumberOfYears are longs and stay 0 when
 * the JSON omits them.
 */
package com.selvonex.matchmaking.gson;

public class MMATTSearchResGsonParser {

	public String Attendeeid, FirstName, LastName, Title, Company, Address1, Address2, ACity, AState;
	public String Workzip, Email, CellPhone, WebsiteUrl, ImageUrl, GSASchedule, exceptional_keywords;
	public String Business_Desc, BusinessType, PrimaryBusinessCategory, SecondaryBusinessCategory;
	public String NAICSCode1, NAICSCode2, NAICSCode3, NAICSCode4, NAICSCode5;
	public String Commodity_1, Commodity_2, Commodity_3, Commodity_4, Commodity_5;
	public String CompanyCertifications, ATTKeywords;
	public long NumberOfEmployees,NumberOfYears;
	public String BusinessRevenue;

}
