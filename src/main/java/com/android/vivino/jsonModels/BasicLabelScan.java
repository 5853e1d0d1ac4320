/*
 * Result record for a label-scan request: processing id, status and match timing.
 */
package com.android.vivino.jsonModels;

public class BasicLabelScan {
  public String processing_id;
  public String status;
  public int matches_after_msec;
}
