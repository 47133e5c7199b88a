/*
 * One answer record with a nested option object. Option__r starts as an empty SurveyOptionsBean,
 * so it is non-null unless it is replaced.
 */
package com.selvonex.matchmaking.surveyquestions;

public class SurveyAnswersNestedBean {
	/*
	 *"Id":"a0450000001eGmsAAE",
            "Ans__c":"I am Fine",
            "Question__c":"a0450000001eGmiAAE",
            "Option__c":null,
            "Option__r":*/
	public 	String Id;
	public 	String Ans__c;
	public 	String Question__c;
	public 	String Option__c;
	SurveyOptionsBean Option__r = new SurveyOptionsBean();

}
