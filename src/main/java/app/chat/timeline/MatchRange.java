/*
 * Start index and length of one match inside an option's lower-cased key.
 */
package app.chat.timeline;

public class MatchRange {
  public final int start;
  public final int length;

  public MatchRange(int start, int length) {
    this.start = start;
    this.length = length;
  }
}
