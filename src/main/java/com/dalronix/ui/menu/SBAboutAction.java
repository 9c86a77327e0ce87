/*
 * The About menu action: a message box over the frame shows the name and version held in the
 * SBProperties it was given.
 */
package com.dalronix.ui.menu;

import com.dalronix.ui.LAF;
import com.dalronix.ui.SBAction;
import com.dalronix.util.SBProperties;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SBAboutAction extends SBAction {

	private final JFrame fFrame;
	private final SBProperties fProp;

	public SBAboutAction(JFrame frame, SBProperties prop) {
		super("About", KeyEvent.VK_A, "About this program", null);
		fFrame = frame;
		fProp = prop;
	}

	public void actionPerformed(ActionEvent e) {
		// A missing key prints as "null"; the title becomes, for example, "Browser - About" once
		// app.name is Browser.
		JOptionPane.showMessageDialog(fFrame, fProp.getProperty("app.name") + "\nVersion "
			+ fProp.getProperty("app.version"), LAF.getDialogTitle("About"), JOptionPane.INFORMATION_MESSAGE);
	}
}
