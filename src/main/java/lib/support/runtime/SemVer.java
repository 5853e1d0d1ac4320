/*
 * Parses up to three dot-separated integers and compares two versions part by part.
 */
package lib.support.runtime;

/**
 * A dotted version number; parts that are not numbers throw NumberFormatException.
 */
public class SemVer {
    /**
     * Parts that are missing stay 0, so "2" equals "2.0.0", and any parts after the third are
     * ignored.
     */
    public final int[] parts = new int[3];

    public SemVer(String version) {
        String[] split = version.trim().split("\\.");
        for (int i = 0; i < Math.min(3, split.length); i++) {
            parts[i] = Integer.parseInt(split[i]);
        }
    }

    public int compareTo(SemVer other) {
        for (int i = 0; i < 3; i++) {
            if (parts[i] != other.parts[i]) {
                // The first part that differs decides. For example, 1.10.0 against 1.9.5 compares
                // 10 with 9 and returns a positive result.
                return Integer.compare(parts[i], other.parts[i]);
            }
        }
        return 0;
    }

    public boolean isAtLeast(SemVer other) {
        return compareTo(other) >= 0;
    }

    public boolean isLessThan(SemVer other) {
        return compareTo(other) < 0;
    }
}
