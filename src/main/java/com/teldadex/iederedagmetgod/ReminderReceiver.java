/*
 * Handles a broadcast by posting a notification that, when tapped, opens the detail screen for
 * today's "bemoediging" entry. The entry is chosen by a date from getTodaysDBDate, which keeps
 * only the month and day and rebuilds them as midnight GMT in the year 2000. The receiver reads
 * that date, packs it with the type into the activity intent, wraps this in a pending intent and
 * hands the built notification to the system.
 */
package com.teldadex.iederedagmetgod;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Date date = getTodaysDBDate(Calendar.getInstance().getTime());

       // Create an explicit Intent the points to a specific activity:
        Intent dagboekDetailsIntent = new Intent(context, DagboekActivity.class);

        // Pass in the date/type of the Dagboek to display
        dagboekDetailsIntent.putExtra("dagboek_date", date);
        dagboekDetailsIntent.putExtra("dagboek_type", "bemoediging");

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras, so each reminder carries the current day's date; FLAG_IMMUTABLE keeps other apps
        // from changing those extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                dagboekDetailsIntent, PendingIntent.FLAG_UPDATE_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "default")
                        .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                        .setContentTitle("Jouw dagelijkse bemoediging")
                        .setContentText("Druk hier om nu te lezen")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);

        // The fixed id 1 makes each new reminder replace the previous one rather than stack.
        notificationManager.notify(1, mBuilder.build());
    }
 /**
  * Example: any time on 15 March (GMT) formats to "03-15", builds "2000-03-15T00:00:00:000Z" and
  * parses to midnight GMT on 15 March 2000; since 2000 is a leap year, 29 February also parses.
  */
 static Date getTodaysDBDate(Date datum) {
     DateFormat datumFormat = new SimpleDateFormat("MM-dd", Locale.forLanguageTag("nl-NL"));
     // The month and day are taken in GMT, so near midnight they can differ from the local
     // calendar day.
     datumFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
     String monthDay = datumFormat.format(datum).toLowerCase();
     Date dateDB = null;
     String realmDate = "2000-" + monthDay + "T00:00:00:000Z";
     try {
         SimpleDateFormat realmFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'");
         realmFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
         dateDB = realmFormat.parse(realmDate);
     } catch (ParseException e) {
         e.printStackTrace();
         // On a parse error the current instant is returned instead of a normalized date.
         dateDB = new Date();
     }
     return dateDB;
 }
}
