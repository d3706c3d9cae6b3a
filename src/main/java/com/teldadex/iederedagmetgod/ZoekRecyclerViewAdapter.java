/*
 * Lists Dagboek search results as rows showing title and day-named date, using the kalender_item
 * row layout and its view ids. Each row holder keeps the adapter's result list and context. A tap
 * reads the entry at the holder's current adapter position and opens DagboekActivity with that
 * entry's date and type, the same extras the other lists pass.
 */
package com.teldadex.iederedagmetgod;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

public class ZoekRecyclerViewAdapter
        extends RealmRecyclerViewAdapter<Dagboek, ZoekRecyclerViewAdapter.ViewHolder>{

    RealmResults<Dagboek> dagboeken;
    Context context;

    public static class ViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        RealmResults<Dagboek> dagboeken;
        Context context;
        public TextView zoekTitleTextView;
        public TextView zoekDateTextView;

       public ViewHolder(View itemView, Context context, RealmResults<Dagboek>dagboeken) {
            super(itemView);
            this.dagboeken = dagboeken;
            this.context = context;
            itemView.setOnClickListener(this);
            // The ids come from the kalender_item layout inflated in onCreateViewHolder, so the
            // two must stay matched.
            zoekTitleTextView = itemView.findViewById(R.id.kalenderTitleTextView);
            zoekDateTextView = itemView.findViewById(R.id.kalenderDateTextView);
        }
        @Override
       public void onClick(View v) {
           // Returns -1 during removal animations; such a tap is ignored.
           int position = getAdapterPosition();
           if (position == RecyclerView.NO_POSITION) return;
           // The entry is read at tap time from the shared live list, so it matches the row
           // currently shown at that position.
           Dagboek dagboek = dagboeken.get(position);
           // Create an explicit Intent the points to a specific activity:
           Intent dagboekDetailsIntent = new Intent(context, DagboekActivity.class);
           // Pass in the date/type of the Dagboek to display
           dagboekDetailsIntent.putExtra("dagboek_date", dagboek.getDate());
           dagboekDetailsIntent.putExtra("dagboek_type", dagboek.getType());
           context.startActivity(dagboekDetailsIntent);
       }
    }
   public ZoekRecyclerViewAdapter(RealmResults<Dagboek> dagboeken, Context context) {
       // The field keeps the list for binding and for the holders.
       super(dagboeken, true, true);
       this.dagboeken = dagboeken;
       this.context = context;
   }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.kalender_item,viewGroup,false);

        // Every holder gets the same list reference and the adapter's context, not the parent
        // view's context.
        ViewHolder holder = new ViewHolder(view, this.context, dagboeken) ;

        return holder;
    }

    @Override
    public void onBindViewHolder(ZoekRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.zoekTitleTextView.setText(dagboeken.get(position).getTitle());
        // The date text is formatted by the same helper the Vandaag cards use, so both lists show
        // dates alike.
        holder.zoekDateTextView.setText(MyFragment.getDateWithNameOfDay(dagboeken.get(position).getDate()));
    }
}
