/*
 * Turns a schedule response into one flat list of AppointmentClass slots held in the Appointments
 * field. parseJsonResponse reads three lists with Gson. Open slots go straight into Appointments.
 * Appointments are split by status into booked (accepted or pending) and cancelled. Schedules with
 * status "Blocked" count as both booked and blocked. Repeated cancelled slots, and cancelled slots
 * that share start time and date with a booked or blocked slot, are dropped. Open slots covered by
 * a blocked slot are removed, and the rest are appended. Appointments is never cleared, so each
 * call adds to earlier results.
 */
package com.daltaza.classes;

import com.selvonex.matchmaking.BaseActivity;
import com.selvonex.matchmaking.gson.AppointMentsGsonParser;
import com.selvonex.matchmaking.gson.BlockedSchedulesGsonParser;
import com.selvonex.matchmaking.gson.MMEXAppointmentlistGsonParser;
import com.selvonex.matchmaking.gson.MMEXOpenslotslistGsonParser;
import com.selvonex.network.WebServiceInf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExhibitorAppointParser implements WebServiceInf {
	/**
	 * ExhibitorAppointments returns this list itself, so a caller's changes, and any later parse
	 * on the same instance, show up in it.
	 */
	ArrayList<AppointmentClass> Appointments = new ArrayList<AppointmentClass>();
	/**
	 * Changed only by SetSlotsCount, which RemoveBookedSlots calls; parseJsonResponse does not
	 * touch it.
	 */
	int slotcount = 0;

	/**
	 * Always returns null; no request is built here.
	 */
	@Override
	public String postLoginRequest(String username,String password,String Auth) {
		return null;
	}

	/**
	 * requestCode is ignored; ExhibitorAppointments passes 0.
	 */
	@Override
	public void parseJsonResponse(String response, int requestCode) {

		try {
			// Any failure is caught below and only printed, as for malformed JSON. Slots added
			// before the failure stay in Appointments.
			AppointMentsGsonParser responseInGson = BaseActivity.gson.fromJson(response, AppointMentsGsonParser.class);

			// A null response throws here, and a null list throws in the loop test below; either
			// way the parse ends with nothing added.
			ArrayList<MMEXOpenslotslistGsonParser> listOfOpenSlots = responseInGson.MMEXOpenslotslist;
			for (int i = 0; i < listOfOpenSlots.size(); i++) {
				AppointmentClass appoint = new AppointmentClass();

				String slotstatus = listOfOpenSlots.get(i).SlotStatus;
				// Missing fields become the text "null", so the comparisons below never meet a
				// Java null, and two slots that both lack a start time match each other.
				slotstatus = (slotstatus != null) ? slotstatus : "null";

				String starttime = listOfOpenSlots.get(i).SlotStartTime;
				starttime = (starttime != null) ? starttime : "null";

				String endtime = listOfOpenSlots.get(i).SlotEndTime;
				// no end time: the start time holds a "start - end" range
				if ((endtime == null || endtime.equalsIgnoreCase("null")) && starttime.contains("-")) {
					// Example: start "10:00 AM - 10:30 AM" gives end "10:30 AM" and start "10:00
					// AM". A start with no "-" (including "null") is kept, and its end becomes
					// "null" below.
					endtime = starttime.substring(starttime.indexOf("-"));
					endtime = endtime.trim();
					// substring keeps the dash at the front of the end part, so after trim it is
					// stripped here, along with any other dash in that part.
					endtime=endtime.replace("-","");

					// Cut before the first dash, then trim the space left before it.
					starttime= starttime.substring(0, starttime.indexOf("-"));
					starttime=starttime.trim();

				}
				// Still null only when the response had no end time and the start held no dash.
				endtime = (endtime != null) ? endtime : "null";

				String slotdate = listOfOpenSlots.get(i).SlotDate;
				slotdate = (slotdate != null) ? slotdate : "null";

				String tableno = listOfOpenSlots.get(i).TableNo;
				tableno = (tableno != null) ? tableno : "null";
				appoint.setTableNumber(tableno);

				appoint.setSlotStatus(slotstatus);
				appoint.setSlotStartTime(starttime);
				appoint.setSlotEndTime(endtime);
				appoint.setSlotDate(slotdate);

				Appointments.add(appoint);
			}

			ArrayList<MMEXAppointmentlistGsonParser> listOfMMEXAppointmentlist = responseInGson.MMEXAppointmentlist;

			ArrayList<BlockedSchedulesGsonParser> BlockedSchedules = responseInGson.BlockedSchedules;


			// Holds accepted and pending appointments plus blocked schedules, and is appended
			// last.
			ArrayList<AppointmentClass> bookedslots = new ArrayList<AppointmentClass>();
			ArrayList<AppointmentClass> appointscancel = new ArrayList<AppointmentClass>();
			ArrayList<AppointmentClass> refreshappoints = new ArrayList<AppointmentClass>();
			ArrayList<AppointmentClass> blockedSlots = new ArrayList<AppointmentClass>();
			for (int i = 0; i < listOfMMEXAppointmentlist.size(); i++) {
				AppointmentClass appoint = new AppointmentClass();

				String slotstatus = listOfMMEXAppointmentlist.get(i).SlotStatus;
				slotstatus = (slotstatus != null) ? slotstatus : "null";

				String starttime = listOfMMEXAppointmentlist.get(i).SlotStartTime;
				starttime = (starttime != null) ? starttime : "null";

				// Appointment end times get no range split, unlike open and blocked slots.
				String endtime = listOfMMEXAppointmentlist.get(i).SlotEndTime;
				endtime = (endtime != null) ? endtime : "null";

				String slotdate = listOfMMEXAppointmentlist.get(i).SlotDate;
				slotdate = (slotdate != null) ? slotdate : "null";

				String tableno = listOfMMEXAppointmentlist.get(i).TableNo;
				tableno = (tableno != null) ? tableno : "null";

				appoint.setTableNumber(tableno);
				appoint.setSlotStatus(slotstatus);
				appoint.setSlotStartTime(starttime);
				appoint.setSlotEndTime(endtime);
				appoint.setSlotDate(slotdate);

				// Any other status, including the "null" text for a missing one, counts as
				// cancelled.
				if (slotstatus.toLowerCase().equalsIgnoreCase("accepted") || slotstatus.toLowerCase().equalsIgnoreCase("pending")) {
					bookedslots.add(appoint);

				} else {
					appointscancel.add(appoint);

				}

			}

			for (int i = 0; i < BlockedSchedules.size(); i++) {
				AppointmentClass appoint = new AppointmentClass();

				String slotstatus = BlockedSchedules.get(i).SlotStatus;
				slotstatus = (slotstatus != null) ? slotstatus : "null";

				String starttime = BlockedSchedules.get(i).SlotStartTime;
				starttime = (starttime != null) ? starttime : "null";

				String endtime = BlockedSchedules.get(i).SlotEndTime;

				// Same range split as for open slots, with the same example; a start with no "-"
				// is kept and its end becomes "null".
				if ((endtime == null || endtime.equalsIgnoreCase("null")) && starttime.contains("-")) {
					endtime = starttime.substring(starttime.indexOf("-"));
					endtime = endtime.trim();
					endtime=endtime.replace("-","");

					starttime= starttime.substring(0, starttime.indexOf("-"));
					starttime=starttime.trim();

				}
				endtime = (endtime != null) ? endtime : "null";

				String slotdate = BlockedSchedules.get(i).SlotDate;
				slotdate = (slotdate != null) ? slotdate : "null";

				String tableno = BlockedSchedules.get(i).TableNo;
				tableno = (tableno != null) ? tableno : "null";

				appoint.setTableNumber(tableno);
				appoint.setSlotStatus(slotstatus);
				appoint.setSlotStartTime(starttime);
				appoint.setSlotEndTime(endtime);
				appoint.setSlotDate(slotdate);
				// Blocked schedules with any other status are dropped.
				if (slotstatus.toLowerCase().equalsIgnoreCase("Blocked")) {
					blockedSlots.add(appoint);
					bookedslots.add(appoint);

				}
			}
			// keep only cancelled slots that are not duplicated and not already booked or blocked
			removeDuplicates(appointscancel);
			// Matching uses start time and date only, ignoring case; table number and end time
			// play no part. Example: a cancelled "10:00 AM" and a booked "10:00 am" on the same
			// date drop the cancelled one.
			for (int i = 0; i < appointscancel.size(); i++) {

				boolean isDuplicate = false;
				for (int m = 0; m < bookedslots.size(); m++) {

					if ((bookedslots.get(m).getSlotStartTime()).equalsIgnoreCase(appointscancel.get(i).getSlotStartTime())
							&& bookedslots.get(m).getSlotDate().equalsIgnoreCase(appointscancel.get(i).getSlotDate())) {
						isDuplicate = true;

					}
				}
				if (!isDuplicate) {
					refreshappoints.add(appointscancel.get(i));
				}

			}

			//closed and blocked slots
			for (int i = 0; i < Appointments.size(); i++) {

				for (int m = 0; m < blockedSlots.size(); m++) {

					if ((blockedSlots.get(m).getSlotStartTime()).equalsIgnoreCase(Appointments.get(i).getSlotStartTime())
							&& blockedSlots.get(m).getSlotDate().equalsIgnoreCase(Appointments.get(i).getSlotDate())) {

						// Removal shifts later slots down, so i-- makes the loop recheck this
						// index, and break stops comparing the removed slot. This pass also covers
						// slots left from earlier calls.
						Appointments.remove(i);
						i--;
						break;

					}
				}

			}

			// Final order is open slots, then surviving cancelled slots, then booked and blocked
			// slots.
			Appointments.addAll(refreshappoints);//ref_Open
			Appointments.addAll(bookedslots);//active ,pending

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs parseJsonResponse and returns the shared list, so two calls on one instance return the
	 * same list holding the slots of both responses.
	 */
	public ArrayList<AppointmentClass> ExhibitorAppointments(final String response) {
		parseJsonResponse(response,0);
		return Appointments;
	}


	public void SetSlotsCount(int count) {
		this.slotcount = count;

	}

	public int getSlotCount() {

		return slotcount;
	}

	//remove duplicates in list
	public void  removeDuplicates(List<AppointmentClass> appointslist ) {
		// Removes later entries in place, keeping the first entry for each start time and date, so
		// the same time on two days keeps both. The iterator's remove avoids a
		// ConcurrentModificationException.
		try {
			List<String> slotstarttime=new ArrayList<String>();
			for (Iterator<AppointmentClass> it = appointslist.iterator(); it.hasNext();) {
				AppointmentClass appoint = it.next();
				// The key joins start time and date with a space: start "10:00 AM" and date "D"
				// give "10:00 AM D". A null field joins as "null".
				String starttime=appoint.getSlotStartTime()+" "+appoint.getSlotDate();
				if (slotstarttime.contains(starttime)) {
					it.remove();
				} else {
					slotstarttime.add(starttime);
				}


			}

		} catch (Exception e) {
			// A list whose iterator cannot remove throws here; removals made before that stay.
			e.printStackTrace();
		}




	}

	//remove booked slots from list --scenario,accepted ,canceled slots
	public  ArrayList<AppointmentClass> RemoveBookedSlots(ArrayList<AppointmentClass> openslots,ArrayList<AppointmentClass> bookedslots){
		// Also returned when an exception stops the loop, holding the slots kept so far.
		ArrayList<AppointmentClass> refreshappoints = new ArrayList<AppointmentClass>();
		try { 
			// This local hides the field, which changes only through SetSlotsCount, so an
			// exception before that call leaves the old count.
			int slotcount=0 ; 
			for (int i = 0; i < openslots.size(); i++) {

				boolean isDuplicate =false;
				for (int m = 0; m < bookedslots.size(); m++) {

					if ((bookedslots.get(m).getSlotStartTime())
							.equalsIgnoreCase(openslots.get(i).getSlotStartTime())
							&&  bookedslots.get(m).getSlotDate().equalsIgnoreCase(openslots.get(i).getSlotDate())) {
						// The scan goes on after a match; one match is enough to skip the slot.
						isDuplicate = true;

					}
				}
				if (!isDuplicate) {

					// count slots that are neither accepted, pending nor blocked
					try {
						// Example: open slots A "Open", B "accepted" and C, which matches a booked
						// slot, return [A, B] with a count of 1.
						if(!            (openslots.get(i).getSlotStatus().toLowerCase().equalsIgnoreCase("accepted")
								|| openslots.get(i).getSlotStatus().toLowerCase().equalsIgnoreCase("pending")
								|| openslots.get(i).getSlotStatus().toLowerCase().equalsIgnoreCase("Blocked")		)    ) {

							slotcount++;
						}	
					} catch (NullPointerException e) {
						e.printStackTrace();
					}

					refreshappoints.add(openslots.get(i));
				}

			}
			SetSlotsCount(slotcount);
			return refreshappoints;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return refreshappoints;

	}	



}
