/*
 * Checks that HtmlFileRenderer follows an activated hyperlink in its own editor, and that a page
 * which cannot load is logged and leaves the last page in place.
 */
package com.dalronix.tools.filerenderers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalronix.Gui;
import com.dalronix.ui.SBTextPanel;
import com.dalronix.util.SBLog;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HtmlFileRendererTest {

	@TempDir File dir;

	@Test void linkOpensInTheSamePaneAndAPageThatCannotLoadKeepsTheOldOne() throws Exception {
		File second = new File(dir, "second.html");
		Files.writeString(second.toPath(), "<html><body>Second</body></html>");
		File first = new File(dir, "first.html");
		Files.writeString(first.toPath(), "<html><body><a href=\"second.html\">go</a> First</body></html>");
		File missing = new File(dir, "missing.html");
		// A log panel captures SBLog output so the test can wait for the missing file's name to
		// appear; the log is unset afterwards.
		SBTextPanel log = new SBTextPanel(null, null);
		SBLog.setLog(log);
		HtmlFileRenderer r = Gui.edt(() -> { HtmlFileRenderer h = new HtmlFileRenderer(); h.render(missing); return h; });
		Gui.until(() -> Gui.find(log, JTextArea.class).getText().contains(missing.getName()));
		SBLog.setLog(null);

		Gui.edt(() -> { r.render(first); return null; });
		// Polled, since the page text is not there at once when render returns.
		Gui.until(() -> r.html.getText().contains("First"));
		Gui.edt(() -> {
			// Fires the ACTIVATED event that a click on the link would produce.
			r.html.fireHyperlinkUpdate(new HyperlinkEvent(r.html, HyperlinkEvent.EventType.ACTIVATED,
				second.toURI().toURL()));
			return null;
		});
		Gui.until(() -> r.html.getText().contains("Second"));

		Gui.edt(() -> { r.render(missing); return null; });
		// A failed load gives nothing to poll for, so the test waits a fixed half second and then
		// checks that the second page is still shown.
		Thread.sleep(500);
		assertTrue(Gui.edt(() -> r.html.getText().contains("Second")));
	}
}
