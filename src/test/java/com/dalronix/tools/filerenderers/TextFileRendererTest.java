/*
 * Checks that TextFileRenderer shows a file's text and that its find field highlights each match.
 * It also checks that font size and line wrap chosen in one renderer carry over to a new one
 * through SBProperties kept under a temporary home folder.
 */
package com.dalronix.tools.filerenderers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalronix.Gui;
import com.dalronix.tools.filerenderers.tafind.TAFindField;
import com.dalronix.util.SBProperties;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JSlider;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextFileRendererTest {

	@TempDir File home;

	@Test void showsTextKeepsFontSizeAndWrapAndFindsEveryMatch() throws Exception {
		System.setProperty("user.home", home.getPath());
		SBProperties.load(TextFileRenderer.class, new String[0]);
		File file = new File(home, "a.txt");
		Files.writeString(file.toPath(), "one two\none three\n");
		TextFileRenderer r = Gui.edt(() -> { TextFileRenderer t = new TextFileRenderer(); t.render(file); return t; });
		JTextArea text = Gui.find(r, JTextArea.class);
		assertEquals("one two\none three\n", text.getText());
		Gui.edt(() -> {
			// Sets the font size to 18 and clicks the check box once to turn line wrap on.
			Gui.find(r, JSlider.class).setValue(18);
			Gui.find(r, JCheckBox.class).doClick();
			TAFindField find = Gui.find(r, TAFindField.class);
			find.setText("one");
			// Runs the search as pressing Enter would; "one" occurs twice in the text, giving two
			// highlights.
			find.postActionEvent();
			return null;
		});
		assertEquals(2, text.getHighlighter().getHighlights().length);
		// Waits for every thread whose name starts with pool- to end before the font and the
		// stored properties are checked.
		Gui.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-")));
		assertEquals(18, text.getFont().getSize());

		// Reloading reads back what the first renderer stored, so a new renderer starts at size 18
		// with wrap on.
		SBProperties.load(TextFileRenderer.class, new String[0]);
		JTextArea next = Gui.find(Gui.edt(TextFileRenderer::new), JTextArea.class);
		assertEquals(18, next.getFont().getSize());
		assertTrue(next.getLineWrap());
	}
}
