package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Price;
import java.io.Serializable;

/**
 * Server form of a price.
 */
public class PriceBackend extends Price implements Serializable {
}
