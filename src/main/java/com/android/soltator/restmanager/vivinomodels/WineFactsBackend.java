/*
 * Gives the stored wine facts a serializable backend type.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.WineFacts;

import java.io.Serializable;

public class WineFactsBackend extends WineFacts implements Serializable {
}
