/*
 * Shows a paged book list in a RecyclerView that grows one page at a time. initViews sets up three
 * things: the adapter, a row click that opens BookDetailAc, and a load-more footer whose listener
 * calls loadData. loadData requests the next page from BookApi.fetchBookLibrary with the fixed
 * arguments "final" and "3". Its callback either appends the parsed books or sets the footer to
 * ended or failed. pageIndex carries the page count from one request to the next.
 */
package com.alrolix.gugureader.fragment.libfragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OverLib_Sort_3 extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private BookAdapter adapter;
    /**
     * Number of the last page requested. It starts at 0 and is pre-incremented in loadData, so the
     * first request is for page 1.
     */
    private int pageIndex=0;

    public static OverLib_Sort_3 newInstance() {
        Bundle args = new Bundle();
        OverLib_Sort_3 fragment = new OverLib_Sort_3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookcatrgoty_fr_sort;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The adapter starts empty because its data is null; rows come only from addData in
        // loadData's callback.
        adapter = new BookAdapter(R.layout.item_ac_categorydetail, null);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's BookBean is taken from the adapter's list at the clicked position and
                // passed to the detail screen as the "book" extra.
                Intent intent = new Intent(getActivity(), BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Because rvList is passed, the adapter calls this listener when its footer comes into
        // view, asking for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, rvList);
    }

    @Override
    protected void loadData() {
        // Calls request pages 1, 2, 3 in order. A failed page 3 drops pageIndex back to 2 below,
        // so the retry requests 3 again.
        BookApi.getInstance(getActivity()).fetchBookLibrary(++pageIndex, "final","3", new NetworkCallback(getActivity(),rootView,"完本书库-最新", false) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                // Only a 200 code touches the list. Any other code shows the footer's failure.
                if (BookApi.getInstance(getActivity()).parseCode(result.toString()) == 200) {
                    // Books are read from the "objs" array inside the top-level "obj" object. A
                    // missing key makes org.json throw JSONException out of handleResult.
                    JSONObject object = new JSONObject(result.toString());
                    JSONObject obj = object.getJSONObject("obj");
                    List<BookBean> books = new Gson().fromJson(obj.getJSONArray("objs").toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    // A page with no books ends the list: the footer switches to its end state and
                    // pageIndex stays incremented.
                    if (books.size() != 0) {
                        adapter.addData(books);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // The footer shows the failure; a tap on it asks for the same page again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    private class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public BookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder holder, BookBean book) {
            // A recycled row can be rebound at any position, so both branches set the top view's
            // visibility rather than relying on its previous state.
            if (holder.getLayoutPosition() == 0) {
                holder.setVisible(R.id.viewTop, true);
            } else {
                holder.setVisible(R.id.viewTop, false);
            }
            holder.setText(R.id.tvBookName, book.getBookName());
            holder.setText(R.id.tvIntroduce, book.getSmall_content().trim());
            holder.setText(R.id.tvAuthor, book.getAuthor());
            GlideUtils.loadImage(mContext, book.getCover_img(), (ImageView) holder.getView(R.id.ivBookIcon));
            // The tag string is comma-separated; "a,b,c" splits into three items, of which only a
            // and b are displayed.
            String[] booktag = book.getBook_tag().split(",");
            if (booktag.length >= 2) {
                holder.setVisible(R.id.ctvTag1, true);
                holder.setVisible(R.id.ctvTag2, true);
                holder.setText(R.id.ctvTag1, booktag[0]);
                holder.setText(R.id.ctvTag2, booktag[1]);
            } else if (booktag.length >= 1) {
                // With one tag the text goes to ctvTag2 and ctvTag1 is hidden, so "a" appears in
                // the second tag view.
                holder.setVisible(R.id.ctvTag2, true);
                holder.setText(R.id.ctvTag2, booktag[0]);
                holder.setVisible(R.id.ctvTag1, false);
            } else {
                // Only reached when split yields no items, such as for ",", since trailing empty
                // strings are dropped.
                holder.setVisible(R.id.ctvTag1, false);
                holder.setVisible(R.id.ctvTag2, false);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }
    }
}
