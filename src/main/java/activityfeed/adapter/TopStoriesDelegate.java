package activityfeed.adapter;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.jsonModels.TopStory;

import j.h.a.c;
import j.h.a.d;

import java.util.List;

/**
 * Wraps TopStoryAdapter as the single registered delegate, with the story list held as the item
 * list.
 */
public class TopStoriesDelegate extends d<List<TopStory>> {

    public TopStoriesDelegate(final FragmentActivity activity, List<TopStory> items, TopStoryAdapter.OnOpenListener onOpenListener) {
        c<List<TopStory>> delegatesManager = this.a_4;
        TopStoryAdapter topStoryAdapter = new TopStoryAdapter(activity, onOpenListener);
        // Registers the delegate under the first free view type
        int viewType = delegatesManager.a_4.c();
        // Walks upward from the starting view type until a free one is found. 2147483646
        // (Integer.MAX_VALUE - 1) is the fallback slot, so reaching it means no usable type is
        // left.
        while (delegatesManager.a_4.a(viewType) != null) {
            if (++viewType == 2147483646) {
                throw new IllegalArgumentException("Oops, we are very close to Integer.MAX_VALUE. It seems that there are no more free and unused view type integers left to add another AdapterDelegate.");
            }
        }
        if (viewType == 2147483646) {
            throw new IllegalArgumentException("The view type = 2147483646 is reserved for fallback adapter delegate (see setFallbackDelegate() ). Please use another view type.");
        }
        // Runs after the free-slot loop, so it only fires if the lookup and the loop disagree.
        if (delegatesManager.a_4.b(viewType, null) != null) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = " + viewType
                    + ". Already registered AdapterDelegate is " + delegatesManager.a_4.b(viewType, null));
        }
        delegatesManager.a_4.c(viewType, topStoryAdapter);
        this.b = items;
    }

}
