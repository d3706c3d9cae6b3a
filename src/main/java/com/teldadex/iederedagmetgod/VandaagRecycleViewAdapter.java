/*
 * Binds a live Realm list of Dagboek entries to cards showing title, localized type, date with day
 * name and an optional drawable image. The adapter hands its list and context to each view holder
 * it creates. A tap on a card looks up the entry at the holder's current adapter position and
 * opens DagboekActivity with that entry's date and type. ReminderReceiver sends the same two
 * extras.
 */
package com.teldadex.iederedagmetgod;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.RealmResults;

public class VandaagRecycleViewAdapter
        extends RealmRecyclerViewAdapter<Dagboek, VandaagRecycleViewAdapter.VandaagViewHolder>{

    RealmResults<Dagboek> dagboeken;
    Context context;

    public static class VandaagViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        RealmResults<Dagboek> dagboeken;
        Context context;
       public CardView cv;
       public TextView dagboekTitle;
      public TextView dagboekType;
       public TextView dagboekDate;
       public ImageView dagboekImage;

       /**
        * The holder keeps the adapter's own list reference, so a tap reads whatever entry is at
        * that position when it happens, not the one that was bound.
        */
       public VandaagViewHolder(View itemView, Context context, RealmResults<Dagboek>dagboeken) {
            super(itemView);
            this.dagboeken = dagboeken;
            this.context = context;
            itemView.setOnClickListener(this);

            cv = itemView.findViewById(R.id.cv);
            dagboekTitle = itemView.findViewById(R.id.dagboek_title);
            dagboekType = itemView.findViewById(R.id.dagboek_type);
            dagboekDate = itemView.findViewById(R.id.dagboek_date);
            dagboekImage = itemView.findViewById(R.id.dagboek_image);
        }
        @Override
       public void onClick(View v) {
          // Gives NO_POSITION (-1) while the item is being removed or not yet laid out; such a
          // tap is ignored.
          int position = getAdapterPosition();
          if (position == RecyclerView.NO_POSITION) return;
           Dagboek dagboek = dagboeken.get(position);
           // Create an explicit Intent the points to a specific activity:
           Intent dagboekDetailsIntent = new Intent(context, DagboekActivity.class);
           // Pass in the date/type of the Dagboek to display
           dagboekDetailsIntent.putExtra("dagboek_date", dagboek.getDate());
           dagboekDetailsIntent.putExtra("dagboek_type", dagboek.getType());
           context.startActivity(dagboekDetailsIntent);
       }
    }
   public VandaagRecycleViewAdapter(RealmResults<Dagboek> dagboeken, Context context) {
       // The adapter keeps its own reference as well, because binding, counting and the holders
       // all read from this field.
       super(dagboeken, true, true);
       this.dagboeken = dagboeken;
       this.context = context;
   }
    @Override
    public int getItemCount() {
        // The count follows the live result list, so it tracks changes to the query results.
        return dagboeken.size();
    }

    @Override
    public VandaagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_dagboek,viewGroup,false);

        // Holders get the context passed to the adapter, not the parent view's, and they use it to
        // start the detail activity.
        VandaagViewHolder holder = new VandaagViewHolder(view, this.context, dagboeken) ;

        return holder;
    }

    @Override
    public void onBindViewHolder(VandaagRecycleViewAdapter.VandaagViewHolder holder, int position) {
        holder.dagboekTitle.setText(dagboeken.get(position).getTitle());
        // The stored type key is turned into display text by a helper on MyFragment, using this
        // adapter's context.
        holder.dagboekType.setText(MyFragment.getDagboekTypeLocalized(this.context,dagboeken.get(position).getType()));
        holder.dagboekDate.setText(MyFragment.getDateWithNameOfDay(dagboeken.get(position).getDate()));
        //Set the image
        String imageName = dagboeken.get(position).getImageName();

        // An empty image name clears the image view, so a recycled holder shows no old image.
        if (!"".equals(imageName)) {
            // hack because of different names for the same image
            // TODO: Change names of the image files.
            imageName = imageName.replace("/", "_");
            // Example: "ab/c-NL" becomes "ab_c_nl", because Android drawable names allow only
            // lowercase letters, digits and underscores.
            imageName = imageName.replace("-", "_");
            imageName = imageName.replace("NL", "nl");
            // The drawable is looked up by name at run time because the name comes from data;
            // getIdentifier returns 0 when no drawable matches.
            int id = context.getResources().getIdentifier(imageName, "drawable",
                    context.getPackageName());

                Glide.with(context)
                        .asDrawable()
                        .load(id)
                        .into(holder.dagboekImage);

        } else {
            Glide.with(context).clear(holder.dagboekImage);
        }
    }
}
