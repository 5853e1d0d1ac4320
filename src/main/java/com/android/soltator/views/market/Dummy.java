package com.android.soltator.views.market;

/**
 * Dummy class
 */
public class Dummy {
}
