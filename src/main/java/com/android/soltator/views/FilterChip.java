/*
 * Checkable chip that can carry a smaller inner chip at its right end, showing an average rating
 * and an optional user icon. A chip is not a ViewGroup, so the inner chip cannot be a child:
 * onMeasure widens this chip and measures and lays the inner one out, and onDraw paints it on a
 * translated canvas. Highlighted substrings get colored HTML font tags whose color follows the
 * drawable state and is renewed on each toggle. setFacetText adds a grayed count to the label.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.soltator.android.views.R;

import app.helpers.CommonHelpers;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilterChip extends Chip {

   public static final String TAG = FilterChip.class.getSimpleName();

   public final int INNER_CHIP_MARGIN_DP = 3, INNER_CHIP_WIDTH_DP = 68;
   public final Chip innerChip;
   public final float innerChipWidthPx;
   public final float innerChipMarginPx;

   /**
    * Picasso holds targets weakly, so they are kept here to stay alive until the image arrives.
    */
   public List<Target> targets = new ArrayList<Target>();

   public final ColorStateList highlightColorList;
   public final int defaultHighlightColor;

   public String[] highlightTexts = null;

   /**
    * Let setFacetText recognise its own last output and start again from the plain label.
    */
   private String facetBaseText, facetShownText;

   public FilterChip(Context context, AttributeSet attrs) {
      super(context, attrs);
      setCheckable(true);
      setCheckedIcon(null);

      setChipBackgroundColor(getResources().getColorStateList(R.color.filter_chip_background));

      innerChip = new Chip(getContext());
      innerChip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

      innerChip.setCheckable(true);
      innerChip.setCheckedIcon(null);
      innerChip.setTextColor(getResources().getColorStateList(R.color.filter_chip_text));
      innerChip.setChipBackgroundColor(getResources().getColorStateList(R.color.filter_inner_chip_background));

      innerChipWidthPx = BaseTextureView.dipToPx(getContext(), INNER_CHIP_WIDTH_DP);
      innerChipMarginPx = BaseTextureView.dipToPx(getContext(), INNER_CHIP_MARGIN_DP);

      defaultHighlightColor = getResources().getColor(R.color.actionbar_red);
      highlightColorList = getResources().getColorStateList(R.color.filter_chip_highlight_text);

   }

   private void updateHighlightTexts() {
      int color = highlightColorList.getColorForState(getDrawableState(), defaultHighlightColor);
      // For an opaque color such as 0xFF336699, %X gives FF336699 and substring(2) leaves 336699.
      String colorString = String.format("%X", color).substring(2); // Remove the "alpha"
      if (highlightTexts != null) {
         for (String text : highlightTexts) {
            if (text != null) {
               // Each entry is matched literally by replaceFirst. Running this on every toggle wraps
               // text that is already highlighted in another font tag.
               setText(Html.fromHtml(getText().toString().replaceFirst(Pattern.quote(text),
                     Matcher.quoteReplacement("<font color='#" + colorString + "'>" + text + "</font>"))));
            }
         }
      }
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // Text is empty until a rating is set. With a 300 px wide chip, 136 px inner width and 6 px
      // margin (density 2), the inner chip starts at x = 158.
      if (innerChip.getText().length() > 0) {
         canvas.translate(this.getWidth() - innerChipWidthPx - innerChipMarginPx, innerChipMarginPx);
         innerChip.draw(canvas);
      }
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Widens by the inner chip plus one margin only when it has text.
      if (innerChip.getText().length() > 0) {
         setMeasuredDimension(Math.round(this.getMeasuredWidth() + innerChipWidthPx + innerChipMarginPx),
               getMeasuredHeight());
      }

      // The inner chip is always measured exactly: fixed width, and this chip's height less a
      // margin above and below.
      float innerChipHeightPx = getMeasuredHeight() - innerChipMarginPx * 2;
      int innerChipWidthMeasSpec = MeasureSpec
            .makeMeasureSpec(Math.round(innerChipWidthPx), MeasureSpec.EXACTLY);
      int innerChipHeightMeasSpec = MeasureSpec.makeMeasureSpec(Math.round(innerChipHeightPx),
            MeasureSpec.EXACTLY);
      innerChip.measure(innerChipWidthMeasSpec, innerChipHeightMeasSpec);
      // Laid out at the origin because onDraw moves the canvas instead.
      innerChip.layout(0, 0, Math.round(innerChipWidthPx), Math.round(innerChipHeightPx));
   }

   public void setAvgRating(Float rating) {
      // A null rating empties the text, which hides the inner chip in onDraw and onMeasure.
      innerChip.setText(rating != null ? String.valueOf(rating) : null);
      this.invalidate();
   }

   public void setFacetText(int amount) {

      int color = ContextCompat.getColor(getContext(), R.color.gray_text);
      String label = getText().toString();
      // Calling again reuses the stored base label, so counts do not pile up.
      if (label.equals(facetShownText)) label = facetBaseText; else facetBaseText = label;
      String text = getContext().getString(R.string.filter_facet_amount, label, amount);

      SpannableString ss = new SpannableString(text);
      // The span runs from the first '(' through the first ')', so the formatted string needs
      // both.
      ss.setSpan(new ForegroundColorSpan(color), text.indexOf('('), text.indexOf(')') + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      setText(ss);
      facetShownText = text;
   }

   public void setHighlightText(String... texts) {
      highlightTexts = texts;
      updateHighlightTexts();
   }

   public void setUserLogo(final Uri imgUri) {
      innerChip.setChipIcon(getResources().getDrawable(R.drawable.ic_you_16dp));

      // Deferred so innerChip.getHeight() has its measured value; the request asks for a square
      // image of that height.
      this.post(() -> {
         int imgSize = Math.round(innerChip.getHeight());

         FilterChip$1 target = new FilterChip$1(this);
         targets.add(target);

         RequestCreator request = Picasso.get().load(imgUri);
         request.centerCrop();
         request.resize(imgSize, imgSize);
         request.transform(CommonHelpers.cropCenter);
         request.into(target);
      });

   }

   @Override
   public void toggle() {
      // Keeps the inner chip's checked state in step and recolors highlights for the new state.
      super.toggle();
      innerChip.toggle();

      updateHighlightTexts();
   }
}
