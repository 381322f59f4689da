/*
 * Lists records page by page in a RecyclerView: initViews builds the adapter, hooks load-more to
 * loadRecords and asks for the first page. Each response is read as obj.objs, turned into a list
 * by Gson with the type from getRecordListType, and appended to the adapter; an empty page ends
 * paging. Subclasses override createAdapter, fetchRecords, getRecordListType and hasToolbar to
 * show another record kind through the same flow, and the three data hooks must agree on one
 * element type.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阅点消费记录: the read points the user spent, paged from spendRecord
 * ({"obj":{"objs":[{bookName, chapterName, price_yd, putTime}]}}); an empty page ends paging.
 * Mine_SpendRMBHistory shows the money records on the same screen.
 */
public class Mine_SpendReadPointHistory extends ReadBaseActivity {

    /**
     * Last page requested; the first request asks for page 1.
     */
    private int pageNum = 0;
    /**
     * Raw type so that a subclass can return an adapter for any record type.
     */
    private BaseQuickAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spend_history;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("阅点消费记录");
        return true;
    }

    @Override
    protected void initViews() {
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rvList);
        adapter = createAdapter();
        // The footer and the empty view are set before the adapter is attached; the empty view
        // shows whenever the adapter holds no rows.
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_record, null));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Passing rvList lets the adapter call back when the list scrolls to its footer, and each
        // call requests the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRecords();
            }
        }, rvList);

        // Requests the first page, since loadRecords raises pageNum from 0 to 1.
        loadRecords();
    }

    protected BaseQuickAdapter createAdapter() {
        return new SpendAdapter(R.layout.item_spend_record, null);
    }

    /**
     * Overridable hook; the callback receives the raw response of that page.
     */
    protected void fetchRecords(int page, NetworkCallback callback) {
        BookApi.getInstance(this).fetchSpendRecords(page, callback);
    }

    protected Type getRecordListType() {
        return new TypeToken<ArrayList<SpendRecord>>() {}.getType();
    }

    private void loadRecords() {
        // The pre-increment makes pageNum the number of the page just requested: 1, then 2, then
        // 3.
        fetchRecords(++pageNum, new NetworkCallback(this, inflatedView, toolbarTitle) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                // Expects the result's string form to be a JSON object whose obj holds an objs
                // array; a missing key throws JSONException out of handleResult.
                JSONArray array = new JSONObject(result.toString()).getJSONObject("obj").getJSONArray("objs");
                // Raw List, because the element type comes from the subclass's getRecordListType.
                List list = new Gson().fromJson(array.toString(), getRecordListType());
                // An empty page tells the adapter there is no more to load; a non-empty one is
                // appended, and loadMoreComplete lets the next scroll request another page.
                if (list.size() == 0) {
                    adapter.loadMoreEnd();
                } else {
                    // Appends to the adapter's own data list and then refreshes every row.
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds a new formatter on each call, in the device's default locale and time zone; millis
     * are epoch milliseconds, so 0 gives 1970/01/01 00:00 in UTC.
     */
    protected static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(millis);
    }

    /**
     * One spending: read points paid for a chapter of a book.
     */
    private static class SpendRecord {
        /**
         * There are no setters: Gson fills these fields by name from the JSON keys.
         */
        private String bookName;
        private String chapterName;
        private int price_yd;
        private long putTime;
    }

    private class SpendAdapter extends BaseQuickAdapter<SpendRecord, BaseViewHolder> {

        public SpendAdapter(@LayoutRes int layoutResId, @Nullable List<SpendRecord> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SpendRecord item) {
            helper.setText(R.id.tvRecordTitle, item.bookName);
            helper.setText(R.id.tvRecordTime, item.chapterName + "  " + formatTime(item.putTime));
            // Shown as a negative amount: price_yd 30 appears as -30阅点.
            helper.setText(R.id.tvRecordAmount, "-" + item.price_yd + "阅点");
        }
    }
}
