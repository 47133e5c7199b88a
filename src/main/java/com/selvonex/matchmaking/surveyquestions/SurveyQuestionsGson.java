/*
 * Pairs a question list with an answer list; both start empty, so neither is null after
 * construction.
 */
package com.selvonex.matchmaking.surveyquestions;

import java.util.ArrayList;

public class SurveyQuestionsGson {

    public ArrayList<SurveyQuestionsBean> SurveyQuestions = new ArrayList<SurveyQuestionsBean>();
    public ArrayList<SurveyAnswersBean> SurveyAnswers = new ArrayList<SurveyAnswersBean>();
}
