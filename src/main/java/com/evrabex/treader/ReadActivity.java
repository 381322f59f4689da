/*
 * Hosts the page-turning reader for the one book passed in the intent. initViews reads the book,
 * builds the ReadController over the PageWidget, fills the three-tab drawer and opens the starting
 * chapter. Menu clicks lead to the drawer, a seek dialog for chapter or font size, night mode,
 * bookmarks and bulk buying. showBuyChapterPopup handles a single unpaid chapter. onPause saves
 * the current chapter and position so the next opening resumes there.
 */
package com.evrabex.treader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.Mine_MyReadPoint;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.BookChapterBean;
import com.alrolix.gugureader.bean.NotBuyChapterBean;
import com.alrolix.gugureader.bean.v3.BuyMultipleChapterBean;
import com.alrolix.gugureader.database.ReaderDbHelper;
import com.alrolix.gugureader.event.FlagHolder;
import com.alrolix.gugureader.fragment.Read_Bookmark;
import com.alrolix.gugureader.fragment.Read_Detail;
import com.alrolix.gugureader.fragment.Read_Dir;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.alrolix.gugureader.view.popup.PopupFactory;
import com.evrabex.treader.view.PageWidget;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读界面：翻页阅读、菜单（目录、进度、字号、夜间模式、书签、批量购买）和左侧目录/书签/详情抽屉
 */
public class ReadActivity extends ReadBaseActivity {

    @BindView(R.id.read_drawerLayout)
    DrawerLayout read_drawerLayout;
    @BindView(R.id.bookpage)
    PageWidget bookpage;
    @BindView(R.id.bookpop_bottom)
    LinearLayout bookpop_bottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.readActivity_mainRl)
    RelativeLayout readActivity_mainRl;
    @BindView(R.id.toolbar_bookName)
    TextView toolbar_bookName;
    @BindView(R.id.readMenu_dir)
    LinearLayout readMenuDir;
    @BindView(R.id.readMenu_progress)
    LinearLayout readMenuProgress;
    @BindView(R.id.readMenu_setting)
    LinearLayout readMenuSetting;
    @BindView(R.id.readAddBookmark)
    CheckBox readAddBookmark;
    @BindView(R.id.read_leftMenu)
    LinearLayout readLeftMenu;
    @BindView(R.id.tabLeftMenu)
    TabLayout tabLeftMenu;
    @BindView(R.id.vpRead)
    ViewPager vpRead;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.ivGuide)
    ImageView ivGuide;
    @BindView(R.id.readNightModeIcon)
    ImageView readNightModeIcon;
    @BindView(R.id.tvReadNightMode)
    TextView tvReadNightMode;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    /**
     * Created in initViews and used through its pageLoader by onPause, the menu and the buy
     * popups, so none of them may run before initViews.
     */
    public ReadController readController;
    public BookBean bookBean;
    /**
     * Per-user local reading records: read in initViews to pick the start and written in onPause.
     */
    public ReaderDbHelper bookRecordManager;
    /**
     * Built once in initViews, in the same order as the tab titles 目录, 书签, 详情, which the menu code
     * relies on.
     */
    private Fragment[] fragments;
    // 最近一次遇到的未购买章节
    private NotBuyChapterBean notBuyChapter;

    /**
     * The book travels as a Parcelable extra under the key book, which initViews reads back with
     * getParcelableExtra.
     */
    public static void openBook(BookBean book, Activity activity) {
        Intent intent = new Intent(activity, ReadActivity.class);
        intent.putExtra("book", book);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        // Without the book extra, bookBean is null and the first getBookName call below throws.
        bookBean = getIntent().getParcelableExtra("book");
        bookRecordManager = new ReaderDbHelper(this);
        readController = new ReadController(this, bookpage);
        toolbar.setNavigationIcon(R.mipmap.back_left_gray);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_bookName.setText(bookBean.getBookName());
        tvBookName.setText(bookBean.getBookName());
        tvAuthor.setText(bookBean.getAuthor());
        // The pager adapter returns these same instances, so code holding the array talks to the
        // fragments actually shown.
        fragments = new Fragment[]{Read_Dir.newInstance(), Read_Bookmark.newInstance(), Read_Detail.newInstance()};
        final String[] titles = {"目录", "书签", "详情"};
        vpRead.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // 三个页面都保留，来回切换时不重建（重建会重复注册EventBus）
        vpRead.setOffscreenPageLimit(fragments.length);
        tabLeftMenu.setupWithViewPager(vpRead);
        // The page and menu take the saved night mode before the first chapter is opened below.
        applyNightMode(ReadSettings.getInstance().isNightMode());
        // The guide overlay shows until its first tap stores readGuide as false in onClick.
        ivGuide.setVisibility(PreferenceHelper.getInstance(this).getBoolean("readGuide", true) ? View.VISIBLE : View.GONE);

        // 从目录进入时打开所选章节的开头，否则回到本地阅读记录，没有记录时打开书本记录的章节（新书为第一章）
        String userCode = ReadApplication.getInstance().getUserCode();
        int chapterNum = bookRecordManager.getLastChapterNum(bookBean.getBookId(), userCode);
        int position = bookRecordManager.getLastPosition(bookBean.getBookId(), userCode);
        // Example: with no record, chapterNum is 0, so a book whose user_current_chapter_num is 7
        // opens chapter 7 at position 0. If that number is null or below 1, the book opens chapter
        // 1.
        if (bookBean.isFromDirList() || chapterNum < 1) {
            Integer current = bookBean.getUser_current_chapter_num();
            chapterNum = current == null || current < 1 ? 1 : current;
            position = 0;
        }
        // true is passed only for this first opening; jumps from the seek bar pass false.
        readController.openChapter(bookBean.getBookId(), chapterNum, position, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is saved while no chapter is loaded, so a failed first load leaves the previous
        // record in place.
        BookChapterBean chapter = readController.pageLoader.getCurrentChapter();
        if (chapter != null) {
            // Saved on every pause and keyed by book id and user code, so each user on the device
            // keeps a separate position.
            bookRecordManager.saveReadRecord(bookBean.getBookName(), bookBean.getBookId(), chapter.getChapterNum(), readController.getReadPosition(), ReadApplication.getInstance().getUserCode());
        }
    }

    @OnClick({R.id.bookpop_bottom, R.id.rl_bottom, R.id.readMenu_dir, R.id.readMenu_progress, R.id.readMenu_setting, R.id.read_leftMenu, R.id.ivGuide, R.id.tvBuy, R.id.readMenuBtn, R.id.readNightMode})
    public void onClick(View view) {
        // 菜单栏和抽屉本身的点击不做处理，只是不让点击落到阅读页上
        switch (view.getId()) {
            case R.id.readMenu_dir:
                // The menu is hidden first so it is not left showing behind the drawer.
                toggleMenu();
                // Selects the 目录 tab; the Read_Dir cast on the next line relies on fragments[0]
                // being that tab.
                vpRead.setCurrentItem(0);
                ((Read_Dir) fragments[0]).locateCurrentChapter(null);
                read_drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.readMenu_progress:
                showSeekDialog(true);
                break;
            case R.id.readMenu_setting:
                showSeekDialog(false);
                break;
            case R.id.readNightMode:
                // The new mode is saved, applied to the page and menu, and then posted as a
                // FlagHolder for other subscribers.
                boolean nightMode = !ReadSettings.getInstance().isNightMode();
                ReadSettings.getInstance().setNightMode(nightMode);
                applyNightMode(nightMode);
                EventBus.getDefault().post(new FlagHolder(nightMode));
                break;
            case R.id.readMenuBtn:
                readController.addBookmark();
                break;
            case R.id.ivGuide:
                ivGuide.setVisibility(View.GONE);
                // Stored through the boolean put, the same type the getBoolean read in initViews
                // expects.
                PreferenceHelper.getInstance(this).put("readGuide", false);
                break;
            case R.id.tvBuy:
                showBuyChaptersPopup();
                break;
        }
    }

    /**
     * Updates the page colours and the menu label; the label names the mode that a tap would
     * switch to.
     */
    private void applyNightMode(boolean nightMode) {
        bookpage.setNightMode(nightMode);
        tvReadNightMode.setText(nightMode ? "日间" : "夜间");
        readNightModeIcon.setImageResource(nightMode ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
    }

    /**
     * 进度（跳到第几章）或字号的拖动条，松手时生效
     */
    private void showSeekDialog(final boolean progress) {
        BookChapterBean chapter = readController.pageLoader.getCurrentChapter();
        int current = chapter == null ? 1 : chapter.getChapterNum();
        // Chapters start at 1 and font sizes run from 12 to 30. A SeekBar always starts at 0, so
        // every value is shifted by min.
        final int min = progress ? 1 : 12;
        // Without a chapter count, the bar ends at the current chapter, so it can only move back.
        int max = progress ? (bookBean.getChapter_count() == null ? current : bookBean.getChapter_count()) : 30;
        final SeekBar seekBar = new SeekBar(this);
        // Example: 120 chapters give max 119, where progress 0 means chapter 1 and 119 means
        // chapter 120; a font size of 18 sits at progress 6 of 18.
        seekBar.setMax(max - min);
        // SeekBar clamps the value into 0..max, so a saved font size outside 12..30 shows at an
        // end of the bar.
        seekBar.setProgress((progress ? current : ReadSettings.getInstance().getTextSize()) - min);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(seekBar).create();
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // The title is the only live feedback; nothing changes in the book until the
                // finger lifts.
                dialog.setTitle(progress ? "第" + (value + min) + "章" : "字号 " + (value + min));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (progress) {
                    // Jumps to the start of the chosen chapter, at position 0.
                    readController.openChapter(bookBean.getBookId(), seekBar.getProgress() + min, 0, false);
                } else {
                    ReadSettings.getInstance().setTextSize(seekBar.getProgress() + min);
                    // Pages are laid out again so the new size applies to the open chapter.
                    readController.layoutPages();
                }
            }
        };
        seekBar.setOnSeekBarChangeListener(listener);
        // Called once by hand so the title shows the starting value before any drag.
        listener.onProgressChanged(seekBar, seekBar.getProgress(), false);
        dialog.show();
    }

    public void toggleMenu() {
        // The top bar and the bottom menu always show or hide together, following the top bar's
        // current state.
        int visibility = appbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        appbar.setVisibility(visibility);
        rl_bottom.setVisibility(visibility);
    }

    public BookBean getBookBean() {
        return bookBean;
    }

    public ReaderDbHelper getRecordManager() {
        return bookRecordManager;
    }

    public View getDrawerLayout() {
        return read_drawerLayout;
    }

    public void toggleDrawer() {
        if (read_drawerLayout.isDrawerOpen(GravityCompat.START)) {
            read_drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            read_drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void closeDrawer() {
        read_drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Posted on the page view, so finish runs on the UI thread 1500 ms later even when this is
     * called from a callback.
     */
    public void finishDelayed() {
        bookpage.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    public boolean isAutoBuyEnabled() {
        // Auto-buy is off when isAutoBuy was never stored.
        return PreferenceHelper.getInstance(this).getBoolean("isAutoBuy", false);
    }

    /**
     * 章节未购买：显示价格和余额，余额够就购买该章并重新加载，不够就去充值
     */
    public void showBuyChapterPopup(final NotBuyChapterBean bean) {
        // Kept after this popup closes, so a later bulk purchase starts from this chapter and uses
        // its balance.
        notBuyChapter = bean;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_read_buychapter, null);
        // Focusable, so back or a tap outside closes it; the transparent background drawable is
        // what lets outside taps dismiss the popup.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Example: a price of 10 with a balance of 10 is enough, while a balance of 9 turns the
        // button into the recharge link.
        final boolean enough = bean.getBalance() >= bean.getPrice();
        ((TextView) view.findViewById(R.id.tvBuyChapterName)).setText(bean.getChapterName());
        ((TextView) view.findViewById(R.id.tvBuyChapterPrice)).setText("本章价格：" + bean.getPrice() + "阅点　　余额：" + bean.getBalance() + "阅点");
        TextView tvBuyChapterOk = (TextView) view.findViewById(R.id.tvBuyChapterOk);
        tvBuyChapterOk.setText(enough ? "购买本章" : "余额不足，去充值");
        tvBuyChapterOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enough) {
                    readController.pageLoader.buyChapter(popupWindow, bean.getBookId(), bean.getChapterId(), bean.getChapterNum());
                } else {
                    popupWindow.dismiss();
                    // The popup is closed before Mine_MyReadPoint opens, so it is not left over
                    // the page.
                    startActivity(new Intent(ReadActivity.this, Mine_MyReadPoint.class));
                }
            }
        });
        // Shown at the bottom edge of the drawer layout, the screen's root view.
        popupWindow.showAtLocation(read_drawerLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 批量购买：从未购买的章节（没有时从当前章节）起
     */
    private void showBuyChaptersPopup() {
        BookChapterBean chapter = readController.pageLoader.getCurrentChapter();
        // An unknown chapter count is taken as 0, which the count below still raises to at least
        // one chapter.
        int count = bookBean.getChapter_count() == null ? 0 : bookBean.getChapter_count();
        // Start chapter: the last unpaid chapter if there is one, else the current chapter, else
        // chapter 1.
        int start = notBuyChapter != null ? notBuyChapter.getChapterNum() : chapter != null ? chapter.getChapterNum() : 1;
        BuyMultipleChapterBean bean = new BuyMultipleChapterBean();
        BuyMultipleChapterBean.UserInfoBean userInfo = new BuyMultipleChapterBean.UserInfoBean();
        // The balance comes from the unpaid-chapter answer when there is one, else from the stored
        // balance value, which defaults to 0.
        userInfo.setBalance(notBuyChapter != null ? notBuyChapter.getBalance() : PreferenceHelper.getInstance(this).getInt("balance", 0));
        bean.setUser_info(userInfo);
        bean.setBookId(bookBean.getBookId());
        bean.setBookName(bookBean.getBookName());
        bean.setBookChapterCount(count);
        bean.setStartChapterNum(start);
        bean.setStartChapterName(notBuyChapter != null ? notBuyChapter.getChapterName() : chapter != null ? chapter.getChapterName() : "");
        // Example: 200 chapters starting from chapter 51 give 150 chapters. With a count of 0 the
        // result would be negative, so it is raised to 1.
        bean.setNot_order_chapter_count(Math.max(count - start + 1, 1));
        // Dims the window to half before the bulk-buy popup shows.
        setWindowAlpha(0.5f);
        PopupFactory.showBuyChapterPopup(this, bean).showAtLocation(read_drawerLayout, Gravity.BOTTOM, 0, 0);
    }
}
