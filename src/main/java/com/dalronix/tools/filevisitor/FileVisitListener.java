/*
 * Gets FileWalker's published events on the Swing event thread, with errors kept separate.
 */
package com.dalronix.tools.filevisitor;

public interface FileVisitListener
{
    public void visitEventOccurred( FileVisitEvent event );
    public void visitErrorOccurred( FileVisitError error );
}
