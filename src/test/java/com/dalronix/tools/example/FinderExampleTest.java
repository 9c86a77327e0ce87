/*
 * Runs FinderExample on a small temporary tree and checks that a case-insensitive, recursive
 * "*.txt" search finds exactly two files with the right counts, and that choosing one shows its
 * text.
 */
package com.dalronix.tools.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalronix.Gui;
import com.dalronix.tools.filerenderers.TextFileRenderer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FinderExampleTest {

	@TempDir File dir;

	@Test void findListsTheMatchingFilesAndShowsTheChosenOne() throws Exception {
		// Points user.home at the temporary directory before main loads settings.
		System.setProperty("user.home", dir.getPath());
		File sub = new File(dir, "sub");
		sub.mkdir();
		Files.writeString(new File(dir, "a.txt").toPath(), "alpha");
		Files.writeString(new File(dir, "b.csv").toPath(), "x,y");
		// C.TXT matches only through setFileIgnoreCase and setIncludeSubdirs; b.csv must not
		// match.
		Files.writeString(new File(sub, "C.TXT").toPath(), "gamma");
		FinderExample.main(new String[0]);
		FinderExample f = (FinderExample) Gui.frame("Finder Example 1.0");
		Gui.edt(() -> {
			f.fCriteria.setStartDir(dir.getPath());
			f.fCriteria.setIncludeSubdirs(true);
			f.fCriteria.setFilePattern("*.txt");
			f.fCriteria.setFileIgnoreCase(true);
			Gui.find(f, JButton.class).doClick();
			return null;
		});
		// The two directories counted are dir and sub.
		Gui.until(() -> f.fFound.size() == 2 && f.fStatus.getText().startsWith("FINISHED"));
		assertEquals("FINISHED: 2 files, 2 directories", f.fStatus.getText());
		Set<File> files = new HashSet<>();
		for (int i = 0; i < 2; i++)
			files.add(f.fFound.get(i).getFile());
		assertEquals(Set.of(new File(dir, "a.txt"), new File(sub, "C.TXT")), files);

		// The walk order is not fixed, so the last entry may be either file, and the text is
		// checked against both contents.
		Gui.edt(() -> { f.fList.setSelectedValue(f.fFound.get(files.size() - 1), false); return null; });
		// Expects the renderer panel's first child to be a TextFileRenderer for a .txt file.
		TextFileRenderer shown = (TextFileRenderer) f.fRenderer.getComponent(0);
		assertTrue(Gui.find(shown, JTextArea.class).getText().matches("alpha|gamma"));
		f.dispose();
	}
}
