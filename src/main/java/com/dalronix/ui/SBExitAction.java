package com.dalronix.ui;

import com.dalronix.util.SBProperties;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Exits the program, from the menu or the frame's close box: cleanup first, then the frame's bounds
 * are kept as usr.app.bounds for the next start.
 */
public abstract class SBExitAction extends SBAction {

	private final JFrame fFrame;

	public SBExitAction(JFrame frame) {
		super("Exit", KeyEvent.VK_X, "Exit the application", null);
		fFrame = frame;
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override public void windowClosing(WindowEvent e) {
				actionPerformed(null);
			}
		});
	}

	public abstract void doApplicationCleanup();

	public void actionPerformed(ActionEvent e) {
		doApplicationCleanup();
		Rectangle r = fFrame.getBounds();
		SBProperties.set("usr.app.bounds", r.x + "," + r.y + "," + r.width + "," + r.height);
		System.exit(0);
	}
}
