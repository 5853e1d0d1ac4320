package com.android.soltator.jsonModels.WineAdventure;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * As in Image, the Uri is stored as a string for Java serialization.
 */
public class Promotion
    implements Serializable
{
    @SerializedName("background_image")
    public Uri backgroundImage;
    public String header;
    public String subheader;
    public String action_button;
    public PromotionType type;

    /**
     * This must read exactly what writeObject wrote: the image Uri string, possibly null, then the other fields.
     */
    private void readObject(ObjectInputStream inputStream)
        throws ClassNotFoundException, IOException
    {
        String bgImageUriStr = (String) inputStream.readObject();
        if (bgImageUriStr != null) {
            backgroundImage = Uri.parse(bgImageUriStr);
        }
        header = (String) inputStream.readObject();
        subheader = (String) inputStream.readObject();
        action_button = (String) inputStream.readObject();
        type = (PromotionType) inputStream.readObject();
    }

    /**
     * backgroundImage is written as a string, then the other fields, so readObject must stay in step with this.
     */
    private void writeObject(ObjectOutputStream outputStream)
        throws IOException
    {
        if (backgroundImage != null) {
            outputStream.writeObject(
                backgroundImage.toString());
        } else {
            outputStream.writeObject(null);
        }
        outputStream.writeObject(header);
        outputStream.writeObject(subheader);
        outputStream.writeObject(action_button);
        outputStream.writeObject(type);
    }
}
