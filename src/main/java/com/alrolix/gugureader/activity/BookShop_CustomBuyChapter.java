/*
 * Lets the user pick chapters of a book and buy them in one request. initViews reads bookId and
 * balance from the intent, fetches the chapter directory and splits it into groups of ten, which
 * an ExpandableListView shows. Chapters with is_lock above 0 start checked; those with is_lock 0
 * start unchecked. Child clicks, group checkboxes and the select-all button each update the check
 * flags and the shared selectedChapters list. Each then calls initToolbar to recompute the price
 * and to switch the buy button between buying and recharging. Buying sends the selected chapter
 * ids joined by commas; on code 200 it posts ChapterBoughtEvent and closes.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.ChapterDirBean;
import com.alrolix.gugureader.bean.TestCustomBuyChapterBeanGroup;
import com.alrolix.gugureader.event.ChapterBoughtEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BookShop_CustomBuyChapter extends ReadBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tvSeleCount)
    TextView tvSeleCount;
    @BindView(R.id.tvSeleAll)
    TextView tvSeleAll;
    @BindView(R.id.elvList)
    ExpandableListView elvList;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvNotEnough)
    TextView tvNotEnough;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Every fetched chapter in directory order; it holds the same objects as the groups, so a
     * check flag set through either list is seen by both.
     */
    private ArrayList<ChapterDirBean> allChapters;
    /**
     * The order of this list is the order in which chapter ids are sent when buying.
     */
    private ArrayList<ChapterDirBean> selectedChapters; // 选中的章节列表
    private ChapterListAdapter chapterAdapter;
    /**
     * Only toggleSelectAll flips this flag; child and group clicks leave it unchanged.
     */
    private boolean allSelected;

    /**
     * The adapter holds this same list object, so filling it after the fetch and calling
     * notifyDataSetChanged is enough to show the groups.
     */
    private ArrayList<TestCustomBuyChapterBeanGroup> groupList;
    /**
     * initToolbar rebuilds this as the sum of price_yd over selectedChapters.
     */
    private int totalPrice;
    private int balance; // 钱包余额
    private int bookId;
    @BindView(R.id.flBack)
    FrameLayout flBack;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_multibuychapter;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        // Both extras default to 0 when missing; bookId is sent with the directory and buy
        // requests.
        bookId = getIntent().getIntExtra("bookId", 0);
        balance = getIntent().getIntExtra("balance", 0);
        tvBalance.setText(balance + " 阅点");
        selectedChapters = new ArrayList<>();
        groupList = new ArrayList<>();

        chapterAdapter = new ChapterListAdapter(groupList);
        elvList.setAdapter(chapterAdapter);
        allChapters = new ArrayList<>();

        elvList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clicks act only on chapters with is_lock of 0 or below; other chapters ignore
                // them.
                if (groupList.get(groupPosition).getList().get(childPosition).getIs_lock() <= 0) {
                    boolean isChecked = groupList.get(groupPosition).getList().get(childPosition).isCheck();
                    Logger.logInfo("isChecked", isChecked + "");
                    // A checked chapter is unchecked and dropped from the selection, and an
                    // unchecked one is checked and added. initToolbar then resets totalPrice and
                    // sums it again from selectedChapters, so the shown price follows that list.
                    if (isChecked) {
                        groupList.get(groupPosition).getList().get(childPosition).setCheck(false);
                        totalPrice = totalPrice + groupList.get(groupPosition).getList().get(childPosition).getPrice_yd();
                        selectedChapters.remove(groupList.get(groupPosition).getList().get(childPosition));
                    } else {
                        groupList.get(groupPosition).getList().get(childPosition).setCheck(true);
                        totalPrice = totalPrice - groupList.get(groupPosition).getList().get(childPosition).getPrice_yd();
                        selectedChapters.add(groupList.get(groupPosition).getList().get(childPosition));

                    }
                    initToolbar();
                    chapterAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        BookApi.getInstance(this).fetchBookDirectory(1, bookId, new NetworkCallback(BookShop_CustomBuyChapter.this, inflatedView, "章节列表正序", true) {
            @Override
            protected void handleResult(Object response) throws JSONException {
                if (BookApi.getInstance(BookShop_CustomBuyChapter.this).parseCode(response.toString()) == 200) {
                    JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("obj");
                    // The chapters array under obj is parsed into ChapterDirBean objects in
                    // directory order.
                    ArrayList<ChapterDirBean> chapterList = new Gson().fromJson(jsonObject.getJSONArray("chapters").toString(), new TypeToken<ArrayList<ChapterDirBean>>() {
                    }.getType());
                    allChapters.addAll(chapterList);
                    // is_lock 0 starts unchecked and above 0 starts checked; other values keep
                    // their parsed check flag.
                    for (ChapterDirBean beans : chapterList) {
                        if (beans.getIs_lock() == 0) {
                            beans.setCheck(false);
                        } else if (beans.getIs_lock() > 0) {
                            beans.setCheck(true);
                        }
                    }

                    // Ceiling of size / 10: 23 chapters give 3 groups, 20 give 2, and an empty
                    // directory gives none.
                    int pageCount = chapterList.size() % 10 != 0 ? chapterList.size() / 10 + 1 : chapterList.size() / 10;
                    for (int i = 0; i < pageCount; i++) {
                        TestCustomBuyChapterBeanGroup beanGroup = new TestCustomBuyChapterBeanGroup();
                        // The last group may be short: with 23 chapters, group index 2 is labelled
                        // chapters 21 to 23 and holds list indices 20 to 22. Full groups cover
                        // chapters i*10+1 to (i+1)*10.
                        if ((i + 1) * 10 > chapterList.size()) {
                            beanGroup.setChapterCount("第" + (i * 10 + 1) + "章 - 第" + (chapterList.size()) + "章");
                        } else {
                            beanGroup.setChapterCount("第" + (i * 10 + 1) + "章 - 第" + (i + 1) * 10 + "章");
                        }
                        ArrayList<ChapterDirBean> list = new ArrayList<>();
                        if ((i + 1) * 10 > chapterList.size()) {
                            for (int j = i * 10; j < chapterList.size(); j++) {
                                ChapterDirBean childBean = chapterList.get(j);
                                list.add(childBean);
                            }
                        } else {
                            for (int j = i * 10; j < (i + 1) * 10; j++) {
                                ChapterDirBean childBean = chapterList.get(j);
                                list.add(childBean);
                            }
                        }
                        beanGroup.setList(list);
                        groupList.add(beanGroup);
                    }
                    Logger.logInfo("groupList", groupList.toString());
                    // The adapter shares groupList, so this refresh shows the newly built groups.
                    chapterAdapter.notifyDataSetChanged();
                }
            }

        });
    }


    /**
     * Handles the back, select-all and buy buttons bound by ButterKnife.
     */
    @OnClick({R.id.flBack, R.id.tvSeleAll, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvSeleAll:
                // initToolbar must follow toggleSelectAll so price and button text match the new
                // selection before the list is redrawn.
                toggleSelectAll();
                initToolbar();
                chapterAdapter.notifyDataSetChanged();
                break;
            case R.id.tvBuy:
                // An empty selection does nothing, and a logged-out user is sent to LoginActiviy
                // instead.
                if (selectedChapters.size() > 0) {
                    if (ReadApplication.getInstance().isLogin()) {
                        // The action follows the button text last set by initToolbar: "去充值" opens
                        // Mine_MyReadPoint and "购买" sends the request.
                        if (tvBuy.getText().toString().equals("去充值")) {
                            startActivity(new Intent(this, Mine_MyReadPoint.class));
                        } else if (tvBuy.getText().toString().equals("购买")) {
                            Logger.logInfo("============", "===========购买");
                            StringBuilder chapterId = new StringBuilder();
                            // Ids are joined with commas and no trailing comma, so ids 5, 6 and 9
                            // give "5,6,9".
                            for (int i = 0; i < selectedChapters.size(); i++) {
                                if (i == selectedChapters.size() - 1) {
                                    chapterId.append(selectedChapters.get(i).getChapterId());
                                } else {
                                    chapterId.append(selectedChapters.get(i).getChapterId() + ",");
                                }
                            }
                            BookApi.getInstance(this).buyCustomChapters(bookId, chapterId.toString(), new NetworkCallback(BookShop_CustomBuyChapter.this, "自定义章节购买") {
                                @Override
                                protected void handleResult(Object response) throws JSONException {
                                    // Only code 200 posts ChapterBoughtEvent and closes the
                                    // screen; otherwise the screen stays open with the same
                                    // selection.
                                    if (BookApi.getInstance(BookShop_CustomBuyChapter.this).parseCode(response.toString()) == 200) {
                                        EventBus.getDefault().post(new ChapterBoughtEvent());
                                        BookShop_CustomBuyChapter.this.finish();
                                    }
                                }
                            });
                        }
                    } else {
                        startActivity(new Intent(this, LoginActiviy.class));
                    }
                }
                break;
        }
    }

    /**
     * Sums price_yd over the selection and refreshes the count, the price and the buy button. With
     * balance 50 and chapters at 20 and 40, the total is 60, which is above 50, so the notice
     * shows and the button reads "去充值". At a total of 30 it reads "购买", and the notice becomes
     * INVISIBLE, which keeps its layout space.
     */
    private void initToolbar() {
        totalPrice = 0;
        for (int i = 0; i < selectedChapters.size(); i++) {
            totalPrice = totalPrice + selectedChapters.get(i).getPrice_yd();
        }
        tvSeleCount.setText("已选：" + selectedChapters.size() + "章节");
        tvPrice.setText("价格 ：" + totalPrice + "阅点");
        tvPayPrice.setText(totalPrice + "阅点");
        if (balance >= totalPrice) {
            tvNotEnough.setVisibility(View.INVISIBLE);
            tvBuy.setText("购买");
        } else {
            tvNotEnough.setVisibility(View.VISIBLE);
            tvBuy.setText("去充值");
        }
    }

    /**
     * Flips allSelected and recolours the button. It then adds each unchecked is_lock 0 chapter to
     * the selection, or removes each checked one. The selection must change before the group flags
     * are reset, because the add or remove test reads each chapter's current isCheck; flipping
     * flags first would match no chapter.
     */
    public void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            tvSeleAll.setTextColor(ContextCompat.getColor(this, R.color.gray));
            for (int i = 0; i < allChapters.size(); i++) {
                ChapterDirBean beans = allChapters.get(i);
                if (beans.getIs_lock() == 0 && beans.isCheck()) {
                    selectedChapters.remove(beans);
                }
            }
        } else {
            allSelected = true;
            tvSeleAll.setTextColor(ContextCompat.getColor(this, R.color.mainTheme));
            for (int i = 0; i < allChapters.size(); i++) {
                ChapterDirBean beans = allChapters.get(i);
                if (beans.getIs_lock() == 0 && !beans.isCheck()) {
                    selectedChapters.add(beans);
                }
            }
        }
//        再选中/取消全部底层数据源，这将影响child UI
        for (TestCustomBuyChapterBeanGroup beans : groupList) {
            // The group-level flag is set as well, so each group checkbox shows the new state on
            // the next redraw.
            beans.toggleCheckAll(allSelected);
            beans.setCheck(allSelected);
        }
    }


    /**
     * Renders groupList as ten-chapter groups with checkbox rows; group checkboxes edit the
     * activity's selectedChapters directly.
     */
    private class ChapterListAdapter extends BaseExpandableListAdapter {
        private ArrayList<TestCustomBuyChapterBeanGroup> groups;

        //        逻辑：全选/不全选，group选中/取消，child选中/取消，最后更新选显示

        public ChapterListAdapter(ArrayList<TestCustomBuyChapterBeanGroup> groups) {
            this.groups = groups;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).getList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView != null) {
                groupHolder = (GroupHolder) convertView.getTag();
            } else {
                convertView = View.inflate(BookShop_CustomBuyChapter.this.getApplicationContext(), R.layout.ac_multi_layout_group, null);
                groupHolder = new GroupHolder();
                groupHolder.title = (TextView) convertView.findViewById(R.id.tvChapter);
                groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSele);
                convertView.setTag(groupHolder);
            }
            // The group's checked state is derived from its children before binding, so the
            // checkbox reflects child clicks made since the last draw.
            updateGroupCheckState(groupPosition);
            groupHolder.title.setText(groups.get(groupPosition).getChapterCount());
            // The old listener is detached first so that setChecked on a reused view does not fire
            // it and change the selection.
            groupHolder.checkBox.setOnCheckedChangeListener(null);
            groupHolder.checkBox.setChecked(groups.get(groupPosition).isCheck());
            groupHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
//                    根据状态值选择加入/移除已选列表
                    if (isChecked) {
                        // Only is_lock 0 chapters whose flag differs from the new state are added
                        // or removed, so a chapter that is already selected is not added twice.
                        for (int i = 0; i < groups.get(groupPosition).getList().size(); i++) {
                            ChapterDirBean beans = groups.get(groupPosition).getList().get(i);
                            if (beans.getIs_lock() == 0 && !beans.isCheck()) {
                                selectedChapters.add(beans);
                            }
                        }
                    } else {
                        for (int i = 0; i < groups.get(groupPosition).getList().size(); i++) {
                            ChapterDirBean beans = groups.get(groupPosition).getList().get(i);
                            if (beans.getIs_lock() == 0 && beans.isCheck()) {
                                selectedChapters.remove(beans);
                            }
                        }

                    }
                    // Child flags change after the selection loop because that loop tests isCheck,
                    // as in toggleSelectAll.
                    groups.get(groupPosition).toggleCheckAll(isChecked);
                    groups.get(groupPosition).setCheck(isChecked);
                    initToolbar();
                    notifyDataSetChanged();

                }
            });
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView != null) {
                childHolder = (ChildHolder) convertView.getTag();
            } else {
                convertView = View.inflate(BookShop_CustomBuyChapter.this.getApplicationContext(), R.layout.ac_multi_layout_child, null);
                childHolder = new ChildHolder();
                childHolder.title = (TextView) convertView.findViewById(R.id.tvChapter);
                childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbSele);
                convertView.setTag(childHolder);
            }
            // The child checkbox only mirrors the bean; toggling is done by the child click
            // listener set in initViews.
            childHolder.checkBox.setChecked(groups.get(groupPosition).getList().get(childPosition).isCheck());
            childHolder.title.setText(groups.get(groupPosition).getList().get(childPosition).getChapterName());

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Marks the group checked only when every child is checked, stopping at the first
         * unchecked one; an empty group keeps its previous flag.
         */
        public void updateGroupCheckState(int groupPosition) {
            for (ChapterDirBean beans : groups.get(groupPosition).getList()) {
                if (!beans.isCheck()) {
                    groups.get(groupPosition).setCheck(false);
                    return;
                }
                groups.get(groupPosition).setCheck(true);

            }
        }
    }

    /**
     * Cached in the row's tag so a reused child row skips findViewById.
     */
    private class ChildHolder {
        TextView title;
        CheckBox checkBox;
    }

    /**
     * Same caching for group rows, which hold the range title and group checkbox.
     */
    private class GroupHolder {
        TextView title;
        CheckBox checkBox;
    }


}
