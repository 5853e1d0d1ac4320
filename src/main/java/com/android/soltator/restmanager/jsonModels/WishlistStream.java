/*
 * Wraps the list of wines from the wishlist_stream key.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WishlistStream implements Serializable {
    public static final long serialVersionUID = 7078243771193808765L;
    
    @SerializedName("wishlist_stream")
    public ArrayList<Wine> stream;
    
    /**
     * @return the stream
     */
    public ArrayList<Wine> getStream() {
        // Replaces a missing list with an empty one and keeps it, so later calls return the same
        // list.
        if (stream == null) stream = new ArrayList<Wine>();
        
        return stream;
    }

}
