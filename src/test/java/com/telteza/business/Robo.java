/*
 * Helpers that let Robolectric tests drive the app's screens as a user would: start an activity,
 * type into views, tap, then wait for the intent the app starts next and open it. A test usually
 * calls resetStatics and grantAll first, then server() for a stub back end in its seeded state,
 * and then chains login, click, next and texts. All waiting goes through until, which idles the
 * main looper and polls a condition for up to ten seconds, so background work and server replies
 * can land before the assertions run.
 */
package com.telteza.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telteza.business.server.StubServer;
import com.telteza.business.activity.PasswordLoginActivity;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.FastClickUtils;
import com.telteza.business.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the app's screens under Robolectric. */
public final class Robo {

    /**
     * Only static helpers; no instance is made.
     */
    private Robo() {
    }

    /**
     * One stub server per JVM, started on first use and then reused by every later test.
     */
    private static StubServer server;

    /** The back end's stand-in, on the port of the app's base_url setting, back in its seeded state. */
    public static StubServer server() {
        if (server == null) {
            // Only the port of base_url is taken, so the app's own requests reach this server
            // without any change to the app.
            server = StubServer.start(Uri.parse(App.context.getString(R.string.base_url)).getPort());
        }
        // The reset runs on every call, the first one included, so each caller starts from the
        // seeded accounts and not from what an earlier test left behind.
        server.reset();
        return server;
    }

    /** Logs in through the password screen, as a user would; returns the screen the app then opens. */
    public static Activity login(String mobile, String password) {
        Activity login = start(PasswordLoginActivity.class);
        type(login, R.id.user_phone_num, mobile);
        type(login, R.id.user_password, password);
        // The tap runs the screen's own checks and request; next() then waits for whichever screen
        // the app opens, which depends on the account's state on the server.
        click(login, R.id.password_login_btn);
        return next();
    }

    /** Logs in as the seeded approved business (the server is reset first). */
    public static Activity loginApproved() {
        // Called only for its reset; the credentials below must match the server's seeded account.
        server();
        return login("13800138000", "abc123456");
    }

    /** The app keeps statics (database helper, preferences, event bus) that outlive one test's application. */
    public static void resetStatics() throws Exception {
        // Each field is set by name through setStatic, so a renamed field fails the test with an
        // AssertionError instead of quietly keeping old state; lastClickTime goes back to 0 so the
        // first tap of a test isn't dropped.
        setStatic(DBManager.class, "helper", null);
        setStatic(SpUtils.class, "sharedPreferences", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(FastClickUtils.class, "lastClickTime", 0L);
        // FileProvider keeps the roots it resolved once; each test has its own external storage directory
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Once the map is cleared, the next URI lookup resolves its roots again under the current
        // test's directories.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Grants what the splash screen asks for, as a user who said yes before. */
    public static void grantAll() {
        // With these granted, permission checks pass; a test that needs a refusal calls
        // denyPermissions afterwards, as the camera test does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.CALL_PHONE);
    }

    /**
     * The value must fit the field's type (a long field needs 0L), or set throws
     * IllegalArgumentException, which passes through uncaught; reflective failures become
     * AssertionError, so callers need no throws clause.
     */
    static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static boolean until(BooleanSupplier condition) {
        // The deadline is wall-clock time; the condition is always checked after an idle and
        // before the deadline test, so one last check runs even after time is up.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs every task posted to the main thread, including callbacks that
            // background work has posted there.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                // The 20 ms pause gives background threads real time to finish before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
    }

    public static <A extends Activity> A start(Class<A> cls) {
        // setup() takes the activity through create, start, resume and visible, so it is already
        // on screen when returned.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Waits for the intent of the next activity the app starts. */
    public static Intent nextIntent() {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] started = new Intent[1];
        assertTrue("no activity started", until(() ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return started[0];
    }

    /** Waits for the next activity the app starts and brings it up as the system would. */
    public static Activity next() {
        return open(nextIntent());
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent must name its component; the class comes from that component's name.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed in so the new activity's getIntent() returns it with its
            // extras.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on the screen, one per line. */
    public static String texts(Activity activity) {
        // Starting at the decor view also takes in text from the window's title and bars.
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in the view and its children, one per line ("" for no view). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v != null) collect(v, sb);
        return sb.toString();
    }

    public static String text(Activity activity, int id) {
        // The id must name a TextView (an EditText is one), or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Writes a black PNG of the size given, as a camera or gallery would leave it. */
    public static File png(File file, int width, int height) throws IOException {
        // ImageIO doesn't create folders; mkdirs returns false when the folder is already there,
        // so its result is ignored.
        file.getParentFile().mkdirs();
        // write returns false when no PNG writer is found, and the assertion turns that into a
        // failure; a new TYPE_INT_RGB image is all black.
        assertTrue(ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file));
        return file;
    }

    private static void collect(View v, StringBuilder sb) {
        // Only a view's own visibility is checked; an INVISIBLE or GONE view drops its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty views add no line; EditTexts count too, so typed input shows up in the result.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so lines come out in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    public static String toast() {
        // String.valueOf turns "no toast yet" (null) into "null", so assertEquals fails with
        // readable text rather than an exception.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** A tap as a user makes it, seconds after the last one (the app drops taps within 1 s). */
    public static void click(Activity activity, int id) {
        setStatic(FastClickUtils.class, "lastClickTime", 0L);
        View v = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so a view that ignores
        // taps also fails the test.
        assertTrue("not clickable: " + id, v != null && v.performClick());
        // Runs whatever the tap posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, with no key events or focus change; the text-change listeners that
     * setText calls still run.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
