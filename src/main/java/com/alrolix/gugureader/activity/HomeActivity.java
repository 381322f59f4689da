/*
 * Hosts the main screen: a ViewPager of Main_Fr_Bookcases, Main_Fr_BookShop, BookShopFragment and
 * Main_Fr_Mine, tied to a bottom TabLayout, plus a bookcase edit bar that replaces the tabs while
 * editing. EventBus messages switch pages, open the album or the camera, and ExitBookcaseEditEvent
 * is posted to leave edit mode. Image results go through ImagePicker, and a cropped image is
 * uploaded as the user's avatar. The first resume calls checkUpdate, while startUpdate runs an
 * ApkDownloadTask whose callbacks drive a progress dialog and then launch the package installer.
 */
package com.alrolix.gugureader.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.event.ExitBookcaseEditEvent;
import com.alrolix.gugureader.event.HeadImageEvent;
import com.alrolix.gugureader.event.IntHolder;
import com.alrolix.gugureader.event.PopupWindowHolder;
import com.alrolix.gugureader.event.PopupWindowWrapper;
import com.alrolix.gugureader.fragment.BookShopFragment;
import com.alrolix.gugureader.fragment.Main_Fr_BookShop;
import com.alrolix.gugureader.fragment.Main_Fr_Bookcases;
import com.alrolix.gugureader.fragment.Main_Fr_Mine;
import com.alrolix.gugureader.fragment.TabPagerAdapter;
import com.alrolix.gugureader.util.AnimationHelper;
import com.alrolix.gugureader.util.ApkDownloadTask;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.ImagePicker;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.PermissionHelper;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.alrolix.gugureader.view.popup.PopupFactory;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.altavia.pay.common.Api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends ReadBaseActivity implements
        ApkDownloadTask.DownloadListener {
    public static boolean isLaunched;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @BindView(R.id.book_delete)
    TextView bookDelete;
    @BindView(R.id.book_cancel)
    TextView bookCancel;
    @BindView(R.id.bookcase_edit)
    LinearLayout bookcaseEdit;
    @BindView(R.id.homeActivity)
    RelativeLayout homeActivity;
    private Main_Fr_Bookcases bookcaseFragment;
    private Main_Fr_BookShop bookShopFragment;
    private BookShopFragment classifyFragment;
    private Main_Fr_Mine mineFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always counts as a first tap.
     */
    private long lastBackPressTime = 0;
    private Uri imageUri;
    /**
     * Set to the user code just before uploadAvatar reads it.
     */
    private String fileName;
    /**
     * Limits checkUpdate to the first onResume of this instance.
     */
    private boolean hasResumed;
    protected ApkDownloadTask downloadTask = null;
    /**
     * Created by startUpdate; onProgress and onComplete use it, so startUpdate must run before the
     * download task reports back.
     */
    private ProgressDialog progressDialog = null;
    private float brightness;

    public LinearLayout getEditBar() {
        return bookcaseEdit;
    }

    /**
     * Only changes the bar's opacity (1 or 0.5); taps still reach onViewClicked, which checks the
     * selection itself.
     */
    public void setDeleteEnabled(boolean flag) {
        if (flag) {
            bookcaseEdit.setAlpha(1f);
        } else {
            bookcaseEdit.setAlpha(0.5f);
        }

    }

    public TabLayout getBottomBar() {
        return tabLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        brightness = getSystemBrightness(this);
        // The brightness reading is divided by 100, so 80 becomes 0.8.
        brightness = brightness / 100;
        Logger.logInfo("获取当前屏幕亮度", brightness + "");
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // initFragments must come first, because initTabs needs the adapter in place to create the
        // four tabs it fetches with getTabAt.
        initFragments();
        initTabs();
    }

    private void initFragments() {
        bookcaseFragment = Main_Fr_Bookcases.newInstance();
        bookShopFragment = Main_Fr_BookShop.newInstance();
        classifyFragment = BookShopFragment.newInstance();
        mineFragment = Main_Fr_Mine.newInstance();
        // The add order fixes page positions 0 to 3, which initTabs labels and selectTab and
        // IntHolder events address by number.
        fragments.add(bookcaseFragment);
        fragments.add(bookShopFragment);
        fragments.add(classifyFragment);
        fragments.add(mineFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
                // Any swipe while the edit bar is visible asks for edit mode to end; this callback
                // fires repeatedly during a drag, so the event may be posted several times before
                // the bar is hidden.
                if (bookcaseEdit.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new ExitBookcaseEditEvent());
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        homeViewpager.setAdapter(adapter);
        // With a limit of 4 and only four pages, every fragment stays alive while off-screen.
        homeViewpager.setOffscreenPageLimit(4);
    }

    private void initTabs() {
        // setupWithViewPager builds one tab per adapter page and keeps tab and page selection in
        // step; the custom views below then replace each tab's look.
        tabLayout.setupWithViewPager(homeViewpager);
        TextView shelfTab = (TextView) LayoutInflater.from(this).inflate(R.layout.main_tab, null);
        shelfTab.setText("书架");
        shelfTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_bottombar_icon1, 0, 0);
        tabLayout.getTabAt(0).setCustomView(shelfTab);


        TextView shopTab = (TextView) LayoutInflater.from(this).inflate(R.layout.main_tab, null);
        shopTab.setText("书库");
        shopTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_bottombar_icon2, 0, 0);
        tabLayout.getTabAt(1).setCustomView(shopTab);
        shopTab.setFocusable(true);

        TextView categoryTab = (TextView) LayoutInflater.from(this).inflate(R.layout.main_tab, null);
        categoryTab.setText("分类");
        categoryTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_bottombar_icon3, 0, 0);

        tabLayout.getTabAt(2).setCustomView(categoryTab);
        TextView mineTab = (TextView) LayoutInflater.from(this).inflate(R.layout.main_tab, null);
        mineTab.setText("我的");
        mineTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_bottombar_icon4, 0, 0);
        tabLayout.getTabAt(3).setCustomView(mineTab);

        // Opens on position 1, the Main_Fr_BookShop page.
        selectTab(1);
    }

    public void selectTab(int pos) {
        homeViewpager.setCurrentItem(pos);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Only the back key's down event is handled here, and it returns true so the default back
        // action never runs; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (bookcaseEdit.getVisibility() == View.VISIBLE) {
                EventBus.getDefault().post(new ExitBookcaseEditEvent());
            } else {
                // Exiting needs two presses within 2000 ms: a press at 10000 ms shows the toast
                // and records that time, and a press at 11500 ms is 1500 ms later, so it finishes
                // the activity and ends the process.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
        } else
            flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    @OnClick({R.id.book_delete, R.id.book_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.book_delete:
                // checkedBooks is a static collection on Main_Fr_Bookcases; when it is empty, only
                // a toast is shown.
                if (Main_Fr_Bookcases.checkedBooks.size() > 0) {
                    PopupWindow deleteBookPopup = PopupFactory.showDeleteBookPopup(HomeActivity.this, "确定要删除已选的书本是吗");
                    deleteBookPopup.showAtLocation(homeActivity, Gravity.BOTTOM, 0, 0);
                    // setWindowAlpha(0.5f) is applied together with showing the delete popup.
                    setWindowAlpha(0.5f);
                } else {
                    DensityUtil.showToast(HomeActivity.this, "请选中至少一本要移除的书籍");
                }
                break;
            case R.id.book_cancel:
                EventBus.getDefault().post(new ExitBookcaseEditEvent());
                break;
        }
    }

    public void hideEditBar() {
        // Leaves edit mode by hiding the bar and bringing the tab bar back, then plays the exit
        // animation on the bar.
        bookcaseEdit.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        bookcaseEdit.startAnimation(AnimationHelper.getPopExitAnimation(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, whatever its request code or result code.
        UMShareAPI.get(HomeActivity.this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImagePicker.REQUEST_ALBUM://选择图片
                    try {
                        // data can be null here; the resulting NullPointerException is caught and
                        // printed, so such a result is ignored.
                        Uri uri = data.getData();
                        ImagePicker.saveImage(this, uri, "Album");
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                case ImagePicker.REQUEST_CAMERA://拍摄照片
                    // The camera result is read from a fixed file, temp.jpg in the guguSmallIcon
                    // folder of external storage, not from data.
                    ImagePicker.saveImage(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "//guguSmallIcon/temp.jpg")), "Capture");
                    break;

                case ImagePicker.REQUEST_CROP:
                    if (data != null) {
                        String filePath = ImagePicker.getPathFromIntent(data);
                        Logger.logInfo("changeUserImage-filePath", filePath);
                        // fileName must be set before uploadAvatar runs, because it is sent along
                        // with the user code.
                        fileName = ReadApplication.getInstance().getUserCode();
                        uploadAvatar(Uri.fromFile(new File(filePath)));

                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The payment Api cleanup runs before super.onDestroy, and UMShareAPI is released
        // afterwards.
        if (Api.getInstance(getApplication()) != null) {
            Logger.logInfo("应用退出", "零钱支付退出");
            Api.getInstance(getApplication()).exitApp();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Subscribe
    public void getImageFromAlbumEvent(PopupWindowHolder popupWindowHolder) {
        ImagePicker.openAlbum(this);
    }

    @Subscribe
    public void changeViewPagePosition(IntHolder intHolder) {
        homeViewpager.setCurrentItem(intHolder.getValue());
    }

    @Subscribe
    public void getImageFromCamera(PopupWindowWrapper wrapper) {
        //检测是否有权限
        if (PermissionHelper.getInstance().hasPermission(this, Manifest.permission.
                CAMERA)) {
            //有权限就打开相机
            ImagePicker.openCamera(this);
        } else {
            //申请权限
            PermissionHelper.getInstance().requestPermission(this, Manifest.permission.
                    CAMERA, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which a request that was interrupted returns, does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retrying through getImageFromCamera checks the permission again before
                    // opening the camera; passing null is fine because the method never reads its
                    // argument.
                    getImageFromCamera(null);
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    //显示申请对话框
                    PermissionHelper.getInstance().showPermissionDialog(this).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasResumed) {
            hasResumed = true;
            checkUpdate();//程序启动检查更新
        }
    }

    private void uploadAvatar(Uri uri) {
        BookApi.getInstance(this).uploadAvatar(ReadApplication.getInstance().getUserCode(), fileName, new File
                (uri.getPath()), new AjaxCallBack() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Logger.logInfo("==========上传头像成功", t.toString());
                // Only code 200 is acted on: the string under obj is the new image address, which
                // is stored as headImage and then read back for the log.
                int code = BookApi.getInstance(HomeActivity.this).parseCode(t.toString());
                if (code == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(t.toString());
                        String image_address = jsonObject.getString("obj");
                        PreferenceHelper.getInstance(HomeActivity.this).putString("headImage",
                                image_address);
                        String headImage = PreferenceHelper.getInstance(HomeActivity.this).getString
                                ("headImage", "");
                        Logger.logInfo("==========头像更新成功", headImage);
                        // HeadImageEvent tells subscribers that the stored headImage has changed.
                        EventBus.getDefault().post(new HeadImageEvent());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Logger.logInfo("==========上传头像失败", strMsg);
            }
        });
    }

    @Override
    public void onProgress(ApkDownloadTask task, Double progress) {
        // progress is a fraction, truncated to a whole percent, so 0.456 gives 45.
        int currPercent = (int) (progress * 100);
        progressDialog.setProgress(currPercent);
    }

    @Override
    public void onComplete(ApkDownloadTask task, String filePath) {
        // The dialog closes whether or not the download produced a file; a null filePath means no
        // file was obtained.
        progressDialog.cancel();//取消显示进度的ProgressDialog
        if (filePath == null) {//如果没有加载到

            Toast.makeText(this, "下载出现问题", Toast.LENGTH_SHORT).show();
        } else {//文件加载成功
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(filePath);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri contentUri = FileProvider.getUriForFile(this,
                            "com.alrolix.gugureader.fileprovider", file);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android" +
                            ".package-archive");
                }
                startActivity(intent);
                // After handing the APK to the installer, the app kills its own process.
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /*  * 显示下载进度
  */
    public void startUpdate(Context context, String apkFileName) {
        progressDialog = new ProgressDialog(context);//创建弹出的进度框
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置类型
        progressDialog.setTitle("更新版本");//标题
        progressDialog.setMessage("正在更新。。。");//需要显示的信息
        // The user cannot dismiss the dialog; it closes only in onComplete.
        progressDialog.setCancelable(false);//设置不可取消
        progressDialog.setProgress(0);//设置进度
        progressDialog.show();//显示
        // Each call creates a new task with this activity as its listener and passes apkFileName
        // to execute.
        downloadTask = new ApkDownloadTask();
        downloadTask.setListener(this); // 设置任务监听器
        downloadTask.execute(apkFileName); // 启动异步下载任务
    }

}
