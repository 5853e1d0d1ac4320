/*
 * Holds only the OptionListener contract: for each row position, whether it starts a section and
 * the header text it shows.
 */
package app.sections;

/**
 * A list of options shown under section headers; the first commit holds only the header source
 * its lists take (WineListSectionIndexer for the user's wine list).
 */
public class OptionListDialog {

    /** Says which rows start a section and the header each section shows. */
    public interface OptionListener {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
