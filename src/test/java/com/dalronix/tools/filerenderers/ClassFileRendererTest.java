/*
 * Tests ClassFileRenderer's start-up. main is given a panel class name and optional width and
 * height. Bad arguments end the JVM with a status, and an unknown class shows the reason in a
 * label. The tests also check the Help, Options and File menus of the frame it opens. Runs that
 * exit go through Gui.java in a separate JVM.
 */
package com.dalronix.tools.filerenderers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalronix.Gui;
import com.dalronix.util.SBLog;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassFileRendererTest {

	@TempDir File home;

	@Test void startShowsThePanelAtTheGivenSize() throws Exception {
		// Arguments are a class name, a width and a height; the frame's title is the class's
		// simple name.
		ClassFileRenderer.main(new String[]{ TextFileRenderer.class.getName(), "600", "400" });
		JFrame f = (JFrame) Gui.frame("TextFileRenderer");
		assertTrue(f.getContentPane() instanceof TextFileRenderer);
		assertEquals(new Dimension(600, 400), f.getContentPane().getSize());
		f.dispose();
	}

	/**
	 * With no arguments the JVM exits with status 1 and prints a usage text. A non-numeric width
	 * such as "wide" gives status 2. loadPanel returns a JLabel rather than throwing for an
	 * unknown class.
	 */
	@Test void noArgumentOrABadSizeExitsAndAnUnknownClassShowsTheReason() throws Exception {
		String[] run = Gui.java(home, ClassFileRenderer.class.getName());
		assertEquals("1", run[0]);
		assertTrue(run[1].contains("usage"), run[1]);
		assertEquals("2", Gui.java(home, ClassFileRenderer.class.getName(), "a.B", "wide", "400")[0]);
		assertEquals("no.such.Panel: Class not found",
			((JLabel) ClassFileRenderer.loadPanel("no.such.Panel")).getText());
	}

	/**
	 * Help > Log must route SBLog into the log dialog. Options must hold one radio item per
	 * installed look-and-feel, with the current one selected. File > Open must print the chosen
	 * file's path.
	 */
	@Test void menusOpenLogAndLookAndFeels() throws Exception {
		ClassFileRenderer.main(new String[]{ JPanel.class.getName() });
		JFrame f = (JFrame) Gui.frame("JPanel");
		Gui.edt(() -> { Gui.item(f.getJMenuBar(), "Help", "Log").doClick(); return null; });
		SBLog.write("TEST", "logged");
		JTextArea log = Gui.find(Gui.dialog("Log"), JTextArea.class);
		Gui.until(() -> log.getText().contains("logged"));

		String laf = UIManager.getLookAndFeel().getName();
		JMenuItem current = Gui.item(f.getJMenuBar(), "Options", laf);
		assertTrue(current.isSelected());
		// getMenu(1) is the Options menu.
		assertEquals(UIManager.getInstalledLookAndFeels().length, f.getJMenuBar().getMenu(1).getItemCount());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured, because the opened file's path is printed there.
		System.setOut(new PrintStream(printed, true));
		try {
			SwingUtilities.invokeLater(Gui.item(f.getJMenuBar(), "File", "Open")::doClick);
			JFileChooser fc = Gui.find(Gui.dialog("Open"), JFileChooser.class);
			File pom = new File("pom.xml").getAbsoluteFile();
			Gui.edt(() -> { fc.setSelectedFile(pom); fc.approveSelection(); return null; });
			Gui.until(() -> printed.toString().contains(pom.getPath()));
		} finally {
			System.setOut(out);
			// SBLog keeps its panel in a static field, so it is reset here; otherwise later log
			// lines would go to this disposed frame's panel.
			SBLog.setLog(null);
			f.dispose();
		}
	}
}
