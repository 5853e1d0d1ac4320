/*
 * The constants are lowercase so that their names are the exact values sent.
 */
package com.android.vivino.retrofit;

/**
 * How much of a vintage's top lists the server includes; sent by name.
 */
public enum TopListInclude {
    none,
    reference
}
