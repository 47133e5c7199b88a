/*
 * Package-private option fields; order__c holds "0" until another value is assigned.
 */
package com.selvonex.matchmaking.surveyquestions;

public class SurveyOptionsBean {
	 /*  "Name":"good",
       "order__c":null,
        "Id":"a0450000001eGmsAAE",
        "Question__c":"a0450000001eGmiAAE"*/

	String Id;
	String order__c ="0";
	String Name;
	
}
