/*
 * Shows three reading-preference categories, each with a checkbox backed by one of the flags
 * chooseOne, chooseTwo and chooseThree. fetchPreference loads the flags from the server and then
 * adds three placeholder beans, so the adapter draws three rows. Each row's position picks its
 * icon, colour, four genre labels and which flag it shows and edits. Checkbox taps change only the
 * in-memory flags. The finish button sends them through modifyPreference and closes the screen on
 * code 200.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.NetworkCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Mine_Preference extends ReadBaseActivity {

    private TextView titleView;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.btnCheckFinish)
    Button btnCheckFinish;
    /**
     * Backing list shared with bookAdapter. Adding beans to it and notifying the adapter is how
     * rows appear. Bean contents are never read; only the count and positions matter.
     */
    private ArrayList<BookBean> books;
    private BookAdapter bookAdapter;
    /**
     * Each flag is 1 for checked and 0 for unchecked. The values are sent unchanged by
     * savePreference.
     */
    private int chooseOne, chooseTwo, chooseThree;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_preference;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("我的偏好");
        return true;
    }

    /**
     * Adds nothing beyond the base toolbar setup.
     */
    @Override
    protected void onToolbarReady() {


    }

    /**
     * Sends the three flags as they are now. The screen closes only on code 200; for any other
     * code it stays open so the user can tap finish again.
     */
    private void savePreference() {
        BookApi.getInstance(this).modifyPreference(chooseOne, chooseTwo, chooseThree, new NetworkCallback(this, "修改偏好") {
            @Override
            protected void handleResult(Object o) throws JSONException {
                if (BookApi.getInstance(Mine_Preference.this).parseCode(o.toString()) == 200) {
                    Mine_Preference.this.finish();
                }
            }
        });


    }

    @Override
    protected void initViews() {
        // The list is created before the adapter so that the adapter holds this same instance.
        books = new ArrayList<>();
        bookAdapter = new BookAdapter(R.layout.item_preference, books);
        rvList.setAdapter(bookAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        btnCheckFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rows come with the server's choices; until then the zeros would overwrite them.
                if (!books.isEmpty()) {
                    savePreference();
                }
            }
        });
        // Reads obj.isChoose_one, obj.isChoose_two and obj.isChoose_three. getInt throws
        // JSONException if a key is missing, and that exception leaves handleResult before any row
        // is added.
        BookApi.getInstance(this).fetchPreference(new NetworkCallback(this, inflatedView, "查询偏好", true) {
            @Override
            protected void handleResult(Object o) throws JSONException {
                if (BookApi.getInstance(Mine_Preference.this).parseCode(o.toString()) == 200) {

                    JSONObject jsonObject = new JSONObject(o.toString());
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    // The flags are assigned before the rows are added, so the first bind already
                    // shows the server's choices.
                    chooseOne = obj.getInt("isChoose_one");
                    chooseTwo = obj.getInt("isChoose_two");
                    chooseThree = obj.getInt("isChoose_three");
                    //构造数据
                    for (int i = 0; i < 3; i++) {
                        // Exactly three rows are added, one for each position that convertBookItem
                        // handles (0, 1 and 2).
                        BookBean bookBean = new BookBean();
                        books.add(bookBean);
                    }
                    // The list was changed directly, so the adapter must be told to redraw.
                    bookAdapter.notifyDataSetChanged();
                }
            }
        });


    }


    /**
     * 偏好选择列表适配器
     */
    private class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public BookAdapter(@LayoutRes int layoutResId, @Nullable List<BookBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            convertBookItem(helper, item);

        }

        /**
         * Everything about a row comes from its layout position, not from the bean. The icon's
         * existing layout params are resized in dp and set back, so each category icon gets its
         * own size.
         */
        protected void convertBookItem(final BaseViewHolder helper, BookBean item) {
            ImageView ivLeftIcon = helper.getView(R.id.ivLeftIcon);
            CheckBox checkBox = helper.getView(R.id.cbCheck);
            ViewGroup.LayoutParams layoutParams = ivLeftIcon.getLayoutParams();
            // Position 0 shows the girl icon, color_dd565d labels, the chooseOne flag and a 66 by
            // 63 dp icon. Position 1 uses boy, color_2088b5, chooseTwo and 77 by 55 dp. Position 2
            // uses book, color_bf8506, chooseThree and 75 by 52 dp.
            switch (helper.getLayoutPosition()) {
                case 0:
                    helper.setBackgroundRes(R.id.ivLeftIcon, R.mipmap.girl);
                    helper.setTextColor(R.id.tvLabel1, ContextCompat.getColor(mContext, R.color.color_dd565d));
                    helper.setTextColor(R.id.tvLabel2, ContextCompat.getColor(mContext, R.color.color_dd565d));
                    helper.setTextColor(R.id.tvLabel3, ContextCompat.getColor(mContext, R.color.color_dd565d));
                    helper.setTextColor(R.id.tvLabel4, ContextCompat.getColor(mContext, R.color.color_dd565d));
                    helper.setText(R.id.tvLabel1, "现代言情");
                    helper.setText(R.id.tvLabel2, "古代言情");
                    helper.setText(R.id.tvLabel3, "浪漫青春");
                    helper.setText(R.id.tvLabel4, "悬疑灵异");
                    // Only the value 1 shows as checked; any other value shows unchecked.
                    if (chooseOne == 1) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    layoutParams.width = DensityUtil.dpToPx(66);
                    layoutParams.height = DensityUtil.dpToPx(63);
                    ivLeftIcon.setLayoutParams(layoutParams);
                    break;
                case 1:
                    helper.setBackgroundRes(R.id.ivLeftIcon, R.mipmap.boy);
                    helper.setTextColor(R.id.tvLabel1, ContextCompat.getColor(mContext, R.color.color_2088b5));
                    helper.setTextColor(R.id.tvLabel2, ContextCompat.getColor(mContext, R.color.color_2088b5));
                    helper.setTextColor(R.id.tvLabel3, ContextCompat.getColor(mContext, R.color.color_2088b5));
                    helper.setTextColor(R.id.tvLabel4, ContextCompat.getColor(mContext, R.color.color_2088b5));
                    helper.setText(R.id.tvLabel1, "都市小说");
                    helper.setText(R.id.tvLabel2, "玄幻魔幻");
                    helper.setText(R.id.tvLabel3, "武侠仙侠");
                    helper.setText(R.id.tvLabel4, "修真异能");
                    if (chooseTwo == 1) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    layoutParams.width = DensityUtil.dpToPx(77);
                    layoutParams.height = DensityUtil.dpToPx(55);
                    ivLeftIcon.setLayoutParams(layoutParams);
                    break;
                case 2:
                    helper.setBackgroundRes(R.id.ivLeftIcon, R.mipmap.book);
                    helper.setTextColor(R.id.tvLabel1, ContextCompat.getColor(mContext, R.color.color_bf8506));
                    helper.setTextColor(R.id.tvLabel2, ContextCompat.getColor(mContext, R.color.color_bf8506));
                    helper.setTextColor(R.id.tvLabel3, ContextCompat.getColor(mContext, R.color.color_bf8506));
                    helper.setTextColor(R.id.tvLabel4, ContextCompat.getColor(mContext, R.color.color_bf8506));
                    helper.setText(R.id.tvLabel1, "流行文学");
                    helper.setText(R.id.tvLabel2, "经典名著");
                    helper.setText(R.id.tvLabel3, "侦探推理");
                    helper.setText(R.id.tvLabel4, "经济管理");
                    if (chooseThree == 1) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    layoutParams.width = DensityUtil.dpToPx(75);
                    layoutParams.height = DensityUtil.dpToPx(52);
                    ivLeftIcon.setLayoutParams(layoutParams);
                    break;
            }

            // The listener is attached after the checkbox state is set above.
            helper.setOnCheckedChangeListener(R.id.cbCheck, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // The position is read when the tap happens, not captured at bind time, so a
                    // recycled holder always updates the flag of the row it currently shows.
                    switch (helper.getLayoutPosition()) {
                        case 0:
                            if (isChecked) {
                                chooseOne = 1;
                            } else {
                                chooseOne = 0;
                            }
                            break;
                        case 1:
                            if (isChecked) {
                                chooseTwo = 1;
                            } else {
                                chooseTwo = 0;
                            }
                            break;
                        case 2:
                            if (isChecked) {
                                chooseThree = 1;
                            } else {
                                chooseThree = 0;
                            }
                            break;
                    }

                }
            });
        }
    }
}
