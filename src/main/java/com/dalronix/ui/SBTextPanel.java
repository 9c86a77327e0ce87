package com.dalronix.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A read-only text area in a scroll pane.
 */
public class SBTextPanel extends JPanel {

	protected final JTextArea m_textArea = new JTextArea();

	/**
	 * A null font or background keeps the default.
	 */
	public SBTextPanel(Font font, Color background) {
		super(new BorderLayout());
		m_textArea.setEditable(false);
		if (font != null) m_textArea.setFont(font);
		if (background != null) m_textArea.setBackground(background);
		add(new JScrollPane(m_textArea), BorderLayout.CENTER);
	}

	public void clearLog() {
		m_textArea.setText("");
	}

	public void appendLine(String line) {
		m_textArea.append(line + "\n");
	}

	public void toTop() {
		m_textArea.setCaretPosition(0);
	}
}
