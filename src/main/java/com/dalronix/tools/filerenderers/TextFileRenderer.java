/*
 * Text viewer for a file's contents, with a bottom bar holding a font-size slider, a wrap checkbox
 * and a find field. Slider and checkbox changes apply at once and are stored in usr.font.size and
 * usr.text.wrap, which the constructor reads back for the next instance. render clears the view,
 * appends the file and scrolls to the top.
 */
package com.dalronix.tools.filerenderers;

import com.dalronix.tools.filerenderers.tafind.TAFindField;
import com.dalronix.ui.TextFileViewer;
import com.dalronix.util.SBProperties;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class TextFileRenderer extends TextFileViewer implements FileRenderer
{
	private static final int	MIN_FONT_SIZE	= 9;

	public TextFileRenderer()
	{
		super();
		JPanel pSouth = new JPanel();

		SBProperties prop = SBProperties.getInstance();
		int fontsize = prop.getInt("usr.font.size", 12);
		setFontSize( fontsize );
		boolean wrap = prop.getBoolean("usr.text.wrap");
		setLineWrap( wrap );

		// The saved size must lie in 5..25, because JSlider's constructor throws
		// IllegalArgumentException for a starting value outside its range.
		JSlider slider = new JSlider(JSlider.HORIZONTAL, 5, 25, fontsize);
		slider.setMajorTickSpacing(5);
		slider.setMinorTickSpacing(1);
		slider.setPaintLabels(true);
		slider.setToolTipText("Font point size");
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				JSlider slider = (JSlider)evt.getSource();
				int pts = slider.getValue();
				TextFileRenderer.this.setFontSize( pts );
				SBProperties.set("usr.font.size", "" + pts);
			}
		});
		pSouth.add(slider);
		pSouth.add(chkWrap);
		chkWrap.setSelected(wrap);
		chkWrap.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				boolean wrapOn = ((evt.getStateChange()==ItemEvent.SELECTED));
				TextFileRenderer.this.setLineWrap(wrapOn);
				SBProperties.set("usr.text.wrap", (wrapOn ? "on" : "off"));
			}
		});

		JPanel pnlFind = new JPanel();
		pnlFind.add(new JLabel("Find:"));
		// The find field searches m_textArea, the text area this viewer displays.
		pnlFind.add(new TAFindField(m_textArea));

		JPanel ps = new JPanel(new BorderLayout());
		ps.add(pSouth, BorderLayout.CENTER);
		ps.add(pnlFind, BorderLayout.EAST);
		add(ps, BorderLayout.SOUTH);
	}

	@Override public JComponent getComponent() {  return this; }
	@Override public void render(File file)
	{
		clearLog();
		appendFile(file.toString());
		toTop();
	}

	/**
	 * Initialised before the constructor body runs, so the constructor can add it and wire its
	 * listener.
	 */
	private final JCheckBox chkWrap = new JCheckBox("Wrap");
}
