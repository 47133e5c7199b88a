/*
 * Surveys of the app's server stand-in: the questions of an event with their options and
 * conditional sub-questions, and the answers one person gives about another.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Iterator;

import static stubserver.StubServer.array;
import static stubserver.StubServer.str;

class Survey {

	static boolean about(JsonObject answer, String eventId, String loginId, String selectedId) {
		return str(answer, "EventId").equals(eventId) && str(answer, "LoginId").equalsIgnoreCase(loginId)
				&& str(answer, "SelectedId").equalsIgnoreCase(selectedId);
	}

	static JsonObject questions(String eventId, String loginId, String selectedId) {
		JsonArray questions = new JsonArray(), links = new JsonArray(), answers = new JsonArray();
		for (JsonElement e : array("surveyQuestions")) {
			JsonObject sq = e.getAsJsonObject();
			if (!str(sq, "EventId").equals(eventId)) {
				continue;
			}
			JsonObject q = sq.deepCopy();
			q.remove("EventId");
			JsonArray records = new JsonArray();
			for (JsonElement o : q.remove("Options").getAsJsonArray()) {
				JsonObject option = o.getAsJsonObject().deepCopy();
				option.addProperty("Question__c", str(q, "Id"));
				records.add(option);
			}
			JsonObject r = new JsonObject();
			r.addProperty("totalSize", records.size());
			r.addProperty("done", true);
			r.add("records", records);
			q.add("Options__r", r);
			questions.add(q);
			for (JsonElement l : array("surveyLinks")) {
				if (str(l.getAsJsonObject(), "Question__c").equals(str(q, "Id"))) {
					links.add(l);
				}
			}
		}
		for (JsonElement e : array("surveyAnswers")) {
			JsonObject sa = e.getAsJsonObject();
			if (!about(sa, eventId, loginId, selectedId)) {
				continue;
			}
			JsonObject a = new JsonObject();
			a.addProperty("Id", str(sa, "Id"));
			a.addProperty("Question__c", str(sa, "Question__c"));
			JsonObject option = option(str(sa, "Option__c"));
			a.add("Ans__c", option == null ? sa.get("Ans__c") : JsonNull.INSTANCE);
			a.addProperty("Option__c", str(sa, "Option__c"));
			a.add("Option__r", option == null ? new JsonObject() : option);
			answers.add(a);
		}
		JsonObject r = new JsonObject();
		r.add("questions", questions);
		r.add("optWithQuestions", links);
		r.add("anwers", answers);
		return r;
	}

	static JsonObject option(String id) {
		for (JsonElement e : array("surveyQuestions")) {
			for (JsonElement o : e.getAsJsonObject().getAsJsonArray("Options")) {
				if (!id.isEmpty() && str(o.getAsJsonObject(), "Id").equals(id)) {
					return o.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/**
	 * The app sends the whole survey of one person about another on each save, so the answers
	 * sent replace all that pair's earlier ones; a question not sent (hidden) keeps no answer.
	 */
	static String save(String eventId, String loginId, String selectedId, String body) {
		JsonArray sent = Rest.parse(body).getAsJsonArray("surveyAnswers");
		for (Iterator<JsonElement> it = array("surveyAnswers").iterator(); it.hasNext();) {
			if (about(it.next().getAsJsonObject(), eventId, loginId, selectedId)) {
				it.remove();
			}
		}
		for (JsonElement e : sent) {
			JsonObject item = e.getAsJsonObject();
			String qid = str(item, "qid");
			if (!str(item, "textStr").isEmpty()) {
				add(eventId, loginId, selectedId, qid, str(item, "textStr"), "");
			}
			for (String key : new String[] { "radioStr", "picStr", "chkStr" }) {
				for (String option : str(item, key).split(",")) {
					if (!option.trim().isEmpty()) {
						add(eventId, loginId, selectedId, qid, "", option.trim());
					}
				}
			}
		}
		return Rest.quoted("Success");
	}

	static void add(String eventId, String loginId, String selectedId, String qid, String text, String option) {
		JsonObject a = new JsonObject();
		a.addProperty("Id", "S" + (++StubServer.counter));
		a.addProperty("EventId", eventId);
		a.addProperty("LoginId", loginId);
		a.addProperty("SelectedId", selectedId);
		a.addProperty("Question__c", qid);
		a.addProperty("Ans__c", text);
		a.addProperty("Option__c", option);
		array("surveyAnswers").add(a);
	}
}
