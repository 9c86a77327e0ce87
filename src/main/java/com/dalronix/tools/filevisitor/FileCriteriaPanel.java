/*
 * A form panel with two labeled rows: a start directory with a recurse box, and comma-separated
 * wildcard patterns with an ignore-case box. getCriteria turns these inputs into a
 * WildcardVisitCriteria. It checks the inputs in order and stops at the first problem, reports it
 * through SBDialog.inputError and returns null, so callers must handle a null result.
 */
package com.dalronix.tools.filevisitor;

import com.dalronix.ui.SBDialog;
import com.dalronix.ui.layout.LabeledPairPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FileCriteriaPanel extends LabeledPairPanel
{
	private final JTextField tfStartDir 	= new JTextField(),
							 tfFilePattern	= new JTextField();
	private final JCheckBox  chkRecurse		= new JCheckBox("Recurse"),
							 chkIgnoreCase	= new JCheckBox("Ignore Case");
							 
	public FileCriteriaPanel()
	{
		tfStartDir.setToolTipText("Starting directory for the search (use forward slash)");
		chkRecurse.setToolTipText("Check to include subdirectories in the search");
		tfFilePattern.setToolTipText("Comma separated wildcard patterns, e.g. '*.txt, *.csv'");
		chkIgnoreCase.setToolTipText("Check to ignore case when matching file names");
		// Each text field shares a row with its check box, which sits to the right of the field.
		JPanel jpStartDir = new JPanel( new BorderLayout() );
		jpStartDir.add( tfStartDir, BorderLayout.CENTER );
		jpStartDir.add( chkRecurse, BorderLayout.EAST );
		
		JPanel jpFilePat = new JPanel( new BorderLayout() );
		jpFilePat.add( tfFilePattern, BorderLayout.CENTER );
		jpFilePat.add( chkIgnoreCase, BorderLayout.EAST );
		
		addRow( "Start in", new Component[]{ jpStartDir } );
		addRow( "Files", new Component[]{ jpFilePat } );
	}

	public final void setStartDir(String dirname) { tfStartDir.setText(dirname); }
	public final void setIncludeSubdirs( boolean recurse ) { chkRecurse.setSelected(recurse); }
	public final void setFilePattern( String filePat) { tfFilePattern.setText(filePat); }
	public final void setFileIgnoreCase( boolean ignoreCase ) { chkIgnoreCase.setSelected(ignoreCase); }
	/**
	 * Trimmed, so a pattern made only of spaces counts as empty in getCriteria.
	 */
	public final String getFilePattern() { return tfFilePattern.getText().trim(); }
	public final boolean getFileIgnoreCase( ) { return chkIgnoreCase.isSelected(); }

	public FileVisitCriteria getCriteria()
	{
		File fStartDir = new File(tfStartDir.getText());
		if( (null == fStartDir) || !fStartDir.exists() || !fStartDir.isDirectory() )
			return nullBecause("Start dir must be a valid directory");
		
		boolean includeSubdirs = chkRecurse.isSelected();
		
		String filePat = getFilePattern();
		if (filePat.isEmpty()) return nullBecause("You must specify at least one file");
		
		boolean fileIgnoreCase = getFileIgnoreCase();
		
		FileVisitCriteria criteria;
    	try {
    		// Any exception here, such as the IllegalArgumentException WildcardVisitCriteria
    		// throws for a pattern that fails to compile, is shown as an error dialog with its
    		// message rather than propagating.
    		criteria = new WildcardVisitCriteria( fStartDir, includeSubdirs, filePat, fileIgnoreCase );
		} catch(Exception pe ) { 
			return nullBecause("File Pattern Error:" + pe.getMessage());
		}
		return criteria;
	}
	
	/**
	 * Returns null so that each failed check can end getCriteria in a single statement.
	 */
	private FileVisitCriteria nullBecause(String errorMsg)
	{
		SBDialog.inputError(errorMsg);
		return null;
	}
}
