/*
 * Drives the survey screen opened from a confirmed appointment's Survey button. It checks the
 * question rows, the required-answer check, the follow-up row that the first question shows and
 * hides, and that saved answers come back when the survey is opened again. Rows are read by
 * position: each row is a `LinearLayout` in `linearMain` with the question text as child 0 and the
 * answer widget or radio group as child 1. `survey` waits until the save button is visible before
 * any row is touched.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvonex.matchmaking.surveyquestions.SurveyQuestionsNestedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends Screens {

	/** The survey of Maria about John, from the Survey button of their confirmed appointment. */
	static SurveyQuestionsNestedActivity survey(AppointsListActivity list) throws Exception {
		AppointmentsTest.row(list, 0, 0).findViewById(R.id.btnsurvey).performClick();
		SurveyQuestionsNestedActivity survey = open(shadowOf(list).getNextStartedActivity());
		// A visible save button is taken as the sign that the questions have loaded.
		assertTrue(until(() -> survey.findViewById(R.id.save).getVisibility() == View.VISIBLE));
		return survey;
	}

	static LinearLayout row(SurveyQuestionsNestedActivity survey, int i) {
		return (LinearLayout) ((ViewGroup) survey.findViewById(R.id.linearMain)).getChildAt(i);
	}

	static String rows(SurveyQuestionsNestedActivity survey) {
		ViewGroup main = survey.findViewById(R.id.linearMain);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < main.getChildCount(); i++) {
			ViewGroup r = (ViewGroup) main.getChildAt(i);
			// A row that is not `VISIBLE` is marked, e.g. `What was missing? (hidden);`.
			sb.append(((TextView) r.getChildAt(0)).getText()).append(r.getVisibility() == View.VISIBLE ? "" : " (hidden)").append(";");
		}
		return sb.toString();
	}

	/** The radio button of that place in the row's group. */
	static RadioButton radio(SurveyQuestionsNestedActivity survey, int row, int k) {
		return (RadioButton) ((ViewGroup) row(survey, row).getChildAt(1)).getChildAt(k);
	}

	@Test
	public void requiredCheckSubQuestionAndSavedAnswersReplaced() throws Exception {
		AppointsListActivity list = AppointmentsTest.appointments("maria@lopez.example", "secret1", 1);
		SurveyQuestionsNestedActivity survey = survey(list);
		// The main questions are numbered; the follow-up row is not and starts hidden.
		assertEquals("1.Was the meeting useful?;What was missing? (hidden);2.Which next steps?;3.How prepared was the other party?;4.Comments;", rows(survey));
		// Saving with nothing answered is refused.
		survey.findViewById(R.id.save).performClick();
		assertNotNull(alert("Please answer all required fields"));
		// The second option of the first question shows the follow-up, and the first option sets
		// it to `GONE`.
		radio(survey, 0, 1).performClick();
		assertEquals(View.VISIBLE, row(survey, 1).getVisibility());
		radio(survey, 0, 0).performClick();
		assertEquals(View.GONE, row(survey, 1).getVisibility());
		// The second option is chosen again so the follow-up can be filled.
		radio(survey, 0, 1).performClick();
		((EditText) row(survey, 1).getChildAt(1)).setText("A price list");
		((CheckBox) row(survey, 2).getChildAt(1)).setChecked(true);
		// Questions 3 and 4 are left blank and the save still succeeds, so only the answered ones
		// were required.
		survey.findViewById(R.id.save).performClick();
		assertNotNull(alert("submitted successfully"));
		// Opening the survey again from the same list reloads the saved answers.
		SurveyQuestionsNestedActivity again = survey(list);
		assertTrue(radio(again, 0, 1).isChecked());
		assertEquals(View.VISIBLE, row(again, 1).getVisibility());
		assertEquals("A price list", ((EditText) row(again, 1).getChildAt(1)).getText().toString());
		assertTrue(((CheckBox) row(again, 2).getChildAt(1)).isChecked());
		// Going back to the first option hides the follow-up; after saving, its text is not kept.
		radio(again, 0, 0).performClick();
		again.findViewById(R.id.save).performClick();
		assertNotNull(alert("submitted successfully"));
		SurveyQuestionsNestedActivity third = survey(list);
		assertEquals("the hidden follow-up keeps no answer", "", ((EditText) row(third, 1).getChildAt(1)).getText().toString());
	}

	@Test
	public void eventWithoutSurvey() throws Exception {
		AppointsListActivity list = AppointmentsTest.appointments("maria@lopez.example", "secret1", 0);
		// Event 0 of Maria's has no survey, so the survey screen only reports that.
		list.findViewById(R.id.txtsurveyquestion).performClick();
		open(shadowOf(list).getNextStartedActivity());
		assertNotNull(alert("Survey questions not available"));
	}
}
