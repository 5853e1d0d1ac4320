/*
 * Serializable record tying a CardType to its two texts; any unset field stays null.
 */
package com.soltator.android.models;

import java.io.Serializable;

/** The texts a takeover banner shows for one kind of card: a subheader and a kicker line. */
public class TakeoverMessage implements Serializable {
    public CardType type;
    public String subheader;
    public String kicker;
}
