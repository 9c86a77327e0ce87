package com.dalronix.ui.themes;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Registered with UIManager: a look-and-feel switch updates the component's tree, shown or not.
 */
public class UISwitchListener implements PropertyChangeListener {

	private final JComponent m_component;

	public UISwitchListener(JComponent component) {
		m_component = component;
	}

	public void propertyChange(PropertyChangeEvent e) {
		if ("lookAndFeel".equals(e.getPropertyName()))
			SwingUtilities.updateComponentTreeUI(m_component);
	}
}
