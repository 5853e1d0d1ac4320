// Stand-in for Firebase App Indexing's Action: a viewed title and URL.
package com.google.firebase.appindexing;

public class Action {
    public final String title;
    public final String url;

    /**
     * A public constructor here, whereas the SDK builds actions through Action.Builder.
     */
    public Action(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
