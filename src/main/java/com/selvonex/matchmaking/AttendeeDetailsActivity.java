/*
 * Displays one attendee's details, which arrive as a serialized AttendeeClass under the intent
 * extra "parse". onCreate stores that object in the inherited attendeeclass field and only then
 * calls setContentLayout. setContentLayout inflates the layout into the inherited linearview,
 * binds each view, fills them from the object through NullChecker and loads the picture with
 * Picasso. An exception in either step is printed and swallowed, so the screen may be left partly
 * filled. The two remaining overrides do no work.
 */
package com.selvonex.matchmaking;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.classes.AttendeeClass;
import com.daltaza.classes.RoundedImageView;
import com.squareup.picasso.Picasso;

public class AttendeeDetailsActivity extends BaseActivity {
	/**
	 * Views bound in setContentLayout; they stay null until it runs.
	 */
	TextView txtattendname, txtattendtitle, txtattendemail, txtattendphone;
	EditText edtattendcompanyname, edtattendindustry, edtattendnaics1,
			edtattendnaics2, edtattendnaics3, edtattendnaics4,
			edtattendnaics5, edtattendstate, edtattendcity, edtattendaddr1,
			edtattendaddr2, edtattendwebsiteurl, edtattenddesc,edtproductservice;
	RoundedImageView imageattend;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// This must run before setContentLayout, which reads attendeeclass. An extra of
			// another type throws ClassCastException here, which skips the layout. A missing extra
			// leaves the field null, so the first getter call fails inside setContentLayout's
			// catch.
			attendeeclass=(AttendeeClass) getIntent().getSerializableExtra("parse");
			setContentLayout(R.layout.attende_details_layout);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void setContentLayout(int layoutId) {
		try {
			// The inflated view is appended to linearview with no parent root given, so the
			// layout's root layout_* attributes are not applied. Every later findViewById searches
			// linearview.
			View inflatedView = this.inflater.inflate(layoutId, null);
			this.linearview.addView(inflatedView);
			this.txttitle.setText("MBE");
			txtattendname = (TextView) linearview
					.findViewById(R.id.txtattendname);
			txtattendtitle = (TextView) linearview
					.findViewById(R.id.txtattendtitle);
			txtattendemail = (TextView) linearview
					.findViewById(R.id.txtattendemail);
			txtattendphone = (TextView) linearview
					.findViewById(R.id.txtattendphone);
			
			imageattend = (RoundedImageView) linearview
					.findViewById(R.id.imgeattendeedetails);
			edtattendcompanyname = (EditText) linearview
					.findViewById(R.id.edtattendcompanyname);
			edtattendaddr1 = (EditText) linearview
					.findViewById(R.id.edtattendaddr1);
			edtattendaddr2 = (EditText) linearview
					.findViewById(R.id.edtattendaddr2);
			edtattendcity = (EditText) linearview
					.findViewById(R.id.edtattendcity);
			edtattendstate = (EditText) linearview
					.findViewById(R.id.edtattendstate);
			edtattendindustry = (EditText) linearview
					.findViewById(R.id.edtattendindustry);
			edtattendnaics1 = (EditText) linearview
					.findViewById(R.id.edtattendnaics1);
			edtattendnaics2 = (EditText) linearview
					.findViewById(R.id.edtattendnaics2);
			edtattendnaics3 = (EditText) linearview
					.findViewById(R.id.edtattendnaics3);
			edtattendnaics4 = (EditText) linearview
					.findViewById(R.id.edtattendnaics4);
			edtattendnaics5 = (EditText) linearview
					.findViewById(R.id.edtattendnaics5);
			edtattendwebsiteurl = (EditText) linearview
					.findViewById(R.id.edtattendwebsiteurl);
			edtattenddesc = (EditText) linearview
					.findViewById(R.id.edtattenddescex);
			edtproductservice=(EditText)linearview.findViewById(R.id.edtproductservice);

			// The whole block shares one catch, so any failure from here on leaves every later
			// field unfilled.
			txtattendname.setText(NullChecker(attendeeclass.getExFname()) + " "
					+ NullChecker(attendeeclass.getExLname()));
			txtattendemail.setText(NullChecker(attendeeclass.getExEmail()));
			// The label is added only when the trimmed number is non-empty, so "Phone: " never
			// appears alone. For example, "555" shows "Phone: 555", while "  " falls to the else
			// branch and is shown untrimmed.
			if (!NullChecker(attendeeclass.getCellphone()).trim()
					.equalsIgnoreCase("")) {
				txtattendphone.setText("Phone: "
						+ NullChecker(attendeeclass.getCellphone()));
			} else {
				txtattendphone.setText(NullChecker(attendeeclass.getCellphone()));
			}
			txtattendtitle.setText(NullChecker(attendeeclass.getTitle()));

			// Picasso loads the image asynchronously and shows no_logo while loading and again if
			// the load fails.
			Picasso.with(this)
					.load(attendeeclass.getExImageurl())
					.placeholder(R.drawable.no_logo)
					.error(R.drawable.no_logo).into(imageattend);

			edtattendcompanyname.setText(NullChecker(attendeeclass
					.getExCompany()));
			edtattendcity.setText(NullChecker(attendeeclass.getCity()));
			// State is set only when it is neither empty nor "--None--", compared ignoring case
			// but untrimmed. Otherwise the field keeps its layout default.
			if (!NullChecker(attendeeclass.getState()).equalsIgnoreCase("")
					&& !NullChecker(attendeeclass.getState())
							.equalsIgnoreCase("--None--")) {
				edtattendstate.setText(NullChecker(attendeeclass.getState()));
			}

			edtattendindustry.setText(NullChecker(attendeeclass
					.getExPrimIndustry()));
			// Each address line goes into its own field.
			edtattendaddr1.setText(NullChecker(attendeeclass.getAddress1()));
			edtattendaddr2.setText(NullChecker(attendeeclass.getAddress2()));
			edtattendwebsiteurl.setText(NullChecker(attendeeclass
					.getWebsiteUrl()));

			edtproductservice.setText(NullChecker(attendeeclass.getProductService()));
			
			
			// Each code field is filled only for a non-empty code. NullChecker's result serves
			// only the check; the text comes from the raw getter.
			if (!NullChecker(attendeeclass.getExNaicscode1()).isEmpty()) {
				edtattendnaics1.setText(attendeeclass.getExNaicscode1());
			}
			if (!NullChecker(attendeeclass.getExNaicscode2()).isEmpty()) {
				edtattendnaics2.setText(attendeeclass.getExNaicscode2());
			}
			if (!NullChecker(attendeeclass.getExNaicscode3()).isEmpty()) {
				edtattendnaics3.setText(attendeeclass.getExNaicscode3());
			}
			if (!NullChecker(attendeeclass.getExNaicscode4()).isEmpty()) {
				edtattendnaics4.setText(attendeeclass.getExNaicscode4());
			}
			if (!NullChecker(attendeeclass.getExNaicscode5()).isEmpty()) {
				edtattendnaics5.setText(attendeeclass.getExNaicscode5());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Required by BaseActivity; responses delivered here are ignored.
	 */
	@Override
	public void parseJsonResponse(String responseString, int requestCode) {
		
	}

	/**
	 * Always returns null on this screen.
	 */
	@Override
	public String postLoginRequest(String userID, String password,
			String token){
		return null;
	}

}
