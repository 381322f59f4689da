/*
 * Builds a header for a free-books section. setup inflates its layout into this LinearLayout,
 * binds the annotated views through BookShopFreeHeader_ViewBinding, and attaches a three-column
 * grid adapter to each of the two RecyclerViews. bindData then swaps in one list per grid and
 * fills the name, author and introduction views from the last book of the second list.
 * setTotalBookCounts fills the count line, and clicks on the two look-more views reach
 * onViewClicked.
 */
package com.alrolix.gugureader.view.header;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.bean.BookBean;

import java.util.ArrayList;
import java.util.List;

public class BookShopFreeHeader extends LinearLayout {
    /**
     * Bound fields are package-private because the binding class in this package assigns them
     * directly; private fields could not be reached from there.
     */
    @BindView(R.id.tvTotalBookCount)
    TextView tvTotalBookCount;
    @BindView(R.id.relaLookAll)
    RelativeLayout relaLookAll;
    @BindView(R.id.rvList1)
    RecyclerView rvList1;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvLookMore)
    TextView tvLookMore;
    @BindView(R.id.rvList2)
    RecyclerView rvList2;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvAnthor)
    TextView tvAnthor;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;

    private ShelfBookAdapter shelfAdapter;

    private ArrayList<BookBean> recommendBooks;
    /**
     * Still null when setup passes it to both adapters, whose constructor parameter is marked
     * Nullable.
     */
    private ArrayList<BookBean> freeBooks;

    private FreeTagBookAdapter freeTagAdapter;

    public BookShopFreeHeader(Context context) {
        super(context);
        setup(context);
    }

    public BookShopFreeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public BookShopFreeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    public void setup(Context context) {
        // Inflated into this header. ButterKnife looks up every BindView id inside this tree, and
        // a missing id throws.
        View view = LayoutInflater.from(context).inflate(R.layout.header_bookshop_free, this);
        // When a root is given, inflate attaches the layout and returns that root, so view is this
        // header itself.
        ButterKnife.bind(this, view);

        shelfAdapter = new ShelfBookAdapter(R.layout.item_bookshop_freeitem_1, freeBooks);
        // Three books per row. rvList2 gets its own manager below, because one LayoutManager
        // cannot serve two RecyclerViews.
        GridLayoutManager manager = new GridLayoutManager(context, 3);

        rvList1.setLayoutManager(manager);
        rvList1.setAdapter(shelfAdapter);
        shelfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Uses the same item layout as the first grid; only this adapter's binding hides the free
        // tag.
        freeTagAdapter = new FreeTagBookAdapter(R.layout.item_bookshop_freeitem_1, freeBooks);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        rvList2.setLayoutManager(gridLayoutManager);
        rvList2.setAdapter(freeTagAdapter);
        freeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }


    private void bindData(ArrayList<BookBean> listBooks, ArrayList<BookBean> freeTagBooks) {
        shelfAdapter.setNewData(listBooks);
        shelfAdapter.notifyDataSetChanged();
        freeTagAdapter.setNewData(freeTagBooks);
        freeTagAdapter.notifyDataSetChanged();

        // freeTagBooks must hold at least one book. With six books, index 5 supplies all three
        // texts, and its introduction must be non-null for trim().
        tvBookName.setText(freeTagBooks.get(freeTagBooks.size() - 1).getBookName());
        tvAnthor.setText(freeTagBooks.get(freeTagBooks.size() - 1).getAuthor());
        tvIntroduce.setText(freeTagBooks.get(freeTagBooks.size() - 1).getSmall_content().trim());

    }

    public void setTotalBookCounts(String totalBookCounts){
        // A count of "12" shows as 共12册.
        tvTotalBookCount.setText("共" + totalBookCounts + "册");

    }

    /**
     * Both ids share this handler, and the binding class wires each view's click to it. Each case
     * only logs.
     */
    @OnClick({R.id.relaLookAll, R.id.tvLookMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relaLookAll:
                Log.i("tvLookAll", "onClick: tvLookAll");
                break;
            case R.id.tvLookMore:
                Log.i("tvLookAll", "onClick: tvLookMore");
                break;
        }
    }

    private class ListBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public ListBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final BookBean bookBean) {
        }
    }

    private class ShelfBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public ShelfBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final BookBean bookBean) {
        }
    }

    private class FreeTagBookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public FreeTagBookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final BookBean bookBean) {
            // INVISIBLE hides the tag but keeps its space, so every cell keeps the same layout.
            // The item layout must contain tvFreeTag.
            helper.getView(R.id.tvFreeTag).setVisibility(View.INVISIBLE);
        }
    }

}
