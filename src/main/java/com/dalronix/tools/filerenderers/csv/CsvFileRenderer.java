/*
 * Shows a comma-separated file as a table in a scroll pane; each render builds a fresh table model
 * from the file.
 */
package com.dalronix.tools.filerenderers.csv;

import com.dalronix.tools.filerenderers.FileRenderer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The first line gives the column names, each further line a row; fields are split at commas.
 */
public class CsvFileRenderer extends JScrollPane implements FileRenderer
{
	private final JTable fTable = new JTable();

	public CsvFileRenderer()
	{
		setViewportView(fTable);
	}

	@Override public JComponent getComponent() {  return this; }

	@Override public void render(File file) throws Exception
	{
		DefaultTableModel model = new DefaultTableModel();
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			for (String line; (line = in.readLine()) != null; ) {
				// A limit of -1 keeps trailing empty fields, so "a,b," yields three fields rather
				// than two.
				Object[] fields = line.split(",", -1);
				if (model.getColumnCount() == 0) model.setColumnIdentifiers(fields);
				else model.addRow(fields);
			}
		}
		// The model is swapped in only after the whole file is read, so a read error leaves the
		// previous table showing; an empty file gives a table with no columns.
		fTable.setModel(model);
	}
}
