/*
 * Serializable holder of a day, a start time and an end time as strings, each empty by default.
 */
package com.daltaza.classes;

import java.io.Serializable;

public class EventDaysClass implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String eventday="",eventstarttime="",eventendtime="";

}
