/*
 * Holds one appointment slot as a serializable set of strings, filled by AppointmentParser through
 * the setters and read back through the getters. Every field starts as an empty string. A slot
 * built from a blocked-schedule entry sets only the date, times, status and table, so it reports
 * "" rather than null for the person, event and id fields. No setter checks its argument, so a
 * null passed in is stored and returned as null.
 */
package com.daltaza.classes;

import java.io.Serializable;

public class AppointmentClass implements Serializable{
	
	/**
	 * Fixed at 1 so the serialized form stays readable after compatible field changes; changing it
	 * makes earlier serialized objects fail to load.
	 */
	private static final long serialVersionUID = 1L;
	
	private String tableno = "";
	private String slotstatus = "";
	private String slotstarttime = "";
	private String slotendtime = "";
	private String slotdate = "";
	private String lastname = "";
	private String firstname = "";
	private String eventname = "";
	private String eventid = "";
	private String comapny = "";
	private String exibid = "";
	private String email = "";
	private String eventScheduleId = "";
	private String evscOwnerId = "";
	private String location = "";
	
	public void setEventId(String eventid){
		this.eventid = eventid;
	}
	
	public String getEventId(){
		return eventid;
	}
	public void setEventName(String eventname){
		this.eventname = eventname;
	}
	public String getEventName(){
		return eventname;
	}
	public void setFirstName(String firstname){
		this.firstname = firstname;
	}
	public String getFirstName(){
		return firstname;
	}
	public void setLastName(String lastname){
		this.lastname = lastname;
	}
	public String getLastName(){
		return lastname;
	}
	/**
	 * Writes the field spelled comapny, which getCompanyName reads back.
	 */
	public void setCompanyName(String companyname){
		this.comapny = companyname;
	}
	public String getCompanyName(){
		return comapny;
	}
	
	public void setSlotDate(String slotdate){
		this.slotdate = slotdate;
	}
	public String getSlotDate(){
		return slotdate;
	}
	public void setSlotStartTime(String slotstart){
		this.slotstarttime = slotstart;
	}
	
	public String getSlotStartTime(){
		return slotstarttime;
	}
	public void setSlotEndTime(String slotend){
		this.slotendtime = slotend;
	}
	public String getSlotEndTime(){
		return slotendtime;
	}
	public void setSlotStatus(String slotstatus){
		this.slotstatus = slotstatus;
	}
	public String getSlotStatus(){
		return slotstatus;
	}
	public void setTableNumber(String tablenumber){
		this.tableno = tablenumber;
	}
	public String getTableNumber(){
		return tableno;
	}
	
	public void setExibitorId(String id){
		this.exibid = id;
	}
	public String getExibitorId(){
		return exibid;
	}

	public void setEmail(String email){
		this.email = email;
	}
	public String getEmail(){
		return email;
	}
	
	public void setEventScheduleId(String eventscheduleid){
		this.eventScheduleId = eventscheduleid;
	}
	public String getEventScheduleId(){
		return eventScheduleId;
	}
	
	/**
	 * This setter and getScheduleOwnerId read and write the evscOwnerId field.
	 */
	public void setScheduleOwnerId(String ownerid){
		this.evscOwnerId = ownerid;
	}
	public String getScheduleOwnerId(){
		return evscOwnerId;
	}
	public void setLocation(String location){
		this.location = location;
	}
	public String getLocation(){
		return location;
	}

}
