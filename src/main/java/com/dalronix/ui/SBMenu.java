package com.dalronix.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public final class SBMenu {

	private SBMenu() {}

	/**
	 * One radio item per installed look-and-feel, the current one selected. Choosing one sets it and
	 * updates the window that holds the given component when the item is chosen.
	 */
	public static void addLAFRadioButtons(JMenu menu, final Component window) {
		ButtonGroup group = new ButtonGroup();
		String current = UIManager.getLookAndFeel().getClass().getName();
		for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			JRadioButtonMenuItem mi = new JRadioButtonMenuItem(info.getName(),
				info.getClassName().equals(current));
			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						UIManager.setLookAndFeel(info.getClassName());
						SwingUtilities.updateComponentTreeUI(SwingUtilities.getRoot(window));
					} catch (Exception ex) {
						SBDialog.error("Theme", ex.toString());
					}
				}
			});
			group.add(mi);
			menu.add(mi);
		}
	}
}
