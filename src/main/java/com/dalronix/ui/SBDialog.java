/*
 * Static helpers for a modal error box with no parent window; inputError prefixes the program's
 * name to its title through LAF.getDialogTitle.
 */
package com.dalronix.ui;

import javax.swing.JOptionPane;

public final class SBDialog {

	private SBDialog() {}

	public static void error(String title, String msg) {
		JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
	}

	public static void inputError(String msg) {
		error(LAF.getDialogTitle("Input Error"), msg);
	}
}
