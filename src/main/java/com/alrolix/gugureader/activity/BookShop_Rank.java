/*
 * Shows two ranking lists of at most three books each, and opens a detail screen or a full ranking
 * screen on tap. initViews gives each RecyclerView its own RankListAdapter and then asks BookApi
 * for the ranking module. On a code of 200, the JSON "obj" holds two arrays, bookList and
 * searchHotList. Gson turns them into BookBean lists, and setRankData hands them to the two
 * adapters in that order. Tapping a row passes that BookBean to BookDetailAc under the extra
 * "book". Tapping either "more" area opens BookShop_RankMore with a title and a rank number.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.CustomTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜页面
 */
public class BookShop_Rank extends ReadBaseActivity {

    @BindView(R.id.rvList1)
    RecyclerView rvList1; // 累计排行
    @BindView(R.id.rvList2)
    RecyclerView rvList2; // 热搜排行
    
    /**
     * rankAdapter1 receives bookList and rankAdapter2 receives searchHotList.
     */
    private RankListAdapter rankAdapter1;
    private RankListAdapter rankAdapter2;
    
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_rank;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("排行");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        // Throws a NullPointerException if the toolbar layout lacks ivRightIcon. On click it posts
        // IntHolder(0) before finishing, as the other shop screens do.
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
        // Both adapters start empty, and rows appear only once the network reply reaches
        // setRankData.
        rankAdapter1 = new RankListAdapter(R.layout.item_bookshop_rank);
        rvList1.setLayoutManager(new LinearLayoutManager(this));
        rvList1.setAdapter(rankAdapter1);

        rankAdapter2 = new RankListAdapter(R.layout.item_bookshop_rank);
        rvList2.setLayoutManager(new LinearLayoutManager(this));
        rvList2.setAdapter(rankAdapter2);

        rankAdapter1 .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Rank.this,BookDetailAc.class);
                // The book is read back from the adapter's data at the clicked position. BookBean
                // must be a type that putExtra accepts.
                intent.putExtra("book",(BookBean) adapter.getData().get(position)) ;
                startActivity(intent);
            }
        });

        rankAdapter2 .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Rank.this,BookDetailAc.class);
                intent.putExtra("book",(BookBean) adapter.getData().get(position)) ;
                startActivity(intent);
            }
        });



        //请求排行数据
        BookApi.getInstance(this)
                .fetchRankModule(new NetworkCallback(this,inflatedView,"排行",true) {
                    @Override
                    protected void handleResult(Object result) throws JSONException {
                        // The code is parsed from the raw reply text, and that same text is parsed
                        // again below to get the data.
                        int code = BookApi.getInstance(BookShop_Rank.this).parseCode(result.toString());
                        // Any other code does nothing, so on the first load both lists stay empty.
                        if(code == 200){
                            // getJSONObject and getJSONArray throw JSONException if "obj",
                            // "bookList" or "searchHotList" is missing. handleResult declares that
                            // exception.
                            JSONObject data = new JSONObject(result.toString()).getJSONObject("obj");
                            // The anonymous TypeToken subclass keeps the ArrayList<BookBean> type
                            // at run time, which Gson needs to build BookBean elements.
                            ArrayList<BookBean> totalRankList = new Gson()
                                    .fromJson(data.getJSONArray("bookList").toString(), new TypeToken<ArrayList<BookBean>>(){}.getType());
                            ArrayList<BookBean> hotSearchList = new Gson()
                                    .fromJson(data.getJSONArray("searchHotList").toString(), new TypeToken<ArrayList<BookBean>>(){}.getType());
                            setRankData(totalRankList,hotSearchList);
                        }

                    }
                });

    }

    private void setRankData(ArrayList<BookBean> totalRankList ,ArrayList<BookBean> hotSearchList){
        rankAdapter1 .setNewData(totalRankList);
        rankAdapter2 .setNewData(hotSearchList);
    }

    @OnClick({R.id.relaMore1, R.id.relaMore2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relaMore1:
                    // The title and the rank number "0001" or "0002" are passed as extras, and
                    // BookShop_RankMore reads both in hasToolbar.
                    Intent totalRankIntent = new Intent(BookShop_Rank.this,BookShop_RankMore.class);
                    totalRankIntent.putExtra("title","累计排行");
                    totalRankIntent.putExtra("rankNo","0001");
                    startActivity(totalRankIntent);
                break;
            case R.id.relaMore2:
                Intent hotSearchIntent = new Intent(BookShop_Rank.this,BookShop_RankMore.class);
                hotSearchIntent.putExtra("title","热搜排行");
                hotSearchIntent.putExtra("rankNo","0002");
                startActivity(hotSearchIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Binds one book per row. The first three rows get badge images and the numbers 1 to 3.
     */
    private class RankListAdapter extends BaseQuickAdapter<BookBean,BaseViewHolder>{

        public RankListAdapter(@LayoutRes int layoutResId) {
            // Passing null as the data makes the adapter start with an empty list until setNewData
            // is called.
            super(layoutResId, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }

        /**
         * The row count is at most three. The badge switch below covers only positions 0 to 2.
         */
        @Override
        public int getItemCount() {
            // Example: 10 books give 3 rows, 2 books give 2 rows, and an empty list gives 0.
            return getData().size() <= 3 ? getData().size() : 3;
        }
        protected void bindItem(BaseViewHolder holder,BookBean book){
            // The layout position picks the badge: position 0 gets booktag1 and "1", up to
            // position 2 with booktag3 and "3". No other position occurs, because the count is at
            // most three.
            switch (holder.getLayoutPosition()){
                case 0:
                    holder.setBackgroundRes(R.id.tvBookTag1,R.mipmap.booktag1);
                    holder.setText(R.id.tvBookTag1,"1");
                    break;
                case 1:
                    holder.setBackgroundRes(R.id.tvBookTag1,R.mipmap.booktag2);
                    holder.setText(R.id.tvBookTag1,"2");
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.tvBookTag1,R.mipmap.booktag3);
                    holder.setText(R.id.tvBookTag1,"3");
                    break;
            }

            // Tags arrive as one comma-separated string. "a,b,c" shows a and b, and "a" shows a
            // and hides the second tag. "," splits to an empty array, since String.split drops
            // trailing empty strings, so both tags are hidden. A null tag string throws a
            // NullPointerException here.
            String[] booktags = book.getBook_tag().split(",");
            if(booktags != null){
                if(booktags .length >= 2){
                    holder .setText(R.id.ctvTag1,booktags[0]);
                    holder .setText(R.id.ctvTag2,booktags[1]);
                }else if(booktags.length >= 1){
                    holder .setText(R.id.ctvTag1,booktags[0]);
                    holder.setVisible(R.id.ctvTag2,false);
                }else{
                    holder.setVisible(R.id.ctvTag1,false);
                    holder.setVisible(R.id.ctvTag2,false);
                }
            }


            // Rows 0 and 2 get white-filled tags with strokeColor1 and strokeColor4. Row 1 keeps
            // the styling from the layout.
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
            // The read count is shown in units of ten thousand with one decimal. For example,
            // 123456 / 10000f = 12.3456 is shown as "12.3" followed by 万, and 5000 is shown as
            // "0.5".
            float readCount = book.getRead_count() /10000f;
            holder.setText(R.id.tvReadNum,new DecimalFormat("0.0").format(readCount)+"万");
            holder.setText(R.id.tvAuthor,book.getAuthor());
            // trim() removes leading and trailing whitespace. A null summary would throw here.
            holder.setText(R.id.tvIntroduce,book.getSmall_content().trim());
        }
    }
}
