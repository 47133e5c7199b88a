/*
 * Public fields matching the JSON keys in the sample: one option record that points to its
 * question by id.
 */
package com.selvonex.matchmaking.surveyquestions;

public class SubSurveyQuestionsNestedBean {
	/* 
	 * "Id":"a0450000001eGo9AAE",
          "Name":"Question of Bio",
          "Option__c":"Hi",
          "Question__c":"a0450000001eGlJAAU"*/
		public String Id;
		public String Name;
		public String Option__c;
		public String Question__c;

}
