/*
 * One process-wide mutable timestamp, shared through an unsynchronized static field.
 */
package app.timing;

/** Start times of the label scan steps, read by the scan analytics. */
public class ScanTimings {
    public static long uploadStartTime;
}
