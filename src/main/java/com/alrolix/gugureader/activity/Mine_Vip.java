/*
 * Shows the VIP membership page. initViews sets up a price list and a four-column recommended-book
 * grid, fills in the user's avatar and remaining-day text from stored preferences, and recolors
 * the toolbar as the page scrolls. Both lists start empty, and one fetchVipPage request fills them
 * together with the price plans and recommended books from its JSON reply. Tapping a price row
 * opens a payment popup for that plan's id and price, tapping a book opens its detail screen, and
 * onViewClicked routes the bound header views. A LongHolder event later overwrites the
 * remaining-day text.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.VipPriceBean;
import com.alrolix.gugureader.event.LongHolder;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.alrolix.gugureader.util.TimeUtils;
import com.alrolix.gugureader.view.CircleImageView;
import com.alrolix.gugureader.view.popup.PopupFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 成为vip
 */

public class Mine_Vip extends ReadBaseActivity {
    @BindView(R.id.tvBalanceDay)
    TextView tvBalanceDay;
    @BindView(R.id.civUserIcon)
    CircleImageView civUserIcon;
    @BindView(R.id.tvEnter)
    TextView tvEnter;
    @BindView(R.id.tvMenu1)
    TextView tvMenu1;
    @BindView(R.id.tvMenu2)
    TextView tvMenu2;
    @BindView(R.id.tvMenu3)
    TextView tvMenu3;
    @BindView(R.id.tvMenu4)
    TextView tvMenu4;
    @BindView(R.id.rvPriceList)
    RecyclerView rvPriceList;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.rvRecommendList)
    RecyclerView rvRecommendList;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView6)
    TextView textView6;
    /**
     * Both adapters are created in initViews and stay null before it runs; their rows arrive later
     * through setNewData in the fetchVipPage callback.
     */
    private VipPriceAdapter vipPriceAdapter;
    private BookAdapter bookAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vipcenter;
    }

    @Override
    protected boolean hasToolbar() {
        // Sets the title as a side effect before reporting that the layout has a toolbar.
        setToolbarTitle("我的会员");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        // The white arrow goes with the transparent toolbar at the top of the page; the scroll
        // listener swaps it for the gray one once the page has scrolled far enough.
        toolbar.setNavigationIcon(R.mipmap.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // Starts with no rows; the network callback supplies them.
        vipPriceAdapter = new VipPriceAdapter(R.layout.item_vipcenter, null);
        vipPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes straight into the adapter data, so the plan id and price
                // handed to the payment popup come from the tapped row.
                VipPriceBean vipPriceBean = (VipPriceBean) baseQuickAdapter.getData().get(i);
				// Here the window is dimmed before the popup is shown; the explain popup in
				// onViewClicked does the reverse.
				setWindowAlpha(0.5f);
				PopupWindow popupWindow = PopupFactory.showPayWayPopup(Mine_Vip.this, 2, vipPriceBean.getVipId(), "充值会员", "¥" + vipPriceBean.getVip_price());
				popupWindow.showAtLocation(inflatedView, Gravity.BOTTOM, 0, 0);
            }
        });
        rvPriceList.setLayoutManager(new LinearLayoutManager(this));
        rvPriceList.setAdapter(vipPriceAdapter);
        bookAdapter = new BookAdapter(R.layout.item_vipcenter_forgrid, null);
        // Four columns, so up to 8 recommended books fill two rows.
        rvRecommendList.setLayoutManager(new GridLayoutManager(this, 4));
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(Mine_Vip.this, BookDetailAc.class);
                // The whole BookBean is passed in the extra, so BookDetailAc receives the book
                // object rather than an id.
                intent.putExtra("book", (BookBean) baseQuickAdapter.getData().get(i));
                startActivity(intent);
            }
        });
        rvRecommendList.setAdapter(bookAdapter);
        //设置用户信息
        try {
            // Only logged-in users get an avatar and day text; otherwise the layout's own text
            // stays. The outer catch keeps a failure here from stopping initViews, so the scroll
            // listener and the network request are still set up.
            if (ReadApplication.getInstance().isLogin()) {
                GlideUtils.loadImage(this, PreferenceHelper.getInstance(this).getString("headImage", ""), civUserIcon);
                if (ReadApplication.getInstance().isVip()) {
                    try {
                        // A missing expiry reads as 0L. The shown text comes from
                        // TimeUtils.getDaysUntil, so a return of 30 displays "剩余30天". A failure
                        // here is only logged and leaves the text unchanged.
                        long vip_lastTime = PreferenceHelper.getInstance(this).getLong("vip_lastTime", 0L);
                        tvBalanceDay.setText("剩余" + TimeUtils.getDaysUntil(vip_lastTime) + "天");
                    } catch (Exception e) {
                        Logger.error("vip_lastTime", "vip_lastTime出错");
                    }
                } else
                    tvBalanceDay.setText("非会员");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.logInfo("y", scrollY + "");
                // Beyond 150 px of vertical scroll the toolbar turns opaque white with a gray
                // arrow and dark title. At 150 or less it goes back to fully transparent
                // ("#00ffffff" has alpha 00) with white arrow and title. This runs on every scroll
                // change, so the colors are reapplied each time.
                if (scrollY > 150) {
                    toolbar.setNavigationIcon(R.mipmap.fanhui_gray);
                    toolbarTitle.setTextColor(ContextCompat.getColor(Mine_Vip.this,R.color.black333));
                    toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    toolbar.setNavigationIcon(R.mipmap.fanhui);
                    toolbarTitle.setTextColor(ContextCompat.getColor(Mine_Vip.this,R.color.white));
                    toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
                }
            }
        });

        // The reply is parsed only when parseCode returns 200; any other code leaves both lists
        // empty.
        BookApi.getInstance(this).fetchVipPage(new NetworkCallback(this, inflatedView, "会员首页", true) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                if (BookApi.getInstance(Mine_Vip.this).parseCode(result.toString()) == 200) {
                    // Expects obj.vip_price.objs as the array of plans and obj.recommend_books as
                    // the array of books. A missing key throws JSONException out of handleResult,
                    // so if recommend_books is absent the prices are already shown but the books
                    // are not.
                    JSONObject object = new JSONObject(result.toString()).getJSONObject("obj");
                    JSONObject vip_price = object.getJSONObject("vip_price");
                    JSONArray array = vip_price.getJSONArray("objs");
                    ArrayList<VipPriceBean> list = new Gson().fromJson(array.toString(),
                            new TypeToken<ArrayList<VipPriceBean>>() {
                            }.getType());
                    vipPriceAdapter.setNewData(list);

                    JSONArray bookArray = object.getJSONArray("recommend_books");
                    ArrayList<BookBean> recommendBooks = new Gson().fromJson(bookArray.toString(),
                            new TypeToken<ArrayList<BookBean>>() {
                            }.getType());

                    bookAdapter.setNewData(recommendBooks);
                }
            }
        });
    }

    /**
     * Binds one price plan per row, with the month count and total price taken from the bean.
     */
    private class VipPriceAdapter extends BaseQuickAdapter<VipPriceBean, BaseViewHolder> {
        public VipPriceAdapter(@LayoutRes int layoutResId, @Nullable List<VipPriceBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipPriceBean item) {
            bindPrice(helper, item);
        }

        protected void bindPrice(BaseViewHolder holder, VipPriceBean vipPrice) {
            holder.setText(R.id.tvMonthCount, vipPrice.getMonth_count() + "");
            holder.setText(R.id.tvTotalPrice, vipPrice.getVip_price() + "元");
            // The tvPrice text depends only on the row position, not on the bean. Rows 0 to 3 get
            // fixed strings, and rows from position 4 on get no tvPrice text here.
            switch (holder.getLayoutPosition()) {
                case 0:
                    holder.setText(R.id.tvPrice, "20.0元");
                    break;
                case 1:
                    holder.setText(R.id.tvPrice, "54.0元");
                    break;
                case 2:
                    holder.setText(R.id.tvPrice, "108.0元");
                    break;
                case 3:
                    holder.setText(R.id.tvPrice, "180.0元");
                    break;
            }
        }
    }

    private class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public BookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        /**
         * Reports the first 8 books loaded, or fewer when fewer came.
         */
        @Override
        public int getItemCount() {
            return Math.min(8, getData().size()); //只返回前8个
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindBook(helper, item);
        }

        protected void bindBook(BaseViewHolder holder, BookBean book) {
            holder.setText(R.id.tvBookName, book.getBookName());
            // Loads the cover through GlideUtils with the adapter's own context.
            GlideUtils.loadImage(mContext, book.getCover_img(),  (ImageView) holder.getView(R.id.ivBookIcon));
        }
    }


    @OnClick({R.id.tvEnter, R.id.tvMenu1, R.id.tvMenu2, R.id.tvMenu3, R.id.tvMenu4, R.id.tvExplain, R.id.tvChange, R.id.relaReconmend})
    public void onViewClicked(View view) {
        // Only tvEnter, tvExplain and relaReconmend have cases, so clicks on any other bound id do
        // nothing here.
        switch (view.getId()) {
            case R.id.tvEnter:
                startActivity(new Intent(this,BookShop_VipLib.class));
                break;
            case R.id.tvExplain:
                PopupWindow popupWindow = PopupFactory.showVipExplainPopup(this);
                popupWindow.showAtLocation(inflatedView, Gravity.CENTER, 0, 0);
                setWindowAlpha(.5f);
                break;
            case R.id.relaReconmend:
                Intent intent = new Intent(Mine_Vip.this, BookShop_MoreList.class);
                intent.putExtra("title", "会员精选");
                // The list screen gets its title and request URL as extras, with the URL read from
                // a string resource.
                intent.putExtra("url", getResources().getString(R.string.vipMoreList1));
                startActivity(intent);
                break;
        }
    }

    /**
     * 接收EventBus事件
     */
    @Subscribe
    public void updateMessage(LongHolder event) {
        Logger.logInfo("event","更新会员剩余天数");
        try {
            // Writes the event's long value as bare text, without the "剩余…天" wrapping used in
            // initViews. The catch covers failures such as a call after unbind has set
            // tvBalanceDay to null.
            tvBalanceDay.setText(event.getValue()+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
