/*
 * Shows a paged list of books from BookApi.fetchBookLibrary with "final" and "1", and each row
 * opens BookDetailAc for its book. initViews prepares the list and registers loadData for
 * load-more. loadData uses bookAdapter, so initViews must run before it. Each loadData call
 * advances page, and the callback then adds the books or flags the list as ended or failed.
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
import com.alrolix.gugureader.util.ImageUtils;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe 完本书库-综合
 */
public class OverLib_Sort_1 extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private BookAdapter bookAdapter;
    /**
     * Last page requested; 0 at start makes the first loadData call request page 1.
     */
    private int page = 0;

    public static OverLib_Sort_1 newInstance() {

        Bundle bundle = new Bundle();
        OverLib_Sort_1 fragment = new OverLib_Sort_1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout has to hold a RecyclerView with id rvList, or binding throws.
        return R.layout.bookcatrgoty_fr_sort;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        bookAdapter = new BookAdapter(R.layout.item_ac_categorydetail, null);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(bookAdapter);
        // click event
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), BookDetailAc.class);
                // The cast holds because BookAdapter keeps only BookBean items; since putExtra
                // accepts it, BookBean is Serializable or Parcelable.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // load more event
        bookAdapter.setLoadMoreView(new LoadMoreFooterView());
        // When the footer scrolls into view in rvList, the adapter calls onLoadMoreRequested,
        // which fetches the next page.
        bookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, rvList);
    }

    @Override
    protected void loadData() {
        // Advanced before the call, so the request carries the next page; a failure steps it back,
        // so a failed page 5 leaves page at 4 and the retry sends 5.
        page = page + 1;
        BookApi.getInstance(getActivity()).fetchBookLibrary(
                page, "final", "1", new NetworkCallback(getActivity(), rootView, "完本书库-综合", false) {
                    @Override
                    protected void handleResult(Object res) throws JSONException {
                        if (BookApi.getInstance(getActivity()).parseCode(res.toString()) == 200) {
                            // The book array is "objs" under "obj"; a missing key throws
                            // JSONException from handleResult before the adapter is touched.
                            JSONObject objJo = new JSONObject(res.toString()).getJSONObject("obj");
                            ArrayList<BookBean> books = new Gson().fromJson(objJo.getJSONArray("objs").toString(), new TypeToken<ArrayList<BookBean>>() {
                            }.getType());
                            // A non-empty page is appended and the footer reset; an empty page
                            // triggers loadMoreEnd, after which no more pages are requested.
                            if (books.size() != 0) {
                                bookAdapter.addData(books);
                                bookAdapter.loadMoreComplete();
                            } else {
                                bookAdapter.loadMoreEnd();
                            }
                        } else {
                            // The footer shows the failure; a tap on it asks for the same page again.
                            page = page - 1;
                            bookAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public BookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            convertBook(helper, item);
        }

        protected void convertBook(BaseViewHolder helper, BookBean bookBean) {
            // Because rows are recycled, viewTop is set in both branches; only layout position 0
            // shows it.
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.viewTop, true);
            } else {
                helper.setVisible(R.id.viewTop, false);
            }
            helper.setText(R.id.tvBookName, bookBean.getBookName());
            // getSmall_content() must be non-null, since trim is called on it.
            helper.setText(R.id.tvIntroduce, bookBean.getSmall_content().trim());
            helper.setText(R.id.tvAuthor, bookBean.getAuthor());
            ImageUtils.loadImage(mContext, bookBean.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
            // getBook_tag() must be non-null. split drops trailing empty strings, so "m,n,o" gives
            // three tags of which two show, "" gives one empty tag and "," gives none.
            String[] tags = bookBean.getBook_tag().split(",");
            if (tags.length >= 2) {
                helper.setText(R.id.ctvTag1, tags[0]);
                helper.setText(R.id.ctvTag2, tags[1]);
                // recycled rows may have hidden tags
                helper.setVisible(R.id.ctvTag1, true);
                helper.setVisible(R.id.ctvTag2, true);
            } else {
                // A lone tag goes to ctvTag2 with ctvTag1 hidden, so "m" shows in the second tag
                // view.
                if (tags.length >= 1) {
                    helper.setText(R.id.ctvTag2, tags[0]);
                    helper.setVisible(R.id.ctvTag1, false);
                    helper.setVisible(R.id.ctvTag2, true);
                } else {
                    helper.setVisible(R.id.ctvTag1, false);
                    helper.setVisible(R.id.ctvTag2, false);
                }

            }
        }
    }
}
