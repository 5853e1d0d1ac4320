/*
 * On click, asks the timeline's search query listener, if one is set, to select a result with null
 * as the first argument and true as the second.
 */
package app.support.form;

import android.view.View;

import app.chat.timeline.SearchQueryListener;

public class SuggestionClickListener implements View.OnClickListener
{
    public final ViewUpdater screen;

    public SuggestionClickListener(ViewUpdater screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        SearchQueryListener router = ((FormFragment) screen.host).timelineView.searchQueryListener;
        if (router != null)
        {
            router.selectResult(null, true);
        }
    }
}
