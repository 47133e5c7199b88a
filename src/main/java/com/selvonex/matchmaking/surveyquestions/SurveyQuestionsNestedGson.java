/*
 * Holds three lists from one response: questions, option records tied to questions by id, and
 * answers. Each list starts empty rather than null.
 */
package com.selvonex.matchmaking.surveyquestions;

import java.util.ArrayList;

public class SurveyQuestionsNestedGson {
	
	public ArrayList<SurveyQuestionsNestedBean> questions = new ArrayList<SurveyQuestionsNestedBean>();
	public ArrayList<SubSurveyQuestionsNestedBean> optWithQuestions = new ArrayList<SubSurveyQuestionsNestedBean>();
	public ArrayList<SurveyAnswersNestedBean> anwers = new ArrayList<SurveyAnswersNestedBean>();

}
