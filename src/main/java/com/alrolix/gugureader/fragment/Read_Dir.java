/*
 * Shows the chapter directory of the book open in ReadActivity. It can flip between forward and
 * reverse order, highlights the chapter being read and opens a chapter on tap. initViews creates
 * two empty lists and an adapter bound to the forward one. loadData fetches the forward list (mode
 * 1) and, only after a 200 code, the reverse list (mode 2). The sort button swaps which list is
 * shown, and EventBus events relocate the current chapter, reload after a purchase or recolour for
 * night mode.
 */
package com.alrolix.gugureader.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.ChapterDirBean;
import com.alrolix.gugureader.event.ChapterLoadedEvent;
import com.alrolix.gugureader.event.FlagHolder;
import com.alrolix.gugureader.event.ChapterBoughtEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.evrabex.treader.ReadActivity;
import com.evrabex.treader.ReadSettings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class Read_Dir extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llRootView)
    FrameLayout llRootView;
    /**
     * Forward-order chapters, used as the adapter's first data set.
     */
    private List<ChapterDirBean> chapters;
    /**
     * Reverse-order chapters, filled by the second request and shown only after the sort button is
     * tapped.
     */
    private List<ChapterDirBean> reversedChapters;
    private ChapterDirAdapter adapter;
    /**
     * Tells which list is on screen; locateCurrentChapter picks its position formula from this
     * flag.
     */
    private boolean isForwardOrder = true;
    /**
     * Adapter index of the highlighted row. It starts at 0, so the first row is highlighted until
     * locateCurrentChapter runs.
     */
    private int currentPosition;

    public static Read_Dir newInstance() {
        Bundle args = new Bundle();
        Read_Dir fragment = new Read_Dir();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_read_dir;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (ReadSettings.getInstance().isNightMode()) {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_18181a));
        } else {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
        chapters = new ArrayList<>();
        reversedChapters = new ArrayList<>();
        adapter = new ChapterDirAdapter(R.layout.item_read_dir, chapters);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Reads from the adapter's current data, so a tapped row maps to the right
                    // chapter in either order. Any failure, such as a host that is not
                    // ReadActivity, is printed and ignored.
                    ChapterDirBean chapterDirBean = (ChapterDirBean) adapter.getData().get(position);
                    ((ReadActivity) getActivity()).readController.openChapter(chapterDirBean.getBookId(), chapterDirBean.getChapterNum(), 0, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public class ChapterDirAdapter extends BaseQuickAdapter<ChapterDirBean, BaseViewHolder> {

        public ChapterDirAdapter(@LayoutRes int layoutResId, @Nullable List<ChapterDirBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ChapterDirBean b) {
            convertChapter(baseViewHolder, b);
        }

        protected void convertChapter(BaseViewHolder baseViewHolder, ChapterDirBean b) {
            baseViewHolder.setText(R.id.tvChapterName, b.getChapterName());
            // An is_lock above 0 hides the lock icon; 0 or below shows it.
            if (b.getIs_lock() > 0) {
                baseViewHolder.setVisible(R.id.ivLock, false);
            } else {
                baseViewHolder.setVisible(R.id.ivLock, true);
            }
            // 设置当前阅读
            if (baseViewHolder.getLayoutPosition() == currentPosition) {
                // Compares the row's layout position, not its chapter number, so currentPosition
                // must be an index into whichever list is displayed.
                baseViewHolder.setTextColor(R.id.tvChapterName, ContextCompat.getColor(mContext, R.color.mainTheme2));
            } else {
                baseViewHolder.setTextColor(R.id.tvChapterName, ContextCompat.getColor(mContext, R.color.black666));
            }
        }
    }

    @Override
    protected void loadData() {
        // Mode 1 requests the forward directory for the host's book.
        BookApi.getInstance(getActivity()).fetchBookDirectory(1, ((ReadActivity) getActivity()).bookBean.getBookId(), new NetworkCallback(getActivity(), "章节目录-正序") {
            @Override
            protected void handleResult(Object data) throws Exception {
                // On any code other than 200, nothing is added and the reverse request is never
                // made.
                int code = BookApi.getInstance(Read_Dir.this.getActivity()).parseCode(data.toString());
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(data.toString()).getJSONObject("obj");
                    JSONArray jsonArray = jsonObject.getJSONArray("chapters");
                    Gson gson = new Gson();
                    ArrayList<ChapterDirBean> chapterDirBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ChapterDirBean>>() {
                    }.getType());
                    if (chapterDirBeanList != null) {
                        // Appends rather than replacing, which is why refreshBookDir clears both
                        // lists before calling loadData again.
                        chapters.addAll(chapterDirBeanList);
                    }
                    adapter.notifyDataSetChanged();

                    // Nested inside the first callback, so the reverse request starts only after
                    // the forward list has arrived.
                    BookApi.getInstance(Read_Dir.this.getActivity()).fetchBookDirectory(2, ((ReadActivity) Read_Dir.this.getActivity()).bookBean.getBookId(), new NetworkCallback(Read_Dir.this.getActivity(), "章节目录-倒序") {
                        @Override
                        protected void handleResult(Object data) throws Exception {
                            int code = BookApi.getInstance(Read_Dir.this.getActivity()).parseCode(data.toString());
                            if (code == 200) {
                                JSONObject jsonObject = new JSONObject(data.toString()).getJSONObject("obj");
                                JSONArray jsonArray = jsonObject.getJSONArray("chapters");
                                Gson gson = new Gson();
                                ArrayList<ChapterDirBean> chapterDirBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ChapterDirBean>>() {
                                }.getType());
                                if (chapterDirBeanList != null) {
                                    reversedChapters.addAll(chapterDirBeanList);
                                }
                                // Notifies the adapter in case the reverse list is already on
                                // screen after a sort toggle.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });

    }


    @OnClick(R.id.ivSort)
    public void onViewClicked() {
        // Flips the order and swaps the adapter's data, then recomputes the highlight with a null
        // event, which works because locateCurrentChapter never reads its argument.
        if (isForwardOrder) {
            isForwardOrder = false;
            adapter.setNewData(reversedChapters);
        } else {
            isForwardOrder = true;
            adapter.setNewData(chapters);
        }
        locateCurrentChapter(null);
    }

    @Subscribe
    public void locateCurrentChapter(ChapterLoadedEvent event) {
        try {
            if (isForwardOrder) {
                // Chapter numbers start at 1, so chapter 5 maps to row 4.
                currentPosition = ((ReadActivity) getActivity()).readController.pageLoader.getCurrentChapter().getChapterNum() - 1;
                adapter.notifyDataSetChanged();
                rvList.scrollToPosition(currentPosition);
            } else {
                int adapterCount = adapter.getData().size();
                // Counts back from the end: with 10 chapters, chapter 3 gives 10 − 3 = 7, and row
                // 7 of [10, 9, …, 1] holds chapter 3. This branch does not scroll the list.
                currentPosition = adapterCount - ((ReadActivity) getActivity()).readController.pageLoader.getCurrentChapter().getChapterNum();
                adapter.notifyDataSetChanged();
            }
            Logger.logInfo("===========currentPosision", currentPosition + "");
            Logger.logInfo("===========DirLocationEvent", "DirLocationEvent");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void refreshBookDir(ChapterBoughtEvent event) {
        Logger.logInfo("购买章节完成==========刷新章节目录", "刷新章节目录");
        // Both lists are emptied and the adapter is notified before refetching, so the appended
        // results do not duplicate the old chapters.
        chapters.clear();
        reversedChapters.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Subscribe
    public void changeNightMode(FlagHolder flag) {
        // A true flag means night mode; the colours match initViews.
        if (flag.isFlag()) {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_18181a));
        } else {
            llRootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }
}
