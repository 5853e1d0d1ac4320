/*
 * Nests a merchant's delivery instruction choices under instructions.
 */
package com.android.vivino.restmanager.vivinomodels;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant's shipping options; instructions are the delivery instructions it accepts.
 */
public class ShippingOptionsBackend implements Serializable {
    public Instructions instructions;

    public static class Instructions implements Serializable {
        /**
         * Boxed, so a missing value stays null; CartBackend treats the value 2 as a required
         * choice.
         */
        public Integer support;
        public List<OptionBackend> options;
    }
}
