/*
 * Stateless static helpers used across the app. Every method hands straight to Android, greenDAO,
 * Picasso, EventBus or the app's shared preferences, and keeps no state of its own. The SQL groups
 * chain together: the parts of a statement are joined or appended to a builder and run through
 * Database.execSQL, and then a fresh builder for the next statement is returned, so a schema
 * script runs one statement at a time in call order. Many methods are plain aliases of one
 * implementation, so a change to that implementation reaches every alias.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.soltator.android.CoreApplication;
import com.squareup.picasso.Transformation;

import java.lang.reflect.Method;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Small shared helpers: string building, the SQL steps of the DAOs' createTable/dropTable and of
 * the schema upgrade, DAO registration, preferences, dimensions and log text. Several names stand
 * for the same step; each group below has one implementation and its other names.
 */
public final class CommonHelpers {
    /**
     * Tag for the debug helpers only; the error helpers take the caller's tag instead.
     */
    public static final String TAG = "CommonHelpers";

    private CommonHelpers() {
    }

    // ---- Strings and log text

    /** Returns a StringBuilder that starts with s. */
    public static StringBuilder newBuilderWith(String s) {
        // Makes a fresh builder on every call, so appending to it affects no other caller.
        return new StringBuilder(s);
    }

    /**
     * Gives the same result as newBuilderWith, as do newStringBuilder, beginSql, startSql(String)
     * and stringBuilder(String).
     */
    public static StringBuilder newBuilder(String s) {
        return newBuilderWith(s);
    }

    public static StringBuilder newStringBuilder(String s) {
        return newBuilderWith(s);
    }

    public static StringBuilder beginSql(String s) {
        return newBuilderWith(s);
    }

    public static StringBuilder startSql(String s) {
        return newBuilderWith(s);
    }

    /**
     * Appends the number's decimal text and then s, and returns the builder's whole content,
     * including anything appended before.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String s) {
        return builder.append(value).append(s).toString();
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** Debug text of a label and a number. */
    public static String logConcat(String label, int value) {
        // Returns the text as well as logging it, so callers can reuse the message. Example: label
        // "count=" and value 3 give "count=3".
        String message = label + value;
        Log.d(TAG, message);
        return message;
    }

    public static void logConcatInt(String label, int value) {
        logConcat(label, value);
    }

    /**
     * Logs the label followed by e's text at error level, with the stack trace of cause, which
     * need not be e.
     */
    public static void logWithException(String label, Throwable e, String tag, Throwable cause) {
        Log.e(tag, label + e, cause);
    }

    public static void concatWithObject(String label, Object value, String tag) {
        // Uses the value's string form, so a null value shows as "null".
        Log.e(tag, label + value);
    }

    public static void logIoException(String label, java.io.IOException e, String tag) {
        // Goes through the three-argument logWithException, so only the exception's text is logged
        // and no stack trace.
        logWithException(label, e, tag);
    }

    public static void logWithException(String label, Throwable e, String tag) {
        Log.e(tag, label + e);
    }

    // ---- SQL: concatenate three parts and execute

    public static void executeSql(String a, String b, String c, Database db) {
        // Joins the parts with no separator, so callers must supply their own spaces. For example,
        // "DROP TABLE " + "IF EXISTS " + a quoted name form one statement.
        db.execSQL(a + b + c);
    }

    /**
     * Alias of executeSql(String, String, String, Database), as are execute, concatAndExec and
     * concatAndExecSql.
     */
    public static void execSql(String a, String b, String c, Database db) {
        executeSql(a, b, c, db);
    }

    public static void execute(String a, String b, String c, Database db) {
        executeSql(a, b, c, db);
    }

    public static void concatAndExec(String a, String b, String c, Database db) {
        executeSql(a, b, c, db);
    }

    public static void concatAndExecSql(String a, String b, String c, Database db) {
        executeSql(a, b, c, db);
    }

    // ---- SQL: execute three parts, then start the next statement's builder with next

    public static StringBuilder executeAndStart(String a, String b, String c, Database db, String next) {
        // The statement runs before the new builder exists. If execSQL throws, no next builder is
        // returned.
        executeSql(a, b, c, db);
        // The returned builder holds only next; the SQL that was just run is not in it.
        return new StringBuilder(next);
    }

    public static StringBuilder executeSqlAndStart(String a, String b, String c, Database db, String next) {
        return executeAndStart(a, b, c, db, next);
    }

    /**
     * Unlike startSql(String), this overload runs SQL before it starts the new builder.
     */
    public static StringBuilder startSql(String a, String b, String c, Database db, String next) {
        return executeAndStart(a, b, c, db, next);
    }

    public static StringBuilder concatFive(String a, String b, String c, Database db, String next) {
        return executeAndStart(a, b, c, db, next);
    }

    public static StringBuilder concatTableSql(String a, String b, String c, Database db, String next) {
        return executeAndStart(a, b, c, db, next);
    }

    public static StringBuilder concatWithDatabase(String a, String b, String c, Database db, String next) {
        return executeAndStart(a, b, c, db, next);
    }

    // ---- SQL: append two parts to the builder and execute it

    public static void appendAndExecute(StringBuilder builder, String a, String b, Database db) {
        // Changes the caller's builder: a and b stay in it after the statement runs, so running
        // the same builder again repeats the whole accumulated text.
        builder.append(a).append(b);
        db.execSQL(builder.toString());
    }

    /**
     * Alias of appendAndExecute, as are every other builder, two-string and Database method in
     * this group.
     */
    public static void appendAndExec(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    public static void appendAndExecSql(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    public static void appendAndExecuteSql(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    public static void appendThreeVoid(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    public static void appendColumnAndExecute(StringBuilder builder, String column, String type, Database db) {
        appendAndExecute(builder, column, type, db);
    }

    public static void execSqlBuilder(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    public static void executeAppended(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    /**
     * Has the same name as the three-string executeSql, but this overload appends to a builder
     * instead of joining three strings.
     */
    public static void executeSql(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    public static void executeSqlBuilder(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    public static void finishSql(StringBuilder builder, String a, String b, Database db) {
        appendAndExecute(builder, a, b, db);
    }

    // ---- SQL: append two parts, execute, then start the next statement's builder with next

    public static StringBuilder appendExecuteAndStart(StringBuilder builder, String a, String b, Database db, String next) {
        appendAndExecute(builder, a, b, db);
        // Returns a fresh builder so that the next statement does not start with the text that was
        // just run.
        return new StringBuilder(next);
    }

    public static StringBuilder appendColumnAndContinue(StringBuilder builder, String column, String type, Database db, String next) {
        return appendExecuteAndStart(builder, column, type, db, next);
    }

    public static StringBuilder appendFour(StringBuilder builder, String a, String b, Database db, String next) {
        return appendExecuteAndStart(builder, a, b, db, next);
    }

    public static StringBuilder appendSqlClause(StringBuilder builder, String a, String b, Database db, String next) {
        return appendExecuteAndStart(builder, a, b, db, next);
    }

    public static StringBuilder finishSqlAndStart(StringBuilder builder, String a, String b, Database db, String next) {
        return appendExecuteAndStart(builder, a, b, db, next);
    }

    // ---- DAOs

    /** Registers the DAO classes with the master, as its own registerDaoClass does. */
    @SafeVarargs
    public static void registerDaoClasses(AbstractDaoMaster master, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        try {
            // registerDaoClass is protected on AbstractDaoMaster. It is looked up by reflection
            // and made accessible, then called once for each class in argument order.
            Method register = AbstractDaoMaster.class.getDeclaredMethod("registerDaoClass", Class.class);
            register.setAccessible(true);
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                register.invoke(master, daoClass);
            }
        } catch (ReflectiveOperationException e) {
            // Covers both a missing method and an exception thrown inside registerDaoClass, so
            // callers see a single unchecked failure. Classes registered before the failure stay
            // registered.
            throw new IllegalStateException("Cannot register DAO classes", e);
        }
    }

    /** The property equals the signed-in user's id. */
    public static WhereCondition propertyCondition(Property property) {
        // Reads the user id when the condition is built. The condition keeps that value even if
        // the signed-in user changes later.
        return property.eq(CoreApplication.getCurrentUserId());
    }

    public static WhereCondition userCondition(Property property) {
        return propertyCondition(property);
    }

    /** The property equals the vintage's id. */
    public static WhereCondition vintageCondition(com.android.soltator.databasemanager.vivinomodels.Vintage vintage, Property property) {
        // The vintage must not be null, since its id is read here.
        return property.eq(vintage.getId());
    }

    // ---- Preferences (the app's shared preferences)

    public static String getPrefString(String key, String defValue) {
        return getStringPref(key, defValue);
    }

    public static String getStringPref(String key, String defValue) {
        // Reads through CoreApplication's preferences on every call, so a value written with
        // apply() is seen at once.
        return CoreApplication.getPreferences().getString(key, defValue);
    }

    public static void putBooleanPref(String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no result of the write is reported.
        CoreApplication.getPreferences().edit().putBoolean(key, value).apply();
    }

    // ---- Dimensions and geometry

    public static float toDimension(Context context, int unit, float value) {
        // Converts a value in the given TypedValue unit to pixels using the context's display
        // metrics. Example: 16 in COMPLEX_UNIT_DIP at density 2 gives 32.
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float toDimensionForView(View view, int unit, float value) {
        return toDimension(view.getContext(), unit, value);
    }

    /** left moved by fraction of (offset - size / 2): fraction 0 gives left. */
    public static float mapRange(float offset, float size, float fraction, float left) {
        // Example: offset 100, size 40, fraction 0.5 and left 10 give 10 + 0.5 × (100 − 20) = 50;
        // fraction 1 would give left + offset − size / 2.
        return left + fraction * (offset - size / 2f);
    }

    // ---- Images

    /** Picasso transformation: the largest square from the middle of the image. */
    public static final Transformation cropCenter = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            // The side of the square is the shorter edge. Example: a 300 × 200 source is cropped
            // from x 50, y 0 to a 200 × 200 square.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            // Picasso expects the source to be recycled when a new bitmap is returned.
            // createBitmap can hand back the source itself for an already square image, and that
            // one must not be recycled.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso builds this key into its cache key, so it must stay distinct from the keys
            // of other transformations.
            return "cropCenter";
        }
    };

    // ---- strings

    public static String concatPair(String a, String b) {
        return a + b;
    }

    /**
     * Returns the builder's whole content after the four appends, including any earlier text.
     */
    public static String appendFour(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    // ---- Collections and bundles

    /** The n-th element counted from the end: 1 is the last. */
    public static <T> T getFromEnd(java.util.List<T> list, int n) {
        // n must be between 1 and the list size; 0 or a larger n throws IndexOutOfBoundsException.
        // Example: for a list of 4, n 2 reads index 2.
        return list.get(list.size() - n);
    }

    public static android.os.Bundle bundleOf(String key, String value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Picasso transformation: the image cut to a circle. */
    public static final Transformation circleCrop = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            // The result is always a new square bitmap whose side is the shorter edge, so the
            // source is always recycled after it has been drawn.
            int size = Math.min(source.getWidth(), source.getHeight());
            // ARGB_8888 keeps an alpha channel, so the area outside the circle stays transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(result);
            // Anti-aliasing smooths the circle's edge.
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            // The shader paints source pixels, unscaled, wherever the circle is drawn.
            paint.setShader(new android.graphics.BitmapShader(source, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso builds this key into its cache key, so it must differ from cropCenter's key.
            return "circleCrop";
        }
    };

    /** Debug text of a label and a value. */
    public static String logConcatPair(String label, String value) {
        String message = label + value;
        Log.d(TAG, message);
        return message;
    }

    /** Inflates the layout with the context of the given view. */
    public static android.view.View inflateView(android.view.View contextView, int layout, android.view.ViewGroup root, boolean attach) {
        // With attach true, LayoutInflater adds the view to root and returns root, not the
        // inflated view.
        return android.view.LayoutInflater.from(contextView.getContext()).inflate(layout, root, attach);
    }

    /** Fills the target view, cropping the centre (for avatar requests). */
    public static void configureRequest(com.squareup.picasso.RequestCreator request) {
        // Picasso's centre crop needs a target size from fit() or resize() before into(); this
        // method sets neither.
        request.centerCrop();
    }

    public static StringBuilder stringBuilder(String s) {
        return newBuilderWith(s);
    }

    /** The condition "this user id column is the signed-in user". */
    public static WhereCondition userIdCondition(Property userIdProperty) {
        // Reads the user id when the condition is built. currentUserCondition, buildCondition and
        // whereCondition(Property) all end here.
        return userIdProperty.eq(CoreApplication.getCurrentUserId());
    }

    public static WhereCondition currentUserCondition(Property userIdProperty) {
        return userIdCondition(userIdProperty);
    }

    public static WhereCondition buildCondition(Property userIdProperty) {
        return userIdCondition(userIdProperty);
    }

    /** Logs a caught exception under the caller's tag. */
    public static void logException(String message, Exception e, String tag) {
        // Passes e as the throwable, so its stack trace is logged after the message.
        Log.e(tag, message + e, e);
    }

    public static void logException(String message, Exception e, String tag, Exception cause) {
        // Logs the stack trace of cause rather than that of e.
        Log.e(tag, message + e, cause);
    }

    /** The stored row of a vintage that was just saved from the server. */
    public static <T> T loadVintage(com.android.soltator.databasemanager.vivinomodels.Vintage vintage, AbstractDao<T, Long> dao) {
        // Loads by primary key and gives null when no row has the vintage's id. A null vintage
        // throws.
        return dao.load(vintage.getId());
    }

    /** Inflates a row layout with the parent's context. */
    public static android.view.View inflateView(android.view.ViewGroup parent, int layoutId, android.view.ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** The stored row with the id of the given entity. */
    public static Object loadById(com.android.soltator.databasemanager.vivinomodels.Vintage entity, org.greenrobot.greendao.AbstractDao<?, Long> dao) {
        // A null entity gives null without querying the DAO.
        return entity == null ? null : dao.load(entity.getId());
    }

    /** Rows of the vintage: the property equals its id. */
    public static org.greenrobot.greendao.query.WhereCondition createVintageCondition(com.android.soltator.databasemanager.vivinomodels.Vintage vintage, org.greenrobot.greendao.Property property) {
        return property.eq(vintage.getId());
    }

    /** The first row ordered by the properties in the given direction (" ASC"/" DESC"), or null. */
    public static Object applyParams(org.greenrobot.greendao.query.QueryBuilder<?> queryBuilder, String direction, org.greenrobot.greendao.Property[] order, int limit) {
        // Properties are applied in array order, so the first is the primary sort key. trim turns
        // " DESC" into "DESC" because orderCustom adds its own space after the column.
        for (org.greenrobot.greendao.Property property : order) {
            queryBuilder.orderCustom(property, direction.trim());
        }
        // Only the first row is used, so a limit of 1 is enough. An empty result gives null.
        java.util.List<?> rows = queryBuilder.limit(limit).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static boolean getBooleanPreference(String key, boolean defValue) {
        return CoreApplication.getPreferences().getBoolean(key, defValue);
    }

    /** Milliseconds from the time stored under key (defValue when unset) to now. */
    public static long getElapsedTime(String key, long defValue, long now) {
        // Example: a stored 1000 and now 4000 give 3000. With the key unset and defValue 0, the
        // result is now itself. A stored time later than now gives a negative result.
        return now - CoreApplication.getPreferences().getLong(key, defValue);
    }

    public static StringBuilder stringBuilder(String a, String b) {
        return newBuilderWith(a).append(b);
    }

    public static String concat(String a, String b, String c) {
        return newBuilderWith(a).append(b).append(c).toString();
    }

    /** A horizontal band scrolled to its end: false the first time, true the second. */
    public static void postScrollEvent(boolean again, org.greenrobot.eventbus.EventBus bus) {
        // EventBus delivers the boxed Boolean to every subscriber of Boolean events, so posts from
        // setLoading reach the same subscribers.
        bus.post(Boolean.valueOf(again));
    }

    /**
     * Alias of postScrollEvent, as is postLoadRequest.
     */
    public static void postScrollState(boolean again, org.greenrobot.eventbus.EventBus bus) {
        postScrollEvent(again, bus);
    }

    public static void postLoadRequest(boolean again, org.greenrobot.eventbus.EventBus bus) {
        postScrollEvent(again, bus);
    }

    /** The map's entry for the vintage's id. */
    public static Object getFromMapById(com.android.soltator.databasemanager.vivinomodels.Vintage vintage, java.util.Map map) {
        // Map keys are compared with equals, so they must be of the id's own boxed type for a hit.
        return map.get(vintage.getId());
    }

    public static String logConcatThree(String label, int value, String suffix) {
        // Example: "page ", 2 and " of 5" give "page 2 of 5".
        String message = label + value + suffix;
        Log.d(TAG, message);
        return message;
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concatWithInt(String a, int value, String b) {
        return newBuilderWith(a).append(value).append(b).toString();
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return newBuilderWith(a).append(b);
    }

    /** Colours the text view with the colour resource, read in the given view's context. */
    public static void setColorRes(android.view.View view, int colorRes, android.widget.TextView textView) {
        // Resolves the colour with the given view's context, which can differ from the text view's
        // own context.
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return newBuilderWith(a).append(b).append(c).append(d).append(e).toString();
    }

    /** Posts whether a band's list reached its end and is loading more (the flag itself). */
    public static void setLoading(boolean loading, org.greenrobot.eventbus.EventBus bus) {
        // Posts the same Boolean event type as postScrollEvent, so subscribers cannot tell the two
        // apart by type.
        bus.post(Boolean.valueOf(loading));
    }

    /** The look every remote picture request shares: cropped to its view, no fade. */
    public static void applyImageDefaults(com.squareup.picasso.RequestCreator request) {
        // centerCrop needs a target size from fit() or resize() before into(), and this method
        // does not set one. noFade drops Picasso's fade-in.
        request.centerCrop();
        request.noFade();
    }

    /** The text less its last dropFromEnd characters, from start on. */
    public static String substringFromEnd(String text, int dropFromEnd, int start) {
        // Example: "abcdef" with drop 2 and start 1 gives "bcd". Dropping more than the text after
        // start clamps the end to start and gives an empty string. A start beyond the length
        // throws.
        return text.substring(start, Math.max(start, text.length() - dropFromEnd));
    }

    /** Builds the list adapters' image request (lib.image.loading) so transforms can be added before into(). */
    public static void prepareRequest(lib.image.loading.ImageRequest request) {
        request.load();
    }

    public static void logError(String label, Exception e, String tag) {
        // Goes through the three-argument logWithException, so only the exception's text is
        // logged.
        logWithException(label, e, tag);
    }

    /** The length of a field's text (0 when empty). */
    public static int textLength(android.widget.TextView view) {
        // A null text counts as length 0.
        return view.getText() != null ? view.getText().length() : 0;
    }

    /** The property equals the signed-in user's id. */
    public static WhereCondition whereCondition(Property userIdProperty) {
        return userIdCondition(userIdProperty);
    }

    /** The property equals the id. */
    public static WhereCondition whereCondition(long id, Property property) {
        return property.eq(id);
    }

    public static String concatWithLong(String a, long value) {
        return a + value;
    }

    /** The builder with both texts appended, as a string. */
    public static String appendTwo(StringBuilder builder, String a, String b) {
        // Returns the builder's whole content, including text appended before.
        return builder.append(a).append(b).toString();
    }

    /** The text from start up to its length plus lengthDelta (a negative delta drops the end). */
    public static String substringToLength(String text, int lengthDelta, int start) {
        // Example: "abcdef" with delta −2 and start 0 gives "abcd". A positive delta, or an end
        // before start, throws.
        return text.substring(start, text.length() + lengthDelta);
    }

    public static String concatThree(String a, String b, String c) {
        return newBuilderWith(a).append(b).append(c).toString();
    }

    public static StringBuilder buildStringThree(String a, String b, String c) {
        return newBuilderWith(a).append(b).append(c);
    }

    public static StringBuilder buildStringPair(String a, String b) {
        return newBuilderWith(a).append(b);
    }
}
