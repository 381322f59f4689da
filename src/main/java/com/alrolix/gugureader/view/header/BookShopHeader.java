/*
 * Builds the book shop screen's header, a RelativeLayout that inflates header_bookshop and fills
 * several sections: a picture banner, a horizontal ranked list, a tag grid, an endlessly
 * auto-scrolling strip of promoted items and two curated book-list sections. Each constructor
 * calls init, which binds the views, attaches every adapter with empty or null data, and starts
 * both the banner and the strip's timer. bindData later pushes one server load into those same
 * adapters and into the banner's image list. Each click handler reads a type code from the tapped
 * item and opens a matching activity, passing an Intent extra and using the context saved in init.
 * The strip's timer is a self-reposting Runnable on a Handler, so it keeps running until
 * stopAutoScroll removes it.
 */
package com.alrolix.gugureader.view.header;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookCategory_Lib;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.BookShop_BookList;
import com.alrolix.gugureader.activity.BookShop_Free;
import com.alrolix.gugureader.activity.BookShop_Over;
import com.alrolix.gugureader.activity.BookShop_Rank;
import com.alrolix.gugureader.activity.BookShop_Vip;
import com.alrolix.gugureader.activity.Mine_Vip;
import com.alrolix.gugureader.activity.Setting_AC_WebAc;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.bean.BannerBean;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.BookLabelBean;
import com.alrolix.gugureader.bean.BookShopAdBean;
import com.alrolix.gugureader.bean.v3.BookShopAutoScrollBean;
import com.alrolix.gugureader.bean.v3.JingPinShuDanBean;
import com.alrolix.gugureader.bean.v3.ThirdCategoryBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.view.ScrollSpeedLinearManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class BookShopHeader extends RelativeLayout {
    /**
     * Every constructor hands its arguments to RelativeLayout and then runs init. Instance field
     * initializers such as handler and scrollRunnable run right after super returns, so they are
     * already set when init starts the timer.
     */
    public BookShopHeader(Context context) {
        super(context);
        init(context);
    }


    public BookShopHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookShopHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvTopHoriList)
    RecyclerView rvTopHoriList;
    @BindView(R.id.rvTagGrid)
    RecyclerView rvTagGrid;
    @BindView(R.id.rvScrollAd)
    RecyclerView rvScrollAd;

    /**
     * This list is handed to the banner in init. bindData clears and refills this same list before
     * restarting the banner, so it relies on the banner still holding this reference.
     */
    private List<String> bannerImages;

    private ArrayList<BookBean> recommendBooks;
    /**
     * topBooks and tagLabels are still null when init builds topBookAdapter and tagAdapter from
     * them. Their rows arrive later through setNewData in bindData.
     */
    private ArrayList<BookBean> topBooks;
    private ArrayList<BookLabelBean> tagLabels;

    private ArrayList<BookShopAdBean> adList;
    private RankBookAdapter topBookAdapter;
    private TagGridAdapter tagAdapter;
    private ArrayList<BookBean> rankBooks;
    /**
     * Saved by init and used for every image load, inflation and startActivity call in this class
     * and its inner adapters.
     */
    private Context context;
    @BindView(R.id.rvEssenceBook)
    RecyclerView rvEssenceBook;
    @BindView(R.id.rvEssenceBook2)
    RecyclerView rvEssenceBook2;
    @BindView(R.id.linearActive)
    LinearLayout linearActive;
    private ScrollAdAdapter scrollAdAdapter;

    private EssenceListAdapter essenceListAdapter;
    private EssenceGridAdapter essenceGridAdapter;

    public void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches header_bookshop under this layout. ButterKnife
        // must bind after that, so the @BindView fields exist before the setup below touches them.
        View view = inflate(context, R.layout.header_bookshop, this);
        ButterKnife.bind(this, view);

        bannerImages = new ArrayList<String>();
        // The banner starts with an empty image list. bindData fills that list and calls start
        // again, and pages then change every bannerDelay, 5000 ms.
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImages);
        banner.setDelayTime(bannerDelay);
        banner.start();

        topBookAdapter = new RankBookAdapter(R.layout.item_bookshopheader_list, topBooks);
        LinearLayoutManager linearManager = new LinearLayoutManager(context);
        // The ranked list scrolls sideways, one book per cell.
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopHoriList.setAdapter(topBookAdapter);
        rvTopHoriList.setLayoutManager(linearManager);
        // Nested scrolling is turned off here and on every list below, so these inner lists do not
        // take part in nested scrolling with the outer scrolling parent.
        rvTopHoriList.setNestedScrollingEnabled(false);

        tagAdapter = new TagGridAdapter(R.layout.item_bookshopheader_grid, tagLabels);
        GridLayoutManager gridManager = new GridLayoutManager(context, 3);
        // The tags at positions 1 and 5 take two of the three columns
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Worked layout in three columns: positions 0 and 1 fill row one (1 + 2),
                // positions 2, 3 and 4 fill row two, and positions 5 and 6 fill row three (2 + 1).
                switch (position) {
                    case 1:
                    case 5:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        rvTagGrid.setAdapter(tagAdapter);
        rvTagGrid.setLayoutManager(gridManager);
        rvTagGrid.setNestedScrollingEnabled(false);

        // The strip starts with no items, so its rows stay blank until setItems supplies some.
        // startAutoScroll already queues the first scroll tick here.
        scrollAdAdapter = new ScrollAdAdapter();
        ScrollSpeedLinearManager layoutManager = new ScrollSpeedLinearManager(context);
        rvScrollAd.setLayoutManager(layoutManager);
        rvScrollAd.setAdapter(scrollAdAdapter);
        rvScrollAd.setNestedScrollingEnabled(false);
        startAutoScroll();

        // Null data leaves this section empty until bindData calls setNewData.
        essenceListAdapter = new EssenceListAdapter(R.layout.item_bookshopheader_essence1, null);
        essenceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JingPinShuDanBean bean = (JingPinShuDanBean) adapter.getData().get(position);
                // point_type picks the target: 1 passes the whole bean to BookShop_BookList, 3
                // builds a ThirdCategoryBean for BookCategory_Lib, and 4 opens BookDetailAc by
                // book id. Any other value does nothing.
                switch (bean.getPoint_type()) {
                    case 1:
                        Logger.logInfo("跳转到书单列表", bean.toString());
                        Intent intent = new Intent(context, BookShop_BookList.class);
                        intent.putExtra("jingPinShuDanBean", bean);
                        context.startActivity(intent);
                        break;
                    case 3:
                        Logger.logInfo("跳转到分类", bean.toString());
                        intent = new Intent(context, BookCategory_Lib.class);
                        ThirdCategoryBean categoryBean = new ThirdCategoryBean();
                        // Integer.parseInt needs point_categoryid to be a decimal integer. "12"
                        // works, but "12a" throws NumberFormatException, and nothing here catches
                        // it.
                        categoryBean.setSubcategoryid(Integer.parseInt(bean.getPoint_categoryid()));
                        categoryBean.setSubcategoryname(bean.getBookListName());
                        intent.putExtra("ThirdCategoryBean", categoryBean);
                        context.startActivity(intent);
                        break;
                    case 4:
                        Logger.logInfo("跳转到详情", bean.toString());
                        intent = new Intent(context, BookDetailAc.class);
                        intent.putExtra("book", new BookBean(bean.getPoint_bookId()));
                        context.startActivity(intent);
                        break;

                }

            }
        });
        rvEssenceBook.setLayoutManager(new LinearLayoutManager(context));
        rvEssenceBook.setAdapter(essenceListAdapter);
        rvEssenceBook.setNestedScrollingEnabled(false);

        essenceGridAdapter = new EssenceGridAdapter(R.layout.item_bookshopheader_essence2, null);
        essenceGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JingPinShuDanBean bean = (JingPinShuDanBean) adapter.getData().get(position);
                Intent intent;
                // This is the same point_type dispatch as the list section above, so keep the two
                // in step when changing either one.
                switch (bean.getPoint_type()) {
                    case 1:
                        Logger.logInfo("跳转到书单列表", bean.toString());
                        intent = new Intent(context, BookShop_BookList.class);
                        intent.putExtra("jingPinShuDanBean", bean);
                        context.startActivity(intent);
                        break;
                    case 3:
                        Logger.logInfo("跳转到分类", bean.toString());
                        intent = new Intent(context, BookCategory_Lib.class);
                        ThirdCategoryBean categoryBean = new ThirdCategoryBean();
                        categoryBean.setSubcategoryid(Integer.parseInt(bean.getPoint_categoryid()));
                        categoryBean.setSubcategoryname(bean.getBookListName());
                        intent.putExtra("ThirdCategoryBean", categoryBean);
                        context.startActivity(intent);
                        break;
                    case 4:
                        Logger.logInfo("跳转到详情", bean.toString());
                        intent = new Intent(context, BookDetailAc.class);
                        intent.putExtra("book", new BookBean(bean.getPoint_bookId()));
                        context.startActivity(intent);
                        break;

                }

            }
        });
        // Two columns, so the grid adapter's cap of four cells gives two rows of two.
        rvEssenceBook2.setLayoutManager(new GridLayoutManager(context, 2));
        rvEssenceBook2.setAdapter(essenceGridAdapter);
        rvEssenceBook2.setNestedScrollingEnabled(false);
        // Runs last because it attaches listeners to topBookAdapter and tagAdapter, which must
        // already exist at that point.
        bindClickListeners();
    }


    /**
     * bannerDelay sets the banner's page interval and scrollDelay the gap between strip scrolls.
     * postDelayed takes milliseconds, so 5000 is five seconds.
     */
    final private int bannerDelay = 5000;

    final private int scrollDelay = 5000;
    /**
     * A Handler built with no arguments uses the creating thread's Looper, so scrollRunnable runs
     * on that thread.
     */
    Handler handler = new Handler();
    /**
     * The next adapter position the strip scrolls to. It only grows and is never reset.
     */
    int scrollPosition = 0;

    /**
     * Queues one tick, and each tick re-queues itself. Calling this while a tick is pending would
     * leave two loops running, which is why bindData removes callbacks first.
     */
    public void startAutoScroll() {
        handler.postDelayed(scrollRunnable, scrollDelay);
    }

    /**
     * Removes the pending post of scrollRunnable. The next tick is only ever queued from inside
     * run, so this ends the loop.
     */
    public void stopAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Post-increment means the first tick scrolls to position 0, the next to 1, and so on.
            // With three items, position 4 shows item 4 % 3 = 1 through bindScrollItem.
            rvScrollAd.smoothScrollToPosition(scrollPosition++);
            handler.postDelayed(scrollRunnable, scrollDelay);
        }
    };

    /**
     * Replaces the banner's click listener with one that maps the tapped page onto banners.
     * bindData calls it only for a non-empty list, and the closure keeps that list.
     */
    private void setBannerPageClick(ArrayList<BannerBean> banners) {
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i("banner页面点击", position + "");
                // The listener's position is treated as 1-based: a tap on the first page, position
                // 1, reads banners.get(0).
                final BannerBean bean = banners.get(position - 1);
                final int type = bean.getType();
                Log.i("banner type", type + "");
                // Types 1 and 2 first report the click to the server and navigate only from
                // onSuccess. Type 4 opens Mine_Vip with no request, and any other type does
                // nothing.
                switch (type) {
                    case 1:
                        BookApi.getInstance(context).fetchBannerClick(ReadApplication.getInstance().getUserCode(), 1, bean.getBannerId(), new AjaxCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                super.onSuccess(o);
                                Logger.logInfo("banner jump   1 成功", o.toString());
                                // bean is final and captured, so the callback opens the book of
                                // the banner that was tapped, even though it runs later.
                                Intent intent = new Intent(context, BookDetailAc.class);
                                intent.putExtra("book", new BookBean(bean.getBookId()));
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        BookApi.getInstance(context).fetchBannerClick(ReadApplication.getInstance().getUserCode(), 1, bean.getBannerId(), new AjaxCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                super.onSuccess(o);
                                Logger.logInfo("H5", o.toString());
                                try {
                                    // The response text must be a JSON object whose obj member
                                    // holds a url string. Bad JSON or a missing key throws
                                    // JSONException, which is printed and leaves the user on this
                                    // screen.
                                    JSONObject response = new JSONObject(o.toString());
                                    JSONObject obj = response.getJSONObject("obj");
                                    String url = obj.getString("url");
                                    Intent intent = new Intent(context, Setting_AC_WebAc.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "H5");
                                    context.startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Throwable t, int errorNo, String strMsg) {
                                // Failure is only logged, and no page opens.
                                super.onFailure(t, errorNo, strMsg);
                                Logger.logInfo("error H5", strMsg);
                            }
                        });


                        break;
                    case 4:
                        context.startActivity(new Intent(context, Mine_Vip.class));
                        break;
                }
            }
        });
    }

    @BindView(R.id.ivAdIcon)
    ImageView ivAdIcon;

    public void bindData(BookShopAutoScrollBean bean, ArrayList<BannerBean> banners, ArrayList<BookShopAutoScrollBean> autoScrollList, ArrayList<BookBean> topBookList, ArrayList<BookLabelBean> tagList, ArrayList<JingPinShuDanBean> essenceListData, ArrayList<JingPinShuDanBean> essenceGridData) {
        // banners, bean and autoScrollList are used directly, so none of them may be null. An
        // empty banners list keeps the previous images and click handler in place.
        if (banners.size() > 0) {
            bannerImages.clear();
            // The click mapping is set before the images are refilled, so page positions and the
            // banners list stay aligned.
            setBannerPageClick(banners);
            for (BannerBean bannerBean : banners) {
                bannerImages.add(bannerBean.getImg_url());
            }
            banner.start();
        }
        // bean supplies only the cover shown in ivAdIcon.
        GlideUtils.loadImage(context, bean.getCover_img(), ivAdIcon);
        // setItems swaps the list reference without notifying the adapter, so the
        // notifyDataSetChanged right after it is what redraws the strip.
        scrollAdAdapter.setItems(autoScrollList);
        scrollAdAdapter.notifyDataSetChanged();
        Logger.logInfo("adData size", autoScrollList.size() + "");
        // The timer restarts only with more than one item. removeCallbacks drops the tick queued
        // earlier so exactly one loop remains, and the new tick lands a full 5000 ms after the
        // data arrives.
        if (autoScrollList.size() > 1) {
            Logger.logInfo("adData size", autoScrollList.size() + "");
            handler.removeCallbacks(scrollRunnable);
            startAutoScroll();
        }
        // setNewData replaces and refreshes each adapter's rows. The click handlers read them back
        // by position through adapter.getData().
        topBookAdapter.setNewData(topBookList);
        tagAdapter.setNewData(tagList);

        essenceListAdapter.setNewData(essenceListData);
        essenceGridAdapter.setNewData(essenceGridData);
    }

    private void bindClickListeners() {
        // This listener ignores taps until setBannerPageClick replaces it in bindData.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        topBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, BookDetailAc.class);
                // The tapped BookBean itself is the extra, so BookDetailAc gets the full row
                // rather than a bean rebuilt from an id.
                intent.putExtra("book", (BookBean) adapter.getData().get(position));
                context.startActivity(intent);
            }
        });

        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookLabelBean bean = (BookLabelBean) adapter.getData().get(position);
                Intent intent;
                // Type 1 builds a JingPinShuDanBean holding only the label name and book list id.
                // Type 2 passes categoryid, already an int, inside a ThirdCategoryBean. Any other
                // type does nothing.
                switch (bean.getType()) {
                    case 1:
                        Logger.logInfo("跳转到书单列表", bean.toString());
                        intent = new Intent(context, BookShop_BookList.class);
                        JingPinShuDanBean bookListBean = new JingPinShuDanBean();
                        bookListBean.setBookListName(bean.getLabel_name());
                        bookListBean.setBookListId(bean.getBookListId());
                        intent.putExtra("jingPinShuDanBean", bookListBean);
                        context.startActivity(intent);
                        break;
                    case 2:
                        Logger.logInfo("跳转到分类", bean.toString());
                        intent = new Intent(context, BookCategory_Lib.class);
                        ThirdCategoryBean categoryBean = new ThirdCategoryBean();
                        categoryBean.setSubcategoryid(bean.getCategoryid());
                        categoryBean.setSubcategoryname(bean.getLabel_name());
                        intent.putExtra("ThirdCategoryBean", categoryBean);
                        context.startActivity(intent);
                        break;
                }

            }
        });
    }

    @OnClick({R.id.lineRank, R.id.lineFree, R.id.lineVip, R.id.lineOver, R.id.discover_rank})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view. Each matched id starts one activity with no
        // extras.
        switch (view.getId()) {
            case R.id.lineRank:
                context.startActivity(new Intent(context, BookShop_Rank.class));
                break;
            case R.id.lineFree:
                context.startActivity(new Intent(context, BookShop_Free.class));
                break;
            case R.id.lineVip:
                context.startActivity(new Intent(context, BookShop_Vip.class));
                break;
            case R.id.lineOver:
                context.startActivity(new Intent(context, BookShop_Over.class));
                break;
        }
    }

    /**
     * Adapter for the horizontal ranked list. Each cell shows the cover, the name, the author and
     * a rank badge.
     */
    private class RankBookAdapter extends BaseQuickAdapter {

        public RankBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            bindRankBook(baseViewHolder, (BookBean) item);
        }

        protected void bindRankBook(BaseViewHolder helper, BookBean item) {
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.bookIcon));
            helper.setText(R.id.item_bookName, item.getBookName());
            // The view tvReadNumber shows the author here.
            helper.setText(R.id.tvReadNumber, item.getAuthor());
            // The rank number comes from the row's layout position, not from the data: position 0
            // shows "1" and position 9 shows "10".
            helper.setText(R.id.tvBookTag, (helper.getLayoutPosition() + 1) + "");
            // The default badge is set first, so a recycled holder that last showed a top-three
            // row does not keep its badge. Positions 0, 1 and 2 then override it with booktag1,
            // booktag2 and booktag3.
            helper.getView(R.id.tvBookTag).setBackground(ContextCompat.getDrawable(context, R.mipmap.booktag4));
            switch (helper.getLayoutPosition()) {
                case 0:
                    helper.getView(R.id.tvBookTag).setBackground(ContextCompat.getDrawable(context, R.mipmap.booktag1));
                    break;
                case 1:
                    helper.getView(R.id.tvBookTag).setBackground(ContextCompat.getDrawable(context, R.mipmap.booktag2));
                    break;
                case 2:
                    helper.getView(R.id.tvBookTag).setBackground(ContextCompat.getDrawable(context, R.mipmap.booktag3));
                    break;
            }
        }
    }

    /**
     * Adapter for the tag grid. Each cell shows the label name and the image from
     * label_cover_img_two.
     */
    private class TagGridAdapter extends BaseQuickAdapter {

        public TagGridAdapter(@LayoutRes int layoutResId, @Nullable List<BookLabelBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            bindTag(baseViewHolder, (BookLabelBean) item);
        }

        protected void bindTag(BaseViewHolder helper, BookLabelBean item) {
            helper.setText(R.id.item_bookName, item.getLabel_name());
            GlideUtils.loadImage(context, item.getLabel_cover_img_two(), (ImageView) helper.getView(R.id.bookIcon));
        }
    }

    /**
     * Holder for one strip row. It looks up the title and intro views once, so binding a row does
     * not search the view tree again.
     */
    private class ScrollAdViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView introView;

        public ScrollAdViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tvActiveTitle);
            introView = (TextView) itemView.findViewById(R.id.tvActiveIntro);
        }

        public View getRootView() {
            return rootView;
        }
    }

    /**
     * Adapter for the endless promoted strip. It reports Integer.MAX_VALUE rows and maps each
     * position onto scrollItems by remainder.
     */
    private class ScrollAdAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty so that bindScrollItem and the click handler can check size() until
         * setItems runs. Both checks call size(), so setItems must not be given null.
         */
        ArrayList<BookShopAutoScrollBean> scrollItems = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindScrollItem((ScrollAdViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            return createItemView(parent, i);
        }

        // Endless list; positions wrap around the loaded items
        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        public void setItems(ArrayList<BookShopAutoScrollBean> items) {
            this.scrollItems = items;
        }

        /**
         * The view type is ignored, since every row uses item_bookshopheader_scrollad. Inflating
         * with attachToRoot false lets the RecyclerView add the view itself.
         */
        public ScrollAdViewHolder createItemView(ViewGroup parent, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bookshopheader_scrollad, parent, false);
            return new ScrollAdViewHolder(view);
        }

        public void bindScrollItem(ScrollAdViewHolder holder, final int position) {
            // With no items, the row keeps whatever text its layout or an earlier binding left,
            // and only the click listener is set.
            if (scrollItems.size() != 0) {
                // Positions wrap: with 3 items, position 0 shows item 0 and position 5 shows item
                // 5 % 3 = 2.
                BookShopAutoScrollBean bean = scrollItems.get(position % scrollItems.size());
                holder.titleView.setText(bean.getFloat_list_title());
                holder.introView.setText(bean.getFloat_list_small_content());
            }
            // A new listener is set on each bind. It captures position but re-reads scrollItems
            // when tapped, so it uses the list as it is at tap time.
            holder.getRootView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (scrollItems.size() == 0) {
                        return;
                    }
                    BookShopAutoScrollBean bean = scrollItems.get(position % scrollItems.size());
                    // Type 1 opens a book list built from the entry's title and book list id, and
                    // type 2 opens the book's detail page by id. Any other type does nothing.
                    switch (bean.getType()) {
                        case 1:
                            Logger.logInfo("跳转到书单列表", bean.toString());
                            Intent intent = new Intent(context, BookShop_BookList.class);
                            JingPinShuDanBean bookListBean = new JingPinShuDanBean();
                            bookListBean.setBookListName(bean.getFloat_list_title());
                            bookListBean.setBookListId(bean.getBookListId());
                            intent.putExtra("jingPinShuDanBean", bookListBean);
                            context.startActivity(intent);
                            break;
                        case 2:
                            Logger.logInfo("跳转到详情", bean.toString());
                            intent = new Intent(context, BookDetailAc.class);
                            intent.putExtra("book", new BookBean(bean.getPoint_bookId()));
                            context.startActivity(intent);
                            break;

                    }
                }
            });
        }
    }

    @BindView(R.id.discover_rank)
    LinearLayout discoverRank;

    /**
     * Adapter for the list-style curated section. Each row shows a cover, a name, a title, a
     * status and up to three tags.
     */
    private class EssenceListAdapter extends BaseQuickAdapter {


        public EssenceListAdapter(@LayoutRes int layoutResId, @Nullable List<JingPinShuDanBean> data) {
            super(layoutResId, data);
        }

        @Override
        public int getItemCount() {
            // At most two rows, one per entry the data holds.
            return Math.min(2, getData().size());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            bindItem(baseViewHolder, (JingPinShuDanBean) item);
        }

        protected void bindItem(BaseViewHolder helper, JingPinShuDanBean item) {
            // The divider is hidden only on the row whose position equals the last data index.
            // With two entries row 1 hides it; with five entries no shown row reaches index 4, so
            // both rows show it.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.getView(R.id.divider).setVisibility(INVISIBLE);
            } else {
                helper.getView(R.id.divider).setVisibility(VISIBLE);
            }
            GlideUtils.loadImage(context, item.getCover_img(), (ImageView) helper.getView(R.id.ivIcon3));

            helper.setText(R.id.tvBookName, item.getBookListName());
            helper.setText(R.id.tvContent, item.getBookListTitle());
            // getBookListTag must be non-null. It is split on commas: the first part is the status
            // and the next three fill the tag views, so "a,b,c" sets status a, tags b and c, and
            // hides tag 3.
            String[] ss = item.getBookListTag().split(",");
            Logger.logInfo("getBookListTag", item.getBookListTag());
            // Branches run from most parts to fewest, and any parts past the fourth are ignored.
            if (ss.length >= 4) {
                helper.setText(R.id.ctvStatus, ss[0]);
                helper.setText(R.id.ctvTag1, ss[1]);
                helper.setText(R.id.ctvTag2, ss[2]);
                helper.setText(R.id.ctvTag3, ss[3]);
            } else if (ss.length >= 3) {
                helper.setText(R.id.ctvStatus, ss[0]);
                helper.setText(R.id.ctvTag1, ss[1]);
                helper.setText(R.id.ctvTag2, ss[2]);
                helper.setVisible(R.id.ctvTag3, false);
            } else if (ss.length >= 2) {
                helper.setText(R.id.ctvStatus, ss[0]);
                helper.setText(R.id.ctvTag1, ss[1]);
                helper.setVisible(R.id.ctvTag2, false);
                helper.setVisible(R.id.ctvTag3, false);
            } else if (ss.length >= 1) {
                helper.setText(R.id.ctvStatus, ss[0]);
                helper.setVisible(R.id.ctvTag1, false);
                helper.setVisible(R.id.ctvTag2, false);
                helper.setVisible(R.id.ctvTag3, false);
            }
        }
    }

    /**
     * Adapter for the grid-style curated section. Each cell shows only the list's cover image, and
     * taps go to the listener set in init.
     */
    private class EssenceGridAdapter extends BaseQuickAdapter {


        public EssenceGridAdapter(@LayoutRes int layoutResId, @Nullable List<JingPinShuDanBean> data) {
            super(layoutResId, data);
        }

        @Override
        public int getItemCount() {
            // At most four cells, laid out as two rows of two in the two-column grid set up in
            // init().
            return Math.min(4, getData().size());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            bindCover(baseViewHolder, (JingPinShuDanBean) item);
        }

        protected void bindCover(BaseViewHolder helper, JingPinShuDanBean item) {
            // mContext is BaseQuickAdapter's own context, used here instead of the header's saved
            // context.
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivIcon));
        }


    }
}
