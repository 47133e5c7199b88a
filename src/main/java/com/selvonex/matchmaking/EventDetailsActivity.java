/*
 * Shows the details of one event held in the inherited eventclass. setContentLayout inflates the
 * layout into the inherited linearview and binds the view fields. RefreshUI then fills those views
 * from eventclass, the inherited status counts and the states map. onCreate must bind before
 * refreshing, because the fields stay null until setContentLayout runs. Tapping the phone text
 * places a call to the number RefreshUI stored, and either back control closes the screen.
 */
package com.selvonex.matchmaking;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.classes.Constants;
import com.squareup.picasso.Picasso;

public class EventDetailsActivity extends BaseActivity {
	TextView txtuserrole;
	TextView txteventdesc;
	TextView txteventname, txteventphone;
	TextView txteventaddr,txteventstartdate, txteventenddate, txteventstatus;
	ImageView imageeventlogo;
	/**
	 * Holds the NullChecker result for the event phone, set in RefreshUI. It starts as "" so a tap
	 * before RefreshUI does nothing instead of throwing.
	 */
	private String phonenumber = "";

	TextView txtconfirm, txtpending, txtreject, txtcancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception here is only printed, so the screen can come up partly bound with some
		// listeners missing.
		try {
			setContentLayout(R.layout.eventdetailsnew_layout);

			// Must run after setContentLayout, since it writes to the views bound there.
			RefreshUI();
			btnmainback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}
			});

			framemainback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();

				}
			});

			txteventphone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty number means none was available, so the tap is ignored. ACTION_CALL
					// dials at once rather than opening the dialer, which Android allows only with
					// the CALL_PHONE permission.
					if (!phonenumber.equalsIgnoreCase("")) {
						String number = "tel:" + phonenumber;
						Intent phoneintent = new Intent(Intent.ACTION_CALL);
						phoneintent.setData(Uri.parse(number));
						phoneintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(phoneintent);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setContentLayout(int layoutid) {
		try {
			// The layout is inflated without a parent and then added to linearview, so the
			// findViewById calls below search the whole container.
			View eventdetailsView = inflater.inflate(layoutid, null);
			linearview.addView(eventdetailsView);

			// Marks the events tab as the current one: it is disabled and drawn with the red icon.
			btnEvents.setEnabled(false);
			btneventslist.setVisibility(View.VISIBLE);
			btnEvents.setBackgroundResource(R.drawable.eventsnewred);
			txttitle.setText("Event Details");

			txteventaddr = (TextView) linearview.findViewById(R.id.txteventaddress);
			txteventstartdate = (TextView) linearview.findViewById(R.id.txteventstartdate);
			txteventenddate = (TextView) linearview.findViewById(R.id.txteventenddate);
			txteventdesc = (TextView) linearview.findViewById(R.id.txteventdesc);
			txteventname = (TextView) linearview.findViewById(R.id.txteventname);
			txteventphone = (TextView) linearview.findViewById(R.id.txteventphone);
			txteventstatus = (TextView) linearview.findViewById(R.id.txteventstatus);
			txtuserrole = (TextView) linearview.findViewById(R.id.txtuserrole);
			txtconfirm = (TextView) linearview.findViewById(R.id.txtconfirm);
			txtpending = (TextView) linearview.findViewById(R.id.txtpending);
			txtreject = (TextView) linearview.findViewById(R.id.txtrejected);
			txtcancel = (TextView) linearview.findViewById(R.id.txtcancelled);

			imageeventlogo = (ImageView) linearview.findViewById(R.id.imgeventlogo);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void RefreshUI() {
		try {
			StringBuffer sb = new StringBuffer();

			// Build the address text from the non-empty parts
			if (!NullChecker(eventclass.getEventLocation()).isEmpty()) {
				// Each part is added only if non-empty, with its own separator. For example,
				// location "Hall A", city "Austin" and zip "78701" give "Hall A,\n\nAustin,
				// 78701.".
				sb.append(eventclass.getEventLocation() + ",\n");
			}

			if (!NullChecker(eventclass.getEventAddr1()).isEmpty()) {
				sb.append(eventclass.getEventAddr1() + " ");
			}
			if (!NullChecker(eventclass.getEventAddr2()).isEmpty()) {
				sb.append(eventclass.getEventAddr2() + ",");
			}

			if (!NullChecker(eventclass.getEventCity()).isEmpty()) {
				sb.append("\n"+eventclass.getEventCity() + ", ");
			}

			if (!NullChecker(eventclass.getEventState()).isEmpty()) {
				// A state code found in the states map is shown as its mapped value; otherwise the
				// raw value is kept.
				if (states.containsKey(eventclass.getEventState()))
					sb.append(states.get(eventclass.getEventState()) + " ");
				else
					sb.append(eventclass.getEventState() + " ");
			}
			if (!NullChecker(eventclass.getEventZipcode()).isEmpty()) {
				sb.append(eventclass.getEventZipcode() + ".");
			}

			// sb is never null here, so only the empty case matters, meaning no address part was
			// present.
			if (sb != null && sb.toString().length() == 0) {
				txteventaddr.setText("Information not available\n");
			} else {
				txteventaddr.setText(sb.toString() + "\n");
			}

			// Start uses the first entry's day and start time, and end uses the last entry's day
			// and end time; with 3 days that is index 0 and index 2. With no days, both date views
			// keep their layout text.
			int days = eventclass.getEventDaysList().size();

			if (days > 0) {

				String eventstartformatdate = changeDateFormat(eventclass.getEventDaysList().get(0).eventday);
				String eventendformatdate = changeDateFormat(eventclass.getEventDaysList().get(days - 1).eventday);
				txteventstartdate.setText("Start: " + eventstartformatdate + " at "
						+ eventclass.getEventDaysList().get(0).eventstarttime);
				txteventenddate.setText("End: " + eventendformatdate + " at "
						+ eventclass.getEventDaysList().get(days - 1).eventendtime);
			}

			String eventdesc = NullChecker(eventclass.getEventDesc());
			if (eventdesc != null && eventdesc.length() == 0) {
				txteventdesc.setText("Information not available\n");
			} else {
				txteventdesc.setText(eventdesc + "\n");
			}

			txteventname.setText(eventclass.getEventName());

			phonenumber = NullChecker(eventclass.getEventPhone());
			if (!phonenumber.equalsIgnoreCase("")) {
				txteventphone.setText(phonenumber);
			} else {
				txteventphone.setText("Information not available");
			}
			txteventstatus.setText(NullChecker(eventclass.getEventStatus()));

			// A role of "mbe", in any case, shows the attendee alias. Anything else, including a
			// null or empty role, shows the exhibitor alias.
			if (NullChecker(eventclass.getUserRole()).equalsIgnoreCase("mbe")) {
				txtuserrole.setText(Constants.ALIAS_ATTENDEE_NAME);
			} else {
				txtuserrole.setText(Constants.ALIAS_EXHIBITOR_NAME);
			}

			txtconfirm.setText("Confirmed: " + confirm);
			txtpending.setText("Pending: " + pending);
			txtreject.setText("Rejected: " + reject);
			txtcancel.setText("Cancelled: " + cancelled);

			// A null or empty logo URL passes null to Picasso, which then shows the no_logo
			// placeholder; a failed load also falls back to no_logo.
			Picasso.with(this).load(NullChecker(eventclass.getEventLogo()).isEmpty() ? null : eventclass.getEventLogo()).placeholder(R.drawable.no_logo).error(R.drawable.no_logo)
					.into(imageeventlogo);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This screen sends no login request, so it returns null.
	 */
	@Override
	public String postLoginRequest(String username, String password, String Auth) {
		return null;
	}

	/**
	 * No requests start here, so there are no responses to parse.
	 */
	@Override
	public void parseJsonResponse(String response, int requestCode) {
	}

	@Override
	protected void onResume() {
		try{
			super.onResume();
			// Resets the search button icon each time the screen returns to the foreground.
			btnsearch.setBackgroundResource(R.drawable.search);	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
