/*
 * Item-touch callback that reports swiped rows to a listener, with the position shifted down by
 * one.
 */
package com.alrolix.gugureader.adapter.callback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeCallback extends ItemTouchHelper.Callback {
    SwipeListener listener;

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Flags of 0 mean ItemTouchHelper starts neither a swipe nor a drag on any row.
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Adapter position 3 reaches the listener as 2. The listener must be set first.
        listener.onItemSwiped(viewHolder.getAdapterPosition() - 1);
    }

    public interface SwipeListener {
        void onItemSwiped(int position);

        void onItemMoved(int srcPosition, int destPosition);
    }
}
