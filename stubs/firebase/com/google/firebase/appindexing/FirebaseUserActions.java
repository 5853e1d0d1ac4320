// Stand-in for Firebase App Indexing's FirebaseUserActions: remembers the started actions; nothing is sent.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static final FirebaseUserActions instance = new FirebaseUserActions();
    public final List<Action> started = new ArrayList<>();

    public static FirebaseUserActions getInstance() {
        return instance;
    }

    /**
     * Returns void here; Firebase's start returns a Task.
     */
    public synchronized void start(Action action) {
        started.add(action);
    }

    public synchronized void end(Action action) {
        started.remove(action);
    }
}
