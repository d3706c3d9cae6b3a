/*
 * A base adapter for RecyclerViews over RealmResults. Subclasses create and bind the rows, while
 * the item count is the size of the results passed to the constructor, which are held as given.
 */
package com.teldadex.iederedagmetgod;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmObject;
import io.realm.RealmResults;

// Nothing writes to the database, so autoUpdate and updateOnModification need no listeners.
public abstract class RealmRecyclerViewAdapter<T extends RealmObject, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final RealmResults<T> data;

    public RealmRecyclerViewAdapter(RealmResults<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
