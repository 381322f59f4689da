/*
 * Shows a paged, endlessly scrolling list of VIP library books in category "3", and opens a book's
 * detail screen on tap. initViews builds the adapter and hooks its load-more footer to loadData,
 * so initViews must run before any loadData call. Each loadData call asks BookApi for the next
 * page. A 200 reply appends the parsed BookBean items, or ends paging if the page is empty. Any
 * other code rolls the page counter back and marks the load as failed.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  -> 分类页
 */

public class VipLib_Sort_3 extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Number of the last page requested. loadData raises it before sending, so the first request
     * asks for page 1.
     */
    private int page = 0;

    /**
     * The argument Bundle stays empty; nothing in this class reads it.
     */
    public static VipLib_Sort_3 newInstance() {

        Bundle args = new Bundle();

        VipLib_Sort_3 fragment = new VipLib_Sort_3();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.bookcatrgoty_fr_sort;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The adapter starts with no data, and items arrive only through addData in loadData.
        adapter = new SortAdapter(R.layout.item_ac_categorydetail, null);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), BookDetailAc.class);
                // The clicked BookBean is handed to BookDetailAc under the "book" extra.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // The library calls this when the list is scrolled to the footer; passing rvList ties the
        // listener to that RecyclerView.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, rvList);
    }

    /**
     * Created in initViews and used by every loadData result, so a result that arrives before
     * initViews has no adapter to fill.
     */
    private SortAdapter adapter;
    @Override
    protected void loadData() {
        // Because page is pre-incremented here, a failed reply must step it back to repeat the
        // same page.
        BookApi.getInstance(getActivity()).fetchBookLibrary(++page,"vip","3",new NetworkCallback(getActivity(), rootView, "会员书库-最新", false) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                int code = BookApi.getInstance(getActivity()).parseCode(result.toString());
                // Only a 200 code changes the list. Any other code shows the footer's failure.
                if (code == 200){
                    JSONArray objs;
                    // The reply nests the book array as obj.objs. A missing key throws
                    // JSONException, which handleResult declares rather than catches.
                    JSONObject object = new JSONObject(result.toString());
                    object = object.getJSONObject("obj");
                    objs = object.getJSONArray("objs");
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic ArrayList<BookBean> type, so Gson builds
                    // BookBean elements rather than maps.
                    ArrayList<BookBean> books = gson.fromJson(objs.toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    // An empty page means the end. The footer switches to its no-more state and
                    // stops asking, and page stays at the empty page's number.
                    if (books.size() == 0){
                        adapter.loadMoreEnd();
                    }else {
                        // addData appends to the current list, and loadMoreComplete lets the
                        // footer ask again on the next scroll to the end.
                        adapter.addData(books);
                        adapter.loadMoreComplete();
                    }
                } else {
                    // The footer shows the failure; a tap on it asks for the same page again.
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Binds one BookBean to an item row: title, trimmed blurb, author, cover image and up to two
     * tags.
     */
    private class SortAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public SortAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }
        protected void bindItem(BaseViewHolder helper, BookBean item) {
            // Only the row at layout position 0 shows viewTop; every other row hides it, which
            // matters because rows are recycled.
            if (helper.getLayoutPosition() == 0){
                helper.setVisible(R.id.viewTop, true);
            }else {
                helper.setVisible(R.id.viewTop, false);
            }
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvIntroduce, item.getSmall_content().trim());
            helper.setText(R.id.tvAuthor, item.getAuthor());
            GlideUtils.loadImage(mContext,item.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
            // Tags are comma separated. For example, "a,b,c" shows a and b, while "a" goes into
            // ctvTag2 with ctvTag1 hidden. split drops trailing empty strings, so only a string
            // made entirely of commas reaches the last branch.
            String[] booktags = item.getBook_tag().split(",");
            if (booktags.length >= 2){
                helper.setText(R.id.ctvTag1, booktags[0]);
                helper.setText(R.id.ctvTag2, booktags[1]);
                helper.setVisible(R.id.ctvTag1, true);
                helper.setVisible(R.id.ctvTag2, true);
            }else if (booktags.length >= 1){
                helper.setText(R.id.ctvTag2, booktags[0]);
                helper.setVisible(R.id.ctvTag2, true);
                helper.setVisible(R.id.ctvTag1, false);
            }else {
                helper.setVisible(R.id.ctvTag1, false);
                helper.setVisible(R.id.ctvTag2, false);
            }
        }
        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }
    }
}
