/*
 * JUnit tests of the _Browser frame. Each test writes a user settings file into a temporary home,
 * loads SBProperties, builds the frame on the event thread, and then checks the title and bounds,
 * file opening, the About box and theme switching. Tests that need the program to exit run this
 * class's main in a separate JVM through Gui.java, with the same home as user.home. They then
 * check the exit status and the printed output. The home directory is static, so all tests and
 * child JVMs share it.
 */
package com.dalronix.tools.Browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalronix.Gui;
import com.dalronix.util.SBProperties;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The frame is built after SBProperties.load, as main does after its expiry check.
 */
class BrowserTest {

	/**
	 * Static, so one directory serves the whole class and every child JVM.
	 */
	@TempDir static File home;
	private _Browser fBrowser;

	/**
	 * user.home is set before load, because load builds the user file's path from it. Files.write
	 * truncates the file, so start() with no settings leaves it empty and no earlier test's
	 * settings carry over.
	 */
	private _Browser start(String... userSettings) throws Exception {
		System.setProperty("user.home", home.getPath());
		Files.write(new File(home, "._Browser.properties").toPath(), List.of(userSettings));
		SBProperties.load(_Browser.class, new String[0]);
		// Kept in fBrowser so the frame can be disposed after each test.
		return fBrowser = Gui.edt(_Browser::new);
	}

	@AfterEach void dispose() throws Exception {
		if (fBrowser != null) Gui.edt(() -> { fBrowser.dispose(); return null; });
	}

	/**
	 * Both the first JEditorPane and the first JTextArea found depth-first must contain the text,
	 * one for each half.
	 */
	private static boolean shows(_Browser b, String text) {
		return Gui.find(b, JEditorPane.class).getText().contains(text)
			&& Gui.find(b, JTextArea.class).getText().contains(text);
	}

	/** Run in a JVM of its own: "expired" starts the program, "close" clicks the frame's close box. */
	public static void main(String[] args) throws Exception {
		// A second thread waits for the expiry dialog, prints its message to standard output for
		// the parent test, and closes it, so the modal box no longer blocks the exit that follows.
		if (args[0].equals("expired")) {
			new Thread(() -> {
				try {
					System.out.println(Gui.answer(Gui.dialog("Browser - Expired")));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			_Browser.main(new String[0]);
		} else {
			// closeBoxKeepsTheBoundsAndExits expects that closing with these bounds saves
			// "30,40,600,400" as usr.app.bounds and ends the JVM with status 0.
			SBProperties.load(_Browser.class, new String[0]);
			_Browser b = Gui.edt(_Browser::new);
			Gui.edt(() -> {
				b.setBounds(30, 40, 600, 400);
				b.dispatchEvent(new WindowEvent(b, WindowEvent.WINDOW_CLOSING));
				return null;
			});
		}
	}

	/**
	 * The saved bounds 20,30,700,500 must become the frame's bounds. Once both halves show the
	 * page, the text area must hold tao.html exactly, read relative to the working directory.
	 */
	@Test void startShowsTaoInBothHalves() throws Exception {
		_Browser b = start("usr.app.bounds=20,30,700,500");
		assertEquals("Browser 1.0", b.getTitle());
		assertEquals(new Rectangle(20, 30, 700, 500), b.getBounds());
		Gui.until(() -> shows(b, "eternal way"));
		assertEquals(Files.readString(Path.of("tao.html")), Gui.find(b, JTextArea.class).getText());
	}

	/**
	 * Runs in its own JVM because the program calls System.exit; run[1], the output, is the
	 * failure message.
	 */
	@Test void expiredCopySaysSoAndExits() throws Exception {
		String[] run = Gui.java(home, BrowserTest.class.getName(), "expired");
		assertEquals("1", run[0], run[1]);
		assertTrue(run[1].contains("This copy expired on"), run[1]);
	}

	/**
	 * The chooser must open in usr.cwd. After a successful open, the directory must be saved as
	 * usr.dir.saveto. A missing file must bring up "File Open Error" naming its path.
	 */
	@Test void openFillsBothHalvesRemembersTheDirectoryAndReportsAnUnreadableFile() throws Exception {
		File dir = new File(home, "pages");
		dir.mkdir();
		File page = new File(dir, "page.html");
		Files.writeString(page.toPath(), "<html><body>Second page</body></html>");
		_Browser b = start("usr.cwd=" + dir);
		// invokeLater because open blocks on the modal chooser while this thread goes on to find
		// it.
		SwingUtilities.invokeLater(b::open);
		JFileChooser fc = Gui.find(Gui.dialog("Browser - Open File"), JFileChooser.class);
		assertEquals(dir, fc.getCurrentDirectory());
		Gui.edt(() -> { fc.setSelectedFile(page); fc.approveSelection(); return null; });
		Gui.until(() -> shows(b, "Second page"));
		// load re-reads the user file from disk, so this proves the setting was written out and
		// not only held in memory.
		assertEquals(dir, SBProperties.load(_Browser.class, new String[0]).getFile("usr.dir.saveto"));

		SwingUtilities.invokeLater(b::open);
		JFileChooser fc2 = Gui.find(Gui.dialog("Browser - Open File"), JFileChooser.class);
		File missing = new File(dir, "missing.html");
		Gui.edt(() -> { fc2.setSelectedFile(missing); fc2.approveSelection(); return null; });
		assertTrue(Gui.answer(Gui.dialog("File Open Error")).contains(missing.getPath()));
	}

	/**
	 * The click goes through invokeLater, because the message box is modal and would block the
	 * event thread.
	 */
	@Test void aboutShowsNameAndVersion() throws Exception {
		_Browser b = start();
		SwingUtilities.invokeLater(Gui.item(b.getJMenuBar(), "File", "About")::doClick);
		String about = Gui.answer(Gui.dialog("Browser - About"));
		assertTrue(about.contains("Browser") && about.contains("1.0"), about);
	}

	/**
	 * The bounds are read back from the user file that the child JVM wrote in the shared home.
	 */
	@Test void closeBoxKeepsTheBoundsAndExits() throws Exception {
		String[] run = Gui.java(home, BrowserTest.class.getName(), "close");
		assertEquals("0", run[0], run[1]);
		assertEquals("30,40,600,400",
			SBProperties.load(_Browser.class, new String[0]).getProperty("usr.app.bounds"));
	}

	/**
	 * Nimbus delegates are Synth-based, so a Synth UI on the text area shows that the open
	 * window's tree was updated.
	 */
	@Test void themeSwitchesTheOpenWindow() throws Exception {
		_Browser b = start();
		try {
			Gui.edt(() -> { Gui.item(b.getJMenuBar(), "Configure", "Theme", "Nimbus").doClick(); return null; });
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			assertTrue(Gui.find(b, JTextArea.class).getUI().getClass().getName().contains("Synth"));
		} finally {
			// UIManager's look-and-feel is global to the JVM, so Metal is restored for later
			// tests.
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		}
	}
}
