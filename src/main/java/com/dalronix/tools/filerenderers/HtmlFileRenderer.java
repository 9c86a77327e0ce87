package com.dalronix.tools.filerenderers;

import com.dalronix.util.SBLog;

import java.awt.Container;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;

/**
 * Read-only HTML view whose links navigate inside the same pane.
 */
public class HtmlFileRenderer extends JScrollPane implements FileRenderer,
	HyperlinkListener
{
	public static final String MODULE = "HTML";
	private void log(String fmt, Object... args) {
		SBLog.write(MODULE, String.format(fmt, args));
	}

	@Override public JComponent getComponent() {  return this; }

	@Override public void render(File file) throws Exception {
		URL	url = file.toURI().toURL();
		// Opening a file and clicking a link both go through linkActivated.
		linkActivated(url);
	}

	JEditorPane html;
	public HtmlFileRenderer()
	{
		html = new JEditorPane();
		html.setEditable(false);
		html.addHyperlinkListener(this);
		html.putClientProperty("JEditorPane.honorDisplayProperties",Boolean.TRUE);

		getViewport().add(html);
	}

	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			linkActivated(e.getURL());
	}

	/**
	 * The wait cursor is set now and the page loads on a later event turn, so the cursor change is
	 * painted first.
	 */
	protected void linkActivated(URL url)
    {
		final Cursor cursor = html.getCursor();
		Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		html.setCursor(waitCursor);
		SwingUtilities.invokeLater(new PageLoader(url, cursor));
    }

	class PageLoader implements Runnable
	{
		PageLoader(URL url, Cursor cursor)
		{
			this.url = url;
			this.cursor = cursor;
		}

		/**
		 * Runs twice. A non-null url loads the page, then clears url and queues itself again; the
		 * second run restores the cursor. If loading throws IOException, the previous document is
		 * put back, the toolkit beeps and the failure is logged.
		 */
		public void run()
		{
			if (url == null) {
            // restore the original cursor
            html.setCursor(cursor);

            Container parent = html.getParent();
            parent.repaint();
        	}
			else {
				Document doc = html.getDocument();
				EditorKit kit = html.getEditorKit();
				try	{
					html.setPage(url);
				} catch(IOException ioe) {
					// setPage may have switched the kit before failing: the old kit goes back with
					// its document.
					html.setEditorKit(kit);
					html.setDocument(doc);
					getToolkit().beep();
					log("Cannot load %s: %s", url, ioe.getMessage());
				}	finally {
					// schedule the cursor to revert after the paint has happened.
					url = null;
					SwingUtilities.invokeLater(this);
				}
			}
		}

		URL url;
		Cursor cursor;
	}
}
