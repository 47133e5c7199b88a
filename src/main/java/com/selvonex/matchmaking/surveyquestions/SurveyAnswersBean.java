/*
 * Public string fields for one stored survey answer record, all null until assigned.
 */
package com.selvonex.matchmaking.surveyquestions;

public class SurveyAnswersBean {
	public  String Id;
	public  String Answers__c;
	public  String Answer_by__c;
	public  String Surveyor__c;
	public  String Survey_Questions__c;
}
