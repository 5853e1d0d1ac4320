/*
 * Wraps a single vip flag; as a primitive, an absent value reads as false.
 */
package com.android.soltator.jsonModels;

public class Vip {
    public boolean vip;
}
