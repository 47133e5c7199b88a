/*
 * Turns a JSON login response into a UserClass object. It decodes the text with the Gson instance
 * held by BaseActivity, walks the userProfile list, and copies each profile into the single user
 * field, which UserDataFunction then returns.
 */
package com.daltaza.classes;

import com.selvonex.matchmaking.BaseActivity;
import com.selvonex.matchmaking.gson.LoginGsonParser;
import com.selvonex.matchmaking.gson.UserProfileGsonParser;
import com.selvonex.network.WebServiceInf;

import java.util.ArrayList;

public class UserParserClass implements WebServiceInf {

	/**
	 * Each parser creates this object once and reuses it on every parse, so repeated
	 * UserDataFunction calls return the same instance with new values.
	 */
	private UserClass user = new UserClass();

	@Override
	public String postLoginRequest(String username, String password, String Auth) {
		
		return null;
	}

	@Override
	public void parseJsonResponse(String response, int requestCode) {
		
		try {
			
			// Gson returns null for a null or empty response, so the next line throws and the
			// catch below handles it.
			LoginGsonParser objLoginGsonParser = BaseActivity.gson.fromJson(response,
					LoginGsonParser.class);

			ArrayList<UserProfileGsonParser> listUserProfileGsonParsers = objLoginGsonParser.userProfile;

			for (int i = 0; i < listUserProfileGsonParsers.size(); i++) {

				String id = listUserProfileGsonParsers.get(i).UserID;
				String fname = listUserProfileGsonParsers.get(i).FirstName;
				String lname = listUserProfileGsonParsers.get(i).LastName;
				String company = listUserProfileGsonParsers.get(i).Company;
				String phone = listUserProfileGsonParsers.get(i).PhoneNo;
				String profimage = listUserProfileGsonParsers.get(i).ImageUrl;
				String message = listUserProfileGsonParsers.get(i).message;
				String state = listUserProfileGsonParsers.get(i).State;
				String city = listUserProfileGsonParsers.get(i).City;
				String country = listUserProfileGsonParsers.get(i).Country;
				String email = listUserProfileGsonParsers.get(i).Email;
				String attendid = listUserProfileGsonParsers.get(i).attendeeID;
				String dttime = listUserProfileGsonParsers.get(i).dtime;
				String title = listUserProfileGsonParsers.get(i).Title;
						
				
				// Every profile writes into the same object, so with two profiles only the second
				// one's values remain. With an empty list, nothing is copied.
				user.setUserid(id);
				user.setFname(fname);
				user.setLname(lname);
				user.setCompany(company);
				user.setPhone(phone);
				user.setImageUrl(profimage);
				user.setMessage(message);
				user.setState(state);
				user.setCity(city);
				user.setCountry(country);
				user.setEmail(email);
				user.setAttendId(attendid);
				user.setDtTime(dttime);
				user.setTitle(title);

			}

		} catch (Exception e) {
			// Failures are only printed. The method returns normally, and user keeps whatever was
			// copied before the error.
			e.printStackTrace();
		}

	}

	public UserClass UserDataFunction(String response)
	{
		this.parseJsonResponse(response, 0);
		return user;
	}

}
