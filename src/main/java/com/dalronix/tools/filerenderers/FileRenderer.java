/*
 * Contract for a viewer: a Swing component to display, plus loading a file into it.
 */
package com.dalronix.tools.filerenderers;

import java.io.File;

import javax.swing.JComponent;

public interface FileRenderer {
	public JComponent getComponent();
	public void render(File f) throws Exception;
}
