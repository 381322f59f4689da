/*
 * Runs the book search screen. On opening, it requests hot and recommended books and fills a
 * two-column hot grid, which sits as the header of an expandable ranked list. Typing in the search
 * box schedules a delayed search that hides that panel and shows paged results in rvList2.
 * searchRunnable resets pageIndex and resultBooks, then fetchSearchPage raises pageIndex and
 * appends each returned page. The load-more listener asks for the following pages. searchInfo from
 * the latest response is sent back when a result is tapped, and each tapped book opens
 * BookDetailAc with the BookBean under the extra "book".
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.SearchBean;
import com.alrolix.gugureader.event.BookHolder;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.CustomTextView;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Search_Ac extends ReadBaseActivity {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.etSearchInput)
    EditText etSearchInput;
    @BindView(R.id.rvList1)
    RecyclerView rvList1;
    @BindView(R.id.rvList2)
    RecyclerView rvList2;
    @BindView(R.id.lineList1)
    LinearLayout lineList1;

    private HotBooksAdapter hotAdapter;
    private SearchRankAdapter rankAdapter;
    /**
     * Backs rankAdapter once setNewData hands it over, so the click handler and the adapter work
     * on the same list when they change isItemCheck.
     */
    private ArrayList<BookBean> rankBooks;
    /**
     * Handed to resultAdapter as its data at construction, so clearing it or appending to it in
     * place and then notifying updates the results list.
     */
    private ArrayList<BookBean> resultBooks;
    private SearchResultAdapter resultAdapter;
    /**
     * Shown above the fallback books when the first page of a search has no matches, and removed
     * once a page brings real matches.
     */
    private View resultHeaderView;
    private View headerView;
    /**
     * Set from "objs2" of each search response. Its search id is sent along when a result is
     * clicked.
     */
    private SearchBean searchInfo;
    /**
     * Number of the last requested result page. It is 0 before a search and 1 after its first
     * request.
     */
    private int pageIndex;
    /**
     * Delays searchRunnable so that a search starts only after typing pauses.
     */
    private Handler handler;


    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_search;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {

        handler = new Handler();
        rankBooks = new ArrayList<>();
        resultBooks = new ArrayList<>();
        //HotBooks List
        headerView = LayoutInflater.from(this).inflate(R.layout.header_search1, null);
        hotAdapter = new HotBooksAdapter(R.layout.item_search_item1, null);
        RecyclerView hotList = (RecyclerView) headerView.findViewById(R.id.rvList);
        hotList.setLayoutManager(new GridLayoutManager(Search_Ac.this, 2));
        hotList.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(Search_Ac.this, BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        //Rank BooksList
        rankAdapter = new SearchRankAdapter(null);
        rankAdapter.addHeaderView(headerView);
        rvList1.setLayoutManager(new LinearLayoutManager(Search_Ac.this));
        rvList1.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the expanded item opens its details, any other tap expands that item
                if (((BookBean) adapter.getData().get(position)).getIsItemCheck() == 1) {
                    Intent intent = new Intent(Search_Ac.this, BookDetailAc.class);
                    intent.putExtra("book", (BookBean) adapter.getData().get(position));
                    startActivity(intent);
                } else {
                    // Clearing every flag before setting the tapped one keeps at most one book
                    // expanded, and position indexes rankBooks directly because that list is the
                    // adapter's data.
                    for (BookBean book : rankBooks) {
                        book.setIsItemCheck(0);
                    }
                    rankBooks.get(position).setIsItemCheck(1);
                    // The item type follows isItemCheck, so a full rebind swaps the expanded and
                    // collapsed layouts.
                    adapter.notifyDataSetChanged();
                }
            }
        });


        //Result BooksList
        resultAdapter = new SearchResultAdapter(R.layout.item_search_item2, resultBooks);
        // The no-result header is added up front. fetchSearchPage removes it once real results arrive.
        resultAdapter.setLoadMoreView(new LoadMoreFooterView());
        resultHeaderView = LayoutInflater.from(this).inflate(R.layout.header_search2, null);
        resultAdapter.addHeaderView(resultHeaderView);
        rvList2.setLayoutManager(new LinearLayoutManager(Search_Ac.this));
        rvList2.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookBean book = (BookBean) adapter.getData().get(position);
                // Reports the click with the book id and the latest searchInfo id. The reply is
                // ignored, and the detail screen opens without waiting for it.
                BookApi.getInstance(Search_Ac.this).recordSearchClick(book.getBookId().intValue(),
                        searchInfo.getSearchId(), new NetworkCallback(Search_Ac.this, "搜索结果内容点击提交") {
                            @Override
                            protected void handleResult(Object obj) throws JSONException {

                            }
                        });
                Intent intent = new Intent(Search_Ac.this, BookDetailAc.class);
                intent.putExtra("book", book);
                startActivity(intent);
            }
        });
        // Called when rvList2 scrolls to its end, and fetches the page after pageIndex.
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                fetchSearchPage();
            }
        }, rvList2);

        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling the pending run makes only the last edit within the delay trigger a
                // search.
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                // Input that is empty after trimming brings back the hot and rank panel and sends
                // no request.
                if (TextUtils.isEmpty(etSearchInput.getText().toString().trim())) {
                    lineList1.setVisibility(View.VISIBLE);
                    rvList2.setVisibility(View.GONE);
                } else {
                    // Waits 1000 ms. Another keystroke before then cancels this post and starts a
                    // new one.
                    handler.postDelayed(searchRunnable, 1000);
                }
            }
        });

        BookApi.getInstance(Search_Ac.this).search(new NetworkCallback(Search_Ac.this, inflatedView, "搜索热门推荐", true) {
            @Override
            protected void handleResult(Object obj) throws JSONException {
                // Only a response whose code parses to 200 fills the lists. Any other code leaves
                // them empty.
                if (BookApi.getInstance(Search_Ac.this).parseCode(obj.toString()) == 200) {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    JSONObject objObj = jsonObject.getJSONObject("obj");
                    String hot_bookName = objObj.getString("hot_bookName");
                    // The returned hot book name becomes the search box hint.
                    etSearchInput.setHint(hot_bookName);
                    ArrayList<BookBean> hotBooks = new Gson().fromJson(objObj.getJSONArray("hot_books").toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    ArrayList<BookBean> recBooks = new Gson().fromJson(objObj.getJSONArray("recommend_books").toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    // With two or more recommended books, the first starts expanded with the
                    // type-1 layout, and a single book stays collapsed.
                    if (recBooks.size() > 1) {
                        recBooks.get(0).setIsItemCheck(1);
                    }
                    // Appended to rankBooks, and that same list is then given to rankAdapter, so
                    // the click handler can change the items the adapter shows.
                    rankBooks.addAll(recBooks);
                    hotAdapter.setNewData(hotBooks);
                    rankAdapter.setNewData(rankBooks);
                }
            }
        });
    }

    // Restarts the search from the first page once typing has paused
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reset to 0 because fetchSearchPage pre-increments, so a new search asks for page 1, then
            // load-more asks for 2, 3 and so on.
            pageIndex = 0;
            resultBooks.clear();
            resultAdapter.notifyDataSetChanged();
            fetchSearchPage();
        }
    };

    /**
     * Requests the next page for the current trimmed input and parses "objs" as matches, "objs3"
     * as fallback books and "objs2" as searchInfo. For example, if page 1 has no matches, the
     * header and the fallback books are shown and loading ends. If a later page is empty, loading
     * simply ends. If a page has books, the header is removed, the books are appended and loading
     * stays open for the next page.
     */
    private void fetchSearchPage() {

        String text = etSearchInput.getText().toString().trim();
        // The text is read when the request is sent. pageIndex is raised first, so the calls after
        // a reset ask for pages 1, 2, 3 in turn.
        BookApi.getInstance(Search_Ac.this).fetchSearchResult(text, ++pageIndex, new NetworkCallback(this, "搜索结果") {
            @Override
            protected void handleResult(Object obj) throws JSONException {
                if (BookApi.getInstance(Search_Ac.this).parseCode(obj.toString()) == 200) {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    JSONObject objObj = jsonObject.getJSONObject("obj");
                    ArrayList<BookBean> foundBooks = new Gson().fromJson(objObj.getJSONArray("objs").toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    ArrayList<BookBean> fallbackBooks = new Gson().fromJson(objObj.getJSONArray("objs3").toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    searchInfo = new Gson().fromJson(objObj.getJSONObject("objs2").toString(), SearchBean.class);
                    if (foundBooks.size() == 0) {
                        // Only the first page of a search falls back to the suggested books.
                        if (pageIndex <= 1) {
                            // The header is re-added only if an earlier search removed it, so it
                            // never appears twice.
                            if (resultAdapter.getHeaderLayoutCount() == 0) {
                                resultAdapter.addHeaderView(resultHeaderView);
                            }
                            resultBooks.addAll(fallbackBooks);
                            resultAdapter.setNewData(resultBooks);
                            resultAdapter.loadMoreEnd();
                        } else {
                            resultAdapter.loadMoreEnd();
                        }

                    } else {
                        // Only the first page with matches finds the header present. Later pages
                        // skip the removal.
                        if (resultAdapter.getHeaderLayoutCount() == 1) {
                            resultAdapter.removeHeaderView(resultHeaderView);
                        }
                        resultBooks.addAll(foundBooks);
                        // A plain notify is enough because resultBooks is the adapter's own list.
                        resultAdapter.notifyDataSetChanged();
                        resultAdapter.loadMoreComplete();
                    }
                    // The results panel replaces the hot and rank panel whether it shows matches
                    // or fallback books.
                    lineList1.setVisibility(View.GONE);
                    rvList2.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Wired up by Search_Ac_ViewBinding. tvLookMore only logs a line, and tvCancel closes the
     * screen.
     */
    @OnClick({R.id.tvLookMore, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLookMore:
                Logger.logInfo("==================", "=============lookMore");
                break;
            case R.id.tvCancel:
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * Fills the hot grid. Each cell shows its 1-based position as a rank tag, and the first three
     * cells get their own tag colours.
     */
    private class HotBooksAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public HotBooksAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            convertHot(helper, item);
        }

        protected void convertHot(BaseViewHolder holder, BookBean book) {
            holder.setText(R.id.tvRankTag, "" + (holder.getLayoutPosition() + 1));
            switch (holder.getLayoutPosition()) {
                case 0:
                    holder.setBackgroundRes(R.id.tvRankTag, R.color.searchtestcolor1);
                    break;
                case 1:
                    holder.setBackgroundRes(R.id.tvRankTag, R.color.searchtestcolor2);

                    break;
                case 2:
                    holder.setBackgroundRes(R.id.tvRankTag, R.color.searchtestcolor3);

                    break;
            }
            holder.setText(R.id.tvBookName, book.getBookName());

        }
    }

    /**
     * The item type is the book's isItemCheck value: 1 uses the expanded layout and 0 the
     * collapsed one. The list gets its data later through setNewData.
     */
    private class SearchRankAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public SearchRankAdapter(@Nullable List<BookBean> data) {
            super(null);

            setMultiTypeDelegate(new MultiTypeDelegate<BookBean>() {
                @Override
                protected int getItemType(BookBean bookBean) {

                    return bookBean.getIsItemCheck();
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_bookshop_vipitem2_1)
                    .registerItemType(0, R.layout.item_bookshop_vipitem2_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            convertRank(helper, item);
        }

        protected void convertRank(BaseViewHolder holder, BookBean book) {
            // The header takes layout position 0, so the first book shows rank 1. Ranks 1 to 3 use
            // booktag3 and later ranks booktag4.
            holder.setText(R.id.tvRankNumber, "" + holder.getLayoutPosition());
            if (holder.getLayoutPosition() > 3) {
                holder.setBackgroundRes(R.id.tvRankNumber, R.mipmap.booktag4);
            } else {
                holder.setBackgroundRes(R.id.tvRankNumber, R.mipmap.booktag3);
            }

            CustomTextView ctvCategory1 = (CustomTextView) holder.getView(R.id.ctvCategory1);
            // A charge_standard of 2 or 1 sets the label's stroke and text colour. The label text
            // is then replaced by the subcategory name.
            if (book.getCharge_standard() == 2) {
                ctvCategory1.setText("完结");
                ctvCategory1.setStrokeColor(1, R.color.strokeColor3);
                ctvCategory1.setSolidColor(Color.rgb(255, 255, 255));
                ctvCategory1.setTextColor(ContextCompat.getColor(mContext, R.color.strokeColor3));

            } else if (book.getCharge_standard() == 1) {
                ctvCategory1.setText("连载");
                ctvCategory1.setStrokeColor(1, R.color.strokeColor2);
                ctvCategory1.setSolidColor(Color.rgb(255, 255, 255));
                ctvCategory1.setTextColor(ContextCompat.getColor(mContext, R.color.strokeColor2));

            }
            holder.setText(R.id.ctvCategory1, book.getSubcategoryname());
            // An empty subcategory name hides the label. The name must not be null.
            if (book.getSubcategoryname().isEmpty()) {
                holder.setVisible(R.id.ctvCategory1, false);
            }
            holder.setText(R.id.tvBookName, book.getBookName());
            // Author, summary and cover are bound only for the expanded item.
            switch (book.getIsItemCheck()) {
                case 0:

                    break;
                case 1:
                    holder.setText(R.id.tvAuthor, book.getAuthor());
                    holder.setText(R.id.tvContent, book.getSmall_content().trim());
                    GlideUtils.loadImage(mContext, book.getCover_img(), ((ImageView) holder.getView(R.id.ivBookIcon)));
                    break;
            }
        }
    }

    /**
     * Binds each search result row: cover, name, author, summary, up to two tags and an
     * add-to-bookcase button.
     */
    private class SearchResultAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public SearchResultAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            convertBook(helper, item);
        }


        protected void convertBook(BaseViewHolder holder, final BookBean book) {
            GlideUtils.loadImage(mContext, book.getCover_img(), ((ImageView) holder.getView(R.id.ivBookIcon)));
            holder.setText(R.id.tvBookName, book.getBookName());
            final TextView addButton = (TextView) holder.getView(R.id.tvAddBookcase);
            // A new listener is set on every bind, replacing the one left on a recycled row, so a
            // tap always acts on this row's book.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user's add request, once answered, posts a BookHolder event and
                    // greys out the button. Otherwise the login screen opens.
                    if (ReadApplication.getInstance().isLogin()) {
                        BookApi.getInstance(mContext).addToBookcase(book.getBookId().intValue(), new NetworkCallback(mContext, "加入书架") {
                            @Override
                            protected void handleResult(Object obj) throws JSONException {
                                EventBus.getDefault().post(new BookHolder(book));
                                addButton.setText("已加入");
                                addButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                                addButton.setClickable(false);
                            }
                        });
                    } else {

                        startActivity(new Intent(mContext, LoginActiviy.class));
                    }

                }
            });
            // is_put_bookCase 1 means the book is already on the shelf: the button shows "已加入",
            // turns grey and stops taking clicks. 0 restores the layout's "加入书架" on a reused row.
            if (book.getIs_put_bookCase() == 0) {
                addButton.setText("加入书架");
                addButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mainTheme));
                addButton.setClickable(true);
            } else if (book.getIs_put_bookCase() == 1) {
                addButton.setText("已加入");
                addButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
                addButton.setClickable(false);
            }
            holder.setText(R.id.tvAuthor, book.getAuthor());
            holder.setText(R.id.tvContent, book.getSmall_content().trim());
            // book_tag is split on commas and only the first two tags are shown. For example,
            // "A,B,C" shows A and B, while "A" shows A and hides the second tag.
            String[] tag = book.getBook_tag().split(",");
            if (tag.length >= 0) {
                if (tag.length >= 2) {
                    holder.setText(R.id.ctvTag1, tag[0]);
                    holder.setText(R.id.ctvTag2, tag[1]);
                    holder.setVisible(R.id.ctvTag2, true);
                } else if (tag.length >= 1) {
                    holder.setText(R.id.ctvTag1, tag[0]);
                    holder.setVisible(R.id.ctvTag2, false);
                } else {
                    holder.setVisible(R.id.ctvTag1, false);
                    holder.setVisible(R.id.ctvTag2, false);
                }
            }
        }
    }


}
