/*
 * Matches file names against comma-separated wildcard patterns, each compiled to a regex matcher
 * that accept reuses. A file is accepted when its name fully matches any one pattern.
 */
package com.dalronix.tools.filevisitor;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WildcardVisitCriteria implements FileVisitCriteria
{
	public WildcardVisitCriteria( File dir, boolean recurse,
								  String filePat, boolean ignoreCase )
	{
		fStartDir = dir;
		fRecurse = recurse;
        int flags = ignoreCase ? Pattern.CASE_INSENSITIVE : 0;

        // split drops trailing empty strings, so "*.txt," yields one pattern.
        String pats[] = filePat.split(",");
        int nPats = pats.length;
		fMatchers = new Matcher[nPats];
		try {
			for( int i = 0; i < nPats; i++ )
			{
				String pat = pats[i].trim();
				// Regex metacharacters must be escaped first; otherwise the dots added for "?" and "*"
				// below would be escaped too.
				pat = pat.replaceAll("[\\\\.\\[\\]{}()+^$|]", "\\\\$0");
				// ? becomes .?, matching zero or one character. It must be replaced before *, or
				// the ? in each .*? would be rewritten; for example *.txt escapes to *\.txt and
				// ends as .*?\.txt.
				pat = pat.replace("?", ".?");
				pat = pat.replace("*", ".*?");
	        
				// Create a regular expression matching object so we can
				// check for matches later.
	            fMatchers[i] = Pattern.compile(pat, flags).matcher("");
			}
		} catch( Exception pe ) {
			// Wrapped so that callers see any compile failure as an IllegalArgumentException.
			throw new IllegalArgumentException( pe );
		}
	}
	
	@Override
	public File getStartDir() { return fStartDir; }
	@Override
	public boolean includeSubdirs() { return fRecurse; }
	
    @Override
    public boolean accept( File fEntry )
    {
    	String path = fEntry.getPath();
    	int sepIndex = path.lastIndexOf( File.separator );
    	// Keeps only the name after the last separator; with no separator, lastIndexOf gives -1
    	// and the whole path is kept.
    	path = path.substring( sepIndex + 1 );
    	for( Matcher matcher : fMatchers )
    	{
    		matcher.reset( path );
    		if( matcher.matches() ) return true;
    	}
    	return false;
    }

	private final File   fStartDir;
	private final boolean fRecurse;
	private final Matcher[] fMatchers;
}
