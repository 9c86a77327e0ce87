/*
 * Walks a directory tree on a SwingWorker background thread, hands each file the criteria accept
 * to the visitor, and counts files and directories. Events the visitor fires pass through publish
 * and arrive in batches in process on the event thread, where each goes to one of the listener's
 * two methods. At the end a "state" property change reports FINISHED, CANCELLED or an ABORTED
 * message, and endProcessing runs after that.
 */
package com.dalronix.tools.filevisitor;

import com.dalronix.util.SBDate;

import java.io.File;
import java.util.List;

import javax.swing.SwingWorker;

public final class FileWalker extends SwingWorker<Void,FileVisitEvent>
{	
	private final FileVisitor      fVisitor;
	private final FileVisitCriteria   fCriteria;
	private       FileVisitListener fListener;
	
	private long    fStartTime = SBDate.timeNow();
	private int 	fFileCount, fDirCount;
	
    public FileWalker( FileVisitor      visitor,
    				   FileVisitCriteria   criteria,
    				   FileVisitListener listener )
    {
    	fCriteria = criteria;
        fVisitor = visitor;
        // Links the visitor before any walk, since its fireVisitEvent posts through this walker.
        fVisitor.setFileWalker(this);
        fListener = listener;
    }

    @Override
    public Void doInBackground()
    {
    	String final_state = "FINISHED";
    	try
        {
    		fVisitor.beginProcessing();
            walkin( fCriteria.getStartDir() );
            // Counts the start directory itself; walkin counts only the directories below it.
            fDirCount++;
            if (isCancelled()) final_state = "CANCELLED";
        } catch (Throwable th) {
        	final_state = "ABORTED File background process: " + th.toString();
        	th.printStackTrace();
        }
    	// Pause briefly before reporting the final state
		try { Thread.sleep(300); } catch (InterruptedException ignore) {}
		
		// Work's done - let observers know by updating the "state" property.
		firePropertyChange("state", "", final_state);
		
		fVisitor.endProcessing();
		
        return null;
    }
    
    private void walkin( File dir )
    {
    	File[] children = dir.listFiles();
        // listFiles gives null when dir can't be listed. Cancellation is checked only here, so
        // once cancelled no further directory is listed, but files left in directories already
        // being looped over are still checked.
        if (isCancelled() || children == null) return;

        for ( File fEntry : children)
        {
            if ( fEntry.isDirectory())
            {
                if (fCriteria.includeSubdirs()) walkin(fEntry);
                // Counted even when not recursed into.
                fDirCount++;
            }
            else if (fCriteria.accept(fEntry))
            {
            	fVisitor.visit(fEntry);
                fFileCount++;
            }
        }
    }

    // Can safely update the GUI from this method.
    @Override
    protected void process(List<FileVisitEvent> events)
    {
    	for( FileVisitEvent event : events )
    	{
	        if( event instanceof FileVisitError )
	        	fListener.visitErrorOccurred( (FileVisitError) event );
	        else
	        	fListener.visitEventOccurred( event );
        }
    }
    
    void post( FileVisitEvent event ) { publish( event ); }
    
    public final FileVisitCriteria getCriteria() { return fCriteria; }
    public final int getVisitedDirCount() { return fDirCount; }
    public final int getVisitedFileCount() { return fFileCount; }
    public final FileVisitor getVisitor() { return fVisitor; }
    /**
     * Measured from when this walker was constructed, not from when it starts running.
     */
    public long getElapsedSeconds() { return SBDate.timeNow() - fStartTime; }
}
