// Stand-in for Firebase Performance Monitoring's trace (not served by the registry): logs the time
// between start and stop and sends nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startedAt;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void stop() {
        android.util.Log.d("Trace", name + ": " + (System.currentTimeMillis() - startedAt) + " ms");
    }
}
