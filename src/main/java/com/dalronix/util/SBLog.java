package com.dalronix.util;

import com.dalronix.ui.SBTextPanel;

/**
 * Writes one line per message to the panel set by setLog, or to standard error when none is set.
 */
public final class SBLog {

	private static SBTextPanel s_log;

	private SBLog() {}

	public static void setLog(SBTextPanel log) {
		s_log = log;
	}

	public static void write(String module, String msg) {
		String line = "[" + module + "] " + msg;
		if (s_log == null)
			System.err.println(line);
		else
			s_log.appendLine(line);
	}
}
