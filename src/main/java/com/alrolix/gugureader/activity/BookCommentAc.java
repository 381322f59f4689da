/*
 * Lets a user write a comment with a star rating for one book and send it. The book comes from the
 * "book" intent extra in initViews. The toolbar's right text view becomes the publish button, and
 * a text watcher marks it selected while the trimmed text is non-empty. Publishing checks login,
 * text and rating in that order. Then submitComment posts them with the book's id and, on success,
 * notifies subscribers and closes the page.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.event.UpdateCommentEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.NetworkCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 写评论页面
 */

public class BookCommentAc extends ReadBaseActivity {
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.ratingBarComment)
    AppCompatRatingBar ratingBarComment;

    /**
     * Read in initViews and used by submitComment. The extra must be present, or getBookId fails
     * on null.
     */
    private BookBean book;
    /**
     * Set in onToolbarReady and used by the text watcher added in initViews, so the toolbar must
     * be ready before the text can change.
     */
    private TextView rightButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_bookcomment;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("写评论");
        return true;
    }

    @Override
    protected void onToolbarReady() {
        rightButton = (TextView) findViewById(R.id.tvRight);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("发布");
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user goes to the login screen, and nothing is checked or sent.
                if (ReadApplication.getInstance().isLogin()){
                    String content = editComment.getText().toString().trim();
                    // The cast truncates the rating: 3.5 stars sends 3, and half a star becomes 0,
                    // which is refused below just like no rating.
                    int score = (int) ratingBarComment.getRating();
                    // Content is checked before score, so an empty comment with no rating shows
                    // only the empty-text message.
                    if (content.isEmpty()){
                        DensityUtil.showToast(BookCommentAc.this,"亲，评论内容不能为空~");
                    } else if (score == 0){
                        DensityUtil.showToast(BookCommentAc.this,"亲，不要忘记给本书评分~");
                    } else {
                        //向服务器请求评论
                        submitComment(content, score);

                    }
                } else {
                    //跳转到登录
                    startActivity(new Intent(BookCommentAc.this,LoginActiviy.class));
                }
            }
        });
    }

    @Override
    protected void initViews() {
        book = getIntent().getParcelableExtra("book");
        // Below API 21 the rating bar's drawable is tinted by hand: layers 0 and 1 take the grey,
        // layer 2 the yellow. The cast needs the progress drawable to be a LayerDrawable with at
        // least three layers.
        if (Build.VERSION.SDK_INT < 21) {
            LayerDrawable progressDrawable = (LayerDrawable) ratingBarComment.getProgressDrawable();
            progressDrawable.getDrawable(0).setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(1).setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(2).setColorFilter(Color.parseColor("#ffd200"), PorterDuff.Mode.SRC_ATOP);

        }

        //添加输入监听，输入内容不为空时“发布”按钮设为选中状态，否则取消选中
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of only whitespace counts as empty, the same trim the publish check uses.
                if (s.toString().trim().isEmpty()){
                    rightButton.setSelected(false);
                } else {
                    rightButton.setSelected(true);
                }
            }
        });
    }

    /**
     * 提交评论 到服务器，添加评论
     */
    private void submitComment(String content, int score) {
        // Sends the trimmed content and the truncated score taken in the click handler.
        BookApi.getInstance(this).addComment(book.getBookId(), content, score, new NetworkCallback(this,"添加评论",true) {
            @Override
            protected void handleResult(Object response) throws JSONException {
                //解析code,告诉我成功否
                int code = BookApi.getInstance(BookCommentAc.this).parseCode(response.toString());
                // Only code 200 clears the text, posts UpdateCommentEvent to subscribers and
                // closes the page. Any other code leaves the page as it is.
                if (code == 200){
                    Snackbar.make(editComment,"评论成功", Snackbar.LENGTH_SHORT).show();
                    editComment.setText("");
                    //更新评论信息
                    EventBus.getDefault().post(new UpdateCommentEvent());
                    //finish当前页面
                    finish();

                }
            }
        });

    }
}
