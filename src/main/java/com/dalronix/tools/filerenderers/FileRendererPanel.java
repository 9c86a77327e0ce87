/*
 * Chooses a viewer for a file by its extension and shows that viewer's component in the centre of
 * this panel. It falls back to a message label when no viewer applies or rendering fails. render
 * classifies the name, _render swaps components only when the viewer type changes, and getRenderer
 * keeps one cached instance per viewer class. theRenderer and rendererComponent track what is on
 * screen, and cannotRender resets them to the label.
 */
package com.dalronix.tools.filerenderers;

import com.dalronix.tools.filerenderers.csv.CsvFileRenderer;
import com.dalronix.tools.filerenderers.img.ImageFileRenderer;
import com.dalronix.tools.filerenderers.xml.XmlFileRenderer;
import com.dalronix.ui.themes.UISwitchListener;
import com.dalronix.util.SBMisc;
import com.dalronix.util.SBProperties;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class FileRendererPanel extends JPanel
{

	// There's no viewer for the given file extension
	private static final String NO_VIEWER = "No viewer is associated with this extension";
	private static final String MR_SOFTY = "Mr. Softy Sucks my big toe";

	// File extensions, grouped by the viewer that handles them
	private static final String[] CLASS_EXT   = { "class" };
	private static final String[] CSV_EXT     = { "csv"   };
	private static final String[] HTML_EXT	  = { "htm", "html", "jsp" };
	private static final String[] IMG_EXT     = { "gif", "jpg", "png", "jpeg" };
	private static final String[] MRSOFTY_EXT = { "doc", "xls", "docx", "xlsx", "dll", "mdb", "ppt", "bmp" };
	private static final String[] TEXT_EXT    = { "txt", "java", "log", "ini", "bat", "c", "cpp",
																					"js", "mft", "properties",
																					"css", "tag", "sql", "xsl", "jav" };
	private static final String[] XML_EXT     = { "xml", "jnlp", "pom", "jhm", "hs", "tld" };
	private static final String[] ZIP_EXT     = { "jar", "zip", "war" };

    public FileRendererPanel()
    {
		super(new BorderLayout());
		setPreferredSize(new Dimension(500, 375));
		ImageIcon icon = new ImageIcon(SBMisc.findResource(SBProperties.get("app.about.image.tall")));
		lblNoViewer.setIcon(icon);
		lblNoViewer.setHorizontalTextPosition(SwingConstants.LEFT);
		// share this panel's transfer handler with the placeholder label
		lblNoViewer.setTransferHandler(getTransferHandler());
		add(lblNoViewer, BorderLayout.CENTER);
    }

	/**
	 * The extension is everything after the last dot; with no dot, lastIndexOf gives -1, so the
	 * whole name is used, as with "makefile".
	 */
	private class ExtensionMatcher {
		String ext;

		ExtensionMatcher(String filename) {
			ext = filename.substring(1 + filename.lastIndexOf('.'));
		}

		boolean matches(String[] list) {
			for (String s : list) {
				if (ext.equalsIgnoreCase(s))
					return true;
			}
			return false;
		}
	}

	public void render(File file) {
		if (file == null) {
			cannotRender(null, "No selection");
			return;
		}
		String filename = file.getName().toLowerCase();
		ExtensionMatcher matcher = new ExtensionMatcher(filename);

	  try {
		// The first matching list wins. "Notes.TXT" is lowercased to "notes.txt" with extension
		// "txt", so the text viewer handles it. A file named "README" has extension "readme",
		// matches no list and reaches the endsWith check. Any exception from a viewer becomes the
		// label's reason.
		if (matcher.matches(TEXT_EXT)) _render(file, TextFileRenderer.class);
		else if (matcher.matches(CSV_EXT)) 		_render(file, CsvFileRenderer.class);
		else if (matcher.matches(HTML_EXT)) 	_render(file, HtmlFileRenderer.class);
		else if (matcher.matches(IMG_EXT)) 		_render(file, ImageFileRenderer.class);
		else if (matcher.matches(XML_EXT)) 		_render(file, XmlFileRenderer.class);
		else if (matcher.matches(ZIP_EXT)) 		_render(file, JarFileRenderer.class);
		else if (matcher.matches(CLASS_EXT)) 	_render(file, ClassFileRenderer.class);
		else if (filename.endsWith("readme")) 	_render(file, TextFileRenderer.class);
		else if (matcher.matches(MRSOFTY_EXT)) 	cannotRender(file, MR_SOFTY);
		else cannotRender(file, NO_VIEWER);
	  } catch(Exception ex) { cannotRender(file, ex.getMessage()); }
    }

    /**
     * Clearing theRenderer makes the next _render fetch from the cache and re-add that viewer's
     * component. A null file blanks the label instead of showing the red message.
     */
    private void cannotRender(File file, String es) {
		if (rendererComponent != lblNoViewer) {
			remove(rendererComponent);
			theRenderer = null;
			rendererComponent = lblNoViewer;
			add(rendererComponent, BorderLayout.CENTER);
		}
		if (file == null)
			lblNoViewer.setText("");
		else
        lblNoViewer.setText(
			"<HTML><FONT COLOR=RED><CENTER><H2>Cannot render</H2>"+
            "<FONT COLOR=BLUE>" + file + "</FONT><BR>because" +
			"<BR><H3>" + es + "</H3></FONT></CENTER></HTML>");
    }

	private FileRenderer theRenderer = null;

	private void _render(	File file, Class<? extends FileRenderer> rendererClass)
							throws Exception
	{
		// Reuse is decided by an instance check, so consecutive files of the same kind keep the
		// current component and only call render. Sharing the panel's transfer handler extends its
		// drag and drop to whichever viewer is shown.
		if (theRenderer == null || !rendererClass.isInstance(theRenderer)) {
			theRenderer = getRenderer(rendererClass);

			remove(rendererComponent);
			rendererComponent = theRenderer.getComponent();
			add(rendererComponent, BorderLayout.CENTER);
			rendererComponent.setTransferHandler(getTransferHandler());
			if (rendererComponent instanceof JTextComponent)
				((JTextComponent)rendererComponent).setDragEnabled(true);
			validate();
			repaint();
		}

		theRenderer.render(file);
	}

	private final Vector<FileRenderer> _renderers = new Vector<FileRenderer>();

	/**
	 * A viewer is created once through its public no-argument constructor and reused from the
	 * vector afterwards; creation errors propagate to render. Each new viewer's component gets a
	 * single UISwitchListener registered for UIManager property changes.
	 */
	private FileRenderer getRenderer(	final Class<? extends FileRenderer> rendererClass)
										throws Exception
	{
		FileRenderer renderer;
		for (Iterator<FileRenderer> i=_renderers.iterator(); i.hasNext(); ) {
			renderer = i.next();
			if (rendererClass.isInstance(renderer))
				return renderer;
		}
		renderer = rendererClass.newInstance();
		_renderers.add(renderer);
		UIManager.addPropertyChangeListener(new UISwitchListener(renderer.getComponent()));
		return renderer;
	}

	/**
	 * Field initialisers run before the constructor body, so the label and rendererComponent are
	 * ready when the constructor configures and adds them.
	 */
	private final JLabel lblNoViewer =
		new JLabel(NO_VIEWER, SwingConstants.CENTER);
	private JComponent rendererComponent = lblNoViewer;
}
