/*
 * Options wrapper: a count string plus a package-private record list that starts empty.
 */
package com.selvonex.matchmaking.surveyquestions;

import java.util.ArrayList;

public class SurveyQuestionsOptionsBean {
	/* "totalSize":2,"done":true,"records":*/
	public String totalSize;
	ArrayList<SurveyRecordsBean> records = new ArrayList<SurveyRecordsBean>();
	

}
