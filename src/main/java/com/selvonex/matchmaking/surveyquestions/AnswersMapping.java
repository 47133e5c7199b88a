package com.selvonex.matchmaking.surveyquestions;

/** One option of a question, or one saved answer: its text and its record id. */
public class AnswersMapping {

	String Id;
	String answer;

	public String getId() { return Id; }
	public void setId(String id) { Id = id; }
	public String getAnswer() { return answer; }
	public void setAnswer(String answer) { this.answer = answer; }
}
