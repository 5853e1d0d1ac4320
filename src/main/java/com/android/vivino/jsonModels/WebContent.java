/*
 * Only the id is held; being Serializable lets it travel in an Intent or Bundle.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

/**
 * Web content shown in the activity feed.
 */
public class WebContent implements Serializable {
    public long id;

    public long getId() {
        return id;
    }
}
