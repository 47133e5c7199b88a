/*
 * Shows and edits the signed-in user's profile inside the shared frame. BaseActivity builds the
 * frame first; setContentLayout then adds the profile form, loads the user row from the local
 * database into the shared static user, and fills the fields and the picture. Save builds a query
 * from the trimmed, encoded fields and posts it. parseJsonResponse copies the same fields into
 * user and writes the row back once the answer contains "Success". The email is shown but never
 * sent or saved.
 */
package com.selvonex.matchmaking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.classes.RoundedImageView;
import com.selvonex.network.HttpPostDataRequest;
import com.selvonex.network.WebserviceUrls;
import com.squareup.picasso.Picasso;

/**
 * The logged-in user's own profile, read from the local user table. Save sends the edited fields
 * with SaveUserProfile3 and updates the local row; the reset password link opens ResetPwdActivity.
 */
public class ProfileActivity extends BaseActivity {

	private EditText edtfname, edtlname, edttitle, edtemail, edtphone, edtcompany, edtcity, edtstate, edtcountry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which has already inflated the frame that linearview,
		// txttitle and the settings tab come from.
		setContentLayout(R.layout.profile_layout_new);
	}

	@Override
	public void setContentLayout(int layout) {
		try {
			View v = inflater.inflate(layout, null);
			linearview.addView(v);
			txttitle.setText("Profile");
			// With the settings tab disabled here, it cannot start this same screen again on top
			// of itself.
			btnsettings.setEnabled(false);
			frame_layout_settings.setEnabled(false);
			edtfname = (EditText) linearview.findViewById(R.id.edtfnamepro);
			edtlname = (EditText) linearview.findViewById(R.id.edtlnamepro);
			edttitle = (EditText) linearview.findViewById(R.id.edttxt_title);
			edtemail = (EditText) linearview.findViewById(R.id.edtemailpro);
			edtphone = (EditText) linearview.findViewById(R.id.edtphonepro);
			edtcompany = (EditText) linearview.findViewById(R.id.edtcompanypro);
			edtcity = (EditText) linearview.findViewById(R.id.edtcitypro);
			edtstate = (EditText) linearview.findViewById(R.id.spnrstatepro);
			edtcountry = (EditText) linearview.findViewById(R.id.spnrcountrypro);
			imageprofile = (RoundedImageView) linearview.findViewById(R.id.imageprofile);
			Button btnsave = (Button) linearview.findViewById(R.id.btnprofilesave);
			TextView txtresetpwd = (TextView) linearview.findViewById(R.id.txtresetpwd);
			((TextView) linearview.findViewById(R.id.txtappversion)).setText("Version " + SplashActivity.pinf.versionName);

			// The stored row replaces the shared static user, so the save handler and
			// parseJsonResponse both work on this object.
			user = SplashActivity.db.GetUser();
			edtfname.setText(NullChecker(user.getFname()));
			edtlname.setText(NullChecker(user.getLname()));
			edttitle.setText(NullChecker(user.getTitle()));
			edtemail.setText(NullChecker(user.getEmail()));
			edtphone.setText(NullChecker(user.getPhone()));
			edtcompany.setText(NullChecker(user.getCompany()));
			edtcity.setText(NullChecker(user.getCity()));
			edtstate.setText(NullChecker(user.getState()));
			edtcountry.setText(NullChecker(user.getCountry()));
			// A stored bitmap comes first. Otherwise Picasso loads imageUrl and shows no_logo
			// while loading and on failure; with neither, the layout's own image stays.
			if (user.getProfileBitmap() != null) {
				imageprofile.setImageBitmap(user.getProfileBitmap());
			} else if (!NullChecker(user.getImageUrl()).isEmpty()) {
				Picasso.with(this).load(user.getImageUrl()).placeholder(R.drawable.no_logo).error(R.drawable.no_logo).into(imageprofile);
			}

			txtresetpwd.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent(ProfileActivity.this, ResetPwdActivity.class);
					// The current email goes to the reset screen as the "parse" extra.
					i.putExtra("parse", user.getEmail());
					startActivity(i);
				}
			});
			btnsave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Every value is percent-encoded, so a & or a space in a field cannot split
					// the query; a company "A&B Co" is sent as "A%26B%20Co". UserId comes from
					// user, not from a field.
					String url = WebserviceUrls.SAVE_USER_PROFILE + "UserId=" + Uri.encode(user.getUserid())
							+ "&fName=" + text(edtfname) + "&lName=" + text(edtlname) + "&title=" + text(edttitle)
							+ "&phone=" + text(edtphone) + "&Company=" + text(edtcompany) + "&City=" + text(edtcity)
							+ "&State=" + text(edtstate) + "&Country=" + text(edtcountry) + WebserviceUrls.MMURLPARAMETER;
					// parseJsonResponse checks for this same request code when the answer comes
					// back.
					postMethodRequest = new HttpPostDataRequest(url, "", ProfileActivity.this, "Saving...",
							WebserviceUrls.SAVE_USER_PROFILE_REQUEST_CODE);
					postMethodRequest.execute();
				}
			});
		} catch (Exception e) {
			// Any failure while the form is built, such as a missing view or no stored user, is
			// only printed and can leave the screen partly filled.
			e.printStackTrace();
		}
	}

	/**
	 * Trims a field's text and percent-encodes it for the query.
	 */
	private static String text(EditText edt) {
		return Uri.encode(edt.getText().toString().trim());
	}

	@Override
	public void parseJsonResponse(String response, int requestCode) {
		if (requestCode == WebserviceUrls.SAVE_USER_PROFILE_REQUEST_CODE) {
			// Success means the answer text contains "Success"; the answer is not otherwise
			// parsed, and a null answer counts as an error.
			if (response != null && response.contains("Success")) {
				// The fields are read again when the answer arrives, so edits made while the
				// request ran are what gets stored locally.
				user.setFname(edtfname.getText().toString().trim());
				user.setLname(edtlname.getText().toString().trim());
				user.setTitle(edttitle.getText().toString().trim());
				user.setPhone(edtphone.getText().toString().trim());
				user.setCompany(edtcompany.getText().toString().trim());
				user.setCity(edtcity.getText().toString().trim());
				user.setState(edtstate.getText().toString().trim());
				user.setCountry(edtcountry.getText().toString().trim());
				// Passes true here, whereas the login path in BaseActivity deletes the row first
				// and passes false.
				SplashActivity.db.InsertAndUpdateUser(user, true);
				showAlert("Profile updated successfully");
			} else {
				showAlert("Server Error");
			}
		}
	}

	@Override
	public String postLoginRequest(String username, String password, String token) {
		// This screen does not log in and returns null.
		return null;
	}
}
