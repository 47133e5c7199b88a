/*
 * Attendee search screen that fetches attendees for the current event by keyword, lists them
 * sorted by company, and narrows the list through facet panels (industry, company, NAICS, GSA
 * schedule, revenue band, employee band, state). onCreate binds views through the overridden
 * setContentLayout, wires listeners and starts the first fetch with keyword "a". parseJsonResponse
 * receives the result, builds the facet lists and merges attendees into a master list keyed by
 * email. Facet selections run through the listviewindustry click handler into FilterFunction and
 * then ParseArrayList, which sorts and displays. Shared mode flags and btnType decide which facet
 * is active and what the back actions do.
 */
package com.selvonex.matchmaking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvonex.matchmaking.surveyquestions.SurveyQuestionsNestedActivity;
import com.selvonex.network.HttpPostDataRequest;
import com.selvonex.network.WebServiceInf;
import com.daltaza.classes.AttendeeClass;
import com.daltaza.classes.Constants;
import com.daltaza.classes.EventDetails;
import com.daltaza.classes.MBEProfileSettings;
import com.daltaza.classes.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.selvonex.network.WebserviceUrls;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Inherits views, dialogs, preferences and the event object from BaseActivity, and receives HTTP
 * responses through the WebServiceInf callback parseJsonResponse.
 */
public class SearchAttendee extends BaseActivity implements WebServiceInf {
	AutoCompleteTextView edtsearch;
	/**
	 * arrayadapter is the single adapter shown in the facet panel, so its current contents decide
	 * which list a clicked position indexes; adapterfilter backs the "More" popup.
	 */
	ArrayAdapter<String> arrayadapter, adapterfilter;
	/**
	 * The order of these entries fixes the positions SwitchFunction switches on: 0 NAICS, 1 GSA
	 * Schedule, 2 Revenues, 3 No.of Employees, 4 States.
	 */
	ArrayList<String> categorylist = new ArrayList<>();
	PopupWindow popupwindow;
	Button btnsearchthis, btnall, btnindustry, btncompany, btnnaics, btnmissed;
	FrameLayout popupview, frameresult;
	ListView listviewexlist, listmore;
	/**
	 * keyword starts as "a" so the first fetch and the All reload get results before the user
	 * types anything; eventid stays empty when no event object exists.
	 */
	private String eventid = "", keyword = "a";
	TextView txtsearchresults;
	/**
	 * attendeelist holds the latest search results, tempAttendeelist accumulates every attendee
	 * seen across searches (deduplicated by email), and exibhitorfilterlist is a reused buffer for
	 * filtered results.
	 */
	private ArrayList<AttendeeClass> attendeelist = new ArrayList<>(), exibhitorfilterlist = new ArrayList<>(),
			tempAttendeelist = new ArrayList<>();
	/**
	 * Facet lists hold entries formatted as "value [count]"; filterarray holds the company or
	 * NAICS entries matching the panel's prefix box.
	 */
	private ArrayList<String> primaryindustries = new ArrayList<>(), companynames = new ArrayList<>(),
			naicscodes = new ArrayList<>(), businesstypes = new ArrayList<>(), revenues = new ArrayList<>(),
			noofemployeeslist = new ArrayList<>(), geography = new ArrayList<>(),
			certifications = new ArrayList<>(), filterarray = new ArrayList<>();
	/**
	 * Map each revenue or employee band label to the attendees in that band, so selecting a band
	 * needs no rescan.
	 */
	private HashMap<String, ArrayList<AttendeeClass>> revenuset = new HashMap<>(), noofemployees = new HashMap<>();
	/**
	 * After a facet panel opens, at most one of these flags is true; it tells the panel click
	 * handler which list and which filter branch to use.
	 */
	private boolean isAllResults = true,  isIndustryResults = false, isCompanyResults = false,
			isNaicsResults = false, isBusinesstype = false, isRevenue = false, isNoofemployees = false,
			isGeography = false, isCertifications = false;
	/**
	 * Shared by both prefix-filter watchers; it holds the length of whichever filter box last
	 * changed.
	 */
	private int textlength = 0;
	/**
	 * "ALL" means the unfiltered result view is showing, so a back action leaves the screen; an
	 * empty value means a facet is active and back returns to all results.
	 */
	String btnType = "";
	private MBEProfileSettings mbeProfileSettings;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first: it binds every view field and creates arrayadapter, which the listeners
		// and clearAllLists below depend on.
		setContentLayout(R.layout.search_layout);
		try {
			// Keeps the keyboard hidden on entry and lets the layout resize when it appears.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// Row rendering reads visibility switches from these settings.
			mbeProfileSettings = eventclass != null ? eventclass.getMbeProfileSettings() : null;
			// The dialog cannot be dismissed by the user; parseJsonResponse dismisses it when
			// results arrive.
			maindialog.setMessage("Loading...");
			maindialog.setCancelable(false);
			categorylist.add("NAICS");
			categorylist.add("GSA Schedule");
			categorylist.add("Revenues");
			categorylist.add("No.of Employees");
			categorylist.add("States");
			// Created before the popup because popupWindowFilterList attaches this adapter to its
			// list.
			adapterfilter = new ArrayAdapter<String>(this, R.layout.text_layout, R.id.text, categorylist);
			popupwindow = popupWindowFilterList();
			// The first button passed gets the selected style, so All starts highlighted.
			ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
			// Also makes the result panes visible before the first results arrive.
			clearAllLists();
			// Initial request uses the default keyword "a".
			fetchSearchList();

			// This button is relabelled "More" in setContentLayout and opens the category popup
			// below itself.
			btnnaics.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Clearing btnType makes the back action return to all results instead of
						// leaving the screen.
						btnType = "";
						popupwindow.showAsDropDown(v);
						ButtonBackgroundsFun(btnnaics, btnindustry, btncompany, btnall);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			btnsearchthis.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Hides the keyboard before searching so the results are visible.
						InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(edtsearch.getWindowToken(), 0);
						keyword = edtsearch.getText().toString().trim();
						// The keyword is appended to the query string, so it is encoded, e.g.
						// "acme corp" is sent as "acme%20corp" and "r&d" as "r%26d".
						keyword = encodeQuery(keyword);
						// The check runs after trimming and encoding, so input made only of spaces
						// counts as empty and shows the alert.
						if (keyword.length() > 0) {
							if (!(popupview.isShown())) {
								popupview.setVisibility(View.VISIBLE);
								frameresult.setVisibility(View.VISIBLE);
							}
							// eventid is empty only when setContentLayout found no event object.
							if (eventid.equalsIgnoreCase("")) {
								alertDialog("Event Not Found");
							} else {
								ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
								// Facet lists are cleared before the new fetch so
								// parseJsonResponse rebuilds them from the new results only.
								clearAllLists();
								fetchSearchList();
							}
						} else
							alertDialog("Enter a keyword to search " + Constants.ALIAS_ATTENDEE_NAME);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			btnall.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Marks the unfiltered view, so a later back action navigates away.
						btnType = "ALL";
						txttitle.setText(Constants.ALIAS_ATTENDEE_NAME +" Search");
						ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
						if (searchindustry.isOpened())
							searchindustry.animateClose();
						// An empty master list means nothing has loaded yet, so it refetches with
						// the default keyword instead of showing an empty list.
						if (tempAttendeelist != null && tempAttendeelist.size() == 0) {
							keyword = "a";
							edtsearch.setText("");
							clearAllLists();
							fetchSearchList();
						} else {
							// setText("") fires the search box watcher, which copies the master
							// list into attendeelist and rebuilds the facet lists; ParseArrayList
							// then sorts and shows the master list.
							edtsearch.setText("");
							ParseArrayList(tempAttendeelist);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			btnindustry.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						btnType = "";
						// Refills the shared panel adapter with industry entries; listviewindustry
						// already uses this adapter from parseJsonResponse, so no setAdapter call
						// is needed.
						arrayadapter.clear();
						for (String industries : primaryindustries)
							arrayadapter.add(industries);
						if (primaryindustries.size() > 0) {
							txttitle.setText("Industry Results");
							ButtonBackgroundsFun(btnindustry, btnall, btncompany,btnnaics);
							btnmainback.setVisibility(View.VISIBLE);
							// The button toggles the panel: a second tap closes it and clears the
							// industry flag.
							if (searchindustry.isOpened()) {
								isIndustryResults = false;
								searchindustry.animateClose();
							} else {
								isIndustryResults = true;
								// Every other mode flag is cleared so the panel click handler
								// reads positions as industry entries.
								isAllResults = isCompanyResults = isNaicsResults = isBusinesstype = isRevenue = isNoofemployees
										= isGeography = isCertifications = false;
								searchindustry.animateOpen();
							}
						} else
							alertDialog("No Results Found");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Company List
			btncompany.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						btnType = "";
						// Clearing the prefix box fires its watcher first; the adapter is then
						// refilled with every company, and the empty box makes the click handler
						// index companynames rather than filterarray.
						edtfiltercompany.setText("");
						arrayadapter.clear();
						for (String companyresults : companynames)
							arrayadapter.add(companyresults);
						listviewindustry.setAdapter(arrayadapter);
						if (companynames.size() > 0) {
							txttitle.setText("Company Results");
							ButtonBackgroundsFun(btncompany, btnindustry, btnall, btnnaics);
							btnmainback.setVisibility(View.VISIBLE);
							if (searchindustry.isOpened()) {
								isCompanyResults = false;
								searchindustry.animateClose();
							} else {
								isCompanyResults = true;
								isIndustryResults = false;
								isAllResults = false;
								isNaicsResults = false;
								isBusinesstype = false;
								isRevenue = false;
								isNoofemployees = false;
								isGeography = false;
								isCertifications = false;
								// The prefix box is shown only in company mode (and in NAICS mode
								// via SwitchFunction).
								edtfiltercompany.setVisibility(View.VISIBLE);
								searchindustry.animateOpen();
							}
						} else
							alertDialog("No Results Found");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Both back controls share one handler, which either leaves the screen or returns to
			// all results depending on btnType.
			framemainback.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackFunctionality();
				}
			});

			btnmainback.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackFunctionality();
				}
			});

			listviewindustry.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					try {
						// Selecting an entry closes the panel, hides the prefix boxes and sets
						// btnType to "ALL", so the next back action leaves the screen.
						if (searchindustry.isOpened()) {
							searchindustry.animateClose();
							edtfiltercompany.setVisibility(View.GONE);
							edtfilternaics.setVisibility(View.GONE);
							txttitle.setText(Constants.ALIAS_ATTENDEE_NAME +
                                    " Search");
							btnType = "ALL";
						}
						String filterindustry;
						if (isIndustryResults) {
							// arg2 indexes the same list the adapter was filled from; SplitString
							// drops the count, e.g. "Retail [4]" becomes "Retail".
							filterindustry = SplitString(primaryindustries.get(arg2));
							if (!filterindustry.equalsIgnoreCase(""))
								FilterFunction(filterindustry, false, isIndustryResults, false,
										false, false, false, false, false,
										false, false);
							else
								alertDialog("Select Industry Type");
							ButtonBackgroundsFun(btnindustry, btnall, btncompany, btnnaics);
						} else if (isCompanyResults) {
							String filtercompany;
							// While the prefix box has text, the adapter shows filterarray, so the
							// position must index filterarray instead of the full company list.
							if (!edtfiltercompany.getText().toString().trim().equalsIgnoreCase(""))
								filtercompany = SplitString(filterarray.get(arg2));
							else
								filtercompany = SplitString(companynames.get(arg2));
							if (!filtercompany.equalsIgnoreCase(""))
								FilterFunction(filtercompany, false, false, isCompanyResults,
										false, false, false, false, false,
										false, false);
							else
								alertDialog("Select Company Type");
							ButtonBackgroundsFun(btncompany, btnindustry, btnall, btnnaics);

						} else if (isNaicsResults) {
							// Same position mapping as the company branch, using the NAICS prefix
							// box.
							if (!edtfilternaics.getText().toString().trim().equalsIgnoreCase(""))
								filterindustry = SplitString(filterarray.get(arg2));
							else
								filterindustry = SplitString(naicscodes.get(arg2));
							if (!filterindustry.equalsIgnoreCase(""))
								FilterFunction(filterindustry, false, false, false,
										isNaicsResults, false, false, false, false,
										false, false);
							else
								alertDialog("Select Naics Code");
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						} else if (isBusinesstype) {
							filterindustry = SplitString(businesstypes.get(arg2));
							if (!filterindustry.equalsIgnoreCase(""))
								FilterFunction(filterindustry, false, false, false,
										false, isBusinesstype, false, false, false,
										false, false);
							else
								alertDialog("Select Business Type");
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						} else if (isRevenue) {
							filterindustry = SplitString(revenues.get(arg2));
							if (!filterindustry.equalsIgnoreCase(""))
								FilterFunction(filterindustry, false, false, false,
										false, false, false, isRevenue, false,
										false, false);
							else
								alertDialog("Select Revenue Range");
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						} else if (isNoofemployees) {
							// Employee band labels such as "51-100 [7]" become "51-100", which is
							// a key of the noofemployees map.
							final String obj = noofemployeeslist.get(arg2);
							filterindustry = SplitString(obj);
							if (!filterindustry.equalsIgnoreCase(""))
								FilterFunction(filterindustry, false, false, false,
										false, false, false, false, isNoofemployees,
										false, false);
							else
								alertDialog("Select Revenue Range");
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						} else if (isGeography) {
							String filtercompany = SplitString(geography.get(arg2));
							if (!filtercompany.equalsIgnoreCase(""))
								FilterFunction(filtercompany, false, false, false,
										false, false, false, false, false,
										isGeography, false);
							else
								alertDialog("Select Geography Type");
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						} else if (isCertifications){
							String filtercompany = SplitString(certifications.get(arg2));
							if (!filtercompany.equalsIgnoreCase(""))
								FilterFunction(filtercompany, false, false, false,
										false, false, false, false, false,
										false, isCertifications);
							else
								alertDialog("Select Certficarion Type");
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						} else
							FilterFunction("", isAllResults, false, false,
									false, false, false, false, false,
									false, false);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			edtfiltercompany.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				// Rebuilds filterarray with companies whose entry starts with the typed text,
				// ignoring case, e.g. "ac" keeps "Acme Inc [3]" and drops "Zenith [1]".
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try {
						textlength = edtfiltercompany.getText().length();
						filterarray.clear();
						for (int i = 0; i < companynames.size(); i++) {
							// Skips entries shorter than the typed text so substring cannot go
							// past the end.
							if (textlength <= companynames.get(i).length()) {
								if (edtfiltercompany.getText().toString().equalsIgnoreCase(companynames.get(i)
										.substring(0, textlength))){
									filterarray.add(companynames.get(i));
                                }
							}
						}
						// Replacing the adapter contents keeps list positions aligned with
						// filterarray for the click handler.
						arrayadapter.clear();
						arrayadapter.addAll(filterarray);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			edtfilternaics.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				// Same prefix filter as the company box but over NAICS entries, e.g. "54" keeps
				// "541511 [2]".
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try {
						textlength = edtfilternaics.getText().length();
						filterarray.clear();
						for (int i = 0; i < naicscodes.size(); i++) {
							if (textlength <= naicscodes.get(i).length()) {
								if (edtfilternaics.getText().toString().equalsIgnoreCase(naicscodes.get(i)
										.substring(0, textlength)))
									filterarray.add(naicscodes.get(i));
							}
						}
						arrayadapter.clear();
						arrayadapter.addAll(filterarray);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			edtsearch.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				// An empty box restores the full master list; any other text narrows the current
				// attendeelist.
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					int searchlength = edtsearch.getText().length();
					if (searchlength == 0) {
						ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
						// The count is set before the lists are rebuilt, from the master list
						// size.
						txtsearchresults.setText(tempAttendeelist.size() + " Results Found");
						exibhitorfilterlist.clear();
						attendeelist.clear();
						// Facet lists are cleared and rebuilt below from the restored list so
						// their counts match what is shown.
						clearAllLists();
						for (int i = 0;i< tempAttendeelist.size();i++){
							attendeelist.add(tempAttendeelist.get(i));
						}
						LoadArrayLists();
						listviewexlist.setAdapter(new ExibhitorAdapter(attendeelist));
					} else {
						exibhitorfilterlist.clear();
						// Matching is case-sensitive against first name, last name, company and
						// email, e.g. "acme" does not match company "Acme".
						for (AttendeeClass exibh : attendeelist) {
							String searchString = edtsearch.getText().toString().trim();
							if (exibh.getExFname().contains(searchString) || exibh.getExLname().contains(searchString)
									|| exibh.getExCompany().contains(searchString)
									|| exibh.getExEmail().contains(searchString)) {
								exibhitorfilterlist.add(exibh);
								// The display is refreshed on each match, so after the loop it
								// shows all matches sorted by company.
								ParseArrayList(exibhitorfilterlist);
							}
						}
						// With no matches, ParseArrayList would only alert and keep the old rows,
						// so an empty adapter and a zero count are set directly.
						if (exibhitorfilterlist.size() == 0) {
							txtsearchresults.setText(exibhitorfilterlist.size() + " Results Found");
							listviewexlist.setAdapter(new ExibhitorAdapter(exibhitorfilterlist));
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setContentLayout(int layout) {
		try {
			btnType = "ALL";
			View v = inflater.inflate(layout, null);
			linearview.addView(v);
			txttitle.setText(Constants.ALIAS_ATTENDEE_NAME +" Search");
			// The inherited search control is disabled and marked while this screen is open.
			btnsearch.setEnabled(false);
			frame_layout_search.setEnabled(false);
			btnsearch.setBackgroundResource(R.drawable.searchred);
			edtsearch = (AutoCompleteTextView) linearview.findViewById(R.id.edtsearch);
			edtsearch.setHint("Search " + Constants.ALIAS_ATTENDEE_NAME);
			btnsearchthis = (Button) linearview.findViewById(R.id.btnsearchscreen);
			btnsearchthis.setVisibility(View.VISIBLE);
			popupview = (FrameLayout) linearview.findViewById(R.id.framepopview);
			// Result panes stay hidden until clearAllLists or a search makes them visible.
			popupview.setVisibility(View.GONE);
			btnall = (Button) linearview.findViewById(R.id.btnall);
			btnindustry = (Button) linearview.findViewById(R.id.btnindustry);
			btncompany = (Button) linearview.findViewById(R.id.btncompany);
			btnnaics = (Button) linearview.findViewById(R.id.btnnaics);
			btnnaics.setText("More");
			frameresult = (FrameLayout) linearview.findViewById(R.id.frameresult);
			frameresult.setVisibility(View.GONE);
			txtsearchresults = (TextView) linearview.findViewById(R.id.txtresultcount);
			listviewexlist = (ListView) linearview.findViewById(R.id.listdata);
			// eventid stays empty without an event object, which the search button checks.
			if (eventclass != null)
				eventid = eventclass.getEventId();
			else
				alertDialog("No Events Found");
			// Created empty; the facet buttons and SwitchFunction fill it on demand.
			arrayadapter = new ArrayAdapter<String>(this, R.layout.text_layout, R.id.text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the "More" category popup once and returns null if building fails.
	 */
	public PopupWindow popupWindowFilterList() {
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int wd = metrics.widthPixels;
			final PopupWindow popup_window = new PopupWindow(this);
			popup_window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			View vpopup = inflater.inflate(R.layout.filter_pop_more_layout, null);
			popup_window.setContentView(vpopup);
			ListView listmore = (ListView) vpopup.findViewById(R.id.listfiltermore);
			listmore.setAdapter(adapterfilter);
			popup_window.setFocusable(true);
			// The width leaves a margin, e.g. a 1080-pixel screen gives 880 and a 240-pixel screen
			// gives 140.
			if (wd > 250)
				popup_window.setWidth(wd - 200);
			else
				popup_window.setWidth(wd - 100);

			popup_window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// The item listener reads the popupwindow field, which onCreate assigns from this
			// method's return value before any click can happen.
			listmore.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					popupwindow.dismiss();
					// The position follows the order of categorylist.
					SwitchFunction(arg2);
				}

			});
			return popup_window;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Handles a category picked in the "More" popup; positions 0, 2, 3 and 4 load a facet list and
	 * toggle the panel, while 1 filters at once.
	 */
	private void SwitchFunction(int position) {
		switch (position) {
			case 0:
				try {
					// Clearing the NAICS prefix box fires its watcher before the adapter is
					// refilled with all codes.
					edtfilternaics.setText("");
					arrayadapter.clear();
					for (String naics : naicscodes)
						arrayadapter.add(naics);
					if (naicscodes.size() > 0) {
						txttitle.setText("Naics Code Results");
						ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						btnmainback.setVisibility(View.VISIBLE);
						if (searchindustry.isOpened()) {
							isIndustryResults = false;
							searchindustry.animateClose();
						} else {
							isNaicsResults = true;
							isCompanyResults = isIndustryResults =false;
							isAllResults = isBusinesstype = isRevenue = isNoofemployees = isGeography = isCertifications = false;
							// Shows the NAICS prefix box so the list can be narrowed by typing.
							edtfilternaics.setVisibility(View.VISIBLE);
							searchindustry.animateOpen();
						}
					} else
						alertDialog("No Results Found");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				// GSA Schedule Filter
				try {
					// The GSA schedule filter needs no value, so it runs immediately without
					// opening the panel.
					FilterFunction("", false, false, false,
							false, false, true, false, false,
							false, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// Revenue Filter
				try {
					arrayadapter.clear();
					for (String revenuelist : revenues)
						arrayadapter.add(revenuelist);
					// After LoadArrayLists, revenues always holds nine band entries, including
					// bands with count 0, so this alert appears only when the lists were cleared
					// and not rebuilt.
					if (revenues.size() > 0) {
						txttitle.setText("Revenue Type Results");
						ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						btnmainback.setVisibility(View.VISIBLE);
						if (searchindustry.isOpened()) {
							isRevenue = false;
							searchindustry.animateClose();
						} else {
							isBusinesstype = false;
							isNaicsResults = false;
							isCompanyResults = false;
                            isIndustryResults = false;
                            isAllResults = false;
							isRevenue = true;
							isNoofemployees = false;
							isGeography = false;
							isCertifications= false;
							edtfiltercompany.setVisibility(View.GONE);
							edtfilternaics.setVisibility(View.GONE);
							searchindustry.animateOpen();
						}
					} else
						alertDialog("No Results Found");

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				// No of Employess list
				try {
					arrayadapter.clear();
					for (String lists : noofemployeeslist)
						arrayadapter.add(lists);
					// Checking the adapter count is equivalent to checking noofemployeeslist,
					// since the adapter was just filled from it.
					if (arrayadapter.getCount() > 0) {
						txttitle.setText("No of Employees");
						ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						btnmainback.setVisibility(View.VISIBLE);
						if (searchindustry.isOpened()) {
							isNoofemployees = false;
							searchindustry.animateClose();
						} else {
							isBusinesstype = false;
							isNaicsResults = false;
							isCompanyResults = false;
                            isIndustryResults = false;
                            isAllResults = false;
                            isRevenue = false;
							isNoofemployees = true;
							isGeography = false;
							isCertifications= false;
							edtfiltercompany.setVisibility(View.GONE);
							edtfilternaics.setVisibility(View.GONE);
							searchindustry.animateOpen();
						}
					} else
						alertDialog("No Results Found");

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
				// State List
				try {
					arrayadapter.clear();
					for (String geoghraph : geography)
						arrayadapter.add(geoghraph);
					if (geography.size() > 0) {
						txttitle.setText("Geography Results");
						ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						btnmainback.setVisibility(View.VISIBLE);
						if (searchindustry.isOpened()) {
							isGeography = false;
							searchindustry.animateClose();
						} else {
							isBusinesstype = false;
							isNaicsResults = false;
							isCompanyResults = false;
                            isIndustryResults = false;
                            isAllResults = false;
							isRevenue = false;
							isNoofemployees = false;
							isCertifications= false;
							isGeography =true;
							edtfiltercompany.setVisibility(View.GONE);
							edtfilternaics.setVisibility(View.GONE);
							searchindustry.animateOpen();
						}
					} else
						alertDialog("No Results Found");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * Sends a blocking POST with the event id and keyword in the query string and an OAuth
	 * Authorization header, and returns the response body or an empty string when an IO or
	 * protocol error occurs.
	 */
	public String postLoginRequest(String eventid, String keyword, String Auth) {
		String responString = "";
		try {
			HttpClient client = new DefaultHttpClient();
			String url = WebserviceUrls.BASE_URL + "MMATTSearch?eveid=" + eventid.trim()
					+ "&keyword=" + keyword.trim();
			HttpPost post = new HttpPost(url);
			post.addHeader("Authorization", "OAuth " + Auth);
			HttpResponse response = client.execute(post);
			InputStream is = response.getEntity().getContent();
			// Reads the whole response stream into one string.
			responString = IOUtils.toString(is);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responString;
	}

	public void parseJsonResponse(String response, int requestCode) {
		try {
			// Responses with MMSURVEYINFO_URL_REQUEST_CODE are ignored. fetchSearchList posts with 1006.
			if (WebserviceUrls.MMSURVEYINFO_URL_REQUEST_CODE != requestCode) {
				// Replaces attendeelist with a new list object, so adapters built on the old list
				// keep their old rows.
				attendeelist = attendeeparser.AttendeeList(response);
				maindialog.dismiss();
				txtsearchresults.setText(attendeelist.size() + " Results Found");
				// Facet lists are built before sorting; each facet list is sorted by its own
				// entries, so the order here does not matter to them.
				LoadArrayLists();
				listviewindustry.setAdapter(arrayadapter);
				// Sorted by company ignoring case, e.g. "acme" comes before "Beta".
				Collections.sort(attendeelist, new Comparator<AttendeeClass>() {
					public int compare(AttendeeClass c1, AttendeeClass c2) {
						return c1.getExCompany().compareToIgnoreCase(c2.getExCompany());
					}
				});
				// The first response fills the master list; later responses only add attendees
				// whose email is not already present.
				if (tempAttendeelist.size() != 0) {
					setMasterAttendeeList(attendeelist);
				}else{
					for(int i =0; i<attendeelist.size();i++){
						tempAttendeelist.add(attendeelist.get(i));
					}
				}
				listviewexlist.setAdapter(new ExibhitorAdapter(attendeelist));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties the current results, every facet list and both band maps, and makes the result panes
	 * visible; it does not touch tempAttendeelist.
	 */
	private void clearAllLists() {
		try {
			attendeelist.clear();
			primaryindustries.clear();
			companynames.clear();
			naicscodes.clear();
			businesstypes.clear();
			revenues.clear();
			revenuset.clear();
			noofemployees.clear();
			noofemployeeslist.clear();
			geography.clear();
			certifications.clear();
			arrayadapter.clear();
			if (!(popupview.isShown())) {
				popupview.setVisibility(View.VISIBLE);
				frameresult.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void fetchSearchList() {
		// The keyword is sent as already trimmed and, when it came from the search button,
		// encoded.
		String url = WebserviceUrls.BASE_URL + "MMATTSearch?eveid="
				+ eventid.trim() + "&keyword=" + keyword.trim();
		// Posts asynchronously with an empty body, passing this activity as the WebServiceInf
		// receiver.
		postMethodRequest = new HttpPostDataRequest(url, "", this, "Loading...", 1006);
		postMethodRequest.execute();
	}

	/**
	 * Builds each facet from attendeelist: collects non-blank values, counts each distinct value,
	 * and stores sorted entries like "value [count]", e.g. industries IT, IT, Retail become "IT
	 * [2]" and "Retail [1]".
	 */
	private void LoadArrayLists() {

		try {
			int i;
			ArrayList<String> countList = new ArrayList<>();
			for (i = 0; i < attendeelist.size(); i++) {
				String industry = attendeelist.get(i).getExPrimIndustry();
				// Skips null, empty and the literal text "null".
				if (industry != null && !industry.equalsIgnoreCase("") && !industry.equalsIgnoreCase("null"))
					primaryindustries.add(attendeelist.get(i).getExPrimIndustry());
			}
			// Distinct values come from the set; Collections.frequency counts each in the raw list
			// before the list is replaced with formatted entries.
			Set<String> unique = new HashSet<String>(primaryindustries);
			for (String key : unique) {
				countList.add(key + " " + "[" + Collections.frequency(primaryindustries, key) + "]");
			}
			primaryindustries.clear();
			primaryindustries.addAll(countList);
			countList.clear();
			unique.clear();
			Collections.sort(primaryindustries);
			for (i = 0; i < attendeelist.size(); i++) {
				String company = attendeelist.get(i).getExCompany();
				if (company != null && !company.equalsIgnoreCase("") && !company.equalsIgnoreCase("null"))
					companynames.add(attendeelist.get(i).getExCompany());
			}
			Set<String> unique1 = new HashSet<String>(companynames);
			for (String key : unique1) {
				countList.add(key + " " + "[" + Collections.frequency(companynames, key) + "]");
			}
			companynames.clear();
			companynames.addAll(countList);
			countList.clear();
			unique1.clear();
			Collections.sort(companynames);
			// Each attendee has five code slots and every non-empty one is counted, so the same
			// code in two slots counts twice.
			for (i = 0; i < attendeelist.size(); i++) {
				String naics1 = attendeelist.get(i).getExNaicscode1();
				String naics2 = attendeelist.get(i).getExNaicscode2();
				String naics3 = attendeelist.get(i).getExNaicscode3();
				String naics4 = attendeelist.get(i).getExNaicscode4();
				String naics5 = attendeelist.get(i).getExNaicscode5();
				if (!naics1.isEmpty())
					naicscodes.add(naics1);
				if (!naics2.isEmpty())
					naicscodes.add(naics2);
				if (!naics3.isEmpty())
					naicscodes.add(naics3);
				if (!naics4.isEmpty())
					naicscodes.add(naics4);
				if (!naics5.isEmpty())
					naicscodes.add(naics5);
			}
			Set<String> unique2 = new HashSet<String>(naicscodes);
			for (String key : unique2) {
				countList.add(key + " " + "[" + Collections.frequency(naicscodes, key) + "]");
			}
			naicscodes.clear();
			naicscodes.addAll(countList);
			countList.clear();
			unique2.clear();
			Collections.sort(naicscodes);
			for (i = 0; i < attendeelist.size(); i++) {
				String bstype = attendeelist.get(i).getBusinessType();
				if (bstype != null && !bstype.equalsIgnoreCase("") && !bstype.equalsIgnoreCase("null"))
					businesstypes.add(bstype);
			}
			Set<String> unique3 = new HashSet<String>(businesstypes);
			for (String key : unique3) {
				countList.add(key + " " + "[" + Collections.frequency(businesstypes, key) + "]");
			}
			businesstypes.clear();
			businesstypes.addAll(countList);
			countList.clear();
			unique3.clear();
			Collections.sort(businesstypes);

			// Bands are appended in this fixed order and not sorted, so the panel lists them from
			// smallest to largest.
			LoadRevenue("Under 1 million");
			LoadRevenue("1-5 Million");
			LoadRevenue("5-10 Million");
			LoadRevenue("10-25 Million");
			LoadRevenue("25-50 Million");
			LoadRevenue("50-100 Million");
			LoadRevenue("Above 100 Millions");
			LoadRevenue("Above 500 Millions");
			LoadRevenue("Above 1 Billion");

			// Ranges are inclusive; an end of 0 marks the open-ended top band, so 200 employees
			// falls in "151-200" and 201 in "200 Above".
			LoadNoOfEmployees(0, 50, "0-50");
			LoadNoOfEmployees(51, 100, "51-100");
			LoadNoOfEmployees(101, 150, "101-150");
			LoadNoOfEmployees(151, 200, "151-200");
			LoadNoOfEmployees(201, 0, "200 Above");

			for (i = 0; i < attendeelist.size(); i++) {
				String state = attendeelist.get(i).getState();
				// Also skips the placeholder state value "--None--".
				if (state != null && !state.equalsIgnoreCase("") && !state.equalsIgnoreCase("null") && !state.equalsIgnoreCase("--None--"))
					geography.add(attendeelist.get(i).getState());
			}
			Set<String> unique4 = new HashSet<String>(geography);
			for (String key : unique4) {
				countList.add(key + " " + "[" + Collections.frequency(geography, key) + "]");
			}
			geography.clear();
			geography.addAll(countList);
			countList.clear();
			unique4.clear();
			Collections.sort(geography);

			for (i = 0; i < attendeelist.size(); i++) {
				String certification = attendeelist.get(i).getCompanyCertifications();
				if (certification != null && !certification.equalsIgnoreCase("") && !certification.equalsIgnoreCase("null"))
					certifications.add(attendeelist.get(i).getCompanyCertifications());
			}
			Set<String> unique5 = new HashSet<String>(certifications);
			for (String key : unique5) {
				countList.add(key + " " + "[" + Collections.frequency(certifications, key) + "]");
			}
			certifications.clear();
			certifications.addAll(countList);
			countList.clear();
			unique5.clear();
			Collections.sort(certifications);


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects attendees whose revenue text equals the band label exactly, case included, stores
	 * them under that label and appends "label [count]", e.g. three matches give "5-10 Million
	 * [3]". Empty bands are still listed with a count of 0.
	 */
	private void LoadRevenue(String key) {
		try {
			ArrayList<AttendeeClass> attendrevenues = new ArrayList<>();
			for (int i = 0; i < attendeelist.size(); i++) {
				String revenue = attendeelist.get(i).getRevenue();
				if (revenue != null) {
					// Each branch requires both the attendee value and the key to equal the same
					// label, so the chain amounts to an exact equality test against one of these
					// nine labels.
					if (revenue.equals("Under 1 million") && (key.equals("Under 1 million")))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("1-5 Million") && key.equals("1-5 Million"))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("5-10 Million") && key.equals("5-10 Million"))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("10-25 Million") && key.equals("10-25 Million"))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("25-50 Million") && key.equals("25-50 Million"))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("50-100 Million") && key.equals("50-100 Million"))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("Above 100 Millions") && key.equals("Above 100 Millions"))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("Above 500 Millions") && key.equals("Above 500 Millions"))
						attendrevenues.add(attendeelist.get(i));
					else if (revenue.equals("Above 1 Billion") && key.equals("Above 1 Billion"))
						attendrevenues.add(attendeelist.get(i));
				}
			}
			// The map key is the bare label, which is what SplitString returns when a band entry
			// is clicked.
			revenuset.put(key, attendrevenues);
			revenues.add(key + " [" + attendrevenues.size() + "]");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts attendees with employee totals between start and end inclusive, or at least start
	 * when end is 0, and stores them under key.
	 */
	private void LoadNoOfEmployees(long start, long end, String key) {
		try {
			ArrayList<AttendeeClass> attendemployees = new ArrayList<>();
			for (int i = 0; i < attendeelist.size(); i++) {
				long employees = attendeelist.get(i).getEmployeesCount();
				if (end != 0) {
					if (employees >= start && employees <= end)
						attendemployees.add(attendeelist.get(i));
				} else {
					if (employees >= start)
						attendemployees.add(attendeelist.get(i));
				}
			}
			noofemployees.put(key, attendemployees);
			// Appends in call order, so the list keeps band order and always has one entry per
			// call.
			noofemployeeslist.add(key + " [" + attendemployees.size() + "]");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("DefaultLocale")
	private void FilterFunction(String filter, boolean isAll, boolean isIndustry, boolean isCompany
			, boolean isNaics, boolean isbusinestype, boolean isGsaSchedule, boolean isRevenue, boolean isNoofemployees
			, boolean isgeography, boolean iscertifications) {
		try {
			exibhitorfilterlist.clear();
			// Shows attendeelist as is; filter is ignored.
			if (isAll)
				ParseArrayList(attendeelist);
			else if (isIndustry) {
				for (AttendeeClass exibh : attendeelist) {
					// Industry matches by case-insensitive substring, e.g. filter "tech" matches
					// "Information Technology".
					if (exibh.getExPrimIndustry() != null && exibh.getExPrimIndustry().toLowerCase()
							.contains(filter.toLowerCase()))
						exibhitorfilterlist.add(exibh);
				}
				ParseArrayList(exibhitorfilterlist);
			} else if (isCompany) {
				for (AttendeeClass exibh : attendeelist) {
					// Company matches whole name ignoring case.
					if (exibh.getExCompany() != null && exibh.getExCompany().equalsIgnoreCase(filter))
						exibhitorfilterlist.add(exibh);
				}
				ParseArrayList(exibhitorfilterlist);
			} else if (isNaics) {
				for (AttendeeClass exibh : attendeelist) {
					String naicscode1 = NullChecker(exibh.getExNaicscode1());
					String naicscode2 = NullChecker(exibh.getExNaicscode2());
					String naicscode3 = NullChecker(exibh.getExNaicscode3());
					String naicscode4 = NullChecker(exibh.getExNaicscode4());
					String naicscode5 = NullChecker(exibh.getExNaicscode5());
					// NAICS matches by case-sensitive substring in any of the five slots; the
					// else-if chain adds each attendee at most once even if several slots match.
					if (!naicscode1.isEmpty() && naicscode1.contains(filter)) {
						exibhitorfilterlist.add(exibh);
					} else if (!naicscode2.isEmpty() && naicscode2.contains(filter)) {
						exibhitorfilterlist.add(exibh);
					} else if (!naicscode3.isEmpty() && naicscode3.contains(filter)) {
						exibhitorfilterlist.add(exibh);
					} else if (!naicscode4.isEmpty() && naicscode4.contains(filter)) {
						exibhitorfilterlist.add(exibh);
					} else if (!naicscode5.isEmpty() && naicscode5.contains(filter)) {
						exibhitorfilterlist.add(exibh);
					}
				}
				ParseArrayList(exibhitorfilterlist);
			} else if (isBusinesstype) {
				for (AttendeeClass exibh : attendeelist) {
					String bstype =exibh.getBusinessType();
					if (bstype != null && bstype.toLowerCase().equalsIgnoreCase(filter.toLowerCase()))
						exibhitorfilterlist.add(exibh);
				}
				ParseArrayList(exibhitorfilterlist);
			} else if (isGsaSchedule == true) {
				for (AttendeeClass exibh : attendeelist) {
					String gsaschedule = exibh.getGsaSchedule();
					// Keeps any attendee with a GSA schedule value that is not null and not the
					// text "null"; filter is ignored.
					if (gsaschedule != null && !gsaschedule.equalsIgnoreCase("null"))
						exibhitorfilterlist.add(exibh);
				}
				ParseArrayList(exibhitorfilterlist);
			} else if (isRevenue) {
				// Band results come from the map built by LoadRevenue, keyed by the label without
				// its count.
				if (!revenuset.get(filter).isEmpty())
					ParseArrayList(revenuset.get(filter));
				else
					alertDialog("No Search Results");
			} else if (isNoofemployees) {
				// Same lookup as revenue, using the map built by LoadNoOfEmployees.
				if (!noofemployees.get(filter).isEmpty())
					ParseArrayList(noofemployees.get(filter));
				else
					alertDialog("No Search Results");
			} else if (isgeography){
				for (AttendeeClass exibh : attendeelist) {
					if (exibh.getState() != null && exibh.getState().toLowerCase()
							.equalsIgnoreCase(filter.toLowerCase()))
						exibhitorfilterlist.add(exibh);
				}
				ParseArrayList(exibhitorfilterlist);
			}else if (iscertifications){
				for (AttendeeClass exibh : attendeelist) {
					if (exibh.getCompanyCertifications() != null && exibh.getCompanyCertifications().toLowerCase()
							.equalsIgnoreCase(filter.toLowerCase()))
						exibhitorfilterlist.add(exibh);
				}
				ParseArrayList(exibhitorfilterlist);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sorts the given list in place by company ignoring case and shows it with its count; an empty
	 * list only raises an alert and leaves the previous rows on screen.
	 */
	private void ParseArrayList(ArrayList<AttendeeClass> exibhitors) {
		try {
			if (exibhitors.size() > 0) {
				txtsearchresults.setText(exibhitors.size() + " Results Found");
				// The sort changes the caller's list, e.g. a band list stored in revenuset or the
				// master list.
				Collections.sort(exibhitors, new Comparator<AttendeeClass>() {
					public int compare(AttendeeClass c1, AttendeeClass c2) {
						return c1.getExCompany().compareToIgnoreCase(c2.getExCompany());
					}
				});
				listviewexlist.setAdapter(new ExibhitorAdapter(exibhitors));
			} else
				alertDialog("No Search Results");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The first button gets the selected background and the other three the plain border.
	 */
	private void ButtonBackgroundsFun(Button selectedbtn, Button btn1, Button btn2, Button btn3) {
		try {
			selectedbtn.setBackgroundResource(R.drawable.selectedbtn);
			btn1.setBackgroundResource(R.drawable.subcustomborder);
			btn2.setBackgroundResource(R.drawable.subcustomborder);
			btn3.setBackgroundResource(R.drawable.subcustomborder);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void alertDialog(String message) {
		try {
			AlertDialog.Builder builder;
			// On API level 14 and above the dialog uses the custom style.
			if (Build.VERSION.SDK_INT >= 14)
				builder = new AlertDialog.Builder(this, R.style.CustomForDialog);
			else
				builder = new AlertDialog.Builder(this);
			builder.setMessage(message);
			builder.setTitle("Warning");
			builder.setPositiveButton("OK", null);
			builder.setCancelable(true);
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the trailing count from a facet entry, e.g. "Acme Inc [3]": the bracket is at index
	 * 9, "[3]" is removed and trimming gives "Acme Inc". Without a bracket, substring(-1) throws,
	 * the exception is caught, and the empty result makes callers show their "Select" alert.
	 */
	private String SplitString(String results) {
		String s = "";
		try {
			int start = results.indexOf("[");
			String output = results.substring(start);
			s = results.replace(output, "");
			s = s.trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;

	}

	/**
	 * Handles the hardware back key: a closed panel leaves for the appointments screen, an open
	 * panel is closed and all results are shown; the key is consumed unless an exception occurs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (!(searchindustry.isOpened())) {
					btnsearch.setBackgroundResource(R.drawable.search);
					navigateToAppointments();
				}
				if (searchindustry.isOpened()) {
					searchindustry.animateClose();
					// isAllResults is not reset here, so the fallback branch of the panel click
					// handler keeps its previous value.
					isCompanyResults = isIndustryResults = isNaicsResults = isBusinesstype = isRevenue = isNoofemployees
							= isGeography = isCertifications = false;
					edtfiltercompany.setVisibility(View.GONE);
					edtfilternaics.setVisibility(View.GONE);
					txttitle.setText(Constants.ALIAS_ATTENDEE_NAME +" Search");
					// Shows the latest search results, not the master list.
					ParseArrayList(attendeelist);
				}
				ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	@SuppressWarnings("deprecation")
	private void navigateToAppointments() {
		try {
			final String eventslist = eventsresppref.getString("eventsliststring", "");
			ArrayList<EventDetails> eventlist = GetEventList(eventslist, "");
			if (eventlist.size() > 0) {
				Intent i = new Intent(this, AppointsListActivity.class);
				i.putExtra("parse", eventclass);
				// CLEAR_TOP returns to an existing appointments screen in the task instead of
				// stacking another one.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			} else {
				alertDialog("Please register with Event");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the screen when the unfiltered view is showing; otherwise closes the panel, clears
	 * every facet flag except isAllResults, and shows attendeelist with All highlighted.
	 */
	private void onBackFunctionality() {
		try {
			if (btnType.equalsIgnoreCase("ALL"))
				navigateToAppointments();
			else {
				btnType = "ALL";
				txttitle.setText(Constants.ALIAS_ATTENDEE_NAME +" Search");
				if (searchindustry.isOpened())
					searchindustry.animateClose();
				isIndustryResults = false;
				isCompanyResults = false;
				isNaicsResults = false;
				isBusinesstype = false;
				isRevenue = false;
				isNoofemployees = false;
				isGeography = false;
				isCertifications  = false;
				edtfiltercompany.setVisibility(View.GONE);
				edtfilternaics.setVisibility(View.GONE);
				ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
				ParseArrayList(attendeelist);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds to the master list each attendee whose email matches no master entry, e.g. master a and
	 * b plus new b and c adds only c. The parameter shadows the field, so this.tempAttendeelist is
	 * the master list.
	 */
	public void setMasterAttendeeList(ArrayList<AttendeeClass> tempAttendeelist) {
		try {
			int count = 0;
			for (int i = 0; i < tempAttendeelist.size(); i++) {
				// The inner loop reads the current master size, so attendees added earlier in this
				// call are compared too, and a duplicate email within the new list is added once.
				for (int j = 0; j < this.tempAttendeelist.size(); j++) {
					// Emails are compared exactly, case included.
					if (tempAttendeelist.get(i).getExEmail().equals(this.tempAttendeelist.get(j).getExEmail())) {
						count = count + 1;
					}
				}
				if (count == 0)
					this.tempAttendeelist.add(tempAttendeelist.get(i));
				count = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caches a row's view lookups in the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolderItem {
		TextView txtexname, txtemail, txtcompanyname;
		RoundedImageView imgexibhitor;
		Button btn_survey;
		LinearLayout layout_info;
		FrameLayout frame;
	}

	/**
	 * Renders attendee rows from the list it was built with; every result change creates a new
	 * adapter rather than updating this one.
	 */
	private class ExibhitorAdapter extends ArrayAdapter<AttendeeClass> {
		ArrayList<AttendeeClass> attendeeadapter = new ArrayList<>();

		public ExibhitorAdapter(ArrayList<AttendeeClass> attendees) {
			super(SearchAttendee.this, R.layout.exibitor_list_row, attendees);
			attendeeadapter = attendees;
		}

		public int getCount() {
			return attendeeadapter.size();
		}

		public AttendeeClass getItem(int position) {
			return attendeeadapter.get(position);
		}

		public long getItemId(int position) {
			// Rows carry no stable ids.
			return 0;
		}

		public View getView(final int position, View convertView, final ViewGroup parent) {
			try {
				ViewHolderItem viewHolder;
				if (convertView == null) { // if convertView has not been initialized, doing it, by inflating XML.
					convertView = inflater.inflate(R.layout.exibitor_list_row, parent, false);
					viewHolder = new ViewHolderItem(); // fill up ViewHolder with the references for row's components.
					viewHolder.txtexname = (TextView) convertView.findViewById(R.id.txtexname);
					viewHolder.txtemail = (TextView) convertView.findViewById(R.id.txtexemail);
					viewHolder.txtcompanyname = (TextView) convertView.findViewById(R.id.txtexcompany);
					viewHolder.imgexibhitor = (RoundedImageView) convertView.findViewById(R.id.imgexibhitor);
					viewHolder.layout_info = (LinearLayout) convertView.findViewById(R.id.layout_info);
					viewHolder.btn_survey = (Button) convertView.findViewById(R.id.btn_survey);
					// map viewHolder's image and text views with convertView
					viewHolder.frame = (FrameLayout) convertView.findViewById(R.id.framtablelocation);
					convertView.setTag(viewHolder); // keep the holder in the row's tag.
				} else {
					viewHolder = (ViewHolderItem) convertView.getTag();
				}
				// The table location frame is hidden on every row in this screen.
				viewHolder.frame.setVisibility(View.GONE);
				// Name, email and logo appear only when the event's profile settings allow them.
				if(mbeProfileSettings.MBE_First_Name_Visible__c)
					viewHolder.txtexname.setText(attendeeadapter.get(position).getExFname() + " " + attendeeadapter.get(position).getExLname());
				if(mbeProfileSettings.MBE_Email_Visible__c)
					viewHolder.txtemail.setText(NullChecker(attendeeadapter.get(position).getExEmail()));
                viewHolder.txtcompanyname.setText(NullChecker(attendeeadapter.get(position).getExCompany()));
                if(mbeProfileSettings.MBE_Company_Logo_Visible__c) {
                    // Picasso shows the no_logo image while the logo loads and when loading fails.
                    Picasso.with(SearchAttendee.this).load(attendeeadapter.get(position).getExImageurl())
                            .placeholder(R.drawable.no_logo).error(R.drawable.no_logo)
                            .into(viewHolder.imgexibhitor);
                }
				// Listeners are set on every bind so a recycled row acts on its current position.
				viewHolder.btn_survey.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AttendeeClass exibhitor = attendeeadapter.get(position);
						// The current user's email is sent as exhid and the attendee's email as
						// attid, together with the event id.
						user = SplashActivity.db.GetUser();
						Intent surveyQuestions = new Intent(SearchAttendee.this, SurveyQuestionsNestedActivity.class);
						surveyQuestions.putExtra("exhid", user.getEmail());
						surveyQuestions.putExtra("attid", exibhitor.getExEmail());
						surveyQuestions.putExtra("eveid", eventid.trim());
						startActivity(surveyQuestions);
					}
				});
				viewHolder.layout_info.setOnClickListener(new OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						try{
							// A closed event viewed by a "corporate" role opens the details screen
							// by attendee id; every other case passes the whole attendee object.
							boolean isExhibhitor = userrole.equalsIgnoreCase("corporate");
							if (EventsListActivity.selectedEventType.equalsIgnoreCase("closed")
									&& isExhibhitor) { //If Closed event Is there exhibhitor or not//
								AttendeeClass exibhitor = attendeeadapter.get(position);
								Intent i = new Intent(SearchAttendee.this, ExibhitorDetails.class);
								i.putExtra("parse", exibhitor.getExId());
								i.putExtra("parse2", true);
								startActivity(i);
							}else{
                                // Also stores the chosen attendee in the inherited attendeeclass
                                // field before opening the details screen.
                                attendeeclass = attendeeadapter.get(position);
                                Intent i = new Intent(SearchAttendee.this, DetailsActivity.class);
								i.putExtra("parse3", true);
								i.putExtra("parse2", true);
                                i.putExtra("parse", attendeeclass);
                                startActivity(i);
                            }
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
}
