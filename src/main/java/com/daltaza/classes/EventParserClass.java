/*
 * Turns a login JSON response into a list of EventDetails, attaches appointments parsed from a
 * second response, and sorts the list newest first. EventDetails(response, appointresponse) is the
 * entry point. It calls parseJsonResponse, which fills the shared events field through Gson. It
 * then matches appointments from AppointmentParser to events by case-insensitive event id and
 * calls sortEventList. The events field is never cleared, so repeated calls on one instance add to
 * the same list. Exceptions are caught and printed rather than thrown.
 */
package com.daltaza.classes;

import android.util.Log;

import com.selvonex.matchmaking.BaseActivity;
import com.selvonex.matchmaking.gson.EdatesGsonParser;
import com.selvonex.matchmaking.gson.EventDetailsGsonParser;
import com.selvonex.matchmaking.gson.LoginGsonParser;
import com.selvonex.matchmaking.gson.MatchLeadTabsGson;
import com.selvonex.network.WebServiceInf;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public class EventParserClass implements WebServiceInf{
	
	/**
	 * Builds up across calls on this instance. EventDetails(...) returns this same list object, so
	 * the caller and this parser share it.
	 */
	private ArrayList<EventDetails> events=new ArrayList<EventDetails>();
	private AppointmentParser appointsparse = new AppointmentParser();
	/**
	 * Replaced on each call whose appointment response is non-empty. It is otherwise left as it
	 * was.
	 */
	private ArrayList<AppointmentClass> appoints = new ArrayList<AppointmentClass>();
	private Gson gson=new Gson();

	
	@Override
	public String postLoginRequest(String UserName, String Password, String Auth) {
		return null;
	}


	@Override
	public void parseJsonResponse(String response,int requestCode) {
		try {

			LoginGsonParser objLoginGsonParser=gson.fromJson(response, LoginGsonParser.class);
			// If the response has no MMeventDetails list, this is null and the size() call below
			// throws. The outer catch then handles it and no events are added.
			ArrayList<EventDetailsGsonParser> listEventDetailsGsonParsers=objLoginGsonParser.MMeventDetails; 

		for (int i=0; i<listEventDetailsGsonParsers.size();i++) {
			
			EventDetails details = new EventDetails();
			ArrayList<EventDaysClass> edayslist = new ArrayList<EventDaysClass>();
			String eventid = listEventDetailsGsonParsers.get(i).Event_ID;
			String eventname = listEventDetailsGsonParsers.get(i).Event_Name;
			String eventlocation = listEventDetailsGsonParsers.get(i).Event_Location;
			String eventlogo = listEventDetailsGsonParsers.get(i).EventLogoImageURL;
			String eventstarthour = listEventDetailsGsonParsers.get(i).MatchMakingstartTime;
			String eventstartdate = listEventDetailsGsonParsers.get(i).Event_StartDate;
			String eventendhour = listEventDetailsGsonParsers.get(i).matchMakingEndTime;
			String eventenddate = listEventDetailsGsonParsers.get(i).Event_Date;
			String eventdesc = listEventDetailsGsonParsers.get(i).Event_Description;
			String eventstate = listEventDetailsGsonParsers.get(i).HostingState;
			String eventcity =  listEventDetailsGsonParsers.get(i).HostingCity;
			String eventcountry = listEventDetailsGsonParsers.get(i).HostingCountry;
			String eventstatus = listEventDetailsGsonParsers.get(i).Status;
			String twittertag = listEventDetailsGsonParsers.get(i).TwitterHashTag;
			String eventzipcode = listEventDetailsGsonParsers.get(i).HostingZipcode;
			String eventaddr1 = listEventDetailsGsonParsers.get(i).HostingAddr1;
			String eventaddr2 = listEventDetailsGsonParsers.get(i).HostingAddr2;
			String eventphone = listEventDetailsGsonParsers.get(i).HostingPhone;
			String userrole=listEventDetailsGsonParsers.get(i).UserRole;
			String eventtype = listEventDetailsGsonParsers.get(i).MMType;
			// parseBoolean gives true only for "true" in any letter case. Null or any other text
			// gives false.
			boolean IsprivateAttendee=Boolean.parseBoolean(listEventDetailsGsonParsers.get(i).IsprivateAttendee);
			
			
			ArrayList<EdatesGsonParser> listEdatesGsonParsers=listEventDetailsGsonParsers.get(i).edates;
			// A null edates or MatchLeadTabs list makes its loop's size() throw outside the inner
			// try. That aborts parsing of this and every later event.
			ArrayList<MatchLeadTabsGson> listMatchLeadTabs=listEventDetailsGsonParsers.get(i).MatchLeadTabs;
			ArrayList<CorporateProfileSettings> listOfCorporateSettings=listEventDetailsGsonParsers.get(i).profileSettings;
			String matchMakingSchedulesStatus=listEventDetailsGsonParsers.get(i).MatchMakingSchedulesStatus;
			
			
			String attendeeAliasName="";
			String exhibitorAliasName="";
			// Picks the alias names of the Exhibitor and Attendee tabs. A later tab with the same
			// default name overwrites an earlier one. A name with no matching tab stays "". A null
			// Default_Name throws and aborts parsing.
			for (int k = 0; k < listMatchLeadTabs.size(); k++) {
				if (listMatchLeadTabs.get(k).Default_Name.equals("Exhibitor")) {
					
					
					exhibitorAliasName=listMatchLeadTabs.get(k).Alias_Name;
				}else if (listMatchLeadTabs.get(k).Default_Name.equals("Attendee")) {
					
					attendeeAliasName=listMatchLeadTabs.get(k).Alias_Name;
				}
			}
			
			
			
			
			
			
			
			// Each edate becomes one EventDaysClass, kept in response order. That order matters
			// because sorting compares element 0.
			for(int j=0;j<listEdatesGsonParsers.size();j++)
			{
				String mmstarttime = listEdatesGsonParsers.get(j).MMStartTime;
				String mmendtime = listEdatesGsonParsers.get(j).MMEndTime;
				String mmday = listEdatesGsonParsers.get(j).MMDay;
				EventDaysClass eday = new EventDaysClass();
				
				eday.eventday = mmday;
				eday.eventstarttime = mmstarttime;
				eday.eventendtime = mmendtime;
				edayslist.add(eday);
			}
			
				
			
				// A failing step here is caught locally. The event keeps the fields set before the
				// failure and defaults after it, and still reaches the type filter below. For
				// example, with only one profileSettings entry, get(1) throws, so the corporate
				// settings are set but the MBE settings and the schedule status stay null.
				try {
					
					if (eventtype!=null) {
						// Normalises the type before storing and filtering, so "Semi Open" becomes
						// "semiopen". Only plain spaces are removed.
						eventtype=eventtype.replace(" ", "");
						eventtype=eventtype.toLowerCase();	
					}
					
					
					
					details.setEventId(eventid);
					details.setEventName(eventname);
					details.setEventLocation(eventlocation);
					details.setEventLogo(eventlogo);
					details.setEventStartHour(eventstarthour);
					details.setEventStartDate(eventstartdate);
					details.setEventEndHour(eventendhour);
					details.setEventEndDate(eventenddate);
					details.setEventDesc(eventdesc);
					details.setEventState(eventstate);
					details.setEventCity(eventcity);
					details.setEventCountry(eventcountry);
					details.setEventStatus(eventstatus);
					details.setTwitterTag(twittertag);
					details.setEventAddr1(eventaddr1);
					details.setEventAddr2(eventaddr2);
					details.setEventZipcode(eventzipcode);
					details.setEventPhone(eventphone);
					details.setUserRole(userrole);	
					details.setEventType(eventtype);
					details.setEventDaysList(edayslist);
					details.setIsprivateAttendee(IsprivateAttendee);
					details.setExhibitorAliasName(exhibitorAliasName);
					details.setAttendeeAliasName(attendeeAliasName);
					// The first profileSettings entry is kept as the corporate settings. The
					// second is converted into MBE settings.
					details.setCorporateProfileSettings(listOfCorporateSettings.get(0));
					details.setMbeProfileSettings(getMBEProfileSettings(listOfCorporateSettings.get(1)));
					details.setMatchMakingSchedulesStatus(matchMakingSchedulesStatus);

					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				// Only open, semiopen and closed events are added; a null or other type is
				// dropped. For example, "Semi Open" passes as "semiopen", but "Semi-Open" becomes
				// "semi-open" and is dropped.
				if (eventtype!=null&&(eventtype.equalsIgnoreCase("open")||eventtype.equalsIgnoreCase("semiopen")|| eventtype.equalsIgnoreCase("closed"))) {
					
					events.add(details);
				}

			}
		

        
        } catch (Exception e) {
            e.printStackTrace();
        }


	}
	
	/**
	 * Returns the shared events list after parsing, attaching appointments and sorting. It returns
	 * null on any exception, for example a null response or an appointment with a null event id.
	 * An empty response skips parsing, so only events from earlier calls are returned.
	 */
	public ArrayList<EventDetails> EventDetails(String response, String appointresponse) {
		
		try {
			
			if (!response.isEmpty()) {
				parseJsonResponse(response, 0);
			}
			
			if(!appointresponse.isEmpty())
			{						
			
				appoints = appointsparse.GetAppointmentsList(appointresponse);
			
			
			

				// For each event, scans every appointment and keeps those whose event id matches
				// ignoring case. Events with no match get an empty list. The work grows as events
				// times appointments.
				for(int i=0;i<events.size();i++)
				{
					ArrayList<AppointmentClass> appointlist = new ArrayList<AppointmentClass>();
					Iterator<AppointmentClass> iterator = appoints.iterator();

			
					while(iterator.hasNext())
					{
						AppointmentClass appoint = iterator.next();
						if(appoint.getEventId().equalsIgnoreCase(events.get(i).getEventId()))
						{
							appointlist.add(appoint);
						}
						
					}
					
					events.get(i).setAppointsList(appointlist);
					
				}
			}
			// Sorting runs after appointments are attached and reorders the shared list in place.
			sortEventList(events);
			return  events;

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	
	/**
	 * Collections.sort is stable, so events the comparator treats as equal keep their current
	 * relative order.
	 */
	public void sortEventList(ArrayList<EventDetails> eventslist)
	{
		// newest first: compares the first event day's date and start time
		Collections.sort(eventslist, new Comparator<EventDetails>()
		{  
	    @Override  
	    public int compare(EventDetails lhs, EventDetails rhs) 
	    {  
	    	int returnvalue=0;
	    	try 
			{
	    		String event1date = "";
				String event2date = "";	 	    		
	    		// If either event has no days, both strings stay "" and the two events are
	    		// converted from the same input.
	    		if(!lhs.getEventDaysList().isEmpty() && !rhs.getEventDaysList().isEmpty())
				{ 
	    			// Builds a "day starttime" string from the first day, with each part passed
	    			// through NullChecker before joining.
	    			event1date = BaseActivity.NullChecker(lhs.getEventDaysList().get(0).eventday)+ " " + BaseActivity.NullChecker(lhs.getEventDaysList().get(0).eventstarttime);
	    			event2date = BaseActivity.NullChecker(rhs.getEventDaysList().get(0).eventday)+ " " + BaseActivity.NullChecker(rhs.getEventDaysList().get(0).eventstarttime);
				}

         	   // These log lines run on every comparison, so one sort logs many times.
         	   Log.i("-------------Evnet Date 1---------",  ":" +event1date);
			   Log.i("-------------Evnet Date 2---------",  ":" +event2date);

			   Date d1 = BaseActivity.ConvertStringtoDate(event1date);
			   Date d2 = BaseActivity.ConvertStringtoDate(event2date);

			   // If either date fails to convert, the pair compares equal (0).
			   if(d1 != null && d2 != null)
			   {
				   // Reversed comparison puts later dates first. If lhs starts after rhs, d2 is
				   // earlier, so the result is negative and lhs sorts ahead.
				   returnvalue=d2.compareTo(d1);    
			   }
			  
			} catch (Exception e)
			{
				e.printStackTrace();
			}
	    	return returnvalue;
	    }  
		}); 
	}
	
	
	/**
	 * Copies each listed field from the corporate settings into a new MBEProfileSettings, with no
	 * nested object duplicated. A null argument throws on the first read, and the caught exception
	 * leaves a fresh object with default fields. A field missing from this list is not carried
	 * over.
	 */
	private MBEProfileSettings getMBEProfileSettings(CorporateProfileSettings corporateProfileSettings) {
	
		MBEProfileSettings mbeProfileSettings= new MBEProfileSettings();
		
		try {
			 mbeProfileSettings.Certifications__c = corporateProfileSettings.Certifications__c;
			 mbeProfileSettings.Company_Logo__c = corporateProfileSettings.Company_Logo__c;
			 mbeProfileSettings.Company_Name__c = corporateProfileSettings.Company_Name__c;
			 mbeProfileSettings.Contact_Image__c = corporateProfileSettings.Contact_Image__c;
			 mbeProfileSettings.Country__c = corporateProfileSettings.Country__c;
			 mbeProfileSettings.Email_Id__c = corporateProfileSettings.Email_Id__c;
			 mbeProfileSettings.First_Name__c = corporateProfileSettings.First_Name__c;
			 mbeProfileSettings.Geographical_Region__c = corporateProfileSettings.Geographical_Region__c;
			 mbeProfileSettings.GSA_Schedule_Contract_Number__c = corporateProfileSettings.GSA_Schedule_Contract_Number__c;
			 mbeProfileSettings.Job_Title__c = corporateProfileSettings.Job_Title__c;
			 mbeProfileSettings.KeyWords__c = corporateProfileSettings.KeyWords__c;
			 mbeProfileSettings.Last_Name__c = corporateProfileSettings.Last_Name__c;
			 mbeProfileSettings.Location__c = corporateProfileSettings.Location__c;
			 mbeProfileSettings.Mobile__c = corporateProfileSettings.Mobile__c;
			 mbeProfileSettings.NAICS_Codes__c = corporateProfileSettings.NAICS_Codes__c;
			 mbeProfileSettings.Name = corporateProfileSettings.Name;
			 mbeProfileSettings.Number_Of_Employees__c = corporateProfileSettings.Number_Of_Employees__c;
			 mbeProfileSettings.Primary_Business_Category__c = corporateProfileSettings.Primary_Business_Category__c;
			 mbeProfileSettings.Products_Services__c = corporateProfileSettings.Products_Services__c;
			 mbeProfileSettings.Revenue_Range__c = corporateProfileSettings.Revenue_Range__c;
			 mbeProfileSettings.Secondary_Business_Category__c = corporateProfileSettings.Secondary_Business_Category__c;
			 mbeProfileSettings.Secondary_Email__c = corporateProfileSettings.Secondary_Email__c;
			 mbeProfileSettings.State__c = corporateProfileSettings.State__c;
			 mbeProfileSettings.Title__c = corporateProfileSettings.Title__c;
			 mbeProfileSettings.Website__c = corporateProfileSettings.Website__c;
			 mbeProfileSettings.Work_Address__c = corporateProfileSettings.Work_Address__c;
			 mbeProfileSettings.Work_phone__c = corporateProfileSettings.Work_phone__c;
			 mbeProfileSettings.Zip_Code__c = corporateProfileSettings.Zip_Code__c;
			 mbeProfileSettings.Small_Business_IMAGE__c = corporateProfileSettings.Small_Business_IMAGE__c;
			 mbeProfileSettings.MBE_Business_Revenue_Visible__c = corporateProfileSettings.MBE_Business_Revenue_Visible__c;
			 mbeProfileSettings.MBE_Business_Type_Visible__c = corporateProfileSettings.MBE_Business_Type_Visible__c;
			 mbeProfileSettings.MBE_Certifications_Visible__c = corporateProfileSettings.MBE_Certifications_Visible__c;
			 mbeProfileSettings.MBE_City_Visible__c = corporateProfileSettings.MBE_City_Visible__c;
			 mbeProfileSettings.MBE_Company_Logo_Visible__c = corporateProfileSettings.MBE_Company_Logo_Visible__c;
			 mbeProfileSettings.MBE_Company_Visible__c = corporateProfileSettings.MBE_Company_Visible__c;
			 mbeProfileSettings.MBE_Country_Visible__c = corporateProfileSettings.MBE_Country_Visible__c;
			 mbeProfileSettings.MBE_Email_Visible__c = corporateProfileSettings.MBE_Email_Visible__c;
			 mbeProfileSettings.MBE_First_Name_Visible__c = corporateProfileSettings.MBE_First_Name_Visible__c;
			 mbeProfileSettings.MBE_Geographical_Region_Visible__c = corporateProfileSettings.MBE_Geographical_Region_Visible__c;
			 mbeProfileSettings.MBE_Job_Title_Visible__c = corporateProfileSettings.MBE_Job_Title_Visible__c;
			 mbeProfileSettings.MBE_LastName_Visible__c = corporateProfileSettings.MBE_LastName_Visible__c;
			 mbeProfileSettings.MBE_Mobile_Phone_Visible__c = corporateProfileSettings.MBE_Mobile_Phone_Visible__c;
			 mbeProfileSettings.MBE_NAICS_CODES_Visible__c = corporateProfileSettings.MBE_NAICS_CODES_Visible__c;
			 mbeProfileSettings.MBE_Number_Of_Employees_Visible__c = corporateProfileSettings.MBE_Number_Of_Employees_Visible__c;
			 mbeProfileSettings.MBE_Primary_Business_Category_Visible__c = corporateProfileSettings.MBE_Primary_Business_Category_Visible__c;
			 mbeProfileSettings.MBE_Procurement_Needs_Visible__c = corporateProfileSettings.MBE_Procurement_Needs_Visible__c;
			 mbeProfileSettings.MBE_Products_Services_Visible__c = corporateProfileSettings.MBE_Products_Services_Visible__c;
			 mbeProfileSettings.MBE_Revenue_Range_Visible__c = corporateProfileSettings.MBE_Revenue_Range_Visible__c;
			 mbeProfileSettings.MBE_Secondary_Business_Category_Visible__c = corporateProfileSettings.MBE_Secondary_Business_Category_Visible__c;
			 mbeProfileSettings.MBE_Secondary_Email_Visible__c = corporateProfileSettings.MBE_Secondary_Email_Visible__c;
			 mbeProfileSettings.MBE_Small_Business_Image_Visible__c = corporateProfileSettings.MBE_Small_Business_Image_Visible__c;
			 mbeProfileSettings.MBE_Website_Visible__c = corporateProfileSettings.MBE_Website_Visible__c;
			 mbeProfileSettings.MBE_State_Visible__c = corporateProfileSettings.MBE_State_Visible__c;
			 mbeProfileSettings.MBE_Title_Visible__c = corporateProfileSettings.MBE_Title_Visible__c;
			 mbeProfileSettings.MBE_Work_Address_Visibility__c = corporateProfileSettings.MBE_Work_Address_Visibility__c;
			 mbeProfileSettings.MBE_Work_Phone_Visible__c = corporateProfileSettings.MBE_Work_Phone_Visible__c;
			 mbeProfileSettings.MBE_Zip_Code_Visible__c = corporateProfileSettings.MBE_Zip_Code_Visible__c;
			 mbeProfileSettings.MBE_Business_Description_Visible__c = corporateProfileSettings.MBE_Business_Description_Visible__c;
			 mbeProfileSettings.MBE_Commodities_Visible__c = corporateProfileSettings.MBE_Commodities_Visible__c;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mbeProfileSettings;
		
	}
	
	
	
	
	}
