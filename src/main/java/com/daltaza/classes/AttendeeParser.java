/*
 * Turns an attendee search response into a list of AttendeeClass objects. AttendeeList passes the
 * text to parseJsonResponse, which logs the raw response and reads it with the shared
 * BaseActivity.gson into AppointMentsGsonParser. It then maps each MMATTSearchRes entry onto a new
 * AttendeeClass, in response order. Results build up in the attendees field, which is never
 * cleared, so reusing one instance across responses returns a single growing list, and
 * AttendeeList returns that same list object.
 */
package com.daltaza.classes;

import android.util.Log;

import com.selvonex.matchmaking.BaseActivity;
import com.selvonex.matchmaking.gson.AppointMentsGsonParser;
import com.selvonex.matchmaking.gson.MMATTSearchResGsonParser;
import com.selvonex.network.WebServiceInf;

import java.util.ArrayList;

public class AttendeeParser implements WebServiceInf{
	 
	/**
	 * Package-private and shared by every parse on this instance, so classes in this package can
	 * also reach it directly.
	 */
	ArrayList<AttendeeClass> attendees = new ArrayList<AttendeeClass>();
	
	@Override
	public String postLoginRequest(String username, String password,
			String Auth) {
		// Always null; this class only handles responses.
		return null;
	}

	@Override
	public void parseJsonResponse(String response, int requestCode) {
		
		// Logs the full response text at info level before parsing, including every attendee's
		// contact fields.
		Log.i("---------------Attendees Search----------------", ":"+response);
		
		// A parse failure or a null MMATTSearchRes list ends in the catch below; attendees added
		// before the failure stay in the list.
		try {
			AppointMentsGsonParser objAppointMents = BaseActivity.gson.fromJson(
					response, AppointMentsGsonParser.class);
			ArrayList<MMATTSearchResGsonParser> listMbes = objAppointMents.MMATTSearchRes;
			
			for(int i = 0; i < listMbes.size(); i++){
			
				String primaryindustry = listMbes.get(i).PrimaryBusinessCategory;
				String secondaryindustry = listMbes.get(i).SecondaryBusinessCategory;
				long noofyears = listMbes.get(i).NumberOfYears;
				long noofemployees = listMbes.get(i).NumberOfEmployees;
				String naicscode1 = listMbes.get(i).NAICSCode1;
				String naicscode2 = listMbes.get(i).NAICSCode2;
				String naicscode3 = listMbes.get(i).NAICSCode3;
				String naicscode4 = listMbes.get(i).NAICSCode4;
				String naicscode5 = listMbes.get(i).NAICSCode5;
				String lname = listMbes.get(i).LastName;
				String imageurl = listMbes.get(i).ImageUrl;
				String gsaschedule = listMbes.get(i).GSASchedule;
				
				String fname = listMbes.get(i).FirstName;	
				String email = listMbes.get(i).Email;
				String companycertifications = listMbes.get(i).CompanyCertifications;
				String company = listMbes.get(i).Company;
				String businesstype = listMbes.get(i).BusinessType;
				String revenue = listMbes.get(i).BusinessRevenue;
				
				// Emitted once per entry, so a result of n attendees writes n of these lines.
				Log.i("---------------Attendees Search Business Revenue----------------", ":"+revenue +" "+fname);
				
				String attendid = listMbes.get(i).Attendeeid;
				
				String state = listMbes.get(i).AState;
				String city = listMbes.get(i).ACity;
				String title = listMbes.get(i).Title;
				String workzip= listMbes.get(i).Workzip;
				String websiteurl = listMbes.get(i).WebsiteUrl;
				String cellphone = listMbes.get(i).CellPhone;
				String addr1 = listMbes.get(i).Address1;
				String addr2 = listMbes.get(i).Address2;
				String productsection = listMbes.get(i).ATTKeywords;
				
				
				String businessDesc = listMbes.get(i).Business_Desc;
				String commodity_1 = listMbes.get(i).Commodity_1;
				String commodity_2 = listMbes.get(i).Commodity_2;
				
				String commodity_3 = listMbes.get(i).Commodity_3;
				String commodity_4= listMbes.get(i).Commodity_4;
				String commodity_5 = listMbes.get(i).Commodity_5;
				String exceptional_keywords = listMbes.get(i).exceptional_keywords;
				
				
			
			AttendeeClass attendee = new AttendeeClass();
				attendee.setExId(attendid);
				attendee.setExFname(fname);
				attendee.setExLname(lname);
				attendee.setExEmail(email);
				attendee.setExPrimIndustry(primaryindustry);
				attendee.setSecondaryIndustry(secondaryindustry);
				// A missing Company becomes "", so this attendee and the later ones stay in the list.
				attendee.setExCompany(BaseActivity.NullChecker(company).toUpperCase());
				// Each NAICS code goes through NullChecker before trim, so trim never runs on a
				// raw value from the response. The other string fields are stored as received and
				// may be null.
				attendee.setExNaicscode1(BaseActivity.NullChecker(naicscode1).trim());
				attendee.setExNaicscode2(BaseActivity.NullChecker(naicscode2).trim());
				attendee.setExNaicscode3(BaseActivity.NullChecker(naicscode3).trim());
				attendee.setExNaicscode4(BaseActivity.NullChecker(naicscode4).trim());
				attendee.setExNaicscode5(BaseActivity.NullChecker(naicscode5).trim());
									
				// Counts and years are copied as longs; the fields from here on are passed through
				// without normalization.
				attendee.setExImageurl(imageurl);
				attendee.setEmployeesCount(noofemployees);
				attendee.setGsaSchedule(gsaschedule);
				attendee.setBusinessType(businesstype);
				attendee.setCompanyCertifications(companycertifications);
				attendee.setRevenue(revenue);
				attendee.setState(state);
				attendee.setCity(city);
				attendee.setNoOfYears(noofyears);
				attendee.setTitle(title);
				attendee.setWebsiteUrl(websiteurl);
				attendee.setWorkZip(workzip);
				attendee.setCellphone(cellphone);
				attendee.setAddress1(addr1);
				attendee.setAddress2(addr2);
				attendee.setProductService(productsection);
			
				
				attendee.setBusiness_Desc(businessDesc);
				attendee.setCommodity_1(commodity_1);
				attendee.setCommodity_2(commodity_2);
				attendee.setCommodity_3(commodity_3);
				attendee.setCommodity_4(commodity_4);
				attendee.setCommodity_5(commodity_5);
				attendee.setExceptional_keywords(exceptional_keywords);
				
									
				// Appended only after every setter has run, so an attendee interrupted by an
				// exception partway through never enters the list.
				attendees.add(attendee);
			}
			
			} catch (Exception e) {
			e.printStackTrace();
		}

	}
	 
	 public ArrayList<AttendeeClass>  AttendeeList(String response){
		 
		 // parseJsonResponse does not read the request code, so the 0 has no effect.
		 parseJsonResponse(response, 0);
		 return attendees;
	 }

}
