/*
 * One option record with an id, a name and the id of its question; order__c starts as "0".
 */
package com.selvonex.matchmaking.surveyquestions;

public class SurveyRecordsBean {
/*
 * {
 	"order__c":null,
        "Id":"a0450000001eGmsAAE",
        "Name":"good",
        "Question__c":"a0450000001eGmiAAE"
}
*/
	public String order__c ="0";
	public String Id;
	public String Name;
	public String Question__c;

}
