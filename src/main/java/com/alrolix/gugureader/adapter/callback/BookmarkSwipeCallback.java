/*
 * Lets bookmark rows be swiped but not dragged, and passes the swiped row's adapter position to a
 * listener.
 */
package com.alrolix.gugureader.adapter.callback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.alrolix.gugureader.fragment.Read_Bookmark;
import com.alrolix.gugureader.util.Logger;

public class BookmarkSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Must be set before a swipe completes, since onSwiped calls it with no null check.
     */
    BookmarkSwipeListener listener;

    public void setListener(BookmarkSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipe_flags = 48;
            Logger.logInfo("======recyclerView.getAdapter().getItemCount()",recyclerView.getAdapter().getItemCount()+"");
            // The cast needs the RecyclerView's adapter to be a Read_Bookmark.BookmarkAdapter.
            // With no data the flags are 0, so no swipe starts. Otherwise drag flags are 0 and
            // swipe_flags is used.
            int total = ((Read_Bookmark.BookmarkAdapter)recyclerView.getAdapter()).getData().size();
            if (total != 0) {
                return makeMovementFlags(0, swipe_flags);
            } else {
                return 0;
            }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    public interface BookmarkSwipeListener{
        void onItemSwiped(int position);
        void onItemMoved(int srcPosition, int destPosition);
    }
}
