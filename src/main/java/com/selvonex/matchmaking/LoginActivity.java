/*
 * Signs a user in against the matchmaking web service and sends them to the next screen. onCreate
 * pre-fills the email and password from credentialspref and wires the forgot-password, login and
 * register controls. onResume fetches an access token in the background when none is stored. A
 * login click checks the fields and connectivity, then posts the credentials with
 * LOGIN_REQUEST_CODE. parseJsonResponse uses the first userProfile entry to decide whether login
 * succeeded; on success it saves the credentials and the raw reply and opens the events list or
 * the profile screen.
 */
package com.selvonex.matchmaking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonex.matchmaking.gson.EventDetailsGsonParser;
import com.selvonex.matchmaking.gson.LoginGsonParser;
import com.selvonex.network.HttpPostDataRequest;
import com.selvonex.network.WebServiceInf;
import com.selvonex.network.WebserviceUrls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity implements WebServiceInf
{
	private EditText edtemail;
	private EditText edtpwd;
	private TextView txtforgotpwd;
	private TextView txtversionname;
	private ProgressDialog mProgress;
	private Button btnlogin;
	private Button btnregister;
	String username;
	String password;
	/**
	 * accespref holds AccessToken and responsepref holds ResponseString. credentialspref holds the
	 * saved username, password and loginboolean flag, and eventslistpref holds the last login
	 * reply.
	 */
	private SharedPreferences acesspref,respref,credentialspref,eventsresppref;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.login_new_layout);

			acesspref = getSharedPreferences("accespref", 0);
			respref = getSharedPreferences("responsepref", 0);
			credentialspref = getSharedPreferences("credentialspref", 0);
			eventsresppref = getSharedPreferences("eventslistpref", 0);

			// From HONEYCOMB up, permitAll lifts every StrictMode thread check, so disk and
			// network work on the main thread is not flagged.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			{

				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			mProgress = new ProgressDialog(LoginActivity.this, R.style.CustomDialog);
			mProgress.setMessage("Logging...");
			mProgress.setCancelable(false);
			edtemail = (EditText) findViewById(R.id.edtemail);
			edtemail.setText(credentialspref.getString("username", ""));
			edtpwd = (EditText) findViewById(R.id.edtpwd);
			edtpwd.setText(credentialspref.getString("password", ""));
			
			btnlogin = (Button) findViewById(R.id.btnlogin);
			btnregister=(Button)findViewById(R.id.btnregister);
			txtforgotpwd=(TextView)findViewById(R.id.txtforgotpwd);
			txtversionname=(TextView)findViewById(R.id.txtversionname);
			// SplashActivity.pinf must already be set. If it is null, the exception skips the
			// listener setup below and the buttons get no handlers.
			txtversionname.setText("Version "+SplashActivity.pinf.versionName);

			txtforgotpwd.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					Intent i = new Intent(LoginActivity.this, ForgotPwdActivity.class);
					// The current email text is passed as the "parse" extra so ForgotPwdActivity
					// can pre-fill its field.
					i.putExtra("parse", edtemail.getText().toString());
					LoginActivity.this.startActivity(i);
				}
			});
			btnlogin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					username = edtemail.getText().toString().trim().toLowerCase();
					password = edtpwd.getText().toString();
					if (username.trim().isEmpty())
					{
						alertDialog("Please Enter Email");
					} 
					else if (password.trim().isEmpty()) 
					{
						alertDialog("Please Enter Password");
					}
					else 
					{
						acesspref = getSharedPreferences("accespref", 0);

						if (isOnline()) 
						{
							String loginurl= WebserviceUrls.BASE_URL + "MMUserLogin?userName="+encodeQuery(username.trim())+"&passWord="+encodeQuery(password.trim())+"&isMM=TRUE";
							
							postMethodRequest=new HttpPostDataRequest(loginurl, "", LoginActivity.this, "", WebserviceUrls.LOGIN_REQUEST_CODE);
							postMethodRequest.execute();
						} else
							 {
							alertDialog("No Internet Connection");
						}
					}
				}
			});
			
			btnregister.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(LoginActivity.this,SignupActivity.class);	
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					LoginActivity.this.startActivity(i);
					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public String postLoginRequest(String username, String password, String Auth) {
		return "";
	}

	private void alertDialog(String message) {
		try {
			AlertDialog.Builder builder;
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				builder = new AlertDialog.Builder(this,R.style.CustomForDialog);
			}
			else
			{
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
	 * Runs SplashActivity.AuthPost off the main thread. When it finishes, the result is written to
	 * accespref under AccessToken.
	 */
	private class GetAuthToken extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... params)
		{
			return SplashActivity.AuthPost();
		}
		@Override
		protected void onPostExecute(String result) 
		{
			try 
			{
				super.onPostExecute(result);
				SharedPreferences.Editor prefsEditor = acesspref.edit();
				prefsEditor.putString("AccessToken", result);
				prefsEditor.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		try
		{
			// A token is requested only when none is stored and a network is connected. While the
			// stored value stays empty, every resume starts a new fetch.
			if(acesspref.getString("AccessToken", "").equalsIgnoreCase("") && isOnline())
			{
				new GetAuthToken().execute();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		    if (keyCode == KeyEvent.KEYCODE_BACK) 
		    {
		    	try {
		    		 // Clearing the token means a fresh one is fetched the next time this screen
		    		 // resumes. The home intent then moves the app to the background instead of
		    		 // returning to an earlier screen.
		    		 acesspref.edit().putString("AccessToken", "").commit();
		    		 respref.edit().putString("ResponseString", "").commit();
		    		 Intent startMain = new Intent(Intent.ACTION_MAIN);
		    		 startMain.addCategory(Intent.CATEGORY_HOME);
		    		 startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    		 startActivity(startMain);
		    		 finish();
				} 
		    	catch (Exception e)
				{
					e.printStackTrace();
				}
		    	// Returning true consumes the back press so the default handling does not also
		    	// run.
		    	return true;
		    }

		    return super.onKeyDown(keyCode, event);
	}
	@Override
	public void setContentLayout(int layout) {
		
	}
	@Override
	public void parseJsonResponse(String jsonResponse, int taskId) {
		try {
			if (jsonResponse != null) {
				// The reply is parsed twice. Gson fills LoginGsonParser for the decision, while
				// the JSONObject is used only to log the MMeventDetails array.
				LoginGsonParser objLoginGsonParser = gson.fromJson(jsonResponse, LoginGsonParser.class);
					JSONObject json_data;

						json_data =	new JSONObject(jsonResponse);
						JSONArray eventdetails = json_data.optJSONArray("MMeventDetails");
						
						Log.i("-------------Event Details-----------", ":"+eventdetails);
				  
				 ArrayList<EventDetailsGsonParser>events=objLoginGsonParser.MMeventDetails;
					 // A null error on the first userProfile entry means success. An empty
					 // userProfile list or a missing field throws, which ends in the "Server
					 // Error" dialog from the catch below.
					 String loginstring =objLoginGsonParser.userProfile.get(0).error;
					 if(loginstring==null) 
					 {
						SharedPreferences.Editor edit= credentialspref.edit();
						edit.putString("username", username);
						edit.putString("password", password);
						edit.putBoolean("loginboolean", true);
						edit.commit();
						// The full reply is stored under eventsliststring next to the saved
						// credentials, before InsertUserInDB is called.
						eventsresppref.edit().putString("eventsliststring", jsonResponse).commit();
						InsertUserInDB(jsonResponse);
						Intent intent = new Intent();
						// At least one MMeventDetails entry opens EventsListActivity with parse3
						// false. No entries opens ProfileActivity and clears eventclass.
						if(events.size()>0)
						{
							intent = new Intent(LoginActivity.this,EventsListActivity.class);
							intent.putExtra("parse3", false);
						}
						else 
						{
							intent = new Intent(LoginActivity.this, ProfileActivity.class);
							eventclass=null;
						}
						// CLEAR_TOP together with finish() drops this login screen from the back
						// stack.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);	
						finish();	
					}
					 else
					 {
						// Only "Invalid credentials", ignoring case and surrounding spaces, is
						// shown as received. Any other error text becomes "User does not exist!".
						if(loginstring.trim().equalsIgnoreCase("Invalid credentials")) 
						{
							alertDialog(loginstring);
						}
						else 
						{
							alertDialog("User does not exist!");
						}
					 }
			}
			else 
			{
				// A null reply and any exception below both end in the same "Server Error" dialog.
				alertDialog("Server Error");
			}	
		} catch (Exception e) { 
			e.printStackTrace();
			alertDialog("Server Error");
		}
	}
}
