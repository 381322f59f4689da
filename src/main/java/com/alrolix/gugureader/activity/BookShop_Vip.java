/*
 * Activity for the membership book-shop page: a header image with the member-library book count, a
 * grid of picked books, a ranked list where one row is shown expanded, and a grid of new books.
 * initViews creates the three adapters with empty data and their layouts, then requests the module
 * through BookApi. On response code 200 the callback parses the "obj" JSON into three book lists,
 * and showVipData loads the header and hands each list to its adapter. Each adapter caps how many
 * rows it shows. Taps on books open BookDetailAc, and taps on header views open other screens
 * through onViewClicked.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShop_Vip extends ReadBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivTitleImage)
    ImageView ivTitleImage;
    @BindView(R.id.tvBookTotal)
    TextView tvBookTotal;
    @BindView(R.id.tvOpenVip)
    TextView tvOpenVip;
    @BindView(R.id.rvList1)
    RecyclerView rvList1;
    @BindView(R.id.rvList2)
    RecyclerView rvList2;
    @BindView(R.id.rvList3)
    RecyclerView rvList3;

    /**
     * Created in initViews and filled by showVipData, so the network callback relies on initViews
     * having built them first.
     */
    private VipGridAdapter gridAdapter;
    private VipRankAdapter rankAdapter;
    private VipNewBookAdapter newBookAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_vip;
    }

    @Override
    protected boolean hasToolbar() {
        // The title is set inside this hook before it answers true.
        setToolbarTitle("会员");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        ImageView ivRightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.shujia);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts IntHolder(0) on the default EventBus to its subscribers, then closes this
                // screen.
                EventBus.getDefault().post(new IntHolder(0));
                finish();
            }
        });
    }

    @Override
    protected void initViews() {

        gridAdapter = new VipGridAdapter(R.layout.item_bookshop_vipitem1);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Vip.this, BookDetailAc.class);
                // The tapped BookBean travels to the detail screen as the "book" extra.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });

        // Three columns with getItemCount at most 3 gives one row.
        rvList1.setLayoutManager(new GridLayoutManager(this, 3));
        rvList1.setAdapter(gridAdapter);
        // With nested scrolling off, the list does not take part in a scrolling parent's nested
        // scroll, so its rows scroll with the page.
        rvList1.setNestedScrollingEnabled(false);

        rankAdapter = new VipRankAdapter(null);
        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<BookBean> books = (ArrayList<BookBean>) adapter.getData();
                // A tap on the expanded row opens its detail; a tap on a collapsed row moves the
                // expansion to it. For flags [1,0,0,0,0], tapping position 2 gives [0,0,1,0,0].
                if(books.get(position).getIsItemCheck() == 1) {
                    Intent intent = new Intent(BookShop_Vip.this, BookDetailAc.class);
                    intent.putExtra("book", (BookBean) adapter.getData().get(position));
                    startActivity(intent);
                } else {
                    // Every book is reset, including those past the five shown, so afterwards
                    // exactly one book has the flag set.
                    for(BookBean book : books) {
                        book.setIsItemCheck(0);
                    }
                    books.get(position).setIsItemCheck(1);
                    // A full refresh makes the multi-type delegate pick the layout again for each
                    // row, so both the old and new rows change layout.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        rvList2.setLayoutManager(new LinearLayoutManager(this));
        rvList2.setAdapter(rankAdapter);
        rvList2.setNestedScrollingEnabled(false);

        newBookAdapter = new VipNewBookAdapter(R.layout.item_bookshop_vipitem3);
        newBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Vip.this, BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });

        // With the eight-item cap, four columns give at most two rows.
        rvList3.setLayoutManager(new GridLayoutManager(this, 4));
        rvList3.setAdapter(newBookAdapter);
        rvList3.setNestedScrollingEnabled(false);


        //获取数据
        BookApi.getInstance(this).fetchVipModule(new NetworkCallback(this, inflatedView, "会员", true) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                // Only a code of 200 fills the page; any other code leaves all three lists empty.
                if(BookApi.getInstance(BookShop_Vip.this).parseCode(result.toString()) == 200) {
                    JSONObject jObject = new JSONObject(result.toString());
                    // A missing key makes these getters throw JSONException, which handleResult
                    // declares, and showVipData is then not called.
                    JSONObject obj = jObject.getJSONObject("obj");
                    String bookTotal = obj.getString("vip_books_count");
                    String topIcon = obj.getString("img_url");
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // BookBean elements for the list.
                    ArrayList<BookBean> gridBooks = new Gson().fromJson(obj.getJSONArray("vip_rec_books").toString(), new TypeToken<ArrayList<BookBean>>(){}.getType());
                    ArrayList<BookBean> rankBooks = new Gson().fromJson(obj.getJSONArray("vip_hot_books").toString(), new TypeToken<ArrayList<BookBean>>(){}.getType());
                    ArrayList<BookBean> newBooks = new Gson().fromJson(obj.getJSONArray("vip_new_books").toString(), new TypeToken<ArrayList<BookBean>>(){}.getType());
                    showVipData(topIcon, bookTotal, gridBooks, rankBooks, newBooks);
                }
            }
        });
    }

    /**
     * Loads the header image and count, then gives each adapter its list; runs from the network
     * callback after parsing.
     */
    private void showVipData(String topIcon, String bookTotal, ArrayList<BookBean> gridBooks, ArrayList<BookBean> rankBooks, ArrayList<BookBean> newBooks) {
        //top icon
        GlideUtils.loadImage(this, topIcon, ivTitleImage);
        tvBookTotal.setText("会员书库　　共" + bookTotal + "册");
        //list1
        gridAdapter.setNewData(gridBooks);
        //list2
        rankBooks.get(0).setIsItemCheck(1);
        rankAdapter.setNewData(rankBooks);
        //list3
        newBookAdapter.setNewData(newBooks);
    }

    /**
     * The listed ids are the click targets; clicks on ids with no case below do nothing.
     */
    @OnClick({R.id.ivTitleImage, R.id.tvOpenVip, R.id.tvChange, R.id.tvLookMoreRankUp, R.id.rlLookAll, R.id.relaMore1, R.id.relaMore2, R.id.relaMore3})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvOpenVip:
                startActivity(new Intent(this, Mine_Vip.class));
                break;
            case R.id.relaMore1:
                // Each "more" view opens BookShop_MoreList with its own title and a URL read from
                // a string resource.
                intent = new Intent(this, BookShop_MoreList.class);
                intent.putExtra("title", "会员精选");
                intent.putExtra("url", getResources().getString(R.string.vipMoreList1));
                startActivity(intent);
                break;
            case R.id.relaMore2:
                intent = new Intent(this, BookShop_MoreList.class);
                intent.putExtra("title", "会员飙升");
                intent.putExtra("url", getResources().getString(R.string.vipMoreList2));
                startActivity(intent);
                break;
            case R.id.relaMore3:
                intent = new Intent(this, BookShop_MoreList.class);
                intent.putExtra("title", "会员新书");
                intent.putExtra("url", getResources().getString(R.string.vipMoreList3));
                startActivity(intent);
                break;
            case R.id.rlLookAll:
                startActivity(new Intent(this, BookShop_VipLib.class));
                break;
        }
    }

    //会员精选
    private class VipGridAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public VipGridAdapter(@LayoutRes int layoutResId) {
            // Starts with null data; rows arrive later through setNewData.
            super(layoutResId, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, BookBean item) {
            convertItem(holder, item);
        }

        // //一页显示的完数据
        @Override
        public int getItemCount() {
            // At most 3, the first books of gridBooks.
            return getData().size() <= 3 ? getData().size() : 3;
        }

        protected void convertItem(BaseViewHolder holder, BookBean item) {
            holder.setText(R.id.tvBookName, item.getBookName());
            holder.setText(R.id.tvAuthor, item.getAuthor());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) holder.getView(R.id.ivBookIcon));
        }
    }

    //会员飙升
    private class VipRankAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder holder, BookBean item) {
            convertItem(holder, item);
        }

        // //一页显示的完数据
        @Override
        public int getItemCount() {
            // At most 5, the first books of rankBooks.
            return getData().size() <= 5 ? getData().size() : 5;
        }
        public VipRankAdapter(@Nullable List<BookBean> data) {
            // No single layout id is given; each row's layout comes from the item types registered
            // below.
            super(null);
            // The row type is the book's isItemCheck value, so changing that flag and refreshing
            // swaps the row's layout.
            setMultiTypeDelegate(new MultiTypeDelegate<BookBean>() {
                @Override
                protected int getItemType(BookBean item) {
                    return getCheckType(item);
                }

                protected int getCheckType(BookBean entity) {
                    return entity.getIsItemCheck();
                }
            });

            // Type 1 is the expanded row layout and type 0 the collapsed one, matching the values
            // the click handler writes.
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_bookshop_vipitem2_1)
                    .registerItemType(0, R.layout.item_bookshop_vipitem2_2);
        }

        protected void convertItem(BaseViewHolder holder, BookBean item) {
            // The rank is the row position plus one; positions 0 to 2 get booktag3 and later ones
            // booktag4, so position 3 shows "4" on booktag4.
            holder.setText(R.id.tvRankNumber, (holder.getLayoutPosition() + 1) + "");
            if (holder.getLayoutPosition() + 1 > 3) {
                holder.setBackgroundRes(R.id.tvRankNumber, R.mipmap.booktag4);
            } else {
                holder.setBackgroundRes(R.id.tvRankNumber, R.mipmap.booktag3);
            }
            // split always returns at least one element, so tags[0] exists; a tag string with no
            // commas is shown whole.
            String[] tags = item.getBook_tag().split(",");
            if(tags.length >= 0) {
                holder.setText(R.id.ctvCategory1, tags[0]);//设置分类标签
            }
            // Books with charge standard 2 get a status label with a white fill and strokeColor3
            // text.
            if(item.getCharge_standard() == 2) {
                CustomTextView ctvStatus = holder.getView(R.id.ctvStatus);
                ctvStatus.setStrokeColor(1,R.color.strokeColor3);
                ctvStatus.setSolidColor(Color.rgb(255, 255, 255));
                ctvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.strokeColor3));
            }
            // A collapsed row binds only the name; an expanded row also binds cover, author and
            // the trimmed summary, since those views are in the expanded layout.
            switch (item.getIsItemCheck()) {
                case 0:
                    holder.setText(R.id.tvBookName, item.getBookName());
                    break;
                case 1:
                    GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) holder.getView(R.id.ivBookIcon));
                    holder.setText(R.id.tvBookName, item.getBookName());
                    holder.setText(R.id.tvAuthor, item.getAuthor());
                    holder.setText(R.id.tvContent, item.getSmall_content().trim());
                    break;
            }
        }
    }

    //会员新书
    private class VipNewBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {


        @Override
        protected void convert(BaseViewHolder holder, BookBean item) {
            convertItem(holder, item);
        }

        // //一页显示的完数据
        @Override
        public int getItemCount() {
            // At most 8, the first books of newBooks.
            return getData().size() <= 8 ? getData().size() : 8;
        }

        public VipNewBookAdapter(@LayoutRes int layoutResId) {
            // Starts with null data; rows arrive later through setNewData.
            super(layoutResId, null);
        }

        protected void convertItem(BaseViewHolder holder, BookBean item) {
            holder.setText(R.id.tvBookName, item.getBookName());
            holder.setText(R.id.tvAuthor, item.getAuthor());
            // The tag view shows the book's subcategory name.
            holder.setText(R.id.tvBookTag, item.getSubcategoryname());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) holder.getView(R.id.ivBookIcon));
        }
    }

}
