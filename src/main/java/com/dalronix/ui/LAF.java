package com.dalronix.ui;

import com.dalronix.util.SBDate;
import com.dalronix.util.SBLog;
import com.dalronix.util.SBProperties;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

public final class LAF {

	private LAF() {}

	/**
	 * The program's expiry check: past expires (seconds since the epoch) it says so and exits with
	 * status 1. Otherwise, with systemLAF, the system look-and-feel is set.
	 */
	public static void initLAF(long expires, boolean systemLAF) {
		if (SBDate.timeNow() > expires) {
			SBDialog.error(getDialogTitle("Expired"), "This copy expired on "
				+ DateFormat.getDateTimeInstance().format(new Date(expires * 1000)));
			System.exit(1);
		}
		if (systemLAF) {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e) {
				SBLog.write("LAF", "Couldn't use system look and feel: " + e);
			}
		}
	}

	public static Border getStandardBorder() {
		return BorderFactory.createEmptyBorder(4, 4, 4, 4);
	}

	public static String getDialogTitle(String title) {
		String app = SBProperties.get("app.name");
		return app == null ? title : app + " - " + title;
	}
}
