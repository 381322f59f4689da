/*
 * Shows the user's money payment records by reusing the read-point history screen and overriding
 * four of its hooks: toolbar title, row adapter, the request that fetches a page, and the Gson
 * list type. Paging, the empty view and the end-of-list handling all come from the parent's
 * loadRecords, so only the row content differs.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.bean.v3.BuyRecordBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.NetworkCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录: what the user paid money for, paged from buyRecord ({"obj":{"objs":[BuyRecordBean]}}),
 * on the read-point history's screen.
 */
public class Mine_SpendRMBHistory extends Mine_SpendReadPointHistory {
    /** By BuyRecordBean's type and status. */
    private static final String[] TYPES = {"充值", "购买阅点", "开通月VIP", "开通年VIP"};
    /**
     * Like TYPES, STATUS is read only through nameOf, so an unknown code shows as an empty string
     * instead of throwing.
     */
    private static final String[] STATUS = {"待支付", "已完成", "已作废"};

    @Override
    protected boolean hasToolbar() {
        // Replaces the parent's title before reporting that a toolbar is wanted.
        setToolbarTitle("充值记录");
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BuyRecordAdapter(R.layout.item_spend_record, null);
    }

    @Override
    protected void fetchRecords(int page, NetworkCallback callback) {
        BookApi.getInstance(this).fetchBuyRecords(page, callback);
    }

    @Override
    protected Type getRecordListType() {
        // Must match BuyRecordAdapter's item type, because the parent's handleResult adds these
        // elements straight into this adapter's data.
        return new TypeToken<ArrayList<BuyRecordBean>>() {}.getType();
    }

    private static String nameOf(String[] names, int index) {
        // Bounds check on both ends: with four TYPES, type 4 or type -1 gives "" and type 1 gives
        // the second name.
        return index >= 0 && index < names.length ? names[index] : "";
    }

    private class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordBean, BaseViewHolder> {

        public BuyRecordAdapter(@LayoutRes int layoutResId, @Nullable List<BuyRecordBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyRecordBean item) {
            helper.setText(R.id.tvRecordTitle, nameOf(TYPES, item.getType()));
            // formatTime is the parent's helper, so both screens show times in the same format.
            helper.setText(R.id.tvRecordTime, formatTime(item.getCompleteTime()) + "  " + nameOf(STATUS, item.getStatus()));
            helper.setText(R.id.tvRecordAmount, "¥" + item.getSum_pay());
        }
    }
}
