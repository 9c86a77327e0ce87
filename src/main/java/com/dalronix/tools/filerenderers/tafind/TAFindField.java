/*
 * A text field that, on its action event (usually Enter), highlights every occurrence of its
 * current text in the text area given to its constructor.
 */
package com.dalronix.tools.filerenderers.tafind;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class TAFindField extends JTextField
{
    private final TAFinder fFinder;

    public TAFindField(JTextArea textarea)
    {
        this(textarea, 20);
    }

    public TAFindField(JTextArea textarea, int nCols)
    {
        super(nCols);
        fFinder = new TAFinder(textarea);

        addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent ae)
            {
                // Each search clears earlier highlights first, so only the latest matches stay
                // marked.
                fFinder.highlightAll(getText());
            }
        });
    }
}
