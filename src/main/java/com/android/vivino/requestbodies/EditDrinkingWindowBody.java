/*
 * Carries a user vintage's drinking window as one nested object holding a start year and an end
 * year.
 */
package com.android.vivino.requestbodies;

/**
 * Body of setting the drinking window of a user vintage; a null window clears it.
 */
public class EditDrinkingWindowBody {
    public DrikingWindow drinking_window;

    public EditDrinkingWindowBody(DrikingWindow drinking_window) {
        this.drinking_window = drinking_window;
    }

    /**
     * First and last year to drink the wine in.
     */
    public static class DrikingWindow {
        /**
         * Boxed Integer, so either year can be null independently of the other.
         */
        public Integer start_year;
        public Integer end_year;

        public DrikingWindow(Integer start_year, Integer end_year) {
            this.start_year = start_year;
            this.end_year = end_year;
        }
    }
}
