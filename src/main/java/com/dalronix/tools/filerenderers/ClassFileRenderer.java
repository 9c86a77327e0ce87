/*
 * Shows the panel defined by a compiled class. render turns a .class path under C:/apps/src into a
 * class name, points the thread's context loader at a fresh URLClassLoader on that folder, and
 * adds the instance that loadPanel creates through that loader. The original loader is restored
 * afterwards. main uses loadPanel standalone, building a frame on the event thread with the named
 * panel as content, a log dialog, and File, Options and Help menus.
 */
package com.dalronix.tools.filerenderers;

import com.dalronix.ui.DlgViewLog;
import com.dalronix.ui.SBMenu;
import com.dalronix.ui.SBTextPanel;
import com.dalronix.util.SBLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class ClassFileRenderer extends JPanel implements FileRenderer {

	@Override public JComponent getComponent() {  return this; }

	@Override public void render(File file) throws Exception {

		// The first twelve characters, the length of "C:/apps/src/", are cut without checking, so
		// the file must lie under that folder. With backslash separators,
		// C:\apps\src\com\x\Panel.class gives com\x\Panel between index 12 and the last dot, and
		// that becomes com.x.Panel.
		String fullPathWithClassName = file.toString();
		int dotIndex = fullPathWithClassName.lastIndexOf('.');
		int rootLength = "C:/apps/src/".length();
		String className = fullPathWithClassName.substring(rootLength,dotIndex).replace(File.separatorChar,'.');

		this.removeAll();
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		URL url = new File("C:/apps/src").toURI().toURL();
		URL[] urls = new URL[]{url};
		ClassLoader cl = URLClassLoader.newInstance(urls, parent);

		try {
		   // loadPanel looks classes up through the context loader, so this switch is what makes
		   // it search C:/apps/src. The finally block puts the parent loader back even when
		   // loading throws.
		   Thread.currentThread().setContextClassLoader(cl);
		   this.add(loadPanel(className));
		   this.revalidate();
		   this.repaint();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	 finally{
			Thread.currentThread().setContextClassLoader(parent);
		}
	}

//----------------------------------------------------------------------
//--------------------------------------------------------------< main >--
//----------------------------------------------------------------------

	private static int ptCount = 0;
	private static boolean USE_SYSTEM_LAF = true;
	private static DlgViewLog dlgViewLog;

	/**
	 * Set only when exactly three arguments are given, so with two the width is ignored. A
	 * non-numeric size throws NumberFormatException, which is caught below and exits with code 2.
	 */
	private static Dimension _size = null;
	public static void main(String[] args) {
		if (args.length < 1) {
			System.out.println("usage: ClassFileRenderer panelClassName [width height]");
			System.exit(1);
		}

      final String className = args[0];

		try {
			if (args.length == 3) {

				int w = Integer.parseInt(args[1]);
				int h = Integer.parseInt(args[2]);
				_size = new Dimension(w,h);
				System.out.format("%d x %d\n", w, h);
			}

			SwingUtilities.invokeLater(new Runnable() {
				@Override public void run() { createAndShowGUI(className); }
			});
		} catch (Exception e) {
			System.err.println("Exception: " + e);
			e.printStackTrace();
			System.exit(2);
		}
	}

	private static void createAndShowGUI(String className) {

		if (USE_SYSTEM_LAF) {
			try {
				UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e) {
				System.err.println("Couldn't use system look and feel.");
			}
		}

		String frameTitle;

		int i = className.lastIndexOf('.');
		if (i < 0)
			frameTitle = className;
		else
			frameTitle = className.substring(i + 1);

		JFrame frame = new JFrame(frameTitle);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Standalone, the context loader is the default one, so the class must be on the
		// classpath. The log dialog is created before the menu bar, so Help > Log finds it set.
		Container contentPane = loadPanel(className);
		frame.setContentPane(contentPane);
		if (_size != null) contentPane.setPreferredSize(_size);
   	SBTextPanel tp = new SBTextPanel(null, Color.CYAN);
   	SBLog.setLog(tp);
   	dlgViewLog = new DlgViewLog(frame, tp);

		frame.setJMenuBar(createMenuBar(frame));
		frame.pack();

		frame.setVisible(true);
	}

	/**
	 * Needs a Container class with a public no-argument constructor. Not-found, instantiation and
	 * access failures become a 500x60 label such as "com.x.Panel: Class not found", and a null or
	 * empty name gives a label with just the name and colon. Other exceptions, such as a
	 * ClassCastException from a non-Container class, propagate.
	 */
	public static final Container loadPanel(String className) {

      Container c = null;
      String error = className + ": ";

		try {
         if (className != null && !className.isEmpty()) {
			   // Through the context loader, which render points at the class folder.
			   Class cl = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
   			c = (Container)cl.newInstance();
         }
		} catch (ClassNotFoundException e) {
			error += "Class not found";
		} catch (InstantiationException e) {
			error += "Instantiation error";
		} catch (IllegalAccessException e) {
			error += "Illegal Access";
		}

		if (c == null) {
			c = new JLabel(error);
      	c.setPreferredSize(new Dimension(500,60));
		}
		return c;
	}

	static String path=".";
	static JMenuBar createMenuBar(final JFrame frame) {

		JMenu menu = new JMenu("File");

		JMenuItem mi = new JMenuItem("Open");
      mi.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {

			JFileChooser fc = new JFileChooser( path );
 			// Open only prints the chosen path; it loads nothing.
 			if( fc.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION ) {
				System.out.println( fc.getSelectedFile().getPath() );
         }
          }
      });
		menu.add(mi);
		menu.addSeparator();

		mi = new JMenuItem("Exit");
      mi.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
				System.exit(0);
          }
      });
		menu.add(mi);

		JMenu optionsMenu = new JMenu("Options");
		SBMenu.addLAFRadioButtons(optionsMenu, frame);

		JMenu helpMenu = new JMenu("Help");
		mi = new JMenuItem("Log");
      mi.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
				dlgViewLog.setVisible(true);
          }
      });
		helpMenu.add(mi);

		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menu);
		menuBar.add(optionsMenu);
		menuBar.add(helpMenu);
		return menuBar;
	}
}
