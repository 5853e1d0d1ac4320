/*
 * Groups optional facebook, google and twitter accounts; missing ones stay null.
 */
package com.android.soltator.restmanager.jsonModels;

import java.io.Serializable;

public class ExternalAccounts implements Serializable{
    public ExternalAccount facebook;
    public ExternalAccount google;
    public ExternalAccount twitter;
}
