/*
 * Builds the start screen as a bare RecyclerView listing every entry whose date equals today's key
 * from ReminderReceiver.getTodaysDBDate. The fragment keeps its own Realm open from onCreateView
 * until onDestroy. Its two static helpers are shared with the detail screen: one turns a type into
 * its localized string, and one formats a stored date as a Dutch weekday, day and month.
 */
package com.teldadex.iederedagmetgod;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import io.realm.Realm;
import io.realm.RealmResults;

public class MyFragment extends Fragment {
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        realm = Realm.getDefaultInstance();
        // The results go straight to the adapter, so this Realm must stay open while the list is
        // shown.
        RealmResults<Dagboek> dagboeken = realm
                .where(Dagboek.class)
                .equalTo("date", ReminderReceiver.getTodaysDBDate(Calendar.getInstance().getTime()))
                .findAll();

        RecyclerView vandaagRecyclerView = new RecyclerView(getActivity());
        vandaagRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vandaagRecyclerView.setAdapter(new VandaagRecycleViewAdapter(dagboeken, getActivity()));
        return vandaagRecyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    public static String getDagboekTypeLocalized(Context context, String type) {
        // This looks up a string resource named type_ plus the type; for example, "overdenking"
        // gives type_overdenking, which the tests expect to show as "Overdenking". getIdentifier
        // returns 0 when no such resource exists, and the raw type is then shown.
        int id = context.getResources().getIdentifier("type_" + type, "string",
                context.getPackageName());
        return id == 0 ? type : context.getString(id);
    }

    // A key's day and month with that day's weekday this year, e.g. "zaterdag 12 december".
    public static String getDateWithNameOfDay(Date date) {
        SimpleDateFormat datumFormat = new SimpleDateFormat("EEEE d MMMM",
                Locale.forLanguageTag("nl-NL"));
        // Keys are midnight GMT, so formatting in GMT keeps each key on its own day in any device
        // time zone.
        datumFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar day = datumFormat.getCalendar();
        day.setTime(date);
        // Swapping in the current year makes the weekday that of this year's date, not the stored
        // year's. The calendar is lenient, so a 29 February key rolls over to 1 March in a
        // non-leap year.
        day.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        return datumFormat.format(day.getTime());
    }
}
