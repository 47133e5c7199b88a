/*
 * Field-only answer record with a question id and four answer strings.
 */
package com.selvonex.matchmaking.surveyquestions;

public class AnswersMappingGson {
    String qid;
    String textStr, radioStr, chkStr, picStr;
}
