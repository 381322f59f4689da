/*
 * Lists the user's reading history in pages fetched from BookApi.fetchReadHistory, appending each
 * page to HistoryAdapter until an empty page ends load-more. A toolbar action clears the history
 * on the server and empties the local list only when the reply code is 200. Tapping a row opens
 * BookDetailAc with a BookBean built from the entry's id and name. pageNum is the shared cursor,
 * advanced by loadNextPage for the first request and for every load-more trigger.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.HistoryBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mine_History extends ReadBaseActivity{

    /**
     * Last page requested. It starts at 0 and loadNextPage pre-increments, so the first request
     * asks for page 1.
     */
    private int pageNum = 0;
    private HistoryAdapter adapter;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("浏览历史");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        // tvRight is a toolbar view that this screen turns into the clear-history action.
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("清空");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookApi.getInstance(Mine_History.this).clearReadHistory(new NetworkCallback(Mine_History.this, Mine_History.this.inflatedView, "清空浏览历史") {
                    @Override
                    protected void handleResult(Object result) throws JSONException {
                        // The local rows are removed only when parseCode reports 200, so a failed
                        // clear leaves the list as it was.
                        if (BookApi.getInstance(Mine_History.this).parseCode(result.toString()) == 200) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initViews() {
        // Starts with no data; rows come only from loadNextPage, and the empty view covers the
        // case of no rows.
        adapter = new HistoryAdapter(R.layout.item_history, null);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_record, null));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(Mine_History.this, BookDetailAc.class);
                // position indexes the adapter's data list, so the row tapped is the HistoryBean
                // at that index.
                HistoryBean historyBean = (HistoryBean) adapter.getData().get(position);
                // The book id is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException at this line.
                BookBean bookBean = new BookBean(Integer.valueOf(historyBean.getBookId()));
                bookBean.setBookName(historyBean.getBookName());
                intent.putExtra("book", bookBean);
                startActivity(intent);
            }
        });
        // Fires when rvList scrolls to the footer, and each trigger asks for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvList);

        // First request; pageNum goes from 0 to 1.
        loadNextPage();
    }

    private void loadNextPage(){
        // pageNum advances when a request is made, not when it succeeds: after pages 1 and 2 have
        // been asked for, the next call asks for page 3.
        BookApi.getInstance(this).fetchReadHistory(++pageNum, new NetworkCallback(Mine_History.this, inflatedView, "浏览历史") {
            @Override
            protected void handleResult(Object result) throws JSONException {
                // Expects the entries at obj.objs in the reply; a missing key throws JSONException
                // out of handleResult.
                JSONObject jsonObject = new JSONObject(result.toString());
                jsonObject = jsonObject.getJSONObject("obj");
                JSONArray array = jsonObject.getJSONArray("objs");
                ArrayList<HistoryBean> list = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<HistoryBean>>(){}.getType());

                // An empty page marks the end so no further load-more calls are made; otherwise
                // the page is appended and load-more is armed again.
                if (list.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private class HistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {

        public HistoryAdapter(@LayoutRes int layoutResId, @Nullable List<HistoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryBean item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, HistoryBean item){
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvAuthor, item.getAuthor());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            // putTime holds epoch milliseconds as a string, parsed with Long.valueOf and formatted
            // as year/month/day.
            String dateString = sdf.format(Long.valueOf(item.getPutTime()));
            helper.setText(R.id.tvReadTime, dateString);
        }

    }
}
