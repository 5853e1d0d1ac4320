/*
 * Orders string ids by descending score from a shared map, so sorting puts the highest-scored id
 * first.
 */
package support.facade;

import java.util.Comparator;
import java.util.HashMap;

public class ScoreComparator implements Comparator {

    public HashMap<String, Double> scores;

    public ScoreComparator(HashMap<String, Double> scores) {
        this.scores = scores;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        String id1 = (String) obj1;
        String id2 = (String) obj2;
        // Each compared id needs an entry, as a null score cannot be unboxed; scores a=0.9, b=0.4
        // give Double.compare(0.4, 0.9) = -1, so a sorts first.
        Double score1 = scores.get(id1);
        Double score2 = scores.get(id2);
        // Higher scores first
        return Double.compare(score2.doubleValue(), score1.doubleValue());
    }
}
