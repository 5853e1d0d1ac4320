// Stand-in for Mixpanel's MPLog: only the log level.
package com.mixpanel.android.util;

public class MPLog {
    private static int level = 4;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static int getLevel() {
        return level;
    }
}
