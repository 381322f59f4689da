/*
 * Shows the user's profile page: nickname, avatar, read-point and VIP balances, and animated
 * counts for books bought, books read and reading time. loadData calls setHeadImage, which first
 * fills the header from values cached in PreferenceHelper and, when logged in, calls loadUserInfo
 * to fetch fresh data. The server response is written back to the same preference keys and
 * broadcast on EventBus, so the next setHeadImage starts from the newest values. The @Subscribe
 * methods re-run all or part of this when the avatar, balance or nickname changes. onViewClicked
 * sends taps to other screens, the login screen, a photo popup or a nickname dialog.
 */
package com.alrolix.gugureader.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Mine_History;
import com.alrolix.gugureader.activity.Mine_Message;
import com.alrolix.gugureader.activity.Mine_MyReadPoint;
import com.alrolix.gugureader.activity.Mine_Setting;
import com.alrolix.gugureader.activity.Mine_SpendReadPointHistory;
import com.alrolix.gugureader.activity.Mine_Vip;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.event.HeadImageEvent;
import com.alrolix.gugureader.event.IntValueHolder;
import com.alrolix.gugureader.event.LongHolder;
import com.alrolix.gugureader.event.BalanceChangedEvent;
import com.alrolix.gugureader.event.TextFlagHolder;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.alrolix.gugureader.util.TimeUtils;
import com.alrolix.gugureader.view.CircleImageView;
import com.alrolix.gugureader.view.TextCountAnimator;
import com.alrolix.gugureader.view.popup.PopupFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class Main_Fr_Mine extends BaseFragment {
    @BindView(R.id.myMsg)
    ImageView myMsg;
    @BindView(R.id.editvNickName)
    TextView editvNickName;
    @BindView(R.id.readBooks)
    TextView readBooks;
    @BindView(R.id.readOverBooks)
    TextView readOverBooks;
    @BindView(R.id.readTimes)
    TextView readTimes;
    @BindView(R.id.iv_hearImage)
    CircleImageView ivHearImage;
    @BindView(R.id.rl_myReadPoint)
    RelativeLayout rlMyReadPoint;
    @BindView(R.id.rl_myVip)
    RelativeLayout rlMyVip;
    @BindView(R.id.rl_myReadHistory)
    RelativeLayout rlMyReadHistory;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.mine)
    LinearLayout mine;

    /**
     * Number of bought books from the last successful fetch; it is animated only when above zero.
     */
    private int buyCount;

    /**
     * Number of read books from the last successful fetch; it is animated only when above zero.
     */
    private int readCount;

    /**
     * The fetched "read_time" integer-divided by 60 and raised to at least 1.
     */
    private int readTime;
    @BindView(R.id.ivEditNikeName)
    ImageView ivEditNikeName;
    @BindView(R.id.tvVipBalance)
    TextView tvVipBalance;
    @BindView(R.id.tvPointBalance)
    TextView tvPointBalance;

    /**
     * Nickname last read from preferences or from the server; it pre-fills nothing itself, because
     * the rename dialog reads the label text instead.
     */
    private String nickName;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Kept in a field so that setHeadImage can dismiss the photo popup opened by an avatar tap.
     */
    private PopupWindow popupWindow;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static Main_Fr_Mine newInstance() {
        Bundle args = new Bundle();
        Main_Fr_Mine fragment = new Main_Fr_Mine();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_4;
    }


    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        //顶部留出状态栏高度
        toolbar.setPadding(0, getStatusBarHeight(getContext()) + 10, 0, 0);
    }

    @Override
    protected void loadData() {
        // Passing null is safe because setHeadImage never reads its event parameter.
        setHeadImage(null);
    }

    @OnClick({R.id.myMsg, R.id.iv_hearImage, R.id.rl_myReadPoint, R.id.rl_myVip, R.id.rl_myReadHistory, R.id.rl_setting, R.id.ivEditNikeName,R.id.lineSpendRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myMsg:
                startActivity(new Intent(getActivity(), Mine_Message.class));
                break;
            case R.id.iv_hearImage:
                Logger.logInfo("=========", "===========");
                // When logged out, a tap on the avatar opens login for a result with request code
                // 1. Otherwise it opens the photo popup at the bottom of the root layout and dims
                // the window to half alpha.
                if (!ReadApplication.getInstance().isLogin()) {
                    startActivityForResult(new Intent(getActivity(), LoginActiviy.class), 1);
                } else {
                    popupWindow = PopupFactory.showSelectPhotoPopup(getActivity());
                    popupWindow.showAtLocation(mine, Gravity.BOTTOM, 0, 0);
                    setWindowAlpha(0.5f);
                }
                break;
            case R.id.ivEditNikeName:
                // The dialog is pre-filled with the nickname currently shown, not with the
                // nickName field.
                AlertDialog nickNameDialog = PopupFactory.showModifyNameDialog(editvNickName.getText().toString(), getActivity());
                nickNameDialog.show();
                // The window is widened to MATCH_PARENT with zero decor padding after show(), so
                // the dialog spans the full screen width.
                WindowManager.LayoutParams layoutParams = nickNameDialog.getWindow().getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                nickNameDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                nickNameDialog.getWindow().setAttributes(layoutParams);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so the keyboard opens for typing only
                // when it was hidden before.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case R.id.lineSpendRecord:
                // The spend history needs a login. Without one, the plain login screen opens, not
                // for a result as an avatar tap does.
                if(ReadApplication.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), Mine_SpendReadPointHistory.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginActiviy.class));
                }
                break;
            // The remaining rows open their screens with no login check.
            case R.id.rl_myReadPoint:
                startActivity(new Intent(getActivity(), Mine_MyReadPoint.class));
                break;
            case R.id.rl_myVip:
                startActivity(new Intent(getActivity(), Mine_Vip.class));
                break;
            case R.id.rl_myReadHistory:
                startActivity(new Intent(getActivity(), Mine_History.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getActivity(), Mine_Setting.class));
                break;

        }
    }

    /**
     * 设置头像
     */
    @Subscribe
    public void setHeadImage(HeadImageEvent event) {
        // When logged in, the cached nickname and avatar show at once and loadUserInfo then
        // refreshes them. When logged out, the balances are cleared and made INVISIBLE, which
        // keeps their layout space, while the edit icon is set to GONE.
        if (ReadApplication.getInstance().isLogin()) {
            nickName = PreferenceHelper.getInstance(getActivity()).getString("nickName", "");
            editvNickName.setText(nickName);
            ivEditNikeName.setVisibility(View.VISIBLE);
            tvVipBalance.setVisibility(View.VISIBLE);
            tvPointBalance.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(getActivity(), PreferenceHelper.getInstance(getActivity()).getString("headImage", ""), ivHearImage);
            loadUserInfo();
        } else {
            editvNickName.setText("未登录");
            ivHearImage.setImageResource(R.mipmap.weidenglu);
            ivEditNikeName.setVisibility(View.GONE);
            tvVipBalance.setText("");
            tvPointBalance.setText("");
            tvVipBalance.setVisibility(View.INVISIBLE);
            tvPointBalance.setVisibility(View.INVISIBLE);
        }

        // A head image event can arrive while the photo popup is open, so the popup is closed here
        // in both login states.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void loadUserInfo() {
        // Runs every time setHeadImage takes the logged-in branch, including on each
        // BalanceChangedEvent.
        BookApi.getInstance(getActivity()).fetchMinePage(new NetworkCallback(getActivity(), rootView,"我的首页",false) {
            @Override
            protected void handleResult(Object data) throws JSONException {
                // Only a parsed code of 200 updates anything; any other code leaves the page
                // showing the cached values.
                if (BookApi.getInstance(getActivity()).parseCode(data.toString()) == 200) {
                    JSONObject jsonObject = new JSONObject(data.toString()).getJSONObject("obj");
                    buyCount = jsonObject.getInt("buy_count");
                    readCount = jsonObject.getInt("read_count");
                    // Integer division: 150 becomes 2, and 30 becomes 0, which the next check
                    // raises to 1.
                    readTime = jsonObject.getInt("read_time") / 60;
                    if (readTime <= 0) {
                        readTime = 1;
                    }
                    int balance = jsonObject.getJSONObject("user_info").getInt("balance");
                    int isVip = jsonObject.getJSONObject("user_info").getInt("isVip");
                    long vipLastTime=0;
                    // vip_lastTime may be missing. In that case getLong throws, the exception is
                    // logged, vipLastTime stays 0, and the stored preference keeps its earlier
                    // value.
                    try {
                        vipLastTime = jsonObject.getJSONObject("user_info").getLong("vip_lastTime");
                        PreferenceHelper.getInstance(getActivity()).putLong("vip_lastTime", vipLastTime);
                    } catch (Exception e) {
                        Logger.logInfo("vip_lastTime", "vip_lastTime为空");
                        e.printStackTrace();
                    }
                    String photo = jsonObject.getJSONObject("user_info").getString("photo");
                    nickName = jsonObject.getJSONObject("user_info").getString("nickName");
                    // These keys are the ones setHeadImage reads, so the next page load shows this
                    // data before its own fetch returns.
                    PreferenceHelper.getInstance(getActivity()).putInt("balance", balance);
                    PreferenceHelper.getInstance(getActivity()).putInt("isVIP", isVip);
                    PreferenceHelper.getInstance(getActivity()).putString("headImage", photo + "");
                    PreferenceHelper.getInstance(getActivity()).putString("nickName", nickName);
                    tvPointBalance.setVisibility(View.VISIBLE);
                    tvPointBalance.setText(balance + "阅点");
                    // The new balance goes out on EventBus as an IntValueHolder to any
                    // subscribers.
                    EventBus.getDefault().post(new IntValueHolder(balance));
                    try {
                        // The remaining days are shown and posted as a LongHolder only when the
                        // application reports VIP and an expiry time was parsed. With vipLastTime
                        // at 0, the label keeps its old text.
                        if (ReadApplication.getInstance().isVip()) {
                            if(vipLastTime!=0) {
                                tvVipBalance.setText("还剩" + TimeUtils.getDaysUntil(vipLastTime) + "天");
                                EventBus.getDefault().post(new LongHolder(TimeUtils.getDaysUntil(vipLastTime)));
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // Zero counts are not animated, so those labels keep their existing text.
                        // Because of the clamp above, readTime is always animated. Any exception
                        // in this block is swallowed.
                        if (ReadApplication.getInstance().isLogin()) {
                            if (buyCount > 0) {
                                TextCountAnimator.animateInt(readBooks, buyCount, 2000);
                            }
                            if (readCount > 0) {
                                TextCountAnimator.animateInt(readOverBooks, readCount, 2000);
                            }
                            if (readTime > 0) {
                                TextCountAnimator.animateInt(readTimes, readTime, 2000);
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            }
        });
    }

    /**
     * Any balance change re-runs the full load, including the server fetch when logged in.
     */
    @Subscribe
    public void updateUserInfo(BalanceChangedEvent event) {
        Logger.logInfo("event", "我的模块更新信息");
        loadData();
    }

    /**
     * 修改用户昵称更新
     */
    @Subscribe
    public void updateNickName(TextFlagHolder textFlagHolder) {
        Logger.logInfo("event", "修改用户名更新");
        // A false flag leaves both the label and the stored nickname unchanged.
        if (textFlagHolder.isFlag()) {
            editvNickName.setText(textFlagHolder.getText());
            PreferenceHelper.getInstance(getActivity()).putString("nickName", textFlagHolder.getText());
        }
    }
}
