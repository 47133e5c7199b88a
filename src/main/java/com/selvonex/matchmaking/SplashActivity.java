/*
 * Launch screen that opens the local database, reads the installed version name, and on each
 * resume checks the store page for a newer version before routing onward. onResume starts
 * GetStoreVersion when a network is up, and its result goes through isNewerVersion to either the
 * update dialog or the private startActivity(). That method sends a user with loginboolean set in
 * credentialspref to EventsListActivity and everyone else to LoginActivity, finishing the splash;
 * offline it shows a warning whose OK finishes the activity. AuthPost is a static token helper
 * that nothing in this class calls.
 */
package com.selvonex.matchmaking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;

import com.selvonex.matchmaking.gson.AuthenticationGsonParser;
import com.daltaza.classes.DBHelper;
import com.selvonex.network.WebserviceUrls;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class SplashActivity extends BaseActivity{

	/**
	 * credpref supplies the loginboolean flag that decides the route; acesspref is only read for
	 * the token log in onCreate.
	 */
	private SharedPreferences credpref,acesspref;
	CountDownTimer timer;
	/**
	 * Set in onCreate from the package manager; stays null if that lookup throws.
	 */
	public static PackageInfo pinf;
	/**
	 * Stays empty when the package lookup fails; isNewerVersion then returns false, so no update
	 * is offered.
	 */
	String appversion ="";
	public static DBHelper db;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.spalsh_layout);
			// Permitting everything lets network calls run on the main thread without the
			// platform's NetworkOnMainThreadException.
			if (Build.VERSION.SDK_INT >= 11) {//honeycomb
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			// Public static, so the opened helper outlives this activity and is reachable as
			// SplashActivity.db.
			db = new DBHelper(this);
			try{
				db.open();
				pinf = getPackageManager().getPackageInfo(getPackageName(), 0);
				Log.i("Match Leads Version--------", ":"+pinf.versionCode);
				appversion = pinf.versionName;
			} catch(Exception e){
				e.printStackTrace();
			}
			credpref = getSharedPreferences("credentialspref", 0);
			acesspref = getSharedPreferences("accespref", 0);
			System.out.println("---------------OnCreate acessToken---------"+!acesspref.getString("AccessToken", "").isEmpty());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after the user returns from the store page opened by the update
		// dialog, so the check repeats then.
		if (isOnline()) {
			new GetStoreVersion().execute();
		} else {
			startActivity();
		}
	}

	private class GetStoreVersion extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String... params) {
			// getPlayAppVersion returns "" rather than null on any failure, so result is never
			// null in onPostExecute.
			return getPlayAppVersion();
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Example: store "1.10" and installed "1.9" pass both checks and isNewerVersion
			// returns true, so the dialog shows; an empty or equal result routes straight on.
			if(!result.isEmpty()&&!result.equalsIgnoreCase(appversion)){
				if(isNewerVersion(result, appversion))
					alertStoreDialog("Update your application.");
				else
					startActivity();
			}else{
				startActivity();
			}
		}
	}

	/**
	 * Compares dotted versions part by part as numbers, so 1.10 is newer than 1.9. A part that is
	 * not a number, or an empty version, counts as no update.
	 */
	static boolean isNewerVersion(String store, String installed) {
		try {
			// split takes a regex, so the dot is escaped; "1.10" becomes ["1","10"].
			String[] s = store.split("\\."), i = installed.split("\\.");
			for (int n = 0; n < Math.max(s.length, i.length); n++) {
				// A missing part counts as 0, so "2.0" against "2" compares equal and the method
				// returns false.
				int a = n < s.length ? Integer.parseInt(s[n].trim()) : 0;
				int b = n < i.length ? Integer.parseInt(i[n].trim()) : 0;
				if (a != b)
					return a > b;
			}
		} catch (NumberFormatException e) {
		}
		return false;
	}

	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			return false;
		}
		return true;
	}

	public static String AuthPost() {
		String accessToken="";
		try {
			// POSTs with no body, doing network I/O on the calling thread.
			HttpPost httpPost = new HttpPost(WebserviceUrls.AUTH_URL);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			String line = EntityUtils.toString(httpEntity);
			AuthenticationGsonParser objAuthentication = gson.fromJson(line, AuthenticationGsonParser.class);
			// An empty body parses to null and the resulting exception is swallowed, leaving ""; a
			// body without access_token yields null.
			accessToken = objAuthentication.access_token;
		} catch (Exception e) {}
		return accessToken;
	}
	private void alertDialog(String message) {
		AlertDialog.Builder builder;
		// The themed builder constructor exists from API 14; older devices get the default style.
		if(Build.VERSION.SDK_INT >= 14)
			builder = new AlertDialog.Builder(this, R.style.CustomForDialog);
		else
			builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("Warning");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// OK finishes the splash, so an offline launch ends here.
				finish();
			}
		});
		builder.setCancelable(true);
		AlertDialog alert = builder.create();
		alert.show();	
	}
	private String getPlayAppVersion(){
		String currentversion="";
		try{
			// Fetches and parses the store page; doc.text() is its visible text with whitespace
			// collapsed.
			Document doc = Jsoup.connect(WebserviceUrls.STORE_URL).get();
			String version="Current Version";         
			int index=doc.text().indexOf(version);
			// Takes the 4 characters after the label. For "Current Version1.25 Requires", this
			// gives "1.25". Text too short throws, is caught, and yields "". Without the label the
			// version stays "".
			if(index>=0)
				currentversion=doc.text().substring(version.length()+index, version.length()+index+4);
			// Trim drops a space kept by the 4-character cut: "Current Version 1.2" yields " 1.2",
			// then "1.2".
			currentversion=currentversion.trim();
			Log.i("---------------Google Play App Version-------------", ":"+currentversion);
		}catch(Exception e){
			Log.i("---------------Exception-------------", ":");
		}
		return currentversion;
	}
	public void alertStoreDialog(String message) {
		try{
		AlertDialog.Builder builder;
		if(Build.VERSION.SDK_INT >= 14)
			builder = new AlertDialog.Builder(this, R.style.CustomForDialog);
		else
			builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("Alert");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// OK opens the store page and leaves this activity running, so its next onResume
				// repeats the version check.
				Intent helpintent = new Intent(Intent.ACTION_VIEW);
				helpintent.setData(Uri.parse(WebserviceUrls.STORE_URL));
				  // This is Activity.startActivity(Intent), not the private no-argument overload
				  // that Cancel uses.
				  startActivity(helpintent);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				startActivity();
			}
		});
		builder.setCancelable(true);
		AlertDialog alert = builder.create();
		alert.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	 private void startActivity(){
			try{
				// Connectivity is checked again because this also runs after the asynchronous
				// store check and from the Cancel button.
				if(!isOnline()){
					alertDialog("No Internet Connection");
				} else if(credpref.getBoolean("loginboolean", false)) {
					Intent i = new Intent(this, EventsListActivity.class);
					i.putExtra("parse3", true);
					startActivity(i);
					// finish removes the splash from the back stack, so Back does not return to
					// it.
					finish();
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					finish();
				}
			} catch(Exception e){
				e.printStackTrace();
			}
	  }
	 /**
	  * The splash does no layout swapping, parsing or login posting, so these overrides are empty
	  * and postLoginRequest returns null.
	  */
	 @Override
	public void setContentLayout(int layout) {
		
	}
	@Override
	public void parseJsonResponse(String response, int requestCode) {
		
	}
	@Override
	public String postLoginRequest(String username, String password, String Auth) {
		return null;
	}
}
