package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Country;
import java.io.Serializable;

/**
 * Server form of a country.
 */
public class CountryBackend extends Country implements Serializable {
}
