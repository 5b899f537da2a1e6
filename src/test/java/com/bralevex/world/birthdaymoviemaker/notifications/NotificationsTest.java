/*
 * Tests the boot receiver and the alarm-driven greeting receiver under Robolectric. A boot
 * broadcast must arm a repeating RTC_WAKEUP alarm. Firing that alarm through the shadow alarm
 * manager posts notification 123, whose content intent is then sent to see which activity starts.
 * The greeting tests call TimeNotification.onReceive directly under a faked default time zone, so
 * the hour the receiver sees is fixed. The tests change the process-wide default zone, so
 * restoreZone must run after each one.
 */
package com.bralevex.world.birthdaymoviemaker.notifications;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.bralevex.world.birthdaymoviemaker.activities.ImagesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Boot arms the two-hourly alarm; the alarm shows one greeting per time window. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Captured when the test instance is built, before any test body calls setHour, so restoreZone
     * puts back the real zone and later tests in the same JVM are unaffected.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    /**
     * The shadow lets a test list and fire scheduled alarms at once instead of waiting out the
     * two-hour interval.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Sets a default time zone in which it is always hour:00, whatever the real clock says: the
     * hour TimeNotification reads from new Date() is then that hour, even if the real hour turns.
     */
    private static void setHour(int hour) {
        TimeZone.setDefault(new SimpleTimeZone(0, "test") {
            @Override
            public int getOffset(long date) {
                // Local time is date + offset = (start of the UTC day) + hour. For example, with
                // hour 8 at 13:25 UTC the offset is 8h - 13h25m = -5h25m, so local time reads
                // 08:00. floorMod keeps the remainder non-negative for dates before the epoch, and
                // the result always fits in an int because it is under a day.
                return (int) (hour * 3600000L - Math.floorMod(date, 86400000L));
            }
        });
    }

    private String greetingAt(int hour) {
        setHour(hour);
        // Clearing first means a null result shows that this call posted nothing, rather than a
        // notification left over from an earlier hour.
        notifications.cancelAll();
        new TimeNotification().onReceive(app, new Intent(app, TimeNotification.class));
        Notification shown = shadowOf(notifications).getNotification(123);
        // Returns null when no notification 123 was posted, otherwise its title.
        return shown == null ? null : shown.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void bootArmsAlarmWhoseGreetingOpensPhotos() throws Exception {
        setHour(8);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues delivery, so the main looper must be idled before the receiver
        // has run and the alarm exists.
        idleMainLooper();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(2 * 60 * 60 * 1000L, alarm.getIntervalMs());
        // Fires the alarm's pending broadcast, and the looper is idled again so the greeting
        // receiver handles it.
        alarms.fireAlarm(alarm);
        idleMainLooper();
        Notification shown = shadowOf(notifications).getNotification(123);
        assertEquals("Good Morning", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notifications.getNotificationChannel("maps"));
        shown.contentIntent.send();
        assertEquals(ImagesActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherBroadcastArmsNoAlarm() {
        // Calls the receiver directly with a non-boot action, so no alarm may be scheduled.
        new RegisterNotification().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void oneGreetingPerWindowAndWindowsResetEachOther() {
        // At 12 no greeting is posted. A repeat within the same window gives null, but greeting in
        // one window re-enables the others, so the second round greets again at 8, 15 and 21.
        assertNull(greetingAt(12));
        assertEquals("Good Morning", greetingAt(8));
        assertNull(greetingAt(8));
        assertEquals("Good AfterNoon", greetingAt(15));
        assertNull(greetingAt(15));
        assertEquals("Good Night", greetingAt(21));
        assertNull(greetingAt(21));
        assertEquals("Good Morning", greetingAt(8));
        assertEquals("Good AfterNoon", greetingAt(15));
        assertEquals("Good Night", greetingAt(21));
    }
}
