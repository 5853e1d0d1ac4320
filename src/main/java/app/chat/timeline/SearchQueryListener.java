/*
 * Filters a picker's options by a typed query and sends the results to the UI as tasks on the
 * host. Short or empty queries show every option, and longer ones are split into lower-case words
 * of at least two characters. The matching runs in a task wrapped by the host's task manager,
 * using three pattern filters in order. Each hit gets word-start match ranges for highlighting,
 * and an empty result shows the empty view instead. Choosing a result detaches this listener from
 * the timeline view before the choice is passed on.
 */
package app.chat.timeline;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chat.message.OptionInputMessage;
import app.issue.model.ItemGroup.KeyValue;
import sdk.core.domain.SyncClient;
import app.common.task.Task;
import com.google.android.gms.common.util.CollectionUtils;

public class SearchQueryListener {

  /**
   * Static, so every instance synchronizes on this one lock.
   */
  public static final Object LOCK = new Object();
  public final PickerView view;
  public final OptionInputMessage pickerData;
  public SyncClient host;

  public SearchQueryListener(SyncClient host, OptionInputMessage pickerData, PickerView view) {
    this.host = host;
    this.pickerData = pickerData;
    this.view = view;
  }

  /**
   * Every option, in input order, each with null match ranges because no words are passed.
   */
  public List<SearchResultItem> allMatches() {
    List<KeyValue> options = this.pickerData.input.options;
    List<SearchResultItem> results = new ArrayList<>();
    for (KeyValue opt : options) {
      results.add(matchOption(opt, null));
    }
    return results;
  }

  public void search(String queryText) {
    // An empty box restores the full list and hides the clear button. Any other text shows the
    // button, even if it is only spaces.
    if (TextUtils.isEmpty(queryText)) {
      List<SearchResultItem> matches = allMatches();
      host.submit(new UpdateOptionsListTask(this, matches));
      host.submit(new HideClearButtonTask(this));
      return;
    }

    host.submit(new ShowClearButtonTask(this));
    queryText = queryText.trim();
    // Queries shorter than two characters after trimming show all options rather than filtering.
    if (queryText.length() < 2) {
      List<SearchResultItem> matches = allMatches();
      host.submit(new UpdateOptionsListTask(this, matches));
      return;
    }

    // Splitting on word boundaries keeps words and gaps apart. Example: "red car" gives "red", "
    // ", "car", and "red", "car" are kept. "a b" keeps nothing, so words stays empty and all
    // options are shown.
    String[] partialQueries = queryText.split("\\b");
    final List<String> words = new ArrayList<>();
    for (String partialQuery : partialQueries) {
      partialQuery = partialQuery.trim();
      partialQuery = partialQuery.toLowerCase();
      if (partialQuery.length() >= 2) {
        words.add(partialQuery);
      }
    }

    if (words.size() == 0) {
      List<SearchResultItem> matches = allMatches();
      host.submit(new UpdateOptionsListTask(this, matches));
      return;
    }

    synchronized (LOCK) {
      host.taskManager
          .wrap(
              new Task() {
                @Override
                public void run() {
                  List<OptionFilter> filters =
                      new ArrayList<>(
                          Arrays.asList(
                              new PrefixFilter(),
                              new WordStartFilter(),
                              new NonWordStartFilter()));
                  List<KeyValue> options = pickerData.input.options;

                  // The set keeps the first place each option is found and drops repeats. Prefix
                  // hits come first, then word-start hits, then mid-word hits. Example: with word
                  // "ar", the options "Arm", "Big arc" and "Car" come out as Arm, Big arc, Car.
                  Set<KeyValue> allMatches = new LinkedHashSet<>();
                  for (OptionFilter filter : filters) {
                    List<KeyValue> result = filter.filter(options, words);
                    allMatches.addAll(result);
                  }
                  List<KeyValue> matches = new ArrayList<>(allMatches);
                  // With no match at all, the empty view is shown and the list is not updated.
                  if (matches.size() == 0) {
                    host.submit(new ShowEmptyViewTask(SearchQueryListener.this));
                  } else {
                    List<SearchResultItem> res = new ArrayList<>();
                    for (KeyValue match : matches) {
                      res.add(matchOption(match, words));
                    }
                    host.submit(new UpdateOptionsListTask(SearchQueryListener.this, res));
                  }
                }
              })
          .execute();
    }
  }

  public final SearchResultItem matchOption(KeyValue opt, List<String> words) {
    List<MatchRange> matchRanges = null;
    // With null or empty words, as from allMatches, or an empty key, the ranges stay null.
    if (!CollectionUtils.isEmpty(words) && !TextUtils.isEmpty(opt.key) && !CollectionUtils.isEmpty(words)) {
      String key = opt.key.toLowerCase();
      matchRanges = new ArrayList<>();
      Set<Integer> matched = new HashSet<>();
      for (String word : words) {
        if (TextUtils.isEmpty(word)) {
          continue;
        }
        // note the \b in pattern. This enforces word boundary
        String pattern = "\\b" + Pattern.quote(word.toLowerCase());
        Matcher matcher = Pattern.compile(pattern).matcher(key);
        while (matcher.find()) {
          int start = matcher.start();
          // A start index gets only one range, from the first word that hits it. Example: with
          // words "ca" and "car", the key "car" gets only (0, 2).
          if (!matched.contains(start)) {
            int length = matcher.end() - start;
            //noinspection ObjectAllocationInLoop
            matchRanges.add(new MatchRange(start, length));
            matched.add(start);
          }
        }
      }
      // Ranges follow word order, then position, and are not sorted. An empty list is turned into
      // null.
      if (CollectionUtils.isEmpty(matchRanges)) matchRanges = null;
    }
    return new SearchResultItem(opt, matchRanges);
  }

  public void selectResult(SearchResultItem searchResultItem, boolean isReset) {
    KeyValue selectedOption = null;
    if (!isReset) {
      selectedOption = searchResultItem.option;
    }
    TimelineView timelineView = (TimelineView) view;
    // The listener is detached from the view before selectOption runs. A reset passes a null
    // option instead of the result's option.
    timelineView.searchQueryListener = null;
    timelineView.selectOption(pickerData, selectedOption, isReset);
  }

  public class PrefixFilter extends PatternFilter {
    @Override
    public String pattern(String word) {
      // Matches only when the key starts with the word.
      return "^" + word;
    }
  }

  public class WordStartFilter extends PatternFilter {
    @Override
    public String pattern(String word) {
      // Matches the word at the start of any word in the key.
      return "\\b" + word;
    }
  }

  public class NonWordStartFilter extends PatternFilter {
    @Override
    public String pattern(String word) {
      // Matches the word only inside a word, never at its start.
      return "\\B" + word;
    }
  }

  public abstract class PatternFilter implements OptionFilter {
    public abstract String pattern(String word);

    @Override
    public final List<KeyValue> filter(List<KeyValue> options, List<String> words) {
      Set<KeyValue> allMatches = new LinkedHashSet<>();
      for (String word : words) {
        // The word is quoted so regex characters in the query match as plain text. Keys are
        // lower-cased to match the lower-case words.
        String filterString = pattern(Pattern.quote(word));
        List<KeyValue> matches = new ArrayList<>();
        Pattern pattern = Pattern.compile(filterString);
        for (KeyValue option : options) {
          Matcher matcher = pattern.matcher(option.key.toLowerCase());
          if (matcher.find()) {
            //noinspection ObjectAllocationInLoop
            matches.add(option);
          }
        }
        // Hits are grouped by word order, each group in option order, with repeats dropped.
        allMatches.addAll(matches);
      }
      return new ArrayList<>(allMatches);
    }
  }

  public interface OptionFilter {
    List<KeyValue> filter(List<KeyValue> options, List<String> words);
  }
}
