/*
 * Gson row for a user profile, plus message, dtime and error strings.
 */
package com.selvonex.matchmaking.gson;

public class UserProfileGsonParser {

	public String FirstName,LastName,Title,Company,Email,PhoneNo,attendeeID,UserID;
	public String City,State,Country,ImageUrl,message,dtime,error;
}
