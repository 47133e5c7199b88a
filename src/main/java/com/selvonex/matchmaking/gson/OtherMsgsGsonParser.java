/*
 * Gson maps keys case-sensitively, so message and Message are separate fields, beside errorCode.
 */
package com.selvonex.matchmaking.gson;

public class OtherMsgsGsonParser {
	public String message,errorCode,Message;
}
