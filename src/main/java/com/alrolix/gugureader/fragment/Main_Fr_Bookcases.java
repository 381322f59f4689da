/*
 * Shows the user's bookshelf in two RecyclerViews, a list and a three-column grid, which share one
 * bookList and are shown one at a time. loadData builds a NetworkCallback that parses the shelf
 * response, fills bookList and sets the header reading time and the sign-in icon. Pull-to-refresh,
 * the failure view and BookRecordChangedEvent reuse that same callback. EventBus events switch the
 * layout, enter or leave edit mode, and delete the books gathered in the static checkedBooks. In
 * edit mode an item tap toggles its check instead of opening ReadSplashActivity, and a book posted
 * through BookHolder waits until the next onResume.
 */
package com.alrolix.gugureader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.adapter.BookGridAdapter;
import com.alrolix.gugureader.adapter.BookProgressAdapter;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Search_Ac;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.event.BookHolder;
import com.alrolix.gugureader.event.BookcaseModeSwitchEvent;
import com.alrolix.gugureader.event.DeleteBooksEvent;
import com.alrolix.gugureader.event.EditBookcaseEvent;
import com.alrolix.gugureader.event.ExitBookcaseEditEvent;
import com.alrolix.gugureader.event.BookRecordChangedEvent;
import com.alrolix.gugureader.util.AnimationHelper;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.header.BookcaseHeader;
import com.alrolix.gugureader.view.popup.PopupFactory;
import com.evrabex.treader.ReadSplashActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书架首页
 */

public class Main_Fr_Bookcases extends BaseFragment {

    /**
     * The bound views below are filled in by Main_Fr_Bookcases_ViewBinding from the layout and set
     * back to null by its unbind.
     */
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment1_toolbar)
    RelativeLayout fragment1Toolbar;
    @BindView(R.id.bookcase)
    FrameLayout bookcase;
    @BindView(R.id.bookcase_list)
    RecyclerView bookcaseList;
    @BindView(R.id.bookcase_grid)
    RecyclerView bookcaseGrid;
    @BindView(R.id.bookcase_sign)
    ImageView bookcaseSign;
    @BindView(R.id.loadFailure)
    LinearLayout loadFailure;
    /**
     * One list backs both adapters, so adding or clearing here changes both layouts. After a
     * change made through one adapter, the other must be notified as well.
     */
    private ArrayList<BookBean> bookList;
    private BookProgressAdapter listAdapter;
    private BookGridAdapter gridAdapter;
    private BookcaseHeader listHeader;
    private BookcaseHeader gridHeader;
    /**
     * Static, so every instance shares it. The item click listeners read it to choose between
     * toggling a check and opening a book, and updateGridFooter reads it to decide whether the
     * grid's add tile is shown.
     */
    public static boolean isEditing = false;
    /**
     * The add tile at the end of the grid. It opens tab 1 and is taken off while editing.
     */
    public View gridFooterView;
    public View listEmptyView;
    public View gridEmptyView;
    /**
     * Books ticked in edit mode. Item clicks add a book only when its box was unchecked and remove
     * it only when it was checked, so each book appears at most once. The list is cleared whenever
     * edit mode is entered, left or ended by a deletion.
     */
    public static ArrayList<BookBean> checkedBooks;
    /**
     * Set by addBook and used once by the next onResume, which then clears the flag.
     */
    private boolean hasPendingBook;
    private BookBean pendingBook;
    Unbinder unbinder2;
    /**
     * Created in loadData. Refresh, reload and BookRecordChangedEvent all pass whatever this
     * holds, so they rely on loadData having run first.
     */
    private NetworkCallback bookcaseRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_1;
    }


    public static Main_Fr_Bookcases newInstance() {
        Bundle args = new Bundle();
        Main_Fr_Bookcases fragment = new Main_Fr_Bookcases();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view, Bundle instance) {
        // 为Toolbar顶部留出状态栏高度
        fragment1Toolbar.setPadding(0, getStatusBarHeight(getContext()) + 10, 0, 0);
        // Created before both adapters because they take this same instance.
        bookList = new ArrayList<>();

        // The failure view sits 180dp below the top and 50dp above the bottom. Its height is the
        // screen height minus 230dp, the sum of those margins; for example, 2000px at density 3
        // gives 2000 - 690 = 1310px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadFailure.getLayoutParams();
        layoutParams.setMargins(0, (int) DensityUtil.dpToPxFloat(180), 0, (int) DensityUtil.dpToPxFloat(50));
        layoutParams.height = DensityUtil.getScreenHeight(getActivity()) - DensityUtil.dpToPx(230);
        loadFailure.setLayoutParams(layoutParams);


        // 初始化列表式书架
        listEmptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        // The empty view uses the same screen-minus-230dp height as the failure view.
        View emptyView = listEmptyView.findViewById(R.id.empty_layout);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = DensityUtil.getScreenHeight(getActivity()) - DensityUtil.dpToPx(230);
        emptyView.setLayoutParams(params);

        // Tapping "find book" switches HomeActivity to tab index 1.
        listEmptyView.findViewById(R.id.tvFoundBook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).selectTab(1);
            }
        });

        // A second copy is inflated because a View can have only one parent, and each adapter
        // needs its own empty view.
        gridEmptyView = View.inflate(getActivity(), R.layout.layout_empty, null);
        View emptyView2 = gridEmptyView.findViewById(R.id.empty_layout);
        ViewGroup.LayoutParams params2 = emptyView2.getLayoutParams();
        params2.height = DensityUtil.getScreenHeight(getActivity()) - DensityUtil.dpToPx(230);
        emptyView2.setLayoutParams(params2);

        gridEmptyView.findViewById(R.id.tvFoundBook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).selectTab(1);
            }
        });


        // A fresh list replaces the static one each time the views are built.
        checkedBooks = new ArrayList<>();
        listAdapter = new BookProgressAdapter(R.layout.item_bookcase_list, bookList);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listHeader = new BookcaseHeader(getActivity());
        listAdapter.addHeaderView(listHeader);
        listAdapter.setEmptyView(listEmptyView);
        // The header stays visible above the empty view when bookList has no books.
        listAdapter.setHeaderAndEmpty(true);

        bookcaseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookcaseList.setAdapter(listAdapter);


        gridFooterView = View.inflate(getActivity(), R.layout.itemfooter_add, null);
        gridFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((HomeActivity) getActivity()).selectTab(1);
            }
        });
        gridAdapter = new BookGridAdapter(R.layout.item_bookcase_grid, bookList);
        gridAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        gridHeader = new BookcaseHeader(getActivity());
        gridAdapter.addHeaderView(gridHeader);
        gridAdapter.addFooterView(gridFooterView);
        // The add tile is laid out as a flow item, so it follows the books within the grid.
        gridAdapter.setFooterViewAsFlow(true);
        gridAdapter.setEmptyView(gridEmptyView);
        gridAdapter.setHeaderAndEmpty(true);
        // Three books per row.
        bookcaseGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        bookcaseGrid.setAdapter(gridAdapter);

        // Must run after both adapters exist, since it attaches their click listeners.
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 将待添加的图书加入当前显示的书架
        if (hasPendingBook) {
            // A pending flag with a null book is cleared without adding anything. The book goes
            // into the shared bookList through the visible layout; the hidden one is redrawn.
            if (pendingBook != null) {
                if (bookcaseGrid.getVisibility() == View.VISIBLE) {
                    gridAdapter.addBook(pendingBook);
                    listAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.addBook(pendingBook);
                    gridAdapter.notifyDataSetChanged();
                }
            }
            hasPendingBook = false;
        }
    }

    /**
     * Wires the pull-to-refresh listener and the item taps of both layouts. Each tap uses the
     * position to index bookList.
     */
    private void bindListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reusing bookcaseRequest sends the result through the same parsing and then
                // stopRefreshing.
                BookApi.getInstance(getActivity()).fetchBookshelf(bookcaseRequest);
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                if (isEditing) {
                    // 勾选图书
                    BookBean book = bookList.get(position);
                    CheckBox cbCheck = view.findViewById(R.id.cbBookCheck);
                    // The toggle follows the checkbox's current state. setCheck keeps the bean in
                    // step so a rebind shows the same state.
                    if (cbCheck.isChecked()) {
                        book.setCheck(false);
                        cbCheck.setChecked(false);
                        checkedBooks.remove(book);
                    } else {
                        book.setCheck(true);
                        cbCheck.setChecked(true);
                        checkedBooks.add(book);
                    }
                    // The delete action is enabled only while at least one book is ticked.
                    if (checkedBooks.size() != 0) {
                        ((HomeActivity) getActivity()).setDeleteEnabled(true);
                    } else {
                        ((HomeActivity) getActivity()).setDeleteEnabled(false);
                    }
                } else {
                    // 打开图书
                    intent = new Intent(getActivity(), ReadSplashActivity.class);
                    intent.putExtra("book", bookList.get(position));
                    startActivity(intent);
                }
            }
        });
        // Same selection and opening logic as the list, plus logging of the tapped position and
        // the count ticked.
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                if (isEditing) {
                    BookBean book = bookList.get(position);
                    // 勾选图书
                    CheckBox cbCheck = view.findViewById(R.id.cbBookCheck);
                    if (cbCheck.isChecked()) {
                        book.setCheck(false);
                        cbCheck.setChecked(false);
                        checkedBooks.remove(book);
                    } else {
                        book.setCheck(true);
                        cbCheck.setChecked(true);
                        checkedBooks.add(book);
                    }
                    if (checkedBooks.size() != 0) {
                        ((HomeActivity) getActivity()).setDeleteEnabled(true);
                    } else {
                        ((HomeActivity) getActivity()).setDeleteEnabled(false);
                    }
                    Logger.logInfo("isEditBook", "position:" + position + ",after checkBook:" + cbCheck.isChecked());
                    Logger.logInfo("deleteList deleteList", "" + checkedBooks.size());
                } else {
                    intent = new Intent(getActivity(), ReadSplashActivity.class);
                    intent.putExtra("book", bookList.get(position));
                    startActivity(intent);
                }
            }
        });
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void loadData() {
        // The response is expected as obj.read_time, obj.is_sign and obj.bookcase_list with
        // current_count and objs. The result string is parsed again for each of these reads.
        bookcaseRequest = new NetworkCallback(getActivity(), rootView, "书架", true) {
            @Override
            protected void handleResult(Object result) {
                try {
                    JSONObject bookcaseJson = new JSONObject(result.toString()).getJSONObject("obj").getJSONObject("bookcase_list");
                    String read_time = new JSONObject(result.toString()).getJSONObject("obj").getString("read_time");
                    listHeader.setTvReadTime(read_time);
                    gridHeader.setTvReadTime(read_time);
                    int bookcaseIsSign = new JSONObject(result.toString()).getJSONObject("obj").getInt("is_sign");
                    // is_sign 2 shows the sign-in icon and 1 hides it. Any other value leaves the
                    // icon as it was.
                    if (bookcaseIsSign == 2){
                        bookcaseSign.setVisibility(View.VISIBLE);
                    }else if (bookcaseIsSign == 1){
                        bookcaseSign.setVisibility(View.GONE);
                    }
                    int count = bookcaseJson.getInt("current_count");
                    // A negative count leaves bookList untouched and stretches both RecyclerViews
                    // to full screen width and height.
                    if (count >= 0) {  //如果书本数大于等于0
                        JSONArray objsJson = bookcaseJson.getJSONArray("objs");
                        Gson gson = new Gson();
                        ArrayList<BookBean> beans = gson.fromJson(objsJson.toString(), new TypeToken<ArrayList<BookBean>>() {
                        }.getType());
                        // Clearing and refilling keeps the same list object that both adapters
                        // share.
                        bookList.clear();
                        bookList.addAll(beans);
                        gridAdapter.setNewData(bookList);

                        listAdapter.setNewData(bookList);

                    } else {
                        ViewGroup.LayoutParams gridParams = bookcaseGrid.getLayoutParams();
                        gridParams.height = DensityUtil.getScreenHeight(getActivity());
                        gridParams.width = DensityUtil.getScreenWidth(getActivity());
                        bookcaseGrid.setLayoutParams(gridParams);

                        ViewGroup.LayoutParams listParams = bookcaseList.getLayoutParams();
                        listParams.height = DensityUtil.getScreenHeight(getActivity());
                        listParams.width = DensityUtil.getScreenWidth(getActivity());
                        bookcaseList.setLayoutParams(listParams);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stopRefreshing();
            }
        };
        BookApi.getInstance(getActivity()).fetchBookshelf(bookcaseRequest);
    }

    /**
     * Dispatches the four clicks routed here by the binding class.
     */
    @OnClick({R.id.bookcase_sign, R.id.btn_menu, R.id.btn_search, R.id.loadFailure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bookcase_sign:
                // Signing in needs a logged-in user; otherwise the login screen opens.
                if (ReadApplication.getInstance().isLogin()) {
                    // 签到
                    BookApi.getInstance(getActivity()).signUp(new NetworkCallback(getActivity(), rootView, "点击签到") {
                        @Override
                        protected void handleResult(Object result) throws JSONException {
                            // Only code 200 shows the reward popup centred over the bookcase, dims
                            // the window to half and hides the sign-in icon. Other codes change
                            // nothing.
                            if (BookApi.getInstance(getActivity()).parseCode(result.toString()) == 200) {
                                PopupWindow popSignReceive = PopupFactory.showSignRewardPopup(getActivity(), "本次签到获取20阅点");
                                popSignReceive.showAtLocation(bookcase, Gravity.CENTER, 0, 0);
                                setWindowAlpha(0.5f);
                                bookcaseSign.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    startActivity(new Intent(getActivity(), LoginActiviy.class));
                }
                break;
            case R.id.btn_menu:
                // 菜单按钮
                int mode = bookcaseList.getVisibility() == View.VISIBLE ? 0 : 1;
                PopupWindow popMenu = PopupFactory.showBookcaseMenuPopup(getActivity(), mode);
                setWindowAlpha(0.5f);
                popMenu.showAsDropDown(btnMenu, 5, 0);
                break;
            case R.id.btn_search:
                // 搜索按钮
                startActivity(new Intent(getActivity(), Search_Ac.class));
                break;
            case R.id.loadFailure:
                // 加载失败时点击重新加载
                BookApi.getInstance(getActivity()).fetchBookshelf(bookcaseRequest);
                break;
            default:
        }
    }


    /**
     * The spinner is hidden 1000ms later, and only if it is still spinning.
     */
    public void stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    /**
     * Joins the ticked ids with commas and no trailing comma, e.g. ids 12, 7, 30 give "12,7,30".
     * With nothing ticked, an empty string is sent.
     */
    @Subscribe
    public void deleteBooks(DeleteBooksEvent deleteBooks) {
        Logger.logInfo("=====", checkedBooks.size() + "");
        StringBuilder bookIds = new StringBuilder();
        for (int i = 0; i < checkedBooks.size(); i++) {
            if (i == checkedBooks.size() - 1) {
                bookIds.append(checkedBooks.get(i).getBookId());
            } else {
                bookIds.append(checkedBooks.get(i).getBookId()).append(",");
            }
        }
        BookApi.getInstance(getActivity()).removeBooks(bookIds.toString(), new NetworkCallback(getActivity(), "删除书本") {
            @Override
            protected void handleResult(Object result) throws JSONException {
                int code = BookApi.getInstance(getActivity()).parseCode(result.toString());
                // On success the fragment leaves edit mode and calls loadData, which builds a new
                // bookcaseRequest and fetches the shelf again.
                if (code == 200) {
                    checkedBooks.clear();
                    exitEditBook(null);
                    loadData();
                }
            }
        });
    }

    /**
     * Leaves edit mode and unticks every book in both layouts.
     */
    @Subscribe
    public void exitEditBook(ExitBookcaseEditEvent exitEditBook) {
        ((HomeActivity) getActivity()).hideEditBar();
        // The flag must be false before updateGridFooter so that the add tile is put back.
        isEditing = false;
        checkedBooks.clear();
        updateGridFooter();
        for (BookBean book : bookList) {
            book.setCheck(false);
        }
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles edit mode, animates the edit bar in or out and swaps it with the bottom bar. Either
     * way all ticks are cleared, so a selection never survives a toggle.
     */
    @Subscribe
    public void editBookcase(EditBookcaseEvent editBookcase) {
        if (isEditing) {
            isEditing = false;
            ((HomeActivity) getActivity()).getEditBar().startAnimation(AnimationHelper.getPopExitAnimation(getActivity()));
            ((HomeActivity) getActivity()).getEditBar().setVisibility(View.GONE);
            ((HomeActivity) getActivity()).getBottomBar().setVisibility(View.VISIBLE);
            updateGridFooter();

        } else {
            isEditing = true;
            ((HomeActivity) getActivity()).getEditBar().startAnimation(AnimationHelper.getPopEnterAnimation(getActivity()));
            ((HomeActivity) getActivity()).getEditBar().setVisibility(View.VISIBLE);
            ((HomeActivity) getActivity()).getBottomBar().setVisibility(View.GONE);
            updateGridFooter();
        }
        for (BookBean book : bookList) {
            book.setCheck(false);
        }
        checkedBooks.clear();
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Refetches the shelf when a reading record changes, reusing bookcaseRequest.
     */
    @Subscribe
    public void refreshBookcaseData(BookRecordChangedEvent refreshBookcaseData) {
        BookApi.getInstance(getActivity()).fetchBookshelf(bookcaseRequest);
    }


    /**
     * Only records the book. A second event before onResume replaces the first.
     */
    @Subscribe
    public void addBook(BookHolder book) {
        // 记录待添加到书架的图书
        Logger.logInfo("========", "=====addBookToBookcase");
        hasPendingBook = true;
        pendingBook = book.getBook();
        Logger.logInfo("========", "=====newBook" + pendingBook.toString());
    }

    /**
     * If editing, this first leaves edit mode and clears the selection, then swaps which of the
     * two layouts is visible.
     */
    @Subscribe
    public void changeBookcaseModel(BookcaseModeSwitchEvent event) {
        if (isEditing && Main_Fr_Bookcases.isEditing) {
            Main_Fr_Bookcases.isEditing = false;
            ((HomeActivity) getActivity()).getEditBar().startAnimation(AnimationHelper.getPopExitAnimation(getActivity()));
            ((HomeActivity) getActivity()).getEditBar().setVisibility(View.GONE);
            ((HomeActivity) getActivity()).getBottomBar().setVisibility(View.VISIBLE);
            updateGridFooter();
            checkedBooks.clear();
            listAdapter.notifyDataSetChanged();
            gridAdapter.notifyDataSetChanged();
        }

        if (bookcaseList.getVisibility() == View.VISIBLE) {
            bookcaseList.setVisibility(View.GONE);
            bookcaseGrid.setVisibility(View.VISIBLE);
        } else {
            bookcaseList.setVisibility(View.VISIBLE);
            bookcaseGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Checking the footer count makes repeat calls harmless: the tile is never added twice, and a
     * missing tile is never removed.
     */
    public void updateGridFooter() {
        if (isEditing) {
            if (gridAdapter.getFooterLayoutCount() == 1) {
                gridAdapter.removeFooterView(gridFooterView);
            }
        } else {
            if (gridAdapter.getFooterLayoutCount() == 0) {
                gridAdapter.addFooterView(gridFooterView);
            }
        }
    }
}
