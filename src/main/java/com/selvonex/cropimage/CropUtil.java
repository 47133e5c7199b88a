/*
 * Holds a chunked stream copy and a logging entry point that ignores every level, plus a public
 * mutable flag.
 */
package com.selvonex.cropimage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropUtil {

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Copies 1024 bytes at most per read, writing only the count each read returns. A short
		// last read therefore never writes stale bytes from an earlier pass. Neither stream is
		// flushed or closed here.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	public static boolean ENABLE_PATTERN = false;

	// Logging is disabled; every level is accepted and ignored.
	public static void logMsg(LogLevel logLevel, String tag, String msg) {
		// A null logLevel throws NullPointerException at toString.
		if (logLevel.toString().equals(LogLevel.DEBUG.toString())) {
		} else if (logLevel.toString().equals(LogLevel.INFO.toString())) {
		} else if (logLevel.toString().equals(LogLevel.WARNING.toString())) {
		} else if (logLevel.toString().equals(LogLevel.ERROR.toString())) {
		} else if (logLevel.toString().equals(LogLevel.VERBOSE.toString())) {
		}

	}

}
