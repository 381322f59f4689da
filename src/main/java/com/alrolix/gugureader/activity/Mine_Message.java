/*
 * Shows the user's messages in pages from BookApi.fetchMessages and opens Mine_MessageContent with
 * the tapped MessageBean. A tapped message with isRead 1 (unread, red dot shown) is reported
 * through markMessageRead and set to 2 once that call returns a result. pageNum is advanced on
 * each loadNextPage call, both from initViews and from each load-more request. An empty or null
 * page ends load-more and installs the empty-record view.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.MessageBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mine_Message extends ReadBaseActivity{

    /**
     * Last page requested; the first call of loadNextPage makes it 1.
     */
    private int pageNum = 0;
    private MessageAdapter adapter;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_ac_message;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("消息");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        // The clear action is kept hidden; INVISIBLE still keeps its space in the toolbar layout.
        tvRight.setVisibility(View.INVISIBLE);
        tvRight.setText("清空");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initViews() {
        adapter = new MessageAdapter(R.layout.item_message, null);
        rvList.setLayoutManager(new LinearLayoutManager(Mine_Message.this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                final MessageBean messageBean = (MessageBean) adapter.getData().get(position);
                // Only unread messages trigger the request, and the content screen opens at once
                // without waiting for it.
                if (messageBean.getIsRead() == 1) {
                    BookApi.getInstance(Mine_Message.this).markMessageRead(messageBean.getMesId(), new NetworkCallback(Mine_Message.this, Mine_Message.this.inflatedView, "消息已读", false) {
                        @Override
                        protected void handleResult(Object result) throws JSONException {
                            // messageBean is the same object held in the adapter's data, so
                            // setting it to 2 and notifying hides its dot in convertItem.
                            messageBean.setIsRead(2);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                Intent intent = new Intent(Mine_Message.this, Mine_MessageContent.class);
                // The bean travels as an extra that Mine_MessageContent reads back with
                // getParcelableExtra.
                intent.putExtra("messageBean", messageBean);
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvList);
        
        // First request; pageNum goes from 0 to 1.
        loadNextPage();
    }

    private void loadNextPage(){
        BookApi.getInstance(this).fetchMessages(++pageNum, new NetworkCallback(Mine_Message.this, inflatedView, "我的消息", true) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result.toString());
                jsonObject = jsonObject.getJSONObject("obj");
                JSONArray jsonArray = jsonObject.getJSONArray("objs");
                ArrayList<MessageBean> messageList = new Gson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<MessageBean>>(){}.getType());

                // A null list and an empty list both end paging.
                if (messageList != null  && messageList.size() > 0) {
                    // addData appends the page after the rows already loaded.
                    adapter.addData(messageList);
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                    // The empty view is installed only here, so it does not exist before a reply
                    // with no messages has arrived.
                    adapter.setEmptyView(LayoutInflater.from(Mine_Message.this).inflate(R.layout.layout_empty_record, null));
                }
            }
        });
    }

    private class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

        public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<MessageBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageBean item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, MessageBean item){
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvContent, item.getContent());
            // putTime is taken as epoch milliseconds for the Date passed to TimeUtils.formatDate.
            helper.setText(R.id.tvTime, TimeUtils.formatDate(new Date(item.getPutTime())));
            // The unread dot shows for isRead 1 only; any other value hides it.
            if (item.getIsRead() == 1){
                helper.setVisible(R.id.tvMessagePoint, true);
            } else {
                helper.setVisible(R.id.tvMessagePoint, false);
            }

            // Types 1, 2 and 3 each pick an icon; any other type sets no icon here.
            if (item.getType() == 1){
                helper.setImageDrawable(R.id.ivIcon, ContextCompat.getDrawable(mContext, R.mipmap.xitong));
            } else if (item.getType() == 2){
                helper.setImageDrawable(R.id.ivIcon, ContextCompat.getDrawable(mContext, R.mipmap.tuijian));
            } else if (item.getType() == 3){
                helper.setImageDrawable(R.id.ivIcon, ContextCompat.getDrawable(mContext, R.mipmap.huodong));
            }
        }
    }
}
