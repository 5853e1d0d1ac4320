/*
 * Turns HTML-like markup into styled text in a TextView. setText runs the text through
 * Html.fromHtml with this class's tag handler and image getter. The handler turns each custom tag
 * name below into typeface, color, size, image or click spans over the characters between its
 * opening and closing tags. The handler keeps one shared start offset, so findAndFixTags and
 * findNextTag rewrite markup so that a <semibold> region no longer sits inside another listed tag.
 * Click spans are built while the text is parsed, so listeners must be registered before setText.
 * orgText keeps the first text ever set so that setArgs can format it again.
 */
package com.android.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.soltator.android.views.R;

import app.core.common.ui.TextClickedListener;
import app.helpers.CommonHelpers;
import app.ui.fonts.FontLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 *
 * .setText("<semibold>Taste Pro</semibold><br><br>&#8226;&nbsp;Lets you find how much each wine matches your taste."
 * ); ..setText(
 * "<big-name>aoeaoeaoea</big-name><br><book>aoeaoeaoeiAAA</book><medium>aoeaoe</medium>"
 * );
 *
 */
public class SpannableTextView extends WhitneyTextView {

    public static final String TAG = SpannableTextView.class.getSimpleName();

    /**
     * Each value is the tag name written in the markup and compared with equals in handleTag, so
     * spelling, case, hyphens and underscores must match exactly.
     */
    public static final String BIG_NAME = "big-name";
    public static final String EDITION_TEXT = "edition-text";
    public static final String SIMPLE_DARK_TEXT = "simple-dark";
    public static final String BOOK_DARK_TEXT = "book-dark";
    public static final String BOOK_LIGHT_TEXT = "book-light";
    public static final String BOOK_LIGHT_TEXT_10 = "book-light-text-10";
    public static final String BOOK_DARK_TEXT_13 = "book-dark-text-13";
    public static final String BOOK_LIGHT_TEXT_13 = "book-light-13";
    public static final String BOOK_INTERACTIVE_TEXT = "book-interactive";
    public static final String BOLD_DARK_TEXT = "bold-dark";
    public static final String ITALIC_LIGHT_TEXT = "italic_light_text";
    public static final String BOOK_ITALIC_LIGHT_TEXT = "book_italic_light_text";
    public static final String BOOK_GREY_TEXT = "book-grey";
    public static final String BOOK_GREY_TEXT_12 = "book-grey-12";
    public static final String BOOK_GREY_TEXT_13 = "book-grey-13";
    public static final String BOOK_LIGHT = "book-light";
    public static final String BOOK_BLUE_TEXT = "book-blue";
    public static final String MEDIUM_DARK_TEXT_14 = "medium-dark-14";
    public static final String MEDIUM = "medium";
    public static final String WHITENEY_MEDIUM_DARK_TEXT = "medium-dark-text";
    public static final String WHITENEY_MEDIUM_LIGHT_TEXT = "medium-light-text";
    public static final String WHITENEY_MEDIUM_DARK_8_TEXT = "medium-dark-text-8";
    public static final String WHITENEY_BOOK_DARK_8_TEXT = "book-dark-text-8";
    public static final String MEDIUM_INTERACTIVE_TEXT_14 = "medium-interactive-14";
    public static final String MEDIUM_NONE_INTERACTIVE_TEXT_14 = "medium-none-interactive-14";
    public static final String MEDIUM_INTERACTIVE_TEXT_13 = "medium-interactive-text-13";
    public static final String WHITENEY_MEDIUM_INTERACTIVE_TEXT = "medium-interactive";
    public static final String BOOK = "book";
    public static final String RATING = "rating";
    public static final String ITALIC = "italic";
    public static final String ITALIC_12 = "italic-12";
    public static final String ITALIC_INTERACTIVE = "italic-interactive";
    public static final String BOLD = "bold";
    public static final String WHITENEY_MEDIUM_9 = "whitney-medium-9";
    public static final String WHITENEY_MEDIUM_12 = "whitney-medium-12";
    public static final String WHITENEY_MEDIUM_16 = "whitney-medium-16";
    public static final String WHITENEY_ITALICS_16 = "whitney-italics-16";
    public static final String ITALIC_10 = "italic-10";
    public static final String IMG_ON_BOARDING_CAMERA = "img_on_boarding_camera";
    public static final String IMG_FLAG = "img_flag";
    public static final String IMG_EDIT = "img_edit";
    public static final String SEMIBOLD_DARK_TEXT_13 = "semibold-dark-text-13";
    public static final String DRAWABLE = "drawable";
    public static final String DISCOUNT_BLUE_BOLD = "discount-blue-bold";
    public static final String SEMIBOLD_GREY_TEXT = "semibold-grey";
    public static final String SEMIBOLD_TEXT = "semibold";
    public static final String WHITENEY_MEDIUM_LIGHT_TEXT_10 = "whitney-medium-light-text-10";
    public static final String WHITENEY_MEDIUM_LIGHT_TEXT_12 = "whitney-medium-light-text-12";
    public static final String WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10 = "whitney-medium-italic-light-light-grey-10";
    public static final String CLICKABLE_MEDIUM_INTERACTIVE_TEXT_13 = "clickable-medium-interactive-text-13";
    public static final String CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15 = "clickable-medium-interactive-text-15";
    public static final String CLICKABLE_MEDIUM_INTERACTIVE_TEXT_16 = "clickable-medium-interactive-text-16";
    /**
     * The markup name ends in 13, while its branch in handleTag sets a 12sp size.
     */
    public static final String CLICKABLE_MEDIUM_PREMIUM_TEXT_12 = "clickable-medium-premium-text-13";
    public static final String SEMIBOLD_INTERACTIVE_TEXT = "semibold-interactive";
    public static final String DEALS_SUBSCRIBE_ACCENT = "deals-subscribe-accent";
    /**
     * Unlike the other clickable tags, this one takes its listener from textClickedListeners, one
     * listener per occurrence in the text.
     */
    public static final String MULTI_CLICKABLE_INTERACTIVE_TEXT = "multi-clickable-interactive-text";

    /**
     * Names that findNextTag accepts as an enclosing tag when findAndFixTags splits markup around
     * <semibold>. The static block fills it once, and isTag searches it with contains.
     */
    public static final List<String> tags = new ArrayList<String>();

    static {
        // Not every constant is added: book-light-text-10 is absent, so findNextTag never reports
        // it as an enclosing tag, and book-light is added twice, through BOOK_LIGHT_TEXT and
        // BOOK_LIGHT, which share that value.
        tags.add(BIG_NAME);
        tags.add(EDITION_TEXT);
        tags.add(SIMPLE_DARK_TEXT);
        tags.add(BOLD_DARK_TEXT);
        tags.add(SEMIBOLD_TEXT);
        tags.add(SEMIBOLD_GREY_TEXT);
        tags.add(SEMIBOLD_INTERACTIVE_TEXT);
        tags.add(BOOK_GREY_TEXT);
        tags.add(BOOK_BLUE_TEXT);
        tags.add(BOOK_LIGHT_TEXT_13);
        tags.add(BOOK_LIGHT_TEXT);
        tags.add(ITALIC_10);
        tags.add(ITALIC_12);
        tags.add(BOOK);
        tags.add(BOOK_ITALIC_LIGHT_TEXT);
        tags.add(MEDIUM);
        tags.add(ITALIC_LIGHT_TEXT);
        tags.add(WHITENEY_MEDIUM_DARK_TEXT);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT);
        tags.add(WHITENEY_MEDIUM_DARK_8_TEXT);
        tags.add(WHITENEY_BOOK_DARK_8_TEXT);
        tags.add(BOOK_DARK_TEXT);
        tags.add(BOOK_LIGHT);
        tags.add(BOOK_INTERACTIVE_TEXT);
        tags.add(WHITENEY_MEDIUM_INTERACTIVE_TEXT);
        tags.add(MEDIUM_NONE_INTERACTIVE_TEXT_14);
        tags.add(MEDIUM_INTERACTIVE_TEXT_14);
        tags.add(MEDIUM_DARK_TEXT_14);
        tags.add(BOLD);
        tags.add(ITALIC);
        tags.add(ITALIC_INTERACTIVE);
        tags.add(IMG_EDIT);
        tags.add(IMG_ON_BOARDING_CAMERA);
        tags.add(IMG_FLAG);
        tags.add(RATING);
        tags.add(DRAWABLE);
        tags.add(DISCOUNT_BLUE_BOLD);
        tags.add(WHITENEY_MEDIUM_9);
        tags.add(WHITENEY_MEDIUM_12);
        tags.add(WHITENEY_MEDIUM_16);
        tags.add(WHITENEY_ITALICS_16);
        tags.add(BOOK_GREY_TEXT_12);
        tags.add(BOOK_GREY_TEXT_13);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT_10);
        tags.add(WHITENEY_MEDIUM_LIGHT_TEXT_12);
        tags.add(WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10);
        tags.add(SEMIBOLD_DARK_TEXT_13);
        tags.add(BOOK_DARK_TEXT_13);
        tags.add(MEDIUM_INTERACTIVE_TEXT_13);
        tags.add(CLICKABLE_MEDIUM_INTERACTIVE_TEXT_13);
        tags.add(CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15);
        tags.add(CLICKABLE_MEDIUM_INTERACTIVE_TEXT_16);
        tags.add(CLICKABLE_MEDIUM_PREMIUM_TEXT_12);
        tags.add(DEALS_SUBSCRIBE_ACCENT);
        tags.add(MULTI_CLICKABLE_INTERACTIVE_TEXT);
    }

    /**
     * Single listener used by big-name and the clickable-* tags. Each click span reads this field
     * when it is clicked, so replacing it later changes what existing spans call. A span only
     * exists if the field was non-null when the text was parsed.
     */
    public TextClickedListener textClickedListener;
    /**
     * Queue for multi-clickable-interactive-text: handleTag takes index 0 for each occurrence and
     * removes it, so after a parse the list holds only the listeners left over.
     */
    public List<TextClickedListener> textClickedListeners = new ArrayList<TextClickedListener>();

    /**
     * Constructor for XML inflation; attrs is read directly, so it must be non-null.
     */
    public SpannableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // getAttributeResourceValue returns the default 0 when android:text is absent or is a
        // literal rather than a resource reference.
        final int android_text = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                "text", 0);
        // A literal android:text goes through setText so that its markup is parsed; when the
        // attribute is absent, nothing is set here.
        if (android_text == 0) {
            final String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (text != null) {
                setText(text);
            }
        } else {
            // A resource reference is resolved to its string first, so markup kept in string
            // resources is parsed the same way as a literal.
            setText(context.getString(android_text));
        }
    }

    /**
     * The first text ever given to setText, kept as the format pattern for setArgs; later setText
     * calls never replace it.
     */
    public String orgText = null;

    @Override
    public void setText(CharSequence text, BufferType type) {
        // orgText is captured only once, from the raw text with its markup and any format
        // specifiers still in place.
        if (orgText == null) {
            orgText = text.toString();
        }
        CharSequence spannedString = new SpannableStringBuilder("");
        // Html.fromHtml handles the HTML tags it knows, such as <br>, and hands every other tag to
        // tagHandler and each <img> source to imgGetter, so all spans are built during this call
        // using the listeners registered at this moment.
        spannedString = Html.fromHtml(text.toString(), imgGetter, tagHandler);
        // The parsed result is always set as NORMAL, whatever buffer type the caller asked for.
        super.setText(spannedString, BufferType.NORMAL);

    }

    /**
     * String.format runs before parsing, so specifiers are replaced first and the markup in the
     * result is parsed afterwards. A literal percent sign must be written as %%, and a mismatch
     * between specifiers and args makes String.format throw.
     */
    public void setText(String text, Object... args) {
        final String formattedText = String.format(text, args);
        // With a single String argument, Java picks TextView's setText(CharSequence) over this
        // varargs overload, so this does not recurse; that call reaches the overriding
        // setText(CharSequence, BufferType).
        this.setText(formattedText);
    }

    /**
     * Formats the first text ever set with new arguments. Example: orgText "<book>%d wines</book>"
     * with 3 becomes "<book>3 wines</book>" before it is parsed.
     */
    public void setArgs(Object... args) {
        // Clearing goes through the override, which leaves orgText alone once it is set. If
        // nothing was set before, orgText becomes the empty string here and the formatted result
        // is empty.
        this.setText("");
        final String formattedText = String.format(orgText, args);
        this.setText(formattedText);
    }

    /**
     * Register before the text is set: the click spans for big-name and the clickable-* tags are
     * created during parsing, and only while this field is non-null.
     */
    public void setOnTextClickedListener(TextClickedListener listener) {
        textClickedListener = listener;
        // LinkMovementMethod is what passes touches to ClickableSpan objects. setFocusable(false)
        // comes after it because setting a movement method can make a TextView focusable again.
        setMovementMethod(LinkMovementMethod.getInstance());
        setFocusable(false);
    }

    /**
     * Listeners are consumed in the order they were added: the first
     * multi-clickable-interactive-text tag in the markup gets the first listener added. Add all of
     * them before setting the text.
     */
    public void addMultiOnTextClickedListener(TextClickedListener listener) {
        textClickedListeners.add(listener);
        setMovementMethod(LinkMovementMethod.getInstance());
        setFocusable(false);
    }

    /**
     * Drops listeners that were queued but not used up by a parse, so they cannot attach to the
     * next text.
     */
    public void resetMultiOnTextClickedListener() {
        textClickedListeners.clear();
    }

    /**
     * One handler instance serves every parse of this view; its start, end and attributes fields
     * carry state from one handleTag call to the next.
     */
    public Html.TagHandler tagHandler = new Html.TagHandler() {

        // Returns the value last stored under name, or null if that name was never seen. Because
        // the map is only ever added to, the value can come from an earlier element.
        private String getAttribute(String name) {
            final String inputId = attributes.get(name);
            return inputId;
        }

        // Reads the attributes of the element currently being parsed via reflection on the parser internals
        private void processAttributes(final XMLReader xmlReader) {
            try {
                // The chain of private fields read here depends on the parser that Html.fromHtml
                // uses. If any field is missing, the exception is logged below and attributes
                // keeps its previous entries.
                final Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
                elementField.setAccessible(true);
                final Object element = elementField.get(xmlReader);
                if (element != null) {

                    final Field attsField = element.getClass().getDeclaredField("theAtts");
                    attsField.setAccessible(true);
                    final Object atts = attsField.get(element);
                    final Field dataField = atts.getClass().getDeclaredField("data");
                    dataField.setAccessible(true);
                    // data holds five strings per attribute in the SAX order uri, local name,
                    // qualified name, type and value, so index i*5+1 is the name and i*5+4 is the
                    // value. Example: for <big-name user_id="42">, i = 0 stores user_id mapped to
                    // 42.
                    final String[] data = (String[]) dataField.get(atts);
                    final Field lengthField = atts.getClass().getDeclaredField("length");
                    lengthField.setAccessible(true);
                    // length is the number of attributes, not the array size; the data array can
                    // be longer than length * 5.
                    final int len = (Integer) lengthField.get(atts);

                    for (int i = 0; i < len; i++) {
                        attributes.put(data[(i * 5) + 1], data[(i * 5) + 4]);
                    }
                }
            } catch (final Exception e) {
                // Any reflection failure ends here and parsing goes on. Tags that read attributes
                // then get null or values left from an earlier element.
                Log.e(TAG, "Exception: ", e);
            }
        }

        // Attribute name to value, filled for each tag event; it is never cleared, not even
        // between setText calls.
        public final HashMap<String, String> attributes = new HashMap<String, String>();
        // Offsets into output shared by all custom tags: the opening tag sets start, and the
        // closing tag sets end and spans [start, end). Only one pair exists, so an inner custom
        // tag moves start for its outer tag.
        public int start = 0;
        public int end = 0;

        @Override
        public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {

            // Runs for opening and closing events alike, before the tag name is checked, so
            // attributes is refreshed on every custom tag event.
            processAttributes(xmlReader);

            // A tag that matches no branch changes nothing, and its content stays in output
            // unstyled.
            if (BIG_NAME.equals(tag)) {

                if (opening) {
                    // The length of output at the opening tag is where the element's content will
                    // begin, because the parser appends text as it reads it.
                    start = output.length();
                } else {
                    // Every branch follows this pattern: end is the length when the closing tag
                    // arrives, so [start, end) covers just the enclosed text. Example: with output
                    // "Hi ", the markup <big-name>Ann</big-name> gives start 3 and end 6. Empty
                    // content gives start == end, and a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span
                    // makes setSpan throw.
                    end = output.length();
                    // The Medium font file sets the weight; the typeface is loaded again at every
                    // closing tag.
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");

                    // The EXCLUSIVE end keeps the span from widening as the parser keeps appending
                    // text right after end.
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.interactive_text)), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // AbsoluteSizeSpan(int) takes pixels, so the helper's result for 12sp is used
                    // as a pixel size; the int cast drops any fraction, so 31.5 becomes 31.
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The click span is attached only when a listener was registered before
                    // parsing; otherwise the name is styled but does nothing when tapped.
                    if (textClickedListener != null) {
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Inside the anonymous span, getTag() resolves to the span's own
                                // tag and not the view's, so the view receives the user_id value
                                // just before the listener runs.
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        // user_id is read at the closing event from what processAttributes
                        // collected. Without that attribute the value is null, or whatever an
                        // earlier element stored under that name.
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }
            
            else if (EDITION_TEXT.equals(tag)) {
                
                // Book font file with the light_text color and no size span, so the view's own
                // text size applies.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (ITALIC_10.equals(tag)) {
                
                // MediumItalic font file, light_light_grey color and a 10sp size; the italic-12
                // branch below differs only in its 12sp size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(
                            R.color.light_light_grey)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (ITALIC_12.equals(tag)) {
                
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(
                            R.color.light_light_grey)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (SIMPLE_DARK_TEXT.equals(tag)) {
                
                // Book font with dark_text color, the same spans that book-dark applies further
                // down.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_LIGHT_TEXT_13.equals(tag)) {
                
                // Book font, light_text color, 13sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOLD_DARK_TEXT.equals(tag)) {
                
                // Uses the Semibold font file rather than a bold one, colored with dark_text.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (SEMIBOLD_GREY_TEXT.equals(tag)) {
                
                // Semibold font with the grey_text color.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.grey_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (SEMIBOLD_TEXT.equals(tag)) {
                
                // Typeface only: no color or size span is added, so those come from the view or
                // from other spans over the same range.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (SEMIBOLD_INTERACTIVE_TEXT.equals(tag)) {
                // Semibold font with interactive_text color, but no click span, unlike the
                // clickable-* tags.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.interactive_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (ITALIC_INTERACTIVE.equals(tag)) {
                // MediumItalic font with interactive_text color; no click span is attached.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.interactive_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (BOOK_GREY_TEXT.equals(tag)) {
                
                // Book font with grey_text color; the book-grey-12 and book-grey-13 branches add a
                // size on top of this.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.grey_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_BLUE_TEXT.equals(tag)) {
                
                // Book font with the color resource named in the call below.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(getContext().getResources().getColor(R.color.facebook_blue)), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (MEDIUM.equals(tag)) {
                
                // Medium font only, with no color or size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK.equals(tag)) {
                
                // Book font only, with no color or size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_MEDIUM_9.equals(tag)) {

                // Medium font, light_text color, 9sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 9);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_MEDIUM_12.equals(tag)) {
                
                // Medium font with interactive_text color at 12sp, but no click span.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.interactive_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_MEDIUM_16.equals(tag)) {
                
                // Medium font, dark_text color, 16sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 16);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_ITALICS_16.equals(tag)) {
                
                // MediumItalic font, light_text color, 16sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 16);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_MEDIUM_LIGHT_TEXT.equals(tag)) {
                
                // Medium font with light_text color and no size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_MEDIUM_DARK_TEXT.equals(tag)) {
                
                // Medium font with dark_text color and no size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_MEDIUM_DARK_8_TEXT.equals(tag)) {
                
                // Medium font, dark_text color, 8sp; the next branch applies the same spans with
                // the Book font file.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 8);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (WHITENEY_BOOK_DARK_8_TEXT.equals(tag)) {
                
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 8);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_DARK_TEXT.equals(tag)) {
                
                // Book font with dark_text color, the same spans as simple-dark.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_INTERACTIVE_TEXT.equals(tag)) {
                
                // Book font with interactive_text color; no click span is attached.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.interactive_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (WHITENEY_MEDIUM_INTERACTIVE_TEXT.equals(tag)) {
                
                // Medium font with interactive_text color; no size and no click span.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.interactive_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOLD.equals(tag)) {
                
                // The Semibold font file again, the same typeface as the semibold tag, with no
                // color.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (ITALIC_LIGHT_TEXT.equals(tag)) {
                
                // MediumItalic font with light_text color.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_ITALIC_LIGHT_TEXT.equals(tag)) {
                
                // The only branch that uses the BookItalic font file, colored with light_text.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-BookItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (ITALIC.equals(tag)) {
                
                // MediumItalic font only.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_GREY_TEXT_12.equals(tag)) {

                // Book font, grey_text color, 12sp; book-grey-13 below is the same at 13sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.grey_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (BOOK_GREY_TEXT_13.equals(tag)) {

                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.grey_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (WHITENEY_MEDIUM_LIGHT_TEXT_10.equals(tag)) {

                // Medium font with light_text color at 10sp; the branch after it changes only the
                // size, to 12sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (WHITENEY_MEDIUM_LIGHT_TEXT_12.equals(tag)) {

                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (WHITENEY_MEDIUM_ITALIC_LIGHT_LIGHT_GREY_10.equals(tag)) {

                // MediumItalic font, light_light_grey color, 10sp: the same spans as italic-10.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_light_grey)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_LIGHT.equals(tag)) {
                
                // Reached for both BOOK_LIGHT and BOOK_LIGHT_TEXT, which share the name
                // book-light; applies the Book font and light_text color.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (MEDIUM_NONE_INTERACTIVE_TEXT_14.equals(tag)) {

                // Medium font, light_text color, 14sp, with no click span.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 14);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (MEDIUM_INTERACTIVE_TEXT_14.equals(tag)) {

                // Medium font, interactive_text color, 14sp, with no click span.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.interactive_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 14);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (MEDIUM_DARK_TEXT_14.equals(tag)) {

                // Medium font, dark_text color, 14sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 14);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (IMG_EDIT.equals(tag)) {
                
                // The enclosed characters stay in the string but are drawn as the ic_edit
                // drawable, so the tag needs at least one character inside for the image to cover.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Drawable drawable = ContextCompat.getDrawable(SpannableTextView.this.getContext(), R.drawable.ic_edit);
                    // Bounds must be set because ImageSpan draws within the drawable's bounds, and
                    // a new drawable's bounds are empty.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());

                    // ALIGN_BOTTOM puts the image on the bottom of the line; the flag, rating and
                    // drawable tags use ALIGN_BASELINE instead.
                    ImageSpan ims = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    // INCLUSIVE_EXCLUSIVE acts here like the exclusive flags elsewhere, since the
                    // parser only appends text after end.
                    output.setSpan(ims, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            else if (IMG_ON_BOARDING_CAMERA.equals(tag)) {

                // Same as img_edit, using the on_boarding_camera drawable.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    Drawable drawable = ContextCompat.getDrawable(SpannableTextView.this.getContext(), R.drawable.on_boarding_camera);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());

                    ImageSpan ims = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    output.setSpan(ims, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (IMG_FLAG.equals(tag)) {
                
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    // The enclosed text is the argument to getCountryFlagDrawable, and the
                    // returned flag is drawn over that same text.
                    String sCountry = output.subSequence(start, end).toString();
                    Drawable drawable = ViewUtils.getCountryFlagDrawable(getContext(), sCountry);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan ims = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    output.setSpan(ims, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            } 
            
            else if (RATING.equals(tag)) {
                
                
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    // The enclosed text must parse as a float: <rating>3.5</rating> gives 3.5f.
                    // Anything else throws NumberFormatException, which nothing in this handler
                    // catches.
                    CharSequence sRating = output.subSequence(start, end);
                    float rating = Float.parseFloat(sRating.toString());
                    // ImageSpan(Bitmap, int) wraps the bitmap in a BitmapDrawable sized to the
                    // bitmap, so no setBounds call is needed here.
                    Bitmap image = ViewUtils.getStarRating(rating);
                    ImageSpan ims = new ImageSpan(image, ImageSpan.ALIGN_BASELINE);
                    output.setSpan(ims, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (DRAWABLE.equals(tag)) {
                
                if (opening) {
                    start = output.length();

                } else {
                    end = output.length();
                    // The enclosed text is a drawable resource name looked up while parsing, so
                    // <drawable>ic_edit</drawable> shows R.drawable.ic_edit. An unknown name gives
                    // id 0, and getDrawable(0) throws Resources.NotFoundException.
                    String sDrawableName = output.subSequence(start, end).toString();
                    int drawableResourceId = getResources().getIdentifier(sDrawableName, "drawable",
                            getContext().getPackageName());

                    Drawable drawable = getResources().getDrawable(drawableResourceId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan ims = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    output.setSpan(ims, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            else if (DISCOUNT_BLUE_BOLD.equals(tag)) {
                // The only branch that uses the Bold font file, colored with price_badge_color.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.price_badge_color)),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (SEMIBOLD_DARK_TEXT_13.equals(tag)) {

                // Semibold font, dark_text color, 13sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (BOOK_DARK_TEXT_13.equals(tag)) {

                // Book font, dark_text color, 13sp.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            
            else if (BOOK_LIGHT_TEXT_10.equals(tag)) {

                // Book font, light_text color, 10sp; this name is not in tags, so findNextTag
                // skips over it.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.light_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 10);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (MEDIUM_INTERACTIVE_TEXT_13.equals(tag)) {

                // Medium font, interactive_text color, 13sp, with no click span;
                // clickable-medium-interactive-text-13 below adds one.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.interactive_text)),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            else if (CLICKABLE_MEDIUM_INTERACTIVE_TEXT_13.equals(tag)) {

                // Same spans as medium-interactive-text-13, plus a click span built as in
                // big-name; the -15 and -16 branches below differ only in size.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.interactive_text)), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 13);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textClickedListener != null) {
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }

            else if (CLICKABLE_MEDIUM_INTERACTIVE_TEXT_15.equals(tag)) {
                if (opening) {
                    start = output.length();
                }

                else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.interactive_text)), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 15);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textClickedListener != null) {
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }

            else if (CLICKABLE_MEDIUM_INTERACTIVE_TEXT_16.equals(tag)) {
                if (opening) {
                    start = output.length();
                }

                else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.interactive_text)), start,
                            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 16);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textClickedListener != null) {
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }

            else if (CLICKABLE_MEDIUM_PREMIUM_TEXT_12.equals(tag)) {
                // Medium font with premium_accent color at 12sp, plus a click span built as in
                // big-name.
                if (opening) {
                    start = output.length();
                }

                else {
                    end = output.length();

                    final Typeface typeface = FontLoader.loadTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf");
                    output.setSpan(new CustomTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.premium_accent)), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int size = (int) CommonHelpers.toDimensionForView(SpannableTextView.this,
                            TypedValue.COMPLEX_UNIT_SP, 12);
                    output.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (textClickedListener != null) {
                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }

            else if (DEALS_SUBSCRIBE_ACCENT.equals(tag)) {
                // Color only, from deals_subscribe_accent; typeface and size stay as they are.
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    output.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.deals_subscribe_accent)), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } 
            
            else if (MULTI_CLICKABLE_INTERACTIVE_TEXT.equals(tag)) {
                if (opening) {
                    start = output.length();
                } else {
                    end = output.length();
                    // The color is applied whether or not a listener is left, so occurrences
                    // beyond the queued listeners get the color with no click span.
                    output.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.interactive_text)), start,
                            end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (!textClickedListeners.isEmpty()) {

                        // Copied into a final local so that each span keeps its own listener,
                        // unlike the other clickable tags, which read the field at click time.
                        // Example: listeners [A, B] and two tags give the first span A and the
                        // second span B, and leave the queue empty.
                        final TextClickedListener textClickedListener = textClickedListeners.get(0);

                        CustomClickableSpan clickableSpan = new CustomClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                widget.setTag(getTag());
                                textClickedListener.onClick(widget);
                            }
                        };
                        // Removing the listener after use makes the next occurrence take the next
                        // one. A later setText with the same markup finds fewer listeners, or
                        // none, unless more are added.
                        textClickedListeners.remove(textClickedListener);
                        clickableSpan.setTag(getAttribute("user_id"));
                        output.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

        }
    };

    /**
     * Html.fromHtml calls this for each <img src=...>; source is treated as the name of a drawable
     * resource in this app's package.
     */
    public Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            int resId = getResources().getIdentifier(source, "drawable", getContext().getPackageName());
            // An unknown name gives 0, and returning null leaves the choice of image to Html.
            if (resId == 0) {
                return null;
            }

            Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(),
                    resId);
            BitmapDrawable img = new BitmapDrawable(getContext().getResources(), bmp);

            // The bounds are 5 pixels taller than the image, and the gravity centers the bitmap
            // inside them. Example: a 24x24 bitmap gets bounds of 24x29 and is drawn 2 pixels from
            // the top, with 3 spare pixels below.
            img.setBounds(new Rect(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight() + 5));
            img.setGravity(Gravity.CENTER_VERTICAL);
            return img;
        }
    };

    /**
     * Rewrites markup so that a <semibold>...</semibold> region is no longer inside another listed
     * tag: that tag is closed just before <semibold> and reopened just after </semibold>. This is
     * needed because handleTag keeps a single start offset. Example: "<book>a
     * <semibold>b</semibold> c</book>" becomes "<book>a </book><semibold>b</semibold><book>
     * c</book>".
     */
    public static String findAndFixTags(String originalString) {
        // -2 marks the first pass; it is kept apart from the -1 that indexOf returns for not
        // found, which ends the loop.
        int indexOfTag = -2;

        int offset = -2;

        int closingTagIndex;
        String innerTagName;

        while (indexOfTag != -1) {
            //We look for first opening semibold
            if (indexOfTag == -2) {
                offset = 0;
            }
            else {
                // On later passes, offset moves another 10, the length of <semibold>, beyond the
                // value set at the end of the previous pass.
                offset += 10;
            }

            indexOfTag = originalString.indexOf("<semibold>", offset);

            if (indexOfTag != -1) {
                // Searching from indexOfTag pairs this <semibold> with the first </semibold> after
                // it.
                closingTagIndex = originalString.indexOf("</semibold>", indexOfTag);
                if (closingTagIndex != -1) {
                    //We found closure, now lets see if there is something inside the closure tags;
                    innerTagName = findNextTag(originalString, indexOfTag, closingTagIndex);

                    if (innerTagName != null) {
                        //Close the enclosing tag before <semibold> and reopen it right after </semibold>
                        StringBuilder stringBuilder = new StringBuilder(originalString);
                        // The later position is inserted first so that indexOfTag, which lies
                        // before it, is still correct for the second insert. In the example,
                        // "<book>" goes in at 30 and then "</book>" at 8.
                        stringBuilder.insert(closingTagIndex + "</semibold>".length(), "<" + innerTagName + ">");
                        String tag = CommonHelpers.appendThree(new StringBuilder(), "</", innerTagName, ">");
                        stringBuilder.insert(indexOfTag, tag);
                        // Later searches run on the rewritten string.
                        originalString = stringBuilder.toString();
                    }
                }

                // When no "</semibold>" follows, the offset is taken from indexOfTag instead, so
                // the next pass starts past this "<semibold>" and the loop still moves forward.
                offset = (closingTagIndex != -1 ? closingTagIndex : indexOfTag) + "<semibold>".length();
            }
        }

        return originalString;
    }

    /**
     * Returns the name of a listed tag that is open at <semibold> and closed after </semibold>, or
     * null. It walks the closing tags after </semibold> in order. For a listed one, it looks for
     * an opening of that name before semiBoldTagStart whose first matching closing tag is the one
     * found.
     */
    public static String findNextTag(String originalString, int semiBoldTagStart, int semiBoldClosingTagIndex) {
        int indexOfNextTag = -2;
        String nextTag;
        String nextTagName;

        //Start searching from the end of </semibold>.
        int searchPos = semiBoldClosingTagIndex + "</semibold>".length();
        int indexOfOpeningTag;

        while (indexOfNextTag != -1) {
            //First we look for closing tag
            indexOfNextTag = originalString.indexOf("</", searchPos);

            // In the findAndFixTags example, searching from 30, right after </semibold>, finds
            // "</book>" at 32.
            if (indexOfNextTag != -1) {
                // A "</" with no ">" after it means the text ends inside a tag, so no name can be
                // read.
                int tagCloseIndex = originalString.indexOf(">", indexOfNextTag);
                if (tagCloseIndex == -1) {
                    return null;
                }
                else {
                    // The name is everything between "</" and ">", so "</book>" gives "book"; a
                    // closing tag holding spaces would not match any entry in tags.
                    nextTagName = originalString.substring(indexOfNextTag + "</".length(), tagCloseIndex);
                    // semibold is left out so that a semibold closing tag is never reported as the
                    // tag enclosing the region.
                    if (!"semibold".equals(nextTagName) && isTag(nextTagName)) {
                        //We encountered a closing tag that exists in our tag list
                        //Now look for its opening tag before <semibold> that is closed exactly here
                        indexOfOpeningTag = -2;
                        while (indexOfOpeningTag != -1) {
                            nextTag = "<" + nextTagName + ">";
                            if (indexOfOpeningTag == -2) {
                                indexOfOpeningTag = 0;
                            }
                            // In the example, this finds <book> at 0, before semiBoldTagStart at
                            // 8.
                            indexOfOpeningTag = originalString.indexOf(nextTag, indexOfOpeningTag);

                            // If the opening found lies after <semibold>, the closing tag belongs
                            // to an element opened inside or after the region, so there is nothing
                            // to split and the search ends.
                            if (indexOfOpeningTag > semiBoldTagStart) {
                                return null;
                            }

                            if (indexOfOpeningTag != -1 && indexOfOpeningTag < semiBoldTagStart) {
                                // The opening encloses the region only if its first matching
                                // closing tag is the one at indexOfNextTag, 32 in the example. An
                                // earlier element of the same name that closes before </semibold>
                                // is passed over.
                                if (originalString.indexOf("</" + nextTagName + ">", indexOfOpeningTag) == indexOfNextTag) {
                                    return nextTagName;
                                }
                            }
                            else if (indexOfOpeningTag == -1) {
                                // indexOfOpeningTag is -1 here, so the loop condition fails and
                                // the loop ends. The outer loop then searches on past this
                                // closing tag.
                                searchPos = tagCloseIndex;
                                continue;
                            }

                            // Steps past the opening just checked so that indexOf finds the next
                            // one of the same name.
                            indexOfOpeningTag += 2;
                        }
                    }
                    else {
                        //Skip over </semibold> and unknown closing tags
                        tagCloseIndex += 2;
                        // tagCloseIndex now points two past the ">"; once it is past the end of
                        // the string, nothing is left to scan.
                        if (tagCloseIndex > originalString.length()) {
                            return null;
                        }
                        searchPos = tagCloseIndex;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Exact, case-sensitive match against the names in tags.
     */
    public static boolean isTag(String nextTagName) {
        return tags.contains(nextTagName);
    }

    /**
     * Applies a typeface as a span. As a MetricAffectingSpan it changes both measuring and
     * drawing, so line breaks are worked out with the same font that is drawn.
     */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {

        public final Typeface typeface;

        public CustomTypefaceSpan(Typeface tf) {
            typeface = tf;
        }

        @Override
        public void updateDrawState(TextPaint drawState) {
            // Anti-aliasing is switched on for every character under this span.
            drawState.setAntiAlias(true);
            drawState.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measuring must use the same typeface as drawing, or layout would size the text with
            // the view's font while painting it in this one.
            paint.setAntiAlias(true);
            paint.setTypeface(typeface);
        }
    }

    /**
     * An inner class, so each span belongs to one SpannableTextView. The private constructor lets
     * only code in this file create one, as the anonymous subclasses in handleTag do.
     */
    public class CustomClickableSpan extends ClickableSpan {
        /**
         * Holds the user_id attribute value set by handleTag; it is copied onto the clicked view
         * just before a listener runs.
         */
        public Object tag;

        private CustomClickableSpan() {
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so neither the link color nor the underline is applied; the
            // visible color comes from the ForegroundColorSpan set over the same range.
            ds.setUnderlineText(false);
        }

        /**
         * Does nothing here; each span created in handleTag overrides it to call a listener.
         */
        @Override
        public void onClick(View widget) {
        }
    }
}
