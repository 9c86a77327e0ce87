package com.dalronix.ui.layout;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Rows of a label in the first column and components across the rest of the row.
 */
public class LabeledPairPanel extends JPanel {

	private int m_rows;

	public LabeledPairPanel() {
		super(new GridBagLayout());
	}

	public void addRow(String label, Component[] components) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = m_rows++;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 4, 2, 4);
		add(new JLabel(label), c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		for (Component comp : components)
			add(comp, c);
	}
}
