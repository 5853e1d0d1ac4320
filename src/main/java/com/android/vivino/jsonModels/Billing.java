/*
 * Serializable record of stored card billing details: brand, last four digits, expiry month and
 * year, Stripe customer id and billing address.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.databasemanager.othermodels.Address;

import java.io.Serializable;

public class Billing implements Serializable {

	public String brand;
	public String last4;
	public int exp_month;
	public int exp_year;
	public String stripe_customer_id;
	public Address address;
}
