/*
 * Base for per-file work run by FileWalker, which calls beginProcessing, then visit for each
 * accepted file, then endProcessing, all on its background thread.
 */
package com.dalronix.tools.filevisitor;

import java.io.File;

public abstract class FileVisitor
{
	public abstract void visit( File file );
		
	public void beginProcessing() { }
	public void   endProcessing() { }
	
	protected final void fireVisitEvent( FileVisitEvent event )
	{
		fWalker.post( event );
	}
	
	protected final FileWalker getFileWalker() { return fWalker; }
	
	void setFileWalker( FileWalker walker ) { fWalker = walker; }
	private FileWalker fWalker;
}
