/*
 * Shows one ranking as a list that loads one more page per request. hasToolbar reads the title and
 * rankNo extras. initViews asks for the first page, then sets up the adapter, whose load-more
 * listener asks for each later page. loadBooks raises pageIndex before each request, so pages are
 * numbered from 1. On a code of 200 it appends the books from the "objs" array, then either ends
 * the load-more footer or completes it. Tapping a row opens BookDetailAc with that BookBean as the
 * extra "book".
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.alrolix.gugureader.view.CustomTextView;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜更多
 */
public class BookShop_RankMore extends ReadBaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * The last page number requested. It starts at 0 and goes up before every request, so the
     * first request asks for page 1.
     */
    private int pageIndex = 0;
    private RankMoreAdapter adapter;
    /**
     * The adapter's backing list, to which addData appends each new page.
     */
    private ArrayList<BookBean> bookList;
    /**
     * For example "0001" or "0002" from BookShop_Rank. It is null if the extra is missing, and it
     * is sent to fetchRankMore unchanged.
     */
    private String rankNo;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_rankmore;
    }

    @Override
    protected boolean hasToolbar() {
        // Any exception while reading the extras is printed and ignored. The screen still shows,
        // with the default title and rankNo left null.
        try {
            String title = getIntent().getStringExtra("title");
            if(title != null){ setToolbarTitle(title); }
            rankNo = getIntent().getStringExtra("rankNo");
        }catch (Exception e){ e .printStackTrace(); }

        return true;
    }

    @Override
    protected void onToolbarReady() {
        ImageView ivRightIcon = (ImageView)findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon .setImageResource(R.mipmap.shujia);
        ivRightIcon .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // The reply handler uses adapter, which is assigned a few lines below, so this request's
        // result must be handled after initViews returns.
        loadBooks();

        bookList = new ArrayList<>();
        adapter = new RankMoreAdapter(R.layout.item_bookshop_rank,bookList );
        // LoadMoreFooterView replaces the adapter's default footer for the load-more states.
        adapter.setLoadMoreView(new LoadMoreFooterView());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // Each load-more request fetches the following page through loadBooks.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBooks();
            }
        },rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_RankMore.this,BookDetailAc.class);
                intent.putExtra("book",(BookBean) adapter.getData().get(position)) ;
                startActivity(intent);
            }
        });

    }

    /**
     * pageIndex is raised before the request is sent. Two calls in a row therefore ask for pages
     * n+1 and n+2, and a failed reply still leaves the number raised.
     */
    private void loadBooks() {
        BookApi.getInstance(this)
                .fetchRankMore(++pageIndex, rankNo, new NetworkCallback(this,inflatedView,"排行更多",true) {
                    @Override
                    protected void handleResult(Object result) throws JSONException {
                        // A code other than 200 changes nothing, so the footer is neither
                        // completed nor ended.
                        int code = BookApi.getInstance(BookShop_RankMore.this).parseCode(result.toString());
                        if(code == 200){
                            JSONObject data = new JSONObject(result.toString()).getJSONObject("obj");
                            ArrayList<BookBean> books = new Gson()
                                    .fromJson(data.getJSONArray("objs").toString(), new TypeToken<ArrayList<BookBean>>(){}.getType());
                            // An empty page while pageIndex is below 10 marks loading as ended.
                            // For example, an empty page 4 ends loading. An empty page 12 takes
                            // the else branch, adds nothing and calls loadMoreComplete, so
                            // scrolling can still ask for page 13.
                            if(books.size() <= 0 && pageIndex<10){
                                adapter .loadMoreEnd();
                            }else{
                                // A non-empty page is appended after the existing rows.
                                adapter.addData(books);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the ranking adapter, this one has no row cap, so positions past 2 occur.
     */
    private class RankMoreAdapter extends BaseQuickAdapter<BookBean,BaseViewHolder>{

        public RankMoreAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }


        protected void bindItem(BaseViewHolder holder, BookBean book){

            // For example, position 0 shows "1" on booktag1, and position 9 shows "10" on
            // booktag4.
            if(holder .getLayoutPosition() == 0){
                holder.setBackgroundRes(R.id.tvBookTag1,R.mipmap.booktag1);
                holder.setText(R.id.tvBookTag1,"1");
            }else if(holder .getLayoutPosition() == 1){
                holder.setBackgroundRes(R.id.tvBookTag1,R.mipmap.booktag2);
                holder.setText(R.id.tvBookTag1,"2");
            }else if(holder .getLayoutPosition() == 2){
                holder.setBackgroundRes(R.id.tvBookTag1,R.mipmap.booktag3);
                holder.setText(R.id.tvBookTag1,"3");
            }else{
                holder.setBackgroundRes(R.id.tvBookTag1,R.mipmap.booktag4);
                holder.setText(R.id.tvBookTag1,(holder .getLayoutPosition()+1)+"");
            }

            // Each branch sets both tag views visible or hidden explicitly. Recycled rows may
            // otherwise keep the visibility from an earlier book. "a" shows one tag, and "," hides
            // both.
            String[] booktags = book.getBook_tag().split(",");
            if(booktags != null){
                if(booktags .length >= 2){
                    holder .setText(R.id.ctvTag1,booktags[0]);
                    holder .setText(R.id.ctvTag2,booktags[1]);
                    holder.setVisible(R.id.ctvTag1,true);
                    holder.setVisible(R.id.ctvTag2,true);
                }else if(booktags.length >= 1){
                    holder .setText(R.id.ctvTag1,booktags[0]);
                    holder.setVisible(R.id.ctvTag1,true);
                    holder.setVisible(R.id.ctvTag2,false);
                }else{
                    holder.setVisible(R.id.ctvTag1,false);
                    holder.setVisible(R.id.ctvTag2,false);
                }
            }


            // Only even positions (0, 2, 4 and so on) are restyled here.
            if((holder .getLayoutPosition() %2 == 0)){
                CustomTextView ctvTag1 = holder .getView(R.id.ctvTag1);
                ctvTag1 .setStrokeColor(1,R.color.strokeColor1);
                ctvTag1 .setSolidColor(Color.rgb(255,255,255));
                ctvTag1 .setTextColor(ContextCompat.getColor(mContext,R.color.strokeColor1));
                CustomTextView ctvTag2 = holder .getView(R.id.ctvTag2);
                ctvTag2 .setStrokeColor(1,R.color.strokeColor4);
                ctvTag2 .setSolidColor(Color.rgb(255,255,255));
                ctvTag2 .setTextColor(ContextCompat.getColor(mContext,R.color.strokeColor4));
            }

            GlideUtils.loadImage(mContext,book.getCover_img(),(ImageView)holder .getView(R.id.ivBookIcon));
            holder.setText(R.id.tvBookName,book.getBookName());
            // For example, 987654 reads gives 98.7654, which is shown as "98.8" followed by 万.
            float readCount = book.getRead_count() /10000f;
            holder.setText(R.id.tvReadNum,new DecimalFormat("0.0").format(readCount)+"万");
            holder.setText(R.id.tvAuthor,book.getAuthor());
            holder.setText(R.id.tvIntroduce,book.getSmall_content().trim());
        }
    }
}
