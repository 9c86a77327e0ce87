/*
 * A Swing frame that searches the file system with criteria from a FileCriteriaPanel and lists the
 * matches. Each click on Find builds a new FileWalker. Its visitor wraps each file it is given in
 * a FileVisitEvent, and its listener appends events and errors to the shared list model. Choosing
 * a list entry hands that entry's file to the renderer panel. The walker's final state, with its
 * file and directory counts, goes to the status label. main must load SBProperties before the
 * frame is built, because the title reads app.name and app.version; without the load both read as
 * null.
 */
package com.dalronix.tools.example;

import com.dalronix.tools.filerenderers.FileRendererPanel;
import com.dalronix.tools.filevisitor.FileCriteriaPanel;
import com.dalronix.tools.filevisitor.FileVisitCriteria;
import com.dalronix.tools.filevisitor.FileVisitError;
import com.dalronix.tools.filevisitor.FileVisitEvent;
import com.dalronix.tools.filevisitor.FileVisitListener;
import com.dalronix.tools.filevisitor.FileVisitor;
import com.dalronix.tools.filevisitor.FileWalker;
import com.dalronix.util.SBProperties;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The library's one short example: criteria and a Find button, the files found, and the chosen
 * one shown by a FileRendererPanel.
 */
public class FinderExample extends JFrame {

	/**
	 * These fields are package-private, and FinderExampleTest reads and drives them directly.
	 */
	final FileCriteriaPanel fCriteria = new FileCriteriaPanel();
	/**
	 * Holds both found files and errors; addElement(error) compiles only because FileVisitError is
	 * a FileVisitEvent.
	 */
	final DefaultListModel<FileVisitEvent> fFound = new DefaultListModel<FileVisitEvent>();
	final JList<FileVisitEvent> fList = new JList<FileVisitEvent>(fFound);
	final FileRendererPanel fRenderer = new FileRendererPanel();
	final JLabel fStatus = new JLabel(" ");

	FinderExample() {
		super(SBProperties.get("app.name") + " " + SBProperties.get("app.version"));
		JButton btnFind = new JButton("Find");
		btnFind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				find();
			}
		});
		fList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				FileVisitEvent chosen = fList.getSelectedValue();
				// When nothing is selected, for example after fFound.clear() empties the list,
				// null is passed on rather than a file.
				fRenderer.render(chosen == null ? null : chosen.getFile());
			}
		});
		JPanel north = new JPanel(new BorderLayout());
		north.add(fCriteria, BorderLayout.CENTER);
		north.add(btnFind, BorderLayout.EAST);
		add(north, BorderLayout.NORTH);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(fList), fRenderer),
			BorderLayout.CENTER);
		add(fStatus, BorderLayout.SOUTH);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		pack();
	}

	/**
	 * Null criteria do nothing: the panel has already said why.
	 */
	private void find() {
		FileVisitCriteria criteria = fCriteria.getCriteria();
		if (criteria == null) return;
		// Results of the previous search are dropped before the new walk starts appending.
		fFound.clear();
		// Each file the walker hands to the visitor is wrapped and fired as an event, and the
		// listener below appends it to fFound.
		final FileWalker walker = new FileWalker(new FileVisitor() {
			public void visit(File file) {
				fireVisitEvent(new FileVisitEvent(file));
			}
		}, criteria, new FileVisitListener() {
			public void visitEventOccurred(FileVisitEvent event) {
				fFound.addElement(event);
			}
			public void visitErrorOccurred(FileVisitError error) {
				fFound.addElement(error);
			}
		});
		walker.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// SwingWorker's own "state" values are not Strings; the walker's final state is.
				if ("state".equals(e.getPropertyName()) && e.getNewValue() instanceof String)
					fStatus.setText(e.getNewValue() + ": " + walker.getVisitedFileCount() + " files, "
						+ walker.getVisitedDirCount() + " directories");
			}
		});
		// The listener is registered before execute, so the final state change cannot be missed;
		// find returns at once while the walk runs in the background.
		walker.execute();
	}

	public static void main(String[] args) {
		// Loads the settings first, so the constructor's title can read them.
		SBProperties.load(FinderExample.class, args);
		// The frame is built and shown on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new FinderExample().setVisible(true);
			}
		});
	}
}
