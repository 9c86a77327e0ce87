/*
 * A visit event carrying a message; FileWalker sends it to visitErrorOccurred, and it prints as
 * "file: message".
 */
package com.dalronix.tools.filevisitor;

import java.io.File;

public class FileVisitError extends FileVisitEvent
{
    private final String fMessage;

    public FileVisitError( File file, String fMessage )
    {
        super(file);
        this.fMessage = fMessage;
    }

    public String getMessage() { return fMessage; }
    @Override
    public String toString() { return getFile().toString() + ": " + fMessage; }
}
