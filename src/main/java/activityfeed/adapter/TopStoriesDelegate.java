/*
 * Shows a list of top stories through one delegate, a TopStoryAdapter built from the activity and
 * the open listener. The delegate is registered before setItems, so every item already has a
 * delegate that can render it.
 */
package activityfeed.adapter;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.jsonModels.TopStory;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

public class TopStoriesDelegate extends ListDelegationAdapter<List<TopStory>> {

    public TopStoriesDelegate(final FragmentActivity activity, List<TopStory> items, TopStoryAdapter.OnOpenListener onOpenListener) {
        TopStoryAdapter topStoryAdapter = new TopStoryAdapter(activity, onOpenListener);
        // Registers the delegate under the first free view type
        delegatesManager.addDelegate(topStoryAdapter);
        setItems(items);
    }

}
