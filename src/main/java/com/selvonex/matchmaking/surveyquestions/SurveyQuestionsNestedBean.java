/*
 * One question with its type, target, required and conditional flags, and nested options.
 * Order_No__c starts at "1000" and Options__r starts as an empty holder instead of null.
 */
package com.selvonex.matchmaking.surveyquestions;

public class SurveyQuestionsNestedBean {
	public String Order_No__c = "1000";
	/*
	 *  "Order_No__c":null,
              "Name":null,
              "Type__c":"ListboxPicklist",
              "Options__r":{"totalSize":2,"done":true,"records":*/
	
	public 	String Id;
	public 	String Name;
	public String Type__c;
	public String Whom__c;
	/**
	 * Both flags default to false until they are assigned.
	 */
	public boolean IsRequired__c;
	public boolean IsConditional__c;	
	public SurveyQuestionsOptionsBean Options__r = new SurveyQuestionsOptionsBean();


}
