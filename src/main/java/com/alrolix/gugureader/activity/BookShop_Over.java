/*
 * Builds the completed-books shop page from one network request that returns a cover image, a
 * total book count and a list of book groups. The first group is split between a three-book cover
 * grid and a tag list of up to six books. The second group feeds an eight-book cover grid and a
 * two-row summary list, and also supplies the book list id used by the relaLookMore button. Each
 * of the four adapters caps its own item count, while showBookShopData decides which slice of a
 * group each adapter gets. Tapping any book opens its detail screen.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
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
import com.alrolix.gugureader.bean.v3.JingPinShuDanBean;
import com.alrolix.gugureader.bean.v3.OverMudelBean;
import com.alrolix.gugureader.event.IntHolder;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShop_Over extends ReadBaseActivity {

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;
    @BindView(R.id.tvTotalBookCount)
    TextView tvTotalBookCount;
    @BindView(R.id.ivTitleImage)
    ImageView ivTitleImage;
    @BindView(R.id.rvList1)
    RecyclerView rvList1;
    @BindView(R.id.rvList2)
    RecyclerView rvList2;
    @BindView(R.id.tvItemTitle2)
    TextView tvItemTitle2;
    @BindView(R.id.rvList3)
    RecyclerView rvList3;
    @BindView(R.id.rvList4)
    RecyclerView rvList4;

    private CoverTitleAdapter coverTitleAdapter;
    private RankTagAdapter rankTagAdapter;
    private CoverTagAdapter coverTagAdapter;
    private SummaryAdapter summaryAdapter;
    /**
     * Id of the second group's book list, set by showBookShopData. It stays 0 until the data
     * arrives or if reading it fails, and it is passed on when relaLookMore is clicked.
     */
    private int bookListId;

    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_over;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("完本");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        // Same right icon as in BookShop_MoreList: posts an IntHolder with 0 on the default
        // EventBus, then closes this activity.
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

    @Override
    protected void initViews() {
        // All four adapters start empty and are filled only by showBookShopData after the request
        // succeeds.
        coverTitleAdapter = new CoverTitleAdapter(R.layout.item_bookshop_over_1, null);
        // Three columns for the at most three books CoverTitleAdapter reports, so they fill one
        // row.
        rvList1.setLayoutManager(new GridLayoutManager(this, 3));
        rvList1.setAdapter(coverTitleAdapter);
        coverTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Over.this, BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // Nested scrolling is off for each of the four lists, so none of them takes part in nested
        // scrolling with an enclosing scrolling view.
        rvList1.setNestedScrollingEnabled(false);

        rankTagAdapter = new RankTagAdapter(R.layout.item_bookshop_over_2, null);
        // Two columns: the up to six tag rows RankTagAdapter reports form three rows.
        rvList2.setLayoutManager(new GridLayoutManager(this, 2));
        rvList2.setAdapter(rankTagAdapter);
        rankTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Over.this, BookDetailAc.class);
                // Here position indexes rankTagList, the copy that starts at group 0's index 3, so
                // row 0 opens the book at group index 3.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        rvList2.setNestedScrollingEnabled(false);

        coverTagAdapter = new CoverTagAdapter(R.layout.item_bookshop_over_3, null);
        // Four columns: the up to eight books CoverTagAdapter reports form two rows.
        rvList3.setLayoutManager(new GridLayoutManager(this, 4));
        rvList3.setAdapter(coverTagAdapter);
        coverTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Over.this, BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        rvList3.setNestedScrollingEnabled(false);

        summaryAdapter = new SummaryAdapter(R.layout.item_bookshop_over_4, null);
        rvList4.setLayoutManager(new LinearLayoutManager(this));
        rvList4.setAdapter(summaryAdapter);
        summaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BookShop_Over.this, BookDetailAc.class);
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        rvList4.setNestedScrollingEnabled(false);

        // One request fills the whole page; there is no paging here.
        BookApi.getInstance(this).fetchOverModule(new NetworkCallback(this, inflatedView,
                "完本", true) {
            @Override
            protected void handleResult(Object value) throws JSONException {
                // Any code other than 200 leaves every list empty and the header views as the
                // layout defines them.
                if (BookApi.getInstance(BookShop_Over.this).parseCode(value.toString()) == 200) {
                    JSONObject obj = new JSONObject(value.toString()).getJSONObject("obj");
                    // getString and getJSONArray throw JSONException when a key is missing, which
                    // leaves handleResult before showBookShopData runs.
                    String imgUrl = obj.getString("img_url");
                    String final_books_count = obj.getString("final_books_count");
                    JSONArray groups = obj.getJSONArray("groups");
                    ArrayList<OverMudelBean> moduleList = new Gson().fromJson(groups.toString(),
                            new TypeToken<ArrayList<OverMudelBean>>(){}.getType());
                    showBookShopData(imgUrl, final_books_count, moduleList);
                }
            }
        });
    }

    private void showBookShopData(String imgUrl, String count, ArrayList<OverMudelBean> moduleList) {
        // Both groups are read by index below, so fewer than two groups shows nothing at all
        // rather than throwing.
        if (moduleList.size() < 2) {
            return;
        }
        //第一个推荐大版块
        tvItemTitle.setText(moduleList.get(0).getRe_topic().getTopic_name());
        tvItemTitle2.setText(moduleList.get(1).getRe_topic().getTopic_name());
        GlideUtils.loadImage(this, imgUrl, ivTitleImage);
        tvTotalBookCount.setText("完本书库　共" + count + "册");
        // Group 0 feeds two lists. Its first three books go to the 3-column grid, whose adapter
        // reports at most 3. Books from index 3 on go to the 2-column tag list.
        ArrayList<BookBean> coverTitleList = (ArrayList<BookBean>) moduleList.get(0).getBooks();
        coverTitleAdapter.setNewData(coverTitleList);
        ArrayList<BookBean> rankTagList = new ArrayList<>();

        // Example: with 9 books in group 0, indices 0–2 fill the grid and 3–8 become the six tag
        // rows. RankTagAdapter reports at most 6, so a shorter group 0 shows fewer rows.
        for (int i = 3; i < coverTitleList.size(); i ++) {
            rankTagList.add(coverTitleList.get(i));
        }
        rankTagAdapter.setNewData(rankTagList);

        //第二个推荐大版块
        ArrayList<BookBean> coverTagList = (ArrayList<BookBean>) moduleList.get(1).getBooks();
        // The whole group goes in; CoverTagAdapter reports at most 8, so indices 0–7 show as
        // covers and the rest appear only through summaryList.
        coverTagAdapter.setNewData(coverTagList);
        ArrayList<BookBean> summaryList = new ArrayList<>();
        // Books from index 8 on (after the eight cover rows) go to the summary list, which
        // reports at most 2 rows.
        for (int i = 8; i < coverTagList.size(); i ++) {
            summaryList.add(coverTagList.get(i));
        }
        summaryAdapter.setNewData(summaryList);

        // Any exception while reading the id is printed, and bookListId keeps its previous value.
        try {
            bookListId = moduleList.get(1).getRe_topic().getBookListId();
            Logger.logInfo("bookListId", bookListId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife binds this method to clicks on the three ids; the clicked view's id decides
     * which screen opens.
     */
    @OnClick({R.id.relaLookAll, R.id.relaLookMore, R.id.relaLookMore2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relaLookAll:
                startActivity(new Intent(this, BookShop_OverLib.class));
                break;
            case R.id.relaLookMore:
                Intent intent = new Intent(BookShop_Over.this, BookShop_BookList.class);
                // The next screen gets a bean built here with a fixed name and the bookListId from
                // the second group, or 0 if it was never set.
                JingPinShuDanBean overBean = new JingPinShuDanBean();
                overBean.setBookListName("完本推荐");
                overBean.setBookListId(bookListId);
                intent.putExtra("jingPinShuDanBean", overBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Binds each book's name and cover into the three-column grid.
     */
    private class CoverTitleAdapter extends BaseQuickAdapter {

        public CoverTitleAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (BookBean) item);
        }

        @Override
        public int getItemCount() {
            // At most 3, the first books of the data.
            return getData().size() < 3 ? getData().size() : 3;
        }

        protected void bindItem(BaseViewHolder helper, BookBean item) {
            helper.setText(R.id.tvBookName, item.getBookName());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView)helper.getView(R
                    .id.ivBookIcon));
        }
    }

    /**
     * Each row shows a bracketed tag, colored by row position, followed by the book name.
     */
    private class RankTagAdapter extends BaseQuickAdapter {

        public RankTagAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (BookBean) item);
        }

        protected void bindItem(BaseViewHolder helper, BookBean item) {
            // Shows the first two characters of book_tag in brackets, so "ABCD" becomes "[AB]". A
            // tag shorter than two characters throws StringIndexOutOfBoundsException, and a null
            // tag throws NullPointerException.
            helper.setText(R.id.tvTag, "[" + item.getBook_tag().substring(0, 2) + "]");
            // Rows 1–5 each get a fixed color; row 0 gets no setTextColor call and keeps the color
            // already on the view.
            switch (helper.getLayoutPosition()) {
                case 1:
                    helper.setTextColor(R.id.tvTag, ContextCompat.getColor(mContext, R.color.color_a779ce_tag1));
                    break;
                case 2:
                    helper.setTextColor(R.id.tvTag, ContextCompat.getColor(mContext, R.color.color_e663e2_tag2));
                    break;
                case 3:
                    helper.setTextColor(R.id.tvTag, ContextCompat.getColor(mContext, R.color.color_e97249_tag3));
                    break;
                case 4:
                    helper.setTextColor(R.id.tvTag, ContextCompat.getColor(mContext, R.color.color_e8c23f_tag4));
                    break;
                case 5:
                    helper.setTextColor(R.id.tvTag, ContextCompat.getColor(mContext, R.color.color_2d8bc0_tag5));
                    break;
            }
            helper.setText(R.id.tvBookName, item.getBookName());
        }

        @Override
        public int getItemCount() {
            // At most 6 rows, taken from group 0's books at index 3 and after.
            return getData().size() < 6 ? getData().size() : 6;
        }
    }

    private class CoverTagAdapter extends BaseQuickAdapter {

        public CoverTagAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (BookBean) item);
        }

        protected void bindItem(BaseViewHolder helper, BookBean item) {
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvAuthor, item.getAuthor());
            helper.setText(R.id.tvTag, item.getSubcategoryname());
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView)helper.getView(R
                    .id.ivBookIcon));
        }

        @Override
        public int getItemCount() {
            // At most 8; because summaryList starts at index 8, no book of group 1 appears in both
            // lists.
            return getData().size() < 8 ? getData().size() : 8;
        }
    }

    /**
     * Rows show the name, author and trimmed short description, with no cover.
     */
    private class SummaryAdapter extends BaseQuickAdapter {

        public SummaryAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (BookBean) item);
        }

        protected void bindItem(BaseViewHolder helper, BookBean item) {
            helper.setText(R.id.tvBookName, item.getBookName());
            helper.setText(R.id.tvAuthor, item.getAuthor());
            // The short description is trimmed of leading and trailing whitespace before display.
            helper.setText(R.id.tvSmallContent, item.getSmall_content().trim());
        }

        @Override
        public int getItemCount() {
            // Example: with 12 books in group 1, summaryList holds indices 8–11, but only the
            // books at 8 and 9 are shown.
            return getData().size() < 2 ? getData().size() : 2;
        }
    }
}
