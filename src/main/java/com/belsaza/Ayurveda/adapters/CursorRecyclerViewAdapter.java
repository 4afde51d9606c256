/*
 * Adapts a cursor's rows to a RecyclerView. The item count is the cursor's row count, and binding
 * moves the one shared cursor to the requested position before handing it to the subclass's bind
 * method. Subclasses supply view holders and read columns only from the current row.
 */
package com.belsaza.Ayurveda.adapters;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a cursor: binding a position moves the cursor there.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Kept for the adapter's whole life and read on every count and bind, so it must be non-null
     * and open while the list is shown.
     */
    private Cursor cursor;

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Receives the cursor already moved to the row being bound; moving it here changes the row
     * that later binds start from.
     */
    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.cursor.getCount();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(VH viewHolder, int position) {
        // Binding depends on this move, because the same cursor is shared by every position.
        this.cursor.moveToPosition(position);
        onBindViewHolder(viewHolder, this.cursor);
    }
}
