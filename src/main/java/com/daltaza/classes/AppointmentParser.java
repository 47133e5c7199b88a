/*
 * Turns a JSON response into a list of AppointmentClass objects. GetAppointmentsList hands the
 * text to parseJsonResponse, which reads it with the shared BaseActivity.gson into
 * LoginGsonParser, then walks its MMEXSchedules list and after that its BlockedSchedules list.
 * Results accumulate in the AppointsList field, so one instance called twice returns the entries
 * of both responses in one list. Callers receive that same list object. Two helpers reformat
 * day/month/year text and parse year-month-day hour:minute text into a Date.
 */
package com.daltaza.classes;

import android.util.Log;

import com.selvonex.matchmaking.BaseActivity;
import com.selvonex.matchmaking.gson.BlockedSchedulesGsonParser;
import com.selvonex.matchmaking.gson.LoginGsonParser;
import com.selvonex.matchmaking.gson.MMEXSchedulesGsonParser;
import com.selvonex.network.WebServiceInf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppointmentParser implements WebServiceInf{
	/**
	 * Shared by every parse on this instance and never cleared; schedules come first, then blocked
	 * slots, each in response order.
	 */
	private ArrayList<AppointmentClass> AppointsList = new ArrayList<AppointmentClass>();

	@Override
	public String postLoginRequest(String username, String password,
			String Auth) {
		// Always null; this class only consumes responses.
		return null;
	}

	@Override
	public void parseJsonResponse(String response, int requestCode) {
		// Any exception lands in the catch below, including a null list or a null SlotDate
		// reaching trim. Entries added before it stay in AppointsList and the rest are skipped.
		try {
			LoginGsonParser objLoginGsonParser = BaseActivity.gson
					.fromJson(response, LoginGsonParser.class);

			ArrayList<MMEXSchedulesGsonParser> listMMEXSchedulesGsonParsers = objLoginGsonParser.MMEXSchedules;
			ArrayList<BlockedSchedulesGsonParser> blockedList = objLoginGsonParser.BlockedSchedules;

			for (int i = 0; i < listMMEXSchedulesGsonParsers.size(); i++) {
				String eventid = listMMEXSchedulesGsonParsers.get(i).EventId;
				String eventname = listMMEXSchedulesGsonParsers.get(i).EventName;
				String fname = listMMEXSchedulesGsonParsers.get(i).FirstName;
				String lname = listMMEXSchedulesGsonParsers.get(i).LastName;
				String company = listMMEXSchedulesGsonParsers.get(i).Company;
				
				String slotdate = listMMEXSchedulesGsonParsers.get(i).SlotDate;
				String slotstart = listMMEXSchedulesGsonParsers.get(i).SlotStartTime;
				String slotend = listMMEXSchedulesGsonParsers.get(i).SlotEndTime;
				String slotstatus = listMMEXSchedulesGsonParsers.get(i).SlotStatus;
				String tablenumber = listMMEXSchedulesGsonParsers.get(i).TableNo;
				String email = listMMEXSchedulesGsonParsers.get(i).Email;
				String exbid = listMMEXSchedulesGsonParsers.get(i).id;
				String eventScheduleid = listMMEXSchedulesGsonParsers.get(i).Evscid;
				
				Log.i("----------------Event Schedule Id-----------", ":"+eventScheduleid);
				
				String scheduleownerid = listMMEXSchedulesGsonParsers.get(i).evscOwnerId;
				String location = listMMEXSchedulesGsonParsers.get(i).Location;
				
				
			
				AppointmentClass appointments = new AppointmentClass();
				appointments.setEventId(eventid);
				appointments.setEventName(eventname);
				appointments.setFirstName(fname);
				appointments.setLastName(lname);
				appointments.setCompanyName(company);
				// Only the date is trimmed; the other fields are stored as received.
				appointments.setSlotDate(slotdate.trim());
				appointments.setSlotStartTime(slotstart);
				appointments.setSlotEndTime(slotend);
				appointments.setSlotStatus(slotstatus);
				appointments.setTableNumber(tablenumber);
				appointments.setEmail(email);
				appointments.setExibitorId(exbid);
				appointments.setEventScheduleId(eventScheduleid);
				appointments.setScheduleOwnerId(scheduleownerid);
				appointments.setLocation(location);
				
				AppointsList.add(appointments);
		}
			// Blocked entries set just the slot fields and table number, so the remaining
			// AppointmentClass fields keep their empty-string defaults.
			for (int i = 0; i < blockedList.size(); i++) {
				
				String slotdate = blockedList.get(i).SlotDate;
				String slotstart = blockedList.get(i).SlotStartTime;
				String slotend = blockedList.get(i).SlotEndTime;
				String slotstatus = blockedList.get(i).SlotStatus;
				String tablenumber = blockedList.get(i).TableNo;
				
				AppointmentClass appointments = new AppointmentClass();
				appointments.setSlotDate(slotdate.trim());
				appointments.setSlotStartTime(slotstart);
				appointments.setSlotEndTime(slotend);
				appointments.setSlotStatus(slotstatus);
				appointments.setTableNumber(tablenumber);
				
				AppointsList.add(appointments);
				
		}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public ArrayList<AppointmentClass> GetAppointmentsList(String response){
		// parseJsonResponse does not read the request code, so the 0 has no effect.
		parseJsonResponse(response, 0);
		return AppointsList;		
	}
	
	/**
	 * Parses and formats with the same dd/MM/yyyy pattern, so day and month come back zero-padded
	 * to two digits. Returns null when the text does not parse.
	 */
	public  String StringDateFormat(String datestring){
		// A new formatter on each call keeps SimpleDateFormat's mutable parse state out of any
		// shared field.
		SimpleDateFormat formatDateJava = new SimpleDateFormat("dd/MM/yyyy");
		
		 Date mDate = null;
		
			try {
				mDate = formatDateJava.parse(datestring);
			} catch (ParseException e) {			
				e.printStackTrace();
			}
		
		// SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over into
		// the next month or year instead of failing to parse.
		return mDate == null ? null : formatDateJava.format(mDate);
	}
	
	/**
	 * Parses year-month-day hour:minute text in the device default time zone. Returns null, after
	 * printing the stack trace, when the text does not match.
	 */
	public Date ConvertStringtoDate(String datetime){
		 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		 Date date = null;
		try {
			date = dateFormat.parse(datetime);
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		 return date;
	}



}
