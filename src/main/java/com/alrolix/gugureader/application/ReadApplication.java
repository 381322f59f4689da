/*
 * Sets up the application process at start. onCreate records the running object as the static
 * instance, measures the screen, creates the storage folders under AppConstants.storageRoot, and
 * starts the sharing, push and payment SDKs in that order. The constructor registers the social
 * platform keys earlier still, before onCreate. At runtime the class holds in-memory counters and
 * display values for other code, and reads login, VIP and user-code state from the
 * PreferenceHelper keys that the splash screen writes.
 */
package com.alrolix.gugureader.application;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alrolix.gugureader.bean.User;
import com.alrolix.gugureader.getui.MyGTIntentService;
import com.alrolix.gugureader.getui.MyGeTuiPushService;
import com.alrolix.gugureader.pay.PayConfig;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.altavia.pay.common.Api;
import com.evrabex.treader.ReadSettings;

import java.io.File;
import java.util.List;

public class ReadApplication extends Application {

	/**
	 * Counters live only in memory: each starts at 0 when the process starts and goes back to 0
	 * through resetCounters.
	 */
	private int bookmarkCount = 0;
	private int chapterCount = 0;
	private int pageCount = 0;
	private int downloadCount = 0;

	/**
	 * textScale and deviceDensity change only through their setters; screenWidth and screenHeight
	 * are filled in once by initScreenMetrics.
	 */
	private int textScale;
	private int deviceDensity;
	private int screenWidth;
	private int screenHeight;

	private static List<User> userList;
	private static User currentUser = null;

	private static ReadApplication instance;

	/**
	 * The framework creates the Application before calling onCreate, so these platform keys are
	 * registered before UMShareAPI.get runs in initThirdPartySdks.
	 */
	public ReadApplication() {
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "https://sns.whalecloud.com/sina2/callback");
	}

	public void setTextScale(int scale) {
		this.textScale = scale;
	}

	public int getTextScale() {
		return textScale;
	}

	public int getDeviceDensity() {
		return deviceDensity;
	}

	public void setDeviceDensity(int deviceDensity) {
		this.deviceDensity = deviceDensity;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug("ReadApplication---onCreate", "ReadApplication---onCreate");
		instance = getInstance();
		// After this assignment, instance is the object the system created, and getInstance
		// returns it from then on.
		instance = this;
		initReserved();
		initScreenMetrics();
		createStorageDirs();
		initThirdPartySdks();
	}

	private void initThirdPartySdks() {
		ReadSettings.init(this);
		Config.DEBUG = false;
		Config.isJumptoAppStore = true;
		UMShareAPI.get(this);
		PushManager.getInstance().initialize(this.getApplicationContext(), MyGeTuiPushService.class);
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyGTIntentService.class);
		// Hands AppKeys.appId and AppKeys.privateKey to the payment SDK.
		Api.getInstance(this).InitParam(AppKeys.appId,AppKeys.privateKey);
	}

	private void initScreenMetrics() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Values are captured once at startup, so they reflect the display size and orientation at
		// that moment.
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		Logger.error("屏幕w", screenWidth+"");
		Logger.error("屏幕h", screenHeight+"");
	}

	private void initReserved() {
	}

	private void createStorageDirs() {
		String cameraPhotoPath = AppConstants.storageRoot + File.separator + "cameraPhoto";
		File cameraPhotoDir = new File(cameraPhotoPath);
		if (!cameraPhotoDir.exists()) {
			// mkdirs also creates the guguReader root folder if it is missing.
			cameraPhotoDir.mkdirs();
		}
		String headImgPath = AppConstants.storageRoot + File.separator + "headImg";
		File headImgDir = new File(headImgPath);
		if (!headImgDir.exists()) {
			headImgDir.mkdirs();
		}
	}

	public String getUserCode() {
		// Prefers "newUserCode" and falls back to the "user_code" that the splash stores; if
		// neither key holds a value, the result is "".
		String userCode = PreferenceHelper.getInstance(this).get("newUserCode","");
		if(userCode.equals("")){
			userCode = PreferenceHelper.getInstance(this).get("user_code", "");
		}
		return userCode;
	}

	public boolean isLogin(){
		return PreferenceHelper.getInstance(this).get("isLogin",false);
	}

	public boolean isVip(){
		boolean flag = false;
		// Only a stored 1 counts as VIP; 0, the default, and any other number give false.
		int isVIP = PreferenceHelper.getInstance(this).get("isVIP", 0);
		if(isVIP ==0){
			flag = false;
		}else if (isVIP == 1) {
			//是VIP
			flag = true;
		}else {
			flag = false;
		}
		return flag;
	}

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(int bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public int getChapterCount() {
return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getDownloadCount(){
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount){
        this.downloadCount = downloadCount;
    }

    public void resetCounters() {
        bookmarkCount = 0;
        chapterCount = 0;
        pageCount = 0;
        downloadCount = 0;
    }

	/**
	 * Synchronized lazy accessor; once onCreate has run, it returns the system-created
	 * application.
	 */
	public static synchronized ReadApplication getInstance(){
		if(instance==null){
			instance = new ReadApplication();
		}
		return instance;
	}

	public static int getStatusBarHeight(Context context)
	{
		// Stays -1 if the class lookup, the field read or the resource lookup throws, so callers
		// get -1 rather than an exception.
		int statusHeight = -1;
		try
		{
			// Reads the framework's internal status_bar_height dimension id by reflection, then
			// turns it into a pixel size with this context's resources.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object o = clazz.newInstance();
			int temp = Integer.parseInt(clazz.getField("status_bar_height")
					.get(o).toString());
			statusHeight = context.getResources().getDimensionPixelSize(
					temp);
			Logger.logInfo("========statusHeight", "========="+statusHeight);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return statusHeight;
	}

}
