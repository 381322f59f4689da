/*
 * Connects a BookShopFreeHeader to its views. The constructor finds each id under the source view,
 * casts it and stores it in the header's field, and routes clicks on relaLookAll and tvLookMore to
 * the header's onViewClicked through debouncing listeners. unbind undoes this once: it clears the
 * fields and detaches both listeners, and a second call throws.
 */
package com.alrolix.gugureader.view.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrolix.gugureader.R;

public class BookShopFreeHeader_ViewBinding implements Unbinder {
  private BookShopFreeHeader target;

  /**
   * Kept only so unbind can detach the click listener after the header's field has been cleared.
   */
  private View relaLookAllView;

  private View tvLookMoreView;

  @UiThread
  public BookShopFreeHeader_ViewBinding(BookShopFreeHeader target) {
    // The header serves as its own source, since its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public BookShopFreeHeader_ViewBinding(final BookShopFreeHeader target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the text names the field in the error
    // message.
    target.tvTotalBookCount = Utils.findRequiredViewAsType(source, R.id.tvTotalBookCount, "field 'tvTotalBookCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relaLookAll, "field 'relaLookAll' and method 'onViewClicked'");
    target.relaLookAll = Utils.castView(view, R.id.relaLookAll, "field 'relaLookAll'", RelativeLayout.class);
    relaLookAllView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLookMore, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tvLookMore, "field 'tvLookMore'", TextView.class);
    tvLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvAnthor = Utils.findRequiredViewAsType(source, R.id.tvAnthor, "field 'tvAnthor'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShopFreeHeader target = this.target;
    // Clearing this.target first makes any second call fail here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalBookCount = null;
    target.relaLookAll = null;
    target.rvList1 = null;
    target.tvChange = null;
    target.tvLookMore = null;
    target.rvList2 = null;
    target.tvBookName = null;
    target.tvAnthor = null;
    target.tvIntroduce = null;

    // Detaching removes the views' hold on the anonymous listeners, which reference the header.
    relaLookAllView.setOnClickListener(null);
    relaLookAllView = null;
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
  }
}
