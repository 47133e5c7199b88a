/*
 * Gson row for one MMEXHDetails entry: contact and work address, keywords, business categories,
 * location with table or room, five NAICS codes, five commodities and image URLs, all strings.
 */
package com.selvonex.matchmaking.gson;

public class MMEXHDetails {

	public String exid,FirstName,LastName,Title,Company;
	public String WorkAddress1, WorkAddress2, WorkCity, WorkState, WorkZip, WorkCountry;
	public String Email,CellPhone,Exkeywords,WebsiteUrl,ImageUrl,exceptional_keywords;
	public String Business_Desc,PrimaryBusinessCategory,SecondaryBusinessCategory;
	public String Location,TableRoomNo,NAICSCode1,NAICSCode2,NAICSCode3,NAICSCode4,NAICSCode5;
	public String Commodity_1, Commodity_2, Commodity_3, Commodity_4, Commodity_5;
	public String CompanyCertifications;
	public String companyimageUrl;
	
}
