/*
 * Runs the login screen, which signs a user in either with a phone number and a six-digit SMS code
 * or through a QQ, WEIXIN or SINA authorization via UMShareAPI. On the phone path,
 * requestVerifyCode gets a codeId and starts a 60-second countdown on the code button, and
 * phoneLogin later sends that codeId with the typed code. On the third-party path, authListener
 * collects the platform's id, name and avatar and hands them to thirdPartyLogin. On a 200 reply,
 * both paths write the profile to PreferenceHelper, post HeadImageEvent, set the balance as the
 * activity result and finish.
 */
package com.alrolix.gugureader.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.event.HeadImageEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActiviy extends ReadBaseActivity {

    @BindView(R.id.login_etPhone)
    EditText loginEtPhone;
    @BindView(R.id.login_tvVerCode)
    TextView loginTvVerCode;
    @BindView(R.id.login_etCode)
    EditText loginEtCode;
    @BindView(R.id.login_tvLoginin)
    TextView login_tvLoginin;
    /**
     * True while the countdown runs. It blocks new code requests and stops the phone watcher from
     * recoloring the code button.
     */
    private boolean countingDown = false;
    /**
     * Becomes 1, 2 or 3 once a QQ, WEIXIN or SINA authorization completes, and thirdPartyLogin
     * saves it under plate.
     */
    private int loginPlatform=-1;
    /**
     * Set by finish, so that a countdown step still queued on the button returns instead of
     * updating a closed screen.
     */
    private boolean finished;
    /**
     * Holds the id returned by a successful code request, and phoneLogin sends it with the typed
     * code. If no request has succeeded yet, it is still the int default of 0.
     */
    private int codeId;

    /**
     * Receives UMShareAPI's authorization events for all three platforms. It shows the loading
     * dialog, stores the profile fields and then calls thirdPartyLogin.
     */
    UMAuthListener authListener = new UMAuthListener() {
        //授权开始的回调
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The dialog cannot be cancelled, so only onError, onCancel or the server's answer
            // closes it.
            progressDialog = ProgressDialog.show(LoginActiviy.this,null,
                    "正在加载...",true,false);
        }
        //授权成功的回调
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The platform is matched by its string form. A platform other than these three falls
            // through with no action.
            if(platform.toString().equals("QQ")){
                Logger.logInfo("第三方登录","QQ登录成功");
                //获取数据
                openId = data.get("openid");
                nickName = data.get("screen_name");
                headImageUrl = data.get("profile_image_url");
                // loginPlatform is set before the request so that the success handler can store
                // it.
                loginPlatform=1;
                thirdPartyLogin(1);
            }else if(platform.toString().equals("WEIXIN")){
                Logger.logInfo("第三方登录","微信登录成功");
                //获取数据
                openId = data.get("openid");
                nickName = data.get("screen_name");
                headImageUrl = data.get("profile_image_url");
                loginPlatform=2;
                thirdPartyLogin(2);
            }else if(platform.toString().equals("SINA")){
                Logger.logInfo("第三方登录","微博登录成功");
                Logger.logInfo("data",data.keySet().toString());
                //获取数据
                openId = data.get("uid");
                nickName = data.get("screen_name");
                headImageUrl = data.get("profile_image_url");
                loginPlatform=3;
                thirdPartyLogin(3);
            }
        }

        //授权失败的回调
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Logger.logInfo("登录异常",throwable.getMessage());
            Toast.makeText(LoginActiviy.this,"登录异常:"+throwable.getMessage(),Toast.LENGTH_LONG).show();
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
        //授权取消的回调
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Logger.logInfo("登录取消",share_media+"");
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    };
    /**
     * Created in authListener.onStart and closed by onError, onCancel or either outcome of
     * thirdPartyLogin. The phone path never uses it.
     */
    private ProgressDialog progressDialog;
    /**
     * These three fields hold the profile from the last completed authorization, and
     * thirdPartyLogin reads them.
     */
    private String nickName;
    private String headImageUrl;
    private String openId;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        // Makes the status bar fully transparent (alpha 0) with no offset view, so the layout
        // draws beneath it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        loginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button takes the theme color only for a valid number and only when no
                // countdown is running. An invalid number grays it even in the middle of a
                // countdown.
                if (isValidPhone(s.toString())) {
                    if (!countingDown) {
                        loginTvVerCode.setBackgroundResource(R.drawable.bg_corner_themecolor);
                    }
                } else {
                    loginTvVerCode.setBackgroundResource(R.drawable.login_btnbg_gray);
                }
            }
        });
        loginEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlights the login button when exactly six characters are typed. This only
                // changes the look, because the click handler checks the code again.
                if(s.toString().length()==6){
                    login_tvLoginin.setSelected(true);
                }else{
                    login_tvLoginin.setSelected(false);
                }
            }
        });
    }

    @OnClick({R.id.login_tvVerCode, R.id.login_tvLoginin,R.id.login_ivQQ,R.id.login_ivWechat,R.id.login_ivSina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tvVerCode:
                //发送验证码
                String phone=loginEtPhone.getText().toString();
                // Both checks are repeated here because the button keeps its click listener while
                // gray. A click during the countdown or with a bad number only writes a log line.
                if(!countingDown && isValidPhone(phone)){
                    Logger.logInfo("发送验证码", "发送验证码");
                    requestVerifyCode(phone);
                }else {
                    Logger.logInfo("输入正确的手机号", "发送验证码");
                }
                break;
            case R.id.login_tvLoginin:
                //登录
                Logger.logInfo("登录", "登录");
                String loginPhone=loginEtPhone.getText().toString();
                String code=loginEtCode.getText().toString();
                if(isValidPhone(loginPhone)){
                    // The code is trimmed before the length check, so "123456" typed with a
                    // trailing space still counts as six digits.
                    if(!code.trim().equals("") && code.trim().length()==6){
                        Logger.logInfo("登录", "可以登录");
                        phoneLogin(Integer.parseInt(code.trim()));
                    }else {
                        Toast.makeText(LoginActiviy.this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(LoginActiviy.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_ivQQ:
                //QQ登录
                Logger.error("QQ登录","点击了QQ登录");
                // getPlatformInfo authorizes the user and fetches the profile. Its outcome arrives
                // through authListener, with onActivityResult forwarding the platform's reply.
                UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.QQ,authListener);
                break;
            case R.id.login_ivWechat:
                //微信登录
                Logger.error("微信登录","点击了微信登录");
                UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.WEIXIN,authListener);
                break;
            case R.id.login_ivSina:
                //微博登录
                Logger.error("微博登录","点击了微博登录");
                UMShareAPI.get(this).getPlatformInfo(this,SHARE_MEDIA.SINA,authListener);
                break;
        }
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("requestCode",""+requestCode);
        Logger.logInfo("resultCode",""+resultCode);
        // Hands the result to UMShareAPI so that an authorization completed in another app can
        // reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    //第三方登录
    private void thirdPartyLogin(final int platform) {
        Logger.logInfo("openid",openId);
        Logger.logInfo("nickName",nickName);
        Logger.logInfo("headImage",headImageUrl);
        // Any reply or failure closes the loading dialog. On success this saves the profile,
        // notifies listeners with HeadImageEvent and closes the screen; non-200 responses leave it open.
        BookApi.getInstance(this).loginThirdParty(openId, platform, headImageUrl, nickName, new NetworkCallback(this, inflatedView, "第三方登录") {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                progressDialog.dismiss();
            }

            @Override
            protected void handleResult(Object jsonObj) throws JSONException {
                progressDialog.dismiss();
                if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 200) {
                    // Every field is read before any preference is written. A reply missing one of
                    // these keys therefore throws JSONException and saves nothing.
                    int balance=new JSONObject(jsonObj.toString()).getJSONObject("obj").getInt("balance");
                    int isVIP=new JSONObject(jsonObj.toString()).getJSONObject("obj").getInt("isVIP");
                    String phone=new JSONObject(jsonObj.toString()).getJSONObject("obj").getString("phone");
                    String newUsercode=new JSONObject(jsonObj.toString()).getJSONObject("obj").getString("user_code");
                    String photo=new JSONObject(jsonObj.toString()).getJSONObject("obj").getString("photo");
                    Logger.logInfo("第三方登录链接后台photo",photo);
                    // screen_name and nickName both receive the authorized nickname, while
                    // headImage takes the server's photo rather than the platform avatar.
                    PreferenceHelper.getInstance(LoginActiviy.this).put("isLogin", true);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("screen_name", nickName);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("headImage", photo);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("nickName", nickName);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("balance", balance);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("isVIP", isVIP);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("phone",phone);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("newUserCode",newUsercode);
                    // plate records which route signed in: 1 to 3 here, and 0 for phone login.
                    PreferenceHelper.getInstance(LoginActiviy.this).put("plate",loginPlatform);
                    Logger.logInfo("原来的usercode",PreferenceHelper.getInstance(LoginActiviy.this).get("user_code",""));
                    Logger.logInfo("新的usercode",PreferenceHelper.getInstance(LoginActiviy.this).get("newUserCode",""));
                    EventBus.getDefault().post(new HeadImageEvent());
                    // The result is set before finish so that the caller receives the balance.
                    returnBalanceResult(balance);
                    LoginActiviy.this.finish();
                }
            }
        });
    }

    //验证手机号是否正确
    public boolean isValidPhone(String phone) {
        // Accepts exactly eleven digits: a listed three-character prefix (or 147) followed by
        // eight digits. For example, 13812345678 matches through 13[0-9], while 12812345678 fails
        // because 12 is not listed.
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    //手机登录
    public void phoneLogin(int secretCode) {
        // Sends the number now in the field, which is not necessarily the one the code was
        // requested for. The server answers 702 when the two differ.
        BookApi.getInstance(this).loginByPhone(loginEtPhone.getText().toString(), codeId, secretCode, new NetworkCallback(this, inflatedView, "手机登录") {
            @Override
            protected void handleResult(Object jsonObj) throws JSONException {
                if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 200) {
                    //请求成功
                    int balance = new JSONObject(jsonObj.toString()).getJSONObject("obj").getInt("balance");
                    int isVIP=new JSONObject(jsonObj.toString()).getJSONObject("obj").getInt("isVIP");
                    String phone=new JSONObject(jsonObj.toString()).getJSONObject("obj").getString("phone");
                    String nickName = new JSONObject(jsonObj.toString()).getJSONObject("obj").getString("nickName");
                    String newUsercode=new JSONObject(jsonObj.toString()).getJSONObject("obj").getString("user_code");
                    String photo=new JSONObject(jsonObj.toString()).getJSONObject("obj").getString("photo");
                    Logger.logInfo("手机登录链接后台成功photo",photo);
                    Logger.logInfo("原来的的usercode",PreferenceHelper.getInstance(LoginActiviy.this).get("user_code",""));
                    Logger.logInfo("新的usercode",newUsercode);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("isLogin", true);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("screen_name", nickName);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("headImage", photo);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("nickName", nickName);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("balance", balance);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("isVIP", isVIP);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("phone",phone);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("newUserCode",newUsercode);
                    PreferenceHelper.getInstance(LoginActiviy.this).put("plate",0);
                    EventBus.getDefault().post(new HeadImageEvent());
                    returnBalanceResult(balance);
                    LoginActiviy.this.finish();
                } else if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 601) {
                    //code已过期
                    Toast.makeText(LoginActiviy.this, "验证码已过期", Toast.LENGTH_SHORT).show();
                } else if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 602) {
                    //secretCode错误
                    Toast.makeText(LoginActiviy.this, "验证码错误", Toast.LENGTH_SHORT).show();
                } else if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 402) {
                    Toast.makeText(LoginActiviy.this, "验证码已失效，请重新获取", Toast.LENGTH_SHORT).show();
                } else if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 702) {
                    //验证码不匹配（当前手机号和生成的codeid的手机号码不匹配）
                    Toast.makeText(LoginActiviy.this, "验证码与手机号码不匹配", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //返回用户余额
    private void returnBalanceResult(int balance) {
        // The balance travels as a string extra under userBalance with result code 1; for example,
        // a balance of 250 becomes "250".
        Intent intent = new Intent();
        intent.putExtra("userBalance", "" + balance);
        setResult(1, intent);
    }

    //倒计时
    int countdownSeconds = 60;

    /**
     * Each call shows the current count and, while the count stays non-negative, schedules itself
     * one second later on the button. Starting from 60, the screen shows 60 down to 1. The 61st
     * call, about 60 seconds in, drops the count to -1, restores the orange background and the
     * label, clears countingDown and resets the count to 60 for the next request.
     */
    public void startCountdown() {
        if (finished) {
            return;
        }
        // Only the first step grays the button and sets countingDown. Later steps just update the
        // number.
        if (!countingDown) {
            loginTvVerCode.setBackgroundResource(R.drawable.login_btnbg_gray);
            countingDown = true;
        }
        Logger.logInfo("========", "" + countdownSeconds);
        loginTvVerCode.setText("" + countdownSeconds);
        countdownSeconds--;
        if (countdownSeconds < 0) {
            loginTvVerCode.setBackgroundResource(R.drawable.bg_login_orangecorner);
            loginTvVerCode.setText("验证码");
            countingDown = false;
            countdownSeconds = 60;
        } else {
            loginTvVerCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            }, 1000);
        }
    }

    public void requestVerifyCode(String phone) {
        BookApi.getInstance(this).requestVerificationCode(phone, new NetworkCallback(this, inflatedView, "获取验证码") {
            @Override
            protected void handleResult(Object jsonObj) throws JSONException {
                // Only a 200 reply stores codeId and starts the countdown, so after a failed
                // request the button works again at once. 701 means the daily request limit has
                // been reached.
                if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 200) {
                    JSONObject jo = new JSONObject(jsonObj.toString());
                    codeId = jo.getJSONObject("obj").getInt("codeId");
                    Logger.logInfo("getVCode codeId", "" + codeId);
                    startCountdown();
                } else if (BookApi.getInstance(LoginActiviy.this).parseCode(jsonObj.toString()) == 701) {
                    Toast.makeText(LoginActiviy.this, "亲爱的用户，每天最多只能获取三次验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void finish() {
        // super.finish runs first. Setting finished afterwards still stops the countdown, because
        // the next queued step checks the flag on the same UI thread.
        super.finish();
        finished = true;
    }


}
