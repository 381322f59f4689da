/*
 * Shows every comment for one book. The launching Intent supplies the book and a comment total,
 * which become the toolbar title and a count line. A ViewPager with two fragment pages shows the
 * comments, and its tabs are labelled "最新" and "最热". Tapping the write-comment row opens
 * BookCommentAc for the same book, and getBook() exposes that book to other code.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.fragment.BookComment_Sort_1;
import com.alrolix.gugureader.fragment.BookComment_Sort_2;
import com.alrolix.gugureader.fragment.TabPagerAdapter;
import com.alrolix.gugureader.view.GradientTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:书籍评论列表
 */
public class BookDetail_AllComment extends ReadBaseActivity {

    @BindView(R.id.tvCommentCount)
    GradientTextView tvCommentCount;
    @BindView(R.id.tabSort)
    TabLayout tabSort;
    @BindView(R.id.vpComment)
    ViewPager vpComment;
    @BindView(R.id.lineWriteComment)
    LinearLayout lineWriteComment;

    /**
     * Filled in hasToolbar() from the Intent, so it stays null until the base class calls that
     * method.
     */
    private BookBean book;
    /**
     * Falls back to 0 when the Intent has no "totalCommentCount" extra.
     */
    private int totalCommentCount;

    private List<Fragment> fragments = new ArrayList<>();
    private BookComment_Sort_1 sort1Fragment;
    private BookComment_Sort_2 sort2Fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_bookdetail_comment;
    }

    @Override
    protected boolean hasToolbar() {
        // The Intent must carry a "book" extra. Without it, book is null and the getBookName()
        // call on the next-but-one line throws.
        book = getIntent().getParcelableExtra("book");
        totalCommentCount = getIntent().getIntExtra("totalCommentCount", 0);
        setToolbarTitle(book.getBookName());
        return true;
    }

    @Override
    protected void onToolbarReady() {
        // The right-hand toolbar icon is made visible and only closes this screen.
        ImageView mIvRight = (ImageView) findViewById(R.id.ivRightIcon);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.shujia);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        initTabs();
        tvCommentCount.setText("评论　("  + totalCommentCount + "条)");
    }

    /**
     * The two fragments go into the list in order, so page 0 is the first sort fragment and page 1
     * the second.
     */
    private void initTabs() {
        sort1Fragment = BookComment_Sort_1.newInstance();
        sort2Fragment = BookComment_Sort_2.newInstance();
        fragments.add(sort1Fragment);
        fragments.add(sort2Fragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        vpComment.setAdapter(adapter);
        // A limit of 2 keeps both comment pages alive while the user switches between them.
        vpComment.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab for each adapter page. getTabAt(0) and getTabAt(1)
        // below only return tabs because that call has already run with two pages.
        tabSort.setupWithViewPager(vpComment);
        // Each tab gets a custom TextView inflated from the tablayout_sort2 layout, which replaces
        // the default tab label.
        TextView textView = (TextView) (LayoutInflater.from(this).inflate(R.layout.tablayout_sort2, null));
        textView.setText("最新");
        tabSort.getTabAt(0).setCustomView(textView);
        textView.setFocusable(true);
        TextView textView2 = (TextView) (LayoutInflater.from(this).inflate(R.layout.tablayout_sort2, null));
        textView2.setText("最热");
        tabSort.getTabAt(1).setCustomView(textView2);
    }

    @OnClick(R.id.lineWriteComment)
    public void onViewClicked() {
        // Passes the same book on, so the comment screen knows which book the new comment belongs
        // to.
        Intent intent = new Intent(BookDetail_AllComment.this, BookCommentAc.class);
        intent.putExtra("book", book);
        startActivity(intent);
    }

    public BookBean getBook() {
        return book;
    }
}
