/*
 * Shows the current event's exhibitors in a searchable list. The data comes from the JSON cached
 * in exhibhitorpref or, when that is empty, from an HttpPostDataRequest. parseJsonResponse parses
 * it, sorts the exhibitors by company, binds them to ExibhitorAdapter, and has LoadArrayLists
 * build three facet lists of industries, companies and NAICS codes, each entry written as a value
 * plus its count in brackets. The industry, company and NAICS tabs fill one shared ArrayAdapter
 * and toggle the searchindustry panel; a pick is stripped by SplitString and applied by
 * FilterFunction. The is*Results flags and btnType record the open facet and steer panel clicks
 * and back navigation.
 */
package com.selvonex.matchmaking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvonex.matchmaking.surveyquestions.SurveyQuestionsNestedActivity;
import com.selvonex.network.HttpPostDataRequest;
import com.selvonex.network.WebServiceInf;
import com.daltaza.classes.Constants;
import com.daltaza.classes.CorporateProfileSettings;
import com.daltaza.classes.EventDetails;
import com.daltaza.classes.ExhibitorClass;
import com.daltaza.classes.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.selvonex.network.WebserviceUrls;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class SearchActivity extends BaseActivity implements WebServiceInf {

	/**
	 * Event id sent in the exhibitor request URL; it stays "" when eventclass is null, so the
	 * request then carries an empty eveid.
	 */
	private String eventid="";
	Button btnall,btnindustry,btncompany,btnnaics,btnsearchthis;
	AutoCompleteTextView edtsearch;
	ArrayAdapter<String> arrayadapter;
	FrameLayout frameresult,popupview;
	ListView listviewexlist;
	TextView txtsearchresults;
	private CorporateProfileSettings corporateProfileSettings;

	/**
	 * Master list of every parsed exhibitor. ParseArrayList sorts it in place by company whenever
	 * the full list is shown.
	 */
	private ArrayList<ExhibitorClass> exibhitorlist=new ArrayList<ExhibitorClass>();
	/**
	 * Reused holder for the latest filtered result, cleared at the start of each free-text edit
	 * and each FilterFunction call.
	 */
	private ArrayList<ExhibitorClass> exibhitorfilterlist=new ArrayList<ExhibitorClass>();

	/**
	 * After LoadArrayLists, each of these three lists holds one "value [count]" entry per distinct
	 * value, sorted.
	 */
	private ArrayList<String> primaryindustries=new ArrayList<String>();
	private ArrayList<String> companynames=new ArrayList<String>();
	private ArrayList<String> naicscodes=new ArrayList<String>();
	/**
	 * Entries of the company or NAICS list that match the text typed in its filter box. Panel
	 * positions index this list while that box is not empty.
	 */
	private ArrayList<String> filterarray=new ArrayList<String>();

	/**
	 * Which facet the panel currently lists; each tab sets its own flag and clears the others when
	 * it opens the panel.
	 */
	private boolean isAllResults=true,isIndustryResults=false,isCompanyResults=false,isNaicsResults = false;
	/**
	 * textlength is the length of the text in the company or NAICS filter box; searchlength is the
	 * length of the main search text.
	 */
	private int textlength=0,searchlength=0;
	/**
	 * "ALL" means the unfiltered view, where back leaves the screen; "" means a facet tab was
	 * pressed last, so back first resets the view.
	 */
	String btnType = "";

	/**
	 * Calls setContentLayout before wiring any listener, because that call looks up
	 * listviewexlist, the tab buttons and edtsearch; wiring first would reach null views. Most
	 * listener bodies catch and log their own exceptions, so a failure in one handler does not
	 * close the screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// ExibhitorAdapter.getView reads these profile flags on every row bind to decide which
			// fields to show.
			corporateProfileSettings=eventclass.getCorporateProfileSettings();
			
			setContentLayout(R.layout.search_layout);
			// Keeps the keyboard hidden on entry and resizes the window when it opens, so the list
			// shrinks instead of being covered.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// parseJsonResponse dismisses maindialog once the exhibitors are parsed.
			maindialog.setMessage("Loading...");
			maindialog.setCancelable(false);
			btnType = "ALL";

			listviewexlist.setOnItemClickListener(new OnItemClickListener() {

				// Looks the row up through the adapter currently set on the list, so the position
				// maps into whichever list is shown, full or filtered. In a closed event the mbe
				// role gets DetailsActivity with the whole ExhibitorClass. The corporate role and
				// every other case get ExibhitorDetails with only the exhibitor id. All paths pass
				// parse2 as true.
				@Override
				public void onItemClick(AdapterView<?> arg0, View v, int position,
						long arg3) {
					try {

						boolean isAttendee=userrole.equalsIgnoreCase("mbe");
						boolean isExhibhitor=(userrole.equalsIgnoreCase("corporate") );
						if(EventsListActivity.selectedEventType.equalsIgnoreCase("closed") && isAttendee){
							ExhibitorClass exibhitor=(ExhibitorClass) arg0.getAdapter().getItem(position);
							Intent i = new Intent(SearchActivity.this,DetailsActivity.class);
							i.putExtra("parse2", true);
							i.putExtra("parse", exibhitor);
							startActivity(i);

						}else if(EventsListActivity.selectedEventType.equalsIgnoreCase("closed") && isExhibhitor){
							ExhibitorClass exibhitor=(ExhibitorClass) arg0.getAdapter().getItem(position);
							Intent i = new Intent(SearchActivity.this,ExibhitorDetails.class);
							i.putExtra("parse", exibhitor.getExId());
							i.putExtra("parse2", true);
							startActivity(i);

						}else{
							
							ExhibitorClass exibhitor=(ExhibitorClass) arg0.getAdapter().getItem(position);
							Intent i = new Intent(SearchActivity.this,ExibhitorDetails.class);
							i.putExtra("parse", exibhitor.getExId());
							i.putExtra("parse2", true);
							startActivity(i);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});


			// Returns to the full list: marks the All tab, closes the panel if it is open and
			// shows exibhitorlist sorted by company. The facet flags are left unchanged.
			btnall.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						
						btnType = "ALL";
						
						txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME+" Search");
						ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
						if(searchindustry.isOpened()){
							searchindustry.animateClose();
						}

						ParseArrayList(exibhitorlist);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});


			btnindustry.setOnClickListener(new OnClickListener() {


				// Refills the shared adapter with industry entries and then toggles the panel. If
				// it is open, it closes and isIndustryResults is cleared. If it is closed,
				// industry becomes the only active facet and the panel opens. With no industries
				// only an alert is shown and the panel is left as it is. Clearing btnType makes
				// the next back reset the view instead of leaving the screen.
				@Override
				public void onClick(View arg0) {

					try {
						btnType = "";
						arrayadapter.clear();
						for(String s:primaryindustries){
							arrayadapter.add(s);
						}
						if(primaryindustries.size()>0){
							txttitle.setText("Industry Results");
							ButtonBackgroundsFun(btnindustry, btnall, btncompany, btnnaics);
							if(searchindustry.isOpened()){
								isIndustryResults=false;
								searchindustry.animateClose();
							}else{
								isIndustryResults=true;
								isAllResults=false;
								isCompanyResults = false;
								isNaicsResults = false;
								searchindustry.animateOpen();
							}	
						}else{
							alertDialog("No Results Found");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			btncompany.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						btnType = "";
						// Clearing the box fires its TextWatcher, which rebuilds filterarray with
						// every company entry, because an empty prefix matches all. The panel
						// therefore starts unfiltered.
						edtfiltercompany.setText("");
						arrayadapter.clear();
						for(String s:companynames){
							arrayadapter.add(s);
						}
						if(companynames.size()>0){
							txttitle.setText("Company Results");
							ButtonBackgroundsFun(btncompany, btnindustry, btnall, btnnaics);
							if(searchindustry.isOpened()){
								isCompanyResults=false;
								searchindustry.animateClose();
							}else{
								isCompanyResults=true;
								isIndustryResults=false;
								isAllResults=false;
								isNaicsResults = false;
								edtfiltercompany.setVisibility(View.VISIBLE);
								searchindustry.animateOpen();
							}

						}else{
							alertDialog("No Results Found");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			// Works like the company tab, using naicscodes and edtfilternaics.
			btnnaics.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						btnType = "";
						edtfilternaics.setText("");
						arrayadapter.clear();
						for(String s:naicscodes){
							arrayadapter.add(s);
						}
						if(naicscodes.size()>0){
							txttitle.setText("Naics Code Results");
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
							if(searchindustry.isOpened()){
								isNaicsResults=false;
								searchindustry.animateClose();
							}else{
								isNaicsResults=true;
								isCompanyResults=false;
								isIndustryResults=false;
								isAllResults=false;
								edtfilternaics.setVisibility(View.VISIBLE);
								searchindustry.animateOpen();
							}	
						}else{
							alertDialog("No Results Found");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// The header back frame and the back button share one handler, which decides by
			// btnType rather than by panel state.
			framemainback.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {

							onBackFunctionality();
						}
					});
			
			btnmainback.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							onBackFunctionality();
						}
					});

			// Handles a pick in the facet panel. If the panel is open, it is first closed, both
			// filter boxes are hidden and btnType is set back to ALL. The facet flags are still
			// read afterwards, so the pick applies to the facet that was open. For company and
			// NAICS, the position indexes filterarray while the filter box has text, since the
			// adapter then shows only those entries, and the full facet list otherwise.
			listviewindustry.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					try {
						if(searchindustry.isOpened()){
							searchindustry.animateClose();
							edtfiltercompany.setVisibility(View.GONE);
							edtfilternaics.setVisibility(View.GONE);
							txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME+" Search");
							// After a pick btnType is ALL again, so the next back leaves the
							// screen even though a filtered list is on display.
							btnType = "ALL";

						}if(isIndustryResults){
							// For example, "Retail [4]" becomes "Retail", the raw value
							// FilterFunction compares with. An entry without "[" yields "", which
							// leads to the alert.
							String filterindustry=SplitString(primaryindustries.get(position));
							if(!filterindustry.equalsIgnoreCase("")){
								FilterFunction(filterindustry, false,isIndustryResults,false,false);	
							}else{
								alertDialog("Select Industry Type");
							}
							ButtonBackgroundsFun(btnindustry, btnall, btncompany, btnnaics);
						}else if(isCompanyResults){
							String filtercompany="";
							if(!edtfiltercompany.getText().toString().trim().equalsIgnoreCase("")){
								// Same value shape as the industry case; the bracketed count is
								// dropped before matching exact company names.
								filtercompany=SplitString(filterarray.get(position));
							}else{
								filtercompany=SplitString(companynames.get(position));
							}
							if(!filtercompany.equalsIgnoreCase("")){
								FilterFunction(filtercompany, false,false,isCompanyResults,false);	
							}else{
								alertDialog("Select Company Type");
							}
							ButtonBackgroundsFun(btncompany, btnindustry, btnall, btnnaics);
						}else if(isNaicsResults){
							String filterindustry="";
							if(!edtfilternaics.getText().toString().trim().equalsIgnoreCase("")){
								filterindustry = SplitString(filterarray.get(position));	
							}else{
								filterindustry = SplitString(naicscodes.get(position));
							}
							if(!filterindustry.equalsIgnoreCase("")){
								FilterFunction(filterindustry, false,false,false,isNaicsResults);	
							}else{
								alertDialog("Select Naics Code");
							}
							ButtonBackgroundsFun(btnnaics, btncompany, btnindustry, btnall);
						}
						else{
							// Reached when no facet flag is set; it shows the full list only while
							// isAllResults is still true.
							FilterFunction("", isAllResults,false,false,false);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			edtfiltercompany.addTextChangedListener(new TextWatcher() {

				// Keeps the company entries whose first textlength characters equal the typed
				// text, ignoring case. For example, "ac" keeps "Acme [2]" but not "Bacon [1]".
				// Entries shorter than the text are skipped, so substring cannot throw. Empty text
				// keeps every entry. The adapter is then refilled from filterarray, so panel
				// positions match it.
				@Override
				public void onTextChanged(CharSequence arg0, int start, int before,
						int count) {
					try {
						textlength = edtfiltercompany.getText().length();
						filterarray.clear();
						for (int i = 0; i < companynames.size(); i++)
						{
							if (textlength <= companynames.get(i).length())
							{
								if(edtfiltercompany.getText().toString().equalsIgnoreCase(
										companynames.get(i).substring(0, textlength)))
								{
									filterarray.add(companynames.get(i));
								}
							}
						}
						arrayadapter.clear();
						arrayadapter.addAll(filterarray);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int before,
						int start, int count) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});

			edtfilternaics.addTextChangedListener(new TextWatcher() {

				// Same prefix filter as the company box, over naicscodes. It shares filterarray
				// and textlength with the company watcher, so the latest edit in either box
				// decides their contents.
				@Override
				public void onTextChanged(CharSequence arg0, int start, int before, int count) {
					try {
						textlength = edtfilternaics.getText().length();
						filterarray.clear();
						for (int i = 0; i < naicscodes.size(); i++)
						{
							if (textlength <= naicscodes.get(i).length())
							{
								if(edtfilternaics.getText().toString().equalsIgnoreCase(
										naicscodes.get(i).substring(0, textlength)))
								{
									filterarray.add(naicscodes.get(i));
								}
							}
						}
						arrayadapter.clear();
						arrayadapter.addAll(filterarray);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {

				}
			});

			edtsearch.addTextChangedListener(new TextWatcher(){

				// Rebuilds exibhitorfilterlist from the full list on each edit. For every
				// exhibitor it takes the first searchlength characters of first name, last name,
				// email and company, lowercased; a field shorter than the text stays "". Each
				// prefix is as long as the text, so contains acts as a case-insensitive prefix
				// match: "jo" matches "John" but not "Bjorn". Up to five non-null commodities are
				// joined with newlines and tested the same way. Empty text matches everyone.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try {
						// Marks the All tab for display only; btnType and the facet flags are not
						// touched.
						ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
						searchlength = edtsearch.getText().length();
						exibhitorfilterlist.clear();
						for (int i = 0; i < exibhitorlist.size(); i++)
						{
							// reset per exhibitor so values of the previous one are not matched
							String fnamesubstring="",lnamesubstring="",emailstring="",companystring="",commodities="";
							String edtString = edtsearch.getText().toString().toLowerCase();
							if (searchlength <= exibhitorlist.get(i).getExFname().length() )
							{
								fnamesubstring = exibhitorlist.get(i).getExFname()
										.subSequence(0, searchlength).toString().toLowerCase();
							}
							if (searchlength <= exibhitorlist.get(i).getExLname().length())
							{
								lnamesubstring = exibhitorlist.get(i).getExLname()
										.subSequence(0, searchlength).toString().toLowerCase();
							}
							if (searchlength <= exibhitorlist.get(i).getExEmail().length())
							{
								emailstring = exibhitorlist.get(i).getExEmail()
										.subSequence(0, searchlength).toString().toLowerCase();
							}
							if (searchlength <= exibhitorlist.get(i).getExCompany().length())
							{
								companystring = exibhitorlist.get(i).getExCompany()
										.subSequence(0, searchlength).toString().toLowerCase();
							}
							if(exibhitorlist.get(i).getCommodity_1() != null)
							{
								if (searchlength <= exibhitorlist.get(i).getCommodity_1().length()) 
								{
									commodities += "\n" + exibhitorlist.get(i).getCommodity_1()
											.subSequence(0, searchlength).toString().toLowerCase();
								}
							}
							if(exibhitorlist.get(i).getCommodity_2() != null)
							{
								if (searchlength <= exibhitorlist.get(i).getCommodity_2().length()) 
								{
									commodities += "\n" + exibhitorlist.get(i).getCommodity_2()
											.subSequence(0, searchlength).toString().toLowerCase();
								}
							}
							if(exibhitorlist.get(i).getCommodity_3() != null)
							{
								if (searchlength <= exibhitorlist.get(i).getCommodity_3().length()) 
								{
									commodities += "\n" + exibhitorlist.get(i).getCommodity_3()
											.subSequence(0, searchlength).toString().toLowerCase();
								}
							}
							if(exibhitorlist.get(i).getCommodity_4() != null)
							{
								if (searchlength <= exibhitorlist.get(i).getCommodity_4().length()) 
								{
									commodities += "\n" + exibhitorlist.get(i).getCommodity_4()
											.subSequence(0, searchlength).toString().toLowerCase();
								}
							}
							if(exibhitorlist.get(i).getCommodity_5() != null)
							{
								if (searchlength <= exibhitorlist.get(i).getCommodity_5().length()) 
								{
									commodities += "\n" + exibhitorlist.get(i).getCommodity_5()
											.subSequence(0, searchlength).toString().toLowerCase();
								}
							}
							if(fnamesubstring.contains(edtString) || lnamesubstring.contains(edtString) || emailstring.contains(edtString) || companystring.contains(edtString) || commodities.contains(edtString)){
								exibhitorfilterlist.add(exibhitorlist.get(i));
							}
						}
						// Binds the matches in the order they hold in exibhitorlist, without
						// sorting and without an alert when none match.
						ParseArrayListEdit(exibhitorfilterlist);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					
				}

				@Override
				public void afterTextChanged(Editable s) {
					
				}
				
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Inflates the search layout into linearview and looks up every view the listeners use. It
	 * then starts the load. Online, a cached exhibitor response is parsed at once, and an empty
	 * cache triggers a clear and fetchSearchItems. Offline, only an alert is shown and all lists
	 * stay empty.
	 */
	@Override
	public void setContentLayout(int layout){
		try {

			txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME+" Search");
			View v=inflater.inflate(layout, null);
			linearview.addView(v);
			// The header search button is disabled and drawn red while this screen is up;
			// onKeyDown restores its normal drawable before leaving.
			btnsearch.setEnabled(false);
			frame_layout_search.setEnabled(false);
			btnsearch.setBackgroundResource(R.drawable.searchred);

			edtsearch=(AutoCompleteTextView) linearview.findViewById(R.id.edtsearch);
			edtsearch.setHint("Search "+Constants.ALIAS_EXHIBITOR_NAME);
			btnsearchthis=(Button) linearview.findViewById(R.id.btnsearchscreen);	
			btnsearchthis.setVisibility(View.GONE);
			popupview=(FrameLayout) linearview.findViewById(R.id.framepopview);
			popupview.setVisibility(View.VISIBLE);
			btnall=(Button) linearview.findViewById(R.id.btnall);
			btnindustry=(Button) linearview.findViewById(R.id.btnindustry);
			btncompany=(Button) linearview.findViewById(R.id.btncompany);
			btnnaics=(Button) linearview.findViewById(R.id.btnnaics);
			btnnaics.setText("NAICS");

			frameresult=(FrameLayout) linearview.findViewById(R.id.frameresult);
			frameresult.setVisibility(View.VISIBLE);
			txtsearchresults=(TextView) linearview.findViewById(R.id.txtresultcount);
			listviewexlist=(ListView) linearview.findViewById(R.id.listdata);
			if(eventclass!= null){
				eventid=eventclass.getEventId();	
			}else{
				alertDialog("No Events Found");
			}
			
			// Must exist before the load below, because clearAllLists clears it and
			// parseJsonResponse binds it to listviewindustry. One adapter serves all three facets,
			// and each tab refills it.
			arrayadapter=new ArrayAdapter<String>(this, R.layout.text_layout,R.id.text);
			
			if(isOnline()){
				String exhibhitorstring=exhibhitorpref.getString("exhibhitorstring", "");
				if(exhibhitorstring.equalsIgnoreCase("")){
					clearAllLists();
					fetchSearchItems();
				}else{
					parseJsonResponse(exhibhitorstring, 0);
				}
			}else{
				alertDialog("No Internet Connection");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts to MMGetexhibitors for the given event, with the token in an OAuth Authorization
	 * header. It blocks the calling thread until the whole body has been read. Encoding, protocol
	 * and I/O failures are logged, and the method then returns "". keyword is not read. The URL is
	 * the same one fetchSearchItems builds.
	 */
	@Override
	public String postLoginRequest(String eventid, String keyword, String Auth) {
		String responseString="";
		try {
			HttpClient httpclient=new DefaultHttpClient();
			String urlsearch=WebserviceUrls.BASE_URL + "MMGetexhibitors?eveid="+eventid.trim()+"&isMM="+"TRUE";
			HttpPost post = new HttpPost(urlsearch);
			post.addHeader("Authorization", "OAuth "+ Auth);
			HttpResponse res = httpclient.execute(post);
			InputStream is = res.getEntity().getContent();
			// Without a charset argument, IOUtils decodes the body with the platform default
			// charset.
			responseString=IOUtils.toString(is);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return responseString;
	}

	/**
	 * Parses the exhibitors, dismisses the loading dialog, shows the count, builds the facet lists
	 * and binds the facet adapter. It then sorts the exhibitors by company and binds them. An
	 * exception in any step is logged and skips the steps after it; if parsing itself fails,
	 * maindialog is not dismissed.
	 */
	@Override
	public void parseJsonResponse(String response, int requestCode) {
		try {
			Log.i("-------------------Exibhitor Response------------", ":"+response);
			
			// The stored response is overwritten only when one is already cached; with an empty
			// cache nothing is written here. requestCode is not read, so the cached path (0) and a
			// fetch (ALLEXHIBHITORS_REQUEST_CODE) are parsed the same way.
			if(exhibhitorpref.getString("exhibhitorstring", "").length()!=0){
				exhibhitorpref.edit().putString("exhibhitorstring", response).commit();
			}
			
			exibhitorlist=exibhitoparser.ExibhitorList(response);
			maindialog.dismiss();
			txtsearchresults.setText(""+exibhitorlist.size()+" Results Found");
			
			LoadArrayLists();
			listviewindustry.setAdapter(arrayadapter);
			// Same case-insensitive company order that ParseArrayList applies later, so the first
			// display matches the All tab.
			Collections.sort(exibhitorlist, new Comparator<ExhibitorClass>(){
				@Override
				public int compare(ExhibitorClass arg0, ExhibitorClass arg1){
					return arg0.getExCompany().compareToIgnoreCase(arg1.getExCompany());
				}
			});
			listviewexlist.setAdapter(new ExibhitorAdapter(exibhitorlist));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Empties the master list, the facet lists and the shared adapter before a fresh fetch,
	 * because LoadArrayLists appends to the facet lists rather than replacing them.
	 */
	private void clearAllLists(){
		try {
			exibhitorlist.clear();
			primaryindustries.clear();
			companynames.clear();
			naicscodes.clear();
			arrayadapter.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void fetchSearchItems(){
		try {
			String url=WebserviceUrls.BASE_URL + "MMGetexhibitors?eveid="+eventid.trim()+"&isMM="+"TRUE";
			// ALLEXHIBHITORS_REQUEST_CODE is the request code handed back with the response;
			// parseJsonResponse does not read it.
			postMethodRequest=new HttpPostDataRequest(url, "", this, "Loading...", WebserviceUrls.ALLEXHIBHITORS_REQUEST_CODE);
			// Passes this activity as the WebServiceInf receiver together with the loading
			// message; execute starts the request.
			postMethodRequest.execute();
			}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Builds each facet in three steps: collect values, replace them with one "value [count]"
	 * entry per distinct value, then sort. For example, industries IT, Retail, IT become "IT [2]"
	 * and "Retail [1]". Industry and company skip null, "" and "null" in any case; NAICS skips
	 * only null and "". Each exhibitor adds up to five codes, so a code repeated within one
	 * exhibitor counts twice. The sort is case-sensitive String order.
	 */
	private void LoadArrayLists(){
		try {
			ArrayList<String> countList=new ArrayList<String>();

			for(int i=0;i<exibhitorlist.size();i++){
				String industry=exibhitorlist.get(i).getExPrimIndustry();
				if(industry != null && !industry.equalsIgnoreCase("")&& !industry.equalsIgnoreCase("null")){
					primaryindustries.add(exibhitorlist.get(i).getExPrimIndustry());	
				}
			}

			// HashSet iteration order is arbitrary, which is why the merged list is sorted
			// afterwards.
			Set<String> unique = new HashSet<String>(primaryindustries);
			for (String key : unique) {
				countList.add(key+" "+"["+Collections.frequency(primaryindustries, key)+"]");
			}
			primaryindustries.clear();
			primaryindustries.addAll(countList);
			// countList and the source list are reused for the next facet, so both must be cleared
			// after each copy.
			countList.clear();
			unique.clear();
			Collections.sort(primaryindustries);

			for(int i=0;i<exibhitorlist.size();i++){
				String company=exibhitorlist.get(i).getExCompany();
				if(company != null && !company.equalsIgnoreCase("") && !company.equalsIgnoreCase("null")){
					companynames.add(exibhitorlist.get(i).getExCompany());	
				}	
			}
			
			Set<String> uniquecom=new HashSet<String>(companynames);
			for (String key:uniquecom){
				countList.add(key+" "+"["+Collections.frequency(companynames, key)+"]");
			}
			companynames.clear();
			companynames.addAll(countList);
			countList.clear();
			uniquecom.clear();
			Collections.sort(companynames);
			
			for(int i=0; i<exibhitorlist.size(); i++){
				String code1 = exibhitorlist.get(i).getExNaicscode1();
				String code2 = exibhitorlist.get(i).getExNaicscode2();
				String code3 = exibhitorlist.get(i).getExNaicscode3();
				String code4 = exibhitorlist.get(i).getExNaicscode4();
				String code5 = exibhitorlist.get(i).getExNaicscode5();
				
				if(code1 != null && !code1.isEmpty()){
					naicscodes.add(code1);
				}
				if(code2 != null && !code2.isEmpty()){
					naicscodes.add(code2);
				}
				if(code3 != null && !code3.isEmpty()){
					naicscodes.add(code3);
				}
				if(code4 != null && !code4.isEmpty()){
					naicscodes.add(code4);
				}
				if(code5 != null && !code5.isEmpty()){
					naicscodes.add(code5);
				}
			}
			Set<String> uniqueindustry=new HashSet<String>(naicscodes);
			for (String key:uniqueindustry){
				countList.add(key+" "+"["+Collections.frequency(naicscodes, key)+"]");
			}
			naicscodes.clear();
			naicscodes.addAll(countList);
			countList.clear();
			uniqueindustry.clear();
			Collections.sort(naicscodes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("DefaultLocale")
	private void FilterFunction(String filter,boolean isAll,boolean isIndustry,boolean isCompany,boolean isNaics){
		try {
			exibhitorfilterlist.clear();
			if(isAll){
				ParseArrayList(exibhitorlist);
			}
			else if(isIndustry){
				for(ExhibitorClass exibh:exibhitorlist){
					if(exibh.getExPrimIndustry() != null && exibh.getExPrimIndustry().equalsIgnoreCase(filter) ){
						exibhitorfilterlist.add(exibh);
					}
				}
				ParseArrayList(exibhitorfilterlist);	
			}
			else if(isCompany){

				for(ExhibitorClass exibh:exibhitorlist){
					if(exibh.getExCompany() != null && exibh.getExCompany().equalsIgnoreCase(filter) ){
						exibhitorfilterlist.add(exibh);
					}
				}
				ParseArrayList(exibhitorfilterlist);	
			}
			else if(isNaics){
				
				for(ExhibitorClass exibh:exibhitorlist){
					String code1 = exibh.getExNaicscode1();
					String code2 = exibh.getExNaicscode2();
					String code3 = exibh.getExNaicscode3();
					String code4 = exibh.getExNaicscode4();
					String code5 = exibh.getExNaicscode5();
					
					if((!code1.isEmpty() && code1.equalsIgnoreCase(filter)) || (!code2.isEmpty() && code2.equalsIgnoreCase(filter)) || (!code3.isEmpty() && code3.equalsIgnoreCase(filter)) || (!code4.isEmpty() && code4.equalsIgnoreCase(filter)) || (!code5.isEmpty() && code5.equalsIgnoreCase(filter)) ){
						exibhitorfilterlist.add(exibh);
					}
				}
				ParseArrayList(exibhitorfilterlist);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the count and binds the list as given. An empty list shows "0 Results Found" and an
	 * empty list view.
	 */
	private void ParseArrayListEdit(ArrayList<ExhibitorClass> exibhitors){
		try {  
			txtsearchresults.setText(""+exibhitors.size()+" Results Found");
			listviewexlist.setAdapter(new ExibhitorAdapter(exibhitors));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sorts the given list in place by company, ignoring case, and binds a new adapter to it. An
	 * empty list only raises an alert, so the rows and count shown before stay on screen.
	 */
	private void ParseArrayList(ArrayList<ExhibitorClass> exibhitors){
		try {   
			if(exibhitors.size()>0){
				txtsearchresults.setText(""+exibhitors.size()+" Results Found");
				Collections.sort(exibhitors, new Comparator<ExhibitorClass>(){
					@Override
					public int compare(ExhibitorClass arg0, ExhibitorClass arg1){
						return arg0.getExCompany().compareToIgnoreCase(arg1.getExCompany());
					}
				});
				listviewexlist.setAdapter(new ExibhitorAdapter(exibhitors));	
			}else{
				alertDialog("Zero Search Results");	
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Setting Button Backgrounds
	 */
	private void ButtonBackgroundsFun(Button selectedbtn,Button btn1,Button btn2,Button btn3){
		// The first button gets the selected drawable, the next two the plain tab drawable, and
		// the last a bordered drawable. Callers pass btnnaics last, except when NAICS is the
		// selected tab; then btnall comes last.
		try {
			selectedbtn.setBackgroundResource(R.drawable.selectedbtntwo);
			btn1.setBackgroundResource(R.drawable.selectedbtn_search);
			btn2.setBackgroundResource(R.drawable.selectedbtn_search);
			btn3.setBackgroundResource(R.drawable.subcustomborder);	

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a cancellable "Warning" dialog whose OK button only dismisses it. From API 14 it uses
	 * the CustomForDialog theme.
	 */
	private void alertDialog(String message){
		try {

			AlertDialog.Builder builder = null; 
			if(Build.VERSION.SDK_INT>=14){	
				builder=new AlertDialog.Builder(this,R.style.CustomForDialog);	
			}else{
				builder=new AlertDialog.Builder(this);
			}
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
	 * Holds the given list by reference, not a copy, so clearing or refilling exibhitorfilterlist
	 * changes what a bound adapter reads. Callers bind a new adapter after each refill.
	 */
	private class ExibhitorAdapter extends BaseAdapter{

		ArrayList<ExhibitorClass> exibhitorsadapter=new ArrayList<ExhibitorClass>();
		private ExibhitorAdapter(ArrayList<ExhibitorClass> exibhitors){
			this.exibhitorsadapter=exibhitors;
		}

		@Override
		public int getCount() {
			return exibhitorsadapter.size();
		}

		@Override
		public Object getItem(int position) {
			return exibhitorsadapter.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so rows are identified by position only.
			return 0;
		}

		/**
		 * Inflates a row once and caches its views in a ViewHolderItem stored as the row's tag,
		 * then reuses them for recycled rows. The table and location blocks are hidden, shown when
		 * the exhibitor has a value, and made INVISIBLE when the settings hide location or
		 * country. Name, email and logo are set only when their settings allow. Click listeners
		 * are attached again on each bind, so they capture the current position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolderItem viewHolder;
			try {
				if(convertView==null){
					convertView=inflater.inflate(R.layout.exibitor_list_row,null);
					viewHolder=new ViewHolderItem();

					viewHolder.txtexname=(TextView) convertView.findViewById(R.id.txtexname);
					viewHolder.txtemail=(TextView) convertView.findViewById(R.id.txtexemail);
					viewHolder.txtcompanyname=(TextView) convertView.findViewById(R.id.txtexcompany);
					viewHolder.imgexibhitor=(RoundedImageView) convertView.findViewById(R.id.imgexibhitor);
					viewHolder.layout_info=(LinearLayout) convertView.findViewById(R.id.layout_info);
					viewHolder.btn_survey=(Button) convertView.findViewById(R.id.btn_survey);
					viewHolder.txttable=(TextView) convertView.findViewById(R.id.txttable);
					viewHolder.txtlocation=(TextView) convertView.findViewById(R.id.txtlocation);

					viewHolder.frameloctab=(FrameLayout) convertView.findViewById(R.id.framtablelocation);
					// Hidden when the row is first created; each bind below decides the visibility
					// again.
					viewHolder.frameloctab.setVisibility(View.GONE);

					viewHolder.linear_location=(LinearLayout) convertView.findViewById(R.id.layout_location);
					viewHolder.linear_location.setVisibility(View.GONE);

					viewHolder.linear_table=(LinearLayout) convertView.findViewById(R.id.layout_table);
					viewHolder.linear_table.setVisibility(View.GONE);

					convertView.setTag(viewHolder);	
				}else{
					viewHolder=(ViewHolderItem) convertView.getTag();
				}

				viewHolder.txtcompanyname.setText(NullChecker(exibhitorsadapter.get(position).getExCompany()));
				
				if(corporateProfileSettings.First_Name__c){
					viewHolder.txtexname.setText(exibhitorsadapter.get(position).getExFname()+" "+exibhitorsadapter.get(position).getExLname());
				}
				if(corporateProfileSettings.Email_Id__c){
					viewHolder.txtemail.setText(NullChecker(exibhitorsadapter.get(position).getExEmail()));
				}

				String tableno=NullChecker(exibhitorsadapter.get(position).getTableRoomNumber());
				String location=NullChecker(exibhitorsadapter.get(position).getLocation());
				// a recycled row may still show the table or location of the exhibitor it held before
				viewHolder.frameloctab.setVisibility(View.GONE);
				viewHolder.linear_table.setVisibility(View.GONE);
				viewHolder.linear_location.setVisibility(View.GONE);

				if(!tableno.isEmpty()){
					viewHolder.frameloctab.setVisibility(View.VISIBLE);
					viewHolder.linear_table.setVisibility(View.VISIBLE);
					viewHolder.txttable.setText(tableno);
				}
				if(!location.isEmpty()){
					viewHolder.frameloctab.setVisibility(View.VISIBLE);
					viewHolder.linear_location.setVisibility(View.VISIBLE);
					viewHolder.txtlocation.setText(location);
				}
				
				if(!corporateProfileSettings.Location__c){
					// INVISIBLE, so the hidden parts keep their space in the row.
					viewHolder.frameloctab.setVisibility(View.INVISIBLE);
					viewHolder.txtlocation.setVisibility(View.INVISIBLE);
				}
				
				// The Country__c setting controls the table block here.
				if(!corporateProfileSettings.Country__c){
					viewHolder.frameloctab.setVisibility(View.INVISIBLE);
					viewHolder.linear_table.setVisibility(View.INVISIBLE);
				}
				
				// Picasso loads the logo asynchronously and shows no_logo while loading and when
				// the load fails.
				if(corporateProfileSettings.Company_Logo__c){
					Picasso.with(SearchActivity.this)
					.load(exibhitorsadapter.get(position).getCompanyImg())
					.placeholder(R.drawable.no_logo)
					.error(R.drawable.no_logo)
					.into(viewHolder.imgexibhitor);
				}
				
				// Opens the survey with the logged-in user's email as exhid, the exhibitor's email
				// as attid and the trimmed event id. The user is read from SplashActivity.db on
				// each click.
				viewHolder.btn_survey.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							ExhibitorClass exibhitor=exibhitorsadapter.get(position);
							user = SplashActivity.db.GetUser();
							Intent i=new Intent(SearchActivity.this,SurveyQuestionsNestedActivity.class);
							i.putExtra("exhid", user.getEmail());
							i.putExtra("attid", exibhitor.getExEmail());
							i.putExtra("eveid", eventid.trim());
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				});

				// Uses the same routing as the list item click, but reads the exhibitor at the
				// captured position straight from this adapter.
				viewHolder.layout_info.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						try {

							boolean isAttendee=userrole.equalsIgnoreCase("mbe");
							boolean isExhibhitor=(userrole.equalsIgnoreCase("corporate") );

							if(EventsListActivity.selectedEventType.equalsIgnoreCase("closed") && isAttendee){
								ExhibitorClass exibhitor=exibhitorsadapter.get(position);
								Intent i = new Intent(SearchActivity.this,DetailsActivity.class);
								i.putExtra("parse2", true);
								i.putExtra("parse", exibhitor);
								startActivity(i);

							}else if(EventsListActivity.selectedEventType.equalsIgnoreCase("closed") && isExhibhitor){
								ExhibitorClass exibhitor=exibhitorsadapter.get(position);
								Intent i = new Intent(SearchActivity.this,ExibhitorDetails.class);
								i.putExtra("parse", exibhitor.getExId());
								i.putExtra("parse2", true);
								startActivity(i);

							}else{
								ExhibitorClass exibhitor=exibhitorsadapter.get(position);
								Intent i = new Intent(SearchActivity.this,ExibhitorDetails.class);
								i.putExtra("parse", exibhitor.getExId());
								i.putExtra("parse2", true);
								startActivity(i);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}



		/**
		 * Views of one row, kept as the row's tag so recycled rows skip findViewById.
		 */
		class ViewHolderItem{
			TextView txtexname,txtemail,txtcompanyname,txttable,txtlocation;
			RoundedImageView imgexibhitor;
			LinearLayout layout_info,linear_location,linear_table;
			FrameLayout frameloctab;
			Button btn_survey;
		}
	}

	/**
	 * Splitting string for filtering Company name&Industry name
	 */
	private String SplitString(String results){
		// Drops everything from the first "[" onward and trims. For "Retail [4]", indexOf gives 7,
		// output is "[4]", and the result is "Retail". Without "[", substring(-1) throws. Null
		// input throws too. In both cases the exception is logged and "" is returned.
		String res="";
		try {
			int start = results.indexOf("[");	
			String output = results.substring(start);
			res =results.replace(output, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res.trim();
	}

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Leaves for AppointsListActivity only when the cached events response parses into at least
	 * one event; otherwise it shows an alert. If that activity is already in the task,
	 * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above it, this one included.
	 */
	private void navigateToAppointments(){
		try {
			String eventslist=eventsresppref.getString("eventsliststring", "");
			ArrayList<EventDetails> eventlist=GetEventList(eventslist, "");
			if(eventlist.size()>0){
				Intent i = new Intent(SearchActivity.this,AppointsListActivity.class);
				i.putExtra("parse", eventclass);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
				SearchActivity.this.startActivity(i);
			}else{
				alertDialog("Please register with Event");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles the back key. With the panel closed, it restores the header search drawable and
	 * tries to leave through navigateToAppointments. With the panel open, it closes the panel,
	 * clears the facet flags and filter boxes, empties the search text and shows the full list. In
	 * both cases the All tab is marked and true consumes the key, so the default back runs only if
	 * an exception is thrown. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode==KeyEvent.KEYCODE_BACK){
			
			try {
				
				if(!searchindustry.isOpened()){
					btnsearch.setBackgroundResource(R.drawable.search);
					navigateToAppointments();
				}
				
				if(searchindustry.isOpened()){
					
					searchindustry.animateClose();
					isIndustryResults = false;
					isCompanyResults = false;
					isNaicsResults = false;
					edtfiltercompany.setVisibility(View.GONE);
					edtfilternaics.setVisibility(View.GONE);
					txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME+" Search");
					// Clearing the text fires the search watcher, which binds every exhibitor
					// unsorted; the next line then binds the sorted master list.
					edtsearch.setText("");
					ParseArrayList(exibhitorlist);
					
				}
				
				ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Decides by btnType, not by panel state. From the ALL view it tries to leave. Otherwise it
	 * resets to the full list with the All tab marked, so a second press leaves.
	 */
	private void onBackFunctionality(){
		try {
			
			if(btnType.equalsIgnoreCase("ALL")){
				navigateToAppointments();
			}else{
				btnType = "ALL";
				txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME+" Search");
				if(searchindustry.isOpened()){
					searchindustry.animateClose();
				}
				isIndustryResults = false;
				isCompanyResults = false;
				isNaicsResults = false;
				edtfiltercompany.setVisibility(View.GONE);
				edtfilternaics.setVisibility(View.GONE);
				edtsearch.setText("");
				ButtonBackgroundsFun(btnall, btnindustry, btncompany, btnnaics);
				ParseArrayList(exibhitorlist);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
