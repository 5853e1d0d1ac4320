/*
 * Declares only the callback a sectioned option list uses to ask, for each option index, whether a
 * section starts there and what it is called.
 */
package app.core.widget;

/**
 * A list of options under section headers; the first commit holds only the header source its
 * lists take (CarrierOptionsCallback for the carrier services).
 */
public class OptionListDialog {

    /** Says which options start a section and the title each section shows. */
    public interface OptionListener {
        boolean isSectionStart(int option);

        CharSequence getSectionTitle(int option);
    }
}
