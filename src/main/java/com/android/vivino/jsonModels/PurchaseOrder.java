package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.Shipping;
import com.android.soltator.jsonModels.Status;
import com.android.soltator.jsonModels.Tokens;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

/**
 * Parcelable and Serializable; the parcel read order must match the write order exactly.
 */
public class PurchaseOrder implements Serializable, Parcelable {

	public String id;
	public Status status;
	public Currency currency_code;

	public String external_id;

	public BigDecimal shipping_tax;
	// order shipping tax amount.

	public BigDecimal items_total_sum;
	// total sum of all order items prices.

	public int items_units_sum;
	// total number of individual units (e.g. bottles of wine).

	public BigDecimal items_tax_sum;
	// total tax amount of all order items.

	public BigDecimal items_shipping_sum;
	// total shipping costs of all order items.

	public BigDecimal coupon_discount_sum;
	// the total sum discounted by coupons for order items.
	public BigDecimal coupon_discount_tax;
	// the total tax amount by coupons for order items.
	public BigDecimal order_discount;

	public BigDecimal refunded_sum;
	// the total sum of all refunds.

	public Date shipped_at;
	// order shipping date and time.

	public Integer cancellation_type_id;
	// the ID of the reason for cancelling the order (if it has been cancelled).

	public String note;
	// free text note shown to the user.

	public long user_id;
	// ID of the user that made the order.

	public Date created_at;
	// the date and time when the order was created.

	public Date sla_four_workdays;

	public Date sla_expires_at;
	// the date at which the SLA promise expires.

	public Date expected_shipping_date;

	public Date authorized_at;
	// the date when the payment was authorized.

	public Date confirmed_at;
	// the date when the payment was confirmed.

	public String source;

	public MerchantBackend merchant;
	// the merchant this purchase order belongs to.

	public boolean shipping_tax_included;
	// if true then the order shipping tax amounts are included in the shipping total sum.

	public boolean items_tax_included;
	// if true then order items tax amounts are included in the order items_total_sum.

	public float shipping_tax_pct;
	public Tokens tokens;
	public UserBackend user;

	public Shipping shipping;
	// details about where to ship wine

	public Billing billing;
	public List<PurchaseItem> items;
	public List<Extra> extras;

	@Override
	public int describeContents() {
		// No file descriptors in the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeValue(this.status);
		dest.writeValue(this.currency_code);
		dest.writeString(this.external_id);
		dest.writeValue(this.shipping_tax);
		dest.writeValue(this.items_total_sum);
		dest.writeInt(this.items_units_sum);
		dest.writeValue(this.items_tax_sum);
		dest.writeValue(this.items_shipping_sum);
		dest.writeValue(this.coupon_discount_sum);
		dest.writeValue(this.coupon_discount_tax);
		dest.writeValue(this.order_discount);
		dest.writeValue(this.refunded_sum);
		// Null dates are written as -1 and read back as null, so a real time of -1 ms would also
		// come back null.
		dest.writeLong(shipped_at != null ? shipped_at.getTime() : -1);
		// A flag byte precedes the optional int so null survives the round trip.
		if (cancellation_type_id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(this.cancellation_type_id);
		}
		dest.writeString(note);
		dest.writeLong(user_id);
		dest.writeLong(created_at != null ? created_at.getTime() : -1);
		dest.writeLong(sla_four_workdays != null ? sla_four_workdays.getTime() : -1);
		dest.writeLong(sla_expires_at != null ? sla_expires_at.getTime() : -1);
		dest.writeLong(expected_shipping_date != null ? expected_shipping_date.getTime() : -1);
		dest.writeString(source);
		dest.writeLong(authorized_at != null ? authorized_at.getTime() : -1);
		dest.writeLong(confirmed_at != null ? confirmed_at.getTime() : -1);
		dest.writeValue(merchant);
		dest.writeByte(shipping_tax_included ? (byte) 1 : (byte) 0);
		dest.writeByte(items_tax_included ? (byte) 1 : (byte) 0);
		dest.writeFloat(shipping_tax_pct);
		dest.writeValue(tokens);
		dest.writeValue(user);
		dest.writeValue(shipping);
		dest.writeValue(billing);
		// Flag byte 1 means a list follows; 0 restores null instead of an empty list.
		if (items == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeList(items);
		}
		if (extras == null) {
			dest.writeByte((byte) 0);
		}
		else {
			dest.writeByte((byte) 1);
			dest.writeList(extras);
		}
	}

	public static final Parcelable.Creator<PurchaseOrder> CREATOR = new Parcelable.Creator<PurchaseOrder>() {
		@Override
		public PurchaseOrder createFromParcel(Parcel in) {
			// Delegates to the parcel constructor, which must mirror writeToParcel.
			return new PurchaseOrder(in);
		}

		@Override
		public PurchaseOrder[] newArray(int size) {
			return new PurchaseOrder[size];
		}
	};

	/**
	 * Needed by Gson and plain construction.
	 */
	public PurchaseOrder() {

	}

	@SuppressWarnings("unchecked")
	public PurchaseOrder(Parcel in) {
		this.id = in.readString();
		// readValue needs the classes to be parcelable or serializable, matching writeValue.
		this.status = (Status) in.readValue(Status.class.getClassLoader());
		this.currency_code = (Currency) in.readValue(Currency.class.getClassLoader());
		this.external_id = in.readString();
		this.shipping_tax = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		this.items_total_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		this.items_units_sum = in.readInt();
		this.items_tax_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		this.items_shipping_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		this.coupon_discount_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		this.coupon_discount_tax = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		this.order_discount = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		this.refunded_sum = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
		// One variable is reused for every date, each read in write order.
		long date = in.readLong();
		this.shipped_at = date != -1 ? new Date(date) : null;
		this.cancellation_type_id = (in.readByte() == 0) ? null : in.readInt();
		this.note = in.readString();
		this.user_id = in.readLong();
		date = in.readLong();
		this.created_at = date != -1 ? new Date(date) : null;
		date = in.readLong();
		this.sla_four_workdays = date != -1 ? new Date(date) : null;
		date = in.readLong();
		this.sla_expires_at = date != -1 ? new Date(date) : null;
		date = in.readLong();
		this.expected_shipping_date = date != -1 ? new Date(date) : null;
		this.source = in.readString();
		date = in.readLong();
		this.authorized_at = date != -1 ? new Date(date) : null;
		date = in.readLong();
		this.confirmed_at = date != -1 ? new Date(date) : null;
		this.merchant = (MerchantBackend) in.readValue(MerchantBackend.class.getClassLoader());
		this.shipping_tax_included = in.readByte() != 0;
		this.items_tax_included = in.readByte() != 0;
		this.shipping_tax_pct = in.readFloat();
		this.tokens = (Tokens) in.readValue(Tokens.class.getClassLoader());
		this.user = (UserBackend) in.readValue(UserBackend.class.getClassLoader());
		this.shipping = (Shipping) in.readValue(Shipping.class.getClassLoader());
		this.billing = (Billing) in.readValue(Billing.class.getClassLoader());
		// Only flag 1 reads a list; any other value yields null.
		if (in.readByte() == 1) {
			this.items = new ArrayList<PurchaseItem>();
			in.readList(this.items, PurchaseItem.class.getClassLoader());
		} else {
			this.items = null;
		}
		if (in.readByte() == 1) {
			this.extras = new ArrayList<Extra>();
			in.readList(this.extras, Extra.class.getClassLoader());
		} else {
			this.extras = null;
		}

	}

}
