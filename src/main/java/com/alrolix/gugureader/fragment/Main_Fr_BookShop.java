/*
 * Shows the book-shop tab: a RecyclerView whose header holds banners, a top-ten list, labels, a
 * floating auto-scroll group and curated book lists, followed by topic rows fetched from the
 * server. loadData sets up the list, pull-to-refresh, scroll listeners and paged loading, then
 * calls loadBookShop, which fills the header and replaces the adapter data. loadMoreBooks then
 * appends one banner row and one topic row per page, using the shared pageIndex field. Scrolling
 * drives three things: the toolbar background fades in over the first 150 dp, the search box
 * widens past 150 dp and shrinks back at the top, and pull-to-refresh is enabled only at offset
 * zero. onResume and onPause start and stop the header's auto-scroll once the header exists.
 */
package com.alrolix.gugureader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.Search_Ac;
import com.alrolix.gugureader.adapter.BookShopAdapter;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.BannerBean;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.BookLabelBean;
import com.alrolix.gugureader.bean.v3.BookShopAutoScrollBean;
import com.alrolix.gugureader.bean.v3.BookShopBean;
import com.alrolix.gugureader.bean.v3.JingPinShuDanBean;
import com.alrolix.gugureader.bean.v3.ReTopicBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;
import com.alrolix.gugureader.view.header.BookShopHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书库功能
 */

public class Main_Fr_BookShop extends BaseFragment {
    /**
     * Search box container whose width and margins expandSearch and collapseSearch rewrite; its
     * parent must be a RelativeLayout, because both methods cast its LayoutParams to
     * RelativeLayout.LayoutParams.
     */
    @BindView(R.id.ll_search)
    LinearLayout mSearchLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Disabled whenever the list is scrolled away from the top, so a downward swipe in the middle
     * of the list scrolls it instead of starting a refresh.
     */
    @BindView(R.id.srlBookShop)
    SwipeRefreshLayout srlBookShop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Initial empty content handed to the adapter; setNewData later replaces the adapter's list,
     * so appended rows are read through adapter.getData() rather than this field.
     */
    private ArrayList<BookShopBean> shopItems;
    private BookShopAdapter adapter;
    /**
     * Holds every section above the topic rows; it is null until loadData runs, which is why
     * onResume and onPause check it.
     */
    private BookShopHeader header;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static Main_Fr_BookShop newInstance() {
        Bundle bundle = new Bundle();
        Main_Fr_BookShop mainFragment = new Main_Fr_BookShop();
        mainFragment.setArguments(bundle);
        return mainFragment;

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_2;
    }
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // 获取状态栏高度并设置给 Toolbar
        toolbar.setPadding(0, getStatusBarHeight(getContext())+10, 0, 0);
    }
    @Override
    protected void loadData() {
        shopItems = new ArrayList<>();
        adapter = new BookShopAdapter(shopItems);
        header = new BookShopHeader(getActivity());
        adapter.addHeaderView(header);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is 0 only at the very top; after scrolling down even 1 px the refresh
                // gesture is disabled.
                int i = rvList.computeVerticalScrollOffset();
                srlBookShop.setEnabled(i == 0);
            }
        });
        srlBookShop.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so that the first load-more after a refresh asks for page 1 again.
                pageIndex = 0;
                loadBookShop();
            }
        });
        // 初始化透明度
        toolbar.getBackground().mutate().setAlpha(0);
        // 监听滚动事件
        rvList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateToolbarAlpha();
                // Hysteresis: the box expands once the offset reaches 150 dp but collapses only
                // when back at offset 0, so between the two it keeps its current state.
                // searchExpanded stops the transition from restarting on every scroll event.
                if (!searchExpanded && rvList.computeVerticalScrollOffset() >= dpToPx(150)) {
                    expandSearch();
                    searchExpanded = true;
                } else if (rvList.computeVerticalScrollOffset() <= 0 && searchExpanded) {
                    collapseSearch();
                    searchExpanded = false;
                }
            }
        });
        // 添加上拉加载更多
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Defers the page request by 1500 ms, so the footer stays visible at least that
                // long before any new rows arrive.
                rvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       loadMoreBooks();
                    }
                }, 1500);
            }
        }, rvList);
        loadBookShop();
    }

    private void loadBookShop() {
        // Each section is read from the obj member of the response. A missing key makes the
        // getJSON* call throw JSONException; header sections are all read before bindData and
        // topic sections after it, so a failure in the latter leaves a freshly bound header over
        // the old list.
        BookApi.getInstance(getActivity()).fetchBookChoice(new NetworkCallback(getActivity(),rootView,"书库",true) {
            @Override
            protected void handleResult(Object json) throws JSONException {
                // Only code 200 parses the payload; any other code shows a server-error toast.
                // Both branches end by stopping the refresh spinner if it is showing.
                if (BookApi.getInstance(getActivity()).parseCode(json.toString())==200){
                    Gson gson = new Gson();
                    JSONObject object = new JSONObject(json.toString());
                    JSONObject obj = object.getJSONObject("obj");
                    //------------- banner部分---------------
                    JSONArray arrayBanners = obj.getJSONArray("banners");
                    ArrayList<BannerBean> banners = gson.fromJson(arrayBanners.toString(), new TypeToken<ArrayList<BannerBean>>() {
                    }.getType());
                    //------------- top10部分---------------
                    JSONArray arrayTop10 = obj.getJSONArray("top10");
                    ArrayList<BookBean> booksTop10 = gson.fromJson(arrayTop10.toString(), new TypeToken<ArrayList<BookBean>>() {
                    }.getType());
                    //------------- labels 标签---------------
                    JSONObject labels = obj.getJSONObject("labels");
                    JSONArray labelList = labels.getJSONArray("label_list");
                    ArrayList<BookLabelBean> arrayLabels = gson.fromJson(labelList.toString(), new TypeToken<ArrayList<BookLabelBean>>() {
                    }.getType());
                    //------------- float_group 标签---------------
                    JSONObject floatObj = obj.getJSONObject("float_group");
                    //1 获取float_list_info 的数组
                    JSONArray floatInfoArrays = floatObj.getJSONArray("float_list_info");
                    ArrayList<BookShopAutoScrollBean> bookShopAutoScrollBeans = gson.fromJson(floatInfoArrays.toString(), new TypeToken<ArrayList<BookShopAutoScrollBean>>() {
                    }.getType());
                    //2 获取float_info
                    JSONObject floatInfoObj = floatObj.getJSONObject("float_info");
                    // float_info is a single object, unlike the float_list_info array, and is
                    // passed first to bindData.
                    BookShopAutoScrollBean shopAutoScrollBean = gson.fromJson(floatInfoObj.toString(), BookShopAutoScrollBean.class);
                    //------------- bookList_ 标签 ## 精品书单---------------
                    JSONObject bookListObj = obj.getJSONObject("bookList_");
                    //1 获取advertorials 的数组，
                    JSONArray arrayAdvertorials = bookListObj.getJSONArray("advertorials");
                    ArrayList<JingPinShuDanBean> advertorialsBeans = gson.fromJson(arrayAdvertorials.toString(), new TypeToken<ArrayList<JingPinShuDanBean>>() {
                    }.getType());
                    //2 获取img_texts
                    JSONArray arrayImgTexts = bookListObj.getJSONArray("img_texts");
                    ArrayList<JingPinShuDanBean> imgTextBeans = gson.fromJson(arrayImgTexts.toString(), new TypeToken<ArrayList<JingPinShuDanBean>>() {
                    }.getType());
                    // 把以上数据传入headerview中
                    header.bindData(shopAutoScrollBean, banners, bookShopAutoScrollBeans, booksTop10, arrayLabels, advertorialsBeans, imgTextBeans);
                    //############ topic_groups 下部分内容 ############
                    JSONArray topicGroups = obj.getJSONArray("topic_groups");
                    ArrayList<BookShopBean> topicGroupBeans = gson.fromJson(topicGroups.toString(), new TypeToken<ArrayList<BookShopBean>>() {
                    }.getType());
                    //获取topic_banners
                    JSONArray topicBanners = obj.getJSONArray("topic_banners");
                    ArrayList<ReTopicBean> reTopicBeans = gson.fromJson(topicBanners.toString(), new TypeToken<ArrayList<ReTopicBean>>() {
                    }.getType());
                    // Each topic banner is wrapped as a BookShopBean so that it can share the
                    // adapter list with the topic groups.
                    ArrayList<BookShopBean> topicBannerBeans = new ArrayList<>();
                    for (int i = 0; i < reTopicBeans.size(); i++) {
                        topicBannerBeans.add(new BookShopBean(reTopicBeans.get(i)));
                    }
                    //把topic_banners依次插入topic_groups的奇数位置
                    int pos = 1;
                    // The count is taken once from reTopicBeans, because topicBannerBeans shrinks by
                    // one on each pass through remove(0).
                    for (int i = 0, size = reTopicBeans.size(); i < size; i++) {
                        // Inserting at 1, 3, 5… interleaves the two lists: groups G0,G1,G2 with
                        // banners B0,B1 become G0,B0,G1,B1,G2. Each insert shifts the later groups
                        // by one, hence pos += 2. The inserts stay in range only while banners do
                        // not outnumber groups.
                        topicGroupBeans.add(pos, topicBannerBeans.get(0));
                        topicBannerBeans.remove(0);
                        pos += 2;
                    }
                    Logger.logInfo("========topic_groups",topicGroupBeans.size()+"");
                    // setNewData replaces the whole list, so a refresh drops the pages appended by
                    // loadMoreBooks.
                    adapter.setNewData(topicGroupBeans);
                    if (srlBookShop.isRefreshing()) {
                        srlBookShop.setRefreshing(false);
                    }
                }else {
                    DensityUtil.showToast(getActivity(),"服务器出错");
                    if (srlBookShop.isRefreshing()) {
                        srlBookShop.setRefreshing(false);
                    }
                }
            }
        });
    }

    private void loadMoreBooks() {
        // pageIndex is incremented before the request, so the first load-more after loadBookShop
        // asks for page 1.
        BookApi.getInstance(getActivity()).fetchBookShopPage(++pageIndex, new NetworkCallback(getActivity(),rootView,"书库翻页加载",false) {
            @Override
            protected void handleResult(Object json) {
                // Code 200 appends rows, code 1001 ends paging so the footer stops requesting, and
                // any other code only shows a toast.
                if (BookApi.getInstance(getActivity()).parseCode(json.toString())==200){
                    Gson gson = new Gson();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(json.toString());
                        JSONObject obj = object.getJSONObject("obj");
                        JSONObject topic = obj.getJSONObject("topic");
                        BookShopBean bookShopBean_topic = gson.fromJson(topic.toString(), BookShopBean.class);

                        JSONObject banner = obj.getJSONObject("banner");
                        ReTopicBean reTopicBean = gson.fromJson(banner.toString(), ReTopicBean.class);
                        BookShopBean bookShopBean_ads = new BookShopBean(reTopicBean);
                        // Banner before topic keeps the banner/topic alternation of the first
                        // screen going; each page adds exactly two rows.
                        adapter.getData().add(bookShopBean_ads);
                        adapter.getData().add(bookShopBean_topic);
                        // A full notify is needed because rows were added to the adapter's list
                        // directly, not through its insert methods.
                        adapter.notifyDataSetChanged();
                        // 当前页数据加载完毕
                        adapter.loadMoreComplete();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed page is treated as the end of the data, so load-more stops
                        // instead of retrying.
                        adapter.loadMoreEnd(); // 加载所有数据完毕
                    }
                }else {
                    if (BookApi.getInstance(getActivity()).parseCode(json.toString())==1001){
                        adapter.loadMoreEnd(); // 加载所有数据完毕
                    }else {
                        DensityUtil.showToast(getActivity(),"服务器出错");
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // header is created in loadData, so this call is skipped until that has run.
        if (header != null) {
            header.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (header != null) {
            // Stops the header's auto-scroll while the fragment is not in the foreground; onResume
            // restarts it.
            header.stopAutoScroll();
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
         // 跳转到搜索页面
        Intent  intent=new Intent(getActivity(), Search_Ac.class);
        startActivity(intent);

    }
    // 更新Toolbar透明度
    private void updateToolbarAlpha() {
        // Alpha rises linearly from 0 at the top to 255 at 150 dp. For example, at density 2, 150
        // dp is 300 px, so an offset of 150 px gives progress 0.5 and alpha 127, and any offset
        // past 300 px stays at 255.
        int offset = rvList.computeVerticalScrollOffset();
        if (offset < 0) {
            toolbar.getBackground().mutate().setAlpha(0);
        } else {
            float progress = Math.min(1.0f, offset / (dpToPx(150) * 1.0f));
            int alpha = (int) (progress * 0xFF);
            toolbar.getBackground().mutate().setAlpha(alpha);
        }
    }
    // 展开搜索框
    private void expandSearch() {
        tvSearch.setText("搜索书籍和作者");

        // Stretches the box to the full parent width with 10 dp margins on every side;
        // collapseSearch reverses this with a fixed width.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearchLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        mSearchLayout.setLayoutParams(params);

        beginTransition(mSearchLayout);
    }

    // 收起搜索框
    private void collapseSearch() {
        tvSearch.setText("搜索");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearchLayout.getLayoutParams();
        // Collapsed width is a fixed 80 dp; the margins match the expanded state, so only the
        // width changes.
        params.width = dpToPx(80);
        params.setMargins(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        mSearchLayout.setLayoutParams(params);

        beginTransition(mSearchLayout);
    }

    // 应用过渡动画
    void beginTransition(ViewGroup layout) {
        // A new 300 ms AutoTransition replaces the stored transitionSet on each call and animates
        // the next layout change inside the given layout.
        transitionSet = new AutoTransition();
        transitionSet.setDuration(300);
        TransitionManager.beginDelayedTransition(layout, transitionSet);
    }

    // 状态变量
    boolean searchExpanded = false;
    private TransitionSet transitionSet;
    /**
     * Last requested load-more page; reset to 0 on refresh and pre-incremented by loadMoreBooks.
     */
    private int pageIndex;

    // 工具方法：dp转px
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 150 dp at density 2.75 is 412.5 + 0.5, which truncates to
        // 413 px.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
