/*
 * Holds app-wide string keys and labels, plus a few mutable static settings. The final strings
 * cover preference keys, appointment status labels, attendee type codes and revenue range labels.
 * The non-final fields at the end are set at runtime and read as shared state.
 */
package com.daltaza.classes;

public class Constants {
	/**
	 * Every name in this declaration is a public static final String initialized from a literal.
	 * That makes each a compile-time constant copied into the classes that use it, so a changed
	 * value takes effect only once those classes are rebuilt.
	 */
	public final static String 
	FILEFORMAT = ".png",
	
	//USERLOGIN PREFRENCES
	USERNAME = "username",
	PASSWORD = "password",
	EVENTSCHEDULESTATUS_LIVE = "Live",
	EVENTSCHEDULESTATUS_CLOSED = "Closed",
	EVENTSCHEDULESTATUSMESSAGE = "Scheduling has been closed",	
	IS_USER_LOGIN = "loginboolean",
	DEFAULT_EXHIBITOR_NAME = "Exhibitor",
	DEFAULT_ATTENDEE_NAME = "Attendee",
	
	//AUTHENTICATION
    ACCESSTOKEN = "AccessToken",
    ACCESS_TOKEN_TIME = "TokenTime",
	
    //LOGINPREFERANCES
    
    CREDENTIALSPREF = "credentialspref",
    RESPREF = "responsepref",
    EXHIBHITORSPREF = "exhibhitorspref",
    APP_UPDATE_PREF = "updatepref",
    APP_CHECK_TIME = "updatetimecheck",
    APP_VERSION_NAME = "versionname",
    ACCESSPREF = "accespref",
    EVENTSLISTPREF = "eventslistpref",
    PARSERKEY = "parse",
    PARSERKEY1 = "parse1",
    PARSERKEY2 = "parse2",
    PARSERKEY3 = "parse3",
    RESPONSESTRING = "ResponseString",
    EVENTSLISTSTRING = "eventsliststring",
    EXHIBHITORSTRING = "exhibhitorstring",
    
    PARSEAPPOINTMENTSKEY = "parseappointments",
    
    EVENTPREF = "eventpref",
    ACCEPTED = "accepted",
    REJECTED = "rejected",
    PENDING = "pending",
    CANCELLED = "cancelled",
    MISSED = "missed",
    OPENEVENT = "open",
    SEMIOPENEVENT = "semiopen",
    CLOSEDEVENT = "closed",
    EVENTNUMBER = "eventnumber",    
    ConfirmAppointment = "Confirmed Appointments",
	PendingAppointment = "Pending Appointments",
	MissedAppointment = "Missed Appointment",
	CancelAppointment = "Cancelled Appointment",
    RejectedAppointment = "Rejected Appointment",
	BlockedAppointments = "Blocked Appointments",
	BLOCKED = "Blocked",
	
	//AttendeeTypes
	EXHIBHITOR = "corporate",
	ATTENDEE = "mbe",
	
	//Default revenue strings
	REVENUE_ZERO_TO_1MILLION = "Under 1 million",
	REVENUE_1MILLION_TO_5MILLION = "1-5 Million",
	REVENUE_5MILLION_TO_10MILLION = "5-10 Million",
	REVENUE_10MILLION_TO_25MILLION = "10-25 Million",
	
	
	REVENUE_25MILLION_TO_50MILLION = "25-50 Million",
	REVENUE_50MILLION_TO_100MILLION = "50-100 Million",
	REVENUE_100MILLION_ABOVE = "Above 100 Millions",
	REVENUE_500MILLION_ABOVE = "Above 500 Millions",
	
	REVENUE_1BILLION_ABOVE = "Above 1 Billion",
	
	PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.selvonex.matchmaking";
	
	 /**
	  * Not final and starting empty, so they hold "" until some code assigns them.
	  */
	 public static String 
	 	 ALIAS_EXHIBITOR_NAME= "",
	 	 ALIAS_ATTENDEE_NAME= ""; 
	 
	 /**
	  * Both flags start false and are plain static fields, so one assignment changes the value for
	  * the whole process.
	  */
	 public static boolean ISPRIVATEATTENDEE = false;
	 public static boolean ISATTENDEELOGIN = false;
}
