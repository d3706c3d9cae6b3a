/*
 * Robolectric tests of the whole app against the stub Realm. Each test gets its own MainActivity,
 * whose start installs the bundled database, and may then overwrite that file with its own JSON
 * rows before opening a screen that reads it. Helpers build rows keyed like the database (year
 * 2000, midnight GMT), read text views, lay out a list so its rows exist, and start
 * DagboekActivity from an intent. The tests cover the install, today's list with its image and
 * click, the detail screen with and without a match, search with its manifest entry, and the daily
 * reminder with its notification.
 */
package com.teldadex.iederedagmetgod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts its own MainActivity.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);
    /**
     * Taken once per test, so all written rows and expected values share one instant.
     */
    private final long now = System.currentTimeMillis();

    /**
     * Replaces the whole database file with Dagboek rows in the stub's JSON form. Screens opened
     * afterwards see them, because each stub Realm reads the file when it is made.
     */
    private void write(String... entries) throws Exception {
        Files.writeString(new File(main.getFilesDir(), "iederedagmetgod.realm").toPath(),
                "{\"Dagboek\": [" + String.join(",", entries) + "]}");
    }

    private static String entry(long day, String type, String title, String imageName) {
        // Fixes the year at 2000 and the time at midnight GMT, with the day taken in GMT; for
        // example, any instant on 13 December gives "2000-12-13T00:00:00:000Z".
        SimpleDateFormat key = new SimpleDateFormat("'2000-'MM-dd'T00:00:00:000Z'");
        key.setTimeZone(TimeZone.getTimeZone("GMT"));
        return "{\"date\": \"" + key.format(new Date(day)) + "\", \"type\": \"" + type
                + "\", \"title\": \"" + title + "\", \"imageName\": \"" + imageName + "\"}";
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so getChildCount
     * would otherwise stay 0.
     */
    private static RecyclerView laidOut(View list) {
        list.measure(480, 1600);
        list.layout(0, 0, 480, 1600);
        return (RecyclerView) list;
    }

    /**
     * Runs DagboekActivity through its full setup and returns its root view, so text can be read
     * by id.
     */
    private static View dagboek(Intent intent) {
        return Robolectric.buildActivity(DagboekActivity.class, intent).setup().get()
                .getWindow().getDecorView();
    }

    @Test
    public void startInstallsTheBundledDatabase() {
        // These are the rows of the bundled file, read through the configuration MyApplication
        // set.
        assertEquals(3, Realm.getDefaultInstance().where(Dagboek.class).findAll().size());
    }

    @Test
    public void todayListShowsTodaysEntriesAndOpensOne() throws Exception {
        // Two rows are dated today and one tomorrow, so the list must show exactly two. The first
        // row names an image, which its view must end up showing.
        write(entry(now, "bemoediging", "Een", "NL-zon"), entry(now + 86400000L, "bemoediging", "Morgen", ""),
                entry(now, "overdenking", "Twee", ""));
        MyFragment fragment = new MyFragment();
        main.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = laidOut(fragment.getView());

        assertEquals(2, list.getChildCount());
        // The stub keeps file order, so child 1 is the third row written, which is the second of
        // today's.
        assertEquals("Twee", text(list.getChildAt(1), R.id.dagboek_title));
        assertEquals("Overdenking", text(list.getChildAt(1), R.id.dagboek_type));
        // The expected value is today's Dutch weekday, day and month, which getDateWithNameOfDay
        // must give for a year-2000 key.
        assertEquals(new SimpleDateFormat("EEEE d MMMM", new Locale("nl")).format(new Date(now)),
                text(list.getChildAt(0), R.id.dagboek_date));
        ImageView image = list.getChildAt(0).findViewById(R.id.dagboek_image);
        // The image arrives after layout, so this polls up to 100 times, 20 ms apart (about two
        // seconds), running queued main-looper work between tries.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        // Clicking must start DagboekActivity with today's key as the date extra. That intent is
        // then opened to check that it shows the clicked entry.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReminderReceiver.getTodaysDBDate(new Date(now)), opened.getSerializableExtra("dagboek_date"));
        assertEquals("Twee", text(dagboek(opened), R.id.dagboek_title));
    }

    @Test
    public void detailShowsTheEntryOrAMessage() throws Exception {
        // This is 2000-12-13 at midnight GMT, the key of a bundled entry of type bemoediging.
        Date date = new SimpleDateFormat("yyyy-MM-dd Z").parse("2000-12-13 +0000");
        Intent intent = new Intent(main, DagboekActivity.class).putExtra("dagboek_date", date)
                .putExtra("dagboek_type", "bemoediging");
        View shown = dagboek(intent);
        // One comparison checks the title, localized type, formatted date and verse, in that
        // order.
        assertEquals("Moed Bemoediging " + MyFragment.getDateWithNameOfDay(date) + " Jozua 1:9",
                text(shown, R.id.dagboek_title) + " " + text(shown, R.id.dagboek_type) + " "
                        + text(shown, R.id.dagboek_date) + " " + text(shown, R.id.dagboek_bibleverse));
        assertEquals("Wees sterk, de Heer is uw licht.", text(shown, R.id.dagboek_body));

        // The same date with a type that has no row must make the title show the not-found text;
        // putExtra overwrites the type.
        assertEquals(main.getString(R.string.dagboek_not_found),
                text(dagboek(intent.putExtra("dagboek_type", "gebed")), R.id.dagboek_title));
    }

    @Test
    public void searchListsMatchesOldestFirstAndOpensOne() throws Exception {
        // ZoekActivity must be singleTop and point at the searchable XML, so a new search reaches
        // the running screen through onNewIntent.
        ActivityInfo info = main.getPackageManager().getActivityInfo(
                new ComponentName(main, ZoekActivity.class), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        assertEquals(R.xml.searchable, info.metaData.getInt("android.app.searchable"));

        // The upper-case query must still match: two bundled entries contain it, listed as "Licht"
        // and then "Moed".
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "LICHT");
        ZoekActivity zoek = Robolectric.buildActivity(ZoekActivity.class, search).setup().get();
        RecyclerView list = laidOut(zoek.findViewById(R.id.zoek_recycler_view));
        assertEquals(2, list.getChildCount());
        assertEquals("Licht", text(list.getChildAt(0), R.id.kalenderTitleTextView));
        assertEquals("Moed", text(list.getChildAt(1), R.id.kalenderTitleTextView));
        list.getChildAt(0).performClick();
        assertEquals("Licht", text(dagboek(shadowOf(zoek).getNextStartedActivity()), R.id.dagboek_title));

        // A query with no match, delivered to the running screen, must leave the same list's
        // adapter with zero items.
        zoek.onNewIntent(search.putExtra(SearchManager.QUERY, "xyz"));
        assertEquals(0, list.getAdapter().getItemCount());
        // Started without a search intent, the screen sets no adapter at all.
        zoek = Robolectric.buildActivity(ZoekActivity.class).setup().get();
        assertNull(((RecyclerView) zoek.findViewById(R.id.zoek_recycler_view)).getAdapter());
    }

    @Test
    public void reminderIsScheduledDailyAndOpensTodaysEntry() throws Exception {
        // A second start of MainActivity must still leave exactly one scheduled alarm.
        Robolectric.setupActivity(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(ReminderReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("default"));

        // Both rows are dated today, and the notification must open the bemoediging one, not the
        // overdenking row written first.
        write(entry(now, "overdenking", "Niet", ""), entry(now, "bemoediging", "Vandaag", ""));
        // Calls the receiver directly, as the alarm would, with an empty intent.
        new ReminderReceiver().onReceive(main, new Intent());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Jouw dagelijkse bemoediging", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification's saved intent is started as a DagboekActivity to check which entry it
        // shows.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("Vandaag", text(dagboek(opened), R.id.dagboek_title));
    }
}
