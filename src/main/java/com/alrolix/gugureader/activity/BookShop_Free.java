/*
 * Shows the free-books screen: a banner, a three-cell price grid, a three-cell new-book grid with
 * one featured book, a countdown and a vertical monthly list. initViews sets up the three adapters
 * and requests the module data. On a 200 result the JSON is parsed into book lists and handed to
 * bindData, which fills the views and starts the countdown. The countdown splits its work between
 * a background thread that sends a message each second and countdownHandler, which decrements
 * hours, minutes and seconds through tickCountdown and redraws them. The running flag is shared by
 * both sides and is cleared on reaching zero or in onDestroy.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.CustomTextView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShop_Free extends ReadBaseActivity {


    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.tvTotalBookCount)
    TextView tvTotalBookCount;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.rvList1)
    RecyclerView rvList1;
    @BindView(R.id.rvList2)
    RecyclerView rvList2;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvAnthor)
    TextView tvAnthor;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvCountDownTimer)
    TextView tvCountDownTimer;
    @BindView(R.id.tvCountDownTimer1)
    TextView tvCountDownTimer1;
    @BindView(R.id.tvCountDownTimer2)
    TextView tvCountDownTimer2;
    /**
     * Page number for the price-grid swap; it starts at 0 and is raised before each request, so
     * the first swap asks for page 1.
     */
    private int pageIndex;
    /**
     * The new-book list's last book, the one the featured block shows; null until the module data
     * arrives.
     */
    private BookBean lastBook;


    //倒计时部分======================================================
    private long hours = 0;
    private long minutes = 0;
    private long seconds = 0;
    /**
     * Loop condition of the tick thread; the handler and onDestroy write it and the tick thread
     * reads it, so clearing it stops the sends at the thread's next check.
     */
    private boolean running = true;
    private ListBookAdapter listAdapter;
    private GridBookAdapter gridAdapter;
    private PriceBookAdapter priceAdapter;
    /**
     * Created while the activity is built, so its messages are handled on that thread's looper and
     * may update views; the tick thread only sends it messages whose what is 1.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1: {
                        tickCountdown();
                        // Pads single digits, e.g. 7 hours shows as 07; minutes and seconds below
                        // use the same rule.
                        if (hours < 10) {
                            tvCountDownTimer.setText("0" + hours);
                        } else {
                            tvCountDownTimer.setText("" + hours);
                        }
                        if (minutes < 10) {
                            tvCountDownTimer1.setText("0" + minutes);
                        } else {
                            tvCountDownTimer1.setText("" + minutes);
                        }
                        if (seconds < 10) {
                            tvCountDownTimer2.setText("0" + seconds);
                        } else {
                            tvCountDownTimer2.setText("" + seconds);
                        }
                        // Fires when a tick lands on 0:00:00; it then pins the display to 00 and
                        // clears running so the thread stops sending.
                        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
                            tvCountDownTimer.setText("00");
                            tvCountDownTimer1.setText("00");
                            tvCountDownTimer2.setText("00");
                            running = false;
                        }
                        break;
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_free;
    }

    @Override
    protected boolean hasToolbar() {
        // Sets the title as a side effect before reporting that the layout has a toolbar.
        setToolbarTitle("免费");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        // Shows the bookshelf icon at the right of the toolbar; tapping it posts an IntHolder
        // carrying 0 on the default EventBus and closes this screen.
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

    @OnClick({R.id.tvChange, R.id.relaLookAll, R.id.relaLookMore, R.id.lineList2Position4, R.id.relaLookMore2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChange:
                // loadNextPriceBooks here only fetches the next page of the price grid.
                loadNextPriceBooks();
                break;
            case R.id.relaLookAll:
                startActivity(new Intent(this, BookShop_FreeLib.class));
                break;
            case R.id.relaLookMore: {
                Intent intent = new Intent(this, BookShop_MoreList.class);
                intent.putExtra("title", "新书限免");
                // The list screen receives its title and request url as extras; relaLookMore2 does
                // the same for the monthly list.
                intent.putExtra("url", getResources().getString(R.string.freeMoreList1));
                startActivity(intent);
                break;
            }
            case R.id.lineList2Position4: {
                Intent intent = new Intent(this, BookDetailAc.class);
                // lastBook is null until the module data arrives.
                intent.putExtra("book", lastBook);
                startActivity(intent);
                break;
            }
            case R.id.relaLookMore2: {
                Intent intent = new Intent(this, BookShop_MoreList.class);
                intent.putExtra("title", "当月免费");
                intent.putExtra("url", getResources().getString(R.string.freeMoreList2));
                startActivity(intent);
                break;
            }
        }
    }


    @Override
    protected void initViews() {


        // Each adapter starts with no data and is filled by bindData once the module request
        // returns.
        priceAdapter = new PriceBookAdapter(R.layout.item_bookshop_freeitem_1, null);
        rvList1.setLayoutManager(new GridLayoutManager(this, 3));
        rvList1.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Free.this, BookDetailAc.class);
                // Each click handler opens the detail screen with the clicked BookBean taken from
                // the adapter's current data.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // Nested scrolling is turned off on each list so the enclosing scrolling parent moves them
        // together as one page.
        rvList1.setNestedScrollingEnabled(false);


        gridAdapter = new GridBookAdapter(R.layout.item_bookshop_freeitem_2, null);
        rvList2.setLayoutManager(new GridLayoutManager(this, 3));
        rvList2.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Free.this, BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        rvList2.setNestedScrollingEnabled(false);


        listAdapter = new ListBookAdapter(R.layout.item_bookshop_freeitem_3, null);
        // Lets the list show its header together with the empty view while no monthly books are
        // loaded.
        listAdapter.setHeaderAndEmpty(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Free.this, BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        rvList.setNestedScrollingEnabled(false);


        // handleResult acts only on a 200 code from parseCode; any other code leaves the lists
        // unfilled.
        BookApi.getInstance(this).fetchFreeModule(new NetworkCallback(this, inflatedView, "免费") {
            @Override
            protected void handleResult(Object result) throws JSONException {
                int resultCode = BookApi.getInstance(BookShop_Free.this).parseCode(result.toString());
                if (resultCode == 200) {
                    // Reads obj.img_url, obj.free_books_count and
                    // obj.prompt_free_book.prompt_free_info.endTime, then turns the arrays
                    // prompt_free_list, newBook_freeList and current_month_freeList into BookBean
                    // lists through Gson with one shared list type; a missing key throws
                    // JSONException out of handleResult.
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject data = json.getJSONObject("obj");
                    String imgUrl = data.getString("img_url");
                    String free_books_count = data.getString("free_books_count");
                    JSONObject promptFree_info = data.getJSONObject("prompt_free_book");
                    String endTime = promptFree_info.getJSONObject("prompt_free_info").getString("endTime");
                    JSONArray promptFree_array = promptFree_info.getJSONArray("prompt_free_list");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<BookBean>>() {
                    }.getType();
                    ArrayList<BookBean> promptFree_list = gson.fromJson(promptFree_array.toString(), listType);
                    JSONArray newBookFree_array = data.getJSONArray("newBook_freeList");
                    ArrayList<BookBean> newBookFree_list = gson.fromJson(newBookFree_array.toString(), listType);
                    /**
                     * 最后一本书的数据
                     */
                    lastBook = newBookFree_list.get(newBookFree_list.size() - 1);
                    JSONArray free_months_array = data.getJSONArray("current_month_freeList");
                    ArrayList<BookBean> free_months_list = gson.fromJson(free_months_array.toString(), listType);
                    // Views are filled only after every field has parsed, so a parse failure
                    // midway changes no view.
                    bindData(imgUrl, free_books_count, endTime, promptFree_list, newBookFree_list, free_months_list);
                }
            }
        });
    }


    /**
     * GridBookAdapter shows at most three cells of newBookFree_list; its last entry also fills the
     * featured text block.
     */
    private void bindData(String imgUrl, String free_books_count, String endTime, ArrayList<BookBean> promptFree_list, ArrayList<BookBean> newBookFree_list, ArrayList<BookBean> free_months_list) {
        GlideUtils.loadImage(BookShop_Free.this, imgUrl, ivTitle);
        tvTotalBookCount.setText("随便看看");

        // Replaces each adapter's data wholesale; the two grids then cap what they show at three
        // cells.
        priceAdapter.setNewData(promptFree_list);

        gridAdapter.setNewData(newBookFree_list);
        tvBookName.setText(newBookFree_list.get(newBookFree_list.size() - 1).getBookName());
        tvAnthor.setText(newBookFree_list.get(newBookFree_list.size() - 1).getAuthor());
        tvIntroduce.setText(newBookFree_list.get(newBookFree_list.size() - 1).getSmall_content().trim());
        try {
            // endTime is taken as epoch milliseconds; e.g. 5,025,000 ms remaining gives hours 1,
            // minutes 83 % 60 = 23 and seconds 5025 % 60 = 45, shown as 01:23:45.
            long remaining = Long.parseLong(endTime) - new Date().getTime();
            hours = remaining / 3600000;
            minutes = remaining / 60000 % 60;
            seconds = remaining / 1000 % 60;
            // Starts the tick thread only after the end time is parsed; a parse failure skips it
            // and no countdown runs.
            startCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The monthly list is filled even when the countdown part throws, because the catch covers
        // only the time parsing and the thread start.
        listAdapter.setNewData(free_months_list);
    }


    private void loadNextPriceBooks() {
        // pageIndex advances before the request, even if the response later proves empty or fails,
        // so the next tap asks for the following page.
        BookApi.getInstance(this).fetchFreeExchange(++pageIndex, new NetworkCallback(BookShop_Free.this, "免费限免换一换", false) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                int resultCode = BookApi.getInstance(BookShop_Free.this).parseCode(result.toString());
                if (resultCode == 200) {
                    JSONObject json = new JSONObject(result.toString());
                    JSONObject data = json.getJSONObject("obj");
                    JSONArray array = data.getJSONArray("objs");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<BookBean>>() {
                    }.getType();
                    ArrayList<BookBean> objs = gson.fromJson(array.toString(), listType);
                    // An empty or null page keeps the current books instead of blanking the grid.
                    if (objs != null && objs.size() > 0) {
                        priceAdapter.setNewData(objs);
                    }
                }
            }
        });
    }

    /**
     * Raw BaseQuickAdapter; convert casts each item to BookBean, so only BookBean lists may be
     * passed to setNewData.
     */
    private class PriceBookAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bind(helper, (BookBean) item);
        }

        @Override
        public int getItemCount() {
            // Caps the visible cells at three, e.g. five books show the first three and two books
            // show two.
            return getData().size() <= 3 ? getData().size() : 3;
        }

        public PriceBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        protected void bind(BaseViewHolder helper, BookBean item) {
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvBookPrice, "" + item.getPrice());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
        }
    }


    /**
     * Same three-cell cap and cast as the price grid, but each cell shows only the name and cover.
     */
    private class GridBookAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bind(helper, (BookBean) item);
        }

        /**
         * At most three cells, the first books of the data.
         */
        @Override
        public int getItemCount() {
            return getData().size() <= 3 ? getData().size() : 3;
        }

        public GridBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        protected void bind(BaseViewHolder helper, BookBean item) {
            helper.setText(R.id.tvBookName, item.getBookName());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
        }
    }


    /**
     * Uncapped vertical list; each row shows cover, name, author, word and read counts, up to two
     * tags and a status badge.
     */
    private class ListBookAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bind(helper, (BookBean) item);
        }

        public ListBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        protected void bind(BaseViewHolder helper, BookBean item) {
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivBookIcon));
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvAnthor, item.getAuthor());
            // Counts are shown in units of 万 with one decimal, e.g. 123456 words gives 12.3456 and
            // displays 12.3万; read counts use the same format.
            float wordCount = (float) item.getWords_count() / 10000;
            DecimalFormat df = new DecimalFormat("0.0");
            String wordText = df.format(wordCount);
            helper.setText(R.id.ctvTag1, wordText + "万");
            float readCount = (float) item.getRead_count() / 10000;
            String readText = df.format(readCount);
            helper.setText(R.id.tvReadNum, readText + "万");
            // split drops trailing empty strings, so the no-tag branch is reached only when the
            // tag text holds nothing but commas; three or more tags show the first two.
            String[] tag = item.getBook_tag().split(",");
            if (tag.length >= 2) {
                helper.setText(R.id.ctvTag2, tag[0]);
                helper.setText(R.id.ctvTag3, tag[1]);
            } else if (tag.length >= 1) {
                helper.setText(R.id.ctvTag2, tag[0]);
                helper.setVisible(R.id.ctvTag3, false);
            } else {
                helper.setVisible(R.id.ctvTag2, false);
                helper.setVisible(R.id.ctvTag3, false);
            }
            // A charge standard of 2 restyles the status badge with a white fill and a
            // strokeColor3 outline and text; other values keep the layout's style.
            if (item.getCharge_standard() == 2) {
                CustomTextView free = (CustomTextView) helper.getView(R.id.ctvStatus);
                free.setStrokeColor(1, R.color.strokeColor3);
                free.setSolidColor(Color.rgb(255,255,255));
                free.setTextColor(ContextCompat.getColor(mContext,R.color.strokeColor3));
            }

        }
    }


    @Override
    protected void onDestroy() {

        // Clearing running before the superclass teardown ends the tick thread's loop at its next
        // check, so no further tick messages are sent.
        running = false;
        super.onDestroy();
    }

    private void startCountdown() {
        // Starts a new thread on each call; it sleeps a second before each message, so the first
        // redraw comes about one second after binding.
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (running) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        countdownHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Borrows across units, e.g. 1:00:00 becomes 0:59:59; hours are clamped at 0 rather than going
     * negative.
     */
    private void tickCountdown() {
        seconds = seconds - 1;
        if (seconds < 0) {


            minutes = minutes - 1;
            seconds = 59;
            if (minutes < 0) {

                minutes = 59;
                hours = hours - 1;
                if (hours < 0) {

                    hours = 0;
                }
            }
        }
    }

}
