/*
 * Runnable that, when it runs, applies the section's current ranking to the holder's stats card
 * through setRankValues. How long it waits depends entirely on whoever posts it.
 */
package app.mylog.adapters;

/** Puts the ranking's values on the card a while after binding, so the card's rise is seen. */
public class DelayedRankingRunnable implements Runnable {
    public final WineRankingSection section;
    public final WineRankingSection.RankingViewHolder holder;

    public DelayedRankingRunnable(WineRankingSection section, WineRankingSection.RankingViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public void run() {
        // vintageRanking is read when the runnable runs, not when it is built, so a ranking set in
        // between is the one that gets shown.
        section.setRankValues(section.vintageRanking, holder.statsCard);
    }
}
