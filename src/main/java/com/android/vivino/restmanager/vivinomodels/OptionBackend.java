/*
 * Pairs a delivery option's numeric id with the name shown for it.
 */
package com.android.vivino.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * One of a merchant's delivery instruction choices.
 */
public class OptionBackend implements Serializable {
    public long id;
    public String name;
}
