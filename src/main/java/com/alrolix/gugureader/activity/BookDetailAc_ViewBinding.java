/*
 * Wires a BookDetailAc screen to its layout. The constructor looks up each view by resource id and
 * stores it in the matching field on the activity. For eleven clickable views it also attaches a
 * click listener that forwards the tapped View to the activity's single onViewClicked(View)
 * handler. Those eleven views are kept in this object's own fields so that unbind() can detach
 * their listeners after it has nulled the activity's fields. Lookups start from the root view
 * passed in, so the activity's content must already be inflated. unbind() may run only once.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookDetailAc_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), which sets it to null; a null value is how a second
   * unbind() is detected and rejected.
   */
  private BookDetailAc target;

  /**
   * These fields keep the views that have click listeners. unbind() clears the activity's own
   * fields before it detaches the listeners, so it needs its own references to reach the views.
   */
  private View openVipView;
  private View shareView;
  private View openNewView;
  private View openDirView;
  private View moreMessageView;
  private View cacheBookView;
  private View readView;
  private View addBookcaseView;
  private View recommendMoreView;
  private View commentView;
  private View lookAllCommentView;

  /**
   * Uses the window's decor view as the lookup root. The activity must have set its content view
   * before this runs, or every required lookup below fails.
   */
  @UiThread
  public BookDetailAc_ViewBinding(BookDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailAc_ViewBinding(final BookDetailAc target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, its cast into the target field and the
    // attachment of its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description appears only
    // in the error message when the view is absent or has the wrong type.
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.ivBookIcon, "field 'ivBookIcon'", ImageView.class);
    target.cvImageCard = Utils.findRequiredViewAsType(source, R.id.cvImageCard, "field 'cvImageCard'", CardView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvWordTotal = Utils.findRequiredViewAsType(source, R.id.tvWordTotal, "field 'tvWordTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Kept as a plain View with no cast, so any view type in the layout satisfies this field.
    target.vCenterLine = Utils.findRequiredView(source, R.id.vCenterLine, "field 'vCenterLine'");
    target.flPrice = Utils.findRequiredViewAsType(source, R.id.flPrice, "field 'flPrice'", RelativeLayout.class);
    // Clickable views take two steps. A plain lookup comes first, and its description names both
    // the field and the handler. castView then assigns the field, so the same View object is later
    // wired to the listener.
    view = Utils.findRequiredView(source, R.id.tvOpenVip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tvOpenVip, "field 'tvOpenVip'", TextView.class);
    openVipView = view;
    // The debouncing listener swallows a repeat click that arrives before it has reset after the
    // previous one. It passes the tapped view on, so onViewClicked can tell the eleven sources
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSmallContent = Utils.findRequiredViewAsType(source, R.id.tvSmallContent, "field 'tvSmallContent'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvNewChapter = Utils.findRequiredViewAsType(source, R.id.tvNewChapter, "field 'tvNewChapter'", TextView.class);
    // The same look-up, cast, remember and listen pattern repeats for every clickable view. Each
    // one calls the same handler, so a new clickable view only needs its own case in
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.rlOpenNew, "field 'rlOpenNew' and method 'onViewClicked'");
    target.rlOpenNew = Utils.castView(view, R.id.rlOpenNew, "field 'rlOpenNew'", RelativeLayout.class);
    openNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDir = Utils.findRequiredViewAsType(source, R.id.tvDir, "field 'tvDir'", TextView.class);
    target.tvTotalChapter = Utils.findRequiredViewAsType(source, R.id.tvTotalChapter, "field 'tvTotalChapter'", TextView.class);
    target.tvIsOver = Utils.findRequiredViewAsType(source, R.id.tvIsOver, "field 'tvIsOver'", TextView.class);
    target.ivEnter = Utils.findRequiredViewAsType(source, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlOpenDir, "field 'rlOpenDir' and method 'onViewClicked'");
    target.rlOpenDir = Utils.castView(view, R.id.rlOpenDir, "field 'rlOpenDir'", RelativeLayout.class);
    openDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rvRecommendList, "field 'rvRecommendList'", RecyclerView.class);
    target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
    view = Utils.findRequiredView(source, R.id.rlMoreMessage, "field 'rlMoreMessage' and method 'onViewClicked'");
    target.rlMoreMessage = Utils.castView(view, R.id.rlMoreMessage, "field 'rlMoreMessage'", RelativeLayout.class);
    moreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDetailMain = Utils.findRequiredViewAsType(source, R.id.layout_detail_main, "field 'layoutDetailMain'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvCacheBook, "field 'tvCacheBook' and method 'onViewClicked'");
    target.tvCacheBook = Utils.castView(view, R.id.tvCacheBook, "field 'tvCacheBook'", TextView.class);
    cacheBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRead, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tvRead, "field 'tvRead'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddBookcase, "field 'tvAddBookcase' and method 'onViewClicked'");
    target.tvAddBookcase = Utils.castView(view, R.id.tvAddBookcase, "field 'tvAddBookcase'", TextView.class);
    addBookcaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineMenu = Utils.findRequiredViewAsType(source, R.id.lineMenu, "field 'lineMenu'", LinearLayout.class);
    // The cast requires the layout element with id tvMore1 to be a LinearLayout or a subclass of
    // it. Any other view type there makes binding throw.
    target.tvMore1 = Utils.findRequiredViewAsType(source, R.id.tvMore1, "field 'tvMore1'", LinearLayout.class);
    target.tvMore2 = Utils.findRequiredViewAsType(source, R.id.tvMore2, "field 'tvMore2'", TextView.class);
    target.tvMsgMore = Utils.findRequiredViewAsType(source, R.id.tvMsgMore, "field 'tvMsgMore'", TextView.class);
    target.acDetail = Utils.findRequiredViewAsType(source, R.id.acDetail, "field 'acDetail'", CoordinatorLayout.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    target.ivTriangleTag = Utils.findRequiredViewAsType(source, R.id.ivTriangleTag, "field 'ivTriangleTag'", ImageView.class);
    // The cast requires the element with id rvRecommendMore to be a RelativeLayout. This view is
    // the one that receives the click.
    view = Utils.findRequiredView(source, R.id.rvRecommendMore, "field 'rvRecommendMore' and method 'onViewClicked'");
    target.rvRecommendMore = Utils.castView(view, R.id.rvRecommendMore, "field 'rvRecommendMore'", RelativeLayout.class);
    recommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.linearBookMsg = Utils.findRequiredViewAsType(source, R.id.linearBookMsg, "field 'linearBookMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvListComment = Utils.findRequiredViewAsType(source, R.id.rvListComment, "field 'rvListComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvLookAllComment, "field 'tvLookAllComment' and method 'onViewClicked'");
    target.tvLookAllComment = Utils.castView(view, R.id.tvLookAllComment, "field 'tvLookAllComment'", TextView.class);
    lookAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecommendMore = Utils.findRequiredViewAsType(source, R.id.tvRecommendMore, "field 'tvRecommendMore'", TextView.class);
  }

  /**
   * Sets the stored target to null before clearing anything else. A second call therefore hits the
   * null check and throws instead of working on views that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that reads one of these fields gets null.
    // Work that can run after unbind() must check for that.
    target.ivBookIcon = null;
    target.cvImageCard = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvWordTotal = null;
    target.tvPrice = null;
    target.vCenterLine = null;
    target.flPrice = null;
    target.tvOpenVip = null;
    target.toolbarTitle = null;
    target.ivShare = null;
    target.toolbar = null;
    target.tvSmallContent = null;
    target.tvNew = null;
    target.tvNewChapter = null;
    target.rlOpenNew = null;
    target.tvDir = null;
    target.tvTotalChapter = null;
    target.tvIsOver = null;
    target.ivEnter = null;
    target.rlOpenDir = null;
    target.rvTags = null;
    target.lineView = null;
    target.rvRecommendList = null;
    target.lineView2 = null;
    target.rlMoreMessage = null;
    target.layoutDetailMain = null;
    target.scroll = null;
    target.tvCacheBook = null;
    target.tvRead = null;
    target.tvAddBookcase = null;
    target.lineMenu = null;
    target.tvMore1 = null;
    target.tvMore2 = null;
    target.tvMsgMore = null;
    target.acDetail = null;
    target.ivBlur = null;
    target.ivTriangleTag = null;
    target.rvRecommendMore = null;
    target.appbar = null;
    target.linearBookMsg = null;
    target.tvComment = null;
    target.rvListComment = null;
    target.tvLookAllComment = null;
    target.tvRecommendMore = null;

    // The anonymous listeners capture the activity through the final target parameter. Removing
    // them means the views no longer reach the activity, and clearing the fields releases the
    // views from this binding.
    openVipView.setOnClickListener(null);
    openVipView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    openNewView.setOnClickListener(null);
    openNewView = null;
    openDirView.setOnClickListener(null);
    openDirView = null;
    moreMessageView.setOnClickListener(null);
    moreMessageView = null;
    cacheBookView.setOnClickListener(null);
    cacheBookView = null;
    readView.setOnClickListener(null);
    readView = null;
    addBookcaseView.setOnClickListener(null);
    addBookcaseView = null;
    recommendMoreView.setOnClickListener(null);
    recommendMoreView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    lookAllCommentView.setOnClickListener(null);
    lookAllCommentView = null;
  }
}
