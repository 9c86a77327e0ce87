/*
 * A non-modal dialog titled Log that holds the given text panel, sized 500 by 300 and centred on
 * its owner.
 */
package com.dalronix.ui;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class DlgViewLog extends JDialog {

	public DlgViewLog(JFrame owner, SBTextPanel log) {
		super(owner, "Log", false);
		add(log);
		setSize(500, 300);
		setLocationRelativeTo(owner);
	}
}
