/*
 * Lets a user ask the server to reset a forgotten password by submitting an email address.
 * onCreate pre-fills the field from the "parse" intent extra. The submit button checks the trimmed
 * text and starts an HttpGetMethodRequest tagged with FORGOT_PASSWORD_REQUEST_CODE.
 * parseJsonResponse reads the Message field of a JSON reply and shows it in a warning dialog. That
 * dialog's OK button closes the screen once a username has been submitted.
 */
package com.selvonex.matchmaking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selvonex.matchmaking.gson.OtherMsgsGsonParser;
import com.selvonex.network.HttpGetMethodRequest;
import com.selvonex.network.WebserviceUrls;

public class ForgotPwdActivity extends BaseActivity
{
	private Button btnforgot;
	private Button btnback;
	private EditText edtforgot;
	private SharedPreferences acesspref;
	private String username;
	private ProgressDialog progress;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpwd_layout);
		try {
			// LoginActivity fills "parse" with whatever its email field held. A null extra leaves
			// the field empty, because setText treats null as empty text.
			String userInfo = getIntent().getStringExtra("parse");
			acesspref = getSharedPreferences("accespref", 0);
			progress=new ProgressDialog(this, R.style.CustomDialog);
			progress.setMessage("Loading...");
			btnback=(Button)findViewById(R.id.btnbackfpwd);
			btnforgot=(Button)findViewById(R.id.btnsubmitfpwd);
			edtforgot=(EditText)findViewById(R.id.edtforgotpwd);
			edtforgot.setText(userInfo);
			
			btnback.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
			btnforgot.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The trimmed text is kept in a field so that alertDialog's OK handler can
					// tell whether a request was sent. For example, "   " trims to "" and is
					// rejected.
					username=edtforgot.getText().toString().trim();
					if(username.isEmpty())
					{
						alertDialog("Please Enter Email");
					}
					else
					{
						// The username goes through encodeQuery before it is appended as the
						// Username query parameter.
						String getRequestUrl = WebserviceUrls.BASE_URL + "FORGOTPASSWORD?Username="+encodeQuery(username) ; 
						getMethodRequest=new HttpGetMethodRequest(getRequestUrl, ForgotPwdActivity.this, "Loading...", WebserviceUrls.FORGOT_PASSWORD_REQUEST_CODE, null);
						getMethodRequest.execute();	
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public String postLoginRequest(String username, String password, String Auth) {
		return null;
	}
	@Override
	public void setContentLayout(int layout) {
		
	}
	@Override
	public void parseJsonResponse(String jsonResponse, int taskId) {
		try {
			// A reply that cannot be parsed only prints a stack trace, so no dialog appears.
			OtherMsgsGsonParser objResponse = gson.fromJson(jsonResponse, OtherMsgsGsonParser.class);
			String msg=objResponse.Message;
			alertDialog(msg);
			
		} catch (Exception e) {
			e.printStackTrace();	
		}
	}
	private void alertDialog(String msg)
	{
		try 
		{
			AlertDialog.Builder builder;
			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				builder = new AlertDialog.Builder(this,R.style.CustomForDialog);
			}
			else
			{
			    builder=new AlertDialog.Builder(this);
			  }
			builder.setMessage(msg);
			builder.setTitle("Warning");
		 	builder.setPositiveButton("OK",new DialogInterface.OnClickListener() 
		        {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
			    dialog.dismiss();
			    // username is empty only in the "Please Enter Email" case, so that dialog leaves
			    // the screen open while server messages close it. Dismissing with the back key
			    // skips this listener, because the dialog is cancelable.
			    if(!username.isEmpty())
			    {
			    	finish();
			    }
			
							}
						});
			builder.setCancelable(true);
			builder.create().show();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
