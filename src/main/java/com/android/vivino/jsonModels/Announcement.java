/*
 * Serializable Gson model for an in-app announcement (image, text, title, link and expiry), with
 * plain getters. getMD5Id builds a content fingerprint by concatenating the display fields and
 * hashing them through getMd5For. isOfferAnnouncement classifies the entry by its link.
 */
package com.android.vivino.jsonModels;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Announcement implements Serializable {

  public static final String TAG = Announcement.class.getSimpleName();
  public String image;
  public String text;
  public String title;
  public String url;
  @SerializedName("url_text")
  public String urlText;
  @SerializedName("valid_until")
  public String validUntil;

  public String getImage() {
    return image;
  }

  /**
   * Any null field is appended as the text "null", so announcements that differ only in which
   * fields are null can still get different ids. Field order matters: reordering the appends
   * changes every id.
   */
  public String getMD5Id() {
    return getMd5For(new StringBuilder().append(image).append(title).append(text).append(urlText)
        .append(url).append(validUntil).toString());
  }

  /**
   * Create an MD5 hash for a string.
   */
  public static String getMd5For(String input) {
    // If MD5 is unavailable, the method logs the failure and falls through to return this initial
    // value.
    String string = "";
    byte[] bytes = null;
    try {
      // Encodes as UTF-8 so the hash does not depend on the device charset. The platform default
      // is used only if that encoding fails.
      bytes = input.getBytes("UTF-8");
    } catch (Exception e) {
      bytes = input.getBytes();
    }
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("MD5");
      messageDigest.update(bytes);
      bytes = messageDigest.digest();
      StringBuilder hexString = new StringBuilder();
      for (byte element : bytes) {
        // Masking with 0xFF turns a negative byte into 0 to 255, so that for example -1 gives "ff"
        // rather than a sign-extended string.
        String byteHexString = Integer.toHexString(0xFF & element);
        // Pads a single digit, so 0x0a becomes "0a" and the 16-byte digest always yields 32 hex
        // characters.
        if (byteHexString.length() == 1) {
          byteHexString = "0" + byteHexString;
        }
        hexString.append(byteHexString);
      }
      return hexString.toString();
    } catch (NoSuchAlgorithmException exception) {
      Log.e(TAG, "Exception: ", exception);
    }
    return string;
  }

  public String getText() {
    return text;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public String getUrlText() {
    return urlText;
  }

  public String getValidUntil() {
    return validUntil;
  }

  /**
   * True only when the URL is non-null and contains one of two offer or shop URL fragments.
   */
  public boolean isOfferAnnouncement() {
    return url != null &&
        (url.contains("shops.cellarapp.example") || url.contains("cellarapp.example/offer/"));
  }

}
