/*
 * Five severity levels that CropUtil.logMsg compares by name.
 */
package com.selvonex.cropimage;

public enum LogLevel {
		DEBUG, INFO, WARNING, ERROR, VERBOSE
	}
