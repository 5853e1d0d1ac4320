/*
 * Adds the scan's image, as a WineImageBackend, to the inherited LabelScan fields.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import java.io.Serializable;

/**
 * Server form of a label scan, with its image nested.
 */
public class LabelScanBackend extends LabelScan implements Serializable {
    public WineImageBackend image;
}
