/*
 * Mutable holder for one question's answer. It keeps the question id, a required flag, and four
 * separate answer strings for text, radio, checkbox and picture answers, each read and written
 * through plain getters and setters. No setter checks or clears any other field, so a bean can
 * carry several answer kinds at once.
 */
package com.selvonex.matchmaking.surveyquestions;

public class AnswersMappingBean {

    boolean isRequired;
    String qid;
    /**
     * All four start null, and any answer kind that is never set stays null.
     */
    String textStr, radioStr, chkStr, picStr;

    public boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public String getRadioStr() {
        return radioStr;
    }

    public void setRadioStr(String radioStr) {
        this.radioStr = radioStr;
    }

    public String getChkStr() {
        return chkStr;
    }

    public void setChkStr(String chkStr) {
        this.chkStr = chkStr;
    }

    public String getPicStr() {
        return picStr;
    }

    public void setPicStr(String picStr) {
        this.picStr = picStr;
    }
}
