/*
 * Checks that JarFileRenderer lists a zip's entry names one per line, in archive order, and does
 * not keep the archive open after reading it.
 */
package com.dalronix.tools.filerenderers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.dalronix.Gui;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarFileRendererTest {

	@TempDir File dir;

	@Test void listsOneLinePerEntry() throws Exception {
		File zip = new File(dir, "a.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("a.txt"));
			out.putNextEntry(new ZipEntry("dir/b.txt"));
		}
		JarFileRenderer r = Gui.edt(() -> { JarFileRenderer j = new JarFileRenderer(); j.render(zip); return j; });
		// Each name is followed by a newline, the last one included.
		assertEquals("a.txt\ndir/b.txt\n", Gui.find(r, JTextArea.class).getText());
		// Each entry in /proc/self/fd links to a file this process holds open, so none may resolve
		// to the zip.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(zip.getCanonicalPath(), fd.getCanonicalPath(), "the jar is left open");
	}
}
