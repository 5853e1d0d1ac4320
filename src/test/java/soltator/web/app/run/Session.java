/*
 * Interactive driver for the app under Robolectric. session reads one command per line, from stdin
 * or from the file named by run.commands, and skips blanks and "#" lines. After each command it
 * idles the main looper and calls follow, then prints any new toast. A failing command prints "!"
 * with its chain of causes, and the loop goes on. The stack list is its own back stack of
 * ActivityControllers, with the last entry on top. push stops the old top; follow opens what the
 * app started, honours CLEAR_TOP, pops finishing screens and hands their results to the screen
 * below. Views are found by id name or text across roots: the screen's window, shown dialogs and
 * popup sub-windows. Frames are paused, and the clock moves only during "wait".
 */
package soltator.web.app.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * Boots the app from its manifest and runs typed commands from stdin (or the file named by
 * -Drun.commands). Started by {@link Run}; only runs when -Drun.session is set, so test runs skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

    /** An Activity on the back stack and the request code it was started for (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    /**
     * Last entry is the top screen, the only one resumed; the ones below were paused and stopped
     * by push.
     */
    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    /**
     * How many toasts have been reported so far; only a count above it prints, and then only the
     * latest toast's text.
     */
    private int toasts;

    @Test
    public void session() throws Exception {
        // Without run.session this is an assumption failure, so ordinary test runs skip the
        // session instead of failing.
        Assume.assumeTrue(System.getProperty("run.session") != null);
        app = RuntimeEnvironment.getApplication();
        System.out.println("app: " + app.getClass().getName() + " created");
        standin.camera.CameraApp.install(app);
        // The user allows reading the pictures on the device (the gallery), as for the camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Frames run only as the clock moves on (wait moves it): an endless animation (the
        // own profile's ticker of active adventures) would otherwise keep a new screen's setup busy.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Runs the work the app's start posted before the first command is read.
        idle();
        String file = System.getProperty("run.commands");
        // Without run.commands, commands are read from stdin until it ends or "quit" comes.
        BufferedReader in = new BufferedReader(file != null ? new FileReader(file) : new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Echoes commands only when read from a file, so the output shows which command each
            // answer belongs to.
            if (file != null) {
                System.out.println("> " + line);
            }
            // Splits off the first word only: "type search Barolo wine" gives command "type" and
            // argument "search Barolo wine".
            String[] w = line.split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            // "quit" leaves the loop, and the screens still open are destroyed below.
            if (w[0].equals("quit")) {
                break;
            }
            // Any Throwable, assertion errors included, is printed and the session goes on with
            // the next line.
            try {
                run(w[0], arg);
                idle();
                follow();
            } catch (Throwable t) {
                System.out.println("! " + t);
                for (Throwable c = t.getCause(); c != null; c = c.getCause()) {
                    System.out.println("!   caused by " + c);
                }
            }
            // Several toasts during one command print only the latest, but the count still catches
            // up to them all.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.flush();
        }
        // Destroys the remaining screens top first.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).controller.pause().stop().destroy();
        }
    }

    private void run(String cmd, String arg) throws Exception {
        switch (cmd) {
            // With no argument, the launch intent of the app's own package is pushed, as the
            // launcher would open it.
            case "start": {
                if (arg.isEmpty()) {
                    // The launcher, as the device's home screen opens it.
                    push(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
                    break;
                }
                // First word is the class name; each following word is one extra in putExtra's
                // form, as in "start UserProfileActivity arg_user_id:long=2".
                String[] w = arg.split("\\s+");
                // A full Fragment class name is tried first and opened inside FragmentHost; any
                // other name is taken as an Activity.
                Class<?> fragment = fragmentClass(w[0]);
                Intent intent = fragment != null ? new Intent(app, FragmentHost.class).putExtra("fragment", fragment.getName())
                        : new Intent(app, activityClass(w[0]));
                for (int i = 1; i < w.length; i++) {
                    putExtra(intent, w[i]);
                }
                push(intent, -1);
                break;
            }
            case "click": {
                View v = find(arg);
                // A text with a link (a user's name in a feed row): the tap lands on the first link.
                if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
                    android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
                    android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
                    if (links.length > 0) {
                        links[0].onClick(v);
                        break;
                    }
                }
                // Up to the first clickable view, or to a row of a list (a dialog's or a popup's), whichever comes first.
                View c = v;
                // Climbs parents until it reaches a clickable view or a direct child of an
                // AdapterView. The parent above the window's root is not a View, so c becomes null
                // and the command fails.
                while (c != null && !c.isClickable() && !(c.getParent() instanceof AdapterView)) {
                    c = c.getParent() instanceof View ? (View) c.getParent() : null;
                }
                if (c == null) {
                    throw new IllegalStateException("not clickable: " + arg);
                } else if (c.isClickable()) {
                    // As a tap: the view is pressed while its click runs.
                    c.setPressed(true);
                    c.performClick();
                    c.setPressed(false);
                } else {
                    AdapterView<?> list = (AdapterView<?>) c.getParent();
                    int pos = list.getPositionForView(c);
                    list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                }
                break;
            }
            case "type": {
                // First word names the field; the rest is the text, and an empty rest clears a
                // text field.
                String[] w = arg.split("\\s+", 2);
                View field = find(w[0]);
                // A rating bar takes the text as a float rating, as in "type rating 4.5".
                if (field instanceof android.widget.RatingBar) {
                    ((android.widget.RatingBar) field).setRating(Float.parseFloat(w[1]));
                } else if (field instanceof android.widget.EditText) {
                    // As cleared and then typed: the field's watchers see the cursor after the new text (an @mention is searched).
                    android.text.Editable text = ((android.widget.EditText) field).getText();
                    text.clear();
                    android.text.Selection.setSelection(text, 0);
                    text.insert(0, w.length > 1 ? w[1] : "");
                } else {
                    ((TextView) field).setText(w.length > 1 ? w[1] : "");
                }
                break;
            }
            case "scroll":
                // A list or scroll view moves down (or, with "up" after the name, up) by one screen of its own height.
                String[] sw = arg.split("\\s+");
                View scrolled = find(sw[0]);
                if (scrolled instanceof androidx.viewpager.widget.ViewPager) {
                    // A pager turns one page (back with "up").
                    androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) scrolled;
                    pager.setCurrentItem(pager.getCurrentItem() + (sw.length > 1 && sw[1].equals("up") ? -1 : 1));
                    break;
                }
                // Scrolls by the view's own height: for a view 1200 px tall, "down" moves 1200 px
                // and "up" moves -1200 px.
                scrolled.scrollBy(0, sw.length > 1 && sw[1].equals("up") ? -scrolled.getHeight() : scrolled.getHeight());
                break;
            case "refresh": {
                // A pull on the list: the refresh layout (named, or around the named view) spins and its listener runs.
                View layout = find(arg);
                // The named layout itself stops the climb at once; otherwise the climb goes up
                // through its parents.
                while (!(layout instanceof SwipeRefreshLayout)) {
                    layout = (View) layout.getParent();
                }
                ((SwipeRefreshLayout) layout).setRefreshing(true);
                // setRefreshing(true) only shows the spinner and does not notify the listener, so
                // the private listener field is read and called directly, if one is set.
                java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                if (listener.get(layout) != null) {
                    ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
                }
                break;
            }
            case "slide": {
                // A drag: a seek bar's thumb let go at that progress, or a range slider's thumb (0 low, 1 high) moved to that value.
                String[] s = arg.split("\\s+");
                View bar = find(s[0]);
                // Range slider form: "slide <id> <thumb> <value>", thumb 0 or 1. A seek bar takes
                // "slide <id> <progress>".
                if (bar instanceof io.apptik.widget.MultiSlider) {
                    ((io.apptik.widget.MultiSlider) bar).getThumb(Integer.parseInt(s[1])).setValue(Integer.parseInt(s[2]));
                    break;
                }
                // A seek bar's drag: tracking starts, the progress moves as the user's (fromUser), tracking stops.
                java.lang.reflect.Method start = SeekBar.class.getDeclaredMethod("onStartTrackingTouch");
                // ProgressBar's hidden setProgressInternal(progress, fromUser, animate) is called
                // with fromUser true and no animation, so change listeners treat the move as the
                // user's.
                java.lang.reflect.Method move = android.widget.ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
                java.lang.reflect.Method stop = SeekBar.class.getDeclaredMethod("onStopTrackingTouch");
                for (java.lang.reflect.Method m : new java.lang.reflect.Method[]{start, move, stop}) {
                    m.setAccessible(true);
                }
                // Start, move and stop are called in the order a real drag would produce them, so
                // tracking listeners see a whole drag.
                start.invoke(bar);
                move.invoke(bar, Integer.parseInt(s[1]), true, false);
                stop.invoke(bar);
                break;
            }
            case "submit": {
                // The keyboard's action key on a field (Search, Send, Done …): its editor action runs.
                TextView field = (TextView) find(arg);
                // A field with no explicit IME action is sent DONE.
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            }
            case "back":
                // Only asks the screen to go back; if it finishes, follow pops it afterwards.
                top().onBackPressed();
                break;
            case "show":
                // Prints the tree of every root, the screen first and then dialogs and popups.
                for (View root : roots()) {
                    print(root, 0);
                }
                break;
            case "shot":
                shot(new File(arg));
                break;
            case "wait": {
                // The clock keeps step with the wall (background threads run meanwhile) and moves on by the wait in all.
                long start = System.currentTimeMillis(), ms = Long.parseLong(arg);
                for (long moved = 0, step; moved < ms; moved += step) {
                    Thread.sleep(10);
                    step = Math.min(ms, System.currentTimeMillis() - start) - moved;
                    // Moves the shadow clock, so delayed posts and frames come due for the idle
                    // below.
                    org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(step));
                    idle();
                    // A screen the app starts meanwhile opens now, not when the wait ends.
                    follow();
                }
                break;
            }
            case "db":
                db(arg);
                break;
            case "prefs":
                prefs();
                break;
            default:
                // An unknown command prints the list of commands and their arguments.
                System.out.println("? commands: start <Activity> [key[:int|long|longs|bool|double]=value ...], click <id|text>, "
                        + "type <id> <text>, submit <id>, scroll <id> [up], refresh <id>, slide <id> [thumb] <value>, back, show, "
                        + "shot <file.png>, wait <ms>, db <select ...>, prefs, quit");
        }
    }

    // ---- activities -------------------------------------------------------------------------

    /** A full class name, or the short name of an Activity in the manifest or in the app's classes. */
    private Class<? extends Activity> activityClass(String name) throws Exception {
        // A name with a dot is loaded as a full class name.
        if (name.contains(".")) {
            return Class.forName(name).asSubclass(Activity.class);
        }
        // Otherwise the manifest's activities are searched for one whose name ends in "." plus the
        // short name, and the first match in manifest order wins.
        ActivityInfo[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // A package with no declared activities is treated as an empty list.
        for (ActivityInfo a : all == null ? new ActivityInfo[0] : all) {
            if (a.name.endsWith("." + name)) {
                return Class.forName(a.name).asSubclass(Activity.class);
            }
        }
        // R.class lies three packages deep, in soltator/web/app, so four getParent calls reach the
        // root of the compiled classes.
        Path classes = Paths.get(getClass().getClassLoader().getResource("soltator/web/app/R.class").toURI()).getParent().getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(classes)) {
            // Walks every file under that root and takes the first named <name>.class whose class
            // is an Activity. Its path becomes a class name, so "a/b/C.class" gives "a.b.C".
            for (Path f : (Iterable<Path>) files.filter(f -> f.getFileName().toString().equals(name + ".class"))::iterator) {
                Class<?> c = Class.forName(classes.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", ""));
                if (Activity.class.isAssignableFrom(c)) {
                    return c.asSubclass(Activity.class);
                }
            }
        }
        // Reached when neither the manifest nor the classes hold an Activity with that short name.
        throw new ClassNotFoundException("no Activity named " + name);
    }

    /** A main-screen tab given by its full Fragment class name (hosted by FragmentHost), else null. */
    private static Class<?> fragmentClass(String name) {
        // A short name or an unknown class gives null, as does a class that is not a Fragment;
        // start then looks for an Activity instead.
        try {
            Class<?> c = Class.forName(name);
            return androidx.fragment.app.Fragment.class.isAssignableFrom(c) ? c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void putExtra(Intent intent, String kv) {
        int eq = kv.indexOf('=');
        String key = kv.substring(0, eq), value = kv.substring(eq + 1);
        if (key.equals("@data")) {
            intent.setData(android.net.Uri.parse(value));
            return;
        }
        // The type is everything after the first colon, so "m:json:a.B" yields type "json:a.B"
        // with key "m"; no colon means a string.
        String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
        key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
        switch (type) {
            case "int": intent.putExtra(key, Integer.parseInt(value)); break;
            case "long": intent.putExtra(key, Long.parseLong(value)); break;
            case "longs": { // a list of whole numbers (ArrayList<Long>): key:longs=1,2
                ArrayList<Long> longs = new ArrayList<>();
                // An empty value gives an empty list instead of a parse error.
                for (String n : value.isEmpty() ? new String[0] : value.split(",")) {
                    longs.add(Long.parseLong(n));
                }
                intent.putExtra(key, longs);
                break;
            }
            case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
            case "double": intent.putExtra(key, Double.parseDouble(value)); break;
            default:
                if (type.startsWith("json:")) { // a Serializable model as JSON: key:json:<class>={...}
                    try {
                        // "java.util.ArrayList<java.lang.Long>" splits into
                        // ["java.util.ArrayList", "java.lang.Long"] and becomes that parameterized
                        // type; a plain name stays a single class.
                        String[] names = type.substring(5).split("[<>]"); // a list of one type: java.util.ArrayList<java.lang.Long>
                        java.lang.reflect.Type t = names.length > 1 ? com.google.gson.reflect.TypeToken.getParameterized(Class.forName(names[0]), Class.forName(names[1])).getType() : Class.forName(names[0]);
                        intent.putExtra(key, (java.io.Serializable) new com.google.gson.Gson().fromJson(value, t));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalArgumentException(e);
                    }
                } else {
                    // An unknown type suffix still drops the suffix from the key and puts the
                    // value as a string.
                    intent.putExtra(key, value);
                }
        }
    }

    /**
     * The old top is paused and stopped but not destroyed, so going back can restart it. The new
     * screen joins the stack before setup runs, so it is on the stack even if its setup throws.
     */
    private void push(Intent intent, int requestCode) throws Exception {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        // The component's full class name goes through activityClass's dotted-name branch.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent);
        stack.add(new Screen(c, requestCode));
        c.setup();
        System.out.println("screen: " + c.get().getClass().getName());
    }

    private Activity top() {
        if (stack.isEmpty()) {
            // Commands that act on a screen fail with this hint when nothing is open.
            throw new IllegalStateException("no screen; use start <Activity>");
        }
        return stack.get(stack.size() - 1).controller.get();
    }

    /** FLAG_ACTIVITY_CLEAR_TOP: a running screen of the started class closes with the screens above it (it is made again). */
    private void clearTop(Intent started, String className) {
        // Runs only when the intent has FLAG_ACTIVITY_CLEAR_TOP. It searches from the top down for
        // a screen of the started class and destroys it with every screen above it; push then
        // makes a new one. With no match, nothing is closed.
        for (int i = stack.size() - 1; i >= 0 && (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0; i--) {
            if (stack.get(i).controller.get().getClass().getName().equals(className)) {
                while (stack.size() > i) {
                    stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                }
                return;
            }
        }
    }

    /** Opens what the app started, and closes finished screens (handing on their results). */
    private void follow() throws Exception {
        // Each pass handles at most one started screen or one finished screen, then idles; it
        // repeats until a pass changes nothing, so chains of starts and finishes settle within one
        // command.
        for (boolean changed = true; changed; ) {
            changed = false;
            // Robolectric logs each start on two lists; take it from both.
            ShadowActivity.IntentForResult next = shadowOf(app).getNextStartedActivityForResult();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                ComponentName target = started.getComponent();
                // An implicit intent is resolved through the package manager; no match leaves
                // target null.
                if (target == null) {
                    ResolveInfo r = app.getPackageManager().resolveActivity(started, 0);
                    target = r == null || r.activityInfo == null ? null : new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
                }
                // Intents that resolve to no activity, or to another package, are only printed,
                // never opened.
                if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                    System.out.println("started outside the app: " + started);
                } else {
                    clearTop(started, target.getClassName());
                    // Pushes a copy made explicit with the resolved component, with the request
                    // code from the for-result list, or -1 when that list had none.
                    push(new Intent(started).setComponent(target), next != null ? next.requestCode : -1);
                }
                changed = true;
            } else if (!stack.isEmpty() && top().isFinishing()) {
                Screen done = stack.remove(stack.size() - 1);
                done.controller.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    // A result is handed on only when the finished screen was started for one,
                    // that is with a code of 0 or more.
                    if (done.requestCode >= 0) {
                        ShadowActivity s = shadowOf(done.controller.get());
                        shadowOf(top()).callOnActivityResult(done.requestCode, s.getResultCode(), s.getResultIntent());
                    }
                    // The screen below was stopped by push, so it is restarted and resumed as the
                    // new top.
                    stack.get(stack.size() - 1).controller.restart().resume();
                    System.out.println("screen: " + top().getClass().getName());
                } else {
                    System.out.println("screen: none");
                }
                changed = true;
            }
            idle();
        }
    }

    // ---- views ------------------------------------------------------------------------------

    /** The current screen's window, then any shown dialogs above it. */
    private List<View> roots() {
        // Roots are added screen first, then dialogs, then popups; find searches them from last to
        // first, so the window added last is searched first.
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                roots.add(d.getWindow().getDecorView());
            }
        }
        // Popup menus, popup lists and drop-downs: windows of their own above the screen or dialog they belong to.
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            int type = ((WindowManager.LayoutParams) w.getLayoutParams()).type;
            // Only sub-window types (popup menus, popup lists, drop-downs) that are shown are
            // added, not other windows the window manager holds.
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW && w.isShown()) {
                roots.add(w);
            }
        }
        if (roots.isEmpty()) {
            throw new IllegalStateException("no screen; use start <Activity>");
        }
        return roots;
    }

    /**
     * A shown view by id name or by its text, top window first and, within a window, those on screen
     * (a pager's shown page) first; "key[n]" takes the n-th of them (from 1).
     */
    private View find(String key) {
        // "Save[2]" gives key "Save" and n 2; a key without brackets takes the first match.
        int n = 1;
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)\\[(\\d+)]").matcher(key);
        if (nth.matches()) {
            key = nth.group(1);
            n = Integer.parseInt(nth.group(2));
        }
        List<View> roots = roots();
        List<View> found = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> inWindow = new ArrayList<>();
            find(roots.get(i), key, inWindow);
            // Sorting by "not visible" puts views with some part on screen first. The sort is
            // stable, so tree order holds within each group, as with a pager's shown page before
            // its off-screen ones.
            inWindow.sort(java.util.Comparator.comparing(v -> !v.getGlobalVisibleRect(new android.graphics.Rect())));
            found.addAll(inWindow);
        }
        if (found.size() < n) {
            // With an index, the message gives how many matched, for example "(1 of 2)".
            throw new IllegalArgumentException("no shown view with id or text: " + key + (n > 1 ? " (" + found.size() + " of " + n + ")" : ""));
        }
        return found.get(n - 1);
    }

    /**
     * A hidden view is skipped with its whole subtree. A view matches when its id's entry name
     * equals the key exactly, or when it is a TextView whose trimmed text equals the key ignoring
     * case.
     */
    private void find(View v, String key, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (key.equals(idName(v)) || v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), key, found);
            }
        }
    }

    private String idName(View v) {
        try {
            // Views without an id, or whose id has no resource name, give null; the lookup's
            // RuntimeException is caught for the latter.
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Prints only views with an id name or non-empty text, and indents only below printed views,
     * so unnamed layout containers add no depth. Newlines in text are shown as \n.
     */
    private void print(View v, int depth) {
        if (!v.isShown()) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || text != null && text.length() > 0) {
            StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            }
            System.out.println(line);
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth);
            }
        }
    }

    private void shot(File file) throws Exception {
        List<View> roots = roots();
        View base = roots.get(0);
        // The bitmap takes the size of the first root, the screen's window when one is open, and
        // is at least 1×1. Other windows are drawn at their on-screen offsets, and anything beyond
        // the bitmap is cut off.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + file.getAbsolutePath() + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }

    // ---- storage ----------------------------------------------------------------------------

    /** Runs the query on every database file in the app's databases folder. */
    private void db(String sql) {
        // The parent folder of a database path is the app's databases folder.
        File[] files = app.getDatabasePath("x").getParentFile().listFiles();
        if (files == null || files.length == 0) {
            System.out.println("(no databases)");
            return;
        }
        for (File f : files) {
            // Skips SQLite's journal, WAL and shared-memory files next to each database.
            if (f.getName().matches(".*-(journal|wal|shm)$")) {
                continue;
            }
            System.out.println("== " + f.getName());
            // Each database is opened read-only; a failing query is printed and the next file is
            // still tried.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery(sql, null)) {
                System.out.println(String.join(" | ", c.getColumnNames()));
                while (c.moveToNext()) {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        // Blob columns print as "<blob>"; a null column prints as "null".
                        row.append(i > 0 ? " | " : "").append(c.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : c.getString(i));
                    }
                    System.out.println(row);
                }
                System.out.println("(" + c.getCount() + " rows)");
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
        }
    }

    /** The default preferences and every other preferences file of the app. */
    private void prefs() {
        List<String> names = new ArrayList<>();
        // The default preferences come first, then every other file in shared_prefs by its name
        // without ".xml", with no name listed twice.
        names.add(PreferenceManager.getDefaultSharedPreferencesName(app));
        File[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        for (File f : files == null ? new File[0] : files) {
            String name = f.getName().replaceAll("\\.xml$", "");
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        for (String name : names) {
            System.out.println("== " + name);
            // Entries are printed sorted by key.
            for (Map.Entry<String, ?> e : new TreeMap<>(app.getSharedPreferences(name, 0).getAll()).entrySet()) {
                System.out.println(e.getKey() + " = " + e.getValue());
            }
        }
    }

    /**
     * Runs what is due on the main looper. The clock stays (it moves on only in wait), so frames of an
     * endless animation (the own profile's ticker of active adventures) wait for it too.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
