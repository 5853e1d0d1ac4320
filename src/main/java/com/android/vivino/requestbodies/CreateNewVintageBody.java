package com.android.vivino.requestbodies;

/**
 * Empty body of creating a vintage; the wine and year are in the path.
 */
public class CreateNewVintageBody {
}
