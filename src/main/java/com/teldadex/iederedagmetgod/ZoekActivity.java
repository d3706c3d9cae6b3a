/*
 * Shows search results. On creation, and on every new intent, it checks for a search action and
 * then runs a case-insensitive substring query over the title, bibleverse and body of Dagboek
 * entries, sorted by date ascending. A fresh ZoekRecyclerViewAdapter holding those live results is
 * set on the list. The Realm instance opened in onCreate serves every query and is closed in
 * onDestroy, so handleIntent must run between those two calls.
 */
package com.teldadex.iederedagmetgod;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ZoekActivity extends AppCompatActivity {
    private static final String TAG = "ZoekActivity";

    Context context;

    private FrameLayout zoekContainer;
    private RecyclerView zoekRecyclerView;
    private RecyclerView.LayoutManager zoekLayoutManager;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);

        // If getting the default instance throws, Realm is initialized with this context and the
        // request is retried once; a second failure propagates out of onCreate.
        try{
            realm = Realm.getDefaultInstance();
        }
        catch(Exception e){
            Realm.init(this);
            realm = Realm.getDefaultInstance();
        }

        setContentView(R.layout.activity_zoek);

        zoekContainer = findViewById(R.id.zoek_container);

        zoekRecyclerView = findViewById(R.id.zoek_recycler_view);

        // use a linear layout manager
        zoekRecyclerView.setHasFixedSize(true);
        zoekLayoutManager = new LinearLayoutManager(this);
        zoekRecyclerView.setLayoutManager(zoekLayoutManager);
        zoekRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        setTitle(getString(R.string.search_results));
        handleIntent(getIntent());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
    private void handleIntent(Intent intent) {

        // Intents with any other action leave the list as it was, so it stays empty when the
        // activity starts without a search.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The or() chain means a match in any one of the three fields is enough; for example,
            // a query found only in body still returns that entry.
            RealmResults<Dagboek> dagboeken = realm
                    .where(Dagboek.class)
                    .contains("title", query, Case.INSENSITIVE)
                    .or()
                    .contains("bibleverse", query, Case.INSENSITIVE)
                    .or()
                    .contains("body", query, Case.INSENSITIVE)
                    .sort("date", Sort.ASCENDING).findAll();

            // Each search installs a new adapter, so results from a previous query are dropped
            // completely.
            zoekRecyclerView.setAdapter(new ZoekRecyclerViewAdapter(dagboeken, this));
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // A new search delivered to the running activity reuses the open Realm instance and the
        // same list.
        handleIntent(intent);
    }
}
