/*
 * Shows an endless, paged list of books fetched from a list address passed in the launching
 * intent, under the intent's title. hasToolbar reads both extras, and initViews wires the adapter
 * and starts the first load. Every later page is requested by the adapter's load-more callback
 * through loadBooks. Each successful page is appended to the adapter, and an empty page ends
 * paging. Tapping a row opens that book's detail screen, and the toolbar's right icon posts an
 * IntHolder event and closes the screen.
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShop_MoreList extends ReadBaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private String bookTitle;
    private String bookUrl;

    /**
     * Page counter shared by all requests; loadBooks increments it before sending, so the first
     * request asks for page 1 and the next for page 2.
     */
    private int pageIndex = 0;
    private BookListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_rankmore;
    }

    @Override
    protected boolean hasToolbar() {
        // bookUrl is set here and read by every loadBooks call, so these extras must be read
        // before initViews starts the first load.
        bookTitle = getIntent().getStringExtra("title");
        bookUrl = getIntent().getStringExtra("url");
        if (bookTitle != null) setToolbarTitle(bookTitle);
        return true;
    }

    @Override
    protected void onToolbarReady() {
        ImageView ivRightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.shujia);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // Starts without data; rows arrive only through addData in loadBooks.
        adapter = new BookListAdapter(R.layout.item_ac_booklist, null);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_MoreList.this, BookDetailAc.class);
                // The clicked BookBean itself is passed as the extra for BookDetailAc.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });

        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Called by the adapter when rvList scrolls to its end, until loadMoreEnd marks the list
        // finished.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBooks();
            }
        }, rvList);

        loadBooks();
    }

    private void loadBooks() {
        pageIndex ++;
        BookApi.getInstance(BookShop_MoreList.this).fetchBookListMore(pageIndex, bookUrl, new
                NetworkCallback(this, inflatedView, "更多书籍列表", false) {
            @Override
            protected void handleResult(Object value) throws JSONException {
                // Only a response whose parsed code is 200 changes the adapter; any other code
                // leaves the list and its load-more state as they are.
                if (BookApi.getInstance(BookShop_MoreList.this).parseCode(value.toString()) ==
                        200) {
                    // Expected body: an obj object holding the page's books in an objs array,
                    // which Gson maps to BookBean.
                    JSONObject obj = new JSONObject(value.toString()).getJSONObject("obj");
                    JSONArray objs = obj.getJSONArray("objs");
                    ArrayList<BookBean> books = new Gson().fromJson(objs.toString(), new
                            TypeToken<ArrayList<BookBean>>(){}.getType());
                    // Example: a page of 10 books is appended and load-more is re-armed for the
                    // next page; a page of 0 books calls loadMoreEnd, so no further pages are
                    // requested.
                    if (books.size() != 0) {
                        adapter.addData(books);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    private class BookListAdapter extends BaseQuickAdapter {

        public BookListAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (BookBean) item);
        }

        protected void bindItem(BaseViewHolder helper, BookBean item) {
            // The top spacer shows only on the first row; both branches set it because
            // RecyclerView reuses row views.
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.viewTop, true);
            } else {
                helper.setVisible(R.id.viewTop, false);
            }
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvIntroduce, item.getSmall_content().trim());
            helper.setText(R.id.tvAuthor, item.getAuthor());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView)helper.getView(R
                    .id.ivBookIcon));
            // Example: "A,B,C" shows A and B in the two tag views, and "A" shows A in the second
            // view and hides the first. A value of only commas splits to no elements and hides
            // both.
            String[] arrTag = item.getBook_tag().split(",");
            if (arrTag.length >= 2) {
                helper.setText(R.id.ctvTag1, arrTag[0]);
                helper.setText(R.id.ctvTag2, arrTag[1]);
                helper.setVisible(R.id.ctvTag1, true);
                helper.setVisible(R.id.ctvTag2, true);
            } else if (arrTag.length >= 1){
                helper.setText(R.id.ctvTag2, arrTag[0]);
                helper.setVisible(R.id.ctvTag2, true);
                helper.setVisible(R.id.ctvTag1, false);
            } else {
                helper.setVisible(R.id.ctvTag1, false);
                helper.setVisible(R.id.ctvTag2, false);
            }
        }
    }
}
