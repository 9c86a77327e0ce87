/*
 * Shows an image file at its natural size in a scroll pane; each render replaces the label's icon.
 */
package com.dalronix.tools.filerenderers.img;

import com.dalronix.tools.filerenderers.FileRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class ImageFileRenderer extends JScrollPane implements FileRenderer
{
	private final JLabel fImage = new JLabel();

	public ImageFileRenderer()
	{
		setViewportView(fImage);
	}

	@Override public JComponent getComponent() {  return this; }

	/**
	 * A file that is no readable image throws.
	 */
	@Override public void render(File file) throws Exception
	{
		// ImageIO.read returns null when no installed reader recognises the format, rather than
		// throwing.
		BufferedImage image = ImageIO.read(file);
		if (image == null)
			throw new IOException(file.getName() + " is not a readable image");
		// Set only after a successful read, so a failed file leaves the previous image in place.
		fImage.setIcon(new ImageIcon(image));
	}
}
