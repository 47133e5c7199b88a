/*
 * Shows one event's appointments for the signed-in user as an expandable list grouped by slot
 * status, and lets the user change a slot's status. onCreate posts the list request through
 * HttpPostDataRequest. parseJsonResponse stores the reply in preferences, LoadDataFunction reads
 * it back, and AppointMentsSetup splits it into confirmed, pending, rejected, cancelled, missed
 * and blocked groups in expandlistarray before choosing the attendee or exhibitor adapter by role.
 * A row button sets status and opens editTextAlertDialog, which records the row position and posts
 * the status request. Its reply, also handled in parseJsonResponse, moves that row to its new
 * group and reattaches the adapter, so expandlistarray, status, group_position and child_position
 * must stay consistent across these steps.
 */
package com.selvonex.matchmaking;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonex.matchmaking.gson.LoginGsonParser;
import com.selvonex.matchmaking.surveyquestions.SurveyQuestionsNestedActivity;
import com.selvonex.network.HttpPostDataRequest;
import com.selvonex.network.WebServiceInf;
import com.daltaza.classes.AppointmentClass;
import com.daltaza.classes.Constants;
import com.daltaza.classes.CorporateProfileSettings;
import com.daltaza.classes.EventDetails;
import com.daltaza.classes.ExpandlistClass;
import com.daltaza.classes.MBEProfileSettings;
import com.daltaza.classes.MultiDirectionSlidingDrawer;
import com.squareup.picasso.Picasso;
import com.selvonex.network.WebserviceUrls;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity listing the user's appointments for one event, grouped by slot status in an expandable
 * list. The list is fetched from the server (UPDATE_SERVICE_REQUEST_CODE) and status changes are posted back
 * (APPOINTMENT_RESCHEDULE_URL_REQUEST_CODE), after which the row is moved between groups locally instead of refetching.
 */
public class AppointsListActivity extends BaseActivity implements WebServiceInf {

	TextView txteventname, txtsurveyquestion;
	/**
	 * Groups in display order: 0 confirmed, 1 pending, 2 rejected, 3 cancelled, 4 missed, and 5
	 * blocked. Blocked is removed before any adapter is set, so adapters see indices 0 to 4. Each
	 * element keeps its own child list and a separate child count, and the count must be reset to
	 * the list size after every move because the group header shows the stored count.
	 */
	private ArrayList<ExpandlistClass> expandlistarray = new ArrayList<ExpandlistClass>();
	private ExpandableListView expndlist;
	/**
	 * Filled in onCreate from the event and the stored user. event_type and userRole are
	 * lowercased there. userRole decides which adapter is used, and userid is compared with each
	 * pending slot's schedule owner.
	 */
	private String eventid = "", event_type = "", useremail = "", userid = "", userRole = "";

	// for accept/ reject query
	private String eventScheduleId, dateInterval, timeInterval, status, comment_text;
	/**
	 * Group and row of the appointment whose status request is in flight. They are set when the
	 * dialog's Yes is pressed and read by both response handlers to find the row to move, so they
	 * index expandlistarray as it stood when the dialog was confirmed.
	 */
	int child_position, group_position;
	/**
	 * Static, so its contents outlive this activity instance. AppointMentsSetup rebuilds it as the
	 * confirmed, then pending, then blocked slots. A reject, cancel or missed response removes
	 * every entry whose start time equals the changed row's start time. An accept response adds
	 * nothing here.
	 */
	public static ArrayList<AppointmentClass> Acceptpendingappoints = new ArrayList<AppointmentClass>();
	ImageView imgslide;
	MultiDirectionSlidingDrawer slidedrawer;
	/**
	 * Taken from the event when it is present. The adapters read them to decide whether the name,
	 * location and table number fields are hidden.
	 */
	private MBEProfileSettings mbeProfileSettings;
	private CorporateProfileSettings corporateProfileSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentLayout(R.layout.appoints_list_layout);
			// The event arrives as a serializable extra under "parse". The refresh button forwards
			// the same extra, so a restart shows the same event.
			eventclass = (EventDetails) getIntent().getSerializableExtra(
					"parse");
			if (eventclass != null) { 
				mbeProfileSettings = eventclass.getMbeProfileSettings();
				corporateProfileSettings = eventclass
						.getCorporateProfileSettings();
			}
			// The aliases and the private-attendee flag go into static Constants fields, so they
			// stay set after this activity finishes.
			Constants.ALIAS_ATTENDEE_NAME = eventclass.getAttendeeAliasName();
			Constants.ALIAS_EXHIBITOR_NAME = eventclass
					.getExhibitorAliasName();

			Constants.ISPRIVATEATTENDEE = eventclass.isIsprivateAttendee();

			btnrefresh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Refresh restarts this activity with the same event and finishes the current
					// one, so the whole load in onCreate runs again rather than updating the list
					// in place.
					Intent i = new Intent(AppointsListActivity.this,
							AppointsListActivity.class);
					i.putExtra("parse", eventclass);
					startActivity(i);
					finish();
				}
			});
			btnmainback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			framemainback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			// The user record comes from the database held by SplashActivity. Its email becomes
			// the exeid parameter of the list request, and its id identifies the user's own
			// pending requests in the button logic.
			useremail = SplashActivity.db.GetUser().getEmail();
			userid = SplashActivity.db.GetUser().getUserid();

			eventid = eventclass.getEventId();
			event_type = eventclass.getEventType().toLowerCase();
			userRole = eventclass.getUserRole().toLowerCase();
			// Role mbe sets the static attendee flag and, once the list arrives, selects
			// AttendeeExpandlistAdapter. Every other role clears the flag and gets
			// ExhibitorsExpandlistAdapter.
			if (userRole.equalsIgnoreCase("mbe")) {
				Constants.ISATTENDEELOGIN = true;
			} else {
				Constants.ISATTENDEELOGIN = false;
			}

			// Loads the appointments for this event and user email. The answer comes back in
			// parseJsonResponse under UPDATE_SERVICE_REQUEST_CODE; postLoginRequest builds the same URL.
			String listlink = WebserviceUrls.BASE_URL
					+ "MMEXUpdatedAppnts?eveid=" + eventid.trim() + "&exeid="
					+ useremail.trim() + "&isMM=TRUE";
			// The request code passed here is the value parseJsonResponse branches on. It is how
			// the list reply is told apart from a status-update reply that shares the same
			// callback.
			postMethodRequest = new HttpPostDataRequest(listlink, "", this,
					"Loading Appointments...",
					WebserviceUrls.UPDATE_SERVICE_REQUEST_CODE);
			postMethodRequest.execute();
		} catch (Exception e) {
			// Any exception during setup, such as a missing event extra, ends in a warning dialog
			// instead of a crash. If the failure comes before the request is built, no list
			// request is sent.
			e.printStackTrace();
			alertDialog("Please try again");
		}
	}

	/**
	 * Converts density-independent units to whole pixels, rounding to the nearest pixel by adding
	 * 0.5 before truncation. For example, 10 dips at density 1.5 gives 15.5, which becomes 15; at
	 * density 2.0 it gives 20.5, which becomes 20. If reading the display metrics throws, the
	 * method returns 0.
	 */
	public int GetPixelsFromDips(float dips) {
		int pixels = 0;
		try {
			final float scale = getResources().getDisplayMetrics().density;
			pixels = (int) (dips * scale + 0.5f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pixels;
	}

	@Override
	public void setContentLayout(int layout) {
		try {
			// The layout is inflated into the shared container owned by the base activity, and the
			// views it needs are looked up through that container.
			View v = inflater.inflate(layout, null);
			linearview.addView(v);
			txttitle.setText("Appointments");
			btnappoints.setBackgroundResource(R.drawable.appointmentred);
			imgslide = (ImageView) linearview.findViewById(R.id.handle);
			expndlist = (ExpandableListView) linearview
					.findViewById(R.id.expandlist);
			txteventname = (TextView) linearview
					.findViewById(R.id.txteventname);
			txtsurveyquestion = (TextView) linearview
					.findViewById(R.id.txtsurveyquestion);

			// The appointments tab button and its frame are disabled because this screen is that
			// tab. The refresh button, hidden by default, is shown only here.
			btnappoints.setEnabled(false);
			frame_layout_appoints.setEnabled(false);

			btnrefresh.setVisibility(View.VISIBLE);
			// The survey link passes the signed-in user's email as both exhid and attid, together
			// with this event's id. The per-row survey buttons instead pass the other party's
			// email as attid.
			txtsurveyquestion.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						user = SplashActivity.db.GetUser();

						Intent surveyQuestions = new Intent(
								AppointsListActivity.this,
								SurveyQuestionsNestedActivity.class);
						surveyQuestions.putExtra("exhid",
								user.getEmail());
						surveyQuestions.putExtra("attid",
								user.getEmail());
						surveyQuestions.putExtra("eveid",
								eventid.trim());
						startActivity(surveyQuestions);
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
	 * Builds the six status groups from the parsed appointments, then installs the adapter. The
	 * open, semiopen and closed branches group identically: each group is filtered by status and
	 * sorted by slot date and start time, except that closed events leave rejected rows in server
	 * order. The method also refreshes Acceptpendingappoints and drops the blocked group before
	 * display.
	 */
	private void AppointMentsSetup(String eventtype,
			ArrayList<AppointmentClass> eventappoints) {
		try {
			// The list is cleared first so that a repeat call rebuilds the groups instead of
			// appending a second set after the first.
			expandlistarray.clear();
			if (eventtype.equalsIgnoreCase("open")) {
				// Each iteration builds exactly one group and appends it, so the group's index in
				// expandlistarray equals i. The status handlers and button switches depend on that
				// mapping.
				for (int i = 0; i < 6; i++) {
					ExpandlistClass expand = new ExpandlistClass();
					if (i == 0) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						// Statuses are matched without regard to case. For example, "Accepted" and
						// "ACCEPTED" both land in group 0. A status outside the six known values
						// is placed in no group and never appears in the list.
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("accepted")) {
								list.add(appoint);
							}
						}
						// Orders rows by the string made of slot date, a space and start time,
						// converted through ConvertStringtoDate, so earlier slots come first. Any
						// exception thrown while sorting leaves the method through the outer catch
						// before an adapter is set.
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Confirmed Appointments");
						// The confirmed, pending, rejected and cancelled sizes are stored in count
						// fields held outside this class. Missed and blocked groups store no such
						// count.
						confirm = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 1) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("pending")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Pending Appointments");
						pending = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 2) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("rejected")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs.getSlotDate()
												+ " " + lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs.getSlotDate()
												+ " " + rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Rejected Appointment");
						reject = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 3) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("cancelled")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Cancelled Appointment");
						cancelled = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 4) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("missed")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Missed Appointment");
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 5) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("Blocked")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Blocked Appointments");
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					}

					expandlistarray.add(expand);
				}
				// The condition holds whenever one of the three branches ran, since each adds six
				// groups. For example, 2 accepted, 1 pending and 1 blocked slot produce 4 entries,
				// in that order.
				if (expandlistarray.size() > 0) {
					Acceptpendingappoints.clear();
					Acceptpendingappoints.addAll(expandlistarray.get(0)
							.getChildName());
					Acceptpendingappoints.addAll(expandlistarray.get(1)
							.getChildName());
					Acceptpendingappoints.addAll(expandlistarray.get(5)
							.getChildName());
				}
			} else if (eventtype.equalsIgnoreCase("semiopen")) {
				// Semiopen events build the same six groups, names and sort order as open events.
				for (int i = 0; i < 6; i++) {
					ExpandlistClass expand = new ExpandlistClass();
					if (i == 0) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("accepted")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Confirmed Appointments");
						confirm = list.size();
						expand.setChildCount(list.size());

						expand.setChildNames(list);
					} else if (i == 1) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("pending")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Pending Appointments");
						pending = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 2) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("rejected")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Rejected Appointment");
						reject = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 3) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("cancelled")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Cancelled Appointment");
						cancelled = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 4) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("missed")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Missed Appointment");
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 5) {
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("Blocked")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Blocked Appointments");
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					}
					expandlistarray.add(expand);
				}
				if (expandlistarray.size() > 0) {
					Acceptpendingappoints.clear();
					Acceptpendingappoints.addAll(expandlistarray.get(0)
							.getChildName());
					Acceptpendingappoints.addAll(expandlistarray.get(1)
							.getChildName());
					Acceptpendingappoints.addAll(expandlistarray.get(5)
							.getChildName());
				}
			} else if (eventtype.equalsIgnoreCase("closed")) {
				// Closed events build the same groups, but the rejected group is not sorted. The
				// parent name set before filtering is set again afterwards with the same value.
				for (int i = 0; i < 6; i++) {
					ExpandlistClass expand = new ExpandlistClass();
					if (i == 0) {
						expand.setParentName("Confirmed Appointments");
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("accepted")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Confirmed Appointments");
						confirm = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 1) {
						expand.setParentName("Pending Appointments");
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("pending")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Pending Appointments");
						pending = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 2) {
						expand.setParentName("Rejected Appointment");
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("rejected")) {
								list.add(appoint);
							}
						}
						// Here the rejected rows keep the order in which they appear in the parsed
						// list.
						expand.setChildNames(list);
						reject = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 3) {
						expand.setParentName("Cancelled Appointment");
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("cancelled")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Cancelled Appointment");
						cancelled = list.size();
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					} else if (i == 4) {
						expand.setParentName("Missed Appointment");
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("missed")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setChildCount(list.size());
						expand.setParentName("Missed Appointment");
						expand.setChildNames(list);
					} else if (i == 5) {
						expand.setParentName("Blocked Appointments");
						ArrayList<AppointmentClass> list = new ArrayList<AppointmentClass>();
						for (AppointmentClass appoint : eventappoints) {
							if (appoint.getSlotStatus().toLowerCase()
									.equalsIgnoreCase("Blocked")) {
								list.add(appoint);
							}
						}
						Collections.sort(list, new Comparator<AppointmentClass>() {
									public int compare(AppointmentClass lhs,
											AppointmentClass rhs) {

										Date datelhs = ConvertStringtoDate(lhs
												.getSlotDate()
												+ " "
												+ lhs.getSlotStartTime());
										Date daterhs = ConvertStringtoDate(rhs
												.getSlotDate()
												+ " "
												+ rhs.getSlotStartTime());

										return datelhs.compareTo(daterhs);
									}
								});
						expand.setParentName("Blocked Appointments");
						expand.setChildCount(list.size());
						expand.setChildNames(list);
					}
					expandlistarray.add(expand);
				}
				if (expandlistarray.size() > 0) {
					Acceptpendingappoints.clear();
					Acceptpendingappoints.addAll(expandlistarray.get(0)
							.getChildName());
					Acceptpendingappoints.addAll(expandlistarray.get(1)
							.getChildName());
					Acceptpendingappoints.addAll(expandlistarray.get(5)
							.getChildName());
				}
			}
			// the blocked group is not shown in the list
			if (expandlistarray.get(5).getParentName() != null
					&& expandlistarray.get(5).getParentName()
							.equals("Blocked Appointments")) {
				// After this removal the adapters see five groups, indexed 0 to 4. If the event
				// type matched none of the three branches, the list is empty, get(5) throws, and
				// the outer catch returns with no adapter set.
				expandlistarray.remove(5);
			}

			try {
				// The logo load has its own try so that a failure here cannot stop the adapter
				// from being set below. The same drawable serves as both placeholder and error
				// image.
				Picasso.with(this).load(eventclass.getEventLogo()).placeholder(R.drawable.matchblue)
						.error(R.drawable.matchblue).into(imageView_app_icon);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (userRole.equals("mbe")) {
				// The adapter is chosen with the role lowercased in onCreate, so this matches
				// exactly when ISATTENDEELOGIN was set there.
				expndlist.setAdapter(new AttendeeExpandlistAdapter());

			} else {
				expndlist.setAdapter(new ExhibitorsExpandlistAdapter());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row and header views for non-mbe users. It reads expandlistarray directly on every call, so
	 * moves done by the response handlers appear once a new adapter is attached. Its button fields
	 * are reassigned for each row and read by setButtonViews, so the two must run in that order
	 * within getChildView.
	 */
	private class ExhibitorsExpandlistAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return expandlistarray.get(groupPosition).getChildName()
					.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Returns the group's child count, so every child in a group reports the same id.
			// hasStableIds returns false, so the list does not rely on these ids staying stable.
			return expandlistarray.get(groupPosition).getChildName().size();
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			try {
				// A new row view is inflated on every call and convertView is ignored. This
				// guarantees that the button fields point at this row's buttons when
				// setButtonViews changes their visibility.
				vchild = inflater.inflate(
						R.layout.expand_exhibitors_child_layout, null);

				expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getSlotStatus();

				LinearLayout layout_item = (LinearLayout) vchild
						.findViewById(R.id.layout_item);

				// Alternate rows get the shaded background. childPosition 1 gives 2, which is
				// even, so the second, fourth and later even-numbered rows are shaded while the
				// first stays plain.
				if ((childPosition + 1) % 2 == 0) {
					layout_item.setBackgroundResource(R.color.bgcolor);
				}

				TextView txtappointname = (TextView) vchild
						.findViewById(R.id.txtappointnameexb);
				TextView txttableno = (TextView) vchild
						.findViewById(R.id.txtappointtablenoexb);
				TextView txtslotdate = (TextView) vchild
						.findViewById(R.id.txtappointdateexb);
				TextView txtslottime = (TextView) vchild
						.findViewById(R.id.txtappointtimeexb);
				TextView txtcompany = (TextView) vchild
						.findViewById(R.id.txtappointcompanyexb);
				TextView txtlocation = (TextView) vchild
						.findViewById(R.id.txtappointlocationexb);
				txtlocation.setVisibility(View.GONE); // location is not shown for exhibitors
				btnreschedule = (Button) vchild
						.findViewById(R.id.btnrescheduleexb);
				btnreject = (Button) vchild.findViewById(R.id.btnrejectexb);
				btnmissed = (Button) vchild.findViewById(R.id.btnmissedexb);
				btnaccept = (Button) vchild.findViewById(R.id.btnacceptexb);
				btncancel = (Button) vchild.findViewById(R.id.btncancelexb);
				btnsurvey = (Button) vchild.findViewById(R.id.btnsurveyexb);

				String fname = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getFirstName();
				String lname = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getLastName();
				String tableno = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getTableNumber();

				String slotdate = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getSlotDate();
				String starttime = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getSlotStartTime();
				String endtime = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getSlotEndTime();

				String company = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getCompanyName();

				// NullChecker turns a missing value into text the empty check can test, and the
				// table-number line is hidden when the result is empty.
				if (NullChecker(tableno).isEmpty()) {
					txttableno.setVisibility(View.GONE);
				} else {
					txttableno.setText("TableNo: " + NullChecker(tableno));
				}

				// hide the name depending on the profile settings
				if (Constants.ISATTENDEELOGIN) {
					 // With the role handling in onCreate, this adapter runs only when
					 // ISATTENDEELOGIN is false. The mbeProfileSettings check below is therefore
					 // the one that normally decides the name's visibility.
					 if (corporateProfileSettings.First_Name__c) {
						 txtappointname.setVisibility(View.INVISIBLE);
					 }
				} else {
					if (!mbeProfileSettings.MBE_First_Name_Visible__c) {
						txtappointname.setVisibility(View.INVISIBLE);
					}
				}
				// The name text is set even when the view was made INVISIBLE. INVISIBLE keeps the
				// line's space in the layout, unlike GONE used for the table number.
				txtappointname.setText(fname + " " + lname);

				txtslotdate.setText("Date: " + NullChecker(slotdate));
				txtslottime.setText("Time: " + NullChecker(starttime) + " - "
						+ NullChecker(endtime));
				txtcompany.setText(NullChecker(company));

				// Every action button starts hidden, so setButtonViews only has to switch on the
				// buttons that apply to this group and event type.
				btnaccept.setVisibility(View.GONE);
				btnreschedule.setVisibility(View.GONE);
				btnreject.setVisibility(View.GONE);
				btncancel.setVisibility(View.GONE);
				btnmissed.setVisibility(View.GONE);
				btnsurvey.setVisibility(View.GONE);

				// isPastTime is given the same date-and-time string the sort uses. Its result
				// chooses between the missed and cancel buttons in setButtonViews.
				boolean ispast = isPastTime(slotdate + " " + starttime); // check condition with the time

				setButtonViews(groupPosition, childPosition, ispast);

				// Opens the survey for this row, passing the signed-in user's email as exhid and
				// the row's own email and event id.
				btnsurvey.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						user = SplashActivity.db.GetUser();

						Intent surveyQuestions = new Intent(
								AppointsListActivity.this,
								SurveyQuestionsNestedActivity.class);
						surveyQuestions.putExtra("exhid",
								user.getEmail());
						surveyQuestions
								.putExtra(
										"attid",
										expandlistarray.get(groupPosition)
												.getChildName()
												.get(childPosition).getEmail());
						surveyQuestions.putExtra("eveid",
								expandlistarray.get(groupPosition)
										.getChildName().get(childPosition)
										.getEventId());
						startActivity(surveyQuestions);

					}
				});
				btnmissed.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// status is a shared field set before the dialog opens. The dialog reads
						// it for the progress text and the request, and the response handler reads
						// it again to choose the destination group.
						status = "missed";
						editTextAlertDialog(
								"Are you sure you missed this appointment?",
								groupPosition, childPosition);

					}
				});

				btnreject.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						status = "rejected";
						editTextAlertDialog(
								"Are you sure you want to reject this appointment?",
								groupPosition, childPosition);
					}
				});
				
				btnaccept.setOnClickListener(new View.OnClickListener() { 

					@Override
					public void onClick(View v) {
						status = "accepted";
						editTextAlertDialog(
								"Are you sure you want to accept this appointment?",
								groupPosition, childPosition);
					}
				});
				btncancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						status = "cancelled";
						editTextAlertDialog(
								"Are you sure you want to cancel this appointment?",
								groupPosition, childPosition);
					}
				});
				btnreschedule.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Rescheduling is offered only while the event's schedule status is
						// exactly "Live". Otherwise an alert says scheduling is closed. The
						// exhibitor id, schedule id and first name travel to ExibhitorDetails as
						// extras.
						if (eventclass.getMatchMakingSchedulesStatus()!=null && eventclass
								.getMatchMakingSchedulesStatus().equals("Live")) {
							AppointmentClass appointment = expandlistarray.get(
									groupPosition).getChildName()
									.get(childPosition);
							Intent i = new Intent(AppointsListActivity.this,
									ExibhitorDetails.class);
							i.putExtra("isFrom", "appointments");
							i.putExtra("parse",
									appointment.getExibitorId());
							i.putExtra("parse1",
									appointment.getEventScheduleId());
							i.putExtra("parse2", false);
							i.putExtra("parse3", appointment.getFirstName());
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							alertDialogAlert("Scheduling has been closed",true);

						}
					}

					
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return vchild;
		}

		/**
		 * switch buttons
		 * */
		private void setButtonViews(int group_pos, int child_pos, boolean isPast) {
			try {
				// Group positions here come after the blocked group was removed: 0 confirmed, 1
				// pending, 2 rejected, 3 cancelled, 4 missed. Only buttons that getChildView has
				// just hidden are switched on, and the survey button shows only for confirmed
				// rows.
				switch (group_pos) {

				// confirmed appoints
				case 0:
					// For a confirmed slot in an open event, a past slot can be marked missed and
					// a future one cancelled. Semiopen and closed events also offer reschedule
					// either way.
					if (event_type.equalsIgnoreCase("open")) {
						if (isPast) {
							btnmissed.setVisibility(View.VISIBLE);
						} else {
							btncancel.setVisibility(View.VISIBLE);
						}
					} else if (event_type.equalsIgnoreCase("semiopen")) {
						if (isPast) {
							btnreschedule.setVisibility(View.VISIBLE);
							btnmissed.setVisibility(View.VISIBLE);
						} else {
							btnreschedule.setVisibility(View.VISIBLE);
							btncancel.setVisibility(View.VISIBLE);
						}
					} else if (event_type.equalsIgnoreCase("closed")) {
						if (isPast) {
							btnreschedule.setVisibility(View.VISIBLE);
							btnmissed.setVisibility(View.VISIBLE);
						} else {
							btnreschedule.setVisibility(View.VISIBLE);
							btncancel.setVisibility(View.VISIBLE);
						}
					}
					btnsurvey.setVisibility(View.VISIBLE);

					break;

				// pending
				case 1:

					// Pending rows get buttons only in semiopen events and only before the slot
					// starts. If the user owns the request, they can reschedule or cancel it. If
					// the other party owns it, they can accept, reschedule or reject.
					if (event_type.equalsIgnoreCase("semiopen") && !isPast) {
						String rqstUserId = expandlistarray.get(group_pos)
								.getChildName().get(child_pos)
								.getScheduleOwnerId();
						if (rqstUserId.equalsIgnoreCase(userid)) {
							btnreschedule.setVisibility(View.VISIBLE);
							btncancel.setVisibility(View.VISIBLE);
						} else {
							btnaccept.setVisibility(View.VISIBLE);
							btnreschedule.setVisibility(View.VISIBLE);
							btnreject.setVisibility(View.VISIBLE);
						}
					}

					break;

				// reject
				case 2:
					// A rejected slot in a semiopen event can be rescheduled unless the same
					// exhibitor already has a confirmed or pending row. For example, a rejected
					// slot with exhibitor X loses the button if any row in groups 0 or 1 has
					// exhibitor X, compared without regard to case.
					if (event_type.equalsIgnoreCase("semiopen")) {
						ArrayList<AppointmentClass> checkapoints = new ArrayList<AppointmentClass>();
						checkapoints.clear();
						checkapoints.addAll(expandlistarray.get(0)
								.getChildName());
						checkapoints.addAll(expandlistarray.get(1)
								.getChildName());
						btnreschedule.setVisibility(View.VISIBLE);
						for (AppointmentClass appoint : checkapoints) {
							if (appoint
									.getExibitorId()
									.equalsIgnoreCase(
											expandlistarray.get(group_pos)
													.getChildName()
													.get(child_pos)
													.getExibitorId()))
								{btnreschedule.setVisibility(View.GONE);}
						}
					}
					break;

				// cancel
				case 3:
					// In open events a cancelled slot is always reschedulable. Semiopen and closed
					// events apply the same exhibitor check as the rejected case.
					if (event_type.equalsIgnoreCase("open")) {
						btnreschedule.setVisibility(View.VISIBLE);
					} else if (event_type.equalsIgnoreCase("semiopen")
							|| event_type.equalsIgnoreCase("closed")) {
						ArrayList<AppointmentClass> checkapoints = new ArrayList<AppointmentClass>();
						checkapoints.clear();
						checkapoints.addAll(expandlistarray.get(0)
								.getChildName());
						checkapoints.addAll(expandlistarray.get(1)
								.getChildName());
						btnreschedule.setVisibility(View.VISIBLE);
						for (AppointmentClass appoint : checkapoints) {
							if (appoint
									.getExibitorId()
									.equalsIgnoreCase(
											expandlistarray.get(group_pos)
													.getChildName()
													.get(child_pos)
													.getExibitorId()))
								{btnreschedule.setVisibility(View.GONE);}
						}
					}
					break;

				// missed
				case 4:
					// Missed rows show no action buttons. These calls repeat the hiding already
					// done in getChildView.
					btnreschedule.setVisibility(View.GONE);
					btnaccept.setVisibility(View.GONE);
					btnmissed.setVisibility(View.GONE);
					btnreject.setVisibility(View.GONE);
					btncancel.setVisibility(View.GONE);
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return expandlistarray.get(groupPosition).getChildName().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return expandlistarray.get(groupPosition).getParentName();
		}

		@Override
		public int getGroupCount() {

			return expandlistarray.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Every group reports id 0. With hasStableIds false, the list does not use these ids
			// to track groups.
			return 0;
		}

		// expand Group View
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// The count shown in the header comes from the stored child count, not from the list
			// size. This is why every move resets both groups' counts.
			vgroup = inflater.inflate(R.layout.expand_group_xml, null);
			TextView tv = (TextView) vgroup.findViewById(R.id.txtgroupname);
			TextView txtcount = (TextView) vgroup.findViewById(R.id.txtcount);
			tv.setText((expandlistarray.get(groupPosition).getParentName()));

			txtcount.setText(": "
					+ expandlistarray.get(groupPosition).getChildCount());
			imgarrow = (ImageView) vgroup.findViewById(R.id.imgarrow);

			if (isExpanded) {
				imgarrow.setBackgroundResource(R.drawable.down_white);
			} else {
				imgarrow.setBackgroundResource(R.drawable.rightar_white);
			}

			return vgroup;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		private View vchild, vgroup;
		private Button btnreschedule, btnreject, btnmissed, btnaccept,
				btncancel, btnsurvey;
		private ImageView imgarrow;

	}

	/**
	 * Confirms a status change for one row and collects an optional comment. On Yes it copies the
	 * row's schedule id, date and start time into fields and records the row position, then posts
	 * the status request. The status field must already be set by the clicked button, because both
	 * the progress text and the URL read it here.
	 */
	public void editTextAlertDialog(String title, final int groupPosition,
			final int childPosition) {
		try {

			// Sets the text of the shared progress dialog from BaseActivity according to the
			// pending status. An unknown status leaves the previous text in place.
			if (status.equals("accepted")) {
				maindialog.setMessage("Accepting...");
			} else if (status.equals("rejected")) {
				maindialog.setMessage("Rejecting...");
			} else if (status.equals("cancelled")) {
				maindialog.setMessage("Cancelling...");
			} else if (status.equals("missed")) {
				maindialog.setMessage("Missing...");
			}

			AlertDialog.Builder alert;
			// From API level 14 the dialog uses the custom theme. Older versions fall back to the
			// default builder.
			if (Build.VERSION.SDK_INT >= 14) {
				alert = new AlertDialog.Builder(this,
						R.style.CustomForDialog);
			} else {
				alert = new AlertDialog.Builder(this);
			}

			alert.setTitle("Alert");
			alert.setMessage(title);

			// Set an EditText view to get user input
			final EditText comment = new EditText(this); 
			// setHeight takes pixels, so the comment box is 70 pixels tall whatever the screen
			// density.
			comment.setHeight(70); 
			alert.setView(comment);
			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();

							// The row is read when Yes is pressed, so the values sent and the
							// position saved for the response handler belong to the same row.
							AppointmentClass cancelAppointment = expandlistarray
									.get(groupPosition).getChildName()
									.get(childPosition);
							eventScheduleId = cancelAppointment
									.getEventScheduleId();
							dateInterval = cancelAppointment.getSlotDate();
							timeInterval = cancelAppointment.getSlotStartTime();
							comment_text = comment.getText().toString();
							// Saved so the reschedule response handler knows which row to move.
							group_position = groupPosition;
							child_position = childPosition;

							String useridval = SplashActivity.db.GetUser()
									.getUserid();

							// Only the time has its spaces replaced and only the comment goes
							// through encodeQuery. The other parts are inserted as they are. For
							// example, a start time "10:30 AM" is sent as "10:30%20AM".
							String geteventslist = WebserviceUrls.BASE_URL
									+ "MMReScheduleReq?evscid="
									+ eventScheduleId.trim() + "&dateval="
									+ dateInterval.trim()
									+ "&timeval="
									+ timeInterval.replace(" ", "%20").trim()
									+ "&status=" + status.trim() 
									+ "&comments=" + encodeQuery(comment_text.trim())
									+ "&loginid=" + useridval; 

							// The answer arrives in parseJsonResponse under APPOINTMENT_RESCHEDULE_URL_REQUEST_CODE.
							postMethodRequest = new HttpPostDataRequest(
									geteventslist, "", AppointsListActivity.this, "",
									WebserviceUrls.APPOINTMENT_RESCHEDULE_URL_REQUEST_CODE);
							postMethodRequest.execute();
						}
					});

			alert.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Canceled.
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = alert.create();
			alertDialog.show();
			Log.d("", "");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The search button's normal image is restored each time the screen returns to the
		// foreground.
		btnsearch.setBackgroundResource(R.drawable.search);

	}

	/**
	 * A cancelable warning with a single OK button that does nothing beyond closing the dialog.
	 */
	private void alertDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("Warning");
		builder.setPositiveButton("OK", null);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * Background form of the status update through PostAppointmentRequest. Its onPostExecute
	 * applies the same group moves as the reschedule branch of parseJsonResponse; keep the two in
	 * step.
	 */
	private class CancelTask extends AsyncTask<String, Void, String> {

		/**
		 * The progress dialog is made non-cancelable so the user cannot dismiss it while the
		 * request runs.
		 */
		@Override
		protected void onPreExecute() {
			maindialog.show();
			maindialog.setCancelable(false);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			// BaseActivity.checkAuthTime is run on the access preferences before
			// PostAppointmentRequest reads the AccessToken from them.
			BaseActivity.checkAuthTime(acesspref);

			return PostAppointmentRequest();

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			maindialog.dismiss();

			// Only a reply containing APEX_ERROR counts as a failure. Any other result, including
			// an empty string, is treated as success and moves the row.
			if (result != null && result.contains("APEX_ERROR")) {
				AlertDialog.Builder alert;
				if (Build.VERSION.SDK_INT >= 14) {
					alert = new AlertDialog.Builder(AppointsListActivity.this,
							R.style.CustomForDialog);
				} else {
					alert = new AlertDialog.Builder(AppointsListActivity.this);
				}

				alert.setTitle("Alert!");
				alert.setMessage("Server error please try again");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				AlertDialog alertDialog = alert.create();
				alertDialog.show();
			} else {
				try {
					// Each status moves the saved row out of its group and appends it to a target
					// group: rejected to 2, cancelled to 3, missed to 4, accepted to 0. Both
					// counts are reset and a new adapter is attached so the views rebuild. The
					// target group is then expanded.
					if (status.equals("rejected")) {
						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(2).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(2).setChildCount(
								expandlistarray.get(2).getChildName().size());
						// The index is decremented after each removal so the element that shifts
						// into slot i is checked too. For example, with two adjacent entries at
						// 10:00, both are removed instead of only the first.
						for (int i = 0; i < Acceptpendingappoints.size(); i++) {
							if (appointment
									.getSlotStartTime()
									.equalsIgnoreCase(
											Acceptpendingappoints.get(i)
													.getSlotStartTime())) {
								Acceptpendingappoints.remove(i--);
							}
						}
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(2);
					} else if (status.equals("cancelled")) {

						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(3).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(3).setChildCount(
								expandlistarray.get(3).getChildName().size());
						for (int i = 0; i < Acceptpendingappoints.size(); i++) {
							if (appointment
									.getSlotStartTime()
									.equalsIgnoreCase(
											Acceptpendingappoints.get(i)
													.getSlotStartTime())) {
								Acceptpendingappoints.remove(i--);
							}
						}
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(3);
					} else if (status.equals("missed")) {
						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(4).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(4).setChildCount(
								expandlistarray.get(4).getChildName().size());
						for (int i = 0; i < Acceptpendingappoints.size(); i++) {
							if (appointment
									.getSlotStartTime()
									.equalsIgnoreCase(
											Acceptpendingappoints.get(i)
													.getSlotStartTime())) {
								Acceptpendingappoints.remove(i--);
							}
						}
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(4);
					} else if (status.equalsIgnoreCase("accepted")) {
						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(0).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(0).setChildCount(
								expandlistarray.get(0).getChildName().size());
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
					alertDialog("Status Failed");
				}
			}
		}
	}

	/**
	 * Posts the status request on the calling thread with the same URL that editTextAlertDialog
	 * builds. On any failure it returns the empty string instead of throwing.
	 */
	public String PostAppointmentRequest() {
		String resp = "";
		try {
			HttpClient client = new DefaultHttpClient();

			String useridval = SplashActivity.db.GetUser().getUserid();

			String geteventslist = WebserviceUrls.BASE_URL
					+ "MMReScheduleReq?evscid=" + eventScheduleId.trim()
					+ "&dateval=" + dateInterval.trim()
					+ "&timeval="
					+ timeInterval.replace(" ", "%20").trim() + "&status="
					+ status.trim() + "&comments="
					+ encodeQuery(comment_text.trim())
					+ "&loginid=" + useridval;

			HttpPost post = new HttpPost(geteventslist);

			// The OAuth header uses the AccessToken saved in the access preferences. If no token
			// is stored, the header carries just "OAuth ".
			String authtoken = acesspref.getString("AccessToken", "");
			post.addHeader("Authorization", "OAuth "+authtoken);
			try {
				HttpResponse response = client.execute(post);

				InputStream is = response.getEntity().getContent();

				resp = IOUtils.toString(is);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	/**
	 * A non-cancelable alert, so the user must tap Ok to close it. The isfinish flag is not read
	 * in this method.
	 */
	private void alertDialogAlert(String message, final boolean isfinish) {
		try {

			AlertDialog.Builder builder;
			if (Build.VERSION.SDK_INT >= 14) {
				builder = new AlertDialog.Builder(this,R.style.CustomForDialog);
			} else {
				builder = new AlertDialog.Builder(this);
			}

			builder.setCancelable(false);

			builder.setMessage(message);
			builder.setTitle("Alert");
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * login status
	 * */
	@Override
	public String postLoginRequest(String eventid, String useremail,
			String Auth) {
		// Implements the WebServiceInf call with the same list URL as onCreate, built from its own
		// arguments. It sends the given token as an OAuth header and returns the response body, or
		// an empty string if anything fails.
		String response = "";
		try {
			HttpClient client = new DefaultHttpClient();
			String geteventslist = WebserviceUrls.BASE_URL
					+ "MMEXUpdatedAppnts?eveid=" + eventid.trim() + "&exeid="
					+ useremail.trim() + "&isMM=TRUE";
			HttpPost post = new HttpPost(geteventslist);

			post.addHeader("Authorization", "OAuth " + Auth);
			

			try {
				HttpResponse httpresponse = client.execute(post);

				InputStream is = httpresponse.getEntity().getContent();
				response = IOUtils.toString(is);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public void parseJsonResponse(String response, int requestCode) {
		// UPDATE_SERVICE is the appointment list load, APPOINTMENT_RESCHEDULE_URL a status update.
		if (requestCode == WebserviceUrls.UPDATE_SERVICE_REQUEST_CODE) {
			try {
				// Save response in preferences
				LoginGsonParser loginres = gson.fromJson(response,
						LoginGsonParser.class);

				// The Gson parse above acts as a check. An error reply that is a JSON array cannot
				// bind to the class and throws, which sends control to the catch before the stored
				// response is overwritten.
				maindialog.dismiss();

				// The stored string is first cleared and then replaced with the new reply.
				// LoadDataFunction reads it back from the same ResponseString key, so the write
				// must be committed before that call.
				respref.edit().putString("ResponseString", "").commit();
				SharedPreferences.Editor edit = respref.edit();
				edit.putString("ResponseString", response);
				edit.commit();

				LoadDataFunction();

			} catch (Exception e) {
				maindialog.dismiss();
				try {
					// errors come back as a JSON array with an errorCode
					JSONArray object = new JSONArray(response);
					JSONObject json = object.getJSONObject(0);
					String errCode = json.optString("errorCode");

					// An expired session shows a toast, returns to the event list with the
					// activity stack cleared, and finishes this screen. Any other error code only
					// closes the progress dialog.
					if (errCode.equalsIgnoreCase("INVALID_SESSION_ID")) {

						Toast.makeText(AppointsListActivity.this, "Session Expired Please Refresh App", Toast.LENGTH_LONG).show();

						Intent i = new Intent(AppointsListActivity.this, EventsListActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						startActivity(i);
						finish();
					}

				} catch (Exception e1) {
					e1.printStackTrace();
				}

				e.printStackTrace();
			}
		} else if (requestCode == WebserviceUrls.APPOINTMENT_RESCHEDULE_URL_REQUEST_CODE) {

			// The status reply is handled the same way as in CancelTask.onPostExecute: APEX_ERROR
			// shows an alert, and anything else moves the row saved in group_position and
			// child_position.
			maindialog.dismiss();

			if (response != null && response.contains("APEX_ERROR")) {
				AlertDialog.Builder alert;
				if (Build.VERSION.SDK_INT >= 14) {
					alert = new AlertDialog.Builder(AppointsListActivity.this,
							R.style.CustomForDialog);
				} else {
					alert = new AlertDialog.Builder(AppointsListActivity.this);
				}

				alert.setTitle("Alert!");
				alert.setMessage("Server error please try again");
				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				AlertDialog alertDialog = alert.create();
				alertDialog.show();
			} else {
				try {
					// The destination groups are fixed indices, so they only hold while blocked is
					// the sole removed group and the other five keep the order set in
					// AppointMentsSetup.
					if (status.equals("rejected")) {
						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(2).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(2).setChildCount(
								expandlistarray.get(2).getChildName().size());
						// The removal matches on start time alone. Every confirmed, pending or
						// blocked entry starting at the same time as the changed row is dropped,
						// even one on another date.
						for (int i = 0; i < Acceptpendingappoints.size(); i++) {
							if (appointment
									.getSlotStartTime()
									.equalsIgnoreCase(
											Acceptpendingappoints.get(i)
													.getSlotStartTime())) {
								Acceptpendingappoints.remove(i--);
							}
						}
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(2);
					} else if (status.equals("cancelled")) {

						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(3).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(3).setChildCount(
								expandlistarray.get(3).getChildName().size());
						for (int i = 0; i < Acceptpendingappoints.size(); i++) {
							if (appointment
									.getSlotStartTime()
									.equalsIgnoreCase(
											Acceptpendingappoints.get(i)
													.getSlotStartTime())) {
								Acceptpendingappoints.remove(i--);
							}
						}
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(3);
					} else if (status.equals("missed")) {
						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(4).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(4).setChildCount(
								expandlistarray.get(4).getChildName().size());
						for (int i = 0; i < Acceptpendingappoints.size(); i++) {
							if (appointment
									.getSlotStartTime()
									.equalsIgnoreCase(
											Acceptpendingappoints.get(i)
													.getSlotStartTime())) {
								Acceptpendingappoints.remove(i--);
							}
						}
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(4);
					} else if (status.equalsIgnoreCase("accepted")) {
						AppointmentClass appointment = expandlistarray.get(
								group_position).getChildName()
								.get(child_position);

						expandlistarray.get(group_position).getChildName()
								.remove(child_position);
						expandlistarray.get(0).getChildName().add(appointment);
						expandlistarray.get(group_position).setChildCount(
								expandlistarray.get(group_position)
										.getChildName().size());
						expandlistarray.get(0).setChildCount(
								expandlistarray.get(0).getChildName().size());
						if (userRole.equals("mbe")) {
							expndlist.setAdapter(new AttendeeExpandlistAdapter());
						} else {
							expndlist
									.setAdapter(new ExhibitorsExpandlistAdapter());
						}
						expndlist.expandGroup(0);
					} else if (status.equalsIgnoreCase("Blocked")) {
						expndlist.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
					alertDialog("Status Failed");
				}
			}

		}

	}

	/**
	 * Row and header views for mbe users. It differs from the exhibitor adapter in showing the
	 * location, applying the corporate visibility flags, and giving a past pending request missed
	 * or reschedule actions. The button fields are reassigned per row and read by SwitchFunction
	 * right after.
	 */
	private class AttendeeExpandlistAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return expandlistarray.get(groupPosition).getChildName()
					.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return expandlistarray.get(groupPosition).getChildName().size();
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			try {
				// As in the exhibitor adapter, a new row view is inflated on every call, so
				// SwitchFunction always acts on this row's buttons.
				vchild = inflater.inflate(R.layout.expand_child_layou, null);

				LinearLayout layout_item = (LinearLayout) vchild
						.findViewById(R.id.layout_item);
				if ((childPosition + 1) % 2 == 0) {
					layout_item.setBackgroundResource(R.color.bgcolor);
				}

				TextView txtappointname = (TextView) vchild
						.findViewById(R.id.txtappointname);
				TextView txttableno = (TextView) vchild
						.findViewById(R.id.txtappointtableno);
				TextView txtslotdate = (TextView) vchild
						.findViewById(R.id.txtappointdate);
				TextView txtslottime = (TextView) vchild
						.findViewById(R.id.txtappointtime);
				TextView txtcompany = (TextView) vchild
						.findViewById(R.id.txtappointcompany);
				TextView txtlocation = (TextView) vchild
						.findViewById(R.id.txtappointlocation);

				btnaccept = (Button) vchild.findViewById(R.id.btnaccept);
				btnreschedule = (Button) vchild
						.findViewById(R.id.btnreschedule);
				btnreject = (Button) vchild.findViewById(R.id.btnreject);
				btncancel = (Button) vchild.findViewById(R.id.btncancel);
				btnmissed = (Button) vchild.findViewById(R.id.btnmissed);
				btnsurvey = (Button) vchild.findViewById(R.id.btnsurvey);

				String fname = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getFirstName();
				String lname = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getLastName();
				String tableno = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getTableNumber();
				String slotdate = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getSlotDate();
				String starttime = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getSlotStartTime();
				String endtime = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getSlotEndTime();
				String company = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getCompanyName();
				String location = expandlistarray.get(groupPosition)
						.getChildName().get(childPosition).getLocation();

				txtappointname.setText(fname + " " + lname);

				txtslotdate.setText("Date: " + NullChecker(slotdate));
				txtslottime.setText("Time: " + NullChecker(starttime) + " - "
						+ NullChecker(endtime));
				txtcompany.setText(NullChecker(company));
				// Location and table number are shown only when non-empty after NullChecker. An
				// empty value removes the line with GONE.
				if (!NullChecker(location).isEmpty()) {
					txtlocation.setText("Location: " + NullChecker(location));
				} else {
					txtlocation.setVisibility(View.GONE);
				}
				if (!NullChecker(tableno).isEmpty()) {
					txttableno.setText("TableNo: " + NullChecker(tableno));
				} else {
					txttableno.setVisibility(View.GONE);
				}

				btnaccept.setVisibility(View.GONE);
				btnreschedule.setVisibility(View.GONE);
				btnreject.setVisibility(View.GONE);
				btncancel.setVisibility(View.GONE);
				btnmissed.setVisibility(View.GONE);
				btnsurvey.setVisibility(View.GONE);

				// hide fields depending on the profile settings
				if (Constants.ISATTENDEELOGIN) {
					// When a corporate flag is false, the matching field is made invisible but
					// keeps its space. Country__c controls the table-number line here.
					if (!corporateProfileSettings.First_Name__c) {
						txtappointname.setVisibility(View.INVISIBLE);
					}
					if (!corporateProfileSettings.Location__c) {
						txtlocation.setVisibility(View.INVISIBLE);
					}
					if (!corporateProfileSettings.Country__c) {
						txttableno.setVisibility(View.INVISIBLE);
					}
				} else {
					if (!mbeProfileSettings.MBE_First_Name_Visible__c) {
						txtappointname.setVisibility(View.INVISIBLE);
					}
				}

				boolean ispast = isPastTime(slotdate + " " + starttime); // check condition with the time

				// SwitchFunction decides which of the just-hidden buttons become visible for this
				// row's group, event type and time.
				SwitchFunction(groupPosition, childPosition, ispast);

				btnsurvey.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						user = SplashActivity.db.GetUser();

						Intent surveyQuestions = new Intent(
								AppointsListActivity.this,
								SurveyQuestionsNestedActivity.class);
						surveyQuestions.putExtra("exhid",
								user.getEmail());
						surveyQuestions
								.putExtra(
										"attid",
										expandlistarray.get(groupPosition)
												.getChildName()
												.get(childPosition).getEmail());
						surveyQuestions.putExtra("eveid",
								expandlistarray.get(groupPosition)
										.getChildName().get(childPosition)
										.getEventId());
						startActivity(surveyQuestions);

					}
				});
				btnmissed.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same flow as the exhibitor adapter: the shared status is set first, then
						// the confirmation dialog reads it.
						status = "missed";
						editTextAlertDialog(
								"Are you sure you missed this appointment?",
								groupPosition, childPosition);
					}
				});
				btncancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						status = "cancelled";
						editTextAlertDialog(
								"Are you sure you want to cancel this appointment?",
								groupPosition, childPosition);
					}
				});
				btnreject.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						status = "rejected";
						editTextAlertDialog(
								"Are you sure you want to reject this appointment?",
								groupPosition, childPosition);
					}
				});
				btnaccept.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						status = "accepted";
						editTextAlertDialog(
								"Are you sure you want to accept this appointment?",
								groupPosition, childPosition);
					}
				});

				btnreschedule.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The same "Live" check as in the exhibitor adapter. This intent carries
						// no first name extra.
						if (eventclass.getMatchMakingSchedulesStatus()!=null && eventclass
								.getMatchMakingSchedulesStatus().equals("Live")) {
							AppointmentClass appointment = expandlistarray.get(
									groupPosition).getChildName()
									.get(childPosition);
							Intent i = new Intent(AppointsListActivity.this,
									ExibhitorDetails.class);
							i.putExtra("parse",
									appointment.getExibitorId());
							i.putExtra("parse1",
									appointment.getEventScheduleId());
							i.putExtra("parse2", false);
							i.putExtra("isFrom", "appointments");
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							alertDialogAlert("Scheduling has been closed",true);
						}
					}

				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			return vchild;
		}

		/**
		 * switch buttons
		 * */
		private void SwitchFunction(int group_pos, int child_pos, boolean isPast) {
			// Group positions are 0 confirmed, 1 pending, 2 rejected, 3 cancelled, 4 missed.
			// Compared with the exhibitor switch, open confirmed rows also get reschedule, closed
			// pending rows get reschedule with cancel or missed, and closed rejected rows get no
			// buttons.
			try {
				switch (group_pos) {

				// confirmed appoints
				case 0:
					// The survey button is shown for every confirmed row before the event-type
					// checks.
					btnsurvey.setVisibility(View.VISIBLE);
					if (event_type.equalsIgnoreCase("open")) {
						btnreschedule.setVisibility(View.VISIBLE);
						if (isPast) {
							btnmissed.setVisibility(View.VISIBLE);
						} else {
							btncancel.setVisibility(View.VISIBLE);
						}
					} else if (event_type.equalsIgnoreCase("semiopen")) {
						if (isPast) {
							btnreschedule.setVisibility(View.VISIBLE);
							btnmissed.setVisibility(View.VISIBLE);
						} else {
							btnreschedule.setVisibility(View.VISIBLE);
							btncancel.setVisibility(View.VISIBLE);
						}
					} else if (event_type.equalsIgnoreCase("closed")) {
						if (isPast) {
							btnreschedule.setVisibility(View.VISIBLE);
							btnmissed.setVisibility(View.VISIBLE);
						} else {
							btnreschedule.setVisibility(View.VISIBLE);
							btncancel.setVisibility(View.VISIBLE);
						}
					}
					break;

				// pending
				case 1:

					// Open events offer no action on pending rows.
					if (event_type.equalsIgnoreCase("open")) {
					} else if (event_type.equalsIgnoreCase("semiopen")) {
						String rqstUserId = expandlistarray.get(group_pos)
								.getChildName().get(child_pos)
								.getScheduleOwnerId();
						// If the user owns the request, they can reschedule it and, depending on
						// time, mark it missed or cancel it. If the other party owns it, a past
						// slot can only be marked missed, while a future one can be accepted or
						// rejected.
						if (rqstUserId.equalsIgnoreCase(userid)) {
							// the user requested this appointment
							if (isPast) {
								btnreschedule.setVisibility(View.VISIBLE);
								btnmissed.setVisibility(View.VISIBLE);
							} else {
								btnreschedule.setVisibility(View.VISIBLE);
								btncancel.setVisibility(View.VISIBLE);
							}

						} else {
							if (isPast) {
								btnmissed.setVisibility(View.VISIBLE);
							} else {
								btnaccept.setVisibility(View.VISIBLE);
								btnreject.setVisibility(View.VISIBLE);
							}
						}
					} else if (event_type.equalsIgnoreCase("closed")) {
						if (isPast) {
							btnreschedule.setVisibility(View.VISIBLE);
							btnmissed.setVisibility(View.VISIBLE);
						} else {
							btnreschedule.setVisibility(View.VISIBLE);
							btncancel.setVisibility(View.VISIBLE);
						}
					}

					break;

				// reject
				case 2:
					// For rejected rows in open and semiopen events, reschedule is offered unless
					// the same exhibitor already has a confirmed or pending row. Cancel and missed
					// stay hidden.
					if (event_type.equalsIgnoreCase("open")) {
						ArrayList<AppointmentClass> checkapoints = new ArrayList<AppointmentClass>();
						checkapoints.clear();
						checkapoints.addAll(expandlistarray.get(0)
								.getChildName());
						checkapoints.addAll(expandlistarray.get(1)
								.getChildName());
						btnreschedule.setVisibility(View.VISIBLE);
						for (AppointmentClass appoint : checkapoints) {
							if (appoint
									.getExibitorId()
									.equalsIgnoreCase(
											expandlistarray.get(group_pos)
													.getChildName()
													.get(child_pos)
													.getExibitorId()))
								btnreschedule.setVisibility(View.GONE);
						}
						btncancel.setVisibility(View.GONE);
						btnmissed.setVisibility(View.GONE);
					} else if (event_type.equalsIgnoreCase("semiopen")) {
						ArrayList<AppointmentClass> checkapoints = new ArrayList<AppointmentClass>();
						checkapoints.clear();
						checkapoints.addAll(expandlistarray.get(0)
								.getChildName());
						checkapoints.addAll(expandlistarray.get(1)
								.getChildName());
						btnreschedule.setVisibility(View.VISIBLE);
						for (AppointmentClass appoint : checkapoints) {
							if (appoint
									.getExibitorId()
									.equalsIgnoreCase(
											expandlistarray.get(group_pos)
													.getChildName()
													.get(child_pos)
													.getExibitorId()))
								btnreschedule.setVisibility(View.GONE);
						}
						btncancel.setVisibility(View.GONE);
						btnmissed.setVisibility(View.GONE);
					}
					break;

				// cancel
				case 3:
					// Cancelled rows in every event type get the same exhibitor check before
					// reschedule is offered.
					if (event_type.equalsIgnoreCase("open")) {
						ArrayList<AppointmentClass> checkapoints = new ArrayList<AppointmentClass>();
						checkapoints.clear();
						checkapoints.addAll(expandlistarray.get(0)
								.getChildName());
						checkapoints.addAll(expandlistarray.get(1)
								.getChildName());
						btnreschedule.setVisibility(View.VISIBLE);
						for (AppointmentClass appoint : checkapoints) {
							if (appoint
									.getExibitorId()
									.equalsIgnoreCase(
											expandlistarray.get(group_pos)
													.getChildName()
													.get(child_pos)
													.getExibitorId()))
								btnreschedule.setVisibility(View.GONE);
						}
						btncancel.setVisibility(View.GONE);
						btnmissed.setVisibility(View.GONE);
					} else if (event_type.equalsIgnoreCase("semiopen")
							|| event_type.equalsIgnoreCase("closed")) {
						ArrayList<AppointmentClass> checkapoints = new ArrayList<AppointmentClass>();
						checkapoints.clear();
						checkapoints.addAll(expandlistarray.get(0)
								.getChildName());
						checkapoints.addAll(expandlistarray.get(1)
								.getChildName());
						btnreschedule.setVisibility(View.VISIBLE);
						for (AppointmentClass appoint : checkapoints) {
							if (appoint
									.getExibitorId()
									.equalsIgnoreCase(
											expandlistarray.get(group_pos)
													.getChildName()
													.get(child_pos)
													.getExibitorId()))
								btnreschedule.setVisibility(View.GONE);
						}
						btncancel.setVisibility(View.GONE);
						btnmissed.setVisibility(View.GONE);
					}
					break;

				// missed
				case 4:
					// Missed rows keep every action button hidden.
					btnaccept.setVisibility(View.GONE);
					btnreschedule.setVisibility(View.GONE);
					btnreject.setVisibility(View.GONE);
					btncancel.setVisibility(View.GONE);
					btnmissed.setVisibility(View.GONE);
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return expandlistarray.get(groupPosition).getChildName().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return expandlistarray.get(groupPosition).getParentName();
		}

		@Override
		public int getGroupCount() {
			return expandlistarray.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		// expand Group View
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			vgroup = inflater.inflate(R.layout.expand_group_xml, null);
			TextView tv = (TextView) vgroup.findViewById(R.id.txtgroupname);
			TextView txtcount = (TextView) vgroup.findViewById(R.id.txtcount);

			tv.setText((expandlistarray.get(groupPosition).getParentName()));
			txtcount.setText(": "
					+ expandlistarray.get(groupPosition).getChildCount());
			imgarrow = (ImageView) vgroup.findViewById(R.id.imgarrow);
			// A Blocked header is hidden as a safeguard. AppointMentsSetup already removes that
			// group before the adapter is attached.
			if (expandlistarray.get(groupPosition).getParentName()
					.equals("Blocked Appointments")) {
				vgroup.setVisibility(View.GONE);
			}

			if (isExpanded) {
				imgarrow.setBackgroundResource(R.drawable.down_white);
			} else {
				imgarrow.setBackgroundResource(R.drawable.rightar_white);
			}

			return vgroup;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		private View vchild, vgroup;
		private Button btnreschedule, btnreject, btnmissed, btnaccept,
				btncancel, btnsurvey;
		private ImageView imgarrow;

	}

	/**
	 * Rebuilds the groups from the reply that parseJsonResponse just stored. With no event it
	 * opens the profile screen and finishes this one.
	 */
	private void LoadDataFunction() {
		try {
			if (eventclass != null) {
				String appointsstring = respref.getString(
						"ResponseString", "");
				// appointmentparser turns the stored string into appointment objects. If nothing
				// was stored, the key's default empty string is what gets parsed.
				ArrayList<AppointmentClass> appointslist = appointmentparser
						.GetAppointmentsList(appointsstring);
				// event_type, already lowercased, picks the grouping branch. A value other than
				// open, semiopen or closed leaves the list without an adapter.
				AppointMentsSetup(event_type, appointslist);
			} else {
				Intent intent = new Intent(AppointsListActivity.this,
						ProfileActivity.class);
				startActivity(intent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
