/*
 * The REST calls of the app's server stand-in (services/apexrest/<name>), each answered from the
 * data StubServer loaded and from what earlier calls changed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.array;
import static stubserver.StubServer.str;

public class Rest {

	static final String[] PROFILE_KEYS = { "Title", "Company", "WorkAddress1", "WorkAddress2", "WorkZip", "Email", "Exkeywords",
			"WebsiteUrl", "exceptional_keywords", "Business_Desc", "PrimaryBusinessCategory", "SecondaryBusinessCategory",
			"NAICSCode1", "NAICSCode2", "NAICSCode3", "NAICSCode4", "NAICSCode5", "Commodity_1", "Commodity_2", "Commodity_3",
			"Commodity_4", "Commodity_5", "CompanyCertifications", "FirstName", "LastName" };

	static String call(String name, Map<String, String> q, Headers headers, String body) {
		switch (name) {
		case "MMUserLogin":
			return login(q.get("userName"), q.get("passWord")).toString();
		case "FORGOTPASSWORD":
			return message("Message", forgotPassword(q.get("Username")));
		case "RESETPASSWORD":
			return message("Message", resetPassword(q.get("Username"), q.get("OldPassword"), q.get("newPassword")));
		case "SaveUserProfile3":
			return saveProfile(q);
		case "CheckUserExist":
			return checkUser(q.get("Email"));
		case "SIGNUPUSER":
			return message("message", signUp(q, headers));
		case "Saveimage":
			return saveImage(q.get("id"), headers.getFirst("imageurl"));
		case "PassWordUpdate":
			return passwordUpdate(q.get("UserId"), q.get("Password"));
		case "MMEXUpdatedAppnts":
			return myAppointments(q.get("eveid"), q.get("exeid")).toString();
		case "MMReScheduleReq":
			return Appointments.reschedule(q).toString();
		case "MMScheduleReq":
			return Appointments.book(q).toString();
		case "MMEXAppointmants":
		case "MMAttendeeAppointmants":
			return Appointments.slots(q.get("eveid"), q.get("exhibitorid")).toString();
		case "MMGetexhibitors":
			return exhibitors(q.get("eveid")).toString();
		case "MMATTSearch":
			return attendees(q.get("eveid"), q.get("keyword")).toString();
		case "SurveyQue":
			return Survey.questions(q.get("EventId"), q.get("LoginId"), q.get("SelectedId")).toString();
		case "SurveyQueAns":
			return Survey.save(q.get("EventId"), q.get("LoginId"), q.get("SelectedId"), body);
		default:
			return "{}";
		}
	}

	static String message(String key, String text) {
		JsonObject o = new JsonObject();
		o.addProperty(key, text);
		return o.toString();
	}

	static String quoted(String text) {
		return "\"" + text + "\"";
	}

	static JsonObject userByEmail(String email) {
		return email == null ? null : find("users", "Email", email.trim());
	}

	public static JsonObject find(String list, String key, String value) {
		for (JsonElement e : array(list)) {
			JsonObject o = e.getAsJsonObject();
			if (str(o, key).equalsIgnoreCase(value)) {
				return o;
			}
		}
		return null;
	}

	/** The registration in the event whose id or user id is the given id. */
	static JsonObject registration(String eventId, String id) {
		for (JsonElement e : array("registrations")) {
			JsonObject reg = e.getAsJsonObject();
			if (str(reg, "EventId").equals(eventId) && (str(reg, "RegId").equalsIgnoreCase(id) || str(reg, "UserID").equalsIgnoreCase(id))) {
				return reg;
			}
		}
		return null;
	}

	static List<JsonObject> registrations(String eventId, String role) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : array("registrations")) {
			JsonObject reg = e.getAsJsonObject();
			if (str(reg, "EventId").equals(eventId) && str(reg, "Role").equals(role)) {
				list.add(reg);
			}
		}
		return list;
	}

	static JsonObject user(JsonObject reg) {
		return find("users", "UserID", str(reg, "UserID"));
	}

	/** The user's profile and every event they are registered for, with their role in it. */
	static JsonObject login(String email, String password) {
		JsonObject r = new JsonObject();
		JsonArray profiles = new JsonArray();
		JsonArray events = new JsonArray();
		r.add("userProfile", profiles);
		r.add("MMeventDetails", events);
		JsonObject u = userByEmail(email);
		JsonObject p = new JsonObject();
		profiles.add(p);
		if (u == null || str(u, "Password").isEmpty()) {
			p.addProperty("error", "User does not exist");
			return r;
		}
		if (!str(u, "Password").equals(password)) {
			p.addProperty("error", "Invalid credentials");
			return r;
		}
		StringBuilder attendee = new StringBuilder();
		for (JsonElement e : array("registrations")) {
			JsonObject reg = e.getAsJsonObject();
			if (!str(reg, "UserID").equals(str(u, "UserID"))) {
				continue;
			}
			JsonObject ev = find("events", "Event_ID", str(reg, "EventId")).deepCopy();
			ev.addProperty("UserRole", str(reg, "Role"));
			ev.addProperty("EventLogoImageURL", StubServer.imageUrl(str(ev, "Logo")));
			ev.remove("Logo");
			events.add(ev);
			attendee.append(attendee.length() > 0 ? "," : "").append(str(reg, "RegId")).append("-").append(str(reg, "EventId"));
		}
		for (String key : new String[] { "UserID", "FirstName", "LastName", "Title", "Company", "Email", "PhoneNo", "City", "State", "Country" }) {
			p.addProperty(key, str(u, key));
		}
		p.addProperty("ImageUrl", StubServer.imageUrl(str(u, "Image")));
		p.addProperty("attendeeID", attendee.toString());
		p.addProperty("message", "");
		p.addProperty("dtime", str(u, "Updated"));
		return r;
	}

	/** Sets a temporary password for a known account and notes the mail in the outbox. */
	static String forgotPassword(String email) {
		JsonObject u = userByEmail(email);
		if (u == null || str(u, "Password").isEmpty()) {
			return "User does not exist";
		}
		String temp = "tmp" + (++StubServer.counter);
		u.addProperty("Password", temp);
		JsonObject mail = new JsonObject();
		mail.addProperty("to", str(u, "Email"));
		mail.addProperty("password", temp);
		array("outbox").add(mail);
		return "A temporary password has been sent to " + str(u, "Email");
	}

	static String resetPassword(String username, String old, String password) {
		JsonObject u = userByEmail(username);
		if (u == null) {
			u = find("users", "UserID", username);
		}
		if (u == null || str(u, "Password").isEmpty()) {
			return "User does not exist";
		}
		if (!str(u, "Password").equals(old)) {
			return "Old password is incorrect";
		}
		u.addProperty("Password", password);
		return "The password is updated!";
	}

	static String saveProfile(Map<String, String> q) {
		JsonObject u = find("users", "UserID", q.get("UserId"));
		if (u == null) {
			return quoted("User not found");
		}
		String[][] fields = { { "fName", "FirstName" }, { "lName", "LastName" }, { "title", "Title" }, { "phone", "PhoneNo" },
				{ "Company", "Company" }, { "City", "City" }, { "State", "State" }, { "Country", "Country" } };
		for (String[] f : fields) {
			if (q.containsKey(f[0])) {
				u.addProperty(f[1], q.get(f[0]));
			}
		}
		return quoted("Success");
	}

	/** A person known from an event's list without an app account gets their details to sign up with. */
	static String checkUser(String email) {
		JsonObject u = userByEmail(email);
		if (u == null) {
			return message("message", "Email not registered for any event");
		}
		JsonObject p = new JsonObject();
		if (!str(u, "Password").isEmpty()) {
			p.addProperty("error", "User Already Exist");
		} else {
			for (String key : new String[] { "FirstName", "LastName", "Company", "PhoneNo", "Title" }) {
				p.addProperty(key, str(u, key));
			}
			p.addProperty("ImageUrl", StubServer.imageUrl(str(u, "Image")));
		}
		JsonArray a = new JsonArray();
		a.add(p);
		return a.toString();
	}

	/** Creates the account, or completes the one of a person already known; answers the user id. */
	static String signUp(Map<String, String> q, Headers headers) {
		JsonObject u = userByEmail(q.get("EmailId"));
		if (u != null && !str(u, "Password").isEmpty()) {
			return "User Already Exist";
		}
		if (u == null) {
			u = new JsonObject();
			u.addProperty("UserID", "U" + (++StubServer.counter));
			u.addProperty("Email", q.get("EmailId").toLowerCase());
			array("users").add(u);
		}
		u.addProperty("FirstName", q.get("fName"));
		u.addProperty("LastName", q.get("lName"));
		u.addProperty("Company", q.get("Company"));
		u.addProperty("Title", q.get("title"));
		u.addProperty("Password", q.get("pw"));
		if (headers.getFirst("phone") != null) {
			u.addProperty("PhoneNo", headers.getFirst("phone"));
		}
		return str(u, "UserID");
	}

	static String saveImage(String id, String image) {
		JsonObject u = find("users", "UserID", id);
		if (u == null || image == null) {
			return quoted("User not found");
		}
		String name = id + ".jpg";
		StubServer.uploads.put(name, Base64.getDecoder().decode(image));
		u.addProperty("Image", name);
		return quoted("Success");
	}

	static String passwordUpdate(String id, String password) {
		JsonObject u = find("users", "UserID", id);
		if (u == null) {
			return quoted("User not found");
		}
		u.addProperty("Password", password);
		return quoted("Success");
	}

	/** Every appointment of the user in the event, as the user sees it, and the user's blocked times. */
	static JsonObject myAppointments(String eventId, String email) {
		JsonObject r = new JsonObject();
		JsonArray schedules = new JsonArray();
		JsonArray blocked = new JsonArray();
		r.add("MMEXSchedules", schedules);
		r.add("BlockedSchedules", blocked);
		JsonObject u = userByEmail(email);
		JsonObject reg = u == null ? null : registration(eventId, str(u, "UserID"));
		if (reg == null) {
			return r;
		}
		for (JsonElement e : array("appointments")) {
			JsonObject a = e.getAsJsonObject();
			if (Appointments.party(a, reg)) {
				schedules.add(Appointments.schedule(a, str(u, "UserID")));
			}
		}
		for (JsonObject b : Appointments.blocks(reg)) {
			blocked.add(b);
		}
		return r;
	}

	/** The profile of a registered person, under the keys the app's profile screens read. */
	static JsonObject profile(JsonObject reg) {
		JsonObject u = user(reg);
		JsonObject p = new JsonObject();
		p.addProperty("exid", str(u, "UserID"));
		for (String key : PROFILE_KEYS) {
			p.addProperty(key, str(u, key));
		}
		p.addProperty("WorkCity", str(u, "City"));
		p.addProperty("WorkState", str(u, "State"));
		p.addProperty("WorkCountry", str(u, "Country"));
		p.addProperty("CellPhone", str(u, "PhoneNo"));
		p.addProperty("ImageUrl", StubServer.imageUrl(str(u, "Image")));
		p.addProperty("companyimageUrl", StubServer.imageUrl(str(u, "CompanyImage")));
		p.addProperty("Location", str(reg, "Location"));
		p.addProperty("TableRoomNo", str(reg, "TableNo"));
		return p;
	}

	static JsonObject exhibitors(String eventId) {
		JsonArray list = new JsonArray();
		for (JsonObject reg : registrations(eventId, "corporate")) {
			list.add(profile(reg));
		}
		JsonObject r = new JsonObject();
		r.add("MMEXHDetails", list);
		return r;
	}

	/** The event's attendees whose details contain the keyword. */
	static JsonObject attendees(String eventId, String keyword) {
		JsonArray list = new JsonArray();
		String k = keyword == null ? "" : keyword.trim().toLowerCase();
		for (JsonObject reg : registrations(eventId, "mbe")) {
			JsonObject u = user(reg);
			if (!mentions(u, k)) {
				continue;
			}
			JsonObject p = profile(reg);
			JsonObject a = new JsonObject();
			for (String key : PROFILE_KEYS) {
				a.add(key, p.get(key));
			}
			a.addProperty("Attendeeid", str(reg, "RegId"));
			a.add("Address1", p.get("WorkAddress1"));
			a.add("Address2", p.get("WorkAddress2"));
			a.add("ACity", p.get("WorkCity"));
			a.add("AState", p.get("WorkState"));
			a.add("Workzip", p.get("WorkZip"));
			a.add("CellPhone", p.get("CellPhone"));
			a.add("ImageUrl", p.get("ImageUrl"));
			for (String key : new String[] { "GSASchedule", "BusinessType", "BusinessRevenue", "ATTKeywords", "NumberOfEmployees", "NumberOfYears" }) {
				if (u.has(key)) {
					a.add(key, u.get(key));
				}
			}
			list.add(a);
		}
		JsonObject r = new JsonObject();
		r.add("MMATTSearchRes", list);
		return r;
	}

	/** True when one of the person's details other than the password contains the text. */
	static boolean mentions(JsonObject u, String text) {
		for (Map.Entry<String, JsonElement> e : u.entrySet()) {
			if (!e.getKey().equals("Password") && e.getValue().getAsString().toLowerCase().contains(text)) {
				return true;
			}
		}
		return false;
	}

	static JsonObject parse(String body) {
		return JsonParser.parseString(body).getAsJsonObject();
	}
}
