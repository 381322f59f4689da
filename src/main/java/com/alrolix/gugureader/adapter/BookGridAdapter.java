/*
 * Binds book cells for the bookshelf grid. Each BookBean gets its name and cover image. While the
 * static Main_Fr_Bookcases.isEditing flag is true, it also gets a checkbox that mirrors its
 * isCheck state. The horizontal cell padding is computed once in the constructor from the screen
 * width and applied again on every bind.
 */
package com.alrolix.gugureader.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.fragment.Main_Fr_Bookcases;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;

import java.util.List;

/**
 * 书架界面 书本网格视图
 */

public class BookGridAdapter extends BaseQuickAdapter {

    //item左右内边距
    private int itemPadding = 0;

    /**
     * 封装好的条目适配器
     * @param helper  条目控件helper
     * @param item  条目实体
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item handed to this adapter must be a BookBean, or the cast throws
        // ClassCastException.
        bindBook(helper, (BookBean) item);
    }

    public BookGridAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        //屏幕宽度为计算item承载块可见区域宽度变量赋值
        //预留出的三边间距也要等分成四份 item隐藏去7个间距
        itemPadding = (ReadApplication.getInstance().getScreenWidth() - DensityUtil.getDensityTransform(100) * 3) / 7;
        Logger.logInfo("=======padding",itemPadding + "");
    }

    /**
     * 向书架头部新增书本
     * @param data  数据实体
     */
    public void addBook(BookBean data) {
        addData(0, data);//新增，空视图换成书本
    }

    protected void bindBook(BaseViewHolder helper, BookBean item) {
        RelativeLayout itemLayout = helper.getView(R.id.item_layout);
        //将padding给让item_layout来承载
        itemLayout.setPadding(itemPadding,0,itemPadding,20);
        //设置书本名称
        helper.setText(R.id.item_bookName, item.getBookName());
        // 书本多选状态
        if (Main_Fr_Bookcases.isEditing) {
            helper.getView(R.id.cbBookCheck).setVisibility(View.VISIBLE); //显示复选框
            if (item.isCheck()) {
                helper.setChecked(R.id.cbBookCheck,true);
            } else {
                helper.setChecked(R.id.cbBookCheck,false);
            }
        } else {
            helper.getView(R.id.cbBookCheck).setVisibility(View.GONE); //隐藏复选框
        }
        //设置书本封面图片
        GlideUtils.loadImage(mContext,item.getCover_img(), (ImageView) helper.getView(R.id.book_icon));
    }
}
