/*
 * Activity that only inflates the corporate survey questions layout; it holds no state or
 * handlers.
 */
package com.selvonex.matchmaking;

import android.app.Activity;
import android.os.Bundle;

public class SurveyQuestions extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.corporate_survey_questions);
	}
}
