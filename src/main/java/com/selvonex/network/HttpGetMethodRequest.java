/*
 * Runs an authorised HTTP GET for a MainActivity and returns the result to it, tagged with the
 * caller's request code. The constructor stores the URL, the message, the code and the extra
 * headers, and builds a progress dialog. onPreExecute shows the dialog. call reads the access
 * token from the "accespref" preferences and runs GetMethod. onSuccess dismisses the dialog and
 * passes the result to parseJsonResponse. GetMethod returns either the body of a 200 response or
 * an error string, so the activity always receives text and must tell errors apart by their
 * content.
 */
package com.selvonex.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selvonex.matchmaking.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/*This is used to get the response using get method*/
public class HttpGetMethodRequest extends SafeAsyncTask<String> {

	Context ctx;
	String message ="";
	String url;
	ProgressDialog dialog;
	/**
	 * Returned unchanged to parseJsonResponse, so one activity can route the responses of several
	 * requests.
	 */
	private int requestCode = 0;
	/**
	 * Filled in call just before the request and sent in the OAuth header.
	 */
	String _access_token;
	MainActivity baseactivity;
	SharedPreferences acesspref;

    /**
	 *
	 * @param url - url  Parameter
	 * @param baseactivity - MainActivity
	 * @param message - progress string
     * @param requestCode - Webservice code
     * @param headers - these are allowed parameters into HashMap
     */
	public HttpGetMethodRequest(String url,MainActivity baseactivity,String message,int requestCode,HashMap<String, String> headers){
		// Any exception here is printed and swallowed, so every field after the failing step keeps
		// its default.
		try {
			ctx = baseactivity;
			this.url = url;
			this.message = message;
			this.baseactivity = baseactivity;
			dialog = new ProgressDialog(baseactivity,ProgressDialog.THEME_HOLO_LIGHT);
			acesspref=ctx.getSharedPreferences("accespref", 0);
			this.requestCode = requestCode;
			this.headers = headers;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onPreExecute() throws Exception {
		super.onPreExecute();
		try {
			// An empty message falls back to "Please wait...". A null message throws here; the
			// catch prints the exception and the dialog is not shown.
			if (message.length() > 0) {
				dialog.setMessage(message);
			} else {
				dialog.setMessage("Please wait...");
			}
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	@Override
	public String call() throws Exception {
		// Runs before the token is read, so the token comes from the preferences as they stand
		// after this check. A missing token gives an empty string and the header "OAuth ".
		BaseActivity.checkAuthTime(acesspref);
		_access_token=acesspref.getString("AccessToken", "");
		return GetMethod();
	}
	@Override
	protected void onSuccess(String result) throws Exception {
		super.onSuccess(result);
		try {
			// The dialog is dismissed before parsing, so it closes even if parseJsonResponse
			// throws; that exception is only printed.
			dialog.dismiss();
			baseactivity.parseJsonResponse(result, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * May be null, in which case GetMethod sends only the Authorization header.
	 */
	private HashMap<String, String> headers;

	/**
	 *
	 * @return Returns String response
	 *
	 * GetMethods :  This method using get method with user given url
     */
   private String GetMethod() {
		String response;
		try {
			HttpParams params = new BasicHttpParams();
			// The connect timeout and the read timeout are both 30000 ms, or 30 seconds each.
			int timeoutconnection = 30000;
			HttpConnectionParams.setConnectionTimeout(params,timeoutconnection);
			int sockettimeout = 30000;
			HttpConnectionParams.setSoTimeout(params, sockettimeout);
			DefaultHttpClient httpClient = new DefaultHttpClient(params);
			HttpGet httpGet = new HttpGet(url);
			// Extra headers are added, not replaced, so an Authorization entry supplied by the
			// caller is sent alongside this one.
			httpGet.addHeader("Authorization", "OAuth " + _access_token);
			if(headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    httpGet.addHeader( h.getKey(), h.getValue());
                }
            }
			HttpResponse httpResponse = httpClient.execute(httpGet);
			final int responsecode = httpResponse.getStatusLine().getStatusCode();
			// Only status 200 returns the body. Any other status, for example 404, returns
			// "Internal server error.Error code is 404".
			if(responsecode == 200) {
				response = EntityUtils.toString(httpResponse.getEntity());
			} else {
				response = "Internal server error.Error code is "+responsecode;
			}
			// writing response to log
			Log.i("--------------Get Method Response-----------", ":" + response);
		} catch (Exception e) {
			// Any failure, such as a timeout, becomes a string that starts with "Internal server
			// error. ", so this method never returns null.
			Log.i("--------------Get Method Exception-----------", ":" + e.getMessage());
			response = "Internal server error. "+e.getMessage();
		}
		return response;
	}

}
