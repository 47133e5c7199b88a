package com.daltaza.classes;

/**
 * Parse callback that gets only the raw response, with no request code.
 */
public interface JsonParseInf {
	/**
	 * Parses a json response.
	 */
	public void parseJsonResponse(String response);
}
