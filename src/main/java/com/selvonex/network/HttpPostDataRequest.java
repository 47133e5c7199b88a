package com.selvonex.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.selvonex.matchmaking.BaseActivity;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Posts _values as a UTF-8 JSON body with the stored OAuth token, then passes the result and
 * requestCode to the activity's parseJsonResponse.
 */
public class HttpPostDataRequest extends SafeAsyncTask<String>{

    // web service request code
    private int requestCode = 0;
    // progress message
    String message = "";
    // Context variable
    Context ctx;
    // alert dialog
    AlertDialogCustom alert_dialog;
    // for accesing accespref
    SharedPreferences acesspref;
    // for storing access token
    String _access_token;
    //creating main activity object
    private MainActivity _baseactivity;
    // creating progress dialog object
    private ProgressDialog _dialog;
    // string url
    private String _url;
    //string values
    String _values;
    // Http Ok response
    private final int HTTP_OK = 200;
    // Http error response
    private final String HTTP_ERROR = "server error";
    /** constructor with parameters as a string
     * @param _url                  string url
     * @param values                string
     * @param baseactivity          MainActivity
     * @param message               string
     * @param requestCode           int
     */
    public HttpPostDataRequest(String _url,String values,MainActivity baseactivity,String message,int requestCode) {
        // If any step throws, the exception is only printed and the remaining fields stay unset.
        try{
            ctx = baseactivity;
            this.message = message;
            this._url=_url;
            _values=values;
            _baseactivity=baseactivity;
            _dialog=new ProgressDialog(_baseactivity,ProgressDialog.THEME_HOLO_LIGHT);
            alert_dialog=new AlertDialogCustom(_baseactivity);
            acesspref=ctx.getSharedPreferences("accespref", 0);
            this.requestCode = requestCode;
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onPreExecute() throws Exception {
        super.onPreExecute();
        try {
            if (message.length() > 0) {
                _dialog.setMessage(message);
            } else {
                _dialog.setMessage("Please wait...");
            }
            _dialog.show();
            _dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public String call() throws Exception {
        // Runs on the background thread, before the token is read, so the request uses the token
        // as it stands after this check.
        BaseActivity.checkAuthTime(acesspref);
        _access_token=acesspref.getString("AccessToken", "");
        return executeRequest();
    }

    @Override
    protected void onSuccess(String result) throws Exception {
        super.onSuccess(result);
        try {
            _dialog.dismiss();
            // result is null if the request threw, "server error" on any non-200 status, and the
            // raw body otherwise, so parsers must handle all three.
            _baseactivity.parseJsonResponse(result, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private String executeRequest() {
        // Stays null when an exception occurs, whereas the GET task returns a message in that
        // case.
        String result=null;
        try {
            //Setting the timeouts
            HttpParams params = new BasicHttpParams();
            // 30000 ms, that is 30 seconds each for connecting and for waiting on socket reads.
            int timeoutconnection = 30000;
            HttpConnectionParams.setConnectionTimeout(params,timeoutconnection);
            int sockettimeout = 30000;
            HttpConnectionParams.setSoTimeout(params, sockettimeout);
            //creating Httpclient
            HttpClient client = new DefaultHttpClient(params);
            //creating HttpPost with the given url in class level
            HttpPost post = new HttpPost(_url);
            //checking the values and making post request using data
            if(_values !=null && _values.length() > 0){
                // Content-Type and body are set only for a non-empty payload; null or empty
                // _values sends a POST with neither.
                post.setHeader("Content-Type", "application/json");
                // The body is encoded as UTF-8 here, but the header carries no charset parameter.
                StringEntity se = new StringEntity(_values,"UTF-8");
                post.setEntity(se);
            }
            //setting the authorization for salesforce webservice
            post.addHeader("Authorization","OAuth "+ _access_token);
            //making the request
            HttpResponse response = client.execute(post);
            // Only exactly 200 counts as success; every other status, including other 2xx codes,
            // becomes HTTP_ERROR.
            if(response.getStatusLine().getStatusCode() == HTTP_OK){
                InputStream is = response.getEntity().getContent();
                // IOUtils.toString without a charset decodes the body with the platform default
                // encoding.
                result = IOUtils.toString(is);
            }else{
                result=HTTP_ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
