/*
 * After the device finishes booting, this schedules a repeating wake-up alarm that broadcasts to
 * TimeNotification every two hours, starting now, so the greeting checks resume without the app
 * being opened.
 */
package com.bralevex.world.birthdaymoviemaker.notifications;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class RegisterNotification extends BroadcastReceiver {

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with any other action are ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            Intent pushIntent = new Intent(context, TimeNotification.class);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // 1000 * 60 * 60 * 2 = 7,200,000 ms, which is two hours; request code 0 and the same
            // target match the PendingIntent that TimeNotification re-arms.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), 1000 * 60 * 60 * 2, PendingIntent.getBroadcast(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
