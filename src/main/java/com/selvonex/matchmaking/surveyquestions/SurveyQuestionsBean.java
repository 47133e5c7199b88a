package com.selvonex.matchmaking.surveyquestions;

/**
 * Options__c packs every choice into one string separated by semicolons, as in "good;better;exit",
 * so splitting on ';' gives the list.
 */
public class SurveyQuestionsBean {
	/*{"order__c":null,
        "Id":"a0450000001eGmiAAE",
        "Name":"Q1. How are you?",
        "Question__c":"What is your progess in Pharma Companies? ",
        "Options__c":"good;better;exit",
        "Type__c":"ListboxPicklist"
}
*/
	
	public String order__c;
	public String Id;
	public String Name;
	public String Question__c;
	public String Options__c;
	public String Type__c;

}
