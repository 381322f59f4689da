/*
 * Lists one subcategory's books page by page: initViews wires the RecyclerView to Sort2Adapter
 * with a load-more footer, and each scroll to that footer calls loadData for the next page with
 * sort value "2". The callback turns the reply's obj.objs array into BookBean rows, appends them
 * and marks the footer complete, ended or failed. pageIndex is the paging state that loadData and
 * that callback share. Tapping a row opens BookDetailAc with that row's BookBean.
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

import org.json.JSONException;
import org.json.JSONObject;

public class BookCategory_Sort_2 extends BaseFragment{

    @BindView(R.id.rvList)
    RecyclerView rvList;
    private Sort2Adapter adapter;
    /**
     * Last page asked for; it starts at 0, so the pre-increment in loadData makes the first
     * request page 1.
     */
    private int pageIndex = 0;

    public static BookCategory_Sort_2 newInstance() {
        Bundle args = new Bundle();
        BookCategory_Sort_2 fragment = new BookCategory_Sort_2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookcatrgoty_fr_sort;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Null data leaves BaseQuickAdapter with an empty list of its own for addData to fill.
        adapter = new Sort2Adapter(R.layout.item_ac_categorydetail,null);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), BookDetailAc.class);
                // This adapter parameter shadows the field; the tapped row's BookBean goes to
                // BookDetailAc under the key "book".
                intent.putExtra("book", (BookBean)adapter.getData().get(position));
                startActivity(intent);
            }
        });
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Passing rvList makes scrolling to the footer call loadData for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        },rvList);
    }

    @Override
    protected void loadData() {
        // The cast requires the host activity to be a BookCategory_Lib. Apart from the callback's
        // label, "2" is the only argument that differs from BookCategory_Sort_3's request.
        BookApi.getInstance(getActivity())
                .fetchCategoryLibrary(((BookCategory_Lib) getActivity()).getCategory().getSubcategoryid(), ++pageIndex, "2", new NetworkCallback(getActivity(), rootView, "三级分类书库-销量", false) {
                    @Override
                    protected void handleResult(Object result) throws JSONException {
                        // Replies other than 200 add no rows and show the footer's failure.
                        if (BookApi.getInstance(BookCategory_Sort_2.this.getActivity()).parseCode(result.toString()) == 200) {
                            // A reply without an obj object holding an objs array throws
                            // JSONException out of handleResult, and the footer is left unchanged.
                            JSONObject objJson = new JSONObject(result.toString()).getJSONObject("obj");
                            ArrayList<BookBean> books = new Gson().fromJson(objJson.getJSONArray("objs").toString(), new TypeToken<ArrayList<BookBean>>() {
                            }.getType());
                            // An empty page calls loadMoreEnd and keeps pageIndex advanced: if
                            // pages 1 and 2 return rows and page 3 is empty, pageIndex stays 3.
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

    private class Sort2Adapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public Sort2Adapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }

        /**
         * 绑定BookBean到BaseViewHolder
         */
        protected void bindItem(BaseViewHolder holder, BookBean item) {
            // Only layout position 0 shows viewTop. Both branches set it because a recycled holder
            // would otherwise keep the top row's state.
            if (holder.getLayoutPosition() == 0) {
                holder.setVisible(R.id.viewTop, true);
            } else {
                holder.setVisible(R.id.viewTop, false);
            }
            holder.setText(R.id.tvBookName, item.getBookName());
            // getSmall_content and getBook_tag must not return null, or trim and split throw.
            holder.setText(R.id.tvIntroduce, item.getSmall_content().trim());
            holder.setText(R.id.tvAuthor, item.getAuthor());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) holder.getView(R.id.ivBookIcon));
            //标签设计
            String[] tags = item.getBook_tag().split(",");
            // Every branch sets both tag views, so recycled holders never keep old tags. For
            // "a,b,c", "a" and "b" are shown and "c" is dropped; a lone "a" goes to ctvTag2 with
            // ctvTag1 hidden.
            if (tags.length >= 2) {
                holder.setText(R.id.ctvTag1, tags[0]);
                holder.setText(R.id.ctvTag2, tags[1]);
                holder.setVisible(R.id.ctvTag1, true);
                holder.setVisible(R.id.ctvTag2, true);
            } else if (tags.length >= 1) {
                holder.setText(R.id.ctvTag2, tags[0]);
                holder.setVisible(R.id.ctvTag2, true);
                holder.setVisible(R.id.ctvTag1, false);
            } else {
                // split drops trailing empty strings, so only a string made of commas, such as
                // ",", reaches here. An empty string still gives one empty tag and takes the
                // branch above.
                holder.setVisible(R.id.ctvTag1, false);
                holder.setVisible(R.id.ctvTag2, false);
            }
        }
    }
}
