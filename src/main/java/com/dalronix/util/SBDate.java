package com.dalronix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Times in seconds since the epoch.
 */
public final class SBDate {

	private SBDate() {}

	/**
	 * Parses "yyyyMMdd  HH:mm" (two spaces) in local time.
	 */
	public static long toTime(String date) {
		try {
			return new SimpleDateFormat("yyyyMMdd  HH:mm").parse(date).getTime() / 1000;
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public static long timeNow() {
		return System.currentTimeMillis() / 1000;
	}
}
