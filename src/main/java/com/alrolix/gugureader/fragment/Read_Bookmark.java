/*
 * Lists the current book's bookmarks inside ReadActivity's drawer, which it reaches by casting
 * getActivity(). Pages come from the activity's readController.bookmarkLoader, which receives the
 * same bookmarks list and adapter on every call. Scrolling to the end requests the next page, and
 * a BookmarkChangeEvent restarts from page 1. Tapping a row opens that chapter position and
 * toggles the drawer. Swiping a row deletes it on the server and removes it from the list once the
 * server confirms. The background follows night mode at creation and on each FlagHolder event.
 */
package com.alrolix.gugureader.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.adapter.callback.BookmarkSwipeCallback;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.BookMarkBean;
import com.alrolix.gugureader.event.BookmarkChangeEvent;
import com.alrolix.gugureader.event.FlagHolder;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;
import com.evrabex.treader.ReadActivity;
import com.evrabex.treader.ReadSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 目录书签界面
 */
public class Read_Bookmark extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llRootView)
    LinearLayout llRootView;
    /**
     * The next page to request; load-more pre-increments it, so the first load-more asks for page
     * 2.
     */
    private int pageIndex = 1;
    /**
     * The adapter keeps this same list instance as its data, so clearing it here also empties the
     * adapter's rows.
     */
    private ArrayList<BookMarkBean> bookmarks;
    private BookmarkAdapter adapter;

    public static Read_Bookmark newInstance() {

        Bundle args = new Bundle();

        Read_Bookmark fragment = new Read_Bookmark();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_read_bookmark;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        bookmarks = new ArrayList<>();
        adapter = new BookmarkAdapter(R.layout.item_read_bookmark, bookmarks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        // The empty layout is shown whenever the adapter's data list has no items.
        adapter.setEmptyView(R.layout.empty_bookmark, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Any failure here is printed and ignored, including a host that is not a
                    // ReadActivity.
                    BookMarkBean bean = (BookMarkBean) adapter.getData().get(position);
                    ((ReadActivity) getActivity()).readController.openChapter(bean.getBookId(), bean.getChapterNum(), bean.getBeginPosition(),true);
                    ((ReadActivity) getActivity()).toggleDrawer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Picks the starting background from ReadSettings; later switches come through
        // changeNightMode.
        if(ReadSettings.getInstance().isNightMode()) {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_18181a));
        }else {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Each request passes the shared list and adapter so the loader can add the next page to
        // them.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((ReadActivity) getActivity()).readController.bookmarkLoader.loadBookmarks(++pageIndex, bookmarks, adapter);
            }
        }, rvList);
        //滑动删除书签
        BookmarkSwipeCallback callback = new BookmarkSwipeCallback();
        callback.setListener(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvList);

    }


    @Subscribe
    public void changeBookmark(BookmarkChangeEvent event) {
        Logger.logInfo("========", "+++++++++addd");
        // Clearing the list and resetting to page 1 before reloading stops repeated events from
        // adding the same bookmarks twice.
        bookmarks.clear();
        pageIndex = 1;
        ((ReadActivity) getActivity()).readController.bookmarkLoader.loadBookmarks(pageIndex, bookmarks, adapter);
    }

    @Subscribe
    public void changeNightMode(FlagHolder flagHolder) {
        // A true flag means night mode.
        if(flagHolder.isFlag()) {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_18181a));
        }else {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    @Override
    protected void loadData() {
        ((ReadActivity) getActivity()).readController.bookmarkLoader.loadBookmarks(pageIndex, bookmarks, adapter);
    }

    /**
     * 书签Adapter
     */
    public class BookmarkAdapter extends BaseQuickAdapter<BookMarkBean,BaseViewHolder> implements BookmarkSwipeCallback.BookmarkSwipeListener {

        public BookmarkAdapter(@LayoutRes int layoutResId, @Nullable List<BookMarkBean> data) {
            super(layoutResId, data);
        }

        /**
         * Left empty, so the list order never changes.
         */
        @Override
        public void onItemMoved(int fromPosition, int toPosition) {
        }

        @Override
        public void onItemSwiped(int position) {
            deleteBookmark(position);
        }


        /**
         * The swiped bookmark's row is removed only after the server returns 200, at the position
         * it holds then.
         */
        private void deleteBookmark(final int position) {
            // The bean is captured by reference, so its current index can be looked up again when
            // the response arrives.
            final BookMarkBean mark = getData().get(position);
            BookApi.getInstance(mContext).deleteBookmark(mark.getMarkId(), new NetworkCallback(mContext,"删除书签") {

                @Override
                protected void handleResult(Object data) throws Exception {
                    if (BookApi.getInstance(mContext).parseCode(data.toString()) == 200) {
                        int index = getData().indexOf(mark);
                        getData().remove(index);
                        // Only the removed row is animated out, and the other rows are not
                        // rebound.
                        notifyItemRemoved(index);
                    }
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, final BookMarkBean item) {
            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder holder, BookMarkBean item) {
            // putTime is parsed as epoch milliseconds and shown as month, day and 24-hour time. A
            // value that is not numeric makes Long.valueOf throw a NumberFormatException.
            holder.setText(R.id.tvTime, new SimpleDateFormat("MM月dd日 HH:mm").format(Long.valueOf(item.getPutTime())));
            holder.setText(R.id.tvChapterNum, item.getChapterName());
            holder.setText(R.id.tvMarkContent, item.getMarkContent());
        }
    }

}
