/*
 * Shows the books of one book list in a paged RecyclerView; the list comes from a
 * JingPinShuDanBean intent extra. initViews builds the adapter and load-more footer and asks for
 * the first page. Each later page is asked for by the adapter's load-more callback. Both paths go
 * through loadBooks, which appends results to the adapter's data. Tapping a book opens
 * BookDetailAc with that BookBean. The toolbar's right icon posts IntHolder(0) on the default
 * EventBus and then closes the activity.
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
import com.alrolix.gugureader.bean.v3.JingPinShuDanBean;
import com.alrolix.gugureader.event.IntHolder;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShop_BookList extends ReadBaseActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private BookListAdapter adapter;
    private JingPinShuDanBean bookList;
    /**
     * Number of the last page requested; loadBooks increments it before each fetch, so the first
     * request is page 1.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_rankmore;
    }


    /**
     * Reads the book list from the intent here; loadBooks dereferences it without a null check,
     * so the activity needs the "jingPinShuDanBean" extra.
     */
    @Override
    protected boolean hasToolbar() {
        bookList = getIntent().getParcelableExtra("jingPinShuDanBean");
        if (bookList != null) {
            setToolbarTitle(bookList.getBookListName());
        }
        return true;
    }

    @Override
    protected void onToolbarReady() {
//        设置右上角图标
        ImageView rightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.mipmap.shujia);
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
//        查看书单数据
        adapter = new BookListAdapter(R.layout.item_ac_booklist, null);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_BookList.this, BookDetailAc.class);
                // The position indexes the adapter's own data, which holds only BookBean items
                // appended by loadBooks, so the cast matches.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Registering with rvList lets the adapter request the next page when its footer is
        // reached; each request runs loadBooks again, which advances pageIndex.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBooks();
            }
        }, rvList);
        // First request; pageIndex becomes 1 inside loadBooks.
        loadBooks();
    }

    /**
     * Fetches the next page of books. A page with items completes the load;
     * an empty page ends load-more for good. A non-200 code changes neither the list nor the
     * load-more state.
     */
    private void loadBooks() {
        BookApi.getInstance(this).fetchBookList(++pageIndex, bookList.getBookListId(), new NetworkCallback(BookShop_BookList.this, inflatedView, "书单书籍列表", false) {
            @Override
            protected void handleResult(Object response) throws JSONException {
                // Books are read from the obj.objs array of the response.
                if (BookApi.getInstance(BookShop_BookList.this).parseCode(response.toString()) == 200) {
                    JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("obj");
                    // Gson needs the TypeToken to build BookBean elements, since a raw ArrayList
                    // carries no element type.
                    ArrayList list = new Gson().fromJson(jsonObject.getJSONArray("objs").toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    if (list.size() != 0) {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

        });
    }


    /**
     * Binds each BookBean to an item_ac_booklist row through bindBookItem.
     */
    private class BookListAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public BookListAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindBookItem(helper, item);
        }


        protected void bindBookItem(BaseViewHolder helper, BookBean item) {
            // Only the row at layout position 0 shows viewTop; the else branch resets holders
            // recycled from that first row.
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.viewTop, true);
            } else {
                helper.setVisible(R.id.viewTop, false);
            }
            helper.setText(R.id.tvBookName, item.getBookName());
            // Leading and trailing whitespace of the intro is removed before display.
            helper.setText(R.id.tvIntroduce, item.getSmall_content().trim());
            helper.setText(R.id.tvAuthor, item.getAuthor());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
            // Tags arrive comma-separated: for "a,b,c" tag1 shows a and tag2 shows b, and for "a"
            // only tag2 shows a. String.split drops trailing empty parts, so "" yields one empty
            // tag shown in tag2, while "," yields none and hides both.
            String[] tagArray = item.getBook_tag().split(",");
            if (tagArray.length >= 2) {
                helper.setText(R.id.ctvTag1, tagArray[0]);
                helper.setText(R.id.ctvTag2, tagArray[1]);
                helper.setVisible(R.id.ctvTag1, true);
                helper.setVisible(R.id.ctvTag2, true);
            } else if (tagArray.length >= 1) {
                helper.setText(R.id.ctvTag2, tagArray[0]);
                helper.setVisible(R.id.ctvTag2, true);
                // Tag1 is hidden explicitly because the holder may be recycled from a row that
                // showed two tags.
                helper.setVisible(R.id.ctvTag1, false);
            } else {
                helper.setVisible(R.id.ctvTag1, false);
                helper.setVisible(R.id.ctvTag2, false);
            }
        }

    }
}
