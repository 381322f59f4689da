/*
 * Shows a book's chapter list, lets the user switch it between two orders, and opens a chosen
 * chapter for reading. The book arrives as the "book" parcelable extra, which hasToolbar reads.
 * initViews wires the adapter and calls loadChapters, which fetches the forward list and, once
 * that succeeds, a second list for the reverse order. The toolbar icon swaps which list the
 * adapter shows. A chapter tap copies the chapter's number and name into the book and passes the
 * book to ReadSplashActivity, and a ChapterBoughtEvent empties both lists and loads them again.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.ChapterDirBean;
import com.alrolix.gugureader.event.ChapterBoughtEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.evrabex.treader.ReadSplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节目录
 */
public class ChapterDirAc extends ReadBaseActivity {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private ChapterAdapter adapter;
    /**
     * Records which list the adapter shows: true means chapters and false means reversedChapters;
     * only the toolbar icon changes it.
     */
    private boolean isForwardOrder=true;
    /**
     * The adapter is built on this same list object, and refreshBookDir clears it in place instead
     * of replacing it.
     */
    private List<ChapterDirBean> chapters;
    /**
     * Filled by the second request, which is sent only after the first one returns code 200, so
     * this list stays empty if that first request fails.
     */
    private List<ChapterDirBean> reversedChapters;
    private BookBean book;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chaterlist;
    }

    @Override
    protected boolean hasToolbar() {
        // book is assigned here from the intent extra, and every later use (loadChapters, the item
        // click) reads this field.
        book=getIntent().getParcelableExtra("book");
        Logger.logInfo("book",book.toString());
        setToolbarTitle(book.getBookName());
        return true;
    }

    @Override
    protected void onToolbarReady() {
        ImageView ivRightIcon = (ImageView) findViewById(R.id.ivRightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.daoxu);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each tap hands the adapter the other list; starting forward, one tap shows
               // reversedChapters and a second shows chapters again.
               if (isForwardOrder){
                   isForwardOrder=false;
                   adapter.setNewData(reversedChapters);
               }else {
                   isForwardOrder=true;
                   adapter.setNewData(chapters);
                 }
            }
        });
    }

    @Override
    protected void initViews() {
        chapters=new ArrayList<>();
        reversedChapters=new ArrayList<>();
        adapter = new ChapterAdapter(R.layout.item_read_dir, chapters);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData() returns whichever list is currently shown, so when the order is
                // flipped, position indexes into the reversed list.
                ChapterDirBean chapterDirBean = (ChapterDirBean) adapter.getData().get(position);
                Logger.logInfo("item点击chapterDirBean",chapterDirBean.toString());
                book.setUser_current_chapter_num(chapterDirBean.getChapterNum());
                book.setUser_current_chapter_name(chapterDirBean.getChapterName());
                // The chosen chapter number and name, plus the fromDirList flag, travel inside the
                // same book parcel that is sent to the reader.
                book.setFromDirList(true);
                Intent intent = new Intent(ChapterDirAc.this, ReadSplashActivity.class);
                intent.putExtra("book", book);
                startActivity(intent);
            }
        });
        loadChapters();
    }

    protected void loadChapters() {
        // Without a book nothing is requested and both lists stay empty.
        if (book!=null){
            BookApi.getInstance(this).fetchBookDirectory(1,book.getBookId(), new NetworkCallback(this, inflatedView, "章节列表正序", true) {
                @Override
                protected void handleResult(Object result) throws JSONException {
                    int code = BookApi.getInstance(ChapterDirAc.this).parseCode(result.toString());
                    // Any other code leaves the lists untouched; on 200 the obj.chapters array is
                    // turned into ChapterDirBean objects with Gson.
                    if (code == 200) {
                        JSONObject resultJson = new JSONObject(result.toString());
                        JSONObject obj = resultJson.getJSONObject("obj");
                        JSONArray jsonArray = obj.getJSONArray("chapters");
                        Gson gson = new Gson();
                        List<ChapterDirBean> chapterDirBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ChapterDirBean>>() {}.getType());
                        // This appends rather than replaces, so the adapter keeps its reference to
                        // the same list; that is why refreshBookDir has to clear the list first.
                        chapters.addAll(chapterDirBeanList);
                        adapter.setNewData(chapters);

                        // The request that fills reversedChapters is nested here so it runs only
                        // after the forward list has loaded; its result is stored but not shown
                        // until the toolbar icon is tapped.
                        BookApi.getInstance(ChapterDirAc.this).fetchBookDirectory(2,book.getBookId(), new NetworkCallback(ChapterDirAc.this, inflatedView, "章节列表倒序", false) {
                            @Override
                            protected void handleResult(Object result) throws JSONException {
                                int code=BookApi.getInstance(ChapterDirAc.this).parseCode(result.toString());
                                if (code==200){
                                    JSONObject resultJson = new JSONObject(result.toString());
                                    JSONObject obj=resultJson.getJSONObject("obj");
                                    JSONArray jsonArray=obj.getJSONArray("chapters");
                                    Gson gson=new Gson();
                                    List<ChapterDirBean> chapterDirBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ChapterDirBean>>() {
                                    }.getType());
                                    reversedChapters.addAll(chapterDirBeanList);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Subscribe
        public void refreshBookDir(ChapterBoughtEvent event) {
            Logger.logInfo("购买章节完成==========刷新章节目录","刷新章节目录");
            // Both lists are cleared before reloading because loadChapters appends; without this,
            // every chapter would appear twice after a purchase.
            chapters.clear();
            reversedChapters.clear();
            loadChapters();
        }
    //适配器
    public class ChapterAdapter extends BaseQuickAdapter<ChapterDirBean, BaseViewHolder> {
        public ChapterAdapter(@LayoutRes int layoutResId, @Nullable List<ChapterDirBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ChapterDirBean chapterDirBean) {
            bindChapter(holder, chapterDirBean);
        }

        protected void bindChapter(BaseViewHolder holder, ChapterDirBean chapterDirBean) {
            holder.setText(R.id.tvChapterName, chapterDirBean.getChapterName());

            // An is_lock above zero hides the lock icon, and zero or below shows it.
            if (chapterDirBean.getIs_lock()>0) {
                holder.setVisible(R.id.ivLock, false);
            } else {

                holder.setVisible(R.id.ivLock, true);

            }
        }
    }
}
