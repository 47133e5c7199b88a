/*
 * Central table of REST endpoint URLs and the integer request codes that pair with them. The host
 * comes from the matchmaking.server system property when it is set, and from built-in defaults
 * otherwise. It is fixed when the class is first initialised, so changing the property later has
 * no effect. Most endpoints are BASE_URL plus a path that ends in "?", ready for a query to be
 * appended. The request codes lie between 1000 and 1025 with no duplicates. They travel with a
 * request task and come back in parseJsonResponse, which uses them to tell the responses apart.
 */
package com.selvonex.network;

public class WebserviceUrls {
    /* The system property matchmaking.server, when set, names the server that every URL below points at. */
    private static final String SERVER = System.getProperty("matchmaking.server");
    /* Below Urls are actual URLs */
    public static final String BASE_URL = (SERVER == null ? "https://na10.salesforce.com" : SERVER) + "/services/apexrest/";
    public static final String SEARCH_URL = BASE_URL;
    		
	// Authentication Url
	// Store page that holds the latest version
	public static final String STORE_URL = (SERVER == null ? "https://play.google.com" : SERVER) + "/store/apps/details?id=com.selvonex.matchmaking";
	/**
	 * When SERVER is set it replaces the login host as well, so token requests go to the same
	 * server as the data calls. The query carries the password-grant parameters.
	 */
	public static final String AUTH_URL = (SERVER == null ? "https://login.salesforce.com" : SERVER) + "/services/oauth2/token?grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&username=user@mail.example&password=YOUR_PASSWORD";

 

    /**
     * Ends in "?", so a query such as "a=1" is appended directly, giving BASE_URL +
     * "MMUserLogin?a=1".
     */
    public static final String LOGIN = BASE_URL + "MMUserLogin?";
    /**
     * A task built with this code returns its response to parseJsonResponse with 1000.
     */
    public static final int LOGIN_REQUEST_CODE = 1000;

    public static final int MMURLPARAMETER_REQUEST_CODE = 1001;
    /**
     * Begins with "&", so it joins a query that already holds a parameter; placed right after "?"
     * it would give "?&isMM=TRUE".
     */
    public static final String MMURLPARAMETER = "&isMM=TRUE";

    // Sign up
    public static final String SIGNUP = BASE_URL + "SignUpForGnemsdc?";
    public static final int SIGNUP_REQUEST_CODE = 1002;

    // passWord reset
    public static final String PASSWORD_URL = BASE_URL + "PassWordUpdate?";
    public static final int PASSWORD_URL_REQUEST_CODE = 1003;
    // saveImage Into General Storage System
    public static final String SaveImageUrl_MM = BASE_URL + "SaveimageMatchMaking?";
    public static final int SAVE_IMAGEURL_MM_REQUEST_CODE = 1004;

    public static final String SaveImageUrl = BASE_URL + "Saveimage?";
    public static final int SAVEIMAGE_URL_REQUEST_CODE = 1005;
    // Search url
    public static final String ATTENDEE_SEARCH = "MMATTSearch?";
    public static final int ATTENDEE_SEARCH_REQUEST_CODE = 1008;
    // MmExAppoint urls
    public static final String APPOINTMENTS_URL = BASE_URL + "MMEXAppointmants?";
    public static final int APPOINTMENTS_URL_REQUEST_CODE = 1009;
    // Set appointment Url
    public static final String SETAPPOINTMENT_URL = BASE_URL + "MMScheduleReq?";
    public static final int SETAPPOINTMENT_URL_REQUEST_CODE = 1010;
    // Mbeslots url
    public static final String MBESLOTSURL = BASE_URL +"MMAttendeeAppointmants?";
    public static final int MBESLOTSURL_REQUEST_CODE = 1011;
    // FORGOTPASSWORD url
    public static final String FORGOT_PASSWORD = BASE_URL + "FORGOTPASSWORD?";
    public static final int FORGOT_PASSWORD_REQUEST_CODE = 1012;
    // SAVEUSERPROFILE url
    public static final String SAVE_USER_PROFILE = BASE_URL+ "SaveUserProfile3?";
    public static final int SAVE_USER_PROFILE_REQUEST_CODE = 1013;
    // RESETPASSWORD URL
    public static final String RESETPASSWORD =BASE_URL+"RESETPASSWORD?";
    public static final int RESETPASSWORD_REQUEST_CODE = 1014;
    // AppointmentReshedule Url
    public static final String APPOINTMENT_RESCHEDULE_URL = BASE_URL+"MMReScheduleReq?";
    public static final int APPOINTMENT_RESCHEDULE_URL_REQUEST_CODE = 1015;

    //AllExhibitions Url
    public static final String ALLEXHIBHITORS = BASE_URL+"MMGetexhibitors?";
    public static final int ALLEXHIBHITORS_REQUEST_CODE = 1016;
    //Update SERVICE URL
    public static final String UPDATE_SERVICE=BASE_URL+"MMEXUpdatedAppnts?";
    public static final int UPDATE_SERVICE_REQUEST_CODE = 1017;

    // for check the user email for latest updated
    public static final String CHECK_USER_EMAIL = BASE_URL+"CheckUserExist?";
    public static final int CHECK_USER_EMAIL_REQUEST_CODE = 1018;
    // Sign up user url
    public static final String SIGNUP_URL = BASE_URL + "SIGNUPUSER?";
    public static final int SIGNUP_URL_REQUEST_CODE = 1019;
    public static final String PRIVATEMBEPROFILE_URL = BASE_URL + "PrivateMbeProfile?";
    public static final int PRIVATEMBEPROFILE_URL_REQUEST_CODE = 1020;
    public static final String UPDATEMBEPROFILE_URL = BASE_URL + "UpdateMbeProfile?";
    public static final int  UPDATEMBEPROFILE_URL_REQUEST_CODE= 1021;
    /**
     * The four survey endpoints take the codes 1022 to 1025 in the order they are declared, each
     * one above the previous.
     */
    public static final String MMSURVEYINFO_URL = BASE_URL + "MMSurveyInfo?";
    public static final int MMSURVEYINFO_URL_REQUEST_CODE= 1022;
    public static final String MMSURVEYANS_URL = BASE_URL + "MMSurveyAns?";
    public static final int MMSURVEYANS_URL_REQUEST_CODE= 1023;
    public static final String MMSURVEYQUE_URL = BASE_URL + "SurveyQue?";
    public static final int MMSURVEYQUE_URL_REQUEST_CODE = 1024;
    public static final String MMSURVEYQUEANS_URL = BASE_URL + "SurveyQueAns?";
    public static final int MMSURVEYQUEANS_URL_REQUEST_CODE= 1025;
}
