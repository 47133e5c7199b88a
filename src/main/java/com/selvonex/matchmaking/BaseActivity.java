/*
 * Gives every screen the same frame and shared helpers. onCreate opens four preference files,
 * fills the static state table once per process, inflates main_tab_layout and binds its header,
 * tab buttons and search drawer; subclasses then add their own layout into linearview through
 * setContentLayout. Tab clicks all go through onTabClick, which passes the static eventclass along
 * as the "parse" extra, and back clicks call finish. The statics are shared by all screens and
 * last as long as the process. The other helpers parse and format dates, encode query values,
 * renew the access token and store the logged-in user.
 */
package com.selvonex.matchmaking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltaza.classes.AppointmentParser;
import com.daltaza.classes.AttendeeClass;
import com.daltaza.classes.AttendeeParser;
import com.daltaza.classes.EventDetails;
import com.daltaza.classes.EventParserClass;
import com.daltaza.classes.ExhibitorAppointParser;
import com.daltaza.classes.ExibhitorParser;
import com.daltaza.classes.MultiDirectionSlidingDrawer;
import com.daltaza.classes.UserClass;
import com.daltaza.classes.UserParserClass;
import com.google.gson.Gson;
import com.selvonex.network.HttpGetMethodRequest;
import com.selvonex.network.HttpPostDataRequest;
import com.selvonex.network.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Base of every screen: the shared frame (header, tab bar and search drawer of main_tab_layout),
 * the preference files, the parsers, and the state and helpers the screens share.
 */
public abstract class BaseActivity extends MainActivity {

	public static Gson gson = new Gson();
	/**
	 * Static and shared by every screen, so a screen that sets eventclass or user changes what all
	 * later screens read.
	 */
	public static EventDetails eventclass;
	public static AttendeeClass attendeeclass;
	public static UserClass user;
	public static HashMap<String, String> states = new HashMap<String, String>();
	public static int confirm, pending, reject, cancelled;

	/** How long a token is used before checkAuthTime fetches a new one. */
	private static final long TOKEN_LIFETIME = 30 * 60 * 1000;
	/**
	 * Patterns are tried in order and the first that parses wins, so patterns with a time come
	 * before the day-only ones. Otherwise "yyyy-MM-dd" would match "2015-05-20 10:30 AM" and drop
	 * the time. A 24-hour value such as "2015-05-20 14:30" fails the strict hh patterns and is
	 * matched by HH:mm.
	 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd hh:mm a", "yyyy-MM-dd hh:mma", "yyyy-MM-dd HH:mm",
			"MM/dd/yyyy hh:mm a", "MM/dd/yyyy hh:mma", "MM/dd/yyyy HH:mm", "yyyy-MM-dd", "MM/dd/yyyy" };

	protected LayoutInflater inflater;
	protected ProgressDialog maindialog;
	protected HttpPostDataRequest postMethodRequest;
	protected HttpGetMethodRequest getMethodRequest;
	protected SharedPreferences acesspref, respref, exhibhitorpref, eventsresppref;
	protected String userrole = "";
	protected AppointmentParser appointmentparser = new AppointmentParser();
	protected AttendeeParser attendeeparser = new AttendeeParser();
	protected ExhibitorAppointParser exibappointsparser = new ExhibitorAppointParser();
	protected ExibhitorParser exibhitoparser = new ExibhitorParser();

	protected LinearLayout linearview;
	protected TextView txttitle;
	protected Button btnmainback, btnrefresh, btnexibdetails, btneventslist, btnappoints, btnsearch, btnEvents, btnsettings;
	protected FrameLayout framemainback, frame_layout_appoints, frame_layout_search, frame_layout_settings, frame_layout_events;
	protected ImageView imageView_app_icon, imageprofile;
	protected MultiDirectionSlidingDrawer searchindustry;
	protected EditText edtfiltercompany, edtfilternaics;
	protected ListView listviewindustry;

	public abstract void setContentLayout(int layout);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = getLayoutInflater();
		maindialog = new ProgressDialog(this, R.style.CustomDialog);
		// Mode 0 is MODE_PRIVATE. Every screen opens the same names and so the same files, so a
		// value one screen writes is seen by the others.
		acesspref = getSharedPreferences("accespref", 0);
		respref = getSharedPreferences("responsepref", 0);
		exhibhitorpref = getSharedPreferences("exhibhitorspref", 0);
		eventsresppref = getSharedPreferences("eventslistpref", 0);
		// The table is static, so the first screen created fills it and later screens reuse it.
		if (states.isEmpty()) {
			loadStateCodes();
		}
		// The frame is set before the lookups below; a subclass adds its own layout into
		// linearview after this returns, as ProfileActivity does.
		setContentView(R.layout.main_tab_layout);
		linearview = (LinearLayout) findViewById(R.id.linearview);
		txttitle = (TextView) findViewById(R.id.txttitle);
		btnmainback = (Button) findViewById(R.id.btnmainback);
		framemainback = (FrameLayout) findViewById(R.id.framemainback);
		btnrefresh = (Button) findViewById(R.id.btnrefresh);
		imageView_app_icon = (ImageView) findViewById(R.id.app_icon);
		btnexibdetails = (Button) findViewById(R.id.btnexbabout);
		btneventslist = (Button) findViewById(R.id.btnlistevents);
		frame_layout_appoints = (FrameLayout) findViewById(R.id.frame_layout_appoints);
		btnappoints = (Button) findViewById(R.id.btnappoints);
		frame_layout_search = (FrameLayout) findViewById(R.id.frame_layout_search);
		btnsearch = (Button) findViewById(R.id.btnsearch);
		frame_layout_settings = (FrameLayout) findViewById(R.id.frame_layout_settings);
		btnsettings = (Button) findViewById(R.id.btnsettings);
		frame_layout_events = (FrameLayout) findViewById(R.id.frame_layout_events);
		btnEvents = (Button) findViewById(R.id.btnevents);
		searchindustry = (MultiDirectionSlidingDrawer) findViewById(R.id.searchdrawerindustry);
		edtfiltercompany = (EditText) findViewById(R.id.edtfiltercompany);
		edtfilternaics = (EditText) findViewById(R.id.edtfilternaics);
		listviewindustry = (ListView) findViewById(R.id.listindustry);

		// The header's back button closes only this screen, so the screen under it shows again.
		View.OnClickListener back = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		};
		btnmainback.setOnClickListener(back);
		framemainback.setOnClickListener(back);
		View.OnClickListener tabs = new View.OnClickListener() {
			public void onClick(View v) {
				onTabClick(v.getId());
			}
		};
		// Every tab shares one listener, and onTabClick tells them apart by view id.
		for (View v : new View[] { btneventslist, btnappoints, frame_layout_appoints, btnsearch, frame_layout_search,
				btnsettings, frame_layout_settings, btnEvents, frame_layout_events }) {
			v.setOnClickListener(tabs);
		}
	}

	/**
	 * The role is read only by click handlers. It is taken here, not in onCreate, because
	 * AppointsListActivity sets eventclass after this onCreate has run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (eventclass != null) {
			// NullChecker turns a missing role into "", so the role test in onTabClick always gets
			// a non-null string.
			userrole = NullChecker(eventclass.getUserRole()).toLowerCase();
		}
	}

	/**
	 * Settings and the events list open without an event. Every other tab needs eventclass,
	 * otherwise an alert is shown and nothing starts, which is why the null check sits between
	 * those two cases and the rest.
	 */
	private void onTabClick(int id) {
		Class<?> target;
		if (id == R.id.btnsettings || id == R.id.frame_layout_settings) {
			target = ProfileActivity.class;
		} else if (id == R.id.btnlistevents) {
			target = EventsListActivity.class;
		} else if (eventclass == null) {
			showAlert("Please register with Event");
			return;
		} else if (id == R.id.btnappoints || id == R.id.frame_layout_appoints) {
			target = AppointsListActivity.class;
		} else if (id == R.id.btnsearch || id == R.id.frame_layout_search) {
			btnsearch.setBackgroundResource(R.drawable.searchred);
			// The role "mbe", in any letter case, opens SearchActivity; any other role, an empty
			// one included, opens SearchAttendee.
			target = userrole.equalsIgnoreCase("mbe") ? SearchActivity.class : SearchAttendee.class;
		} else {
			// The remaining ids, btnevents and frame_layout_events, open the event details.
			target = EventDetailsActivity.class;
		}
		Intent i = new Intent(this, target);
		i.putExtra("parse", eventclass);
		// If the target is already in the task, the screens above it are closed, so repeated tab
		// taps do not stack new copies on top.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	protected void showAlert(String message) {
		AlertDialog.Builder builder;
		// The themed Builder constructor exists only from API 14; older devices get the default
		// style.
		if (Build.VERSION.SDK_INT >= 14)
			builder = new AlertDialog.Builder(this, R.style.CustomForDialog);
		else
			builder = new AlertDialog.Builder(this);
		builder.setTitle("Alert");
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.create().show();
	}

	/** null and the text "null" give ""; anything else comes back unchanged. */
	public static String NullChecker(String s) {
		// The test ignores case, so "NULL" and "Null" also become "", while text that only
		// contains null, such as "nullable", is kept.
		if (s == null || s.equalsIgnoreCase("null")) {
			return "";
		}
		return s;
	}

	/** Percent-encodes a query value as UTF-8, a space as %20, so reserved characters such as & + # stay in the value. */
	public static String encodeQuery(String value) {
		try {
			// URLEncoder writes a space as +, and the replace turns it into %20. A literal + in
			// the value is already %2B by then, so only spaces change: "A&B Co" becomes
			// "A%26B%20Co".
			return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}

	/** Reads "day time" (12- or 24-hour) or a day alone; text after it is ignored. null if none parses. */
	public static Date ConvertStringtoDate(String dateTime) {
		if (dateTime == null) {
			return null;
		}
		String s = dateTime.trim();
		for (String pattern : DATE_PATTERNS) {
			// SimpleDateFormat holds state while it parses, so making a new one for each pattern
			// keeps concurrent callers of this static method apart.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			// Strict parsing rejects out-of-range fields such as month 13, so the next pattern is
			// tried instead of the date rolling over.
			format.setLenient(false);
			// Parsing with a ParsePosition returns null instead of throwing, and it stops at the
			// end of the match, which is why trailing text is ignored.
			Date d = format.parse(s, new ParsePosition(0));
			if (d != null) {
				return d;
			}
		}
		return null;
	}

	/** A day such as 2015-05-20 as "May 20, 2015"; text that does not parse comes back as it is. */
	public static String changeDateFormat(String day) {
		Date d = ConvertStringtoDate(day);
		if (d == null) {
			return NullChecker(day);
		}
		// A value with a time, such as "05/20/2015 10:30 AM", also comes out as "May 20, 2015";
		// the time is dropped.
		return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(d);
	}

	public static boolean isPastTime(String dateTime) {
		Date d = ConvertStringtoDate(dateTime);
		// Null or text that does not parse gives false.
		return d != null && d.before(new Date());
	}

	/** True only for a day before today. */
	public static boolean isPastDay(String day) {
		Date d = ConvertStringtoDate(day);
		if (d == null) {
			return false;
		}
		Calendar today = Calendar.getInstance();
		// Today is cut back to local midnight, so any time earlier today does not count as past,
		// while yesterday at 23:59 does.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return d.before(today.getTime());
	}

	/** Fetches a new token when none is stored or the stored one is older than TOKEN_LIFETIME. */
	public static synchronized void checkAuthTime(SharedPreferences acesspref) {
		try {
			String token = acesspref.getString("AccessToken", "");
			long time = acesspref.getLong("TokenTime", 0);
			// Example: a token stored 31 minutes ago is older than the 30-minute lifetime and is
			// renewed; a stored time of 0 from a missing value also forces renewal.
			if (token.isEmpty() || System.currentTimeMillis() - time > TOKEN_LIFETIME) {
				String newtoken = SplashActivity.AuthPost();
				// An empty answer leaves the old token and time in place, so the next call tries
				// again.
				if (!newtoken.isEmpty()) {
					// The token and its time are written together in one commit, so the stored age
					// always belongs to the stored token.
					acesspref.edit().putString("AccessToken", newtoken).putLong("TokenTime", System.currentTimeMillis()).commit();
				}
			}
		} catch (Exception e) {
			// Failures are only printed; the caller gets no signal and goes on with whatever token
			// is stored.
			e.printStackTrace();
		}
	}

	/** Stores the user of a login answer as the only row of the user table. */
	static void InsertUserInDB(String response) {
		try {
			// The parsed user becomes the shared static user before the database write, so screens
			// see it even if storing fails.
			user = new UserParserClass().UserDataFunction(response);
			SplashActivity.db.open();
			// The user row is deleted before the insert, so the table holds only this login's user
			// and GetUser reads it back.
			SplashActivity.db.deleteUser();
			SplashActivity.db.InsertAndUpdateUser(user, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ArrayList<EventDetails> GetEventList(String events, String appointments) {
		ArrayList<EventDetails> list = new EventParserClass().EventDetails(events, appointments);
		// A null result from the parser becomes an empty list, so callers can loop without a
		// check.
		return list == null ? new ArrayList<EventDetails>() : list;
	}

	/** US postal codes to state names. */
	void loadStateCodes() {
		String[] codes = { "AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California",
				"CO", "Colorado", "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia", "FL", "Florida",
				"GA", "Georgia", "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois", "IN", "Indiana", "IA", "Iowa",
				"KS", "Kansas", "KY", "Kentucky", "LA", "Louisiana", "ME", "Maine", "MD", "Maryland",
				"MA", "Massachusetts", "MI", "Michigan", "MN", "Minnesota", "MS", "Mississippi", "MO", "Missouri",
				"MT", "Montana", "NE", "Nebraska", "NV", "Nevada", "NH", "New Hampshire", "NJ", "New Jersey",
				"NM", "New Mexico", "NY", "New York", "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio",
				"OK", "Oklahoma", "OR", "Oregon", "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina",
				"SD", "South Dakota", "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont",
				"VA", "Virginia", "WA", "Washington", "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming" };
		// The array alternates code and name, so the loop steps by two: index 0 "AL" maps to index
		// 1 "Alabama".
		for (int i = 0; i < codes.length; i += 2) {
			states.put(codes[i], codes[i + 1]);
		}
	}
}
