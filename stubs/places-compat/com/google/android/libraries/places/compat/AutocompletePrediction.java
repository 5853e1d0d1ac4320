// Stand-in for the Places SDK compat library's AutocompletePrediction (not served): one suggested
// place, its main and secondary text.
package com.google.android.libraries.places.compat;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);

    String getPlaceId();

    /** A copy that outlives the buffer it came from. */
    AutocompletePrediction freeze();
}
