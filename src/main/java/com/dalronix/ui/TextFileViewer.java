/*
 * A read-only text panel that can append a whole file's contents and change its font size and line
 * wrapping.
 */
package com.dalronix.ui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TextFileViewer extends SBTextPanel {

	public TextFileViewer() {
		super(null, null);
	}

	/**
	 * Throws UncheckedIOException naming the file when it cannot be read.
	 */
	public void appendFile(String path) {
		try {
			// Decodes with the platform's default charset and appends to the existing text rather
			// than replacing it.
			m_textArea.append(new String(Files.readAllBytes(Paths.get(path))));
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read " + path, e);
		}
	}

	public void setFontSize(int points) {
		// deriveFont(float) keeps the current family and style and changes only the size.
		m_textArea.setFont(m_textArea.getFont().deriveFont((float) points));
	}

	public void setLineWrap(boolean wrap) {
		m_textArea.setLineWrap(wrap);
		// Word boundaries are always chosen, but this has an effect only while wrapping is on.
		m_textArea.setWrapStyleWord(true);
	}
}
