/*
 * Carries one survey question between parsing and the survey screen: its text, type, id, name,
 * required and sub-question flags, two lists of AnswersMapping and two ints. Every field goes
 * through plain accessors with no checks, so the lists stay null and the ints stay 0 until they
 * are set.
 */
package com.selvonex.matchmaking.surveyquestions;

import java.util.ArrayList;

/** One question as the survey screen shows it: text, type, options and the answers saved. */
public class QuestionsMapping {

	private String question, type, name, id;
	private boolean isRequired, subQuestion;
	/**
	 * The lists given to the setters are kept as they are, not copied, so later changes to them
	 * show up here.
	 */
	private ArrayList<AnswersMapping> answers, values;
	private int order, count;

	public String getQuestion() { return question; }
	public void setQuestion(String question) { this.question = question; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public void setName(String name) { this.name = name; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public boolean isIsRequired() { return isRequired; }
	public void setIsRequired(boolean isRequired) { this.isRequired = isRequired; }
	public boolean isSubQuestion() { return subQuestion; }
	public void setSubQuestion(boolean subQuestion) { this.subQuestion = subQuestion; }
	public ArrayList<AnswersMapping> getAnswers() { return answers; }
	public void setAnswers(ArrayList<AnswersMapping> answers) { this.answers = answers; }
	public ArrayList<AnswersMapping> getValues() { return values; }
	public void setValues(ArrayList<AnswersMapping> values) { this.values = values; }
	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
}
