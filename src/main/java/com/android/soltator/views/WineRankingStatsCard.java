package com.android.soltator.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.soltator.android.views.R;

import app.ui.fonts.FontLoader;
import app.helpers.CommonHelpers;

/**
 * A view used to display a wine's world and regional ranking information as two animated vertical
 * ranking bars that rise and stop at the set value. The value set is also
 * displayed as a percentage in a badge that fades in near the end of the upward animation.
 * Ranking values are between 0 (best) and 1.0 (worst).
 *
 * Usage: Use the "showWorldRank(boolean)" and "showRegionRank(boolean, String)" methods to choose which bars are shown.
 * If both are set to true, the ranking bars will be displayed in the
 * center of the view next to one another. If only one is set to true, the ranking bar will be displayed centered
 * accordingly.
 */
public class WineRankingStatsCard extends View {
    public final static int MIN_ALPHA_VALUE = 0;
    public final static int MAX_ALPHA_VALUE = 255;
    public final static int HORIZONTAL_ROTATE_ANGLE = 180;
    public final static float WORLD_RANK_GAP_FROM_CENTER = 0.4625f;
    public final static float REGION_RANK_GAP_FROM_CENTER = 0.5375f;
    public final static int TEXT_SIZE_HEADER_FRACTION = 6;
    public final static int TEXT_SIZE_FRACTION = 4;
    public final static float ANIMATION_BADGE_LEVEL_RISE_ANIMATION_DELAY = 0.02f;
    public final static int ANIMATION_DURATION = 1200;
    //The 256 value refers to the number of pixels that the gradient bitmap has horizontally.
    public final static int MAX_ROW_PIXELS = 256;
    //Percentage of bubble width with which the text enclosed in the bubble is shifted to the left or right.
    public final static float LEFT_MARGIN_BADGE_TEXT = 0.06f;
    //Fraction of the heading text size by which the percentage text in the bubble is shifted down.
    public final static float TOP_MARGIN_BADGE_TEXT = 0.2f;
    public final static float BOTTOM_TEXT_PERCENTAGE = 2.25f;
    public final static float TOP_MARGIN_BOTTOM_TEXT = 0.625f;
    public final static int MAX_CHARACTER_LENGTH_TO_DISPLAY = 22;
    /**
     * These strings are read from resources during field initialisation, which runs before init().
     */
    public final String OF_WINES_FROM = getResources().getString(R.string.of_wines_from);
    public final String OF_WINES_IN = getResources().getString(R.string.of_wines_in);
    public final String THE_WORLD = getResources().getString(R.string.the_world);
    public final String TOP = getResources().getString(R.string.top);
    public final String BOTTOM = getResources().getString(R.string.wineranking_low);
    public Paint paintRankBackground;
    public Paint paintWorldRank;
    public Paint paintRegionRank;
    public Paint paintWorldRankBadge;
    public Paint paintRegionRankBadge;
    public Paint paintBadgeText;
    public Paint paintBottomText1;
    public Paint paintBottomText2;
    public Paint paintAlpha;
    public Integer viewWidth = null;
    public Integer viewHeight = null;
    public ValueAnimator valueAnimatorLevelRiseWorldRank = null;
    public ValueAnimator valueAnimatorLevelRiseRegion = null;
    public ValueAnimator valueAnimatorAlphaWorldRank = null;
    public ValueAnimator valueAnimatorAlphaRegionRank = null;
    public Bitmap bitmapRankBarOverlay = null;
    public Bitmap bitmapWorldRankBadgeFill = null;
    public Bitmap bitmapWorldRankBadgeOverlay = null;
    public Bitmap bitmapRegionRankBadgeFill = null;
    public Bitmap bitmapRegionRankBadgeOverlay = null;
    public Bitmap bitmapRankGradient = null;
    public Bitmap bitmapBadgeGradient = null;
    public boolean showWorldRank = false;
    public boolean showRegionRank = false;
    public String regionName = "";
    public boolean animationCompletedWorld = false;
    public boolean animationCompletedRegion = false;
    public Rect textBounds = new Rect();
    public float valueWorldRank = 0.0f;
    public float valueRegionRank = 0.0f;
    public String worldBadgeHeading = "";
    public String worldBadgePercentage = "";
    public String regionBadgeHeading = "";
    public String regionBadgePercentage = "";

    public WineRankingStatsCard(Context context)
    {
        super(context);
        init();
    }

    public WineRankingStatsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WineRankingStatsCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public int getBadgeColor(float rank){
        // The rank is scaled onto the 256-pixel row of the gradient and clamped. For example, 0.5
        // reads pixel 128, 1.0 would reach 256 and is clamped to 255, and negative input reads
        // pixel 0. Only row 0 is sampled.
        int position = (int)(rank * MAX_ROW_PIXELS);
        if(position < 0){
            position = 0;
        } else if(position >= MAX_ROW_PIXELS) {
            position = MAX_ROW_PIXELS-1;
        }
        return bitmapBadgeGradient.getPixel(position, 0);
    }

    public int getRankColor(float rank){
        // This uses the same 0..255 clamping as getBadgeColor, but samples the bar gradient bitmap
        // instead.
        int position = (int)(rank * MAX_ROW_PIXELS);
        if(position < 0){
            position = 0;
        } else if(position >= MAX_ROW_PIXELS) {
            position = MAX_ROW_PIXELS-1;
        }
        return bitmapRankGradient.getPixel(position, 0);
    }

    /**
     * Returns the left coordinate of the region rank bar dependent on whether the world rank bar is being
     * displayed or not. If it is being shown, then the region
     * rank bar will be to the RIGHT of the world rank bar. Otherwise, it will be centered.
     */
    public float getLeftRegionRankBar(){
        // When both bars are shown, they sit on either side of the centre, at 46.25% and 53.75% of
        // the width, leaving room for half a badge each. Otherwise, the bar is centred. viewWidth
        // must have been set by onSizeChanged before this is called.
        return (showWorldRank && showRegionRank) ? (viewWidth * REGION_RANK_GAP_FROM_CENTER) + (bitmapRegionRankBadgeFill.getWidth()*0.5f) : (viewWidth*0.5f) - (bitmapRankBarOverlay.getWidth() * 0.5f);
    }

    /**
     * Returns the left coordinate of the world rank bar dependent on whether the region rank bar is being
     * displayed or not. If it is being shown, then the world rank bar
     * will be to the LEFT of the region rank bar. Otherwise, it will be centered.
     */
    public float getLeftWorldRankBar(){
        return (showWorldRank && showRegionRank) ? (viewWidth * WORLD_RANK_GAP_FROM_CENTER) - bitmapRankBarOverlay.getWidth() - (bitmapWorldRankBadgeFill.getWidth() * 0.5f) : (viewWidth*0.5f) - (bitmapRankBarOverlay.getWidth() * 0.5f);
    }

    /**
     * Returns the left coordinate of the region rank badge dependent on whether the world rank bar is being
     * displayed or not. If it is being shown, then the region
     * rank badge will be to the RIGHT of the world rank bar. Otherwise, it will be centered.
     */
    public float getLeftRegionRankBadge(){
        float left = (showWorldRank && showRegionRank) ? (viewWidth * REGION_RANK_GAP_FROM_CENTER) : (viewWidth*0.5f) - (bitmapRankBarOverlay.getWidth()*0.5f) - (bitmapRankBarOverlay.getWidth() * 0.4f);
        float factor = (float)getAlphaValueRegionRank() / (float)MAX_ALPHA_VALUE;
        // The badge slides horizontally from the bar centre toward its resting left position as
        // its alpha rises. When alpha is 0 it sits at the bar centre, and when alpha is 255 it
        // reaches the rest position.
        float value = CommonHelpers.mapRange(getLeftRegionRankBar() + (bitmapRankBarOverlay.getWidth()/2) - left, (float)bitmapRegionRankBadgeFill.getWidth(), 1.0f-factor, left);
        return value;
    }

    /**
     * Returns the left coordinate of the world rank badge dependent on whether the region rank bar is being
     * displayed or not. If it is being shown, then the world rank badge
     * will be to the LEFT of the region rank bar. Otherwise, it will be centered.
     */
    public float getLeftWorldRankBadge(){
        float startingXValue = (showWorldRank && showRegionRank) ? (viewWidth * WORLD_RANK_GAP_FROM_CENTER) - bitmapWorldRankBadgeFill.getWidth() : (viewWidth*0.5f) + (bitmapRankBarOverlay.getWidth() * 0.1f);
        float centerXValue = getLeftWorldRankBar() + (bitmapRankBarOverlay.getWidth()/2);
        float factor = (float)getAlphaValueWorldRank() / (float)MAX_ALPHA_VALUE;
        // This is a linear interpolation between the bar centre (alpha 0) and startingXValue
        // (alpha 255). For example, at alpha 128 the badge is roughly halfway between the two.
        float value = startingXValue - ((startingXValue-centerXValue)*(1f- factor));
        return value;

    }

    private int getAlphaValueWorldRank(){
        // Until the fade animator exists, the alpha is 0, so the badge and its text are invisible.
        return valueAnimatorAlphaWorldRank != null ? (Integer) valueAnimatorAlphaWorldRank.getAnimatedValue() : MIN_ALPHA_VALUE;
    }

    private int getAlphaValueRegionRank(){
        return valueAnimatorAlphaRegionRank != null ? (Integer) valueAnimatorAlphaRegionRank.getAnimatedValue() : MIN_ALPHA_VALUE;
    }

    private float getWorldRankValue(){
        // This returns 0 until a value is set, which keeps the bar empty.
        return valueAnimatorLevelRiseWorldRank != null ? (Float) valueAnimatorLevelRiseWorldRank.getAnimatedValue() : 0.0f;
    }

    private float getRegionRankValue(){
        return valueAnimatorLevelRiseRegion != null ? (Float) valueAnimatorLevelRiseRegion.getAnimatedValue() : 0.0f;
    }

    private void init() {
        initBitmap();
        initPaint();
    }

    private void initPaint() {
        paintRankBackground = new Paint();
        paintRankBackground.setAntiAlias(true);
        paintRankBackground.setColor(getResources().getColor(R.color.empty));
        paintRankBackground.setStyle(Paint.Style.FILL);
        paintWorldRank = new Paint();
        paintWorldRank.setAntiAlias(true);
        paintWorldRank.setStyle(Paint.Style.FILL);
        paintWorldRankBadge = new Paint();
        paintRegionRank = new Paint();
        paintRegionRank.setAntiAlias(true);
        paintRegionRank.setStyle(Paint.Style.FILL);
        paintRegionRankBadge = new Paint();
        paintBadgeText = new Paint();
        paintBadgeText.setTypeface(FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf"));
        paintBadgeText.setTextAlign(Paint.Align.CENTER);
        paintBadgeText.setAntiAlias(true);
        paintBadgeText.setColor(Color.WHITE);
        paintBadgeText.setStyle(Paint.Style.FILL);
        paintBottomText1 = new Paint();
        paintBottomText1.setTypeface(FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
        paintBottomText1.setTextAlign(Paint.Align.CENTER);
        paintBottomText1.setAntiAlias(true);
        paintBottomText1.setColor(getResources().getColor(R.color.light_text));
        paintBottomText1.setStyle(Paint.Style.FILL);
        paintBottomText2 = new Paint();
        paintBottomText2.setTypeface(FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
        paintBottomText2.setTextAlign(Paint.Align.CENTER);
        paintBottomText2.setAntiAlias(true);
        paintBottomText2.setColor(getResources().getColor(R.color.dark_text));
        paintBottomText2.setStyle(Paint.Style.FILL);
        paintAlpha = new Paint();
    }

    private void initBitmap() {
        bitmapRankBarOverlay = BitmapFactory.decodeResource(getResources(),
                R.drawable.rank_bar_overlay);
        bitmapWorldRankBadgeFill = BitmapFactory.decodeResource(getResources(),
                R.drawable.rank_badge_fill);
        bitmapWorldRankBadgeOverlay = BitmapFactory.decodeResource(getResources(),
                R.drawable.rank_badge_overlay);
        // One rotation matrix is shared by both region bitmaps.
        Matrix matrix = new Matrix();
        matrix.postRotate(HORIZONTAL_ROTATE_ANGLE);
        bitmapRegionRankBadgeFill = BitmapFactory.decodeResource(getResources(),
                R.drawable.rank_badge_fill);
        // The region badge bitmaps are rotated 180 degrees so that they point in the opposite
        // direction from the world badge, which sits on the other side.
        bitmapRegionRankBadgeFill = Bitmap.createBitmap(bitmapRegionRankBadgeFill,0,0,bitmapRegionRankBadgeFill.getWidth(), bitmapRegionRankBadgeFill.getHeight(), matrix, true);
        bitmapRegionRankBadgeOverlay = BitmapFactory.decodeResource(getResources(),
                R.drawable.rank_badge_overlay);
        bitmapRegionRankBadgeOverlay = Bitmap.createBitmap(bitmapRegionRankBadgeOverlay,0,0,bitmapRegionRankBadgeOverlay.getWidth(), bitmapRegionRankBadgeOverlay.getHeight(), matrix, true);
        bitmapRankGradient = BitmapFactory.decodeResource(getResources(),
                R.drawable.ranks_color_gradient_compressed);
        bitmapBadgeGradient = BitmapFactory.decodeResource(getResources(),
                R.drawable.rank_badge_color_gradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // Nothing beyond the white background is drawn until onSizeChanged has supplied the
        // dimensions.
        if (isValidViewDimensions()) {
            if (showWorldRank) {
                drawWorldRankBar(canvas);
                drawWorldRankBadge(canvas);
            }
            if (showRegionRank) {
                drawRegionRankBar(canvas);
                drawRegionRankBadge(canvas);
            }
            // The redraw loop keeps running until both fades have ended. If only one bar is shown
            // and the other never gets a value, its flag stays false and the view redraws every
            // frame.
            if (!animationCompletedWorld || !animationCompletedRegion) {
                invalidate();
            }
        }
    }

    private boolean isValidViewDimensions() {
        return viewWidth != null && viewHeight != null;
    }

    private void drawRegionRankBar(Canvas canvas) {
        float leftBarRegionRanker = getLeftRegionRankBar();
        float topBarRegionRanker = 0.5f * bitmapRegionRankBadgeFill.getHeight();
        //Background empty
        canvas.drawRect(new RectF(leftBarRegionRanker + 1, topBarRegionRanker + 1, leftBarRegionRanker + bitmapRankBarOverlay.getWidth() - 1, topBarRegionRanker + bitmapRankBarOverlay.getHeight()-1), paintRankBackground);
        //Color the bar depending on the value
        paintRegionRank.setColor(getRankColor(getRegionRankValue()));
        // The fill top is measured from the bar bottom. A 1 px inset on every side keeps the fill
        // inside the overlay outline.
        canvas.drawRect(new RectF(leftBarRegionRanker + 1, (topBarRegionRanker + bitmapRankBarOverlay.getHeight()) - (getRegionRankValue() * bitmapRankBarOverlay.getHeight()) + 1, (leftBarRegionRanker + bitmapRankBarOverlay.getWidth()-1), (topBarRegionRanker + bitmapRankBarOverlay.getHeight()-1)), paintRegionRank);
        canvas.drawBitmap(bitmapRankBarOverlay, leftBarRegionRanker, topBarRegionRanker, null);
        drawRegionRankBottomText(canvas);
    }

    private void drawWorldRankBar(Canvas canvas) {
        float leftBarWorldRanker = getLeftWorldRankBar();
        float topBarWorldRanker = 0.5f * bitmapWorldRankBadgeFill.getHeight();
        //Background empty
        canvas.drawRect(new RectF(leftBarWorldRanker + 1, topBarWorldRanker + 1, leftBarWorldRanker + bitmapRankBarOverlay.getWidth() - 1, topBarWorldRanker + bitmapRankBarOverlay.getHeight()-1), paintRankBackground);
        //Color the bar depending on the value
        paintWorldRank.setColor(getRankColor(getWorldRankValue()));
        // The fill top is measured from the bar bottom, and the 1 px inset keeps the fill inside
        // the overlay outline.
        canvas.drawRect(new RectF(leftBarWorldRanker + 1, (topBarWorldRanker + bitmapRankBarOverlay.getHeight()) - (getWorldRankValue() * bitmapRankBarOverlay.getHeight()) + 1, (leftBarWorldRanker + bitmapRankBarOverlay.getWidth()-1), (topBarWorldRanker + bitmapRankBarOverlay.getHeight()-1)), paintWorldRank);
        canvas.drawBitmap(bitmapRankBarOverlay, leftBarWorldRanker, topBarWorldRanker, null);
        drawWorldRankBottomText(canvas);
    }

    private void drawRegionRankBadge(Canvas canvas) {
        float leftBadgeRegionRanker = getLeftRegionRankBadge();
        // The badge top follows the final rank rather than the animated value, so it stays at its
        // resting height while the bar rises beneath it.
        float topBadgeRegionRanker = (bitmapRankBarOverlay.getHeight() - (valueRegionRank * bitmapRankBarOverlay.getHeight()));
        paintRegionRankBadge.setAlpha(getAlphaValueRegionRank());
        // The lighting filter multiplies the badge fill by the gradient colour for the current
        // animated level.
        paintRegionRankBadge.setColorFilter(new LightingColorFilter(getBadgeColor(getRegionRankValue()), 1));
        canvas.drawBitmap(bitmapRegionRankBadgeFill, leftBadgeRegionRanker, topBadgeRegionRanker, paintRegionRankBadge);
        paintAlpha.setAlpha(getAlphaValueRegionRank());
        canvas.drawBitmap(bitmapRegionRankBadgeOverlay, leftBadgeRegionRanker, topBadgeRegionRanker, paintAlpha);
        // The text is shifted left by 6% of the badge width, which is the reverse of the world
        // badge because this bitmap is rotated. textBounds still holds the bounds from the
        // previous text measurement.
        drawBadgeTextRegionRank(canvas, regionBadgeHeading, regionBadgePercentage, leftBadgeRegionRanker+bitmapRegionRankBadgeFill.getWidth()/2 - bitmapWorldRankBadgeFill.getWidth() * LEFT_MARGIN_BADGE_TEXT, topBadgeRegionRanker + (bitmapRegionRankBadgeFill.getHeight()/2) + (textBounds.height()/2));
    }

    private void drawWorldRankBadge(Canvas canvas) {
        float leftBadgeWorldRanker = getLeftWorldRankBadge();
        // The badge top follows the final rank rather than the animated value, so it stays at its
        // resting height while the bar rises.
        float topBadgeWorldRanker = (bitmapRankBarOverlay.getHeight() - (valueWorldRank * bitmapRankBarOverlay.getHeight()));
        paintWorldRankBadge.setAlpha(getAlphaValueWorldRank());
        paintWorldRankBadge.setColorFilter(new LightingColorFilter(getBadgeColor(getWorldRankValue()), 1));
        canvas.drawBitmap(bitmapWorldRankBadgeFill, leftBadgeWorldRanker, topBadgeWorldRanker, paintWorldRankBadge);
        paintAlpha.setAlpha(getAlphaValueWorldRank());
        canvas.drawBitmap(bitmapWorldRankBadgeOverlay, leftBadgeWorldRanker, topBadgeWorldRanker, paintAlpha);
        // The text is shifted right by 6% of the badge width. The vertical offset uses whatever
        // textBounds holds from the previous measurement.
        drawBadgeTextWorldRank(canvas, worldBadgeHeading, worldBadgePercentage, leftBadgeWorldRanker+bitmapWorldRankBadgeFill.getWidth()/2 + bitmapWorldRankBadgeFill.getWidth() * LEFT_MARGIN_BADGE_TEXT, topBadgeWorldRanker + (bitmapWorldRankBadgeFill.getHeight()/2) + (textBounds.height()/2));
    }

    private void drawBadgeTextWorldRank(Canvas canvas, String heading, String text, float x, float y) {
        float textSizeHeading = bitmapWorldRankBadgeFill.getHeight()/TEXT_SIZE_HEADER_FRACTION;
        float textSize = bitmapWorldRankBadgeFill.getHeight()/TEXT_SIZE_FRACTION;
        paintBadgeText.setAlpha(getAlphaValueWorldRank());
        paintBadgeText.setTextSize(textSizeHeading);
        paintBadgeText.getTextBounds(heading, 0, heading.length(), textBounds);
        // The heading sits above the centre line and the percentage below it. Both use the fill
        // height, where the heading is 1/6 and the percentage is 1/4 of it.
        canvas.drawText(heading, x, y - textSizeHeading*0.5f - textSize/3.0f, paintBadgeText);
        paintBadgeText.setTextSize(textSize);
        paintBadgeText.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x, textSize/4.0f + y + TOP_MARGIN_BADGE_TEXT*textSizeHeading, paintBadgeText);
    }

    private void drawBadgeTextRegionRank(Canvas canvas, String heading, String text, float x, float y) {
        float textSizeHeading = bitmapRegionRankBadgeFill.getHeight()/TEXT_SIZE_HEADER_FRACTION;
        float textSize = bitmapRegionRankBadgeFill.getHeight()/TEXT_SIZE_FRACTION;
        paintBadgeText.setAlpha(getAlphaValueRegionRank());
        paintBadgeText.setTextSize(textSizeHeading);
        paintBadgeText.getTextBounds(heading, 0, heading.length(), textBounds);
        canvas.drawText(heading, x, y - textSizeHeading*0.5f - textSize/3.0f, paintBadgeText);
        paintBadgeText.setTextSize(textSize);
        paintBadgeText.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, x, textSize/4.0f + y + TOP_MARGIN_BADGE_TEXT*textSizeHeading, paintBadgeText);
    }

    private void drawWorldRankBottomText(Canvas canvas) {
        float textSize1 = bitmapWorldRankBadgeFill.getHeight()/TEXT_SIZE_FRACTION;
        float textSize2 = bitmapWorldRankBadgeFill.getHeight()/TEXT_SIZE_FRACTION;
        paintBottomText1.setTextSize(textSize1);
        paintBottomText1.getTextBounds(OF_WINES_IN, 0, OF_WINES_IN.length(), textBounds);
        canvas.drawText(OF_WINES_IN, getLeftWorldRankBar()+bitmapRankBarOverlay.getWidth()/2, bitmapRankBarOverlay.getHeight() + textSize1 + bitmapWorldRankBadgeFill.getHeight()*TOP_MARGIN_BOTTOM_TEXT, paintBottomText1);
        paintBottomText2.setTextSize(textSize2);
        paintBottomText2.getTextBounds(THE_WORLD, 0, THE_WORLD.length(), textBounds);
        canvas.drawText(THE_WORLD, getLeftWorldRankBar()+bitmapRankBarOverlay.getWidth()/2, bitmapRankBarOverlay.getHeight() + (bitmapWorldRankBadgeFill.getHeight()*TOP_MARGIN_BOTTOM_TEXT) + textSize2*BOTTOM_TEXT_PERCENTAGE, paintBottomText2);
    }

    private void drawRegionRankBottomText(Canvas canvas) {
        float textSize1 = bitmapRegionRankBadgeFill.getHeight()/TEXT_SIZE_FRACTION;
        float textSize2 = bitmapRegionRankBadgeFill.getHeight()/TEXT_SIZE_FRACTION;
        paintBottomText1.setTextSize(textSize1);
        paintBottomText1.getTextBounds(OF_WINES_FROM, 0, OF_WINES_FROM.length(), textBounds);
        canvas.drawText(OF_WINES_FROM, getLeftRegionRankBar()+bitmapRankBarOverlay.getWidth()/2, bitmapRankBarOverlay.getHeight() + textSize1 + bitmapRegionRankBadgeFill.getHeight()*TOP_MARGIN_BOTTOM_TEXT, paintBottomText1);
        paintBottomText2.setTextSize(textSize2);
        paintBottomText2.getTextBounds(regionName, 0, regionName.length(), textBounds);
        canvas.drawText(regionName, getLeftRegionRankBar()+bitmapRankBarOverlay.getWidth()/2, bitmapRankBarOverlay.getHeight() + (bitmapRegionRankBadgeFill.getHeight()*TOP_MARGIN_BOTTOM_TEXT) + textSize2*BOTTOM_TEXT_PERCENTAGE, paintBottomText2);
    }

    private String getBottomOrTopText(int percentage) {
        // Exactly 50 counts as the top half.
        return percentage <= 50 ? TOP : BOTTOM;
    }

    private String getBadgeText(int percentage) {
        // Values over 50 show the distance from the bottom instead, so 73 becomes "bottom 27%". A
        // result of 0 is shown as 1, so the badge never reads 0%; both 0 and 100 display as 1%.
        percentage = percentage > 50 ? 100-percentage : percentage;
        percentage = percentage == 0 ? 1 : percentage;
        return  getResources().getString(R.string.x_percent, percentage);
    }

    private void initializeValueAnimatorAlphaWorldRank(){
        if(valueAnimatorAlphaWorldRank == null){
            valueAnimatorAlphaWorldRank = getAlphaAnimation(true);
            valueAnimatorAlphaWorldRank.start();
        }
    }

    private void initializeValueAnimatorAlphaRegionRank(){
        if(valueAnimatorAlphaRegionRank == null){
            valueAnimatorAlphaRegionRank = getAlphaAnimation(false);
            valueAnimatorAlphaRegionRank.start();
        }
    }

    private ValueAnimator getAlphaAnimation(final boolean isWorld){
        ValueAnimator alphaAnimation = ValueAnimator.ofInt(MIN_ALPHA_VALUE, MAX_ALPHA_VALUE);
        // The fade uses the platform medium animation time.
        alphaAnimation.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        alphaAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                if(isWorld){
                    // Setting these flags lets onDraw stop its continuous invalidate loop.
                    animationCompletedWorld = true;
                } else {
                    animationCompletedRegion = true;
                }
                callInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        return alphaAnimation;
    }

    /**
     * Sets the rank value to be displayed. The value must be between 0 and 1. This method limits the value accordingly.
     *
     * @param value The value between 0 and 1. Outside range values are limited accordingly.
     *
     */
    public void setValueWorldRank(float value) {
        // Clearing the fade animator lets the update listener start a new fade for this value, and
        // the badge reads alpha 0 until that happens. Resetting the completion flag makes onDraw
        // keep redrawing every frame.
        valueAnimatorAlphaWorldRank = null;
        animationCompletedWorld = false;
        invalidate();
        //Limit values to 0-1 range
        value = value < 0 ? 0 : value;
        value = value > 1 ? 1 : value;
        //Determine heading and percentage
        int percentage = Math.round(value * 100);
        worldBadgeHeading = getBottomOrTopText(percentage);
        worldBadgePercentage = getBadgeText(percentage);
        //Start animation
        final float temp = (1.0f - value);
        valueWorldRank = temp;
        valueAnimatorLevelRiseWorldRank = ValueAnimator.ofFloat(0.0f, temp);
        valueAnimatorLevelRiseWorldRank.setInterpolator(new DecelerateInterpolator());
        // The duration scales with the fill, so a full bar takes 1200 ms and a 0.25 fill takes 300
        // ms. At a fill of 0 the duration is 0 and the animator jumps to its end.
        valueAnimatorLevelRiseWorldRank.setDuration((long) (ANIMATION_DURATION * temp));
        valueAnimatorLevelRiseWorldRank.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The badge fade starts once the bar is within 0.02 of its target; for a value of
                // 0.3 (target 0.7) that is when the animated level passes 0.68.
                // initializeValueAnimatorAlphaWorldRank only creates the fade while its field is
                // null, so later updates do not restart it.
                if (temp - (float) animator.getAnimatedValue() < ANIMATION_BADGE_LEVEL_RISE_ANIMATION_DELAY) {
                    initializeValueAnimatorAlphaWorldRank();
                }
            }
        });
        valueAnimatorLevelRiseWorldRank.start();
    }

    /**
     * Sets the rank value to be displayed. The value must be between 0 and 1. This method limits the value accordingly.
     *
     * @param value The value between 0 and 1. Outside range values are limited accordingly.
     *
     */
    public void setValueRegionRank(float value) {
        // Clearing the fade animator lets the update listener start a new fade for this value,
        // with the badge at alpha 0 until then. Resetting the completion flag keeps onDraw
        // redrawing every frame.
        valueAnimatorAlphaRegionRank = null;
        animationCompletedRegion = false;
        invalidate();
        //Limit values to 0-1 range
        value = value < 0 ? 0 : value;
        value = value > 1 ? 1 : value;
        //Determine heading and percentage
        int percentage = Math.round(value * 100);
        regionBadgeHeading = getBottomOrTopText(percentage);
        regionBadgePercentage = getBadgeText(percentage);
        //Start animation
        final float temp = (1.0f - value);
        valueRegionRank = temp;
        valueAnimatorLevelRiseRegion = ValueAnimator.ofFloat(0.0f, temp);
        valueAnimatorLevelRiseRegion.setInterpolator(new DecelerateInterpolator());
        // A full bar takes 1200 ms and a 0.25 fill takes 300 ms. A fill of 0 gives a zero-length
        // animation.
        valueAnimatorLevelRiseRegion.setDuration((long) (ANIMATION_DURATION * temp));
        valueAnimatorLevelRiseRegion.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The badge fade starts once the bar is within 0.02 of its target.
                // initializeValueAnimatorAlphaRegionRank creates it only once per
                // setValueRegionRank call, because it checks for null first.
                if (temp - (float) animator.getAnimatedValue() < ANIMATION_BADGE_LEVEL_RISE_ANIMATION_DELAY) {
                    initializeValueAnimatorAlphaRegionRank();
                }
            }
        });
        valueAnimatorLevelRiseRegion.start();
    }

    /**
     * Sets whether the world ranking bar is to be displayed. It does not work like a boolean property for
     * the view that would set the visibility. This is because this view displays two items
     * - world and region ranking bar.
     */
    public void showWorldRank(boolean show) {
        // This does not trigger a redraw, so the change appears on the next invalidate.
        this.showWorldRank = show;
    }

    /**
     * Sets whether the region ranking bar is to be displayed. It does not work like a boolean property for
     * the view that would set the visibility. This is because this view displays two items
     * - world and region ranking bar.
     */
    public void showRegionRank(boolean show, String regionName) {
        this.showRegionRank = show;
        if(regionName != null) {
            // Names longer than 22 characters are cut to 22 and followed by "...". A null name
            // keeps the previous value.
            this.regionName = (regionName.length() > MAX_CHARACTER_LENGTH_TO_DISPLAY) ? regionName.substring(0, MAX_CHARACTER_LENGTH_TO_DISPLAY) + "..." : regionName;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * The redraw is posted after a fade duration plus 1200 ms. It is skipped when the view is not
     * attached and has no handler.
     */
    private void callInvalidate(){
        if(getHandler()!=null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postInvalidate();
                }
            }, getResources().getInteger(android.R.integer.config_mediumAnimTime) + ANIMATION_DURATION);
        }
    }
}
