/*
 * Tests that FileRendererPanel picks a renderer component from a file's extension, shows a JLabel
 * message when it cannot, and reuses renderers it has already built. Each test gets a fresh panel,
 * built on the event thread after user.home points at a temporary folder and properties are
 * loaded. The helpers write fixture files into that folder. They then render one file through the
 * panel on the event thread and return the panel's first child, which is either the renderer or a
 * message label.
 */
package com.dalronix.tools.filerenderers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalronix.Gui;
import com.dalronix.tools.example.FinderExample;
import com.dalronix.tools.filerenderers.csv.CsvFileRenderer;
import com.dalronix.tools.filerenderers.img.ImageFileRenderer;
import com.dalronix.tools.filerenderers.xml.XmlFileRenderer;
import com.dalronix.util.SBProperties;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileRendererPanelTest {

	@TempDir File dir;
	private FileRendererPanel fPanel;

	@BeforeEach void panel() throws Exception {
		// Set before SBProperties.load runs, so the load treats the temporary folder as the home
		// directory.
		System.setProperty("user.home", dir.getPath());
		SBProperties.load(FinderExample.class, new String[0]);
		fPanel = Gui.edt(FileRendererPanel::new);
	}

	private File file(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	/**
	 * Writes real PNG bytes, 7 by 5 pixels, whatever extension the name has, so the image checks
	 * can expect an icon width of 7.
	 */
	private File png(String name) throws Exception {
		File f = new File(dir, name);
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	/**
	 * The first child is whatever render put there, a renderer or a message label; both steps run
	 * on the event thread and the child is handed back.
	 */
	private Component show(File f) throws Exception {
		return Gui.edt(() -> { fPanel.render(f); return fPanel.getComponent(0); });
	}

	/**
	 * The cast makes the test fail with ClassCastException if a renderer is shown where a message
	 * was expected.
	 */
	private String message(File f) throws Exception {
		return ((JLabel) show(f)).getText();
	}

	@Test void picksTheRendererByExtensionOrSaysWhyNot() throws Exception {
		// A .war with one empty entry is enough to be opened as an archive.
		File war = new File(dir, "a.war");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(war))) {
			out.putNextEntry(new ZipEntry("index.html"));
		}
		// README has no extension yet routes to text, while .htm, .pom and .war route to the HTML,
		// XML and jar renderers.
		Map<File, Class<?>> routes = Map.of(file("a.txt", "x"), TextFileRenderer.class,
			file("README", "x"), TextFileRenderer.class, file("a.csv", "x"), CsvFileRenderer.class,
			file("a.htm", "<html></html>"), HtmlFileRenderer.class, png("a.png"), ImageFileRenderer.class,
			file("a.pom", "<a/>"), XmlFileRenderer.class, war, JarFileRenderer.class);
		// The file name is the assertion message, so a failure says which route went wrong.
		for (Map.Entry<File, Class<?>> route : routes.entrySet())
			assertEquals(route.getValue(), show(route.getKey()).getClass(), route.getKey().getName());

		assertTrue(message(file("a.doc", "x")).contains("Mr. Softy"));
		assertTrue(message(file("a.xyz", "x")).contains("No viewer is associated with this extension"));
		// A null file leaves an empty label instead of throwing.
		assertEquals("", message(null));
		// Text bytes under a .png name reach the image renderer, and its failure comes back as a
		// Cannot render ... because ... message naming the file.
		String bad = message(file("bad.png", "no image"));
		assertTrue(bad.contains("Cannot render") && bad.contains("because")
			&& bad.contains("bad.png is not a readable image"), bad);
	}

	@Test void showsCsvAsATableAnImageAndXmlAsAnElementTree() throws Exception {
		// The first CSV line becomes the column headers, which leaves two data rows.
		JTable table = Gui.find(show(file("a.csv", "name,size\nx,1\ny,2")), JTable.class);
		assertEquals("size", table.getColumnName(1));
		assertEquals(2, table.getRowCount());
		assertEquals(7, Gui.find(show(png("a.gif")), JLabel.class).getIcon().getIconWidth());
		// Root a has children b and c, with d under c, so the root's child count is 2.
		JTree tree = Gui.find(show(file("a.xml", "<a><b/><c><d/></c></a>")), JTree.class);
		assertEquals("a", tree.getModel().getRoot().toString());
		assertEquals(2, tree.getModel().getChildCount(tree.getModel().getRoot()));
	}

	@Test void renderersAreReusedAndFollowLookAndFeelSwitches() throws Exception {
		Component text = show(file("a.txt", "x"));
		// Showing a CSV swaps the text renderer out of the panel, so the look-and-feel switch
		// below reaches it while it is off screen.
		show(file("a.csv", "x"));
		try {
			// Its text area must still pick up the new look and feel, whose UI classes come from
			// the Synth package.
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
			assertTrue(Gui.find(text, JTextArea.class).getUI().getClass().getName().contains("Synth"));
		} finally {
			// Restores Metal so other tests do not run under Nimbus.
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		}
		// A .log file is shown by the very TextFileRenderer instance created first.
		assertSame(text, show(file("b.log", "y")));
	}

	@Test void showsAClassFileFromTheClassFolderThatIsNotOnTheClasspath() throws Exception {
		File src = file("DemoPanel.java",
			"package demo; public class DemoPanel extends javax.swing.JPanel {}");
		File notPanel = file("NotAPanel.java", "package demo; public class NotAPanel {}");
		// The classes go to a folder outside the test classpath, so the renderer has to load them
		// from the folder tree that matches their package.
		File classes = new File("C:/apps/src");
		try {
			// Exit status 0 means both sources compiled.
			assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-d", classes.getPath(), src.getPath(), notPanel.getPath()));
			ClassFileRenderer shown = (ClassFileRenderer) show(new File("C:/apps/src/demo/DemoPanel.class"));
			assertEquals("demo.DemoPanel", shown.getComponent(0).getClass().getName());
			String bad = message(new File("C:/apps/src/demo/NotAPanel.class"));
			// A class that is not a java.awt.Container gives a Cannot render message naming that
			// type.
			assertTrue(bad.contains("Cannot render") && bad.contains("java.awt.Container"), bad);
		} finally {
			// Reverse path order deletes children before their parents, since File.delete removes
			// only empty directories.
			Files.walk(new File("C:").toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile())
				.forEach(File::delete);
		}
	}
}
