/*
 * Renders the book-store home feed as a multi-type list. Each BookShopBean row picks its layout
 * from its topic's type, and bindTopic fills that layout by the same type. Type 1 rows nest a
 * four-column grid of up to eight books. Type 2 rows nest a four-column grid of the first four
 * books plus a list of the next two, both backed by the topic's single book list, with a button
 * that refetches and swaps that list. Type 3 rows show one topic image that opens a book list, a
 * category or a book detail screen through an Intent started from mContext.
 */
package com.alrolix.gugureader.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookCategory_Lib;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.BookShop_BookList;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.v3.BookShopBean;
import com.alrolix.gugureader.bean.v3.JingPinShuDanBean;
import com.alrolix.gugureader.bean.v3.ReTopicBean;
import com.alrolix.gugureader.bean.v3.ThirdCategoryBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书城专题列表适配器
 */

public class BookShopAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    /**
     * 封装好的条目适配器
     * @param helper  条目控件helper
     * @param item  条目实体
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row must be a BookShopBean, or the cast throws ClassCastException.
        bindTopic(helper, (BookShopBean) item);
    }


    //定义条目构造
    public BookShopAdapter(@Nullable List data){
        // No layout id is passed here, because each row's layout comes from the multi-type
        // delegate registered below and is keyed by topic type.
        super(null);
        setNewData(data);
        //设置不同条目类型
        setMultiTypeDelegate(new MultiTypeDelegate<BookShopBean>() {
            @Override
            protected int getItemType(BookShopBean item) {
                return topicType(item);
            }

            //专题类型的返回值
            protected int topicType(BookShopBean item){
                return item.getRe_topic().getType();

            }
        });

        //初始化进行配置
        getMultiTypeDelegate().registerItemType(2, R.layout.item_bookshop_1)
                .registerItemType(3, R.layout.item_bookshop_2)
                .registerItemType(1, R.layout.item_bookshop_3);
    }

    //书城不同专题的条目绑定处理
    protected void bindTopic(BaseViewHolder helper, BookShopBean item){

        // Types other than 1, 2 and 3 match no case, so nothing is bound for them.
        switch (item.getRe_topic().getType()) {
            //1:一排四个图书展示; 2:一排四个图书展示+两个图书 ；3:专题图片
            case 2:{
                helper.setText(R.id.tvTopicTitle, item.getRe_topic().getTopic_name());

                RecyclerView mRecyclerView = helper.getView(R.id.rcItem);
                GridLayoutManager manager1 = new GridLayoutManager(mContext, 4);
                // Both inner adapters are built over the same books list: the grid shows its first
                // four books, the list below the next two. New adapters and layout managers are
                // made on every bind.
                final BookIntroAdapter introAdapter =new BookIntroAdapter(R.layout.item_bs_item2,item.getBooks());
                mRecyclerView.setLayoutManager(manager1);
                mRecyclerView.setAdapter(introAdapter);
                //书单列表item的点击事件
                introAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The grid shows the shared list from index 0, so its row position indexes
                        // the list directly.
                        Intent intent = new Intent(mContext, BookDetailAc.class);
                        intent.putExtra("book", (BookBean) adapter.getData().get(position));
                        mContext.startActivity(intent);
                    }
                });

                //不开启嵌套滑动
                mRecyclerView.setNestedScrollingEnabled(false);

                RecyclerView mRecyclerView2 = helper.getView(R.id.rcItem2);
                LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
                final TaggedBookAdapter taggedAdapter =new TaggedBookAdapter(R.layout.item_bs_item3,item.getBooks());
                mRecyclerView2.setLayoutManager(manager2);
                mRecyclerView2.setAdapter(taggedAdapter);
                //书单列表item的点击事件
                taggedAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, BookDetailAc.class);
                        // The tagged list shows the books at indices 4 and 5, so its row position
                        // is shifted by 4 to reach the same book in the shared list; row 1 opens
                        // book index 5.
                        intent.putExtra("book", (BookBean) adapter.getData().get(position + 4));
                        mContext.startActivity(intent);
                    }
                });

                //不开启嵌套滑动
                mRecyclerView2.setNestedScrollingEnabled(false);

                //数据切换事件
                helper.getView(R.id.tvChange).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking fetches a fresh list for this topic's bookListId. The callback
                        // captures item and the two adapters created in this bind, and those are
                        // what it updates.
                        BookApi.getInstance(mContext).fetchBookList(2,item.getRe_topic().getBookListId(),
                                new NetworkCallback(mContext, "男生女生4-2 书本显示换一换") {
                                    @Override
                                    protected void handleResult(Object result) throws JSONException{
                                        if (BookApi.getInstance(mContext).parseCode(result.toString())
                                                == 200) {
                                            JSONObject objs = new JSONObject(result.toString()).getJSONObject("obj");
                                            ArrayList<BookBean> booksFetch = new Gson().fromJson(objs.getJSONArray("objs").toString(),
                                                    new TypeToken<ArrayList<BookBean>>() {
                                                    }.getType());
                                            // Requiring at least six books keeps the four-book
                                            // grid and the two-book list full; a shorter reply or
                                            // a code other than 200 leaves the current books on
                                            // screen. The list is cleared and refilled in place,
                                            // so both inner adapters, which were given that same
                                            // list object, see the new books once notified.
                                            if (booksFetch.size()>=6){
                                                item.getBooks().clear();
                                                item.getBooks().addAll(booksFetch);
                                                introAdapter.notifyDataSetChanged();
                                                taggedAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    }
                                });
                    }
                });

            }
                break;
            case 1:
            {
                helper.setText(R.id.tvTopicTitle, item.getRe_topic().getTopic_name());
                RecyclerView mRecyclerView = helper.getView(R.id.rcItem);
                GridLayoutManager manager = new GridLayoutManager(mContext, 4);
                mRecyclerView.setLayoutManager(manager);
                // This adapter holds the topic's whole list but binds at most eight books, and
                // each click position maps directly to a list index.
                CategoryBookAdapter categoryAdapter=new CategoryBookAdapter(R.layout.item_bs_item1,item.getBooks());
                mRecyclerView.setAdapter(categoryAdapter);
                //书单列表item的点击事件
                categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, BookDetailAc.class);
                        intent.putExtra("book", (BookBean) adapter.getData().get(position));
                        mContext.startActivity(intent);
                    }
                });
                //不开启嵌套滑动
                mRecyclerView.setNestedScrollingEnabled(false);
            }
                break;
            //专题图片
            case 3:
                //设置专题封面图片
                GlideUtils.loadImage(mContext, item.getRe_topic().getCover_img(), (ImageView) helper.getView(R.id.ivTopic));
               //专题图片点击事件
                helper.getView(R.id.ivTopic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.logInfo("单个图片click",item.getRe_topic().toString());
                        ReTopicBean re_topic = item.getRe_topic();
                        // Point types other than 1, 3 and 4 make the click do nothing.
                        switch (re_topic.getPoint_type()) {
                            //书单1  3分类 4书籍
                            case 1: {
                                //跳转到书单列表
                                Logger.logInfo("跳转到书单列表getPoint_type",re_topic.toString());
                                Intent intent = new Intent(mContext, BookShop_BookList.class);
                                // The list screen receives a JingPinShuDanBean that holds only the
                                // id and name copied from the topic.
                                JingPinShuDanBean shuDan =new JingPinShuDanBean();
                                shuDan.setBookListId(re_topic.getBookListId());
                                shuDan.setBookListName(re_topic.getBookListName());
                                intent.putExtra("jingPinShuDanBean", shuDan);
                                mContext.startActivity(intent);
                            }
                            break;
                            //分类
                            case 3: {
                                Logger.logInfo("跳转到分类",re_topic.toString());
                                Intent intent = new Intent(mContext, BookCategory_Lib.class);
                                ThirdCategoryBean category =new ThirdCategoryBean();
                                // point_categoryid must be a decimal integer string, because
                                // Integer.parseInt throws NumberFormatException otherwise. The
                                // category name passed along comes from bookListName.
                                category.setSubcategoryid(Integer.parseInt(re_topic.getPoint_categoryid()));
                                category.setSubcategoryname(re_topic.getBookListName());
                                intent.putExtra("ThirdCategoryBean",category);
                                mContext.startActivity(intent);
                            }
                            break;
                            //跳转到详情
                            case 4: {
                                Logger.logInfo("跳转到详情",re_topic.toString());
                                Intent intent = new Intent(mContext, BookDetailAc.class);
                                // Only a BookBean carrying the parsed id is passed, so
                                // point_bookId must parse as an int.
                                intent.putExtra("book", new BookBean(Integer.valueOf(re_topic.getPoint_bookId())));
                                mContext.startActivity(intent);
                            }
                            break;
                        }
                    }
                });

                break;
        }

    }


    //分类书籍适配器
    private class CategoryBookAdapter extends com.chad.library.adapter.base.BaseQuickAdapter{

        //固定显示条目数
        @Override
        public int getItemCount() {
            // At most 8 rows, one per book the topic holds.
            return Math.min(8, getData().size());
        }

        /**
         * Holds the topic's full book list, but getItemCount caps the rows at eight; with 11 books
         * only indices 0 to 7 bind.
         */
        public CategoryBookAdapter(@LayoutRes int layoutResId, @Nullable List data){
            super(layoutResId,data);

        }

        @Override
        protected void convert(final BaseViewHolder helper, Object item) {

            // The tag label shows the book's subcategory name rather than its book_tag.
            bindBook(helper, (BookBean) item);

        }

        //书本绑定
        protected void bindBook(final BaseViewHolder helper, final BookBean item) {
            //设置书籍名称
            helper.setText(R.id.tvBookName, item.getBookName());
            //设置书籍作者
            helper.setText(R.id.tvAuthor, item.getAuthor());
            //设置书籍封面图片
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivIcon));

            //根据标签来展示当前书籍的标签
            helper.setText(R.id.tvTag, item.getSubcategoryname());

        }

    }
//书籍介绍适配器
    private class BookIntroAdapter extends com.chad.library.adapter.base.BaseQuickAdapter{

        //固定显示条目数
        @Override
        public int getItemCount() {
            // At most 4 rows, showing the first four books of the shared list.
            return Math.min(4, getData().size());
        }

        /**
         * Shares the topic's list with TaggedBookAdapter; with 6 books, only the first four bind
         * here.
         */
        public BookIntroAdapter(@LayoutRes int layoutResId, @Nullable List data){
            super(layoutResId,data);

        }

        @Override
        protected void convert(final BaseViewHolder helper, Object item) {

            bindBook(helper, (BookBean) item);

        }

        //书本绑定
        protected void bindBook(final BaseViewHolder helper, final BookBean item) {
            helper.setText(R.id.tvBookName, item.getBookName());
            //设置书籍作者
            helper.setText(R.id.tvAuthor, item.getAuthor());
            //设置书籍封面图片
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivIcon));

        }

    }

    //标签书籍列表
    private class TaggedBookAdapter extends com.chad.library.adapter.base.BaseQuickAdapter{

        //固定显示条目数
        @Override
        public int getItemCount() {
            // At most 2 rows: the fifth and sixth books of the shared list, after the intro grid's
            // four.
            return Math.max(0, Math.min(2, getData().size() - 4));
        }

        /**
         * Receives the full shared list. With 6 books getItemCount gives min(2, 2) = 2, with 5
         * books it gives 1, and with 3 books max(0, -1) = 0.
         */
        public TaggedBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data){
            super(layoutResId,data);

        }

        @Override
        protected void convert(final BaseViewHolder helper, Object item) {

            // The item argument belongs to the row's own position (0 or 1), so it is ignored and
            // the book is read at layoutPosition + 4 instead; row 0 binds book index 4 and row 1
            // binds index 5.
            bindBook(helper, (BookBean) getData().get(helper.getLayoutPosition() + 4));

        }

        //书本绑定
        protected void bindBook(final BaseViewHolder helper, final BookBean item) {
            // getSmall_content() and getBook_tag() are dereferenced directly, so both must be
            // non-null for the row to bind.
            helper.setText(R.id.tvBookName, item.getBookName());
            //设置书籍简介
            helper.setText(R.id.tvIntroduce, item.getSmall_content().trim());
            //book_tag设置标签
            String[] tagsArray = item.getBook_tag().split(",");
            if (tagsArray.length>=0){
                // Only the first comma-separated tag is shown, so a book_tag of "a,b" shows "a".
                helper.setText(R.id.ctvCategory1, tagsArray[0]);
            }
            //charge_standard
            if (item.getCharge_standard()==2) {
                // Only books with charge_standard 2 get this stroke, white fill and text color;
                // other values leave the status label's styling untouched.
                CustomTextView ctvStatus = helper.getView(R.id.ctvStatus);
                ctvStatus.setStrokeColor(1, R.color.strokeColor3);
                ctvStatus.setSolidColor((Color.rgb(255, 255, 255)));
                ctvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.strokeColor3));
            }

        }

    }
}
