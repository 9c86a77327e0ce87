/*
 * A base event naming one file, posted by visitors through FileWalker to its listener.
 */
package com.dalronix.tools.filevisitor;

import java.io.File;

public class FileVisitEvent
{
    final File fFile;

    public FileVisitEvent( File file ) { fFile = file; }

    public final File getFile() { return fFile; }

    @Override
    public String toString() { return fFile.toString(); }
}
