/*
 * Top level of a mixed cases reply: status, case count, the cases and the market. numberOfCases
 * comes from num_cases and is not checked against the size of cases.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MixedCases implements Serializable
{
    @SerializedName("status")
    public String status;
    
    @SerializedName("num_cases")
    public int numberOfCases;
    
    @SerializedName("cases")
    public List<MixedCase> cases;
    
    @SerializedName("market")
    public MarketBackend market;
}
