/*
 * Appointments of the app's server stand-in: the slot grid of each event day, booking,
 * rescheduling and status changes, with the rules the app relies on.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Rest.find;
import static stubserver.Rest.registration;
import static stubserver.StubServer.array;
import static stubserver.StubServer.str;

class Appointments {

	static boolean party(JsonObject a, JsonObject reg) {
		return str(a, "ExhibitorReg").equals(str(reg, "RegId")) || str(a, "AttendeeReg").equals(str(reg, "RegId"));
	}

	static boolean active(JsonObject a) {
		return str(a, "SlotStatus").equals("accepted") || str(a, "SlotStatus").equals("pending");
	}

	static List<JsonObject> blocks(JsonObject reg) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : array("blocks")) {
			JsonObject b = e.getAsJsonObject();
			if (str(b, "RegId").equals(str(reg, "RegId"))) {
				JsonObject s = slot(str(b, "SlotDate"), str(b, "SlotStartTime"), str(b, "SlotEndTime"), reg);
				s.addProperty("SlotStatus", "Blocked");
				list.add(s);
			}
		}
		return list;
	}

	static JsonObject slot(String date, String start, String end, JsonObject reg) {
		JsonObject s = new JsonObject();
		s.addProperty("SlotDate", date);
		s.addProperty("SlotStartTime", start);
		s.addProperty("SlotEndTime", end);
		s.addProperty("TableNo", str(reg, "TableNo"));
		return s;
	}

	/** The appointment as the given user sees it: the other party's details and the exhibitor's table. */
	static JsonObject schedule(JsonObject a, String viewerId) {
		JsonObject exhibitor = find("registrations", "RegId", str(a, "ExhibitorReg"));
		JsonObject attendee = find("registrations", "RegId", str(a, "AttendeeReg"));
		boolean viewerIsExhibitor = str(exhibitor, "UserID").equals(viewerId);
		JsonObject other = viewerIsExhibitor ? attendee : exhibitor;
		JsonObject u = Rest.user(other);
		JsonObject event = find("events", "Event_ID", str(a, "EventId"));
		JsonObject s = slot(str(a, "SlotDate"), str(a, "SlotStartTime"), str(a, "SlotEndTime"), exhibitor);
		s.addProperty("Evscid", str(a, "Evscid"));
		s.addProperty("id", viewerIsExhibitor ? str(other, "RegId") : str(other, "UserID"));
		s.addProperty("evscOwnerId", str(a, "OwnerId"));
		s.addProperty("EventId", str(a, "EventId"));
		s.addProperty("EventName", str(event, "Event_Name"));
		for (String key : new String[] { "FirstName", "LastName", "Company", "Email" }) {
			s.addProperty(key, str(u, key));
		}
		s.addProperty("SlotStatus", str(a, "SlotStatus"));
		s.addProperty("Location", str(exhibitor, "Location"));
		return s;
	}

	/** True when the person has an active appointment or a block at that day and start, other than the one left out. */
	static boolean busy(JsonObject reg, String date, String start, JsonObject except) {
		for (JsonElement e : array("appointments")) {
			JsonObject a = e.getAsJsonObject();
			if (a != except && active(a) && party(a, reg) && str(a, "SlotDate").equals(date) && str(a, "SlotStartTime").equals(start)) {
				return true;
			}
		}
		for (JsonObject b : blocks(reg)) {
			if (str(b, "SlotDate").equals(date) && str(b, "SlotStartTime").equals(start)) {
				return true;
			}
		}
		return false;
	}

	/** Every slot of every event day: [day, start, end]. */
	static List<String[]> grid(JsonObject event) {
		List<String[]> grid = new ArrayList<String[]>();
		int minutes = event.get("SlotMinutes").getAsInt();
		for (JsonElement e : event.getAsJsonArray("edates")) {
			JsonObject day = e.getAsJsonObject();
			LocalTime end = LocalTime.parse(str(day, "MMEndTime"));
			for (LocalTime t = LocalTime.parse(str(day, "MMStartTime")); !t.plusMinutes(minutes).isAfter(end); t = t.plusMinutes(minutes)) {
				grid.add(new String[] { str(day, "MMDay"), t.toString(), t.plusMinutes(minutes).toString() });
			}
		}
		return grid;
	}

	static String[] onGrid(JsonObject event, String date, String start) {
		for (String[] g : grid(event)) {
			if (g[0].equals(date) && g[1].equals(start)) {
				return g;
			}
		}
		return null;
	}

	/** The viewed person's profile, free slots, active appointments and blocks. */
	static JsonObject slots(String eventId, String id) {
		JsonObject r = new JsonObject();
		JsonArray details = new JsonArray(), open = new JsonArray(), booked = new JsonArray(), blocked = new JsonArray();
		JsonObject event = find("events", "Event_ID", eventId);
		JsonObject reg = registration(eventId, id);
		r.add("MMEXHDetails", details);
		r.add("MMEXOpenslotslist", open);
		r.add("MMEXAppointmentlist", booked);
		r.add("BlockedSchedules", blocked);
		r.addProperty("eventscheduleStatus", str(event, "MatchMakingSchedulesStatus"));
		if (reg == null) {
			return r;
		}
		r.addProperty("EventAttendeeMapping", str(reg, "RegId"));
		details.add(Rest.profile(reg));
		for (String[] g : grid(event)) {
			if (!busy(reg, g[0], g[1], null)) {
				open.add(slot(g[0], g[1], g[2], reg));
			}
		}
		for (JsonElement e : array("appointments")) {
			JsonObject a = e.getAsJsonObject();
			if (active(a) && party(a, reg)) {
				JsonObject s = slot(str(a, "SlotDate"), str(a, "SlotStartTime"), str(a, "SlotEndTime"), reg);
				s.addProperty("SlotStatus", str(a, "SlotStatus"));
				booked.add(s);
			}
		}
		for (JsonObject b : blocks(reg)) {
			blocked.add(b);
		}
		return r;
	}

	static JsonObject answer(JsonObject event, JsonObject a, String loginId, String failure, String list) {
		JsonObject r = new JsonObject();
		r.addProperty("eventscheduleStatus", str(event, "MatchMakingSchedulesStatus"));
		JsonArray slots = new JsonArray(), success = new JsonArray(), messages = new JsonArray();
		r.add("NewSlotDetils", slots);
		r.add("globalSuccess", success);
		r.add("globalMessage", messages);
		if (failure != null) {
			r.addProperty("errorCode", "APEX_ERROR");
			JsonObject m = new JsonObject();
			m.addProperty("message", failure);
			("globalMessage".equals(list) ? messages : success).add(m);
		} else if (a != null) {
			slots.add(schedule(a, loginId));
		}
		return r;
	}

	/** Books a new appointment between an exhibitor and an attendee of the event. */
	static JsonObject book(Map<String, String> q) {
		JsonObject event = find("events", "Event_ID", q.get("eveid"));
		String loginId = q.get("loginid");
		if (!"Live".equals(str(event, "MatchMakingSchedulesStatus"))) {
			return answer(event, null, loginId, null, null);
		}
		JsonObject exhibitor = registration(q.get("eveid"), q.get("exhid"));
		String attid = q.get("attid") == null || q.get("attid").isEmpty() ? loginId : q.get("attid");
		JsonObject attendee = registration(q.get("eveid"), attid);
		JsonObject login = registration(q.get("eveid"), loginId);
		if (exhibitor == null || attendee == null || login == null || !str(exhibitor, "Role").equals("corporate")
				|| !str(attendee, "Role").equals("mbe") || (login != exhibitor && login != attendee)) {
			return answer(event, null, loginId, "You are not allowed to book this appointment", "globalSuccess");
		}
		String[] time = q.get("timeval").split("-");
		String[] g = onGrid(event, q.get("dateval"), time[0].trim());
		if (g == null) {
			return answer(event, null, loginId, "This slot is not available", "globalSuccess");
		}
		for (JsonElement e : array("appointments")) {
			JsonObject a = e.getAsJsonObject();
			if (active(a) && party(a, exhibitor) && party(a, attendee)) {
				return answer(event, null, loginId, "You already have an appointment", "globalMessage");
			}
		}
		if (busy(exhibitor, g[0], g[1], null) || busy(attendee, g[0], g[1], null)) {
			return answer(event, null, loginId, "This slot has just been booked, please pick another one.", "globalSuccess");
		}
		JsonObject a = new JsonObject();
		a.addProperty("Evscid", "A" + (++StubServer.counter));
		a.addProperty("EventId", str(event, "Event_ID"));
		a.addProperty("ExhibitorReg", str(exhibitor, "RegId"));
		a.addProperty("AttendeeReg", str(attendee, "RegId"));
		a.addProperty("SlotDate", g[0]);
		a.addProperty("SlotStartTime", g[1]);
		a.addProperty("SlotEndTime", g[2]);
		a.addProperty("SlotStatus", str(event, "MMType").equals("Semi Open") ? "pending" : "accepted");
		a.addProperty("OwnerId", loginId);
		array("appointments").add(a);
		return answer(event, a, loginId, null, null);
	}

	/** Moves an appointment to a new slot, or changes its status, as one of its two parties asks. */
	static JsonObject reschedule(Map<String, String> q) {
		JsonObject a = find("appointments", "Evscid", q.get("evscid"));
		String loginId = q.get("loginid");
		JsonObject event = a == null ? null : find("events", "Event_ID", str(a, "EventId"));
		if (a == null) {
			return answer(event, null, loginId, "Appointment not found", "globalMessage");
		}
		JsonObject exhibitor = find("registrations", "RegId", str(a, "ExhibitorReg"));
		JsonObject attendee = find("registrations", "RegId", str(a, "AttendeeReg"));
		if (!str(exhibitor, "UserID").equals(loginId) && !str(attendee, "UserID").equals(loginId)) {
			return answer(event, null, loginId, "Only the two parties may change an appointment", "globalMessage");
		}
		String[] time = q.get("timeval").split("-");
		String date = q.get("dateval"), start = time[0].trim(), status = q.get("status");
		if (time.length > 1 || !date.equals(str(a, "SlotDate")) || !start.equals(str(a, "SlotStartTime"))) {
			if (!"Live".equals(str(event, "MatchMakingSchedulesStatus"))) {
				return answer(event, null, loginId, null, null);
			}
			String[] g = onGrid(event, date, start);
			if (g == null || busy(exhibitor, g[0], g[1], a) || busy(attendee, g[0], g[1], a)) {
				return answer(event, null, loginId, "This slot is no longer available", "globalMessage");
			}
			a.addProperty("SlotDate", g[0]);
			a.addProperty("SlotStartTime", g[1]);
			a.addProperty("SlotEndTime", g[2]);
			a.addProperty("OwnerId", loginId);
		} else {
			String from = str(a, "SlotStatus");
			boolean owner = str(a, "OwnerId").equalsIgnoreCase(loginId);
			boolean allowed = from.equals("pending") && (status.equals("cancelled") || status.equals("missed")
					|| (!owner && (status.equals("accepted") || status.equals("rejected"))))
					|| from.equals("accepted") && (status.equals("cancelled") || status.equals("missed"));
			if (!allowed) {
				return answer(event, null, loginId, "This change is not allowed", "globalMessage");
			}
			if (q.get("comments") != null && !q.get("comments").isEmpty()) {
				a.addProperty("Comment", q.get("comments"));
			}
		}
		a.addProperty("SlotStatus", status);
		return answer(event, a, loginId, null, null);
	}
}
