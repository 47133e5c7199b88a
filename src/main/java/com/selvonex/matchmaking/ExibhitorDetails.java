/*
 * Shows one party's profile, labelled exhibitor or attendee depending on the user's role, along
 * with that party's appointment slots grouped by event day, and lets the user book or reschedule
 * one slot. onCreate reads the intent extras, picks a request URL by role and starts an
 * HttpPostDataRequest. The response comes back in parseJsonResponse, which builds the profile
 * object, merges the slots with the shared accepted/pending list, groups them per day and
 * refreshes the views. Each day is a ViewPager page holding a grid of slot buttons, and
 * scrollclick tracks the page shown. Tapping a free slot stores its date and time, asks for a
 * comment, and SetAppointmentTask posts the request and hands the reply to parseAppointJason.
 */
package com.selvonex.matchmaking;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonex.matchmaking.gson.AppointMentsGsonParser;
import com.selvonex.matchmaking.gson.MMEXHDetails;
import com.selvonex.network.HttpPostDataRequest;
import com.selvonex.network.WebServiceInf;
import com.daltaza.classes.AppointmentClass;
import com.daltaza.classes.Constants;
import com.daltaza.classes.CorporateProfileSettings;
import com.daltaza.classes.EventDaysClass;
import com.daltaza.classes.ExhibitorClass;
import com.daltaza.classes.ExpandlistClass;
import com.daltaza.classes.MBEProfileSettings;
import com.daltaza.classes.MultiDirectionSlidingDrawer;
import com.daltaza.classes.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.selvonex.network.WebserviceUrls;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to HttpPostDataRequest as the WebServiceInf, so the appointments response arrives
 * in parseJsonResponse tagged with its request code.
 */
public class ExibhitorDetails extends BaseActivity implements WebServiceInf{
	TextView txtexibname, txtexibcompany, txtexibemail, txtappointtitle, txtprocurenaics,txtkeyword;
	RoundedImageView imgexibhitor;
	FrameLayout frameline, framavailable;
	private EditText edtemailex, edttitleex, edtcityex, edtstateex, edtphoneex, edtindustryex, edtnaics1ex, edtnaics2ex, edtnaics3ex,
			edtnaics4ex, edtnaics5ex, edtdescex, edtwebsiteurl, edtlocationex, edtaddr1ex, edtaddr2ex, edtzipcodeex, edttablenoex, edtprocurekeyword;
	/**
	 * Stays null until parseJsonResponse reads the first details entry. RefreshUI, the slot tap
	 * handler and the reply alerts all dereference it.
	 */
	private ExhibitorClass exibhitor=null;
	MultiDirectionSlidingDrawer exibprofile;
	/**
	 * date, time and comment hold the chosen slot and note, already %20-encoded, from the slot tap
	 * until SetAppointmentTask builds the URL. eventscheduleid is read only when the screen was
	 * not opened from search.
	 */
	private String attendeename="",date, time, status, eventid, event_type, userid, userrole, eventscheduleid, comment, exhibitorid;
	ListView listappoints;
	/**
	 * Working list used only while a response is processed. load_Date_Wise_Slots empties it once
	 * the slots are grouped by day.
	 */
	private ArrayList<AppointmentClass> exhibitorappointments=new ArrayList<AppointmentClass>();
	/**
	 * One entry per event day: the parent name is the day string, the children are that day's
	 * slots in time order, and the child count is the number of free slots shown in the title.
	 */
	private ArrayList<ExpandlistClass> datewiseslots=new ArrayList<ExpandlistClass>();
	DaySlotsPagerAdapter pageadapter;
	ViewPager viewpager;
	/**
	 * Also chooses the request kind in PostAppiontmentRequest: true sends a new schedule request,
	 * false sends a reschedule of eventscheduleid.
	 */
	boolean isFromSearch;
	int availableslotcount;
	Button btnleft,btnright,questions;
	/**
	 * Holds the eventscheduleStatus text from the server. Callers test it with contains("Live")
	 * and contains("Closed"), not equality.
	 */
	String isScheduleInLive="";
	/**
	 * Index into datewiseslots of the day page shown. The arrow handlers clamp it to 0..size-1,
	 * and onPageSelected copies swipe positions into it.
	 */
	int scrollclick=0;
	private MBEProfileSettings mbeProfileSettings;
	private CorporateProfileSettings corporateProfileSettings;
	private String isFrom="";
	/**
	 * The order of steps matters: eventid must be set before getAttendeeIdSplit filters on it, and
	 * setContentLayout must run before viewpager and the arrow buttons are used. Any exception
	 * ends setup early, with only a stack trace printed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// The extra "parse2" marks an entry from search. Only non-search entries carry a
			// schedule id, in "parse1", for rescheduling.
			isFromSearch=getIntent().getBooleanExtra("parse2", false);
			if(!isFromSearch)
			{
				eventscheduleid=getIntent().getStringExtra("parse1");	
			}
			if(getIntent().getStringExtra("isFrom")!=null){
				isFrom=getIntent().getStringExtra("isFrom");
			}
			exhibitorid=getIntent().getStringExtra("parse");
			if (eventclass != null) {
				eventid = eventclass.getEventId();
				event_type = eventclass.getEventType();
				userrole = eventclass.getUserRole().toLowerCase();
			}
			mbeProfileSettings=eventclass.getMbeProfileSettings();
			corporateProfileSettings=eventclass.getCorporateProfileSettings();
			// The trailing comma makes split return the single value as one entry even when the
			// stored id holds no comma. The result is "" if no entry matches eventid.
			userid =getAttendeeIdSplit(SplashActivity.db.GetUser().getAttendId()+",");
			setContentLayout(R.layout.exibhitordetails_layout1);
			pageadapter=new DaySlotsPagerAdapter();
			viewpager.setAdapter(pageadapter);
			String url = null;
			// Users whose role is "mbe" load MMEXAppointmants and every other role loads
			// MMAttendeeAppointmants. Both send the event id and the exhibitorid extra.
			if (userrole.equalsIgnoreCase("mbe")) {
				url = WebserviceUrls.BASE_URL + "MMEXAppointmants?eveid=" + eventid + "&exhibitorid=" + exhibitorid+"&isMM=TRUE";
			} else {
				url = WebserviceUrls.BASE_URL + "MMAttendeeAppointmants?eveid=" + eventid + "&exhibitorid=" + exhibitorid+"&isMM=TRUE";
			}

			btnmainback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			framemainback.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// APPOINTMENTS_URL_REQUEST_CODE is the only code parseJsonResponse handles; change both together.
			postMethodRequest= new HttpPostDataRequest(url, "",ExibhitorDetails.this, "Loading...", WebserviceUrls.APPOINTMENTS_URL_REQUEST_CODE);
			postMethodRequest.execute();

			
			btnexibdetails.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent i = new Intent(ExibhitorDetails.this, DetailsActivity.class);
					i.putExtra("parse", exibhitor);
					i.putExtra("parse3", false);
					i.putExtra("parse2", true);
					startActivity(i);
				}
			});
			btnleft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// Steps back one day and clamps at 0. For example, on page 1 of 3 a tap moves
					// to 0 and hides the left arrow. setCurrentItem also fires onPageSelected,
					// which resets both arrows for the new position.
					scrollclick--;
					if(scrollclick<=0){
						btnleft.setVisibility(View.GONE);
						scrollclick=0;
					}
					if(datewiseslots.size()>0){
						btnright.setVisibility(View.VISIBLE);
						String slotdateformat=changeDateFormat(datewiseslots.get(scrollclick).getParentName());
						txtappointtitle.setText(datewiseslots.get(scrollclick).getChildCount()+ " Appointments Available On\n"+slotdateformat);
						viewpager.setCurrentItem(scrollclick, true);
					}
				}
			});
			btnright.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// Steps forward one day and clamps at the last index. With 3 days, moving from
					// page 1 to 2 gives 2 >= 2, so the right arrow hides and scrollclick stays 2.
					scrollclick++;
					if(scrollclick>=datewiseslots.size()-1){
						btnright.setVisibility(View.GONE);
						scrollclick=datewiseslots.size()-1;
					}
					if(datewiseslots.size()>0){
						btnleft.setVisibility(View.VISIBLE);
						String slotdateformat=changeDateFormat(datewiseslots.get(scrollclick).getParentName());
						txtappointtitle.setText(datewiseslots.get(scrollclick).getChildCount()+ " Appointments Available On\n"+slotdateformat);
						viewpager.setCurrentItem(scrollclick, true);
					}
				}
			});
			viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
			{
				@Override
				public void onPageSelected(int position) 
				{
					// Runs for swipes and arrow taps alike. A middle page shows both arrows, page
					// 0 hides only the left one, and the last page hides only the right one. The
					// title is then rebuilt from that day's free-slot count and formatted date.
					scrollclick=position;
					if(scrollclick>0&&scrollclick!=datewiseslots.size()-1){
						btnleft.setVisibility(View.VISIBLE);
						btnright.setVisibility(View.VISIBLE);
					}
					else if(scrollclick<=0){
						btnleft.setVisibility(View.GONE);
						btnright.setVisibility(View.VISIBLE);
					}
					else if(scrollclick>=datewiseslots.size()-1){
						btnright.setVisibility(View.GONE);
						btnleft.setVisibility(View.VISIBLE);
					}
					else{
						btnright.setVisibility(View.VISIBLE);
						btnleft.setVisibility(View.VISIBLE);
					}
					String slotdateformat=changeDateFormat(datewiseslots.get(scrollclick).getParentName());
					txtappointtitle.setText(datewiseslots.get(scrollclick).getChildCount()+ " Appointments Available On\n"+slotdateformat);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) 
				{

				}

				@Override
				public void onPageScrollStateChanged(int arg0) 
				{

				}
			});
		
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Inflates the layout into BaseActivity's linearview and caches every view this screen uses.
	 * The profile fields are looked up inside the sliding drawer exibprofile, not the main layout.
	 * Both arrows start hidden until RefreshUI knows how many days exist.
	 */
	@Override
	public void setContentLayout(int layout) {
		try {
			txttitle.setText("");
			View v=inflater.inflate(layout, null);
			linearview.addView(v);
			txtexibname = (TextView) linearview.findViewById(R.id.txtexibname);
			txtexibcompany = (TextView) linearview.findViewById(R.id.txtexibcompanyname);
			txtexibemail = (TextView) linearview.findViewById(R.id.txtexibemail);
			imgexibhitor =(RoundedImageView) linearview.findViewById(R.id.imgexibhitordetails);
			txtappointtitle = (TextView) linearview.findViewById(R.id.txtapointstitle);
			frameline = (FrameLayout) linearview.findViewById(R.id.framelinelayout);
			framavailable = (FrameLayout) linearview.findViewById(R.id.frameavailable);
			viewpager= (ViewPager) linearview.findViewById(R.id.viewpager);
			btnleft=(Button) linearview.findViewById(R.id.btnleft);
			btnleft.setVisibility(View.GONE);
			btnright=(Button) linearview.findViewById(R.id.btnright);
			btnright.setVisibility(View.GONE);
			exibprofile = (MultiDirectionSlidingDrawer) linearview.findViewById(R.id.exibprofile);
			edtemailex = (EditText) exibprofile.findViewById(R.id.edtemailex);
			edttitleex = (EditText) exibprofile.findViewById(R.id.edttitleex);
			edtcityex = (EditText) exibprofile.findViewById(R.id.edtcityex);
			edtstateex = (EditText) exibprofile.findViewById(R.id.edtstateex);
			edtphoneex = (EditText) exibprofile.findViewById(R.id.edtphoneex);
			edtindustryex = (EditText) exibprofile.findViewById(R.id.edtindustryex);
			edtnaics1ex = (EditText) exibprofile.findViewById(R.id.edtnaics1);
			edtnaics2ex = (EditText) exibprofile.findViewById(R.id.edtnaics2);
			edtnaics3ex = (EditText) exibprofile.findViewById(R.id.edtnaics3);
			edtnaics4ex = (EditText) exibprofile.findViewById(R.id.edtnaics4);
			edtnaics5ex = (EditText) exibprofile.findViewById(R.id.edtnaics5);
			edtdescex = (EditText) exibprofile.findViewById(R.id.edtdescex);
			edtwebsiteurl = (EditText) exibprofile.findViewById(R.id.edtweburlex);
			edtlocationex = (EditText) exibprofile.findViewById(R.id.edtlocationex);
			edtaddr1ex = (EditText) exibprofile.findViewById(R.id.edtaddr1ex);
			edtaddr2ex = (EditText) exibprofile.findViewById(R.id.edtaddr2ex);
			edtzipcodeex = (EditText) exibprofile.findViewById(R.id.edtzipex);
			edttablenoex = (EditText) exibprofile.findViewById(R.id.edttablenoeex);
			edtprocurekeyword=(EditText) exibprofile.findViewById(R.id.edtprocurmentkeyword);
			txtkeyword=(TextView) exibprofile.findViewById(R.id.txtkeyword);
			txtprocurenaics=(TextView) exibprofile.findViewById(R.id.txtprocurenaics);
			questions=(Button) linearview.findViewById(R.id.btn_questions);
			questions.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(ExibhitorDetails.this, SurveyQuestions.class));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the parsed profile: with role "mbe" the corporate visibility flags decide which name,
	 * email and company image show, and otherwise the MBE flags do. If a flag is off, the image
	 * gets the no_logo background instead of a Picasso load.
	 */
	private void RefreshUI() {
		try {
			imgexibhitor.setVisibility(View.VISIBLE);
			if (userrole.equalsIgnoreCase("mbe")) {
				txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME+" Details");
				txtkeyword.setText("Procurement Needs/Key Words");
				txtprocurenaics.setText("Procurement Needs/NAICS Codes");
				if(corporateProfileSettings.Contact_Image__c)
				{
					Picasso.with(this).load(exibhitor.getCompanyImg()).placeholder(R.drawable.no_logo).error(R.drawable.no_logo).into(imgexibhitor);
				}
				else
				{
					imgexibhitor.setBackground(getResources().getDrawable(R.drawable.no_logo));
				}

				txtexibcompany.setText(NullChecker(exibhitor.getExCompany()));
				if(corporateProfileSettings.First_Name__c)
				{
					txtexibname.setText(exibhitor.getExFname()+" "+exibhitor.getExLname());		
				}
				if(corporateProfileSettings.Email_Id__c)
				{
				txtexibemail.setText(NullChecker(exibhitor.getExEmail()));
				}
				
			}
			else
			{
				txttitle.setText(Constants.ALIAS_ATTENDEE_NAME+" Details");
				txtkeyword.setText("Products/Services");
				txtprocurenaics.setText("NAICS Codes");
				txtexibcompany.setText(NullChecker(exibhitor.getExCompany()));
				if(mbeProfileSettings.MBE_First_Name_Visible__c)
				{
					txtexibname.setText(exibhitor.getExFname()+" "+exibhitor.getExLname());	
				}
				
				if(mbeProfileSettings.MBE_Email_Visible__c)
				{
				txtexibemail.setText(NullChecker(exibhitor.getExEmail()));
				}
			
				
				if(mbeProfileSettings.MBE_Small_Business_Image_Visible__c)
				{
					Picasso.with(this).load(exibhitor.getExImageurl()).placeholder(R.drawable.no_logo).error(R.drawable.no_logo).into(imgexibhitor);
				}
				else
				{
					imgexibhitor.setBackground(getResources().getDrawable(R.drawable.no_logo));
				}
			}

			frameline.setVisibility(View.VISIBLE);
			framavailable.setVisibility(View.VISIBLE);
			btnexibdetails.setVisibility(View.VISIBLE);
			
			// Uses the current page, which is 0 right after the first load, to set the "N
			// Appointments Available On" title.
			if(datewiseslots.size()>0){
				String slotdateformat=changeDateFormat(datewiseslots.get(scrollclick).getParentName());
				txtappointtitle.setText(datewiseslots.get(scrollclick).getChildCount()+ " Appointments Available On\n"+slotdateformat);
			}
			// Only the right arrow is enabled here, because the pager starts on the first day. One
			// day or none leaves both arrows hidden.
			if(datewiseslots.size()>1){
				btnright.setVisibility(View.VISIBLE);
			}
			edtemailex.setText(NullChecker(exibhitor.getExEmail()));
			edtcityex.setText(NullChecker(exibhitor.getWorkCity()));
			edtstateex.setText(NullChecker(exibhitor.getWorkState()));
			edtindustryex.setText(NullChecker(exibhitor.getExPrimIndustry()));
			edttitleex.setText(NullChecker(exibhitor.getTitle()));
			edtphoneex.setText(NullChecker(exibhitor.getCellphone()));
			edtlocationex.setText(NullChecker(exibhitor.getLocation()));
			edtaddr1ex.setText(NullChecker(exibhitor.getWorkAddr1()));
			edtaddr2ex.setText(NullChecker(exibhitor.getWorkAddr2()));
			edtzipcodeex.setText(NullChecker(exibhitor.getWorkZip()));
			edttablenoex.setText(NullChecker(exibhitor.getTableRoomNumber()));
			edtdescex.setText("");
			edtprocurekeyword.setText(NullChecker(exibhitor.getProcureNeed()));
			// The NAICS codes were stored through NullChecker in parseJsonResponse, so isEmpty is
			// called on the checked value. An empty code leaves the field's existing text as is.
			if (!exibhitor.getExNaicscode1().isEmpty()) {
				edtnaics1ex.setText(exibhitor.getExNaicscode1());
			}
			if (!exibhitor.getExNaicscode2().isEmpty()) {
				edtnaics2ex.setText(exibhitor.getExNaicscode2());
			}
			if (!exibhitor.getExNaicscode3().isEmpty()) {
				edtnaics3ex.setText(exibhitor.getExNaicscode3());
			}
			if (!exibhitor.getExNaicscode4().isEmpty()) {
				edtnaics4ex.setText(exibhitor.getExNaicscode4());
			}
			if (!exibhitor.getExNaicscode5().isEmpty()) {
				edtnaics5ex.setText(exibhitor.getExNaicscode5());
			}
			edtwebsiteurl.setText(NullChecker(exibhitor.getWebSiteUrl()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Required by WebServiceInf. This screen never logs in and returns "".
	 */
	@Override
	public String postLoginRequest(String username, String password, String Auth) {
		return "";
	}

	@Override
	public void parseJsonResponse(String response, int requestCode) {
		try {
			if (requestCode == WebserviceUrls.APPOINTMENTS_URL_REQUEST_CODE) {
				Log.i("-------------Exibhitor Details------------", ":" + response);
				try {
					// Only the first MMEXHDetails entry is read. An empty list throws, and the
					// inner catch leaves exibhitor null, which leads to the "Server Error" alert
					// further down.
					AppointMentsGsonParser responseInGson=gson.fromJson(response, AppointMentsGsonParser.class);
					ArrayList<MMEXHDetails> listOfExDetails = responseInGson.MMEXHDetails;
					String exid = listOfExDetails.get(0).exid;
					String fname = listOfExDetails.get(0).FirstName;
					String lname = listOfExDetails.get(0).LastName;
					String email = listOfExDetails.get(0).Email;
					String industry = listOfExDetails.get(0).PrimaryBusinessCategory;
					String company = listOfExDetails.get(0).Company;
					String title = listOfExDetails.get(0).Title;
					String naicscode1 = listOfExDetails.get(0).NAICSCode1;
					String naicscode2 = listOfExDetails.get(0).NAICSCode2;
					String naicscode3 = listOfExDetails.get(0).NAICSCode3;
					String naicscode4 = listOfExDetails.get(0).NAICSCode4;
					String naicscode5 = listOfExDetails.get(0).NAICSCode5;
					String tableno = listOfExDetails.get(0).TableRoomNo;
					String imgurl = listOfExDetails.get(0).ImageUrl;
					String addr1 = listOfExDetails.get(0).WorkAddress1;
					String addr2 = listOfExDetails.get(0).WorkAddress2;
					String website = listOfExDetails.get(0).WebsiteUrl;
					String city = listOfExDetails.get(0).WorkCity;
					String state = listOfExDetails.get(0).WorkState;
					String country = listOfExDetails.get(0).WorkCountry;
					String workzip = listOfExDetails.get(0).WorkZip;
					String cellphone = listOfExDetails.get(0).CellPhone;
					String location = listOfExDetails.get(0).Location;
					String companyimg = listOfExDetails.get(0).companyimageUrl;
					// Both the procurement need and the keywords are taken from the same
					// Exkeywords field.
					String procureneeds = listOfExDetails.get(0).Exkeywords;
					String secondaryindustry =listOfExDetails.get(0).SecondaryBusinessCategory;
					String keywords=listOfExDetails.get(0).Exkeywords; 
					String businessDesc=listOfExDetails.get(0).Business_Desc;
					String commodity_1=listOfExDetails.get(0).Commodity_1;
					String commodity_2=listOfExDetails.get(0).Commodity_2;
					String commodity_3=listOfExDetails.get(0).Commodity_3;
					String commodity_4=listOfExDetails.get(0).Commodity_4;
					String commodity_5=listOfExDetails.get(0).Commodity_5;
					String exceptional_keywords=listOfExDetails.get(0).exceptional_keywords;
					// Kept in the field so later slot taps can refuse booking when scheduling is
					// closed.
					isScheduleInLive=responseInGson.eventscheduleStatus;
					exibhitor = new ExhibitorClass();
					exibhitor.setExId(exid);
					exibhitor.setExFname(fname);
					exibhitor.setExLname(lname);
					exibhitor.setExEmail(email);
					exibhitor.setExPrimIndustry(industry);
					exibhitor.setExCompany(company);
					exibhitor.setTitle(title);
					exibhitor.setExNaicscode1(NullChecker(naicscode1));
					exibhitor.setExNaicscode2(NullChecker(naicscode2));
					exibhitor.setExNaicscode3(NullChecker(naicscode3));
					exibhitor.setExNaicscode4(NullChecker(naicscode4));
					exibhitor.setExNaicscode5(NullChecker(naicscode5));
					exibhitor.setExImageurl(imgurl);
					exibhitor.setWebSiteUrl(website);
					exibhitor.setTableRoomNumber(tableno);
					exibhitor.setWorkAddr1(addr1);
					exibhitor.setWorkAddr2(addr2);
					exibhitor.setWorkCity(city);
					exibhitor.setWorkState(state);
					exibhitor.setWorkCountry(country);
					exibhitor.setWorkZip(workzip);
					exibhitor.setCellphone(cellphone);
					exibhitor.setLocation(location);
					exibhitor.setCompanyImg(companyimg);
					exibhitor.setProcureNeed(procureneeds);
					exibhitor.setEventAttendeeMapping(responseInGson.EventAttendeeMapping);
					exibhitor.setEventscheduleStatus(isScheduleInLive);
					exibhitor.setSecondaryIndustry(secondaryindustry);
					exibhitor.setKeyWords(keywords);
					exibhitor.setBusiness_Desc(businessDesc);
					exibhitor.setCommodity_1(commodity_1);
					exibhitor.setCommodity_2(commodity_2);
					exibhitor.setCommodity_3(commodity_3);
					exibhitor.setCommodity_4(commodity_4);
					exibhitor.setCommodity_5(commodity_5);
					exibhitor.setExceptional_keywords(exceptional_keywords);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// The slot list is parsed from the same response whether or not the profile
				// parsed. The RemoveBookedSlots result replaces it, getSlotCount is read after
				// that call, and then every entry of AppointsListActivity.Acceptpendingappoints is
				// appended. This is how those slots reach the grid, drawn red when accepted or
				// pending.
				exhibitorappointments=exibappointsparser.ExhibitorAppointments(response);
				ArrayList<AppointmentClass> refreshappoints=exibappointsparser.RemoveBookedSlots(exhibitorappointments, AppointsListActivity.Acceptpendingappoints);
				exhibitorappointments.clear();
				availableslotcount=exibappointsparser.getSlotCount();
				exhibitorappointments.addAll(refreshappoints);
				refreshappoints.clear();
				exhibitorappointments.addAll(AppointsListActivity.Acceptpendingappoints);
				// Grouping must finish before notifyDataSetChanged, because getCount reads
				// datewiseslots.
				load_Date_Wise_Slots();
				pageadapter.notifyDataSetChanged();
				if (exibhitor != null) {
					RefreshUI();
				}
				else
				{
					alertDialogAlert("Server Error",true);
				}
				// Any status without "Live", including null, raises an alert. "Closed" keeps the
				// screen open, and every other value closes it when OK is pressed.
				if(isScheduleInLive==null||!isScheduleInLive.contains("Live"))
				{
					if(isScheduleInLive!=null&&isScheduleInLive.contains("Closed"))
					{
						alertDialogAlert("Scheduling has been closed",false);
					}
					else
					{
						alertDialogAlert("Server Error",true);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			alertDialogAlert("Server Error",true);
		}
		
	}
	/**
	 * Builds a confirmation dialog with a free-text comment field, using the question passed in as
	 * its message. Only "Yes" starts SetAppointmentTask.
	 */
	public void editTextAlertDialog(String title) {

		try {

			AlertDialog.Builder alert ;
			// The themed Builder constructor taking a style exists only from API 14, so older
			// devices get the default theme.
			if (android.os.Build.VERSION.SDK_INT >= 14){
				alert = new AlertDialog.Builder(this,R.style.CustomForDialog);
			}
			else{
				alert =  new AlertDialog.Builder(this);
			}
			alert.setTitle("Alert");
			alert.setMessage(title);
			final EditText edtcomment = new EditText(this);
			edtcomment.setHeight(70);
			alert.setView(edtcomment);
			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();

					// the comment goes into the request URL as a query parameter
					try {
						// URLEncoder form-encodes a space as "+", so "see you" becomes "see%20you"
						// after the replace. The fallback encodes only spaces.
						comment = URLEncoder.encode(edtcomment.getText().toString(), "UTF-8").replace("+", "%20");
					} catch (UnsupportedEncodingException e) {
						comment = edtcomment.getText().toString().replace(" ", "%20");
					}

					new SetAppointmentTask().execute();
				}
			});

			alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					dialog.dismiss();
				}
			});

			AlertDialog alertDialog = alert.create();
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	/**
	 * Runs on SetAppointmentTask's background thread. It returns the raw response body, or "" if
	 * building or sending the request throws.
	 */
	public String PostAppiontmentRequest( boolean isNewAppoinment) {

		String resp = "";
		try {
			String url = null;
			String exhid, attid;
			HttpClient client = new DefaultHttpClient();
			
			String useridlogin = SplashActivity.db.GetUser().getUserid();
			// For a new request in a "closed" event, the roles are swapped: the logged-in user id
			// becomes exhid and the profile's event attendee mapping becomes attid. Other event
			// types send the exhibitorid extra and this user's attendee id.
			if (isNewAppoinment) {
				if (event_type.equalsIgnoreCase("closed")) {
					exhid = useridlogin;
					attid = exibhitor.getEventAttendeeMapping();
				} else {
					exhid = exhibitorid;
					attid = userid;
				}
				url = WebserviceUrls.BASE_URL + "MMScheduleReq?eveid=" + eventid + "&exhid=" + exhid + "&attid=" + attid + "&dateval=" + date + "&timeval=" + time + "&loginid=" + useridlogin;

			} else {
				// Open and closed events send status "accepted" and semiopen sends "pending". Any
				// other type leaves status at its previous value.
				if (event_type.equalsIgnoreCase("open") || event_type.equalsIgnoreCase("closed")) {
					status = "accepted";
				} else if (event_type.equalsIgnoreCase("semiopen")) {
					status = "pending";
				}
				url = WebserviceUrls.BASE_URL + "MMReScheduleReq?evscid=" + eventscheduleid + "&dateval=" + date + "&timeval=" + time + "&status=" + status + "&comments=" + comment + "&loginid=" + useridlogin+"&userRole="+userrole;
			}
			HttpPost post = new HttpPost(url);
			// The OAuth token is read from acesspref after checkAuthTime has run in
			// doInBackground.
			String authtoken = acesspref.getString("AccessToken", "");
			post.addHeader("Authorization", "OAuth " + authtoken);
			try {
				HttpResponse response = client.execute(post);
				InputStream is = response.getEntity().getContent();
				resp = IOUtils.toString(is);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;

	}
	/**
	 * Shows a non-cancelable progress dialog during the network call, and parseAppointJason
	 * dismisses it on the main thread.
	 */
	private class SetAppointmentTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			maindialog.setMessage("Scheduling Appointment ...");
			maindialog.show();
			maindialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The token check runs before the request, so the Authorization header uses the token
			// as it stands after the check.
			checkAuthTime(acesspref);
			String response = PostAppiontmentRequest(isFromSearch);
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			parseAppointJason(result);
		}
	}

	/**
	 * Dismisses the progress dialog first so every exit path clears it. isNull is true both for a
	 * missing key and for JSON null, and either leaves the status "".
	 */
	private void parseAppointJason(String response) {
		maindialog.dismiss();
		try {
			JSONObject respobj = new JSONObject(response);
			String eventscheduleStatus="";
			if(!respobj.isNull("eventscheduleStatus"))
			{
				eventscheduleStatus=respobj.getString("eventscheduleStatus");
			}
			
			if(eventscheduleStatus!=null&&eventscheduleStatus.contains("Live"))
			{
				// optJSONArray returns null for a missing key. A missing array therefore throws at
				// its first use, and the catch shows "Scheduling Appointment Failed" without
				// closing the screen.
				JSONArray slotarray = respobj.optJSONArray("NewSlotDetils");
				JSONArray arrayjson1 = respobj.optJSONArray("globalSuccess");
				JSONArray msgarray = respobj.optJSONArray("globalMessage");
				if (!slotarray.isNull(0)) {
					String eventscheduleownerid = slotarray.optJSONObject(0).optString("evscOwnerId");
					
					 if (eventscheduleownerid.equalsIgnoreCase(eventscheduleownerid) || !eventscheduleownerid.isEmpty()) {
						Intent i = new Intent(ExibhitorDetails.this, AppointsListActivity.class);
						i.putExtra("parse", eventclass);
						i.putExtra("parse3", false);
						// CLEAR_TOP brings an existing AppointsListActivity instance forward and
						// removes the activities above it. finish then also closes this screen.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
					} else {

						alertDialogAlert("Scheduling Appointment Failed", true);
					}
				} else {
					String msg = "";
					// A globalSuccess message is shown first. If it contains "You have reached",
					// the company name is appended. Otherwise globalMessage is used and becomes
					// "<message> with <company>.".
					if (!arrayjson1.isNull(0)) {
						msg = arrayjson1.optJSONObject(0).optString("message");
						if(msg.contains("You have reached"))
						{
							alertDialogAlert(msg + " " + exibhitor.getExCompany() + ".", true);
						}else
						{
							alertDialogAlert(msg , true);
						}
						
					} else if (!msgarray.isNull(0)) {
						msg = msgarray.optJSONObject(0).optString("message");
						msg = msg + " with " + exibhitor.getExCompany() + ".";
						alertDialogAlert(msg, true);
					}

				}
				
			}
			else
			{
				// A status without "Live" skips every array, and both remaining branches close the
				// screen on OK.
				if(eventscheduleStatus!=null&&eventscheduleStatus.contains("Closed"))
				{
					
					alertDialogAlert("Scheduling has been closed",true);
				}
				else
				{
					alertDialogAlert("unable to fetch event scheduling status from server.",true);
				}
			
			}

		} catch (Exception e) {
			e.printStackTrace();
			maindialog.dismiss();
			alertDialogAlert("Scheduling Appointment Failed", false);
		}
	}

	/**
	 * The alert cannot be dismissed by back or an outside tap. Pressing OK finishes the activity
	 * only when isfinish is true.
	 */
	private void alertDialogAlert(final String message, final boolean isfinish) {
		try {
			AlertDialog.Builder builder ;

			if (android.os.Build.VERSION.SDK_INT >= 14){
				builder = new AlertDialog.Builder(this,R.style.CustomForDialog);
			}
			else{
				builder =  new AlertDialog.Builder(this);
			}
			builder.setCancelable(false);
			builder.setMessage(message);
			builder.setTitle("Alert");
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();
					if(isfinish)
					{
					finish();
					}
				}
			});

			builder.create().show();

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * One page per day in datewiseslots. v and gridview keep the most recently created page, and
	 * onKeyDown re-enables that gridview.
	 */
	private class DaySlotsPagerAdapter extends PagerAdapter {
		
		View v;
		GridView gridview;
		@Override
		public int getCount() {
			return datewiseslots.size();
		}
		/**
		 * Uses the View-based PagerAdapter overloads. Each call inflates a new page, gives its
		 * grid a ListAdapter over that day's sorted slots, and returns the page view as its key.
		 */
		@Override
		public Object instantiateItem(View collection, int position) {
			try
			{
				v = inflater.inflate(R.layout.viewpager_row, null);
				gridview = (GridView) v.findViewById(R.id.gridappoints);
				gridview.setAdapter(new ListAdapter(datewiseslots.get(position).getChildName()));
				((ViewPager) collection).addView(v, 0);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			return v;
		}
		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((View) view);
		}
		/**
		 * A page matches its key only when they are the same view, as returned by instantiateItem.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((View) object);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
		/**
		 * Returning null stores no pager state, so pages are rebuilt from datewiseslots.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {		
		}
	}
	/**
	 * Event days are sorted with String.compareTo, so their order follows the day strings' text.
	 * Each day collects its slots, sorted by time, and counts those whose status is "cancelled",
	 * "rejected" or empty. For example, "", "accepted" and "cancelled" give a count of 2. Entries
	 * are appended to datewiseslots, which is never cleared here.
	 */
	private void load_Date_Wise_Slots() {


		try {
			ArrayList<EventDaysClass> eventdayslist=eventclass.getEventDaysList();
			Collections.sort(eventdayslist,new Comparator<EventDaysClass>() {

				public int compare(EventDaysClass lhs, EventDaysClass rhs) {
					return lhs.eventday.compareTo(rhs.eventday);
				}
			});
			for(EventDaysClass eventdays:eventdayslist)
			{

				ExpandlistClass expandclass=new ExpandlistClass();
				ArrayList<AppointmentClass> dateappoints=new ArrayList<AppointmentClass>();
				int slotcount=0;
				for(AppointmentClass appoint:exhibitorappointments)
				{
					if(eventdays.eventday.equalsIgnoreCase(appoint.getSlotDate()))
					{
						String slotstatus=NullChecker(appoint.getSlotStatus().toLowerCase()).trim();
						if(slotstatus.equalsIgnoreCase("cancelled")||slotstatus.equalsIgnoreCase("rejected")||slotstatus.isEmpty())
						{
							slotcount++;
						}
						dateappoints.add(appoint);
					}

				}
				expandclass.setParentName(eventdays.eventday);
				expandclass.setChildNames(sortAppoints(dateappoints));
				expandclass.setChildCount(slotcount);
				datewiseslots.add(expandclass);
			}
			// The per-day lists now hold the slots, so the working list is emptied. It stays empty
			// until the next response.
			exhibitorappointments.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Sorts the given list in place by slot date plus start time, parsed by ConvertStringtoDate,
	 * and returns that same list.
	 */
	private ArrayList<AppointmentClass> sortAppoints(ArrayList<AppointmentClass> appoints)
	{
		Collections.sort(appoints,new Comparator<AppointmentClass>() {

			public int compare(AppointmentClass lhs, AppointmentClass rhs) {

				Date d1=ConvertStringtoDate(lhs.getSlotDate()+" "+lhs.getSlotStartTime());
				Date d2=ConvertStringtoDate(rhs.getSlotDate()+" "+rhs.getSlotStartTime());
				return d1.compareTo(d2);
			}
		});
		return appoints;
	}

	/**
	 * Grid adapter for one day's slots. getView inflates a new row each time without reusing
	 * convertView, and btnappointment1 ends up pointing at the last row built.
	 */
	private class ListAdapter extends BaseAdapter{

		public  Button btnappointment1;
		ArrayList<AppointmentClass> dateappointments;
		public ListAdapter(ArrayList<AppointmentClass> dateappointments)
		{
			this.dateappointments=dateappointments;
		}
		@Override
		public int getCount() {
			return dateappointments.size();
		}

		@Override
		public Object getItem(int position) {
			return dateappointments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Accepted or pending slots are drawn red, blocked slots gray and all others with the
		 * default appointment style. The status is lowercased before each case-insensitive
		 * compare.
		 */
		@Override
		public View getView(final int position,View convertView, ViewGroup parent) {

			View v = inflater.inflate(R.layout.list_appoins_row, null);
			try {

				btnappointment1=(Button) v.findViewById(R.id.btnappoint1);
				btnappointment1.setText(dateappointments.get(position).getSlotStartTime() + " - " + dateappointments.get(position).getSlotEndTime());
				if (dateappointments.get(position).getSlotStatus().toLowerCase().equalsIgnoreCase("accepted") || dateappointments.get(position).getSlotStatus().toLowerCase().equalsIgnoreCase("pending")) {
					btnappointment1.setBackgroundResource(R.drawable.rounded_btn_red);
				} else if (dateappointments.get(position).getSlotStatus().toLowerCase().equalsIgnoreCase("Blocked")) {
					btnappointment1.setBackgroundResource(R.drawable.rounded_btn_gray);
				} else {
					btnappointment1.setBackgroundResource(R.drawable.appointmentbtn);
				}

				btnappointment1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String slotstatus = dateappointments.get(position).getSlotStatus().toLowerCase();
						// Spaces become %20 because these values are joined into the request URL.
						// For example, start "10:00 AM" and end "10:30 AM" give time
						// "10:00%20AM%20-%2010:30%20AM", which the dialog shows back with spaces.
						date = dateappointments.get(position).getSlotDate().trim().replace(" ", "%20");
						time = dateappointments.get(position).getSlotStartTime().trim().replace(" ", "%20") + "%20-%20" + dateappointments.get(position).getSlotEndTime().trim().replace(" ", "%20");
						// A corporate user in a non-closed event sees the name from the "parse3"
						// extra. Everyone else sees the profile's first name.
						if (userrole.equalsIgnoreCase("corporate")&&!event_type.equalsIgnoreCase("closed"))  {
							attendeename = getIntent().getStringExtra("parse3");
						}else
						{
							attendeename = exibhitor.getExFname();
						}
						String slotdateformat=changeDateFormat(dateappointments.get(position).getSlotDate());
						String title = "Would you like to confirm appointment with " + attendeename + " on " + slotdateformat + " at " + time.replace("%20", " ") + "?";
						// Only slots whose status is the text "null", "cancelled", "missed" or
						// "rejected" can be booked, and taps on other slots do nothing. The day
						// comes from the page at scrollclick, not from the slot itself.
						if ((slotstatus.equalsIgnoreCase("null") || slotstatus.equalsIgnoreCase("cancelled") || slotstatus.equalsIgnoreCase("missed")|| slotstatus.equalsIgnoreCase("rejected"))) {
							String slotdate=datewiseslots.get(scrollclick).getParentName();
							String slotstarttime=dateappointments.get(position).getSlotStartTime();
							if(isPastDay(slotdate))
							{
								alertDialogAlert("Sorry..!! Can't Schedule a  Match from past days",false);
							}else if(isPastTime(slotdate+" "+slotstarttime))
							{
								alertDialogAlert("Sorry..!! Can't Schedule a  Match from past time",false);
							}
							else if (!exibprofile.isOpened()) {
								if(isScheduleInLive!=null&&isScheduleInLive.contains("Closed"))
								{
									alertDialogAlert("Scheduling has been closed",false);
								}

								else
								{
									editTextAlertDialog(title);
								}

							}
						}	
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}
	}
	// entries look like "attendeeId-eventId", separated by commas
	public String getAttendeeIdSplit(String attendeeid) {

		// Splits on commas and keeps the part before the first "-" of each entry whose part after
		// it equals eventid, ignoring case. For example, "a1-e7,a2-e9," with eventid "e9" returns
		// "a2". If several entries match, the last one wins.
		String singleid = "";
		try {
			String[] splitstring = attendeeid.split(",");
			for (String id : splitstring) {
				if (id.contains("-")) {
					String eveid = id.split("-")[1].trim();
					if (eveid.equalsIgnoreCase(eventid)) {
						singleid = id.split("-")[0].trim();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return singleid;
	}

	/**
	 * Back first closes the profile drawer if it is open, re-enabling the last page's grid, and
	 * only closes the screen when the drawer is shut. Other keys go to the superclass. An
	 * exception returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			boolean handled = false;
			if (keyCode == KeyEvent.KEYCODE_BACK ) {
				if (exibprofile.isOpened()) {
					pageadapter.gridview.setEnabled(true);
					exibprofile.animateClose();	
				}
				else
				{
					finish();	
				}
				handled = true;
			}
			else
			{
				handled = super.onKeyDown(keyCode, event);
			}
			return handled;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
