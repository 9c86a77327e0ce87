package com.dalronix.tools.filerenderers.tafind;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Segment;

/**
 * Utility class to process a text component to obtain all offsets in the text
 * that match the search string.
 */
class TAOffsetFinder implements Callable<List<Integer>>
{
    private Document document;
    List<Integer> dataOffsets;
    String searchString;

    /**
     * Get positional information on all String objects defined in the specified
     * Document.
     *
     * @param document the document to search through
     * @param searchFor the String used for searching
     */
    public TAOffsetFinder(Document document, String searchFor)
    {
        this.document = document;
        searchString = searchFor;
    }

    /**
     * Each call builds a new offset list; offsets are document positions, not line positions.
     */
    @Override
    public List<Integer> call() throws Exception
    {
        search();
        return dataOffsets;
    }

    /*
     * Search the Document for Strings that match the searchString. Save
     * a list that contains integers that represent the index offset of
     * the matched String.
     */
    private void search()
    {
        Element root = document.getDefaultRootElement();
        List<Integer> offsets = new ArrayList<Integer>();
        dataOffsets = new ArrayList<Integer>();

        int childCount = root.getElementCount();

        // Search each line of the text document

        for (int i = 0; i < childCount; i++ )
        {
            // Collects one start offset per line, then the last line's end, so n lines give n+1
            // boundaries and line i spans boundary i to i+1.
            offsets.add(root.getElement(i).getStartOffset());
        }

        //  Find the end offset of the last line

        Element lastElement = root.getElement(root.getElementCount() - 1);
        int end = lastElement.getEndOffset();
        offsets.add(end);

        for (int i = 0; i < offsets.size() - 1; i++)
        {
            int start = offsets.get(i).intValue();
            end = offsets.get(i + 1).intValue();

            //  Retrieve the Strings for each line

            Segment segment = new Segment();

            try
            {
                document.getText(start, end - start, segment);
            }
            catch(BadLocationException e)
            {
                e.printStackTrace();
            }

            //  Search for the string within each line

            String line = segment.toString();
            int offset = 0;

            // An empty search string yields no offsets; without this check indexOf would keep
            // matching at the same position and the loop would never end.
            while (!searchString.isEmpty() && (offset = line.indexOf(searchString, offset)) > -1)
            {
                //  Save the index of each occurrence of the string

                dataOffsets.add(Integer.valueOf(start + offset));
                // The search resumes after the match, so overlaps are not counted: "aa" in "aaaa"
                // gives 0 and 2. Matches that cross a line break are never found.
                offset += searchString.length();
            }
        }
    }

    /**
     * The String being searched for
     *
     * @return the String being used for searching
     */
    public String getSearchString()
    {
        return searchString;
    }
}
