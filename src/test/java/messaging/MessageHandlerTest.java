/*
 * Checks MessageHandler under Robolectric in three tests, each building handlers through different
 * constructors and asserting on what comes back. The first reads notification fields from a Bundle
 * of string pairs made by push. The second drives onFailure and the main looper's clock to time a
 * rescheduled refresh. The third calls the handler's other entry points, each with a small
 * collaborator whose effects the test records in lists or in the log.
 */
package messaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The Robolectric runner supplies the Bundle, Uri, Color, Resources and main looper used below.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    /**
     * Takes alternating keys and values, so the count must be even; every value is stored as a
     * String, so getBoolean and getInteger below must parse it.
     */
    private static MessageHandler push(String... kv) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < kv.length; i += 2) bundle.putString(kv[i], kv[i + 1]);
        return new MessageHandler(bundle);
    }

    @Test
    public void pushMessageParameters() {
        // Keys under both the long gcm.notification. and the short gcm.n. prefix appear, and the
        // count "x" cannot parse as an integer.
        MessageHandler m = push("gcm.notification.title", "old", "gcm.n.body", "new", "gcm.notification.body", "old",
                "gcm.n.sticky", "TRUE", "gcm.n.local_only", "1", "gcm.n.priority", "5", "gcm.n.count", "x",
                "gcm.n.event_time", "1700000000000", "gcm.n.link", "https://a.example", "gcm.n.link_android", "app://b",
                "google.c.a.e", "1", "from", "sender");
        // Only the long-prefix title was given, yet the short key finds it; for body, where both
        // exist, the gcm.n. value "new" wins.
        assertEquals("old", m.getValue("gcm.n.title"));
        assertEquals("new", m.getValue("gcm.n.body"));
        // Both "TRUE" and "1" count as true, and a missing key counts as false rather than an
        // error.
        assertTrue(m.getBoolean("gcm.n.sticky") && m.getBoolean("gcm.n.local_only"));
        assertFalse(m.getBoolean("gcm.n.missing"));
        assertEquals(Integer.valueOf(5), m.getInteger("gcm.n.priority"));
        // An unparsable value and a missing key both give null, not an exception.
        assertNull(m.getInteger("gcm.n.count"));
        assertNull(m.getInteger("gcm.n.missing"));
        assertEquals(Long.valueOf(1700000000000L), m.getEventTime());
        // With both keys present, gcm.n.link_android is preferred; the next line shows gcm.n.link
        // used when it is alone.
        assertEquals(Uri.parse("app://b"), m.getLink());
        assertEquals(Uri.parse("https://a.example"), push("gcm.n.link", "https://a.example").getLink());
        // Every gcm.-prefixed key is dropped from the extras, leaving only google.c.a.e and from.
        assertEquals(Set.of("google.c.a.e", "from"), m.getFilteredExtras().keySet());

        // A color string and two ints become {color, 100, 200}; a black color or a two-element
        // array gives null instead.
        assertArrayEquals(new int[]{Color.RED, 100, 200},
                push("gcm.n.light_settings", "[\"#ff0000\",100,200]").getLightSettings());
        assertNull(push("gcm.n.light_settings", "[\"#000000\",100,200]").getLightSettings());
        assertNull(push("gcm.n.light_settings", "[\"#ff0000\",100]").getLightSettings());
        // Three values parse to longs; a single value gives null.
        assertArrayEquals(new long[]{0, 250, 500}, push("gcm.n.vibrate_timings", "[0,250,500]").getVibrateTimings());
        assertNull(push("gcm.n.vibrate_timings", "[250]").getVibrateTimings());

        // Framework string android:date_time is "%1$s, %2$s".
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The package passed is android, so the loc key is looked up among the framework's
        // strings.
        Function<MessageHandler, String> body = h -> h.getLocalizedString(res, "android", "gcm.n.body");
        // A literal body is returned even when a loc key is also set.
        assertEquals("Hi", body.apply(push("gcm.n.body", "Hi", "gcm.n.body_loc_key", "date_time")));
        // Each argument fills its placeholder: Mon and 9:00 in "%1$s, %2$s" give "Mon, 9:00".
        assertEquals("Mon, 9:00", body.apply(push("gcm.n.body_loc_key", "date_time",
                "gcm.n.body_loc_args", "[\"Mon\",\"9:00\"]")));
        // Too few arguments for the format, or a key with no string, give null rather than
        // throwing.
        assertNull(body.apply(push("gcm.n.body_loc_key", "date_time", "gcm.n.body_loc_args", "[\"Mon\"]")));
        assertNull(body.apply(push("gcm.n.body_loc_key", "no_such_string")));

        Bundle flags = new Bundle();
        flags.putString("gcm.notification.e", "1");
        // The flag accepts "1" but not "true".
        assertTrue(MessageHandler.hasEventFlag(flags));
        flags.putString("gcm.notification.e", "true");
        assertFalse(MessageHandler.hasEventFlag(flags));
        // Only the short gcm.n. prefix is stripped; a gcm.notification. key comes back unchanged.
        assertEquals("title", MessageHandler.stripGcmPrefix("gcm.n.title"));
        assertEquals("gcm.notification.t", MessageHandler.stripGcmPrefix("gcm.notification.t"));
    }

    @Test
    public void tokenRefreshBacksOff() {
        // A one-element array lets the lambda count runs, since a captured local must be
        // effectively final.
        int[] runs = {0};
        j6.c_2 refresher = new j6.c_2(() -> runs[0]++);
        MessageHandler handler = new MessageHandler(new j6.b_2(refresher), 0);
        // Set after construction, so the counted failures start from 120.
        refresher.b = 120;
        var looper = shadowOf(Looper.getMainLooper());
        // A failure of another type leaves b at 120 and schedules nothing, even after an hour of
        // looper time.
        handler.onFailure(new IllegalStateException("not a network error"));
        looper.idleFor(Duration.ofHours(1));
        assertEquals(120, refresher.b);
        assertEquals(0, runs[0]);

        // An a6.k_2 failure doubles b to 240 and posts the refresh 240 seconds ahead: nothing has
        // run at 239,999 ms, and one run follows at 240,000.
        handler.onFailure(new a6.k_2("offline"));
        assertEquals(240, refresher.b);
        looper.idleFor(Duration.ofMillis(239_999));
        assertEquals(0, runs[0]);
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);

        // Each pair is b before a failure and b after it: 30 and 480 double, 960 stays, while 0,
        // 45 and 1920 drop to 30.
        long[][] steps = {{30, 60}, {480, 960}, {960, 960}, {0, 30}, {45, 30}, {1920, 30}};
        for (long[] step : steps) {
            refresher.b = step[0];
            handler.onFailure(new a6.k_2("offline"));
            assertEquals(step[1], refresher.b);
        }
    }

    @Test
    public void otherLibraryCallbacks() throws Exception {
        // then: action run; config-fetch error -> ""; other errors passed on.
        RecaptchaAction action = new RecaptchaAction();
        // The client returns whatever action it is given as a finished task, so the result shows
        // which action then ran.
        RecaptchaTasksClient client = Tasks::forResult;
        MessageHandler recaptcha = new MessageHandler(action);
        assertSame(action, ((Task) recaptcha.then(Tasks.forResult(client))).getResult());
        assertEquals("", ((Task) recaptcha.then(Tasks.forException(new j6.j_2("config")))).getResult());
        Exception down = new IllegalStateException("down");
        assertSame(down, ((Task) recaptcha.then(Tasks.forException(down))).getException());
        Uri uri = Uri.parse("https://x.example/a?b=c");
        // This handler turns a failed task into its own Uri instead of passing the failure on.
        assertEquals(uri, new MessageHandler(uri, 6).then(Tasks.forException(down)));

        // apply: kind 21 pairs two elements only; the default sorts.
        y7.a_2 value = new y7.a_2();
        // The two-element array becomes an s7.d_2 holding the key and the very same value object.
        s7.d_2 pair = (s7.d_2) new MessageHandler(null, 21).apply(new Object[]{"key", value});
        assertEquals("key", pair.a);
        assertSame(value, pair.b);
        assertThrows(IllegalArgumentException.class, () -> new MessageHandler(null, 21).apply(new Object[]{"key"}));
        List<Integer> list = new ArrayList<>(List.of(2, 3, 1));
        // The list is sorted in place with the given comparator and returned as the same object,
        // {2, 3, 1} becoming {3, 2, 1}.
        assertSame(list, new MessageHandler(Comparator.reverseOrder(), 22).apply(list));
        assertEquals(List.of(3, 2, 1), list);

        // c: offset by +-width (direction, RTL), then hidden.
        Context app = RuntimeEnvironment.getApplication();
        // Without this application flag Android resolves every view as left to right, and the RTL
        // case below would not differ.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        MessageHandler swipe = new MessageHandler(behavior);
        int[] lefts = new int[3];
        for (int i = 0; i < 3; i++) {
            View view = new View(app);
            view.setLayoutDirection(i == 1 ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            // Laying out from 0 to 100 gives a width of 100, the distance each view is expected to
            // move.
            view.measure(0, 0);
            view.layout(0, 0, 100, 10);
            // Cases: left to right with d 0, right to left with d 0, left to right with d 1.
            behavior.d = i == 2 ? 1 : 0;
            assertTrue(swipe.c(view));
            assertEquals(0f, view.getAlpha(), 0f);
            lefts[i] = view.getLeft();
        }
        // Only the first case moves right by the width; right to left, or d set to 1, moves left
        // by it, and every view ends fully transparent.
        assertArrayEquals(new int[]{100, -100, -100}, lefts);
        // When the behavior's r answers false, c returns false.
        assertFalse(new MessageHandler(new SwipeDismissBehavior() {
            @Override
            public boolean r(View view) {
                return false;
            }
        }).c(new View(app)));

        // h: 443 / 80 / error.
        v8.j_2 channel = new v8.j_2();
        MessageHandler ports = new MessageHandler(channel);
        // A fresh channel gives 443, PLAINTEXT gives 80, and PLAINTEXT_UPGRADE fails with an
        // AssertionError naming the value.
        assertEquals(443, ports.h());
        channel.g = v8.j_2.Negotiation.PLAINTEXT;
        assertEquals(80, ports.h());
        channel.g = v8.j_2.Negotiation.PLAINTEXT_UPGRADE;
        assertEquals("PLAINTEXT_UPGRADE not handled", assertThrows(AssertionError.class, ports::h).getMessage());

        // b forwards id 2 only, m logs "clx"/"_ae", a sets AUTO only with p and q.
        List<Object> seen = new ArrayList<>();
        Bundle events = new Bundle();
        events.putString("events", "e1");
        d9.e_2 emitter = seen::add;
        // Only the call with 2 forwards the bundle's events, so seen gains a single "e1".
        new MessageHandler(emitter, 0).b(1, events);
        new MessageHandler(emitter, 0).b(2, events);
        // Joins origin, name and events with slashes, giving "clx/_ae/e1" for m.
        e6.d_2 connector = (origin, name, params) -> seen.add(origin + "/" + name + "/" + params.getString("events"));
        new MessageHandler(connector, 0).m(events);
        k7.b_2 controller = new k7.b_2();
        controller.l = seen::add;
        List<i7.u_2> modes = new ArrayList<>();
        n1.b_2 modeHolder = modes::add;
        controller.n.q = modeHolder;
        // With p unset nothing reaches modes; once p is set, one call adds AUTO.
        new MessageHandler(controller, 0).a();
        assertEquals(List.of(), modes);
        controller.n.p = "p";
        new MessageHandler(controller, 0).a();
        assertEquals(List.of(i7.u_2.AUTO), modes);
        // controller.n appears twice, once for each call of a, whether or not AUTO was set.
        assertEquals(List.of("e1", "clx/_ae/e1", controller.n, controller.n), seen);

        // encode: JSON, nulls left out as set.
        d7.d_2 settings = new d7.d_2();
        settings.d = true;
        // A LinkedHashMap keeps a before c, so the expected JSON has a fixed order; b is null and
        // so absent.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", null);
        map.put("c", List.of(true, "x"));
        assertEquals("{\"a\":1,\"c\":[true,\"x\"]}", new MessageHandler(settings, 0).encode(map));

        // getCachedPattern compiles a pattern once.
        MessageHandler patterns = new MessageHandler();
        // The repeated expression gets back the same Pattern instance.
        assertSame(patterns.getCachedPattern("a+b"), patterns.getCachedPattern("a+b"));

        // handleUncaughtException logs a failed wait and never throws.
        MessageHandler crash = new MessageHandler(new q6.o_2(), 0);
        Exception boom = new RuntimeException("boom");
        // A TimeoutException and any other failure from the settings task each log their own
        // message, and neither call throws into the test.
        crash.handleUncaughtException(() -> Tasks.forException(new TimeoutException()), Thread.currentThread(), boom);
        crash.handleUncaughtException(() -> Tasks.forException(down), Thread.currentThread(), boom);
        // Messages starting with Fatal are filtered out, so only the two lines below are compared,
        // in call order.
        List<String> logged = ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .map(item -> item.msg).filter(msg -> !msg.startsWith("Fatal")).toList();
        assertEquals(List.of("Cannot send reports. Timed out while fetching settings.",
                "Error handling uncaught exception"), logged);
    }
}
