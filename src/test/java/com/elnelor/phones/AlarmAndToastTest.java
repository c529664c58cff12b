/*
 * Tests two features under Robolectric: the repeating alarm that GlobalApplication.scheduleAlarm
 * sets, and the look CustomToast gives each style. The alarm tests store a number and its names
 * list, schedule an alarm, then fire it through its PendingIntent with fire, which also waits for
 * the next alarm. After that they read the shadow notification manager and the stored preferences.
 * reset clears GlobalApplication's static state before each test, so results don't depend on run
 * order, and the toast helper checks text, colour, gravity, duration and corner radius in one
 * place.
 */
package com.elnelor.phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.toast.CustomToast;
import backend.StandInServer;

import com.elnelor.phones.classes.AppHelper;
import com.elnelor.phones.classes.GlobalApplication;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmAndToastTest {
    /**
     * LIST is the preference key under which the names known for NUMBER are kept as a
     * comma-terminated list, such as "Ali Saleh,".
     */
    static final String NUMBER = "777123456", LIST = "NamesListFor_" + NUMBER;
    Context app;
    ShadowAlarmManager alarms;
    ShadowNotificationManager notes;

    @Before
    public void reset() {
        // These are statics, so they outlive one test's application and are cleared before each
        // test.
        GlobalApplication.secretKeys.clear();
        GlobalApplication.firebaseUserId = null;
        app = RuntimeEnvironment.getApplication();
        // The shadows of the real services let the test read scheduled alarms and posted
        // notifications without a device.
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        notes = shadowOf(app.getSystemService(NotificationManager.class));
    }

    /** Lets the alarm set by scheduleAlarm go off through its PendingIntent; gives the alarm set after it, if any. */
    ShadowAlarmManager.ScheduledAlarm fire(boolean expectNext) throws Exception {
        // getNextScheduledAlarm takes the alarm off the shadow's queue, so a later peek sees only
        // an alarm set after this one.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // send runs the PendingIntent's target, as the system would at the trigger time.
        alarm.operation.send();
        if (!expectNext) {
            // With no next alarm there is nothing to wait on, so the main looper is advanced 20
            // times by 100 ms with a real 50 ms sleep each time, about a second of real time for
            // background work to finish, before the empty peek is read.
            for (int i = 0; i < 20; i++) { // a second for a request that should not be sent
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            return alarms.peekNextScheduledAlarm();
        }
        // The next alarm is set after asynchronous work, so the test waits for it to appear in the
        // queue.
        TestApp.until(() -> alarms.peekNextScheduledAlarm() != null);
        return alarms.peekNextScheduledAlarm();
    }

    static long minutesFromNow(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Adding 30 s before the integer division rounds to the nearest minute: an alarm 59 min 50
        // s away gives (3,590,000 + 30,000) / 60,000 = 60.
        return (alarm.getTriggerAtMs() - Calendar.getInstance().getTimeInMillis() + 30_000) / 60_000;
    }

    @Test
    public void newNameRaisesNotificationStoresListAndSetsNextAlarm() throws Exception {
        TestApp.startServer();
        AppHelper.savePreference(app.getString(R.string.myNumber1), NUMBER);
        AppHelper.savePreference(LIST, "Ali Saleh,");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 5);
        // The first alarm must trigger at exactly the requested time, five minutes ahead.
        GlobalApplication.scheduleAlarm(at);
        assertEquals(at.getTimeInMillis(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Firing yields a next alarm an hour ahead, and the reply's new name "Ali the plumber" has
        // raised one notification and been appended to the stored list.
        assertEquals(60, minutesFromNow(fire(true)));
        assertEquals(1, notes.size());
        Notification note = notes.getAllNotifications().get(0);
        // The notification's channel is looked up by id so its display name can be checked.
        assertEquals("Default", app.getSystemService(NotificationManager.class).getNotificationChannel(note.getChannelId()).getName().toString());
        assertEquals("A new name for your number: " + NUMBER, note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Name: Ali the plumber", note.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Ali Saleh,Ali the plumber,", AppHelper.readString(LIST, null));

        // Both names are stored now: the next alarm raises nothing new and sets the one after.
        assertEquals(60, minutesFromNow(fire(true)));
        // The count stays at 1 because no further notification was posted.
        assertEquals(1, notes.size());
        assertEquals("Ali Saleh,Ali the plumber,", AppHelper.readString(LIST, null));
    }

    @Test
    public void noNumberSendsNothingAndUnreadableReplyRetries() throws Exception {
        TestApp.startServer();
        // With no number saved, firing sets no further alarm, so fire(false) returns null.
        GlobalApplication.scheduleAlarm(Calendar.getInstance());
        assertNull(fire(false));
        // No list is stored under the key that a null number would produce.
        assertNull(AppHelper.readString("NamesListFor_null", null));

        // A server built with a different first key: the app cannot read its reply, so it retries
        // within a minute and neither notifies nor stores a list.
        StandInServer otherKey = new StandInServer("ANOTHER_REPLY_KEY", "YOUR_REQUEST_ENCRYPTION_KEY", Path.of("stubs/backend/data.json"));
        // start(0) returns the server's base URL, and the app's requests go to the URL in the
        // api.url property.
        System.setProperty("api.url", otherKey.start(0));
        try {
            AppHelper.savePreference(app.getString(R.string.myNumber1), NUMBER);
            GlobalApplication.scheduleAlarm(Calendar.getInstance());
            assertTrue(minutesFromNow(fire(true)) <= 1);
            assertEquals(0, notes.size());
            assertNull(AppHelper.readString(LIST, null));
        } finally {
            otherKey.stop();
        }
    }

    /** Shows a toast of the style and checks what it shows; gives the toast's view. */
    View toast(int style, int color, int gravity, int duration, float radiusDp) {
        new CustomToast(style, app, "Hello").show();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        GradientDrawable background = (GradientDrawable) view.getBackground();
        assertEquals("Hello", ((TextView) view.findViewById(R.id.textview)).getText().toString());
        // getColor returns a ColorStateList, and its default colour is the fill.
        assertEquals(color, background.getColor().getDefaultColor());
        assertEquals(gravity, toast.getGravity());
        assertEquals(duration, toast.getDuration());
        // The radius is given in dp but the drawable holds pixels, so the expected value is scaled
        // by the screen density, with a small tolerance for float rounding.
        assertEquals(radiusDp * app.getResources().getDisplayMetrics().density, background.getCornerRadius(), 0.01f);
        return view;
    }

    @Test
    public void eachStyleShowsItsLook() {
        int grey = Color.parseColor("#333333"), red = Color.parseColor("#D32F2F");
        // The default, red-centre and red-centre-long styles differ in colour, gravity, duration
        // and radius: 24 dp for the first two and 8 dp for the last.
        toast(R.style.customToastStyle, grey, Gravity.BOTTOM, Toast.LENGTH_LONG, 24);
        toast(R.style.customToastStyleRed_Center, red, Gravity.CENTER, Toast.LENGTH_SHORT, 24);
        toast(R.style.ToastRedCenterLong, red, Gravity.CENTER, Toast.LENGTH_LONG, 8);
        // Without a style the fields keep their zero defaults; the layout's own colour stays.
        toast(0, grey, 0, Toast.LENGTH_LONG, 0);

        // The start icon: the wider icon-side padding at the start (left in LTR).
        View green = toast(R.style.customToastStyleGreen_Center, Color.parseColor("#2E7D32"), Gravity.CENTER, Toast.LENGTH_SHORT, 24);
        // Index 0 of getCompoundDrawablesRelative is the start drawable, so a non-null value means
        // the icon is shown.
        assertNotNull(((TextView) green.findViewById(R.id.textview)).getCompoundDrawablesRelative()[0]);
        // getDimension gives float pixels, and it is cast to int to compare with the view's int
        // padding.
        int iconSide = (int) app.getResources().getDimension(R.dimen.toast_horizontal_padding_icon_side);
        assertEquals(iconSide, green.getPaddingLeft());
        assertEquals((int) app.getResources().getDimension(R.dimen.toast_horizontal_padding_empty_side), green.getPaddingRight());
        // This holds whatever the dimension values are: the icon side must be the wider one.
        assertTrue(green.getPaddingLeft() > green.getPaddingRight());
    }
}
