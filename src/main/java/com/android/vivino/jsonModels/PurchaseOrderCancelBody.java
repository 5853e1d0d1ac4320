/*
 * Pairs a status with a cancellation type id, boxed so it can stay null.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.Status;

import java.io.Serializable;

public class PurchaseOrderCancelBody implements Serializable {
	public Integer cancellation_type_id;
	public Status status;
}
