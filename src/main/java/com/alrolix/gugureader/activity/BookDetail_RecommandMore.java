/*
 * Shows a paged list of further recommended books. initViews requests the first page and sets up a
 * RecyclerView whose load-more callback requests each following page. A successful response
 * appends its books, and an empty page ends loading. Tapping a row opens BookDetailAc for that
 * book, and the toolbar's right icon posts an IntHolder(0) event on EventBus before closing the
 * screen.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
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
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.event.IntHolder;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetail_RecommandMore extends ReadBaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    private RecommendAdapter adapter;
    private ArrayList<BookBean> books;
    /**
     * loadBooks() increments this before each request, so the first call asks for page 1, the
     * second for page 2, and so on. It is never decreased, even when a request does not succeed.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_rankmore;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("更多推荐");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        ImageView mIvRight = (ImageView) findViewById(R.id.ivRightIcon);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.shujia);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }

    @Override
    protected void initViews() {

        // Requests the first page before the adapter exists. handleResult later appends to
        // adapter, so it depends on the result being handled after initViews has returned.
        loadBooks();
        books = new ArrayList<>();
        adapter = new RecommendAdapter(R.layout.item_ac_categorydetail, books);
        // Uses the app's own footer as the load-more indicator shown at the bottom of the list.
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Passing rvList lets the adapter watch this list's scrolling and fire onLoadMoreRequested
        // when the footer comes into view. Each callback fetches the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBooks();
            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Intent intent = new Intent(BookDetail_RecommandMore.this, BookDetailAc.class);
                // The book is taken from the adapter's own data list, which holds every page
                // appended so far, so the position matches the tapped row.
                intent.putExtra("book", (BookBean) baseAdapter.getData().get(position));
                startActivity(intent);
            }
        });

    }

    private void loadBooks() {
        BookApi.getInstance(BookDetail_RecommandMore.this).fetchDetailRecommendMore(++page, new NetworkCallback(this, inflatedView, "书籍详情中推荐更多", true) {
            @Override
            protected void handleResult(Object obj) throws JSONException {
                // Only a response whose parsed code is 200 is handled. For any other code,
                // handleResult changes nothing in the list.
                if (BookApi.getInstance(BookDetail_RecommandMore.this).parseCode(obj.toString()) == 200) {
                    // Expects the payload shape {"obj": {"objs": [ ...books... ]}}. A missing key
                    // throws a JSONException out of handleResult.
                    JSONObject data = new JSONObject(obj.toString()).getJSONObject("obj");

                    ArrayList<BookBean> booksTmp = new Gson().fromJson(data.getJSONArray("objs").toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());

                    // A non-empty page is appended, and loadMoreComplete re-arms the footer for
                    // the next scroll. An empty page calls loadMoreEnd, which stops further
                    // load-more callbacks.
                    if (booksTmp.size() > 0) {
                        adapter.addData(booksTmp);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }


    private class RecommendAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public RecommendAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, BookBean book) {
            // The viewTop spacer is shown only on the row at layout position 0. Every other row
            // hides it explicitly, because recycled holders keep their earlier visibility.
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.viewTop, true);
            } else {
                helper.setVisible(R.id.viewTop, false);
            }
            helper.setText(R.id.tvBookName, book.getBookName());
            helper.setText(R.id.tvIntroduce, book.getSmall_content().trim());
            helper.setText(R.id.tvAuthor, book.getAuthor());
            GlideUtils.loadImage(mContext, book.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
            // Splits the comma-separated tags. For "a,b,c", slots 1 and 2 show "a" and "b" and the
            // rest are ignored. For "a", the single tag goes into slot 2 and slot 1 is hidden. For
            // ",", split returns no elements, so both slots are hidden.
            String[] tags = book.getBook_tag().split(",");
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
