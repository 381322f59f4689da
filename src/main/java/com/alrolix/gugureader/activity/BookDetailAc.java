/*
 * Shows the detail screen for a book received as the Intent extra "book": its info header, tags,
 * recommended books and top comment. initViews sets up the toolbar and the three lists, then sends
 * two requests. The detail reply replaces the book field and fills the header through
 * showBookInfo, and the comment reply fills the comment list. getCommentForServer also carries
 * @Subscribe, so a posted UpdateCommentEvent re-requests the comments. Every click target reads
 * the current book field, and appBarState records the last header style so each style switch runs
 * once per transition rather than on every scroll pixel.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.adapter.CommentAdapter;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.v3.CommentBean;
import com.alrolix.gugureader.event.BookHolder;
import com.alrolix.gugureader.event.UpdateCommentEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.CustomTextView;
import com.alrolix.gugureader.view.popup.PopupFactory;
import com.evrabex.treader.ReadActivity;
import com.evrabex.treader.ReadSplashActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.qiujuer.genius.blur.StackBlur;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍详情
 */

public class BookDetailAc extends ReadBaseActivity {

    @BindView(R.id.tvOpenVip)
    TextView tvOpenVip;
    @BindView(R.id.linearBookMsg)
    LinearLayout linearBookMsg;
    @BindView(R.id.tvLookAllComment)
    TextView tvLookAllComment;
    @BindView(R.id.lineMenu)
    LinearLayout lineMenu;
    @BindView(R.id.rvRecommendMore)
    RelativeLayout rvRecommendMore;
    @BindView(R.id.tvCacheBook)
    TextView tvCacheBook;
    @BindView(R.id.tvAddBookcase)
    TextView tvAddBookcase;
    @BindView(R.id.acDetail)
    CoordinatorLayout acDetail;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.layout_detail_main)
    LinearLayout layoutDetailMain;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ivBookIcon)
    ImageView ivBookIcon;
    @BindView(R.id.cvImageCard)
    CardView cvImageCard;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvWordTotal)
    TextView tvWordTotal;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivTriangleTag)
    ImageView ivTriangleTag;
    @BindView(R.id.tvIsOver)
    TextView tvIsOver;
    @BindView(R.id.tvSmallContent)
    TextView tvSmallContent;
    @BindView(R.id.tvRecommendMore)
    TextView tvRecommendMore;
    @BindView(R.id.tvNew)
    TextView tvNew;
    @BindView(R.id.tvTotalChapter)
    TextView tvTotalChapter;
    @BindView(R.id.tvNewChapter)
    TextView tvNewChapter;
    @BindView(R.id.tvDir)
    TextView tvDir;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.lineView2)
    View lineView2;
    @BindView(R.id.tvMsgMore)
    TextView tvMsgMore;
    @BindView(R.id.tvMore1)
    LinearLayout tvMore1;
    @BindView(R.id.tvMore2)
    TextView tvMore2;
    @BindView(R.id.rvListComment)
    RecyclerView rvListComment;
    @BindView(R.id.vCenterLine)
    View vCenterLine;
    @BindView(R.id.rlOpenNew)
    RelativeLayout rlOpenNew;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.rlMoreMessage)
    RelativeLayout rlMoreMessage;
    @BindView(R.id.rlOpenDir)
    RelativeLayout rlOpenDir;
    @BindView(R.id.tvRead)
    TextView tvRead;
    @BindView(R.id.rvTags)
    RecyclerView rvTags;
    @BindView(R.id.flPrice)
    RelativeLayout flPrice;
    @BindView(R.id.ivBlur)
    ImageView ivBlur;
    @BindView(R.id.rvRecommendList)
    RecyclerView rvRecommendList;

    /**
     * Starts as the Intent parcelable and is replaced by the parsed book_detail of a successful
     * detail reply; every click handler and both requests read it.
     */
    private BookBean book;
    private BookRecommendAdapter recommendAdapter;
    private TagAdapter tagAdapter;
    /**
     * Null until the first offset callback, so that first callback always matches a branch and
     * applies a style.
     */
    private AppBarState appBarState;
    private CommentAdapter commentAdapter;
    /**
     * Taken from total_count in the latest comment reply and forwarded to the all-comments screen;
     * it stays 0 until a reply with code 200 arrives.
     */
    private int totalCommentCount;
    /**
     * Holds the comment shown under the header, which is the single comment_info object of the
     * reply; it is cleared and refilled only when the reply reports at least one comment.
     */
    private ArrayList<CommentBean> commentList;


    /**
     *
     * @return 布局layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.bookshop_ac_detail;
    }

    /**
     * 不需要toolbar 这里返回false
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * 初始化view的一些操作, 请求数据 初始状态的更新
     */
    @Override
    protected void initViews() {
        // The extra key "book" must match what callers put, as the recommend click below does with
        // this same class.
        try {
            //接收上个页面传过来的book
            book = getIntent().getParcelableExtra("book");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logInfo("========book detail  error", "=========");
            DensityUtil.showToast(this, "出现未知错误");
            finish();
        }
        // The empty title goes in before setSupportActionBar so the action bar shows no text of
        // its own, leaving the book name to toolbarTitle.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarTitle.setText(book.getBookName());
        toolbar.setNavigationIcon(R.mipmap.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_huiyuan);
        // setCompoundDrawables draws a drawable at its current bounds, so the VIP icon is sized
        // here to 14×12 dp; without bounds it would not appear.
        drawable.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(12));
        tvOpenVip.setCompoundDrawables(drawable, null, null, null);

        //设置横向的Tag 标签列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagAdapter = new TagAdapter(R.layout.item_detail_tag, null);
        rvTags.setLayoutManager(manager);
        rvTags.setAdapter(tagAdapter);

        //设置推荐书籍列表，并设置点击事件
        recommendAdapter = new BookRecommendAdapter(R.layout.item_detail_recommend, null);
        // Four columns, combined with the adapter's cap of 8, give at most two rows of
        // recommendations.
        GridLayoutManager gridManager = new GridLayoutManager(this, 4);
        rvRecommendList.setLayoutManager(gridManager);
        rvRecommendList.setAdapter(recommendAdapter);
        // Nested scrolling is off so the grid moves with the surrounding NestedScrollView instead
        // of taking scroll gestures itself.
        rvRecommendList.setNestedScrollingEnabled(false);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A recommendation opens a new instance of this same screen for that book, so
                // detail pages stack on the back stack.
                Intent intent = new Intent(BookDetailAc.this, BookDetailAc.class);
                intent.putExtra("book", ((BookBean) adapter.getData().get(position)));
                startActivity(intent);
            }
        });

        //获取书籍详细信息
        BookApi.getInstance(this).fetchBookDetail(book.getBookId(),
                new NetworkCallback(this, inflatedView, "书籍详情", true) {
                    @Override
                    protected void handleResult(Object result) throws JSONException {
                        // Only a reply with code 200 is used; obj.book_detail becomes the new book
                        // and obj.recommend_books.objs fills the grid. Any other code leaves the
                        // Intent book in place and the header unfilled.
                        if (BookApi.getInstance(BookDetailAc.this)
                                .parseCode(result.toString()) == 200) {
                            JSONObject jsonObject = new JSONObject(result.toString()).getJSONObject("obj");
                            book = new Gson().fromJson(jsonObject.getJSONObject("book_detail").toString(), BookBean.class);
                            ArrayList<BookBean> list = new Gson().fromJson(
                                    jsonObject.getJSONObject("recommend_books").getJSONArray("objs").toString(),
                                    new TypeToken<ArrayList<BookBean>>() {
                                    }.getType());
                            recommendAdapter.setNewData(list);
                            // Called after the book is replaced, so the header shows the server's
                            // full data rather than the Intent copy.
                            showBookInfo();

                        }
                    }
                });

        //获取书籍评论信息
        getCommentForServer(null);

        //监听appbar的状态
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                if (i == 0) {
                    // The state check keeps these view updates from repeating on every offset
                    // callback while the bar stays expanded.
                    if (appBarState != AppBarState.EXPANDED) {
                        appBarState = AppBarState.EXPANDED;
                        Logger.logInfo("================", "=================展开");
                        toolbarTitle.setVisibility(View.INVISIBLE);
                        linearBookMsg.setVisibility(View.VISIBLE);
                        cvImageCard.setVisibility(View.VISIBLE);
                        toolbar.setNavigationIcon(R.mipmap.fanhui);
                        ivShare.setImageResource(R.mipmap.ic_share);
                        toolbarTitle.setTextColor(ContextCompat.getColor(BookDetailAc.this, R.color.white));
                        // Alpha 00 makes the toolbar transparent, so the blurred cover shows
                        // behind the white back and share icons.
                        toolbar.setBackgroundColor(Color.parseColor("#00ffffff"));
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (appBarState != AppBarState.COLLAPSED) {
                        appBarState = AppBarState.COLLAPSED;
                        Logger.logInfo("================", "=================折叠");
                        toolbarTitle.setVisibility(View.VISIBLE);
                        linearBookMsg.setVisibility(View.INVISIBLE);
                        cvImageCard.setVisibility(View.INVISIBLE);
                        toolbar.setNavigationIcon(R.mipmap.fanhui_gray);
                        ivShare.setImageResource(R.mipmap.fenxiang);
                        toolbarTitle.setTextColor(ContextCompat.getColor(BookDetailAc.this, R.color.black333));
                        // When collapsed, the toolbar turns opaque white, so the gray icons and
                        // the dark title are used instead of the white ones.
                        toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                    }

                } else {
                    if (appBarState != AppBarState.INTERNEDIATE) {
                        // Only a move out of the collapsed state restores the info panel and
                        // cover. Coming from expanded, nothing visible changes because those views
                        // are already shown.
                        if (appBarState == AppBarState.COLLAPSED) {
                            Logger.logInfo("================", "=================由折叠变为中间状态时隐藏播放按钮");
                            linearBookMsg.setVisibility(View.VISIBLE);
                            toolbarTitle.setTextColor(ContextCompat.getColor(BookDetailAc.this, R.color.black333));
                            cvImageCard.setVisibility(View.VISIBLE);
                        }
                        appBarState = AppBarState.INTERNEDIATE;
                    }
                }
            }
        });
        // The comment reply handler writes into commentList and commentAdapter, so both must exist
        // before that handler runs.
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(R.layout.item_comment, null);
        rvListComment.setLayoutManager(new LinearLayoutManager(this));
        rvListComment.setAdapter(commentAdapter);


    }

    /**
     * 请求后台评论信息，并设置view 也作为EventBus 的订阅方法被调用
     * @param event 刷新评论的事件
     */
    @Subscribe
    public void getCommentForServer(UpdateCommentEvent event){
        // Needs a non-null book for its id. On code 200 it sets the count label and, when the
        // count is positive, shows the single comment_info comment. For example, total_count 12
        // gives the label "查看全部评论(12条)" and one comment row.
        BookApi.getInstance(this).fetchBookComments(book.getBookId(), new NetworkCallback(BookDetailAc.this,
                inflatedView, "书籍详情中的评论", false) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                if (BookApi.getInstance(BookDetailAc.this)
                        .parseCode(result.toString()) == 200) {
                    JSONObject jsonObject = new JSONObject(result.toString()).getJSONObject("obj");
                    totalCommentCount = jsonObject.getInt("total_count");
                    tvLookAllComment.setText("查看全部评论(" + totalCommentCount + "条)");
                    if (totalCommentCount > 0) {
                        CommentBean commentBean = new Gson().fromJson(jsonObject.getJSONObject("comment_info").toString(), CommentBean.class);
                        commentList.clear();
                        commentList.add(commentBean);
                        tvLookAllComment.setVisibility(View.VISIBLE);

                    } else {
                        Logger.logInfo("=======detail_comment", "目前没有评论");
                        // With no comments, the link to the full list is hidden, and the adapter's
                        // empty view below takes the place of the list.
                        tvLookAllComment.setVisibility(View.GONE);

                    }
                    commentAdapter.setNewData(commentList);
                    // The empty view is installed only if none exists yet, so repeated refreshes
                    // do not re-create it.
                    if (commentAdapter.getEmptyViewCount() == 0)
                        commentAdapter.setEmptyView(R.layout.empty_comment, rvListComment);

                }
            }
        });
    }

    /**
     * 更新书籍信息相关的view
     */
    private void showBookInfo() {
        if (book != null) {
            try {
                // When the cover bitmap is ready, it goes unchanged into ivBookIcon, and a copy
                // blurred with radius 130 fills the header background. The false flag makes
                // StackBlur return a new bitmap instead of blurring the one the icon uses.
                GlideUtils.loadBitmap(BookDetailAc.this, book.getCover_img(),
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                ivBlur.setImageBitmap(StackBlur.blur(resource, 130, false));
                                ivBookIcon.setImageBitmap(resource);
                            }

                        });
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A flag of 1 means the book is already on the shelf, so the button is disabled; 0
            // re-enables it. Any other value leaves the button as it was.
            if (book.getIs_put_case() == 1) {
                tvAddBookcase.setText("已加入");
                tvAddBookcase.setClickable(false);
            } else if (book.getIs_put_case() == 0) {
                tvAddBookcase.setText("加入书架");
                tvAddBookcase.setClickable(true);
            }

            tvBookName.setText(book.getBookName());
            tvAuthor.setText(book.getAuthor());

            try {
                //字数以万为单位，保留两位小数
                String wordCount = new DecimalFormat("0.00").format(book.getWords_count() / 10000f) + "万";
                tvWordTotal.setText("字数：" + wordCount);
            } catch (Exception e) {

            }

            if (book.getThousands_words_price() == 0) {
                // INVISIBLE rather than GONE keeps the price block's space, so a free book's
                // header keeps the same layout.
                flPrice.setVisibility(View.INVISIBLE);
            } else {
                flPrice.setVisibility(View.VISIBLE);
                String priceText = String.valueOf(book.getThousands_words_price()) + "元/千字";
                tvPrice.setText(priceText);
            }

            tvSmallContent.setText(book.getSmall_content().trim());
            tvNewChapter.setText(book.getFinal_chapter_name());
            tvTotalChapter.setText("共" + book.getChapter_count() + "章");
            // The final chapter count is copied from the chapter count here so that screens opened
            // later with this book get it; the read button repeats the copy.
            book.setFinal_chapter_count(book.getChapter_count());
            // Charge standard 3 shows the member corner badge, the serial status and the open-VIP
            // link; 1 shows the free badge. Any other value removes the badge entirely.
            if (book.getCharge_standard() == 3) {
                tvIsOver.setVisibility(View.VISIBLE);
                ivTriangleTag.setImageResource(R.mipmap.huiyuan_jiaobiao);
                tvOpenVip.setVisibility(View.VISIBLE);
            } else if (book.getCharge_standard() == 1) {
                ivTriangleTag.setImageResource(R.mipmap.mianfei_jiaobiao);
                tvOpenVip.setVisibility(View.INVISIBLE);
            } else {
                ivTriangleTag.setVisibility(View.GONE);
                tvOpenVip.setVisibility(View.INVISIBLE);
            }

            // The status text maps serial types 40 and 101 to paused, 45, 50 and 107 to finished,
            // and every other value to serializing.
            if (book.getSerial_type() == 40 ||
                    book.getSerial_type() == 101) {
                tvIsOver.setText("暂停");
            } else if (book.getSerial_type() == 45 ||
                    book.getSerial_type() == 50 ||
                    book.getSerial_type() == 107) {

                tvIsOver.setText("已完结");
            } else {

                tvIsOver.setText("连载中");
            }


            // Tags arrive as one comma-separated string. For example, "a,b,c" becomes three
            // entries, of which the adapter shows at most four.
            String[] tags = book.getTags().split(",");
            Logger.logInfo("tags", Arrays.toString(tags));
            ArrayList<String> tagList = new ArrayList<>();
            for (int i = 0; i < tags.length; i++) {
                tagList.add(tags[i]);
            }
            tagAdapter.setNewData(tagList);

        }
    }

    /**
     * 内部类 标签列表 适配器，只展示前4个标签，第2到第4个标签使用不同的描边颜色
     */
    private class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TagAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public int getItemCount() {
            // Reports at most 4 items even if more tags are stored; for example, 6 tags display
            // only the first 4.
            return getData().size() <= 4 ? getData().size() : 4;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            convertTag(holder, item);
        }

        protected void convertTag(BaseViewHolder holder, String tag) {
            CustomTextView textView = holder.getView(R.id.ctvTag);
            // Position 0 keeps the layout's default style. Positions 1 to 3 get a white fill, with
            // stroke and text in a color specific to each position.
            switch (holder.getLayoutPosition()) {
                case 0:
                    break;
                case 1:
                    textView.setStrokeColor(1, R.color.strokeColor2);
                    textView.setSolidColor(Color.rgb(255, 255, 255));
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.strokeColor2));
                    break;
                case 2:
                    textView.setStrokeColor(1, R.color.strokeColor3);
                    textView.setSolidColor(Color.rgb(255, 255, 255));
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.strokeColor3));
                    break;
                case 3:
                    textView.setStrokeColor(1, R.color.strokeColor4);
                    textView.setSolidColor(Color.rgb(255, 255, 255));
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.strokeColor4));
                    break;
                default:
                    break;
            }
            holder.setText(R.id.ctvTag, tag);
        }
    }

    /**
     * 推荐的书籍适配器，固定展示8个
     */
    private class BookRecommendAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {


        public BookRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        public int getItemCount() {
            // At most eight cells, two rows with the grid's span count of 4.
            return getData().size() <= 8 ? getData().size() : 8;
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            convertBook(helper, item);
        }

        /**
         * Fills one grid cell with the recommended book's name, subcategory, author and cover
         * loaded through Glide.
         */
        protected void convertBook(BaseViewHolder holder, BookBean book) {
            holder.setText(R.id.tvBookName, book.getBookName());
            holder.setText(R.id.tvTag, book.getSubcategoryname());
            holder.setText(R.id.tvAuthor, book.getAuthor());
            GlideUtils.loadImage(mContext, book.getCover_img(),
                    (ImageView) holder.getView(R.id.ivBookIcon));
        }
    }

    /**
     * 控件点击事件，跳转切换页面
     */

    @OnClick({R.id.rlOpenNew, R.id.rlOpenDir, R.id.tvComment, R.id.tvLookAllComment,
            R.id.rvRecommendMore, R.id.rlMoreMessage, R.id.tvCacheBook, R.id.tvRead,
            R.id.tvAddBookcase, R.id.tvOpenVip, R.id.ivShare})
    public void onViewClicked(View view) {
        // Every branch acts on the current book field, so after a detail reply the other screens
        // receive the server's version.
        switch (view.getId()) {
            case R.id.tvOpenVip:
                Logger.logInfo("==========", "=============tvOpenVip");
                // The VIP screen opens only for a logged-in user; otherwise the tap does nothing.
                if (ReadApplication.getInstance().isLogin()){
                    startActivity(new Intent(BookDetailAc.this, Mine_Vip.class));
                }
                break;
            case R.id.ivShare:
                if (ReadApplication.getInstance().isLogin()){
                    // The share popup is anchored to the bottom of the window's decor view. Users
                    // who are not logged in are sent to the login screen instead.
                    PopupFactory.showSharePopup(BookDetailAc.this, book).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else {
                    startActivity(new Intent(BookDetailAc.this, LoginActiviy.class));
                }

                break;
            case R.id.rlOpenNew:
                //最后一章 open
                Logger.logInfo("book", "最后一章");
                // The user's reading position is set to the last chapter and marked as coming from
                // the chapter list before the reader opens the book directly.
                book.setUser_current_chapter_num(book.getChapter_count());
                book.setUser_current_chapter_name(book.getFinal_chapter_name());
                book.setFromDirList(true);
                book.setFinal_chapter_count(book.getFinal_chapter_count());
                ReadActivity.openBook(book, BookDetailAc.this);
                break;
            case R.id.rlOpenDir:
                Intent dirIntent = new Intent(this, ChapterDirAc.class);
                dirIntent.putExtra("book",book);
                startActivity(dirIntent);
                break;
            case R.id.tvComment:
                Intent commentIntent = new Intent(this, BookCommentAc.class);
                commentIntent.putExtra("book", book);
                startActivity(commentIntent);
                break;
            case R.id.tvLookAllComment:
                Intent allCommentIntent = new Intent(this, BookDetail_AllComment.class);
                allCommentIntent.putExtra("book", book);
                // Passes the count from the latest comment reply, which is 0 if no successful
                // reply has arrived.
                allCommentIntent.putExtra("totalCommentCount", totalCommentCount);

                startActivity(allCommentIntent);
                break;
            case R.id.rvRecommendMore:
                startActivity(new Intent(BookDetailAc.this, BookDetail_RecommandMore.class));
                break;
            case R.id.rlMoreMessage:
                // Whether the extra info rows are currently shown decides which way to toggle: the
                // arrow icon is swapped and both rows are hidden or shown together.
                if (tvMore1.isShown()) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.tushu);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvMsgMore.setCompoundDrawables(null, null, drawable, null);
                    tvMore1.setVisibility(View.GONE);
                    tvMore2.setVisibility(View.GONE);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.tushuxiaoxi);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tvMsgMore.setCompoundDrawables(null, null, drawable, null);
                    tvMore1.setVisibility(View.VISIBLE);
                    tvMore2.setVisibility(View.VISIBLE);

                }
                // Posting the scroll defers it until after the visibility change has been laid
                // out, so fullScroll reaches the new bottom of the content.
                scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.tvCacheBook:
                // The cache button opens the buy-whole-book popup at the bottom of the coordinator
                // layout.
                PopupFactory.showBuyWholeBookPopup(this).showAtLocation(acDetail, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvRead:
                // Copies the chapter count to the final chapter count before the book goes to the
                // reader's splash screen.
                book.setFinal_chapter_count(book.getChapter_count());
                Intent readIntent = new Intent(this, ReadSplashActivity.class);
                readIntent.putExtra("book", book);
                startActivity(readIntent);
                break;
            case R.id.tvAddBookcase:
                // Adding to the bookcase requires login; logged-out users go to the login screen
                // instead.
                if (ReadApplication.getInstance().isLogin()){
                    BookApi.getInstance(this).addToBookcase(book.getBookId(),new NetworkCallback(BookDetailAc.this, inflatedView, "加入书架") {
                        @Override
                        protected void handleResult(Object result) throws JSONException {
                            // Only a 200 reply puts the book on the shelf and disables the button.
                            if (BookApi.getInstance(BookDetailAc.this).parseCode(result.toString()) == 200) {
                                // The BookHolder event lets other subscribers learn of the newly
                                // shelved book; the button then changes to "已加入" and is disabled.
                                EventBus.getDefault().post(new BookHolder(book));
                                tvAddBookcase.setText("已加入");
                                tvAddBookcase.setClickable(false);
                            }
                        }
                    });
                }else {
                    startActivity(new Intent(BookDetailAc.this, LoginActiviy.class));
                }

                break;
            default:
        }
    }

    /**
     * AppBarLayout 的状态 展开 折叠 中间状态，与滑动监听对应
     */
    private enum AppBarState {
        /**
         * The three header states reached by the offset listener in initViews; the intermediate
         * state covers any offset between fully expanded and fully collapsed.
         */
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

}
