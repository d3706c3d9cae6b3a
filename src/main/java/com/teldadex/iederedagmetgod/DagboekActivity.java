/*
 * Shows one entry on its own screen. The intent's date and type extras pick the first matching row
 * from the default Realm, and that row's title, localized type, weekday date, verse and body fill
 * the layout's text views. When no row matches, only the title view is set, to a not-found
 * message. The Realm opened in onCreate is closed in onDestroy.
 */
package com.teldadex.iederedagmetgod;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

import io.realm.Realm;

public class DagboekActivity extends AppCompatActivity {
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dagboek);
        realm = Realm.getDefaultInstance();

        // The date extra must equal the stored key exactly, time part included, or findFirst gives
        // null.
        Dagboek dagboek = realm
                .where(Dagboek.class)
                .equalTo("date", (Date) getIntent().getSerializableExtra("dagboek_date"))
                .equalTo("type", getIntent().getStringExtra("dagboek_type"))
                .findFirst();

        TextView titleTextView = findViewById(R.id.dagboek_title);
        // The reminder also fires on days that have no entry.
        if (dagboek == null) {
            titleTextView.setText(R.string.dagboek_not_found);
            return;
        }
        titleTextView.setText(dagboek.getTitle());
        ((TextView) findViewById(R.id.dagboek_type))
                .setText(MyFragment.getDagboekTypeLocalized(this, dagboek.getType()));
        ((TextView) findViewById(R.id.dagboek_date))
                .setText(MyFragment.getDateWithNameOfDay(dagboek.getDate()));
        ((TextView) findViewById(R.id.dagboek_bibleverse)).setText(dagboek.getBibleverse());
        ((TextView) findViewById(R.id.dagboek_body)).setText(dagboek.getBody());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
