/*
 * Holds a list of answer mappings that starts empty rather than null.
 */
package com.selvonex.matchmaking.surveyquestions;

import java.util.ArrayList;

public class AnswerGson {
    ArrayList<AnswersMappingGson> surveyAnswers = new ArrayList<>();
}
