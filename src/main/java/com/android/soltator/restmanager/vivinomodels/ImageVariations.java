/*
 * Holds one Uri per rendered size, from general sizes to bottle and label crops. Any size that is
 * not filled stays null, so readers check each one before use.
 */
package com.android.soltator.restmanager.vivinomodels;

import android.net.Uri;

import java.io.Serializable;

/**
 * Urls of the sizes the server renders an image in.
 */
public class ImageVariations implements Serializable {
    public Uri large;
    public Uri placeholder;
    public Uri medium;
    public Uri medium_square;
    public Uri small_square;
    public Uri bottle_large;
    public Uri bottle_medium;
    public Uri bottle_small;
    public Uri label_large;
    public Uri label_medium;
}
