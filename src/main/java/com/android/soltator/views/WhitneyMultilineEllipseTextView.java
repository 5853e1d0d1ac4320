package com.android.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.account.helpers.ExpandableTextHelper;
import app.text.analysis.CharacterClassifier;
import app.ui.fonts.FontLoader;

import com.soltator.android.views.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that draws its text line by line and, when collapsed, ellipsizes it
 * after a maximum number of lines with a trailing "more" string.
 */
public class WhitneyMultilineEllipseTextView extends WhitneyTextView {

    /** The multiplier for spacing among many lines */
    public float mSpacingMult = 1.0f;

    /** The add value for spacing among many lines */
    public float mSpacingAdd = 1.0f;

    public int mAscent;

    /** The text that needs to be drawn / measured */
    public String mText;

    public LineBreaker mBreakerExpanded;

    public LineBreaker mBreakerCollapsed;

    public TextPaint defaultTextPaint;

    public TextPaint mTextPaint;

    public boolean mExpanded;
    public boolean mDrawEllipsizeMoreString;

    // Flag for arranging the mStrEllipsisMore. If it is true, it will arrange the mStrEllipsisMore
    // in the right hand of textView.
    public boolean mRightAlignEllipsizeMoreString;

    public int mColorEllipsizeMore;
    public int mMaxLines;
    public String mStrEllipsis, mStrEllipsisMore;

    public boolean isEllipsisDrawn;

    public static boolean containsHanScript(char c) {
        return Character.isIdeographic(c);
    }

    /**
     * Splits text into lines, each stored as a {start, end} pair of character indexes.
     */
    public static class LineBreaker {

        public float mLengthLastLine, mLengthEllipsis, mLengthEllipsisMore;
        public boolean mRequiredEllipsis = false;

        public ArrayList<int[]> mLines;

        public LineBreaker() {
            mLines = new ArrayList<>();
        }

        public float getLengthEllipsisMore() {
            return mLengthEllipsisMore;
        }

        public float getLengthLastEllipsizedLine() {
            return mLengthLastLine;
        }

        public float getLengthLastEllipsizedLinePlusEllipsis() {
            return mLengthLastLine + mLengthEllipsis;
        }

        public List<int[]> getLines() {
            return mLines;
        }

        public boolean getRequiredEllipsis() {
            // Here we simply mean that we couldn't fit all content in specified number of lines, not that we are ellipsising
            // Do caller should do the ellipsising themselves, that is what we do here
            return mRequiredEllipsis;
        }

        public int breakText(String input, int available, TextPaint paint) {
            return breakText(input, null, null, -1, available, paint);
        }

        public int breakText(String input, String ellipsis, String ellipsisMore, int maxLines, int available, TextPaint paint) {

            mLines.clear();
            mRequiredEllipsis = false;
            mLengthLastLine = mLengthEllipsis = mLengthEllipsisMore = 0.0f;
            // A width of -1 means no width constraint. All measured lengths and flags are reset so
            // results from the previous text don't leak into this call.
            if (available != -1) {
                int fullAvailable = available;
                if (ellipsis != null)
                    mLengthEllipsis = paint.measureText(ellipsis);
                if (ellipsisMore != null)
                    mLengthEllipsisMore = paint.measureText(ellipsisMore);

                if (input != null) {

                    boolean needEllipsisMore = true;
                    float consumed = 0;
                    int start = -1;
                    for (int i = 0; i < input.length(); i++) {
                        if (start == -1) {
                            start = i;
                        }

                        // Once the line count reaches maxLines, the remaining text is dropped and
                        // the caller must draw the ellipsis. With maxLines -1 (expanded mode) this
                        // never matches.
                        if (mLines.size() == maxLines) {
                            mRequiredEllipsis = true;
                            break;
                        }

                        float c = paint.measureText(input.substring(i, i+1));
                        boolean require_fine = false;

                        // A newline closes the line before it. The stored end is i-1, so for an
                        // empty line the end is start-1 and the drawn range is empty.
                        if (input.charAt(i) == '\n') {
                            // Hard line break
                            mLines.add(new int[]{start, i-1});
                            require_fine = true;
                        }
                        else if (consumed + c >= available) {
                            // Natural line break

                            if (needEllipsisMore &&
                                    !Character.isWhitespace(input.charAt(i)) &&
                                    !CharacterClassifier.isBreakCharacter(String.valueOf(input.charAt(i))) &&
                                    !containsHanScript(input.charAt(i))) {
                                // Look for a place to break text within the current line
                                int foundBreakPoint = -1;
                                int nSearch = i;
                                while (true) {
                                    if (Character.isWhitespace(input.charAt(nSearch))) {
                                        foundBreakPoint = nSearch;
                                        break;
                                    }

                                    if (CharacterClassifier.isBreakCharacter(String.valueOf(input.charAt(nSearch)))) {
                                        foundBreakPoint = nSearch;
                                        break;
                                    }

                                    if (containsHanScript(input.charAt(nSearch))) {
                                        foundBreakPoint = nSearch;
                                        break;
                                    }

                                    // The search walks backwards to the line start. If no break
                                    // character is found, the line is cut at i, so a single long
                                    // word splits mid-word.
                                    nSearch--;
                                    if (nSearch < start)
                                        break;
                                }

                                if (-1 != foundBreakPoint) {
                                    mLines.add(new int[]{start, foundBreakPoint});
                                    // Resuming after the break point means the whitespace or break
                                    // character ends this line, and the next line starts after it.
                                    i = foundBreakPoint;
                                }
                                else {
                                    mLines.add(new int[]{start, i});
                                }
                            }
                            else {
                                // Stepping back one character puts the overflowing character,
                                // which is whitespace, a break character or Han, at the start of
                                // the next line. The loop's i++ then revisits it.
                                i--;
                                mLines.add(new int[]{start, i});
                            }
                            require_fine = true;
                        }

                        if (require_fine) {
                            // Before the final allowed line starts, its width is reduced by the
                            // ellipsis and "more" widths so both fit after the text. For example,
                            // with available 300 and widths 10 and 60, the last line gets 230.
                            if (mLines.size() == (maxLines - 1)) {
                                available -= (mLengthEllipsis + mLengthEllipsisMore);
                                needEllipsisMore = false;
                            }
                            consumed = 0;
                            start = -1;
                        }
                        else {
                            consumed += c;
                            // Text that ends without overflow or a newline still needs its
                            // trailing segment added here.
                            if (i == (input.length()-1)) {
                                // Add last line in
                                mLines.add(new int[]{start, i});
                            }
                        }
                    }
                }

                // The last stored line's width places the ellipsis and "more" string in onDraw.
                // Its end index is inclusive, hence the +1 in the substring call.
                if (mRequiredEllipsis) {
                    // Set last line width
                    int[] seg = mLines.get(mLines.size()-1);
                    mLengthLastLine = input != null ? paint.measureText(input.substring(seg[0], seg[1]+1)) : 0.0f;
                }

                // A single line reports its natural text width so AT_MOST can shrink the view.
                // Multiple lines report the full available width, not the width reduced by the
                // reserve, since earlier lines were broken at the full width.
                if (mLines.size() == 0)
                    return 0;
                else if (mLines.size() == 1)
                    return (int) (0.5f + paint.measureText(input));
                else
                    return fullAvailable;
            }
            else {
                // When available is -1, the text is not broken: one segment covers the whole
                // input. Its end is input.length(), not an inclusive index.
                mLines.add(new int[]{0, input.length()});
                return (int) (0.5f + paint.measureText(input));
            }
        }
    }

    public void setColorEllpsizeMore(int cr) {
        mColorEllipsizeMore = cr;
    }

    public void setDrawEllipsizeMoreString(boolean drawEllipsizeMoreString) {
        mDrawEllipsizeMoreString = drawEllipsizeMoreString;
    }

    public boolean getIsExpanded() {
        return mExpanded;
    }

    public void setEllipsis(String ellipsis) {
        mStrEllipsis = ellipsis;
    }

    public void setEllipsisMore(String ellipsisMore) {
        mStrEllipsisMore = ellipsisMore;
    }

    @Override
    public void onDraw(Canvas canvas) {

        List<int[]> lines;
        LineBreaker breaker;
        if (mExpanded) {
            breaker = mBreakerExpanded;
            lines = breaker.getLines();
        }
        else {
            breaker = mBreakerCollapsed;
            lines = breaker.getLines();
        }


        float lineX = getPaddingLeft();
        // mAscent is negative, so subtracting it moves the first baseline below the top padding by
        // the font's ascent.
        float lineY = getPaddingTop() + -mAscent;
        for (int i=0; i < lines.size(); i++) {
            int[] seg = lines.get(i);
            canvas.drawText(mText, seg[0], seg[1]+1, lineX, lineY, mTextPaint);
            // The ellipsis and "more" string are drawn only after the final stored line, and only
            // when the breaker had to truncate.
            if (i == (lines.size()-1) && breaker.getRequiredEllipsis()) {
                setEllipsisDrawn(true);

                // Draw ellipsis
                canvas.drawText(mStrEllipsis, lineX + breaker.getLengthLastEllipsizedLine(), lineY, mTextPaint);

                // Draw the "more" string
                if (mDrawEllipsizeMoreString)
                {
                    // The paint is shared, so its colour is restored after drawing "more" in
                    // mColorEllipsizeMore.
                    int tex = mTextPaint.getColor();
                    mTextPaint.setColor(mColorEllipsizeMore);
                    if(mRightAlignEllipsizeMoreString)
                    {
                        // Have one string set in the right hand side.
                        canvas.drawText(mStrEllipsisMore, (canvas.getWidth()- (breaker.getLengthEllipsisMore()+ getPaddingRight()+ getPaddingLeft())), lineY, mTextPaint);
                    }else{
                        canvas.drawText(mStrEllipsisMore, lineX + breaker
                                .getLengthLastEllipsizedLinePlusEllipsis(), lineY, mTextPaint);
                    }
                    mTextPaint.setColor(tex);
                }
            }else{
                setEllipsisDrawn(false);
            }
            // Line height uses defaultTextPaint metrics, which must match measureHeight, or drawn
            // lines will disagree with the measured height.
            lineY += -mAscent + defaultTextPaint.descent();

            // Ignore additional lines
            if (lineY > canvas.getHeight()) {
                break;
            }
        }

        // The superclass draws its text after this shift. setText made that text transparent, so
        // only the lines drawn above are visible.
        canvas.translate(0, BaseTextureView.dipToPx(getContext(), -4));
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = measureWidth(widthMeasureSpec);
        int h = measureHeight(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    public void collapse() {
        mExpanded = false;
        requestLayout();
        invalidate();
    }

    public void expand() {
        mExpanded = true;
        requestLayout();
        invalidate();
    }

    /**
     * @param spacingAdd the value for line spacing add
     * @param spacingMult the value for line spacing multiplier
     */
    @Override
    public void setLineSpacing(float spacingAdd, float spacingMult) {
        mSpacingMult = spacingMult;
        mSpacingAdd = spacingAdd;
        super.setLineSpacing(spacingAdd, spacingMult);
    }

    @Override
    public void setMaxLines(int nLines) {
        mMaxLines = nLines;
    }

    /**
     * Determines the width of this view
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // breakWidth must run in every mode, because it fills the breaker lines that measureHeight
        // and onDraw rely on.
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            breakWidth(specSize);
            result = specSize;
        }
        else if (specMode == MeasureSpec.AT_MOST) {
            // Use the smaller
            int desiredW = breakWidth(specSize);
            result = Math.min(desiredW, specSize);
        }
        else {
            // Take whatever we want
            int desiredW = breakWidth(specSize);
            result = desiredW;
        }
        return result;
    }

    /**
     * Determines the height of this view
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {

        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // mAscent is refreshed here and read by onDraw, so measuring must happen before drawing.
        mAscent = (int) defaultTextPaint.ascent();

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        }
        else {
            // Measure the text (beware: ascent is a negative number)
            int lines = mExpanded ? mBreakerExpanded.getLines().size() : mBreakerCollapsed.getLines().size();
            // Height is line count times (ascent + descent), plus padding. For example, 2 lines of
            // 20 px with 8 px padding gives 48, and 2 more are added on return.
            result = lines * (int) (-mAscent + defaultTextPaint.descent()) + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result + 2;
    }

    private int breakWidth(int size) {

        int result = 0;
        if (mExpanded) {
            result = mBreakerExpanded.breakText(mText, size - getPaddingLeft() - getPaddingRight(), mTextPaint);
        }
        else {
            // Only the collapsed breaker limits lines and reserves room for the ellipsis. The
            // expanded breaker receives -1 for maxLines and never truncates.
            result = mBreakerCollapsed.breakText(mText, mStrEllipsis, mStrEllipsisMore, mMaxLines, size - getPaddingLeft() - getPaddingRight(), mTextPaint);
        }
        result = getPaddingLeft() + result + getPaddingRight();

        return result;
    }

    public WhitneyMultilineEllipseTextView(Context context) {
        this(context, null);
    }

    public WhitneyMultilineEllipseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhitneyMultilineEllipseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setEllipsisDrawn(false);
        mExpanded = false;
        mDrawEllipsizeMoreString = true;
        mRightAlignEllipsizeMoreString = false;
        // This runs during construction, so mMaxLines is normally still 0 and becomes 2 unless
        // setMaxLines was called earlier. setMaxLines does not re-run layout.
        mMaxLines = (mMaxLines == 0 ? 2: mMaxLines);
        mStrEllipsis = "";
        mStrEllipsisMore = context.getString(R.string.dot_dot_dot_read_more);
        mColorEllipsizeMore = ContextCompat.getColor(context, R.color.interactive_text);

        mBreakerExpanded = new LineBreaker();
        mBreakerCollapsed = new LineBreaker();

        defaultTextPaint = new TextPaint();
        defaultTextPaint.setAntiAlias(true);
        // Both paints copy the text size once, so later size changes reach both paints only through
        // setTextSize.
        defaultTextPaint.setTextSize(WhitneyMultilineEllipseTextView.this.getTextSize());
        defaultTextPaint.setColor(ContextCompat.getColor(context, R.color.dark_text));

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(WhitneyMultilineEllipseTextView.this.getTextSize());
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.dark_text));
        Typeface f = FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
        mTextPaint.setTypeface(f);

        setLineSpacing(mSpacingAdd, mSpacingMult);
    }

    public boolean isEllipsisDrawn() {
        return isEllipsisDrawn;
    }

    public void setEllipsisDrawn(boolean isEllipsisDrawn) {
        this.isEllipsisDrawn = isEllipsisDrawn;
    }

    public void setText(String data) {
        ExpandableTextHelper helper = ExpandableTextHelper.getInstance();
        data = helper.markupToText(data);

        mText = data;
        super.setText(data);

        // The superclass text is hidden, and this view draws mText itself in onDraw.
        super.setTextColor(Color.TRANSPARENT);

        requestLayout();
        postInvalidate();
    }

    @Override
    public void setTextColor(int color) {
        // The custom paint is changed instead of calling super, which keeps the superclass text
        // transparent.
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(int size) {
        mTextPaint.setTextSize(size);
        defaultTextPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    // Flag for arranging the mStrEllipsisMore. If it is true, it will arrange the mStrEllipsisMore
    // in the right hand of textView.
    public void setRightAlignEllipsizeMoreString(boolean rightAlignEllipsizeMoreString) {
        this.mRightAlignEllipsizeMoreString = rightAlignEllipsizeMoreString;
    }
}
