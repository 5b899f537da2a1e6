/*
 * Shows at most one greeting per time window (morning 6–10, afternoon 14–16, night 20–23) each
 * time the two-hourly alarm fires. Counters in the "MY_PREFS_NAME" preferences record whether a
 * window's greeting has already been shown. The night greeting clears the morning and afternoon
 * counters, and the morning greeting clears the night counter, so each window can fire again on
 * the next cycle. After posting a greeting, onReceive re-arms the same repeating alarm.
 * showNotification builds and posts the notification and creates its channel on Android O and
 * later.
 */
package com.bralevex.world.birthdaymoviemaker.notifications;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.bralevex.world.birthdaymoviemaker.R;
import com.bralevex.world.birthdaymoviemaker.activities.ImagesActivity;

import java.util.Calendar;
import java.util.Date;

import androidx.core.app.NotificationCompat;

public class TimeNotification extends BroadcastReceiver {


    /**
     * Overwritten from preferences at the start of every onReceive, so their initial 0 is never
     * read.
     */
    public int morningCount= 0;
    public int nightCount= 0;
    /**
     * Both point at the same "MY_PREFS_NAME" file and stay null until onReceive assigns them.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;



    /**
     * Every call uses the same notificationId, so a new greeting replaces the one still shown
     * instead of stacking.
     */
    public static void showNotification(final Context context, final int notificationId , String channelId , String channelName , String title , String message ,final int drawableId , Class activityClass) {

        new Notification.Builder(context);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);

        Intent resultIntent = new Intent(context, activityClass);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls; tapping
        // the notification opens activityClass.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setSmallIcon(drawableId);
        mBuilder.setTicker("ticker value");
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(8);
        mBuilder.setChannelId(channelId);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Also sets the default stream and sonification/notification audio attributes.
        mBuilder.setSound(defaultSoundUri);

        mBuilder.setContentTitle(title);
        mBuilder.setOngoing(false);

        NotificationCompat.BigTextStyle style =
                new NotificationCompat.BigTextStyle();
        style.bigText(message);
        mBuilder.setStyle(style);

        mBuilder.setContentText(message);
        Notification notification = mBuilder.build();

        // These are ORed onto the already built Notification, adding auto-cancel and LED lighting
        // to what the builder set.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        // The LED colour is given in ARGB and blinks 800 ms on and 1000 ms off.
        notification.ledARGB = 0xffffa500;
        notification.ledOnMS = 800;
        notification.ledOffMS = 1000;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; re-creating an existing channel id keeps its original
        // importance, so IMPORTANCE_HIGH takes effect only on first creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId,channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
        }


        manager.notify(notificationId, notification);

    }







    @SuppressLint({"CommitPrefEdits", "WrongConstant", "UnspecifiedImmutableFlag"})
    @Override
    public void onReceive(Context context, Intent intent) {

        // Writes go through editor.apply() and later reads through preferences, both on the same
        // file.
        editor=context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        preferences = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);


        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Date now = new Date();
        // Hours run 0–23 in the default time zone; hours 0–5, 11–13 and 17–19 match no branch, so
        // those broadcasts do nothing.
        int hours=now.getHours();


        morningCount=preferences.getInt("CountM",0);  //0 is the default value
        nightCount=preferences.getInt("CountN",0);  //0 is the default value
        int afternoonCount=preferences.getInt("CountE",0);  //0 is the default value


        // Because the check is hours <= 10, the window covers 6:00 to 10:59.
        if (hours>=6&&hours<=10){
            // If the greeting was already shown since the night branch last cleared it, return
            // without re-arming the alarm.
            if (morningCount!=0){
                return;
            }
            // Clears the night counter so tonight's greeting can show; the afternoon counter keeps
            // the value the night branch gave it.
            editor.putInt("CountN",0); // value to store
            editor.putInt("CountM",morningCount+1); // value to store
            editor.apply();  // commit changes

            // FLAG_CANCEL_CURRENT replaces the old PendingIntent and setRepeating restarts the
            // two-hour cycle from now; for example, a greeting at 7:20 moves the next broadcasts
            // to 9:20, 11:20 and so on.
            showNotification(context,123,"maps","Navigation","Good Morning","Today your friend's birthday? can you make this birthday special",R.drawable.ic_notification, ImagesActivity.class);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,Calendar.getInstance().getTimeInMillis()
                    ,1000*60*60*2, PendingIntent.getBroadcast(context,0,new Intent(context,TimeNotification.class), PendingIntent.FLAG_CANCEL_CURRENT));



        }else if (hours>=14&&hours<=16){


            // Covers 14:00 to 16:59, and once shown it stays blocked until the night branch clears
            // CountE.
            if (afternoonCount!=0){
                return;
            }
            editor.putInt("CountE",afternoonCount+1); // value to store
            editor.apply();  // commit changes


            showNotification(context,123,"maps","Navigation"
                    ,"Good AfterNoon"
                    ,"Make a beautiful videos of your special person's birthday",R.drawable.ic_notification, ImagesActivity.class);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,Calendar.getInstance().getTimeInMillis()
                    ,1000*60*60*2, PendingIntent.getBroadcast(context,0,new Intent(context,TimeNotification.class), PendingIntent.FLAG_CANCEL_CURRENT));


        }else if (hours>=20&&hours<=23){


            // Covers 20:00 to 23:59.
            if (nightCount!=0){
                return;
            }
            // For example, stored values CountM=1, CountE=1, CountN=0 at 21:00 become 0, 0, 1,
            // which allows the next morning and afternoon greetings.
            editor.putInt("CountM",0); // value to store
            editor.putInt("CountE",0); // value to store
            editor.putInt("CountN",nightCount+1); // value to store
            editor.apply();  // commit changes



            // Re-arms the alarm as the morning branch does, so the next checks fall two hours
            // after this greeting.
            showNotification(context,123,"maps","Navigation","Good Night","Wishing you beautiful sweet dreams tonight, Take care!",R.drawable.ic_notification, ImagesActivity.class);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,Calendar.getInstance().getTimeInMillis()
                    ,1000*60*60*2, PendingIntent.getBroadcast(context,0,new Intent(context,TimeNotification.class), PendingIntent.FLAG_CANCEL_CURRENT));



        }


    }
}
