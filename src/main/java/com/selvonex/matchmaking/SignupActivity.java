/*
 * Runs the sign-up screen, which collects an email, password, names, title, company, optional
 * phone and an optional photo, validates them and registers the user through the web service.
 * Leaving the email field starts a CheckUserExist lookup whose reply either fills in the other
 * fields or clears them. The Done button sends SIGNUPUSER, and the user id that comes back drives
 * a fixed chain: an optional Saveimage upload on a background task, then PassWordUpdate, then
 * MMUserLogin, whose reply is stored before the next screen opens. Each request carries a request
 * code, and parseJsonResponse branches on that code to take the next step. The form strings are
 * shared by all of these steps and are URL-encoded in place just before sign-up, so later steps
 * reuse the encoded values.
 */
package com.selvonex.matchmaking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvonex.cropimage.CropImage;
import com.selvonex.cropimage.CropUtil;
import com.selvonex.matchmaking.gson.EventDetailsGsonParser;
import com.selvonex.matchmaking.gson.LoginGsonParser;
import com.selvonex.matchmaking.gson.OtherMsgsGsonParser;
import com.selvonex.network.HttpGetMethodRequest;
import com.selvonex.network.HttpPostDataRequest;
import com.daltaza.classes.RoundedImageView;
import com.selvonex.network.WebserviceUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The date-format lint is suppressed for the timestamp formatter field below.
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class SignupActivity extends BaseActivity
{
	// Three preference files: eventslistpref receives the raw login reply, accespref supplies
	// AccessToken for the image upload, and credentialspref receives the username, password and
	// loginboolean once login succeeds.
	private SharedPreferences eventsresppref, accespref,logincredpref;
	private EditText edtusername, edtpassword, edtfname, edtlname, edttitle,
			edtcompany, edtphone;
	private Button btnsignupback, btnsignupdone;
	private RoundedImageView imgsignup;
	private FrameLayout frame_error;
	private TextView  txt_error;

	// Form values read from the fields when Done is pressed or filled from the email lookup reply;
	// EncodeFields later overwrites five of them with encoded text.
	private String usernamestring = "", passwordstring = "",
			fnamestring = "", lnamestring = "", titlestring = "",
			companystring = "";
	// imageurl is set only by the email lookup and decides whether restoreValues downloads a
	// picture.
	private String phonestring="",imageurl="";
	private ProgressDialog mProgress;
	// A non-null photo makes the sign-up reply go through UploadImage before the password update;
	// it is set by the crop result or by restoreValues.
	private Bitmap photo;

	// Gallery copy handed to the cropper, deleted once the cropped image has been decoded.
	private File mFileTemp;
	// request codes
	public static final int PICK_FROM_CAMERA = 1;
	public static final int CROP_FROM_CAMERA = 2;
	public static final int PICK_FROM_FILE = 3;

	public static final int FINISH_RESULT = 4;
	// startCropImage uses this code, and the crop result is expected to carry an "image-path"
	// extra.
	public static final int REQUEST_CODE_CROP_IMAGE = 5;

	public static final String APP_ID = "YOUR_APP_ID";

	public static final int MEDIA_TYPE_IMAGE = 1;
	Uri mImageCaptureUri;
	File mediaFile;

	// Pattern has no separators, so a formatted time is 17 digits, and with ".jpg" the name below
	// is 21 characters; that name is built once when the activity object is constructed.
	private SimpleDateFormat dateformat = new SimpleDateFormat(
			"ddMMyyyyHHmmssSSS");
	private String TEMP_PHOTO_FILE_NAME = dateformat.format(Calendar
			.getInstance().getTime()) + ".jpg";
	
	public static final String[] PERMISSIONS =
		{"publish_stream", "read_stream", "offline_access", "email"};

	// All setup sits in one try block, so an exception part way through skips the rest, including
	// the creation of mProgress, which UploadImage needs.
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			
			setContentView(R.layout.signup_layout);
			
			eventsresppref = getSharedPreferences("eventslistpref",  Context.MODE_PRIVATE);
			accespref = getSharedPreferences("accespref",Context.MODE_PRIVATE);
			logincredpref=getSharedPreferences("credentialspref",Context.MODE_PRIVATE);

			edtusername = (EditText) findViewById(R.id.edtusernamesignup);
			edtpassword = (EditText) findViewById(R.id.edtpasswordsignup);

			edtfname = (EditText) findViewById(R.id.edtfnamesignup);
			edtlname = (EditText) findViewById(R.id.edtlnamesignup);
			edttitle = (EditText) findViewById(R.id.edttitlesignup);
			edtcompany = (EditText) findViewById(R.id.edtcompanysignup);
			edtphone = (EditText) findViewById(R.id.edtphonesignup);

			imgsignup = (RoundedImageView) findViewById(R.id.imgsignup);
			btnsignupback = (Button) findViewById(R.id.btnsignupback);
			btnsignupdone = (Button) findViewById(R.id.btnsignup);
			
			frame_error=(FrameLayout)findViewById(R.id.frame_error);
			txt_error=(TextView)findViewById(R.id.txt_error_msg);
			
			
			// The lookup runs each time the field loses focus while holding text, even if the
			// email has not changed since the previous lookup.
			edtusername.setOnFocusChangeListener(new OnFocusChangeListener() 
			{
			    public void onFocusChange(View v, boolean hasFocus) 
			     {
			    	String email=edtusername.getText().toString().trim();
			       if (!email.isEmpty() && !hasFocus)
			       {
			    	   String url=WebserviceUrls.BASE_URL + "CheckUserExist?Email="+email;
			    	   
			    	   // The reply is handled by the CHECK_USER_EMAIL_REQUEST_CODE branch at the
			    	   // end of parseJsonResponse.
			    	   postMethodRequest=new HttpPostDataRequest(url, "", SignupActivity.this, "Please wait...", WebserviceUrls.CHECK_USER_EMAIL_REQUEST_CODE);
					   postMethodRequest.execute();
					   
			           
			       }
			     }
			}
			);
			
			
			// formats the phone number as (xx) xxxx-... while typing
			edtphone.addTextChangedListener(new TextWatcher()
			{
				// keyDel starts at -1, so the first change takes the else branch and only arms
				// formatting by setting it to 0; 1 means the delete key was just pressed.
				String phoneValue="";
				int keyDel=-1;
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count)
				{
					try
					{
						
						// A new key listener replaces the previous one on every text change; its
						// only effect is to flag a delete so the next change skips formatting.
						edtphone.setOnKeyListener(new OnKeyListener() 
						{		        
						       public boolean onKey(View v, int keyCode, KeyEvent event) 
						        {
						           // remember that the delete key was pressed
						           if (keyCode == KeyEvent.KEYCODE_DEL)
						           {
						        	   keyDel=1;
						           
						           }
						           return false;
						       }
						    });
						  
						
						// Trace: typing 1 arms formatting; typing 2 gives "12", length 2, which
						// becomes "(12"; typing 3 gives "(123", length 4, which becomes "(123) ";
						// three more digits give length 9, which becomes "(123) 456-"; four more
						// digits give the 14-character "(123) 456-7890".
						if(keyDel==0)
						{
							phoneValue=edtphone.getText().toString();
							System.out.println("the values is "+phoneValue + " the count is "+phoneValue.length());

							if(phoneValue.length()==2)
							{
								phoneValue="("+phoneValue;
								// setText fires onTextChanged again from inside this call, but the
								// new lengths (3, 6, 10) match no branch, so the recursion stops
								// after one level.
								edtphone.setText(phoneValue);
								edtphone.setSelection(phoneValue.length());
							}
							else if(phoneValue.length()==4)
							{
								phoneValue=phoneValue+") ";
								edtphone.setText(phoneValue);
								edtphone.setSelection(phoneValue.length());
							}
							else if(phoneValue.length()==9)
							{
								phoneValue=phoneValue+"-";
								edtphone.setText(phoneValue);
								edtphone.setSelection(phoneValue.length());
							}
						}
						else
						{
							System.out.println("in else "+phoneValue + "length is "+phoneValue.length());
							phoneValue=edtphone.getText().toString();
							keyDel=0;
						}
						

					} catch (Exception e)
					{
						e.printStackTrace();

					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});
			
			
			btnsignupback.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					finish();
				}
			});

			imgsignup.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					OpenDialog();
				}
			});

			// The checks run in order and only the first failing one shows an alert; nothing is
			// sent until every check passes and a network is connected.
			btnsignupdone.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						// The email is lowercased here, and this raw lowercased form is what gets
						// stored after login.
						usernamestring = edtusername.getText().toString().trim().toLowerCase();
						passwordstring = edtpassword.getText().toString().trim();
						fnamestring = edtfname.getText().toString().trim();
						lnamestring = edtlname.getText().toString().trim();
						titlestring = edttitle.getText().toString().trim();
						companystring = edtcompany.getText().toString().trim();
						phonestring=edtphone.getText().toString().trim();
						
						if (usernamestring.equals(""))
						{
							alertDialog("Enter Email ID");
						} 
						else if (!emailValidation(usernamestring))
						{
							alertDialog("Please Enter valid Email ID");
						}
						 else if (passwordstring.equals("")) 
						 {
							alertDialog("Enter New Password");
						
						 }
						 else if (passwordstring.length() < 5)
						{
							alertDialog("Password should contains alteast 5 characters.");

						} 
						else if (fnamestring.equals(""))
						{
							alertDialog("Enter First Name");
						}
						else if (lnamestring.equals("")) 
						{
							alertDialog("Enter Last Name");
						}
						
						else if(passwordstring.equalsIgnoreCase(fnamestring))
						{
							alertDialog("Password should not be first name");
						}
						
						else if(passwordstring.equalsIgnoreCase(lnamestring))
						{
							alertDialog("Password should not be last name");
						}
						else if(passwordstring.contains("%/") || passwordstring.contains("/%") || passwordstring.contains("^"))
						{
							alertDialog("Please remove invalid characters");
						}
						else if (companystring.equals(""))
						{
							alertDialog("Enter Company Name");
						} 
						else if(phonestring.length()>=1 && phonestring.length()<14)
						{
							alertDialog("Please Enter Valid Phone no");
						}
						else if (isOnline())
						{
							// EncodeFields must run before the URL is built; the email is not
							// among the fields it encodes, so it is encoded inline here and stays
							// raw in its field.
							EncodeFields();
							String url = "";

							  url =
							 WebserviceUrls.BASE_URL + "SIGNUPUSER?fName="
							 +fnamestring +
							 "&lName="+lnamestring+"&EmailId="+encodeQuery(usernamestring)+"&Company="+companystring+"&pw="+passwordstring+"&title="+titlestring+"&isMM=TRUE";
							          
							     HashMap<String, String> headers=null;
							 // Extra headers are sent only when a phone number was entered; the
							 // title then travels in both the query and a header.
							 if(phonestring!=null && phonestring.length()>0)
							 {
								 headers=new HashMap<String, String>();
									
								 headers.put("phone", phonestring);
								 headers.put("title", titlestring);
							 }
							// The reply goes to the SIGNUP_URL_REQUEST_CODE branch of
							// parseJsonResponse.
							getMethodRequest = new HttpGetMethodRequest(url,SignupActivity.this, "", WebserviceUrls.SIGNUP_URL_REQUEST_CODE, headers);
							getMethodRequest.execute();

						} 
						else
						{
							alertDialog("Please check your data connectivity");
						}

					} catch (Exception e)
					{
						e.printStackTrace();
					}

				}
			});

			mProgress = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);

		} catch (Exception ex)
		{
			ex.printStackTrace();

		}

	}
	
	
	
	// Encodes first name, last name, company, password and title in place; email and phone are
	// left raw. Because the result is written back into the same fields, a second call would
	// encode them again, so Done reloads them from the text fields before each call.
	public void EncodeFields()
   {
	   try
	   {
		   
		   fnamestring=encodeQuery(fnamestring);
		   lnamestring=encodeQuery(lnamestring);
		   companystring=encodeQuery(companystring);
		   passwordstring=encodeQuery(passwordstring);
		   titlestring=encodeQuery(titlestring);
		   
		   
		   
	   }catch(Exception ex)
	   {
		   ex.printStackTrace();
		   
	   }
	   
   }

	public boolean emailValidation(String email)
	{
		boolean bool = false;
		try
		{
			if (email == null || email.length() == 0)
			{
				bool = false;
			} else if (email.indexOf("@") == -1)
			{
				bool = false;
			} else if (email.indexOf(" ") != -1)
			{ // For space
				bool = false;
			} 
			else
			{
				int len_email = email.length();
				int pos_special_char = email.indexOf("@");
				String beforeat = email.substring(0, pos_special_char);
				String afterat = email.substring(pos_special_char + 1,
						len_email);

				if (beforeat.length() == 0 || afterat.length() == 0)
				{
					bool = false;
				}
				else if (email.charAt(email.indexOf("@") - 1) == '.') {
					bool = false; }
				else if (email.charAt(email.indexOf("@") + 1) == '.') {
					bool = false; }
				// For Dot Present or not
				else if (afterat.indexOf(".") != -1)
				{
					// For two dots in lenth
					char lastChar = 0;
					for (int i = 0; i < afterat.length(); i++)
					{
						char ch = afterat.charAt(i);
						if ((ch == '.') && (ch == lastChar))
						{
							return false; // double "."
						}
						lastChar = ch;
					}
					// Special char pos
					if (afterat.indexOf("@") != -1)
					{
						return false;
					}

					// find the last dot of the domain
					int pos_dot = 0;
					int pre = pos_dot;
					while (true)
					{
						pre = pos_dot;
						pos_dot = afterat.indexOf(".", pos_dot + 1);
						if ((pos_dot == pre) || (pos_dot == -1))
						{
							break;
						}

					}
					String postdot = afterat.substring(pre + 1);

					if ((postdot.length() > 1) && (postdot.length() < 6))
					{
					} else
					{
						return false;// For lenth of domain
					}

					// For Special chars other
					lastChar = 0;
					for (int i = 0; i < beforeat.length(); i++)
					{
						char ch = beforeat.charAt(i);
						// The ranges 48-57, 65-90 and 97-122 are ASCII digits, uppercase letters
						// and lowercase letters.
						if (((ch >= 48) && (ch <= 57))
								|| ((ch >= 65) && (ch <= 90))
								|| ((ch >= 97) && (ch <= 122)))
						{
						} else if ((ch == '.') || (ch == '-') || (ch == '_'))
						{
						} else
						{
							return false;
						}

						if ((ch == '.') && (ch == lastChar))
						{
							return false; // double "."
						}

						lastChar = ch;

					}
					return true;
				} else
				{
					return false; // The domain has no dot
				}
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		// Reached only through the early branches, which all leave bool false.
		return bool;
	}

	// Returns true only when the text is neither all letters nor all digits: "abc1" and "ab-c"
	// pass, "abcd" and "1234" fail. An empty string matches neither pattern and so passes, and
	// null throws and is caught, returning false.
	public boolean PasswordValidation(String pass)
	{
		boolean bool = false;
		try
		{
			if (Pattern.matches("[a-zA-Z]+", pass))
			{
				System.out.println("Only string found");
			} else if (Pattern.matches("[0-9]+", pass))
			{

				System.out.println("Only digit found");
			} else
			{
				System.out.println("Password is valid");
				bool = true;
			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return bool;
	}

	// With true, the fields are filled from the lookup values, leaving email and password as
	// typed. With false, every field except email is cleared, title is reset to the current
	// titlestring, and the photo is dropped so no upload happens.
	private void restoreValues(boolean isupdate)
	{
		try
		{
			if(isupdate)
			{
			
			edtfname.setText(fnamestring);
			edtlname.setText(lnamestring);
			edtcompany.setText(companystring);
			edtphone.setText(phonestring);
			edttitle.setText(titlestring);
			if(!imageurl.isEmpty())
			{
				// The file name is the lookup's first and last name joined, for example
				// "AnnLee.png".
				String filename=fnamestring+lnamestring+".png";
				SplashActivity.db.DownloadFromUrl(imageurl, filename);
				// GetImage returns the no_logo bitmap when the file is missing, so photo becomes
				// non-null either way and sign-up will then upload an image.
				photo=GetImage(filename);
				imgsignup.setImageBitmap(photo);
				
			}
			}
			else
			{
				edtpassword.setText("");
				edtfname.setText("");
				edtlname.setText("");
				edtcompany.setText("");
				edtphone.setText("");
				edttitle.setText(titlestring);
				photo=null;
				imgsignup.setImageResource(R.drawable.no_logo);
				
			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	// Dispatches on the request code through the chain: the sign-up reply leads to an optional
	// upload and then the password update, the password reply leads to login, and the login reply
	// opens the next screen; the email-check reply only updates the form.
	@Override
	public void parseJsonResponse(final String response, int requestcode)
	{

		
		   if (requestcode == WebserviceUrls.PASSWORD_URL_REQUEST_CODE) 
	        {
	        	
	        	if (response==null) 
				{
	        		alertDialog("Update Password Failed");
				}
				else
				{
				
					
					try {
						// The reply may come as a quoted JSON string, so quotes are stripped
						// before the case-insensitive comparison with Success.
						if(response.replace("\"", "").equalsIgnoreCase("Success"))
						{
							// passwordstring is already URL-encoded by EncodeFields here, while
							// the email is encoded inline.
							String url = WebserviceUrls.BASE_URL + "MMUserLogin?userName="
									+ encodeQuery(usernamestring.trim())+ "&passWord=" + passwordstring.trim();
							
							postMethodRequest = new HttpPostDataRequest(url, "", SignupActivity.this, "", WebserviceUrls.LOGIN_REQUEST_CODE);
							postMethodRequest.execute();
						}
						else
						{
							alertDialog("Please try again");
						}

					} catch (Exception e) {
						e.printStackTrace();
						alertDialog("Update Password Failed");
					}
				}
		   }
	       else
	       if(requestcode == WebserviceUrls.SIGNUP_URL_REQUEST_CODE)
			{
						
				Log.i("------------Sign Up Response-----------",":"+response);
					try 
					{	
						// Any message other than "User Already Exist" is treated as the new user's
						// id and passed on to the upload and the password update.
						OtherMsgsGsonParser objResponse=gson.fromJson(response,OtherMsgsGsonParser.class);
						String message=objResponse.message;
						
						if(message != null && 
							message.equalsIgnoreCase("User Already Exist"))
						{
							alertDialog("User Already Exist");
						}
						else
						{
							Log.i("-------------Bitmap Value-------",":"+photo);
							if(photo != null)
							{
								new UploadImage().execute(message);	
							}
							else
							{
								Passwordupdate(message);
							}
							
						}
						
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				else
				if (requestcode == WebserviceUrls.LOGIN_REQUEST_CODE)
		        {
		try 
		
		{
			
			Log.i("-----------Login Response-----------",":"+response);
			
			LoginGsonParser objLoginGsonParser=gson.fromJson(response,LoginGsonParser.class);
		    ArrayList<EventDetailsGsonParser> events=objLoginGsonParser.MMeventDetails;
			
			// Login counts as successful when the first userProfile entry has no error; if
			// userProfile is empty, the get throws and the catch below only logs it.
			String loginstring=objLoginGsonParser.userProfile.get(0).error;
			if(loginstring==null)
			{
				Editor edit1 = logincredpref.edit();
				edit1.putString("username", usernamestring);
				// The password is re-read from its field because passwordstring now holds the
				// URL-encoded form.
				edit1.putString("password", edtpassword.getText().toString().trim());
				edit1.putBoolean("loginboolean", true);
				edit1.commit();
				
				BaseActivity.InsertUserInDB(response);
				eventsresppref.edit().putString("eventsliststring", response).commit();
				
				
				  Intent intent=new Intent();
				  // With at least one event the user goes to the events list; with none, to the
				  // profile screen and eventclass is cleared.
				  if(events.size() > 0)
				  {
					   intent=new Intent(SignupActivity.this, EventsListActivity.class);
					   intent.putExtra("parse3", false);
				  }
				  else
				  {
					  intent=new Intent(SignupActivity.this, ProfileActivity.class);	     
					  eventclass=null;	
				  }
				  
			// CLEAR_TOP together with finish() removes this screen, so Back does not return to
			// sign-up.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
								
			}
			else
			{
				alertDialog("User does not exist!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	        }
				else
	        if (requestcode == WebserviceUrls.CHECK_USER_EMAIL_REQUEST_CODE) 
	        {
	        	// The banner is shown before parsing so every outcome can colour it: green for a
	        	// match with no error, red for an error or an empty array, orange when the reply
	        	// is not a JSON array.
	        	frame_error.setVisibility(View.VISIBLE);
	        	try
	        	{	
	        		Log.i("-------------------Response-----------",":"+response);
	        		JSONArray resarray= new JSONArray(response);
	        		if(resarray.length()!=0)
	        		{
	        			frame_error.setBackgroundColor(Color.GREEN);
		        		txt_error.setText("Details downloaded, continue Sign Up entering your password");
		        		
			        	JSONObject obj=resarray.optJSONObject(0);
			        	
			        	if(NullChecker(obj.optString("error").trim()).isEmpty())
			        	{
				        	fnamestring=NullChecker(obj.optString("FirstName"));
				        	lnamestring=NullChecker(obj.optString("LastName"));
				        	companystring=NullChecker(obj.optString("Company"));
				        	phonestring=NullChecker(obj.optString("PhoneNo"));
				        	imageurl=NullChecker(obj.optString("ImageUrl"));
				        	titlestring=NullChecker(obj.optString("Title"));
				        	restoreValues(true);
					  	}else
					  	{
					  		restoreValues(false);
					  		frame_error.setBackgroundColor(Color.RED);
				        	txt_error.setText("Do you want to Sign Up with an alternate email address?");
				        	alertDialog("Do you want to Sign Up with an alternate email address?");
					  	}
	        		}else
	        		{
	        			restoreValues(false);
				        frame_error.setBackgroundColor(Color.RED);
			        	txt_error.setText("Do you want to Sign Up with an alternate email address?");
			        	alertDialog("Do you want to Sign Up with an alternate email address?");
	        		}
		        }
		        catch(Exception e)
		        {
		        	restoreValues(false);
		        	frame_error.setBackgroundColor(getResources().getColor(R.color.orange));
		        	txt_error.setText("Email Address not registered for any event! continue Sign Up?");
		        	
		        	alertDialog("Email Address not registered for any event! continue Sign Up?");
		        }
	        }
		
	}

	// Item 0 starts the camera with output to the fixed IMG_1.jpg; item 1 opens the gallery, using
	// a GET_CONTENT chooser below API 19 and ACTION_PICK from 19 on. Both results arrive in
	// onActivityResult.
	private void OpenDialog()
	{
		try
		{

			final CharSequence[] items =
			{ "Take Image From Camera", "Choose From Gallery" };

			AlertDialog.Builder helpBuilder = null;
			if (Build.VERSION.SDK_INT >= 14)
			{
				helpBuilder = new AlertDialog.Builder(this,
						R.style.CustomForDialog);

			} else
			{
				helpBuilder = new AlertDialog.Builder(this);
			}

			helpBuilder.setTitle("Select Image");
			helpBuilder.setItems(items, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					switch (which)
					{
					case 0:
						AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.out_anim);

						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// create a file to save the image
						mImageCaptureUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

						System.out.println("the values are "
								+ mImageCaptureUri);

						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								mImageCaptureUri);
						intent.putExtra("LOGO IMAGE", "logo image");
						try
						{
							// start the image capture Intent
							startActivityForResult(intent, PICK_FROM_CAMERA);
						} catch (ActivityNotFoundException e)
						{
							e.printStackTrace();
						}

						break;

					case 1:
						if (android.os.Build.VERSION.SDK_INT < 19)
						{
							Intent intentimg = new Intent(
									Intent.ACTION_GET_CONTENT);
							intentimg.setType("image/*");
							startActivityForResult(
									Intent.createChooser(intentimg,
											"Complete action using"),
									PICK_FROM_FILE);
						} else
						{
							Intent intentimg = new Intent(Intent.ACTION_PICK,
									Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intentimg, PICK_FROM_FILE);
						}
						break;

					}
				}
			});

			AlertDialog helpDialog = helpBuilder.create();
			helpDialog.show();

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public Uri getOutputMediaFileUri(int type)
	{
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/** Create a File for saving an image */
	public File getOutputMediaFile(int type)
	{
		// Side effect: sets the mediaFile field that startCropImage reads. Returns null if the
		// directory cannot be created or the type is not MEDIA_TYPE_IMAGE; the name is fixed, so
		// each capture overwrites the previous one.
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory(), "MatchMaking");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists())
		{
			if (!mediaStorageDir.mkdirs())
			{
				Log.d("MatchMaking", "failed to create directory");
				return null;
			}
		}

		if (type == MEDIA_TYPE_IMAGE)
		{
			// Create a media file name
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_1.jpg");
		} else
		{
			return null;
		}

		return mediaFile;
	}

	// Returns the highest MediaStore image _ID by sorting descending and reading the first row, or
	// 0 when there are no rows or the query fails.
	private int getLastImageId()
	{
		int id = 0;
		try
		{
			final String[] imageColumns =
			{ MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
			final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";
			Cursor imageCursor = managedQuery(Media.EXTERNAL_CONTENT_URI,
					imageColumns, null, null, imageOrderBy);
			if (imageCursor.moveToFirst())
			{
				id = imageCursor.getInt(imageCursor
						.getColumnIndex(MediaStore.Images.Media._ID));
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return id;
	}

	// Deletes the MediaStore image row whose _ID matches, with the id passed as a selection
	// argument.
	private void removeImage(int id)
	{
		try
		{
			ContentResolver cr = getContentResolver();
			cr.delete(Media.EXTERNAL_CONTENT_URI, Media._ID + "=?",
					new String[]
					{ Long.toString(id) });
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	// Runs UploadImage off the UI thread behind a non-cancellable progress dialog, then continues
	// with the password update whether or not the upload worked.
	private class UploadImage extends AsyncTask<String, Void, String>
	{
		String message="";

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgress.setMessage("Please wait...");
			mProgress.setCancelable(false);
			mProgress.show();
		}

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// The id is kept in a field because onPostExecute receives doInBackground's return
				// value, not its parameters.
				message = params[0];
				UploadImage(params[0]);
				return "";
				
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String result)
		{

			super.onPostExecute(result);
			mProgress.dismiss();
			
			Passwordupdate(message);

		}
	}

	// Sends the photo as a JPEG at quality 100, Base64-encoded with NO_WRAP so the header value
	// has no line breaks, in the "imageurl" header with no body. Connect and read timeouts are 30
	// seconds each. Returns the server body, or "Upload Image Failed" on any exception; the task
	// discards the result.
	private String UploadImage(String userid) 
	{
		String result;
		try 
		{	
			HttpParams params = new BasicHttpParams();
			final int timeoutconnection = 30000;
			HttpConnectionParams.setConnectionTimeout(params, timeoutconnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			final int sockettimeout = 30000;
			HttpConnectionParams.setSoTimeout(params, sockettimeout);
			
			String url = WebserviceUrls.BASE_URL + "Saveimage?id="
					+ userid;
			HttpClient httpClient = new DefaultHttpClient(params);
	        HttpPost httpPost = new HttpPost(url);
	        // An empty token is sent as "OAuth " when accespref has no AccessToken.
	        httpPost.addHeader("Authorization","OAuth " + accespref.getString("AccessToken", ""));
	        
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			String imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	        httpPost.addHeader("imageurl", imageEncoded);
	        HttpResponse httpResponse = httpClient.execute(httpPost);
	            

			result = EntityUtils.toString(httpResponse.getEntity());
			Log.e("Result", result);

		} catch (Exception ex)
		{
			ex.printStackTrace();
			result = "Upload Image Failed";
		}

		return result;
	}
	
	// The reply goes to the PASSWORD_URL_REQUEST_CODE branch of parseJsonResponse, which logs the
	// user in on "Success".
	private void Passwordupdate(String userid)
	{
		try
		{
			// EncodeFields has already encoded the fields for the sign-up request; encoding twice would change the password.
			String url=WebserviceUrls.BASE_URL + "PassWordUpdate?UserId="+ userid +
					"&Password="+ passwordstring;
			
			getMethodRequest=new HttpGetMethodRequest(url, this, "", WebserviceUrls.PASSWORD_URL_REQUEST_CODE, null);
			getMethodRequest.execute();
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}

	// Loads the file from the BoothLeads folder on external storage, falls back to the no_logo
	// drawable when the file is absent, and returns null only if an exception is thrown.
	public Bitmap GetImage(String filename)
	{
		Bitmap myBitmap = null;
		try
		{
			String path = Environment.getExternalStorageDirectory() + "/BoothLeads/" + filename;
			File imgFile = new File(path);
			if (imgFile.exists())
			{
				myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

			}else{
				myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_logo);

			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return myBitmap;
	}

	// Shows a cancellable "Warning" dialog whose OK button only closes it; the custom style is
	// applied from API 14 on.
	private void alertDialog(String msg)
	{
		try {
			
			AlertDialog.Builder builder = null;
			if (Build.VERSION.SDK_INT >= 14) {
				builder = new AlertDialog.Builder(this, R.style.CustomForDialog);

			} else {
				builder = new AlertDialog.Builder(this);
			}
			builder.setMessage(msg);
			builder.setTitle("Warning");
			builder.setPositiveButton("OK", null);
			builder.setCancelable(true);
			builder.create().show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	

	// True only when there is an active network and it reports itself connected.
	private Boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected())
		{
			return true;
		}
		return false;
	}

	// Always returns null and uses none of its arguments.
	public String postLoginRequest(String username, String password, String Auth)
	{

		return null;
	}

	@Override
	public void setContentLayout(int res)
	{

	}

	// The crop result is checked first, by request code and a non-null intent only. The camera and
	// gallery branches both end in startCropImage, and the cropped file comes back through
	// REQUEST_CODE_CROP_IMAGE.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			if ((requestCode == REQUEST_CODE_CROP_IMAGE) && (data != null))
			{
				String path = data.getStringExtra("image-path");
				if (path == null || TextUtils.isEmpty(path))
				{
					return;
				}

				photo = BitmapFactory.decodeFile(path);
				// The image is scaled to 100x100 without filtering; the cropper is asked for a 3:3
				// aspect, so a square crop keeps its proportions.
				photo = Bitmap.createScaledBitmap(photo, 100, 100, false);

				imgsignup.setImageBitmap(photo);

				/*-----For Deleting Old File ---------*/
				if (mFileTemp != null)
					mFileTemp.delete();

			} else if (requestCode == PICK_FROM_CAMERA
					&& resultCode == RESULT_OK)
			{

				// The photo is in the EXTRA_OUTPUT file whether or not the camera returns an intent.

				// To Retrive File
				File mediaStorageDir = new File(
						Environment.getExternalStorageDirectory(),
						"MatchMaking");
				// Rebuilds the same fixed IMG_1.jpg path that getOutputMediaFile gave the camera,
				// so the captured file is found without relying on the earlier field values.
				mediaFile = new File(mediaStorageDir.getPath()
						+ File.separator + "IMG_1.jpg");

				mImageCaptureUri = Uri.fromFile(mediaFile);

				Log.i(mImageCaptureUri + "------MEDIA FILE IN NULL CASE----", ":"+ mediaFile);

				if ((mImageCaptureUri != null) && (mediaFile != null))
				{
					try
					{
						startCropImage();
					} catch (Exception ex)
					{
						ex.printStackTrace();
					}

				}
			}

			else if (requestCode == PICK_FROM_FILE)
			{
				if ((data != null) && (data.getData() != null))
				{
					mImageCaptureUri = data.getData();

					try
					{

						File mediaStorageDir = new File(
								Environment.getExternalStorageDirectory(),
								"MatchMaking");
						mediaStorageDir.mkdirs();
						mFileTemp = new File(mediaStorageDir.getPath()
								+ File.separator + "IMG_1.jpg");
						// The picked content is copied into IMG_1.jpg because the cropper is given
						// a file path, not a content Uri.
						InputStream inputStream = getContentResolver()
								.openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								mFileTemp);
						CropUtil.copyStream(inputStream, fileOutputStream);

						mediaFile = mFileTemp;
						startCropImage();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			else if (requestCode == CROP_FROM_CAMERA)
			{
				try
				{
					Bundle extras = data.getExtras();

					if (extras != null)
					{
						photo = (Bitmap) extras.getParcelable("data");

						imageprofile.setImageBitmap(photo);

					}

				} catch (Exception ex)
				{
					ex.printStackTrace();
				}

			} else if (requestCode == FINISH_RESULT)
			{
				// The FINISH_RESULT branch restarts from the splash screen and closes this one.
				Intent intent = new Intent(SignupActivity.this,
						SplashActivity.class);
				startActivity(intent);
				finish();
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	// mediaFile must already point at the image file; both the camera and gallery branches set it
	// before calling here. The 3:3 aspect asks for a square crop.
	private void startCropImage()
	{
		CropUtil.ENABLE_PATTERN = true;
		final Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mediaFile.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 3);
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	
}
