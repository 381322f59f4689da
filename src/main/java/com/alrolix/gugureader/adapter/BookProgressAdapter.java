/*
 * Binds bookshelf list rows that show a book's name, author, chapter count, serial status and
 * reading progress. Edit-mode checkboxes follow the same static Main_Fr_Bookcases.isEditing flag
 * that BookGridAdapter reads, and addBook inserts new books at the top of the list.
 */
package com.alrolix.gugureader.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.fragment.Main_Fr_Bookcases;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;

import java.util.List;

public class BookProgressAdapter extends BaseQuickAdapter {
    /**
     * 封装好的条目适配器
     *
     * @param helper 条目控件helper
     * @param item   条目实体
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item handed to this adapter must be a BookBean, or the cast throws
        // ClassCastException.
        bindBook(helper, (BookBean) item);
    }

    public BookProgressAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 向书架头部新增书本
     *
     * @param data 数据实体
     */
    public void addBook(BookBean data) {
        addData(0, data);//新增，空视图换成书本
    }

    protected void bindBook(BaseViewHolder helper, BookBean item) {
        //设置书本名称
        helper.setText(R.id.bookName, item.getBookName());
        //设置作者
        helper.setText(R.id.author, item.getAuthor());
        // 书本多选状态
        if (Main_Fr_Bookcases.isEditing) {
            helper.getView(R.id.cbBookCheck).setVisibility(View.VISIBLE); //显示复选框
            if (item.isCheck()) {
                helper.setChecked(R.id.cbBookCheck, true);
            } else {
                helper.setChecked(R.id.cbBookCheck, false);
            }
        } else {
            helper.getView(R.id.cbBookCheck).setVisibility(View.GONE); //隐藏复选框
        }

        //设置章节数
        helper.setText(R.id.tvChapterCount, item.getUser_current_chapter_num() + "章");

        //设置连载状态
        if (item.getSerial_type() == 40 || item.getSerial_type() == 101) {
            helper.setText(R.id.tvBookStatus, "暂停");
            helper.setVisible(R.id.tvRedPoint, false);
        } else if (item.getSerial_type() == 45 || item.getSerial_type() == 50 || item.getSerial_type() == 107) {
            helper.setText(R.id.tvBookStatus, "已完结");
            helper.setVisible(R.id.tvRedPoint, false);
        } else {
            helper.setText(R.id.tvBookStatus, "连载");
            helper.setVisible(R.id.tvRedPoint, true);
        }

        //设置书本封面图片
        GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.book_icon));

        try {
            //user_current_chapter_num/final_chapter_count
            if (item.getUser_current_chapter_num() < 5) {
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(1);
                helper.setText(R.id.tvProgress, "1%");
            } else {
                float current = item.getUser_current_chapter_num();
                float total = item.getFinal_chapter_count();
                Logger.logInfo("进度============current", current + "");
                Logger.logInfo("进度============total", total + "");
                // Progress is current / total in float, times 100, truncated to int. For example,
                // 30 of 120 chapters gives 25, and 5 of 1000 gives 0, which the next line raises
                // to 1 so a started book never shows 0%.
                int progress = (int) ((current / total) * 100);
                Logger.logInfo("进度============progress", progress + "");
                if (progress <= 0) progress = 1;
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(progress);
                helper.setText(R.id.tvProgress, progress + "%");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
