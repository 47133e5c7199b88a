/*
 * The REST calls of the app's server stand-in (services/apexrest/<name>), each answered from the
 * data StubServer loaded and from what earlier calls changed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static stubserver.StubServer.array;
import static stubserver.StubServer.str;

class Rest {

	static String call(String name, Map<String, String> q, Headers headers, String body) {
		switch (name) {
		case "MMUserLogin":
			return login(q.get("userName"), q.get("passWord")).toString();
		case "FORGOTPASSWORD":
			return message("Message", forgotPassword(q.get("Username")));
		default:
			return "{}";
		}
	}

	static String message(String key, String text) {
		JsonObject o = new JsonObject();
		o.addProperty(key, text);
		return o.toString();
	}

	static JsonObject userByEmail(String email) {
		for (JsonElement e : array("users")) {
			JsonObject u = e.getAsJsonObject();
			if (email != null && str(u, "Email").equalsIgnoreCase(email.trim())) {
				return u;
			}
		}
		return null;
	}

	static JsonObject find(String list, String key, String value) {
		for (JsonElement e : array(list)) {
			JsonObject o = e.getAsJsonObject();
			if (str(o, key).equalsIgnoreCase(value)) {
				return o;
			}
		}
		return null;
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
}
