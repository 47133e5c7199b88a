/*
 * Shows a server-defined survey with conditional sub-questions and posts the user's answers back.
 * onCreate requests the questions, and parseJsonResponse parses the reply into three lists.
 * displayQuestions then renumbers the questions with setOrderToList, collects them into an
 * order-keyed map and builds one row per entry in linearMain. Choosing a radio button or picklist
 * item calls subQuestionsVisibility, which shows the sub-question rows linked to the chosen option
 * and hides those of its other options. The save handler walks the same map in the same order as
 * the rows, reads each widget, checks required answers and posts them as JSON, and
 * parseJsonResponse reports the result.
 */
package com.selvonex.matchmaking.surveyquestions;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvonex.matchmaking.BaseActivity;
import com.selvonex.matchmaking.R;
import com.selvonex.network.HttpPostDataRequest;
import com.google.gson.Gson;
import com.daltaza.classes.Constants;
import com.selvonex.network.WebserviceUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps all survey state in fields, so the lists parsed in parseJsonResponse must be in place
 * before displayQuestions and the click handlers read them.
 */
public class SurveyQuestionsNestedActivity extends BaseActivity {

    /**
     * Becomes an order-keyed TreeMap once questions are shown, and the positions of rows in
     * linearMain follow its iteration order.
     */
    Map<Integer, QuestionsMapping> surveyQuestions = new HashMap<Integer, QuestionsMapping>();
    /**
     * Filled by displayQuestions and getSubSurveyQuestion with the question order as key. A second
     * question with the same order replaces the first, and every question whose Order_No__c is
     * missing or not a number lands on key 0, so only the last of those survives.
     */
    HashMap<Integer, QuestionsMapping> surveyQuestionsSample = new HashMap<Integer, QuestionsMapping>();
    /**
     * Rebuilt on each save click: it is cleared first, then holds one bean per row whose question
     * id was kept, in row order.
     */
    ArrayList<AnswersMappingBean> surveyQuestionsAnswers = new ArrayList<AnswersMappingBean>();

    /**
     * Holds one vertical row per question; the save handler and subQuestionLayoutVisibility
     * address rows only by child index.
     */
    LinearLayout linearMain;
    /**
     * Stays hidden until displayQuestions has built every row.
     */
    Button save;
    /**
     * Read from the launching intent and sent as LoginId, SelectedId and EventId on both the load
     * request and the submit request.
     */
    String exhid, attid, eveid;

    /**
     * Questions as parsed from the load reply; setOrderToList sorts this list and rewrites each
     * Order_No__c in place.
     */
    public ArrayList<SurveyQuestionsNestedBean> listSurveyQuestions = new ArrayList<SurveyQuestionsNestedBean>();
    /**
     * Answers already saved for this survey, used to prefill widgets and to decide whether a
     * sub-question row starts visible.
     */
    public ArrayList<SurveyAnswersNestedBean> listSurveyAnswers = new ArrayList<SurveyAnswersNestedBean>();
    /**
     * Links between an option (Option__c) and the conditional question (Question__c) that it
     * reveals; getquestionId searches this list.
     */
    public ArrayList<SubSurveyQuestionsNestedBean> listSubSurveyQuestions = new ArrayList<SubSurveyQuestionsNestedBean>();

    @SuppressLint("UseSparseArrays")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, since it inflates the layout that holds
        // linearMain and save.
        setContentLayout(R.layout.dynamic);
        linearMain = (LinearLayout) findViewById(R.id.linearMain);
        save = (Button) findViewById(R.id.save);

        exhid = getIntent().getStringExtra("exhid");
        attid = getIntent().getStringExtra("attid");
        eveid = getIntent().getStringExtra("eveid");

        // The ids travel in the query string, and the load request sends an empty body.
        String values = "LoginId=" + exhid + "&SelectedId=" + attid + "&EventId=" + eveid;

        // The reply arrives in parseJsonResponse with MMSURVEYQUE_URL_REQUEST_CODE.
        postMethodRequest = new HttpPostDataRequest(WebserviceUrls.BASE_URL + "SurveyQue?" + values, "", this,
                "Loading...", WebserviceUrls.MMSURVEYQUE_URL_REQUEST_CODE);
        postMethodRequest.execute();

        // Turns the current widget state into answer beans, one per row, checks the required ones
        // and posts them as JSON. Nothing is sent when no bean survives or a required question is
        // blank.
        save.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Cleared so that repeated taps never send the same answers twice.
                surveyQuestionsAnswers.clear();
                int count = 0;

                for (Map.Entry<Integer, QuestionsMapping> entry : surveyQuestions.entrySet()) {

                    AnswersMappingBean questionsMappingObj = new AnswersMappingBean();

                    // Row index and map entry index must stay in step. displayQuestions adds one
                    // row to linearMain for each entry of the order-sorted TreeMap, in the same
                    // order, so the count-th child is this entry's row.
                    LinearLayout row = (LinearLayout) linearMain.getChildAt(count);
                    QuestionsMapping questionMapping = entry.getValue();

                    // The required flag travels with the answer so that allRequiredFieldsSubmitted
                    // can check it. Sub-questions always carry false here, because
                    // getSubSurveyQuestion sets it that way.
                    questionsMappingObj.setIsRequired(questionMapping.isIsRequired());

                    // Child 0 of every row is the question TextView, so the answer widget starts
                    // at child 1.
                    if (questionMapping.getType().equals("Text")) {

                        EditText tv = (EditText) row.getChildAt(1);
                        questionsMappingObj.setTextStr(tv.getText().toString());

                        // A hidden Text row gets an empty qid, which drops it from the submission
                        // at the check after this branch. Visible Text rows are kept even when
                        // they are empty.
                        if (row.getVisibility() == View.VISIBLE) {
                            questionsMappingObj.setQid(questionMapping.getId());
                        } else {
                            questionsMappingObj.setQid("");
                        }

                    } else if (questionMapping.getType().equals("PickList")) {

                        Spinner sp = (Spinner) row.getChildAt(1);
                        String input = sp.getSelectedItem().toString();
                        // A picklist keeps its qid even when its row is hidden, so it is sent
                        // anyway, with an empty picStr when hidden or still on the leading None
                        // entry.
                        questionsMappingObj.setQid(questionMapping.getId());
                        if (row.getVisibility() == View.VISIBLE) {

                            if ((input != null) && (!input.equals("None"))) {
                                // The spinner shows option names; getOptionId maps the name back
                                // to the option record Id, or returns an empty string when no name
                                // matches.
                                questionsMappingObj.setPicStr(getOptionId(questionMapping.getId(), input));
                            } else {
                                questionsMappingObj.setPicStr("");
                            }

                        } else {
                            questionsMappingObj.setPicStr("");
                        }

                    } else if (questionMapping.getType().equals("CheckBoxs")) {

                        ArrayList<AnswersMapping> valuesList = new ArrayList<AnswersMapping>();

                        // The checkboxes sit at children 1 to count, after the question text, and
                        // each tag holds the option Id set in displayQuestions.
                        for (int k = 0; k < questionMapping.getCount(); k++) {
                            CheckBox ck = (CheckBox) row.getChildAt(k + 1);
                            AnswersMapping objAnswer = new AnswersMapping();
                            if (ck.isChecked()) {
                                objAnswer.setAnswer(ck.getText().toString());
                                objAnswer.setId(ck.getTag().toString());
                                valuesList.add(objAnswer);
                            }

                        }

                        if ((valuesList.size() > 0) && (row.getVisibility() == View.VISIBLE)) {

                            questionsMappingObj.setQid(questionMapping.getId());
                            String ids = "";

                            // Joins the chosen option ids with commas; for example, checked
                            // options with ids a1 and a3 give "a1,a3".
                            for (int i = 0; i < valuesList.size(); i++) {
                                if (i == 0) {
                                    ids = valuesList.get(i).getId();
                                } else {
                                    ids = ids + "," + valuesList.get(i).getId();
                                }
                            }
                            questionsMappingObj.setChkStr(ids);

                        } else {
                            // With nothing checked or the row hidden, the question is still sent,
                            // with an empty chkStr.
                            questionsMappingObj.setQid(questionMapping.getId());
                            questionsMappingObj.setChkStr("");
                        }

                    } else if (questionMapping.getType().equals("Radio Buttons")) {
                        // The RadioGroup is child 1 and holds count buttons in option order.
                        RadioGroup rg = (RadioGroup) row.getChildAt(1);

                        ArrayList<AnswersMapping> valuesList = new ArrayList<AnswersMapping>();

                        for (int k = 0; k < questionMapping.getCount(); k++) {

                            RadioButton rd = (RadioButton) rg.getChildAt(k);
                            AnswersMapping objAnswer = new AnswersMapping();

                            if (rd.isChecked()) {

                                // tag is "questionId,optionId"
                                String QuestionTag = rd.getTag().toString();
                                // Index 1 picks the option id; for example, tag "q7,o2" yields
                                // "o2".
                                String QuestionId = QuestionTag.split(",")[1];

                                objAnswer.setAnswer(rd.getText().toString());
                                objAnswer.setId(QuestionId);
                                valuesList.add(objAnswer);
                            }
                        }

                        // A RadioGroup lets only one button stay checked, so ids normally holds a
                        // single option id.
                        if ((valuesList.size() > 0) && (row.getVisibility() == View.VISIBLE)) {

                            questionsMappingObj.setQid(questionMapping.getId());
                            String ids = "";

                            for (int i = 0; i < valuesList.size(); i++) {
                                if (i == 0) {
                                    ids = valuesList.get(i).getId();
                                } else {
                                    ids = ids + "," + valuesList.get(i).getId();
                                }
                            }
                            questionsMappingObj.setRadioStr(ids);
                        } else {
                            // An unanswered or hidden radio question is still sent under its qid.
                            // Its radioStr stays null here, and allRequiredFieldsSubmitted later
                            // replaces that null with an empty string.
                            questionsMappingObj.setQid(questionMapping.getId());
                            questionsMappingObj.setChkStr("");
                        }

                    }

                    // count advances for every entry, kept or not, so it always stays the index of
                    // the next row.
                    count = count + 1;
                    // The Text branch is the one that sets an empty qid, for hidden rows, so those
                    // rows are dropped here.
                    if ((questionsMappingObj != null) && (questionsMappingObj.qid != null)
                            && (questionsMappingObj.qid.length() > 0)) {
                        surveyQuestionsAnswers.add(questionsMappingObj);
                    }

                }

                // allRequiredFieldsSubmitted runs second and also replaces null answer strings
                // with empty ones, so the fields copied below are non-null. An empty list, for
                // example a survey made only of hidden Text questions, shows the same alert as a
                // missing required answer.
                if ((surveyQuestionsAnswers.size() > 0) && (allRequiredFieldsSubmitted(surveyQuestionsAnswers))) {

                    AnswerGson objAnswerGson = new AnswerGson();

                    for (int i = 0; i < surveyQuestionsAnswers.size(); i++) {
                        AnswersMappingGson objAnswersMapping = new AnswersMappingGson();

                        // Copies the bean fields into the shape Gson serializes. A failing copy is
                        // logged, and the partly filled entry is still added.
                        try {
                            objAnswersMapping.qid = (surveyQuestionsAnswers.get(i).getQid());
                            objAnswersMapping.chkStr = (surveyQuestionsAnswers.get(i).getChkStr());
                            objAnswersMapping.picStr = (surveyQuestionsAnswers.get(i).getPicStr());
                            objAnswersMapping.radioStr = (surveyQuestionsAnswers.get(i).getRadioStr());
                            objAnswersMapping.textStr = (surveyQuestionsAnswers.get(i).getTextStr());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        objAnswerGson.surveyAnswers.add(objAnswersMapping);
                    }

                    Gson objAnsGson = new Gson();
                    // The serialized payload becomes the POST body of the submit request.
                    String gson = objAnsGson.toJson(objAnswerGson);

                    System.out.println(gson);

                    String values = "LoginId=" + exhid + "&SelectedId=" + attid + "&EventId=" + eveid;
                    // The reply arrives in parseJsonResponse with MMSURVEYQUEANS_URL_REQUEST_CODE.
                    postMethodRequest = new HttpPostDataRequest(WebserviceUrls.BASE_URL + "SurveyQueAns?" + values, gson, SurveyQuestionsNestedActivity.this,
                            "Loading...", WebserviceUrls.MMSURVEYQUEANS_URL_REQUEST_CODE);
                    postMethodRequest.execute();
                } else {
                    alertDialogAlert("Please answer all required fields", false);
                }
            }
        });

        // Both back controls simply close the screen without sending anything.
        btnmainback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        framemainback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Returns false when a required answer has all four strings empty. For example, a required
     * Text question left blank gives chkStr, picStr, radioStr and textStr all as "" and fails the
     * check. Any exception also yields false.
     */
    public boolean allRequiredFieldsSubmitted(ArrayList<AnswersMappingBean> surveyQuestionsAnswers) {

        boolean isSubmitted = true;

        try {

            for (AnswersMappingBean objAnsBean : surveyQuestionsAnswers) {

                // This null-to-empty step changes the beans in the list itself, so the JSON sent
                // afterwards carries empty strings rather than nulls.
                if (objAnsBean.getChkStr() == null) {
                    objAnsBean.setChkStr("");
                }

                if (objAnsBean.getPicStr() == null) {
                    objAnsBean.setPicStr("");
                }

                if (objAnsBean.getRadioStr() == null) {
                    objAnsBean.setRadioStr("");
                }

                if (objAnsBean.getTextStr() == null) {
                    objAnsBean.setTextStr("");
                }

                // After the step above, the not-null checks always pass. The test comes down to
                // "required and all four lengths zero", and the loop stops at the first answer
                // that meets it.
                if ((objAnsBean.getIsRequired()) && (objAnsBean.getChkStr() != null)
                        && (objAnsBean.getChkStr().length() == 0) && (objAnsBean.getPicStr() != null)
                        && (objAnsBean.getPicStr().length() == 0) && (objAnsBean.getRadioStr() != null)
                        && (objAnsBean.getRadioStr().length() == 0) && (objAnsBean.getTextStr() != null)
                        && (objAnsBean.getTextStr().length() == 0)) {

                    isSubmitted = false;
                    break;
                }
            }

        } catch (Exception e) {
            isSubmitted = false;
            e.printStackTrace();
        }

        return isSubmitted;
    }

    /**
     * Has no login behaviour on this screen and returns null.
     */
    @Override
    public String postLoginRequest(String username, String password, String Auth) {
        return null;
    }

    /**
     * Routes replies by request code. Any exception, such as an unparseable or incomplete
     * questions reply, shows "Please try again" and closes the screen once the dialog is
     * dismissed.
     */
    @Override
    public void parseJsonResponse(String response, int requestCode) {

        try {

            // MMSURVEYQUE is the code of the questions load started in onCreate, and MMSURVEYQUEANS is the code of
            // the answer submission from the save button.
            if (WebserviceUrls.MMSURVEYQUE_URL_REQUEST_CODE == requestCode) {

                listSurveyQuestions.clear();
                listSurveyAnswers.clear();

                SurveyQuestionsNestedGson objSurveyGsonParser = gson.fromJson(response, SurveyQuestionsNestedGson.class);

                // The three lists are replaced outright by the parsed ones, so the clear calls
                // above empty only the old list objects.
                listSurveyQuestions = objSurveyGsonParser.questions;
                listSurveyAnswers = objSurveyGsonParser.anwers;
                listSubSurveyQuestions = objSurveyGsonParser.optWithQuestions;

                // A reply without a questions array throws here and ends in the catch below.
                if (listSurveyQuestions.size() > 0) {
                    displayQuestions();
                } else {
                    alertDialogAlert("Survey questions not available", true);
                }

            } else if (WebserviceUrls.MMSURVEYQUEANS_URL_REQUEST_CODE == requestCode) {

                // Success is detected by the substring Success anywhere in the reply. A failure
                // keeps the screen open for another try.
                if ((response != null) && (response.contains("Success"))) {
                    alertDialogAlert("submitted successfully", true);
                } else {
                    alertDialogAlert("Please try again", false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            alertDialogAlert("Please try again", true);
        }

    }

    /**
     * Titles the screen by the kind of login, then inflates the given layout into linearview; the
     * inflated view contains linearMain and save.
     */
    @Override
    public void setContentLayout(int layout) {

        if (Constants.ISATTENDEELOGIN) {
            txttitle.setText(Constants.ALIAS_ATTENDEE_NAME + " Survey");
        } else {
            txttitle.setText(Constants.ALIAS_EXHIBITOR_NAME + " Survey");
        }

        View v = inflater.inflate(layout, null);
        linearview.addView(v);
    }

    /**
     * Shows a dialog with a single Ok button that the back key cannot dismiss. When isfinish is
     * true, Ok also closes the activity.
     */
    private void alertDialogAlert(String message, final boolean isfinish) {

        try {

            AlertDialog.Builder builder;

            // API 14 and later get the themed builder; older versions use the default theme.
            if (Build.VERSION.SDK_INT >= 14) {
                builder = new AlertDialog.Builder(SurveyQuestionsNestedActivity.this, R.style.CustomForDialog);
            } else {
                builder = new AlertDialog.Builder(SurveyQuestionsNestedActivity.this);
            }

            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setTitle("Alert");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    if (isfinish) {
                        finish();
                    }
                }
            });

            builder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the saved answers for question id in list order. Free text in Ans__c wins;
     * otherwise the linked option's Name is used, so checkbox and radio answers come back as
     * option names that isAnswered can compare with option labels. Each entry's id is the answer
     * record Id, not the option Id. An exception stops the scan and returns whatever was gathered
     * so far.
     */
    public ArrayList<AnswersMapping> getAnswer(ArrayList<SurveyAnswersNestedBean> listSurveyAnswers, String id) {

        ArrayList<AnswersMapping> ans = new ArrayList<AnswersMapping>();

        try {

            for (int i = 0; i < listSurveyAnswers.size(); i++) {
                AnswersMapping obJAnswersMapping = new AnswersMapping();

                if (id.equals(listSurveyAnswers.get(i).Question__c)) {

                    if ((listSurveyAnswers.get(i).Ans__c != null) && (listSurveyAnswers.get(i).Ans__c.length() > 0)) {
                        obJAnswersMapping.setAnswer(listSurveyAnswers.get(i).Ans__c);
                        obJAnswersMapping.setId(listSurveyAnswers.get(i).Id);
                        ans.add(obJAnswersMapping);
                    } else {
                        obJAnswersMapping.setAnswer(listSurveyAnswers.get(i).Option__r.Name);
                        obJAnswersMapping.setId(listSurveyAnswers.get(i).Id);
                        ans.add(obJAnswersMapping);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ans;
    }

    /**
     * True when any saved answer text equals answer exactly. Callers trim the label but not the
     * saved text, so a saved " Red" does not match "Red". A null list or null entry ends in the
     * catch and gives false.
     */
    public boolean isAnswered(String answer, ArrayList<AnswersMapping> listOfAnseres) {

        try {
            for (int i = 0; i < listOfAnseres.size(); i++) {
                if (answer.equals(listOfAnseres.get(i).getAnswer())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Counts the questions whose every value has an empty answer, and returns true when that holds
     * for all of them. For example, two questions with values ["",""] and [""] give count 2, which
     * equals size 2, so the result is true. An empty list also gives true. A null value entry is
     * not counted, so its question makes the result false; exceptions also give false.
     */
    public boolean isAllFieldsAreEmpty(ArrayList<QuestionsMapping> surveyQuestionsAnswers) {

        try {

            int count = 0;

            for (int i = 0; i < surveyQuestionsAnswers.size(); i++) {

                ArrayList<AnswersMapping> values = surveyQuestionsAnswers.get(i).getValues();

                int valueCount = 0;

                for (int j = 0; j < values.size(); j++) {
                    if ((values.get(j) != null) && (values.get(j).getAnswer().equals(""))) {
                        valueCount = valueCount + 1;
                    }
                }

                if (valueCount == values.size()) {
                    count++;
                }
            }

            if (count == surveyQuestionsAnswers.size()) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the conditional question ids linked to option id, in listSubSurveyQuestions order
     * and with duplicates kept. An unmatched id gives an empty list.
     */
    private ArrayList<String> getquestionId(String id) {

        ArrayList<String> QuestionId = new ArrayList<String>();

        try {

            for (int i = 0; i < listSubSurveyQuestions.size(); i++) {
                if (listSubSurveyQuestions.get(i).Option__c.equals(id)) {
                    QuestionId.add(listSubSurveyQuestions.get(i).Question__c);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return QuestionId;
    }

    /**
     * Looks up the Id of the option named name under question id. If several options share the
     * name, the last one wins, and no match gives an empty string.
     */
    private String getOptionsIdFromQuestion(String id, String name) {

        String qId = "";

        try {

            for (int i = 0; i < listSurveyQuestions.size(); i++) {
                if (listSurveyQuestions.get(i).Id.equals(id)) {

                    ArrayList<SurveyRecordsBean> objSurveyRecordsBean = listSurveyQuestions.get(i).Options__r.records;

                    for (SurveyRecordsBean value : objSurveyRecordsBean) {

                        String n = value.Name;

                        if (name.equals(n)) {
                            qId = value.Id;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return qId;
    }

    /**
     * Returns the Ids of every option of question id whose Name differs from name;
     * subQuestionsVisibility uses them to find which sub-questions to hide. With a name that
     * matches no option, such as the picklist's None entry, all option Ids come back.
     */
    private ArrayList<String> getOptionsIdFromOtherQuestion(String id, String name) {
        ArrayList<String> qId = new ArrayList<String>();
        try {
            
            for (int i = 0; i < listSurveyQuestions.size(); i++) {
                if (listSurveyQuestions.get(i).Id.equals(id)) {

                    ArrayList<SurveyRecordsBean> objSurveyRecordsBean = listSurveyQuestions.get(i).Options__r.records;

                    for (SurveyRecordsBean value : objSurveyRecordsBean) {

                        String n = value.Name;

                        if (!name.equals(n)) {
                            qId.add(value.Id);
                        }
                    }
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qId;
    }

    /**
     * Builds the mapping for one conditional question and registers it in surveyQuestionsSample
     * under its order. It always returns a new object, an empty one when no conditional question
     * has that id, and only a match is registered. Sub-questions built here are never required.
     */
    private QuestionsMapping getSubSurveyQuestion(String questionId, int qOrder) {

        QuestionsMapping question = new QuestionsMapping();
        int ansSize = listSurveyAnswers.size();
        try {
            for (int i = 0; i < listSurveyQuestions.size(); i++) {

                boolean isConditional = listSurveyQuestions.get(i).IsConditional__c;
                String id = listSurveyQuestions.get(i).Id;

                if ((isConditional) && (questionId.equals(id)) && (listSurveyQuestions.get(i).IsConditional__c)) {

                    question.setQuestion(listSurveyQuestions.get(i).Name);
                    question.setType(listSurveyQuestions.get(i).Type__c);
                    question.setName(listSurveyQuestions.get(i).Name);
                    question.setId(listSurveyQuestions.get(i).Id);
                    question.setIsRequired(false);
                    question.setSubQuestion(true);

                    if (ansSize > 0) {
                        question.setAnswers(getAnswer(listSurveyAnswers, listSurveyQuestions.get(i).Id));
                    }

                    if (listSurveyQuestions.get(i).Order_No__c != null) {
                        try {
                            // Order_No__c was set by setOrderToList if this question is linked to
                            // an option. A value that is not a number falls back to 0 and collides
                            // with any other question on key 0.
                            question.setOrder(Integer.parseInt(listSurveyQuestions.get(i).Order_No__c));
                        } catch (Exception e) {
                            question.setOrder(Integer.parseInt("0"));
                        }
                    } else {
                        question.setOrder(Integer.parseInt("0"));
                    }

                    // Options are attached only when setOrderToList gave this question an order
                    // number and the question has option records.
                    if ((listSurveyQuestions.get(i).Order_No__c != null) && (listSurveyQuestions.get(i).Order_No__c.length() > 0)
                            && (listSurveyQuestions.get(i).Options__r.records != null)) {

                        ArrayList<AnswersMapping> valuesList = new ArrayList<AnswersMapping>();

                        ArrayList<SurveyRecordsBean> objSurveyRecordsBean = listSurveyQuestions.get(i).Options__r.records;
                        // This sort reorders the shared options list in place. If an order__c does
                        // not parse, the sort throws, the catch ends the method, and the question
                        // is returned without being registered.
                        Collections.sort(objSurveyRecordsBean, new OrderSortingOfOptions());

                        for (SurveyRecordsBean value : objSurveyRecordsBean) {
                            AnswersMapping objAnswer = new AnswersMapping();
                            objAnswer.setAnswer(value.Name);
                            objAnswer.setId(value.Id);
                            valuesList.add(objAnswer);
                        }

                        question.setCount(objSurveyRecordsBean.size());
                        question.setValues(valuesList);
                    }

                    // Registering the question here is what gives it a row; the map key decides
                    // where that row goes.
                    surveyQuestionsSample.put(question.getOrder(), question);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return question;
    }

    /**
     * Finds rows by walking surveyQuestions in iteration order with a running index, the same
     * pairing the save handler uses. Every row whose question id is qId gets the visibility, and
     * the white background keeps sub-question rows visually apart from parent rows.
     */
    private void subQuestionLayoutVisibility(String qId, int visibility) {

        try {
            int count = 0;
            for (Map.Entry<Integer, QuestionsMapping> entry : surveyQuestions.entrySet()) {

                LinearLayout row = (LinearLayout) linearMain.getChildAt(count);

                QuestionsMapping questionMapping = entry.getValue();

                if (questionMapping.getId().equals(qId)) {
                    row.setBackgroundColor(getResources().getColor(R.color.white));
                    row.setVisibility(visibility);
                }
                count = count + 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works from the widget that changed. The option label comes from the button text or the
     * spinner selection, and the question id comes from the part of the tag before the comma; for
     * example, spinner tag "q7," splits to "q7".
     */
    private void subQuestionsVisibility(View v, String type) {

        try {

            String inputText = null;
            String QuestionId = null;

            if (type.equals("Radio Buttons")) {
                RadioButton rb = (RadioButton) v;
                inputText = rb.getText().toString();
                QuestionId = rb.getTag().toString().split(",")[0];

            } else if (type.equals("PickList")) {

                Spinner sp = (Spinner) v;
                inputText = sp.getSelectedItem().toString();
                QuestionId = sp.getTag().toString().split(",")[0];
            }

            // show sub questions of the chosen option, hide those of the other options
            ArrayList<String> qId = getquestionId(getOptionsIdFromQuestion(QuestionId, inputText));

            for (int i = 0; i < qId.size(); i++) {

                subQuestionLayoutVisibility(qId.get(i), RadioGroup.VISIBLE);

            }

            // Shows run before hides, so a sub-question linked both to the chosen option and to
            // another option of the same question ends up hidden. With the None entry chosen, the
            // sub-questions of every option are hidden here.
            ArrayList<String> listIds = getOptionsIdFromOtherQuestion(QuestionId, inputText);

            for (int i = 0; i < listIds.size(); i++) {
                ArrayList<String> idd = getquestionId(listIds.get(i));
                for (int j = 0; j < idd.size(); j++) {
                    subQuestionLayoutVisibility(idd.get(j), RadioGroup.GONE);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Id of the first option of questionId whose Name equals option, or an empty
     * string when none matches; the save handler uses it to turn a spinner label back into an id.
     */
    public String getOptionId(String questionId, String option) {

        String optionId = "";

        try {

            for (int i = 0; i < listSurveyQuestions.size(); i++) {

                if (listSurveyQuestions.get(i).Id.equals(questionId)) {

                    ArrayList<SurveyRecordsBean> records = listSurveyQuestions.get(i).Options__r.records;

                    for (int j = 0; j < records.size(); j++) {

                        if (records.get(j).Name.equals(option)) {
                            optionId = records.get(j).Id;
                            return optionId;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return optionId;
    }

    /**
     * Renumbers the questions into display order. The questions are first sorted by their server
     * Order_No__c. Then each non-conditional question takes the next number and is followed at
     * once by the sub-questions of its options, in option order. For example, Q1 with option A
     * linking S1 and S2, followed by Q2, gives Q1=1, S1=2, S2=3, Q2=4. A conditional question
     * linked to no option keeps its server number, and one linked twice keeps the last number it
     * was given.
     */
    public void setOrderToList() {

        try {

            // Order_No__c must parse as an int for every question. Otherwise the sort throws, the
            // catch ends the method, and no renumbering happens.
            Collections.sort(listSurveyQuestions, new OrderSorting());

            int actualCount = 0;

            for (int i = 0; i < listSurveyQuestions.size(); i++) {

                if (!listSurveyQuestions.get(i).IsConditional__c) {

                    actualCount = actualCount + 1;

                    listSurveyQuestions.get(i).Order_No__c = actualCount + "";

                    ArrayList<SurveyRecordsBean> objSurveyRecordsBean = listSurveyQuestions.get(i).Options__r.records;

                    if (objSurveyRecordsBean != null) {
                        // Sorting the options here fixes the order in which displayQuestions later
                        // walks them and lists them as widgets.
                        Collections.sort(objSurveyRecordsBean, new OrderSortingOfOptions());

                        for (SurveyRecordsBean value : objSurveyRecordsBean) {
                            String id = value.Id;
                            ArrayList<String> questionId = getquestionId(id);

                            if ((questionId != null) && (questionId.size() > 0)) {

                                for (int k = 0; k < questionId.size(); k++) {

                                    actualCount = actualCount + 1;

                                    for (int j = 0; j < listSurveyQuestions.size(); j++) {
                                        if (listSurveyQuestions.get(j).Id.equals(questionId.get(k))) {

                                            listSurveyQuestions.get(j).Order_No__c = actualCount + "";
                                            break;
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the parent mappings, pulls in their sub-questions and copies everything into a
     * TreeMap so that rows appear in ascending order number, then creates one row per entry. Each
     * row has the question text at child 0 and the answer widgets after it, the layout the save
     * handler reads back by index.
     */
    public void displayQuestions() {

        try {

            questionsCount = 0;
            int ansSize = listSurveyAnswers.size();

            // Must run before the orders are read below, since it rewrites Order_No__c.
            setOrderToList();

            for (int i = 0; i < listSurveyQuestions.size(); i++) {

                // Conditional questions get rows only through getSubSurveyQuestion below.
                if (!listSurveyQuestions.get(i).IsConditional__c) {

                    questionsCount = questionsCount + 1;

                    QuestionsMapping question = new QuestionsMapping();
                    question.setQuestion(listSurveyQuestions.get(i).Name);
                    question.setType(listSurveyQuestions.get(i).Type__c);
                    question.setName(listSurveyQuestions.get(i).Name);
                    question.setId(listSurveyQuestions.get(i).Id);
                    question.setIsRequired(listSurveyQuestions.get(i).IsRequired__c);
                    question.setSubQuestion(false);

                    // getAnswer is skipped when nothing was saved, so answers is left unset and
                    // the row code checks it for null.
                    if (ansSize > 0) {
                        question.setAnswers(getAnswer(listSurveyAnswers, listSurveyQuestions.get(i).Id));
                    }

                    if (listSurveyQuestions.get(i).Order_No__c != null) {
                        try {
                            question.setOrder(Integer.parseInt(listSurveyQuestions.get(i).Order_No__c));
                        } catch (Exception e) {
                            question.setOrder(Integer.parseInt("0"));
                        }
                    } else {
                        question.setOrder(Integer.parseInt("0"));
                    }

                    if ((listSurveyQuestions.get(i).Options__r.records != null)
                            && (listSurveyQuestions.get(i).Options__r.records.size() > 0)) {

                        ArrayList<AnswersMapping> valuesList = new ArrayList<AnswersMapping>();

                        ArrayList<SurveyRecordsBean> objSurveyRecordsBean = listSurveyQuestions.get(i).Options__r.records;

                        for (SurveyRecordsBean value : objSurveyRecordsBean) {

                            AnswersMapping objAnswerMapping = new AnswersMapping();
                            objAnswerMapping.setAnswer(value.Name);
                            objAnswerMapping.setId(value.Id);
                            valuesList.add(objAnswerMapping);
                        }

                        question.setCount(objSurveyRecordsBean.size());
                        question.setValues(valuesList);
                    }

                    // Parent questions and sub-questions share this map, so the numbers
                    // setOrderToList gives them must not collide.
                    surveyQuestionsSample.put(question.getOrder(), question);

                    ArrayList<SurveyRecordsBean> objSurveyRecordsBean = listSurveyQuestions.get(i).Options__r.records;

                    if ((question.getValues() != null) && (question.getValues().size() > 0)) {

                        // Walks the options in the order setOrderToList sorted them and fetches
                        // the sub-questions each option reveals.
                        for (SurveyRecordsBean value : objSurveyRecordsBean) {
                            String id = value.Id;
                            ArrayList<String> questionId = getquestionId(id);

                            if ((questionId != null) && (questionId.size() > 0)) {

                                for (int j = 0; j < questionId.size(); j++) {

                                    // getSubSurveyQuestion also puts the sub-question into
                                    // surveyQuestionsSample. questionsCount counts every linked
                                    // sub-question id.
                                    QuestionsMapping subQuestion = getSubSurveyQuestion(questionId.get(j), questionsCount + 1);

                                    if (subQuestion != null) {
                                        questionsCount = questionsCount + 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The TreeMap sorts entries by order key, which is the order in which rows are added;
            // the save handler later iterates this same map to pair entries with rows.
            surveyQuestions = new TreeMap<Integer, QuestionsMapping>(surveyQuestionsSample);

            if (surveyQuestions.size() > 0) {

                LinearLayout linearLay = (LinearLayout) findViewById(R.id.linearMain);

                int parentQuestionCount = 0;

                for (Map.Entry<Integer, QuestionsMapping> entry : surveyQuestions.entrySet()) {

                    LinearLayout ll = new LinearLayout(SurveyQuestionsNestedActivity.this);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.setBackgroundColor(getResources().getColor(R.color.survey_bg));
                    ll.setPadding(10, 10, 10, 10);

                    QuestionsMapping questionMapping = entry.getValue();
                    ArrayList<AnswersMapping> ans = questionMapping.getAnswers();

                    TextView question = new TextView(SurveyQuestionsNestedActivity.this);

                    // Only parent questions get a running number. For example, parents at keys 1
                    // and 4 with sub-questions at keys 2 and 3 are labelled "1." and "2.".
                    if (questionMapping.isSubQuestion()) {
                        question.setText(questionMapping.getQuestion());
                    } else {
                        parentQuestionCount = parentQuestionCount + 1;
                        question.setText(parentQuestionCount + "." + questionMapping.getQuestion());
                    }

                    question.setTextSize(18);
                    question.setTextColor(getResources().getColor(R.color.black));
                    ll.addView(question);

                    if (questionMapping.getType().equals("Text")) {
                        EditText answer = new EditText(SurveyQuestionsNestedActivity.this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT);
                        lp.setMargins(2, 15, 2, 6);
                        answer.setLayoutParams(lp);
                        answer.setSingleLine();

                        // Prefills the first saved answer, trimmed.
                        if ((ans != null) && (ans.size() > 0) && (ans.get(0).getAnswer() != null)) {
                            answer.setText(ans.get(0).getAnswer().trim());
                        }

                        ll.addView(answer);
                    } else if (questionMapping.getType().equals("PickList")) {

                        ArrayList<String> list = new ArrayList<String>();

                        // Prepends None only when there is at least one option; for example,
                        // options Red and Blue give [None, Red, Blue]. When count is 0, the list
                        // stays empty.
                        for (int k = 0; k < questionMapping.getCount(); k++) {

                            if (k == 0) {
                                list.add("None");
                            }
                            list.add(questionMapping.getValues().get(k).getAnswer());
                        }
                        final Spinner sp = new Spinner(SurveyQuestionsNestedActivity.this);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                (int) getResources().getDimension(R.dimen.spinner_height));
                        sp.setLayoutParams(params);

                        final ArrayAdapter<String> listOfAns = new ArrayAdapter<String>(
                                SurveyQuestionsNestedActivity.this, android.R.layout.simple_spinner_dropdown_item, list);
                        sp.setAdapter(listOfAns);

                        // The tag ends in a comma so that subQuestionsVisibility can split it like
                        // a radio tag and take index 0.
                        sp.setTag(questionMapping.getId() + ",");

                        // Selection changes go through subQuestionsVisibility, which shows or
                        // hides the linked sub-question rows.
                        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                subQuestionsVisibility(sp, "PickList");
                            }

                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        ll.addView(sp);

                        if ((ans != null) && (ans.size() > 0) && (ans.get(0).getAnswer() != null)) {
                            // Restores the saved option by its label; a label that is not in the
                            // list gives position -1.
                            int position = listOfAns.getPosition(ans.get(0).getAnswer().trim());
                            sp.setSelection(position, true);
                        }
                    } else if (questionMapping.getType().equals("CheckBoxs")) {

                        ArrayList<AnswersMapping> values = ans;

                        for (int k = 0; k < questionMapping.getCount(); k++) {
                            CheckBox ck = new CheckBox(SurveyQuestionsNestedActivity.this);
                            ck.setText(questionMapping.getValues().get(k).getAnswer());
                            ck.setTextColor(getResources().getColor(R.color.black));
                            // The tag is the option Id, which the save handler joins into chkStr.
                            ck.setTag(questionMapping.getValues().get(k).Id);
                            ck.setTextSize(16);

                            try {

                                // Checks the box when a saved answer's text equals the option
                                // label.
                                if ((values.size() > 0)
                                        && (isAnswered(questionMapping.getValues().get(k).getAnswer().trim(), values))) {
                                    ck.setChecked(true);
                                } else if ((values.size() == 0) && (ans != null) && (!ans.equals(""))
                                        && (ans.equals(questionMapping.getValues().get(k)))) {
                                    ck.setChecked(true);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ll.addView(ck);
                        }
                    } else if (questionMapping.getType().equals("Radio Buttons")) {

                        final RadioGroup rg = new RadioGroup(SurveyQuestionsNestedActivity.this);

                        final ArrayList<AnswersMapping> values = ans;

                        for (int k = 0; k < questionMapping.getCount(); k++) {
                            final RadioButton rd = new RadioButton(SurveyQuestionsNestedActivity.this);
                            rd.setText(questionMapping.getValues().get(k).getAnswer());
                            rd.setTextColor(getResources().getColor(R.color.black));
                            // The tag has the form "questionId,optionId": index 0 is read by
                            // subQuestionsVisibility and index 1 by the save handler.
                            rd.setTag(questionMapping.getId() + "," + questionMapping.getValues().get(k).getId());
                            rd.setTextSize(16);
                            // Clicking a button reveals the sub-questions of its option and hides
                            // those of the other options.
                            rd.setOnClickListener(new View.OnClickListener() {

                                public void onClick(View v) {
                                    subQuestionsVisibility(rd, "Radio Buttons");
                                }
                            });

                            rg.addView(rd);
                        }

                        int radioButtonsCount = rg.getChildCount();

                        // Saved answers are applied only after all buttons are in the group, and
                        // only the last matching button stays checked. setChecked does not run the
                        // click listener, so a sub-question row for a restored answer is kept
                        // visible by the check below only if that row has saved answers of its
                        // own.
                        for (int k = 0; k < radioButtonsCount; k++) {

                            try {

                                if ((values.size() > 0)
                                        && (isAnswered(questionMapping.getValues().get(k).getAnswer().trim(), values))) {

                                    RadioButton radioButton = (RadioButton) rg.getChildAt(k);
                                    radioButton.setChecked(true);
                                } else if ((values.size() == 0) && (ans != null) && (!ans.equals(""))
                                        && (ans.equals(questionMapping.getValues().get(k)))) {

                                    RadioButton radioButton = (RadioButton) rg.getChildAt(k);
                                    radioButton.setChecked(true);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        ll.addView(rg);
                    }

                    // linearLay is the same linearMain view that linearMain points to, and the save
                    // handler reads rows back from it.
                    linearLay.addView(ll);

                    // A sub-question row starts hidden when it has no saved answers, or exactly
                    // one whose answer is null. Selecting the option that reveals it shows it
                    // later.
                    if ((questionMapping.isSubQuestion()) && ((questionMapping.getAnswers() == null)
                            || (questionMapping.getAnswers().size() == 0)
                            || ((questionMapping.getAnswers().size() == 1)
                            && (questionMapping.getAnswers().get(0).answer == null)))) {

                        ll.setVisibility(View.GONE);
                    }

                    // Sub-question rows get a white background instead of the survey background
                    // used for parent rows.
                    if (questionMapping.isSubQuestion()) {
                        ll.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }

                save.setVisibility(View.VISIBLE);

            } else {
                alertDialogAlert("Survey questions not available", true);
            }

        } catch (Exception e) {
            e.printStackTrace();
            alertDialogAlert("Please try again", true);
        }

    }

    /**
     * Orders options ascending by order__c parsed as an int. A null or non-numeric value throws
     * NumberFormatException, which aborts the calling sort. compareTo reports every pair as equal
     * and plays no part in the sorts here.
     */
    class OrderSortingOfOptions implements Comparator<SurveyRecordsBean>, Comparable<SurveyRecordsBean> {

        public int compare(SurveyRecordsBean a, SurveyRecordsBean b) {

            return (Integer.parseInt(a.order__c) == Integer.parseInt(b.order__c) ? 0 : (Integer
                    .parseInt(a.order__c) > Integer.parseInt(b.order__c) ? 1 : -1));

        }

        public int compareTo(SurveyRecordsBean arg0) {
            return 0;
        }

    }

    /**
     * Orders questions ascending by Order_No__c parsed as an int. A null or non-numeric value
     * throws and aborts setOrderToList's sort. compareTo reports every pair as equal and plays no
     * part in the sorts here.
     */
    class OrderSorting implements Comparator<SurveyQuestionsNestedBean>, Comparable<SurveyQuestionsNestedBean> {

        public int compare(SurveyQuestionsNestedBean a, SurveyQuestionsNestedBean b) {

            return (Integer.parseInt(a.Order_No__c) == Integer.parseInt(b.Order_No__c) ? 0 : (Integer
                    .parseInt(a.Order_No__c) > Integer.parseInt(b.Order_No__c) ? 1 : -1));

        }

        public int compareTo(SurveyQuestionsNestedBean arg0) {
            return 0;
        }

    }

    /**
     * Reset at the start of displayQuestions, then raised there once for each parent and once for
     * each linked sub-question id; its value plus one is passed to getSubSurveyQuestion.
     */
    int questionsCount = 0;
}
