/*
 * Shows a chat-style feedback screen in which BookBean rows of type 0 use item_feedback_1 and rows
 * of type 1 hold the user's typed text in the book-name field and use item_feedback_2. initViews
 * seeds the list, attaches FeedbackAdapter, and listens for Enter on etWrite. Each non-empty entry
 * is appended to the shared bookList, shown at once through notifyDataSetChanged, and sent to
 * BookApi.sendFeedback. The label under the list shows the time the screen was opened.
 */
package com.alrolix.gugureader.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class Mine_Feedback extends ReadBaseActivity{

    private FeedbackAdapter adapter;
    /**
     * Rows shown by the adapter; the Enter handler appends to this list and then calls
     * notifyDataSetChanged to show the new row.
     */
    private ArrayList<BookBean> bookList;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.etWrite)
    EditText etWrite;

    @BindView(R.id.tvEnterTime)
    TextView tvEnterTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("意见反馈");
        return true;
    }

    @Override
    protected void initViews() {

        // Seeds two type-0 rows; convertBook writes the contact hint only into the row at layout
        // position 1.
        bookList = new ArrayList<>();
        BookBean bookBean1 = new BookBean();
        bookBean1.setType(0);
        bookList.add(bookBean1);

        BookBean bookBean2 = new BookBean();
        bookBean1.setType(0);
        bookList.add(bookBean1);

        // The adapter is built over bookList itself, which is why later appends to bookList appear
        // after a notify call.
        adapter = new FeedbackAdapter(bookList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());

        //文本输入框按键监听事件
        etWrite.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter, so one press sends one message; the key-up
                // event falls through to return false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Log.i("==============", "onKeyDown: ============");
                    // Empty input is ignored and the key is not consumed.
                    if (!etWrite.getText().toString().isEmpty()) {
                        String content = etWrite.getText().toString();
                        // A user message is stored as a type-1 BookBean with its text in bookName,
                        // which convertBook puts back into tvContent.
                        BookBean message = new BookBean();
                        message.setType(1);
                        message.setBookName(content);
                        bookList.add(message);
                        adapter.notifyDataSetChanged();

                        // The row was already added locally, so it stays on screen whatever the
                        // server replies.
                        BookApi.getInstance(Mine_Feedback.this).sendFeedback(content, new NetworkCallback(Mine_Feedback.this, "提交反馈") {
                            @Override
                            protected void handleResult(Object result) throws JSONException {

                            }
                        });

                        // Clears the field for the next message; returning true consumes the Enter
                        // key so the EditText does not also handle it.
                        etWrite.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

        // Pattern gives month-day then 24-hour time, with no year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String time = sdf.format(new Date());
        tvEnterTime.setText(time);
    }

    /**
     * Two-layout adapter: the MultiTypeDelegate maps each BookBean's type to one of the layouts
     * registered in the constructor.
     */
    private class FeedbackAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder>{

        public FeedbackAdapter(@Nullable List<BookBean> data) {
            super(data);

            setMultiTypeDelegate(new MultiTypeDelegate<BookBean>() {
                @Override
                protected int getItemType(BookBean book) {
                    return resolveType(book);
                }

                protected int resolveType(BookBean book) {
                    return book.getType();
                }
            });

            // Type 0 maps to item_feedback_1 and type 1 to item_feedback_2; these are the only
            // types registered here.
            this.getMultiTypeDelegate().registerItemType(0, R.layout.item_feedback_1)
                    .registerItemType(1, R.layout.item_feedback_2);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookBean item) {
            convertBook(helper, item);
        }

        /**
         * Type-1 rows show the user's text and, only when logged in, the avatar URL stored under
         * headImage; when logged out no image is loaded.
         */
        protected void convertBook(BaseViewHolder helper, BookBean item){
            if (item.getType() == 1) {
                helper.setText(R.id.tvContent, item.getBookName());
                if (ReadApplication.getInstance().isLogin()) {
                    String headUrl = PreferenceHelper.getInstance(mContext).getString("headImage", "");
                    GlideUtils.loadImage(mContext, headUrl, (ImageView) helper.getView(R.id.ivIcon));
                }
            } else if (item.getType() == 0) {
                // Only the type-0 row at layout position 1 gets the contact hint; the row at
                // position 0 keeps the text its layout defines.
                if (helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tvContent, "留言时请附带电话号或者微信等联系方式，方便我们联系，关注公众号-示例书屋，可以得到更及时的反馈。");
                }
            }
        }
    }
}
