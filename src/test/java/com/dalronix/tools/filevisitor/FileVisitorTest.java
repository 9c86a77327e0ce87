/*
 * Tests wildcard file criteria, the FileWalker that applies them, and the criteria form that
 * builds them. walk runs a walker to completion with a visitor that reports files named bad... as
 * errors. Its listener records each event's file name or error message, or a marker when a
 * callback arrives off the event thread. String property changes from the walker, such as
 * FINISHED, go into the same list, so one list shows both what was visited and how the walk ended.
 */
package com.dalronix.tools.filevisitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalronix.Gui;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileVisitorTest {

	@TempDir File dir;

	@Test void wildcardPatternsMatchTheNameOnly() {
		// Patterns are split at commas and the spaces around them are ignored. The last argument
		// turns on case-insensitive matching, so A.TXT matches a?.txt even under a folder whose
		// name holds a dot.
		WildcardVisitCriteria c = new WildcardVisitCriteria(dir, false, "a?.txt, *.CSV", true);
		assertTrue(c.accept(new File("x.y/A.TXT")));
		assertTrue(c.accept(new File("ab.txt")));
		assertTrue(c.accept(new File("sheet.csv")));
		// ? stands for exactly one character and the whole name must match, so abc.txt and
		// a.txt.bak both fail.
		assertFalse(c.accept(new File("abc.txt")));
		assertFalse(c.accept(new File("a.txt.bak")));
		// With case-insensitive matching off, *.CSV rejects sheet.csv.
		assertFalse(new WildcardVisitCriteria(dir, false, "*.CSV", false).accept(new File("sheet.csv")));
		// Characters such as ( ) + [ ] $ in a pattern match themselves.
		WildcardVisitCriteria names = new WildcardVisitCriteria(dir, false, "report (1).txt, c++[2]$.*", false);
		assertTrue(names.accept(new File("report (1).txt")) && names.accept(new File("c++[2]$.txt")));
	}

	private static FileWalker walk(FileVisitCriteria criteria, List<Object> seen) throws Exception {
		FileWalker walker = new FileWalker(new FileVisitor() {
			public void visit(File file) {
				fireVisitEvent(file.getName().startsWith("bad") ? new FileVisitError(file, "bad") : new FileVisitEvent(file));
			}
		}, criteria, new FileVisitListener() {
			public void visitEventOccurred(FileVisitEvent event) {
				// Recording the marker string makes a callback delivered on a worker thread fail
				// the containsAll checks.
				seen.add(SwingUtilities.isEventDispatchThread() ? event.getFile().getName() : "off the event thread");
			}
			public void visitErrorOccurred(FileVisitError error) {
				seen.add(SwingUtilities.isEventDispatchThread() ? error.getMessage() : "off the event thread");
			}
		});
		walker.addPropertyChangeListener(e -> {
			if (e.getNewValue() instanceof String) seen.add(e.getNewValue());
		});
		walker.execute();
		// Blocks until the background walk ends; listener callbacks may still arrive afterwards,
		// hence the Gui.until polls in the tests.
		walker.get();
		return walker;
	}

	@Test void walkerCountsAndDeliversOnTheEventThread() throws Exception {
		new File(dir, "sub").mkdir();
		for (String name : new String[]{ "a.txt", "bad.txt", "b.log", "sub/c.txt" })
			new File(dir, name).createNewFile();
		List<Object> seen = new CopyOnWriteArrayList<>();
		FileWalker flat = walk(new WildcardVisitCriteria(dir, false, "*.txt", false), seen);
		// a.txt and bad.txt are the two matches; b.log is filtered out and sub/c.txt is not
		// reached without subdirectories.
		assertEquals(2, flat.getVisitedFileCount());
		assertEquals(2, flat.getVisitedDirCount());
		// Three entries: a.txt, the error message bad, and FINISHED.
		Gui.until(() -> seen.size() == 3);
		assertTrue(seen.containsAll(List.of("a.txt", "bad", "FINISHED")), seen.toString());

		seen.clear();
		FileWalker deep = walk(new WildcardVisitCriteria(dir, true, "*.txt", false), seen);
		// Descending into sub adds c.txt, making three files, while the directory count stays 2.
		assertEquals(3, deep.getVisitedFileCount());
		assertEquals(2, deep.getVisitedDirCount());
		Gui.until(() -> seen.size() == 4);
		assertTrue(seen.containsAll(List.of("a.txt", "bad", "c.txt", "FINISHED")), seen.toString());
	}

	@Test void criteriaPanelSaysWhatIsWrongAndGivesNull() throws Exception {
		FileCriteriaPanel panel = Gui.edt(FileCriteriaPanel::new);
		// Each case holds a start dir, a pattern and the expected start of the error text; a blank
		// pattern counts as no pattern.
		String[][] cases = { { "no/such/dir", "*", "Start dir must be a valid directory" },
			{ dir.getPath(), " ", "You must specify at least one file" } };
		for (String[] c : cases) {
			Object[] criteria = { "not set" };
			// getCriteria runs later on the event thread, leaving the test thread free to find and
			// answer the Input Error dialog.
			SwingUtilities.invokeLater(() -> {
				panel.setStartDir(c[0]);
				panel.setFilePattern(c[1]);
				criteria[0] = panel.getCriteria();
			});
			String msg = Gui.answer(Gui.dialog("Input Error"));
			assertTrue(msg.startsWith(c[2]), msg);
			// Once the dialog is answered, getCriteria gives null, replacing the not set marker.
			Gui.until(() -> criteria[0] == null);
		}
		// The last case left the temporary folder as start dir, so only the pattern and
		// subdirectories need setting.
		Gui.edt(() -> { panel.setFilePattern("*.txt"); panel.setIncludeSubdirs(true); return null; });
		FileVisitCriteria criteria = Gui.edt(panel::getCriteria);
		assertEquals(dir, criteria.getStartDir());
		assertTrue(criteria.includeSubdirs() && criteria.accept(new File("x.txt")));
	}
}
