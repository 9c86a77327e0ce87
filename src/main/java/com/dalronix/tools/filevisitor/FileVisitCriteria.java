/*
 * Tells a walker where to start, whether to descend, and which files to visit.
 */
package com.dalronix.tools.filevisitor;

import java.io.File;

public interface FileVisitCriteria
{
    public File     getStartDir();
    public boolean  includeSubdirs();
    public boolean accept( File file );
}
