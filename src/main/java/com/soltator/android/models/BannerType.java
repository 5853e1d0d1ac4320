/*
 * Plain enum of five banner kinds; the constants carry no data.
 */
package com.soltator.android.models;

/**
 * Kinds of banner the server sends; the payload depends on the kind.
 */
public enum BannerType {
    cards,
    html,
    web_content,
    topcrowd_vintages,
    WINE_PROMO
}
