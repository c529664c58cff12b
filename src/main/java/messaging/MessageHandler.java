/*
 * Serves as one shared callback object for many roles: each constructor stores a `kind` code and a
 * `target`, and each interface method casts `target` to the type its role needs, so a method
 * called on an instance built for another role fails with a ClassCastException. `apply` and `then`
 * branch on `kind`, while the other methods ignore it. The Bundle-backed readers are built on
 * `getValue`, which resolves a "gcm.n." key and falls back to its "gcm.notification." form. Those
 * readers return null rather than throwing when a value is missing or cannot be parsed, and log a
 * "NotificationParams" warning when parsing fails.
 */
package messaging;

import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.elnelor.phones.SearchFragment;
import com.elnelor.phones.MainActivity;
import com.elnelor.phones.R;
import com.elnelor.phones.ContactsFragment;
import com.elnelor.phones.AboutFragment;
import com.elnelor.phones.ConsentListener;
import com.elnelor.phones.MyNumberFragment;

import d9.e_2;

import h5.h_2;

import h9.c_2;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import k.m_2;
import k.o_2;

import k7.d_2;

import m7.i_2;
import m7.k_2;

import n0.u_2;

import org.json.JSONArray;
import org.json.JSONException;

import q6.a0_2;

import u8.g3_2;

import ua.x_2;

import v8.j_2;

final public class MessageHandler implements u_2, y4.a_2, m_2, OnFailureListener, Continuation, o6.a_2, k_2, e6.b_2, g3_2, c_2 {

    /**
     * Branch selector: `apply` treats 21 specially and `then` treats 6 specially, with every other
     * value taking the default branch; the constructors set 1, 3, 7, 16, 18 and 20, or the value
     * passed in.
     */
    public int kind;
    /**
     * Receiver for every role method; its runtime type must match the cast used by whichever
     * method is called.
     */
    public Object target;


    public MessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Used to shorten keys in log messages, e.g. "gcm.n.event_time" becomes "event_time"; a key
     * without that prefix, including a "gcm.notification." key, comes back unchanged.
     */
    public static String stripGcmPrefix(String key) {
        if (key.startsWith("gcm.n.")) {
            key = key.substring("gcm.n.".length());
        }
        return key;
    }

    /**
     * Reads the bundle argument, not `target`; only the exact string "1" under either the new or
     * legacy key counts, so "true" gives false here, unlike `getBoolean`.
     */
    public static boolean hasEventFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * This setter and the ones below store into the `i_2` created by the int constructor; with
     * kind 17 `target` is null and the cast yields null, so these setters then fail.
     */
    public void setFlagI(Boolean bool) {
        ((i_2) target).i = bool;
    }

    public void setCountC(Integer num) {
        ((i_2) target).c = num;
    }

    public void setCountD(Integer num) {
        ((i_2) target).d = num;
    }

    public void setRatioA(Float f) {
        ((i_2) target).a = f;
    }

    public void setRatioB(Float f) {
        ((i_2) target).b = f;
    }

    public void setCountF(Integer num) {
        ((i_2) target).f = num;
    }

    public void setCountE(Integer num) {
        ((i_2) target).e = num;
    }

    public void setCountH(Integer num) {
        ((i_2) target).h = num;
    }

    public void setCountG(Integer num) {
        ((i_2) target).g = num;
    }

    @Override
    public void a() {
        // `e` is called with AUTO only when both `p` and `q` are set; `d_2.a` runs in either case.
        if (((k7.b_2) target).n.p != null && ((k7.b_2) target).n.q != null) {
            ((n1.b_2) ((k7.b_2) target).n.q).e(i7.u_2.AUTO);
        }
        d_2.a(((k7.b_2) target).n, ((k7.b_2) target).l);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 21 turns a two-element array into an `s7.d_2` pair; any other kind sorts a list
        // with `target` as the Comparator.
        switch (kind) {
            case 21: {
                Object[] values = (Object[]) obj;
                // A three-element input, for example, throws with the message "Array of size 2
                // expected but got 3".
                if (values.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
                }
                String key = (String) values[0];
                y7.a_2 value = (y7.a_2) values[1];
                return new s7.d_2(key, value);
            }
            default: {
                List list = (List) obj;
                // Sorts the caller's list in place and returns that same instance, so the list
                // must be modifiable.
                Collections.sort(list, (Comparator) target);
                return list;
            }
        }
    }

    @Override
    public void b(int id, Bundle bundle) {
        // Only id 2 forwards the "events" string; every other id is ignored.
        if (id == 2) {
            ((e_2) target).c(bundle.getString("events"));
        }
    }

    @Override
    public boolean c(View child) {
        // When `r` rejects the child, nothing is moved or faded.
        if (!((SwipeDismissBehavior) target).r(child)) {
            return false;
        } else {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = ((SwipeDismissBehavior) target).d;
            // The sign of the offset depends on direction and layout: with d 0 a left-to-right
            // child of width 200 moves by +200, while a right-to-left child moves by -200; d 1
            // reverses both cases.
            final boolean dismiss = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
            int width = child.getWidth();
            if (dismiss) {
                width = -width;
            }
            child.offsetLeftAndRight(width);
            // Alpha 0 leaves the shifted child fully transparent.
            child.setAlpha(0.0f);
            return true;
        }
    }

    /**
     * Any IOException from `writeTo` is swallowed, so the result is whatever text was written
     * before the failure.
     */
    public String encode(Object value) {
        StringWriter writer = new StringWriter();
        try {
            writeTo(writer, value);
        } catch (IOException e) {
            // A StringWriter does not fail on write.
        }
        return writer.toString();
    }

    public void writeTo(Writer w, Object object) throws IOException {
        d7.d_2 config = (d7.d_2) target;
        // The encoder takes the four settings from the `d7.d_2` config; `h` handles the value,
        // then `j` runs, and only after that is the underlying writer flushed.
        d7.e_2 encoder = new d7.e_2(w, config.a, config.b, config.c,
                config.d);
        encoder.h(object);
        encoder.j();
        encoder.b.flush();
    }

    /**
     * "1" or any casing of "true" gives true; a missing key gives false because
     * `parseBoolean(null)` is false.
     */
    public boolean getBoolean(String key) {
        String value = getValue(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    @Override
    public boolean g(o_2 subMenu, MenuItem menuItem) {
        // Nothing happens when no listener is set; otherwise the listener is cast to
        // `ConsentListener` to reach its activity.
        h_2 listener = ((com.google.android.material.navigation.d_2) target).e;
        if (listener != null) {
            MainActivity activity = ((ConsentListener) listener).activity;
            Fragment fragment;
            switch (menuItem.getItemId()) {
                case R.id.menu_ContactUs:
                    fragment = new AboutFragment();
                    break;
                case R.id.menu_Contacts:
                    fragment = new ContactsFragment();
                    break;
                case R.id.menu_Search:
                    fragment = new SearchFragment();
                    break;
                case R.id.menu_Settings:
                    fragment = new MyNumberFragment();
                    break;
                default:
                    fragment = null;
                    break;
            }
            // An unknown item id leaves `fragment` null, so no transaction is created.
            if (fragment != null) {
                // The transaction is built on the activity's fragment manager, given the new
                // fragment through `i`, and then `d(false)` is called.
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(activity.fragmentManager);
                transaction.i(fragment);
                transaction.d(false);
            }
        }
        // Returns false on every path, including after a fragment switch.
        return false;
    }

    @Override
    public int h() {
        // Ordinal 0 maps to 443 and ordinal 1 to 80; any other ordinal throws an AssertionError
        // naming the value plus " not handled".
        int ordinal = s.h_2.b((((j_2) target).g));
        if (ordinal == 0) {
            return 443;
        } else if (ordinal == 1) {
            return 80;
        } else {
            throw new AssertionError(j0.c_2.o((((j_2) target).g)).concat(" not handled"));
        }
    }

    /**
     * A missing or empty value gives null; text such as "12a" or an out-of-int-range number such
     * as "3000000000" logs a warning with the shortened key and also gives null.
     */
    public Integer getInteger(String key) {
        String value = getValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams",
                        "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
                return null;
            }
        }
        return null;
    }

    /**
     * Malformed JSON such as "[1," is logged and gives null, the same result as an absent key.
     */
    public JSONArray getJsonArray(String key) {
        String value = getValue(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return new JSONArray(value);
            } catch (JSONException e) {
                Log.w("NotificationParams",
                        "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    @Override
    public void k(o_2 subMenu) {
    }

    /**
     * Expects exactly three elements: a color string, then two integers, e.g. ["#FF0000", 100,
     * 200] gives {red, 100, 200}. `optInt` yields 0 for an entry that is not a number, and any
     * failure returns null.
     */
    public int[] getLightSettings() {
        final JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        int[] result = null;
        if (jsonArray == null) {
            return null;
        }
        final int[] settings = new int[3];
        try {
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            final String colorString = jsonArray.optString(0);
            final int color = Color.parseColor(colorString);
            // Opaque black rejects the whole array, so no light settings are applied.
            if (color == Color.BLACK) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            settings[0] = color;
            settings[1] = jsonArray.optInt(1);
            settings[2] = jsonArray.optInt(2);
            result = settings;
        } catch (IllegalArgumentException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("LightSettings is invalid: ");
            sb.append(jsonArray);
            sb.append(". ");
            sb.append(e.getMessage());
            sb.append(". Skipping setting LightSettings");
            Log.w("NotificationParams", sb.toString());
        } catch (JSONException e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("LightSettings is invalid: ");
            sb2.append(jsonArray);
            sb2.append(". Skipping setting LightSettings");
            Log.w("NotificationParams", sb2.toString());
        }
        return result;
    }

    /**
     * Forwards the bundle to `target.b` with the fixed strings "clx" and "_ae".
     */
    @Override
    public void m(Bundle bundle) {
        ((e6.d_2) target).b("clx", "_ae", bundle);
    }

    /**
     * The Android-specific link wins when present and non-empty; otherwise the generic link is
     * used, and null is returned when both are empty. Both reads go through `getValue`, so the
     * legacy keys also apply.
     */
    public Uri getLink() {
        String value = getValue("gcm.n.link_android");
        if (TextUtils.isEmpty(value)) {
            value = getValue("gcm.n.link");
        }
        if (!TextUtils.isEmpty(value)) {
            return Uri.parse(value);
        }
        return null;
    }

    /**
     * Reads str + "_loc_args", e.g. "gcm.n.title_loc_args"; each element becomes text through
     * `optString`, so the number 5 becomes "5". A missing or malformed array gives null.
     */
    public Object[] getLocArgs(String str) {
        JSONArray jsonArray = getJsonArray(str.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = jsonArray.optString(i);
        }
        return args;
    }

    @Override
    public void onFailure(Exception e) {
        // Only `a6.k_2` failures schedule a retry; every other exception is ignored.
        if (e instanceof a6.k_2) {
            e4.a_2 logger = j6.c_2.e;
            logger.d("Failure to refresh token; scheduling refresh after failure");
            j6.c_2 refresher = ((j6.b_2) target).b;
            int i = (int) refresher.b;
            // Doubles the delay from 30 up to 960 seconds; any other value restarts at 30.
            long nextDelay = 2;
            if (i != 30) {
                if (i != 60) {
                    if (i != 120) {
                        if (i != 240) {
                            if (i != 480) {
                                if (i != 960) {
                                    nextDelay = 30;
                                } else {
                                    nextDelay = 960;
                                }
                            } else {
                                nextDelay *= refresher.b;
                            }
                        } else {
                            nextDelay *= refresher.b;
                        }
                    } else {
                        nextDelay *= refresher.b;
                    }
                } else {
                    nextDelay *= refresher.b;
                }
            } else {
                nextDelay *= refresher.b;
            }
            // For example, a stored delay of 120 becomes 240, and 960 stays at 960. The refresh
            // time is then set to now + 240 * 1000 ms, and `d` is posted after that same 240000
            // ms.
            refresher.b = nextDelay;
            long currentTimeMillis = System.currentTimeMillis();
            long delay = refresher.b;
            long millis = 1000;
            refresher.a = (delay * millis) + currentTimeMillis;
            logger.d("Scheduling refresh for " + refresher.a);
            refresher.c.postDelayed(refresher.d, millis * refresher.b);
        }
    }

    /**
     * Builds str + "_loc_key", e.g. "gcm.n.body_loc_key", and reads it through `getValue`.
     */
    public String getLocKey(String str) {
        return getValue(str.concat("_loc_key"));
    }

    /**
     * Same null-on-empty and null-on-parse-failure rules as `getInteger`, but parsed as a long.
     */
    public Long getEventTime() {
        String value = getValue("gcm.n.event_time");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams",
                        "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + value + ") into a long");
                return null;
            }
        }
        return null;
    }

    /**
     * The map lookup happens while holding target's lock. On a miss, the pattern is compiled
     * outside the lock and handed with its source string to `h`, so two threads may each compile
     * the same pattern.
     */
    public Pattern getCachedPattern(String pattern) {
        Pattern pattern2;
        synchronized (target) {
            pattern2 = (Pattern) ((LinkedHashMap) ((g.j_2) target).b).get(pattern);
        }
        if (pattern2 == null) {
            pattern2 = Pattern.compile(pattern);
            ((g.j_2) target).h(pattern, pattern2);
        }
        return pattern2;
    }

    /**
     * A literal value takes priority. Otherwise the `_loc_key` names a string resource, looked up
     * with `defaultValue` as the package name. For example, if "gcm.n.title" is absent and
     * "gcm.n.title_loc_key" is "greeting", the "greeting" string is formatted with the loc args. A
     * missing resource or a missing format argument returns null.
     */
    public String getLocalizedString(Resources resources, String defaultValue, String str) {
        String value = getValue(str);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getLocKey(str);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        // `getIdentifier` returns 0 when no such resource exists.
        final int identifier = resources.getIdentifier(locKey, "string", defaultValue);
        if (identifier == 0) {
            String keyName = stripGcmPrefix(str.concat("_loc_key"));
            Log.w("NotificationParams", keyName + " resource not found: " + str + " Default value will be used.");
            return null;
        }
        Object[] locArgs = getLocArgs(str);
        // Without loc args the raw resource string is returned with no formatting.
        if (locArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams",
                    "Missing format argument for " + stripGcmPrefix(str) + ": " + Arrays.toString(locArgs)
                    + " Default value will be used.", e);
            return null;
        }
    }

    public String getValue(String key) {
        // Falls back to the legacy "gcm.notification." key when the "gcm.n." key is absent.
        if (!((Bundle) target).containsKey(key) && key.startsWith("gcm.n.")) {
            // For example, "gcm.n.title" becomes "gcm.notification.title", but only if the bundle
            // holds that legacy key; otherwise the original key is read and gives null. Keys
            // without the "gcm.n." prefix are read directly.
            String legacyKey = !key.startsWith("gcm.n.") ? key : key.replace("gcm.n.", "gcm.notification.");
            if (((Bundle) target).containsKey(legacyKey)) {
                key = legacyKey;
            }
        }
        return ((Bundle) target).getString(key);
    }

    @Override
    public Object then(Task task) {
        // Kind 6 works on a Uri target; every other kind runs a reCAPTCHA action.
        switch (kind) {
            case 6: {
                final Uri uri = (Uri) target;
                Uri.Builder builder = uri.buildUpon();
                if (task.isSuccessful()) {
                    android.support.v4.media.session.a_2.r(task.getResult());
                    throw null;
                }
                // When the token task fails, the error is logged and an unchanged copy of the Uri
                // is returned.
                Log.e("RecaptchaActivity",
                        "Unexpected error getting App Check token: " + task.getException().getMessage());
                return builder.build();
            }
            default: {
                if (task.isSuccessful()) {
                    // Runs the stored action on the client produced by the previous task.
                    return ((RecaptchaTasksClient) task.getResult()).executeTask((RecaptchaAction) target);
                } else {
                    Exception exception = task.getException();
                    x_2.n(exception);
                    // A `j6.j_2` error is turned into a successful empty-string result so the
                    // chain continues; any other error yields a failed task carrying the same
                    // exception.
                    if (exception instanceof j6.j_2) {
                        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                            Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
                        }
                        return Tasks.forResult("");
                    }
                    return Tasks.forException(exception);
                }
            }
        }
    }

    /**
     * Needs at least two entries: [0, 250, 100] gives {0, 250, 100}, while [500] is logged and
     * gives null. `optLong` turns an entry that is not a number into 0.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        long[] result = null;
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArray.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = jsonArray.optLong(i);
            }
            return timings;
        } catch (NumberFormatException | JSONException e) {
            String arrayText = String.valueOf(jsonArray);
            StringBuilder sb = new StringBuilder();
            sb.append("User defined vibrateTimings is invalid: ");
            sb.append(arrayText);
            sb.append(". Skipping setting vibrateTimings.");
            Log.w("NotificationParams", sb.toString());
            return result;
        }
    }

    public void handleUncaughtException(a2.l_2 settings, Thread thread, Throwable throwable) {
        q6.o_2 controller = (q6.o_2) target;
        // The controller's lock is held while the work is queued through `e.j` and for the whole
        // `a0_2.a` call.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " +
                    thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The queued `q6.k_2` captures the controller, the time of the crash, the throwable,
            // the thread and the settings.
            Task task = controller.e.j(new q6.k_2(controller, currentTimeMillis, throwable, thread, settings));
            try {
                a0_2.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from". The loop iterates the original
     * bundle's keys while removing from the copy, so removals never disturb the iteration.
     */
    public Bundle getFilteredExtras() {
        Bundle bundle = new Bundle((Bundle) target);
        for (String str : ((Bundle) target).keySet()) {
            if (!(str.startsWith("google.c.a.") || str.equals("from"))) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    public void setFlagJ(Boolean bool) {
        ((i_2) target).j = bool;
    }

    public void setFlagK(Boolean bool) {
        ((i_2) target).k = bool;
    }

    public MessageHandler(RecaptchaAction action) {
        kind = 7;
        target = action;
    }

    /**
     * The `g.j_2` made here is the store that `getCachedPattern` uses.
     */
    public MessageHandler() {
        kind = 18;
        target = new g.j_2(100, 9);
    }

    /**
     * Null input fails at once; the bundle is copied, so adding or removing keys in the caller's
     * bundle later does not change what `getValue` reads.
     */
    public MessageHandler(Bundle bundle) {
        kind = 16;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        target = new Bundle(bundle);
    }

    /**
     * Kind 17 leaves `target` null; every other kind gets a fresh `i_2` for the setters.
     */
    public MessageHandler(int kind) {
        this.kind = kind;
        if (kind != 17) {
            target = new i_2();
            return;
        }
        target = null;
    }

    /**
     * Kind 20 is the role in which `h()` reads the `j_2` config.
     */
    public MessageHandler(j_2 config) {
        this(config, 20);
    }

    public MessageHandler(MaterialButtonToggleGroup group) {
        this(group, 1);
    }

    public MessageHandler(SwipeDismissBehavior behavior) {
        kind = 3;
        target = behavior;
        // Alpha swipe distances are clamped to [0, 1].
        behavior.f = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        behavior.g = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        // Direction 0 is what `c` uses to pick which layout direction gets a negative offset.
        behavior.d = 0;
    }
}
