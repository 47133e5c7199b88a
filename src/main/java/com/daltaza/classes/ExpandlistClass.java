/*
 * Holds one group of an expandable list: a parent label, a child count and two child lists, one of
 * AppointmentClass and one of EventDetails. Setters store the given list itself, not a copy.
 * childcount is set separately, so it need not match the size of either list.
 */
package com.daltaza.classes;

import java.util.ArrayList;

public class ExpandlistClass {
    private String parentString = "";
    private int childcount = 0;
    private ArrayList<AppointmentClass> childarray = new ArrayList<AppointmentClass>();
    private ArrayList<EventDetails> childeventsarray = new ArrayList<EventDetails>();

    public void setParentName(String parentname) {
        parentString = parentname;
    }

    public String getParentName() {
        return parentString;
    }

    public void setChildCount(int count) {
        this.childcount = count;

    }

    public int getChildCount() {
        return childcount;
    }

    public void setChildNames(ArrayList<AppointmentClass> childnames) {
        this.childarray = childnames;

    }

    public ArrayList<AppointmentClass> getChildName() {
        return childarray;
    }

    public void setChildNamesEvents(ArrayList<EventDetails> childnames) {
        this.childeventsarray = childnames;

    }

    public ArrayList<EventDetails> getChildNamesEvents() {

        return childeventsarray;
    }
}
