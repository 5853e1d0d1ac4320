package app.support.form;

import androidx.fragment.app.Fragment;

import app.chat.timeline.TimelineView;

/**
 * A chat fragment that holds the chat's view model.
 */
public abstract class FormScreen extends Fragment implements FormContainer {
    public TimelineView timelineView;
}
