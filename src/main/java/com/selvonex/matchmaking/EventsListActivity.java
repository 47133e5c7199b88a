/*
 * Shows the signed-in user's events in a list built from a login response cached in shared
 * preferences. The list is fetched again through the login web call when the cache yields no
 * events or when a reload is requested. A login-coded reply goes through parseJsonResponse to
 * parseRefreshJsonResponse, which saves the raw JSON and restarts this activity so that onCreate
 * rebuilds the list from the new cache. Tapping a row records its position as the chosen event,
 * copies that event's settings into static fields and opens the appointments screen. Each row can
 * also open a map, located by geocoding, or a calendar editor for a reminder.
 */
package com.selvonex.matchmaking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonex.matchmaking.gson.EventDetailsGsonParser;
import com.selvonex.matchmaking.gson.LoginGsonParser;
import com.selvonex.network.HttpPostDataRequest;
import com.daltaza.classes.Constants;
import com.daltaza.classes.EventDetails;
import com.daltaza.classes.EventParserClass;
import com.squareup.picasso.Picasso;
import com.selvonex.network.WebserviceUrls;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class EventsListActivity extends BaseActivity {
	/**
	 * Set from the tapped event's type; being static, it outlives this activity instance.
	 */
	public static String selectedEventType ="";
	/**
	 * Written only by getFromLocation; the map click handler treats a 0 in either one as "no
	 * position found".
	 */
	private double latitude, longitude;
	
	TextView txtheader;
	Button btnrefresh,btnlogout;
	SharedPreferences credentialspref,eventcheckinpref,eventsresppref,exhibhitorpref,acesspref;
	ListView listevents;
	/**
	 * Reassigned with fresh parser output in onCreate and parseJsonResponse; the adapter reads
	 * this field on every call, so reassigning it is enough for the next redraw.
	 */
	ArrayList<EventDetails>eventslist=new ArrayList<EventDetails>();
	EventParserClass eventparser= new EventParserClass();
	ListAdapter adapter=new ListAdapter();
	LayoutInflater inflater;
	ProgressDialog maindialog ;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.events_list_new_layout);
			inflater= getLayoutInflater();
			maindialog=new ProgressDialog(this,R.style.CustomDialog);
			// Mode 0 is Context.MODE_PRIVATE.
			eventcheckinpref=getSharedPreferences("eventpref", 0);
			credentialspref=getSharedPreferences("credentialspref", 0);
			acesspref=getSharedPreferences("accespref", 0);
			eventsresppref =getSharedPreferences("eventslistpref", 0);
			exhibhitorpref = getSharedPreferences("exhibhitorspref", 0);
			// The state lookup used by getView to build location text is filled only while it is
			// still empty.
			if(states.isEmpty()){
				loadStateCodes();
			}
			
			btnrefresh=(Button) findViewById(R.id.btnrefresh);
			btnrefresh.setVisibility(View.VISIBLE);
			btnlogout=(Button) findViewById(R.id.btnlogout);
			txtheader=(TextView) findViewById(R.id.txttitle);
			txtheader.setText("Events");
			listevents=(ListView) findViewById(R.id.listevents);
			
			// When true, the list is fetched from the network even if cached events exist;
			// parseRefreshJsonResponse restarts with false so the new instance uses the cache it
			// just saved.
			boolean reload=getIntent().getBooleanExtra("parse3", false);
			
			String response=eventsresppref.getString("eventsliststring", "");
			eventslist=eventparser.EventDetails(response, "");
						
			// The cache is used only when no reload is asked for and both the stored string and
			// the parsed list are non-empty; otherwise the login call is made again to get the
			// events.
			if(!reload && !eventslist.isEmpty() && !response.isEmpty()){
				listevents.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}else{
				
				String username = credentialspref.getString("username", "");
				String password = credentialspref.getString("password", "");
				// Trimmed credentials are query-encoded, and isMM=TRUE is sent; the reply carries
				// userProfile and MMeventDetails, which are read in the parse methods below.
				String url=WebserviceUrls.BASE_URL + "MMUserLogin?userName="+encodeQuery(username.trim())+"&passWord="+encodeQuery(password.trim())+"&isMM="+"TRUE";
				// Tagged with LOGIN_REQUEST_CODE, which parseJsonResponse routes to
				// parseRefreshJsonResponse.
				postMethodRequest= new HttpPostDataRequest(url, "", this,"Loading Events...",WebserviceUrls.LOGIN_REQUEST_CODE);
				postMethodRequest.execute();
			}
			
			
				
			// Refresh repeats the same login request, so the list is rebuilt from a new response
			// rather than the cache.
			btnrefresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String username = credentialspref.getString("username", "");
					String password = credentialspref.getString("password", "");
					String url=WebserviceUrls.BASE_URL + "MMUserLogin?userName="+encodeQuery(username.trim())+"&passWord="+encodeQuery(password.trim())+"&isMM="+"TRUE";
					postMethodRequest= new HttpPostDataRequest(url, "", EventsListActivity.this,"Loading Events...",WebserviceUrls.LOGIN_REQUEST_CODE);
					postMethodRequest.execute();
				}
			});
		
		
			btnlogout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the logged-in flag is cleared; the stored username and password stay in
					// place.
					credentialspref.edit().putBoolean("loginboolean", false).commit();
					startActivity(new Intent(EventsListActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					finish();
				}
			});
			listevents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					try {

						// getView compares this index with each row position to show the check-in
						// icon, so it is tied to the order of the current list.
						SharedPreferences.Editor edit=eventcheckinpref.edit();
						edit.putInt("eventnumber", position);
						edit.commit();
						
						// Empties the cached exhibitor string before the chosen event's screen
						// opens.
						exhibhitorpref.edit().putString("exhibhitorstring", "").commit();
						Intent i=new Intent(EventsListActivity.this,AppointsListActivity.class);
						//parsing Single event to the Appoints list activity
						i.putExtra("parse", eventslist.get(position));
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						
						
						// startActivity returns before the next activity is created, so these
						// static values are in place by the time it starts.
						selectedEventType = eventslist.get(position).getEventType();
						Constants.ALIAS_ATTENDEE_NAME = eventslist.get(position).getAttendeeAliasName();
						Constants.ALIAS_EXHIBITOR_NAME = eventslist.get(position).getExhibitorAliasName();
						Constants.ISPRIVATEATTENDEE = eventslist.get(position).isIsprivateAttendee();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the same login URL with an OAuth Authorization header and blocks until the whole body
	 * is read, so it must run off the main thread; any failure returns "".
	 */
	@Override
	public String postLoginRequest(String username, String password,String Auth) { 

		String resp="";
		try {
			HttpClient client =new DefaultHttpClient();
			HttpPost post=new HttpPost(WebserviceUrls.BASE_URL + "MMUserLogin?userName="+encodeQuery(username.trim())+"&passWord="+encodeQuery(password.trim())+"&isMM="+"TRUE");
			post.addHeader("Authorization", "OAuth "+Auth);
			HttpResponse response=client.execute(post);
			InputStream is=response.getEntity().getContent();
			// IOUtils.toString without a charset decodes with the platform default.
			resp=IOUtils.toString(is);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		 return resp;
	}

	
	@Override
	public void parseJsonResponse(String response,int requestcode) {
		try{
			if(requestcode==WebserviceUrls.LOGIN_REQUEST_CODE){
				parseRefreshJsonResponse(response);
			}else{
				Log.i("-------------Event List Response-------------",":"+response);
				LoginGsonParser objLoginGsonParser = gson.fromJson(response, LoginGsonParser.class);
				// A null error field marks success; here only a Java null counts, not the text
				// "null".
				String loginstring = objLoginGsonParser.userProfile.get(0).error;
				
				if (loginstring == null){

					BaseActivity.InsertUserInDB(response);					
					// The raw response is cached so that the next onCreate can build the list
					// without a network call.
					eventsresppref.edit().putString("eventsliststring", response).commit();
				eventslist.clear();
				eventslist = eventparser.EventDetails(response, "");
					
				// With no events, the dialog's OK button leads to the profile screen instead of an
				// empty list.
				if (eventslist.isEmpty()) {
					alertDialogNoEvents("You are not register with any event please contact event admin.");
				} else {	
					listevents.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}else{
				alertDialogAlert("Loading Evenets Failed...");
			}
		}	
	}catch(Exception e) {
		e.printStackTrace();
		alertDialogAlert("Server Error");
	}
	}
	
	/**
	 * Handles the login reply: on success it saves the user and the raw JSON, then restarts this
	 * activity to show the events, or shows the no-events dialog when MMeventDetails is empty. A
	 * missing MMeventDetails or userProfile throws and ends in "Server Error".
	 */
	public void parseRefreshJsonResponse(String response) {
		try{
			Log.i("--------------Date Refresh Response---------",":"+response);
			LoginGsonParser objLoginGsonParser = gson.fromJson(response, LoginGsonParser.class);
		    ArrayList<EventDetailsGsonParser> events=objLoginGsonParser.MMeventDetails;
		    String loginstring = objLoginGsonParser.userProfile.get(0).error;
			// Accepts both a JSON null and the literal text "null" as "no error".
			if (loginstring == null|| loginstring.equalsIgnoreCase("null")){	
			
			BaseActivity.InsertUserInDB(response);
			eventsresppref.edit().putString("eventsliststring", response).commit();	
			if(events.size()==0){
				alertDialogNoEvents("You are not register with any event please contact event admin.");
			}
			else{
				// Restarting with parse3 false makes the new instance take the cached branch in
				// onCreate, reading the string saved just above.
				Intent intent = new Intent(this, EventsListActivity.class);
				intent.putExtra("parse3", false);	
				startActivity(intent);
				finish();
			}
			
		} else {
			alertDialogAlert("Loading Evenets Failed...");
		}
		}catch(Exception e) {
			e.printStackTrace();
			alertDialogAlert("Server Error");
		}
	}
	
	
	/**
	 * Shows a message whose OK button opens the profile screen and finishes this activity. A
	 * message containing "No Address to Display", sent by the map handler, only closes the dialog
	 * so the list stays open.
	 */
	private void alertDialogAlert(final String message) {
		final AlertDialog.Builder dialogBuilder;
		// The themed builder is used only on API level 14 and above.
		if (Build.VERSION.SDK_INT >= 14) {
			dialogBuilder = new AlertDialog.Builder(this, R.style.CustomForDialog);
		} else {
			dialogBuilder = new AlertDialog.Builder(this);
		}
		dialogBuilder.setMessage(message);
		dialogBuilder.setTitle("Alert");
		dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(message!=null&&message.contains("No Address to Display")){
							dialogBuilder.create().dismiss();
						}else{
							startActivity(new Intent(EventsListActivity.this, ProfileActivity.class));
							finish();
						}

					}
				});
		dialogBuilder.setCancelable(true);
		dialogBuilder.create().show();
	}
	
	/**
	 * Reports that there are no events; OK clears the inherited eventclass field and opens the
	 * profile screen. Failures while building the dialog are only logged.
	 */
	private void alertDialogNoEvents(String message) {
		try {
		AlertDialog.Builder dialogBuilder;
		if (Build.VERSION.SDK_INT >= 14) {
			dialogBuilder = new AlertDialog.Builder(this, R.style.CustomForDialog);
		} else {
			dialogBuilder = new AlertDialog.Builder(this);
		}
		dialogBuilder.setMessage(message);
		dialogBuilder.setTitle("Alert");
		dialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						eventclass = null;
						startActivity(new Intent(EventsListActivity.this, ProfileActivity.class));
						finish();

					}
				});
		dialogBuilder.setCancelable(true);
		dialogBuilder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
}


	/**
	 * Reads the outer eventslist directly, so row count and content follow whichever list that
	 * field currently holds; every row id is 0, so ids carry no meaning.
	 */
	private class ListAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return eventslist.size();
		}
		@Override
		public Object getItem(int position) {
			return eventslist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = null;
			try {
				// A new row is inflated on every call and convertView is not reused; a failure
				// here returns null for the row.
				v = inflater.inflate(R.layout.event_list_row, null);

				ImageView image_check_in = (ImageView) v.findViewById(R.id.image_eye);
				ImageView image_logo = (ImageView) v.findViewById(R.id.imageevent);
				TextView txt_event_name = (TextView) v.findViewById(R.id.txteventname);
				TextView txt_start_date = (TextView) v.findViewById(R.id.txteventdate);
				TextView txt_user_role = (TextView) v.findViewById(R.id.txtuserrole);
				TextView txt_event_type = (TextView) v.findViewById(R.id.txteventtype);
				TextView txteventlocation=(TextView)v.findViewById(R.id.txteventlocation);
				LinearLayout layoutlocation=(LinearLayout) v.findViewById(R.id.layoutloacation);
				LinearLayout layoutremainder=(LinearLayout) v.findViewById(R.id.layoutremainder);
				
				txt_event_name.setText(eventslist.get(position).getEventName());
				// The date is set only when the event has at least one day; the first day's value
				// is passed through changeDateFormat.
				if(eventslist.get(position).getEventDaysList().size() > 0){
				String dateformatter = changeDateFormat(eventslist.get(position).getEventDaysList().get(0).eventday);
				txt_start_date.setText(dateformatter);
				}
				
				// Role "mbe", in any letter case, shows the attendee alias; every other role,
				// including a missing one, shows the exhibitor alias.
				if(NullChecker(eventslist.get(position).getUserRole()).equalsIgnoreCase("mbe")){
					txt_user_role.setText("Role:  "+eventslist.get(position).getAttendeeAliasName());
				}else{
					txt_user_role.setText("Role:  "+eventslist.get(position).getExhibitorAliasName());
				}
				String eventtype = NullChecker(eventslist.get(position).getEventType());
				// Any other type leaves the type text as the layout defines it.
				if(eventtype.equalsIgnoreCase("open")){
					txt_event_type.setText("Type:  Open");
				}else if(eventtype.equalsIgnoreCase("semiopen")){
					txt_event_type.setText("Type:  Semi Open");
				}else if(eventtype.equalsIgnoreCase("closed")){
					txt_event_type.setText("Type:  Closed");
				}

				
				// Order of choice: location text containing "null" gives "Location"; non-empty
				// text is shown as is; otherwise city and state are joined. For example, city
				// "Austin" and a state code that the states map turns into "Texas" give
				// "Austin,Texas".
				String event_location = NullChecker(eventslist.get(position).getEventLocation());
				if(event_location != null && event_location.contains("null")){
					txteventlocation.setText("Location");
				}
				else if(!event_location.isEmpty()){
					txteventlocation.setText(event_location);
				}else{
					if(states.containsKey( eventslist.get(position).getEventState())){
						String city  = eventslist.get(position).getEventCity();
						String state = eventslist.get(position).getEventState();
						if((city!= null && state != null) && (city!= null && !city.equals("null")) && (state != null && !state.equals("null"))){
							txteventlocation.setText(eventslist.get(position).getEventCity()+","+states.get(eventslist.get(position).getEventState()));
						}else{
							txteventlocation.setText("Location");
						}
					}else{
						String city1  = eventslist.get(position).getEventCity();
						String state1 = eventslist.get(position).getEventState();
						if((city1!= null && state1 != null) && (city1!= null && !city1.equals("null")) && (state1 != null && !state1.equals("null"))){
							txteventlocation.setText(eventslist.get(position).getEventCity()+","+eventslist.get(position).getEventState());
						}else{
							txteventlocation.setText("Location");
						}
					}
				}
				
				
				// The default -1 matches no row, so no icon shows until an event has been tapped.
				if(eventcheckinpref.getInt("eventnumber", -1)==position){
					image_check_in.setVisibility(View.VISIBLE);	
				}else{
					image_check_in.setVisibility(View.GONE);
				}
			
				// an empty logo path makes Picasso throw, so it loads as null and shows no_logo
				Picasso.with(v.getContext()).load(NullChecker(eventslist.get(position).getEventLogo()).isEmpty() ? null : eventslist.get(position).getEventLogo())
				.placeholder(R.drawable.no_logo).error(R.drawable.no_logo).into(image_logo);
				
				
				// Tries to geocode the event's address and opens a map app at the point found, or
				// at a text search when nothing is found.
				layoutlocation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							EventDetails eventclass = eventslist.get(position);
							// Each non-empty part adds its own separator; for example, addr1 "1
							// Main St", city "Austin" and country "USA" give "1 Main
							// St,Austin,\nUSA.".
							StringBuffer sb = new StringBuffer();
							
							if(!NullChecker(eventclass.getEventAddr1()).equalsIgnoreCase("")){
								sb.append(eventclass.getEventAddr1()+",");
							}
							if(!NullChecker(eventclass.getEventAddr2()).equalsIgnoreCase("")){
								sb.append(eventclass.getEventAddr2()+",\n");
							}
							if(!NullChecker(eventclass.getEventCity()).equalsIgnoreCase("")){
								sb.append(eventclass.getEventCity()+",\n");
							}
							if(!NullChecker(eventclass.getEventState()).equalsIgnoreCase("")){
								sb.append(eventclass.getEventState()+",\n");
							}
							if(!NullChecker(eventclass.getEventCountry()).equalsIgnoreCase("")){
								sb.append(eventclass.getEventCountry()+".");

							}
							String fullAddress = sb.toString();
							
							if(fullAddress.isEmpty()){
								// The "No Address to Display" text makes alertDialogAlert only
								// close instead of leaving the screen.
								alertDialogAlert("No Address to Display \nCannot Open Map!");
							}else{
								// forget coordinates of a previously opened event
								latitude = 0;
								longitude = 0;
								getFromLocation(fullAddress);
								// full address not found: retry with the first part of the event location
								if (latitude == 0 || longitude == 0) {
									// The location text is split on ";" or "," and its first piece
									// is kept; for example, "Hall A; Center" gives "Hall A", which
									// is next tried as "Hall A,\nAustin,\nUSA." and then alone.
									String[] locs =NullChecker(eventslist.get(position).getEventLocation()).replace(";", ",").split(",");
									StringBuffer stringBuffObj = new StringBuffer();
									if(locs != null && locs.length > 0){
										stringBuffObj.append(locs[0]);
									}
									if (stringBuffObj != null &&!stringBuffObj.toString().equals("")) {
										StringBuffer sb1 = new StringBuffer();
										if (!NullChecker(eventclass.getEventCity()).equalsIgnoreCase("")) {
											sb1.append(eventclass.getEventCity()+ ",\n");
										}
										if (!NullChecker(eventclass.getEventState()).equalsIgnoreCase("")) {
											sb1.append(eventclass.getEventState()+ ",\n");
										}
										if (!NullChecker(eventclass.getEventCountry()).equalsIgnoreCase("")) {
											sb1.append(eventclass.getEventCountry() + ".");
										}
										if (sb1 != null) {
											getFromLocation(stringBuffObj.toString()+ ",\n" + sb1.toString());
										}
									}
									// Third and last attempt: the first location piece on its own.
									if ((latitude == 0 || longitude == 0) && ( stringBuffObj != null && !(stringBuffObj.toString().equals("")))) {
										getFromLocation(stringBuffObj.toString());
									}
								}
								// A position is used only if not both coordinates are 0; for
								// example, 30.2 and -97.7 give "geo:0,0?q=30.2, -97.7".
								Intent i = new Intent(android.content.Intent.ACTION_VIEW);
								// no coordinates found: the map searches the address itself
								i.setData(Uri.parse("geo:0,0?q="+ (latitude == 0 && longitude == 0 ? Uri.encode(fullAddress) : latitude + ", " + longitude)));
								startActivity(i);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				
				// Opens the calendar editor prefilled for this row's event.
				layoutremainder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FollowReminder(position);
					}
				});
		}catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}
		
		}
	
	/**
	 * Every occurrence of the text "null" is removed, Geocoder is asked for up to 5 matches and
	 * the first one is kept. With no match the fields keep their earlier values, which the map
	 * handler has set to 0; an exception sets both to 0.
	 */
	private void getFromLocation(String address) {
		try {
			address = address.replace("null", "");

			Geocoder geocoder = new Geocoder(this, Locale.getDefault());

			List<Address> addresses = null;
			try {
				addresses = geocoder.getFromLocationName(address, 5);
				if (addresses.size() > 0) {
					Address location = addresses.get(0);
					latitude = location.getLatitude();
					longitude = location.getLongitude();

					Log.i("---------------Latitude-------", ":" + latitude);
					Log.i("---------------Longitude-------", ":" + longitude);
				}
			} catch (Exception e1) {
				latitude = 0;
				longitude = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	
	/**
	 * Left empty; onCreate sets the layout itself.
	 */
	@Override
	public void setContentLayout(int layout) {
		
	}

	
	
 /**
  * Opens a calendar insert screen through ACTION_EDIT with the event MIME type; start and end are
  * both one second from now, and the alarm is set at 15 minutes. If starting it throws, for
  * example when no app handles it, a toast is shown instead.
  */
 private void FollowReminder(int position){
	 try {
		 Intent intent = new Intent(Intent.ACTION_EDIT);
		 intent.setType("vnd.android.cursor.item/event");
		 intent.putExtra("title", eventslist.get(position).getEventName());
		 intent.putExtra("description", "This is a followUp Reminder, created From Match Leads App...");
		 intent.putExtra("allDay", 0);
		 intent.putExtra("beginTime", System.currentTimeMillis() + 1000L);
		 intent.putExtra("endTime", System.currentTimeMillis() + 1000L);
		 intent.putExtra("eventStatus", 1);
		 intent.putExtra("visibility", 0);
		 intent.putExtra("transparency", 0);
		 intent.putExtra("hasAlarm", 1);
		 intent.putExtra("minutes", 15);
		 startActivity(intent);
 	} catch (Exception e) {
 		Toast.makeText(getApplicationContext(),"Sorry, no compatible calendar found!", Toast.LENGTH_LONG).show();
	}
	 
  }

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows so that the check-in icon matches the stored event number after
		// returning to this screen.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Back closes the shared database if it is open, empties the exhibitor cache, sends the user
	 * to the home screen and finishes; it returns true so the default back handling does not also
	 * run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if(SplashActivity.db != null&&SplashActivity.db.isOpen()){
					SplashActivity.db.close();
				}
				exhibhitorpref.edit().putString("exhibhitorstring", "").commit();
				
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				  intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 startActivity(intent);
				 finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	}
