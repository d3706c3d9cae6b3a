/*
 * Starts the app. After RealmSetup's onCreate, it installs the bundled database through
 * copyDefaultRealmToDocumentsDirectory, schedules the daily reminder, and on a first start puts
 * MyFragment's list in the content area. The options menu holds an always-shown search item whose
 * collapsible SearchView sends queries to ZoekActivity.
 */
package com.teldadex.iederedagmetgod;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import java.util.Calendar;

public class MainActivity extends RealmSetup {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the fragment is added, because the fragment's onCreateView reads the
        // default Realm file.
        copyDefaultRealmToDocumentsDirectory();
        scheduleReminder();

        // After a recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MyFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView searchView = new SearchView(this);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(
                new ComponentName(this, ZoekActivity.class)));
        menu.add(R.string.search)
                .setIcon(android.R.drawable.ic_menu_search)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                        | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        return super.onCreateOptionsMenu(menu);
    }

    // The same PendingIntent replaces the alarm of an earlier start.
    private void scheduleReminder() {
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("default", getString(R.string.reminder_channel),
                        NotificationManager.IMPORTANCE_DEFAULT));
        // From Android 13 on, posting needs the POST_NOTIFICATIONS runtime grant. The request is
        // not awaited, so the alarm below is set either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }

        // This is today at 08:00:00 local time. For example, if the app starts at 09:30 this time
        // is already past, so the first alarm moves to tomorrow at 08:00. If it starts at 07:15,
        // the alarm fires today at 08:00.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 8);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        // A time already past today would fire at once.
        if (time.before(Calendar.getInstance())) {
            time.add(Calendar.DATE, 1);
        }
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
                new Intent(this, ReminderReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP counts wall-clock time and wakes the device, and the alarm then repeats once
        // a day.
        getSystemService(AlarmManager.class).setRepeating(AlarmManager.RTC_WAKEUP,
                time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, reminder);
    }
}
