/*
 * Survey screen whose parse and layout hooks are empty. postLoginRequest always returns null, so a
 * caller that uses its result gets null.
 */
package com.selvonex.matchmaking.surveyquestions;

import com.selvonex.matchmaking.BaseActivity;

public class SurveyQuestionsActivity extends BaseActivity {

	@Override
	public void parseJsonResponse(String jsondata, int requestcode) {
	}

	@Override
	public String postLoginRequest(String user, String key, String url) {
		return null;
	}

	@Override
	public void setContentLayout(int layout) {
		
	}
	

}
