package com.dalronix.ui.menu;

import com.dalronix.ui.SBMenu;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class SBMenuBar extends JMenuBar {

	/**
	 * An Action becomes an item, null a separator, a JMenu a submenu.
	 */
	public void addMenu(String title, Object[] items) {
		JMenu menu = new JMenu(title);
		for (Object item : items) {
			if (item == null)
				menu.addSeparator();
			else if (item instanceof Action)
				menu.add((Action) item);
			else
				menu.add((JMenuItem) item);
		}
		add(menu);
	}

	/**
	 * The look-and-feels; choosing one switches the window holding this menu bar.
	 */
	public JMenu getThemeMenu() {
		JMenu menu = new JMenu("Theme");
		SBMenu.addLAFRadioButtons(menu, this);
		return menu;
	}
}
