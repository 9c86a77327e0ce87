/*
 * Shows one file two ways at once, an HTML pane above a text pane in a vertical split, with both
 * panes fed the same file. main loads the properties and sets up the look and feel before the
 * frame is built, because the constructor reads properties for the title and bounds. The
 * constructor makes the window visible and then renders tao.html from the working directory. File
 * > Open picks an HTML file, remembers its folder and sends it through the same render path.
 */
package com.dalronix.tools.Browser;

import com.dalronix.tools.filerenderers.HtmlFileRenderer;
import com.dalronix.tools.filerenderers.TextFileRenderer;
import com.dalronix.ui.LAF;
import com.dalronix.ui.SBAction;
import com.dalronix.ui.SBDialog;
import com.dalronix.ui.SBExitAction;
import com.dalronix.ui.SplitPane;
import com.dalronix.ui.menu.SBAboutAction;
import com.dalronix.ui.menu.SBMenuBar;
import com.dalronix.util.SBDate;
import com.dalronix.util.SBProperties;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.filechooser.FileNameExtensionFilter;

public class _Browser extends JFrame {

  private static long blowUp  = SBDate.toTime("20111231  23:59");
  private static final String SPLASH_IMAGE = "resources/expose.gif";

  private final HtmlFileRenderer fHTML = new HtmlFileRenderer();
  private final TextFileRenderer fText = new TextFileRenderer();

  _Browser() {
		SBProperties prop = SBProperties.getInstance();
		setTitle(prop.getProperty("app.name") + " " + prop.getProperty("app.version"));
		setBounds(prop.getRectangle("usr.app.bounds", 25, 25, 820, 640));

	  buildContent(getContentPane());
		setJMenuBar(buildMenus(this));
		setVisible(true);
		File f = new File("tao.html");
		// Rendering runs after the frame is visible, and failures become an error dialog rather
		// than an exception, so a missing tao.html still leaves the window open.
		render(f);
  }

	protected void buildContent(Container pane) {
		pane.setLayout(new BorderLayout());
		SplitPane sp = new SplitPane(SplitPane.VSPLIT, fHTML, fText);
		sp.setBorder(LAF.getStandardBorder());
		pane.add(sp, BorderLayout.CENTER);
	}

  /**
   * Both renderers share one try block, so if the HTML renderer throws, the text renderer keeps
   * its previous content; the failure only shows in a dialog and never propagates.
   */
  private void render(File f) {
		try {
			fHTML.render(f);
			fText.render(f);
		} catch (Exception ex) {
			SBDialog.error("File Open Error", "Error opening\n'" + f + "'\n"
				+ ex.getMessage());
		}
  }

	private JMenuBar buildMenus(JFrame frame) {
		final SBMenuBar mb = new SBMenuBar();

		mb.addMenu("File", new Object[]{
		  new SBAction("Open", KeyEvent.VK_O,"Open an HTML file",null)
		  {
			public void actionPerformed(ActionEvent e) {
			  _Browser.this.open();
			}
		  }
		  , null,  new SBAboutAction(frame, SBProperties.getInstance())
		  , null,  new SBExitAction(frame) {
		  	public void doApplicationCleanup() {
		  	}
		  }
		});
		mb.addMenu("Configure", new Object[]{
			mb.getThemeMenu()
		});
		return mb;
	}

	/**
	 * The start folder is usr.dir.saveto, else usr.cwd, else the chooser's default. Cancelling
	 * returns before the property is touched; on approval the folder last browsed is saved back to
	 * usr.dir.saveto before rendering.
	 */
	public void open() {
		JFileChooser fc = new JFileChooser();
		SBProperties prop = SBProperties.getInstance();
		if (prop != null) {
			File dir = prop.getFile("usr.dir.saveto");
			if (dir == null)
				dir = prop.getFile("usr.cwd");
			if(dir != null) fc.setCurrentDirectory(dir);
		}
		fc.setFileFilter(new FileNameExtensionFilter("HTML files", "html", "htm"));
		fc.setDialogTitle(LAF.getDialogTitle("Open File"));
		if(fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
    	}
		if(prop != null) prop.setFile("usr.dir.saveto", fc.getCurrentDirectory());
		render(fc.getSelectedFile());
  	}

	public static void main(String args[]) {
		SBProperties.load(_Browser.class, new String[0]);
		LAF.initLAF(blowUp, true);
		new _Browser();
	}

}
