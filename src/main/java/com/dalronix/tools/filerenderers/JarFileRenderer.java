/*
 * Lists each entry name of a zip-format archive, one per line, after clearing the previous
 * listing, then scrolls to the top.
 */
package com.dalronix.tools.filerenderers;

import com.dalronix.ui.TextFileViewer;

import java.io.File;
import java.util.Enumeration;
import java.util.jar.JarFile;

import javax.swing.JComponent;

public class JarFileRenderer extends TextFileViewer implements FileRenderer
{
	public JarFileRenderer(){}

	@Override public JComponent getComponent() {  return this; }
	@Override public void render(File file)
	{
		clearLog();
		// try-with-resources closes the archive. A read error is printed and leaves any entries
		// already appended.
		try (JarFile jarFile = new JarFile(file)) {
			Enumeration enu = jarFile.entries();
			while (enu.hasMoreElements())
				appendLine(enu.nextElement().toString());
		} catch (Exception e) { System.out.println("Error: " + e.getMessage());}
		toTop();
	}
}
