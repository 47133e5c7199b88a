/*
 * Holds the data for one event as a serializable bean. It carries text fields that start as empty
 * strings, a private-attendee flag, corporate and MBE profile settings, a schedule-status string,
 * and lists of appointments and event days. Every setter stores the value it is given as is, and
 * every getter returns what is stored. The lists handed in or out are therefore the object's own
 * lists, not copies, so changes made through them show up in the event.
 */
package com.daltaza.classes;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDetails implements Serializable{
	/**
	 * The fixed version number keeps serialized forms matching across builds. Serialization only
	 * succeeds if every object reachable from these fields can itself be serialized, including the
	 * list elements and both settings objects.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The string fields start as "" so a new object returns empty text rather than null. A setter
	 * can still store null, and the parser passes raw response values straight in.
	 */
	private String twittertag="";
	private String eventstatus="";
	private String hostingzipcode="";
	private String hostingstate="";
	private String hostingphone="";
	private String hostingcountry="";
	private String hostingcity="";
	private String hostingaddr2="";
	private String hostingaddr1="";
	private String eventlogo="";
	private String eventstarthour="";
	private String eventstartdate="";
	private String eventendhour="";
	private String eventenddate="";
	private String eventdesc="";
	private String eventlocation="";
	private String eventname="";
	private String eventid="";
	private String eventdate="";
	private String userrole="";
	private String eventtype="";
	private String attendeeAliasName="";
	private String exhibitorAliasName="";
	private boolean IsprivateAttendee=false;
	/**
	 * Unlike the string fields, these three start as null and stay null until a setter runs. The
	 * parser can skip setting them when profile settings are missing or short.
	 */
	private CorporateProfileSettings corporateProfileSettings;
	private MBEProfileSettings mbeProfileSettings;
	private String matchMakingSchedulesStatus;
	/**
	 * Both lists start empty and non-null. Their setters replace the list reference with whatever
	 * is passed, including null.
	 */
	private ArrayList<AppointmentClass> AppointsList =new ArrayList<AppointmentClass>();

	private ArrayList<EventDaysClass> eventdayslist =new ArrayList<EventDaysClass>();
	
 
	
	public String getMatchMakingSchedulesStatus() {
		return matchMakingSchedulesStatus;
	}

	public void setMatchMakingSchedulesStatus(String matchMakingSchedulesStatus) {
		this.matchMakingSchedulesStatus = matchMakingSchedulesStatus;
	}

	public CorporateProfileSettings getCorporateProfileSettings() {
		return corporateProfileSettings;
	}

	public void setCorporateProfileSettings(CorporateProfileSettings corporateProfileSettings) {
		this.corporateProfileSettings = corporateProfileSettings;
	}

	public MBEProfileSettings getMbeProfileSettings() {
		return mbeProfileSettings;
	}

	public void setMbeProfileSettings(MBEProfileSettings mbeProfileSettings) {
		this.mbeProfileSettings = mbeProfileSettings;
	}

	public boolean isIsprivateAttendee() {
		return IsprivateAttendee;
	}

	public void setIsprivateAttendee(boolean isprivateAttendee) {
		IsprivateAttendee = isprivateAttendee;
	}

	public String getAttendeeAliasName() {
		return attendeeAliasName;
	}

	public void setAttendeeAliasName(String attendeeAliasName) {
		this.attendeeAliasName = attendeeAliasName;
	}

	public String getExhibitorAliasName() {
		return exhibitorAliasName;
	}

	public void setExhibitorAliasName(String exhibitorAliasName) {
		this.exhibitorAliasName = exhibitorAliasName;
	}

	/**
	 * The getter and setter names use a different casing from the eventid field they reach.
	 */
	public void setEventId(String eventid) {
		this.eventid = eventid;
	}
 
	public String getEventId() {
		return this.eventid;
	}
	
	public void setEventName(String eventname) {
		this.eventname = eventname;
	}
	
	public String getEventName() {
		return this.eventname;
	}
	
	public void setEventLocation(String eventlocation) {
		this.eventlocation = eventlocation;
	}
	
	public String getEventLocation() {
		return this.eventlocation;
	}
	
	public void setEventDesc(String eventdesc) {
		this.eventdesc = eventdesc;
	}
	
	public String getEventDesc() {
		return this.eventdesc;
	}
	
	public void setEventLogo(String eventlogo) {
		this.eventlogo = eventlogo;
	}
	
	public String getEventLogo() {
		return this.eventlogo;
	}
	
	/**
	 * The address, state, city, country, zip code and phone accessors are named Event... but read
	 * and write the hosting... fields.
	 */
	public void setEventAddr1(String eventaddr1) {
		this.hostingaddr1 = eventaddr1;
	}
	
	public String getEventAddr1() {
		return this.hostingaddr1;
	}
	
	public void setEventAddr2(String eventaddr2) {
		this.hostingaddr2 = eventaddr2;
	}
	
	public String getEventAddr2() {
		return this.hostingaddr2;
	}
	
	public void setEventState(String eventstate) {
		this.hostingstate = eventstate;
	}
	
	public String getEventState() {
		return this.hostingstate;
	}
	
	public void setEventCity(String eventcity) {
		this.hostingcity = eventcity;
	}
	
	public String getEventCity() {
		return this.hostingcity;
	}
	
	public void setEventCountry(String eventcountry) {
		this.hostingcountry = eventcountry;
	}
	
	public String getEventCountry() {
		return this.hostingcountry;
	}
	
	public void setEventZipcode(String eventzipcode) {
		this.hostingzipcode = eventzipcode;
	}
	
	public String getEventZipcode() {
		return this.hostingzipcode;
	}
	
	public void setEventPhone(String phone) {
		this.hostingphone = phone;
	}
	
	public String getEventPhone() {
		return this.hostingphone;
	}
	
	public void setEventStartHour(String eventhour) {
		this.eventstarthour = eventhour;
	}

	public String getEventStartHour() {
		return this.eventstarthour;
	}
	
	public void setEventStartDate(String eventstartdate) {
		this.eventstartdate = eventstartdate;
	}
	
	/**
	 * The getter is spelled with a lowercase "d" in Startdate, unlike its setter, and callers must
	 * use that exact spelling.
	 */
	public String getEventStartdate() {
		return this.eventstartdate;
	}
	
	public void setEventEndHour(String eventendhour) {
		this.eventendhour = eventendhour;
	}

	public String getEventEndHour() {
		return this.eventendhour;
	}
	
	public void setEventEndDate(String eventenddate) {
		this.eventenddate = eventenddate;
	}
	
	public String getEventEndDate() {
		return this.eventenddate;
	}
	
	/**
	 * This pair and setTwitterTag/getTwitterTag share the twittertag field, so a write through
	 * either pair is seen by both.
	 */
	public void setEventTwitterTag(String twittertag) {
		this.twittertag = twittertag;
	}
	
	public String getEventTwitterTag() {
		return this.twittertag;
	}
	
	public void setEventStatus(String eventstatus) {
		this.eventstatus = eventstatus;
	}
	
	public String getEventStatus() {
		return this.eventstatus;
	}
	
	public void setEventDate(String eventdate) {
		this.eventdate = eventdate;
	}
	
	public String getEventDate() {
		return this.eventdate;
	}
	
	public void setTwitterTag(String twitter) {
		this.twittertag = twitter;
	}
	
	public String getTwitterTag() {
		return this.twittertag;
	}
	
	public void setUserRole(String userrole) {
		this.userrole = userrole;
	}
	
	public String getUserRole() {
		return this.userrole;
	}
	
	/**
	 * The parser stores the type lowercased with spaces removed, for example "semiopen", and keeps
	 * only open, semiopen and closed events.
	 */
	public void setEventType(String eventtype) {
		this.eventtype = eventtype;
	}
	
	public String getEventType() {
		return this.eventtype;
	}
	/**
	 * Stores the caller's list itself. The parser builds a fresh list for each event, so events do
	 * not share appointment lists.
	 */
	public void setAppointsList(ArrayList<AppointmentClass> list)
	{
		AppointsList = list;			
	}
	public ArrayList<AppointmentClass> getAppointsList()
	{
		return AppointsList;
	}
	/**
	 * sortEventList orders events by element 0 of this list, so the first day in the list acts as
	 * the event's start.
	 */
	public void setEventDaysList(ArrayList<EventDaysClass> days)
	{
		eventdayslist = days;
	}
	public ArrayList<EventDaysClass> getEventDaysList()
	{
		return eventdayslist;
	}
}
