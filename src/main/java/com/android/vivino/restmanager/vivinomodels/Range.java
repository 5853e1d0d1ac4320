/*
 * Float bounds; a value the server leaves out stays 0.
 */
package com.android.vivino.restmanager.vivinomodels;

/**
 * Lower and upper price bound.
 */
public class Range {
    public float minimum;
    public float maximum;
}
