/*
 * Price display made of a left symbol, an amount and a right symbol inflated from view_price,
 * sized and colored from FancyPriceView attributes. Every constructor runs init, which finds the
 * three TextViews later used by setTextColor and the setPrice overloads. All setPrice overloads
 * end in PriceFormatter.setPriceText, which gets the three views, the amount and the currency.
 */
package com.soltator.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.soltator.databasemanager.vivinomodels.MarketPrice;
import com.android.vivino.jsonModels.CheckoutPrice;

import app.account.helpers.PriceFormatter;

import java.util.Currency;

public class FancyPriceView extends FrameLayout {

	public TextView symbolLeft;
	public TextView price;
	public TextView symbolRight;

	public FancyPriceView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	public FancyPriceView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs, defStyleAttr);
	}

	public FancyPriceView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public FancyPriceView(final Context context) {
		super(context);
		init(null, 0);
	}

	public final void init(final AttributeSet attrs, final int defStyle) {
		// Inflate the content into this view.
		inflate(getContext(), R.layout.view_price, this);

		symbolLeft = (TextView) findViewById(R.id.symbol_left);
		price = (TextView) findViewById(R.id.price);
		symbolRight = (TextView) findViewById(R.id.symbol_right);
		
		// Holds the inflated price size until the attribute read replaces it.
		float fontSize = price.getTextSize();
		
		TypedArray a = null;
		try {
			// Load attributes
			a = getContext().obtainStyledAttributes(attrs, R.styleable.FancyPriceView, defStyle, 0);
			
			// 18 is both the default and the value meaning sizes stay as inflated.
			fontSize = a.getDimension(R.styleable.FancyPriceView_textSize, 18f);
			// Color.WHITE as an int equals -1, so an absent attribute makes the check below skip
			// setTextColor and keep the layout colors.
			final int textColor = a.getResourceId(R.styleable.FancyPriceView_textColor, android.graphics.Color.WHITE);
			
			// Set the text size on all three textviews. The side elements' size is scaled down.
			if (18f != fontSize) {
				// Symbols keep their ratio to the price, e.g. 12 px symbols, an 18 px price and a
				// 24 px attribute give 16 px symbols; this must be computed before the price size
				// changes.
				final float symbolFontSize = fontSize * (symbolLeft.getTextSize() / price.getTextSize());
				symbolLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolFontSize);
				price.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
				symbolRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolFontSize);
			}
			if (textColor != -1) {
				setTextColor(ContextCompat.getColor(getContext(), textColor));
			}
		} catch (Exception e) {
			// Attributes could not be applied; the defaults stay.
		} finally {
			// The TypedArray is recycled even when applying attributes failed.
			if (a != null) {
				a.recycle();
			}
		}
	}

	public void setTextColor(final int color) {
		symbolLeft.setTextColor(color);
		price.setTextColor(color);
		symbolRight.setTextColor(color);
	}

	public void setPrice(final MarketPrice price, final Currency currency) {
		// Uses the market price's amount with the caller's currency.
		setPrice(price.getAmount(), currency);
	}
	
	public void setPrice(CheckoutPrice price) {
		// Takes both amount and currency from the checkout price.
		setPrice(price.amount, price.currency);
	}
	
	public void setPrice(final float amount, final Currency currency) {
		PriceFormatter.setPriceText(symbolLeft, price, symbolRight, amount, currency);
	}

}
