/*
 * An option together with its highlight ranges, or null ranges when none match.
 */
package app.chat.timeline;

import java.util.List;

import app.issue.model.ItemGroup.KeyValue;

public class SearchResultItem {
  public final KeyValue option;
  public final List<MatchRange> matches;

  public SearchResultItem(KeyValue option, List<MatchRange> matches) {
    this.option = option;
    this.matches = matches;
  }
}
