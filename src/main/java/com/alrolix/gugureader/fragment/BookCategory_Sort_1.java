/*
 * Shows a paged list of books for the third-level category held by the host BookCategory_Lib
 * activity. loadData serves both the first load and every load-more request: it advances
 * pageIndex, asks for that page with "1" as the third argument, appends any books and sets the
 * adapter's footer to complete, ended or failed. pageIndex is the only state shared between calls,
 * and on failure it is stepped back so the same page is asked for again. A tap on a row opens
 * BookDetailAc with that book.
 */
package com.alrolix.gugureader.fragment;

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
import com.alrolix.gugureader.activity.BookCategory_Lib;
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

public class BookCategory_Sort_1 extends BaseFragment {


    /**
     * 0 means no page has been requested yet; the pre-increment in loadData makes the first
     * request ask for page 1.
     */
    private int pageIndex = 0;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private BookListAdapter bookAdapter;



    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static BookCategory_Sort_1 newInstance() {

        Bundle args = new Bundle();

        BookCategory_Sort_1 fragment = new BookCategory_Sort_1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookcatrgoty_fr_sort;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Starts empty; rows arrive only through addData in loadData.
        bookAdapter = new BookListAdapter(R.layout.item_ac_categorydetail, null);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), BookDetailAc.class);
                // The whole tapped BookBean goes to BookDetailAc under the key "book".
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // The footer displays the states that loadMoreComplete, loadMoreEnd and loadMoreFail
        // switch between.
        bookAdapter.setLoadMoreView(new LoadMoreFooterView());
        bookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reusing loadData keeps page numbers running on: after pages 1 and 2, the next
                // scroll to the end asks for page 3.
                loadData();
            }
        }, rvList);

    }

    @Override
    protected void loadData() {

        // The host must be BookCategory_Lib or the cast throws ClassCastException; ++pageIndex
        // raises the counter before the request is sent, which is why the failure branch lowers it
        // again.
        BookApi.getInstance(getActivity()).fetchCategoryLibrary(((BookCategory_Lib) getActivity()).getCategory().getSubcategoryid(),++pageIndex, "1", new NetworkCallback(getActivity(), rootView, "三级分类书库-综合", false) {
            @Override
            protected void handleResult(Object obj) throws JSONException {
                if (BookApi.getInstance(getActivity()).parseCode(obj.toString()) == 200) {
                    // Unlike the category endpoints, the list sits one level deeper, under obj and
                    // then objs.
                    JSONObject objJson = new JSONObject(obj.toString()).getJSONObject("obj");
                    JSONArray objsJson = objJson.getJSONArray("objs");
                    ArrayList<BookBean> books = new Gson().fromJson(objsJson.toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    // An empty page ends paging: loadMoreEnd marks the list as finished, and
                    // pageIndex stays at that empty page.
                    if (books.size() != 0) {

                        bookAdapter.addData(books);
                        bookAdapter.loadMoreComplete();
                    } else {
                        bookAdapter.loadMoreEnd();
                    }
                } else {
                    // The footer shows the failure; a tap on it asks for the same page again.
                    pageIndex--;
                    bookAdapter.loadMoreFail();
                }

            }
        });
    }

    private class BookListAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {


        public BookListAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindBookItem(helper, item);
        }

        protected void bindBookItem(BaseViewHolder helper, BookBean item) {

            // Only the first row shows viewTop; the else branch resets recycled views that were
            // once first.
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.viewTop, true);
            } else {
                helper.setVisible(R.id.viewTop, false);
            }
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvIntroduce, item.getSmall_content().trim());
            helper.setText(R.id.tvAuthor, item.getAuthor());

            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));

            // Example: "fantasy,epic,long" shows "fantasy" and "epic"; "fantasy" alone appears in
            // the ctvTag2 slot with ctvTag1 hidden; a value made only of commas splits to an empty
            // array and hides both.
            String[] tags = item.getBook_tag().split(",");
            if (tags.length >= 2) {
                helper.setText(R.id.ctvTag1, tags[0]);
                helper.setText(R.id.ctvTag2, tags[1]);
                helper.setVisible(R.id.ctvTag1, true);
                helper.setVisible(R.id.ctvTag2, true);
            } else if (tags.length >= 1) {
                helper.setText(R.id.ctvTag2, tags[0]);
                helper.setVisible(R.id.ctvTag2, true);
                helper.setVisible(R.id.ctvTag1, false);
            } else {
                helper.setVisible(R.id.ctvTag1, false);
                helper.setVisible(R.id.ctvTag2, false);
            }
        }
    }
}
