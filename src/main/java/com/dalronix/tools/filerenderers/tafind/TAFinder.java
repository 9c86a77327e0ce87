/*
 * Highlights every match of a string in a text area. A TAOffsetFinder runs on a new single-thread
 * executor, and the calling thread waits on its result before adding highlights. Meanwhile the
 * area is read-only and shows a wait cursor, and the prior editable flag and cursor are restored
 * afterward.
 */
package com.dalronix.tools.filerenderers.tafind;

import java.awt.Cursor;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JTextArea;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public final class TAFinder
{
    private JTextArea fTextArea;

    public TAFinder(JTextArea textarea)
    {
        fTextArea = textarea;
    }

    public void highlightAll(String sSearchFor)
    {
        // Save these items for later since they'll be changed by the highlights
        Cursor originalCursor = fTextArea.getCursor();
        Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        Highlighter hilit = fTextArea.getHighlighter();
        TAOffsetFinder offsetFinder = new TAOffsetFinder(fTextArea.getDocument(), sSearchFor);
        boolean isEditable = fTextArea.isEditable();

        fTextArea.setEditable(false);
        fTextArea.setCursor(waitCursor);
        hilit.removeAllHighlights();

        ExecutorService execServ = Executors.newSingleThreadExecutor();
        Future<List<Integer>> offsets = execServ.submit(offsetFinder);
        // shutdown lets the already submitted search finish, then ends the worker thread; a fresh
        // executor is made on each call.
        execServ.shutdown();
        try
        {
            for( Integer nOffset : offsets.get() )
            {
                // A match spans its start plus the search length, e.g. "ab" found at 7 is
                // highlighted from 7 to 9.
                hilit.addHighlight(nOffset, nOffset+sSearchFor.length(),
                    DefaultHighlighter.DefaultPainter);
            }
        } catch(Exception e) {}

        fTextArea.setEditable(isEditable);
        fTextArea.setCursor(originalCursor);
    }
}
