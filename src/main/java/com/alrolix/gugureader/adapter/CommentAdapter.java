/*
 * Fills each comment row of a list from a CommentBean: avatar, name, star score, text, time and
 * like count, plus a like checkbox. convert hands every row to bindComment. bindComment sets the
 * checkbox state while no listener is attached, then attaches one. On each toggle that listener
 * updates the row and the bean at once and sends a like or cancel-like request for the comment's
 * id. Subclasses can override bindComment.
 */
package com.alrolix.gugureader.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.bean.v3.CommentBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.TimeUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class CommentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {
    /**
     * layoutResId must contain every view id that bindComment looks up.
     */
    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
       bindComment(helper,item);
    }

    /**
     * 绑定评论
     * @param helper
     * @param item
     */
    protected void bindComment(BaseViewHolder helper, final CommentBean item){
        // Final so that the listener created for this bind updates this row's label.
        final TextView likeNumber = helper.getView(R.id.tvLikeNumber);
        CheckBox likeCheckBox = helper.getView(R.id.checkLike);
        // 复用视图时先移除旧的监听，避免设置状态时触发上一条评论的点赞请求
        likeCheckBox.setOnCheckedChangeListener(null);
        // Any positive isLike counts as liked; zero or below shows the row unliked. The label and
        // the checkbox get the same state.
        if (item.getIsLike() > 0){
            likeNumber.setSelected(true);
            likeCheckBox.setChecked(true);
        } else {
            likeNumber.setSelected(false);
            likeCheckBox.setChecked(false);
        }
        /**设置头像*/
        GlideUtils.loadImage(mContext,item.getUser_photo(), (ImageView) helper.getView(R.id.ivUserPhoto));
        helper.setText(R.id.tvUserName, item.getNickName());
        AppCompatRatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setRating(item.getScore());
        // Below API 21 the drawable is tinted by hand: layers 0 and 1 take the grey, layer 2 the
        // yellow. The progress drawable must be a LayerDrawable with three or more layers.
        if (Build.VERSION.SDK_INT < 21) {
            LayerDrawable progressDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
            progressDrawable.getDrawable(0).setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(1).setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.SRC_ATOP);
            progressDrawable.getDrawable(2).setColorFilter(Color.parseColor("#ffd200"), PorterDuff.Mode.SRC_ATOP);

        }
        /**评论内容*/
        helper.setText(R.id.tvContent,item.getComment_str());
        /**评论时间*/
        try {
            helper.setText(R.id.tvTime,TimeUtils.formatDate(new Date(item.getPutTime())));
        } catch (Exception e){
            e.printStackTrace();
        }
        /**点赞数量*/
        helper.setText(R.id.tvLikeNumber, item.getLikes() + "");
        // The listener parses the count back out of tvLikeNumber, so that text must stay a plain
        // integer. The shown number moves by one before the request returns, e.g. "12" becomes
        // "13" on check and "12" again on uncheck. item keeps the same like and count, so a
        // rebound row shows them.
        likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likeNumber.setSelected(true);
                    likeNumber.setText(String.valueOf(Integer.parseInt(likeNumber.getText().toString()) + 1));
                    item.setIsLike(1);
                    item.setLikes(item.getLikes() + 1);

                    // handleResult is empty, so the reply is not read, and the row keeps the
                    // raised count and flag set above.
                    BookApi.getInstance(mContext).likeComment(item.getCommentId(), new NetworkCallback(mContext,"点赞") {
                        @Override
                        protected void handleResult(Object response) throws JSONException {

                        }
                    });
                } else {
                    likeNumber.setSelected(false);
                    likeNumber.setText(String.valueOf(Integer.parseInt(likeNumber.getText().toString()) - 1));
                    item.setIsLike(0);
                    item.setLikes(item.getLikes() - 1);
                    // The same goes for cancelling: the lowered count and the cleared flag stay as
                    // set above.
                    BookApi.getInstance(mContext).cancelLikeComment(item.getCommentId(), new NetworkCallback(mContext,"取消点赞") {
                        @Override
                        protected void handleResult(Object response) throws JSONException {

                        }
                    });
                }
            }
        });
    }
}
