/*
 * Gson target for the token response; AuthPost reads only access_token.
 */
package com.selvonex.matchmaking.gson;

public class AuthenticationGsonParser {

	public String access_token;
	public String signature;
	public String id;
	public String instance_url;
	public String issued_at;
}
