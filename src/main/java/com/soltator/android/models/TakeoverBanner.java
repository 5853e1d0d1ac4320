/*
 * Serializable holder of a banner's per-card messages; the list stays null until it is set.
 */
package com.soltator.android.models;

import java.io.Serializable;
import java.util.List;

/** A takeover banner as the app shows it: the texts for each kind of card it may promote. */
public class TakeoverBanner implements Serializable {
    public List<TakeoverMessage> messages;
}
