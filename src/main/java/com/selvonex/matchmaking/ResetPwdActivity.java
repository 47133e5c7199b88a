/*
 * Changes the signed-in user's password. onCreate reads the user id from the "parse" extra, loads
 * the event logo, strips spaces from both password fields as they are typed, and wires two back
 * controls and a submit button. Submit checks the fields and connectivity, then sends the user id
 * with the old and new passwords in an HttpGetMethodRequest tagged RESETPASSWORD_REQUEST_CODE.
 * parseJsonResponse stores the new password in credentialspref when the server answers "The
 * password is updated!". It then shows the server message in a dialog that closes the screen only
 * for that answer.
 */
package com.selvonex.matchmaking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvonex.matchmaking.gson.ResetPassWordGsonParser;
import com.selvonex.network.HttpGetMethodRequest;
import com.squareup.picasso.Picasso;
import com.selvonex.network.WebserviceUrls;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ResetPwdActivity extends BaseActivity
{
	private EditText edtoldpassword;
	private EditText edtnewpassword;
	private Button btnsubmitpwd;
	private Button btnback;
	private String oldpassword;
	private String newpassword;
	private ProgressDialog pdialog;
	private SharedPreferences credpref;
	private String userid;
	private ImageView imageViewAppIcon;
	private FrameLayout framebtnbackrpwd;
	private SharedPreferences acesspref;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pwd_layout);
		 try
		 {
			 acesspref=getSharedPreferences("accespref", 0);
			 credpref=getSharedPreferences("credentialspref", 0);
			 pdialog=new ProgressDialog(ResetPwdActivity.this, R.style.CustomDialog);
			 pdialog.setMessage("Please Wait...");
			 pdialog.setCancelable(false);
			 edtoldpassword=(EditText)findViewById(R.id.edtoldresetpwd);
			 edtnewpassword=(EditText)findViewById(R.id.edtnewresetpwd2);
			 imageViewAppIcon = (ImageView) findViewById(R.id.app_icon);
			 btnback=(Button)findViewById(R.id.btnbackrpwd);
			 btnsubmitpwd=(Button)findViewById(R.id.btnsubmitrpwd);
			 framebtnbackrpwd=(FrameLayout)findViewById(R.id.framebtnbackrpwd);
			 // The "parse" extra supplies the Username value for the request URL built on submit
			 // and in postLoginRequest.
			 userid=getIntent().getStringExtra("parse");
			 /*
			  *Applied Dynamic logo 
			  */
			 try {
				 // The inner try stops a null eventclass or a failed logo lookup from aborting the
				 // rest of onCreate. If the image cannot load, Picasso shows matchblue instead.
				 Picasso.with(this).load(BaseActivity.eventclass.getEventLogo()).placeholder(R.drawable.matchblue).error(R.drawable.matchblue).into(imageViewAppIcon);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			 /*
			  *Applied Dynamic logo Ends 
			  */
			edtoldpassword.addTextChangedListener(new TextWatcher()
			{
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) 
				{
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					// Removes every space. setText fires this watcher again, but the second pass
					// finds nothing to remove and stops, so there is no loop. For example, "ab c"
					// becomes "abc" and the cursor moves to the end.
					String result = s.toString().replaceAll(" ", "");
				    if (!s.toString().equals(result)) {
				    	edtoldpassword.setText(result);
				    	edtoldpassword.setSelection(result.length());
				    }
					
				}
			});
			 // The new-password field gets the same space stripping, so neither password value
			 // sent to the server can contain spaces.
			 edtnewpassword.addTextChangedListener(new TextWatcher() 
			 {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				@Override
				public void afterTextChanged(Editable s) 
				{
					String result = s.toString().replaceAll(" ", "");
				    if (!s.toString().equals(result)) {
				    	edtnewpassword.setText(result);
				    	edtnewpassword.setSelection(result.length());
				    }
					
				}
			});
			// The back button and the frame around it both just close the screen.
			btnback.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					finish();
				}
			});
			
			framebtnbackrpwd.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					finish();
				}
			});
			btnsubmitpwd.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					oldpassword=edtoldpassword.getText().toString();
					newpassword=edtnewpassword.getText().toString();
					// The checks run in order: empty old password, empty new password, then fewer
					// than five characters. So "abcd" is rejected and "abcde" passes; spaces never
					// count because the watchers have already removed them.
					if(oldpassword.equals(""))
					{
					   alertDialog("Please Enter Old Password");
					}
					else if(newpassword.equals("")) 
					{
						alertDialog("Please Enter New Password");
					}
					else if(newpassword.length()<5)
					{
						alertDialog("Password should contains alteast 5 characters.");
					}
					else
					{
						if(isOnline())
						{
							// The URL reads the fields again, not the oldpassword and newpassword
							// copies, but both hold the same text at this point.
							String getRequestUrl = WebserviceUrls.BASE_URL + "RESETPASSWORD?Username="+userid+"&OldPassword="+encodeQuery(edtoldpassword.getText().toString())+"&newPassword="+encodeQuery(edtnewpassword.getText().toString()) ; 
							getMethodRequest=new HttpGetMethodRequest(getRequestUrl, ResetPwdActivity.this, "", WebserviceUrls.RESETPASSWORD_REQUEST_CODE, null);
							getMethodRequest.execute();
						}
						else
						{
							alertDialog("Please Check your Data connectivity");
						}
					}
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
		/**
		 * Sends a blocking GET to the same RESETPASSWORD URL with an "OAuth <token>" Authorization
		 * header and returns the response body. It returns null if any step throws. The URL comes
		 * from the extra and the two fields, not from the username and password arguments.
		 */
		@Override
		public String postLoginRequest(String username, String password, String token)
		{
			String str = null;
			try {
				 String userid = getIntent().getStringExtra("parse");
			try
			{
				DefaultHttpClient httpClient = new DefaultHttpClient();
				
				String getURL = WebserviceUrls.BASE_URL + "RESETPASSWORD?Username="+userid+"&OldPassword="+encodeQuery(edtoldpassword.getText().toString())+"&newPassword="+encodeQuery(edtnewpassword.getText().toString()) ; 
				 
				HttpGet get = new HttpGet(getURL);
				 
					get.addHeader("Authorization", "OAuth " +token);
				 HttpResponse httpResponse = httpClient.execute(get);
					str=EntityUtils.toString(httpResponse.getEntity());	
			 
					
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return str;
		}

	/*
	 * AlertDialog 
	 */
	 private void alertDialogAlert(final String message)
	   {
		   // Titled "Alert", this dialog closes the screen on OK only when the message is "The
		   // password is updated!", ignoring case. Any other message leaves the form open for
		   // another try.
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
			   builder.setMessage(message);
			   builder.setTitle("Alert");
			   builder.setPositiveButton("ok",new DialogInterface.OnClickListener() 
			   {
				   @Override
				   public void onClick(DialogInterface dialog, int which) 
				   {
					   dialog.dismiss();
						if(message.equalsIgnoreCase("The password is updated!"))
						{
							  finish();
										
							}
								  
					}
				}); 
			   builder.setCancelable(true);
			   builder.create().show();
		   }
		   catch(Exception e)
			{
				e.printStackTrace();
			}
	   }
	 
	 private Boolean isOnline() 
	 {
			ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnected()) 
			{
				return true;
			}
			return false;
		}
	/**
	 * Used for local validation messages. Unlike alertDialogAlert, it always uses the default
	 * theme and never closes the screen.
	 */
	private void alertDialog(String message)
	   {
		   try {
			   AlertDialog.Builder builder=new AlertDialog.Builder(ResetPwdActivity.this);
			   builder.setMessage(message);
			   builder.setTitle("Warning");
			   builder.setPositiveButton("OK", null);
			   builder.setCancelable(true);
			   builder.create().show();
		   } catch (Exception e) {
			e.printStackTrace();
		}     
	   }
	@Override
	public void parseJsonResponse(String jsonResponse, int taskId) {
		try {
			ResetPassWordGsonParser objResetPassWordGsonParser = gson.fromJson(jsonResponse, ResetPassWordGsonParser.class);
			// This check is case-sensitive, so only the exact text saves the new password into
			// credentialspref. LoginActivity reads that value to pre-fill its password field.
			if (objResetPassWordGsonParser.Message.equals("The password is updated!"))
			{
				SharedPreferences.Editor edit=credpref.edit();
				edit.putString("password", edtnewpassword.getText().toString());
				edit.commit();
			}
				// The server message is shown whether or not it reports success.
				alertDialogAlert(objResetPassWordGsonParser.Message);
		} catch (Exception e) {
			e.printStackTrace();
			// When parsing fails, the raw reply is shown only if it contains "Internal server
			// error". Any other unparseable reply, including null, shows nothing.
			if(jsonResponse!=null)
			   {
				if(jsonResponse.contains("Internal server error"))
				{
					alertDialogAlert(jsonResponse);
				}
			}
		}
	}

	@Override
	public void setContentLayout(int layout) {
		
	}

}
