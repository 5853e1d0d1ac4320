/*
 * Six feed card kinds; each TakeoverMessage names one of them to choose its texts.
 */
package com.soltator.android.models;

/**
 * Kinds of feed card, named as the server sends them.
 */
public enum CardType {
    BEST_FROM_YOUR_WISH_LIST,
    WORTH_TASTING_AGAIN,
    BEST_SOLTATOR_DEAL,
    NUMBER_ONE_WINE,
    FAVOURITE_REGIONAL_STYLE,
    ML_RECOMMENDATION
}
