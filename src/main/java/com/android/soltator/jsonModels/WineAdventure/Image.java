/*
 * Holds an adventure's image name and its badge, card and large background Uris. Since
 * android.net.Uri is not Serializable, writeObject stores each Uri as its string, or null, and
 * then the name; readObject reads the same four objects in the same order and parses the strings
 * back into Uris.
 */
package com.android.soltator.jsonModels.WineAdventure;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Image
    implements Serializable
{

    @SerializedName("name")
    public String name;
    @SerializedName("badge")
    public Uri badge;
    @SerializedName("card")
    public Uri card;
    @SerializedName("large_background")
    public Uri large_background;

    /**
     * Order must match writeObject exactly: badge, card, large background, then name; all four are
     * strings, so reading them out of order would silently put values in the wrong fields. A null
     * string leaves that Uri null.
     */
    private void readObject(ObjectInputStream inputStream)
        throws ClassNotFoundException, IOException
    {
        String badgeUriStr = (String) inputStream.readObject();
        if (badgeUriStr != null) {
            badge = Uri.parse(badgeUriStr);
        }
        String cardUriStr = (String) inputStream.readObject();
        if (cardUriStr != null) {
            card = Uri.parse(cardUriStr);
        }
        String largeBgUriStr = (String) inputStream.readObject();
        if (largeBgUriStr != null) {
            large_background = Uri.parse(largeBgUriStr);
        }
        name = (String) inputStream.readObject();
    }

    /**
     * There is no defaultWriteObject call, so only these four objects go into the stream.
     */
    private void writeObject(ObjectOutputStream outputStream)
        throws IOException
    {
        if (badge != null) {
            outputStream.writeObject(
                badge.toString());
        } else {
            // A null is still written so each field keeps its slot and readObject's positional
            // reads stay aligned.
            outputStream.writeObject(null);
        }

        if (card != null) {
            outputStream.writeObject(
                card.toString());
        } else {
            outputStream.writeObject(null);
        }

        if (large_background != null) {
            outputStream.writeObject(
                large_background.toString());
        } else {
            outputStream.writeObject(null);
        }

        outputStream.writeObject(name);
    }
}
