/*
 * Shows a header with an auto-playing image carousel and turns clicks on the carousel into
 * navigation. The constructors create the URL list, then inflate header_banner into this layout
 * and keep its Banner. showBanners copies each bean's image URL, configures and starts the Banner,
 * and installs a click listener. The listener first reports the click through BookApi and, only on
 * a successful reply, opens either a book detail screen or a web page. Clicks on banner types
 * other than 1 and 2 do nothing.
 */
package com.alrolix.gugureader.view.header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookDetailAc;
import com.alrolix.gugureader.activity.Setting_AC_WebAc;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.bean.BannerBean;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告轮播Header
 */

public class BannerHeader extends RelativeLayout {

    private Banner banner;
    private List<String> imageUrls;


    public BannerHeader(Context context) {
        super(context);
        initImageUrls();
        initView(context);
    }


    public BannerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImageUrls();
        initView(context);

    }

    public BannerHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageUrls();
        initView(context);
    }

    public void showBanners(final ArrayList<BannerBean> bannerList, final Activity activity) {
        // Without a Banner in the inflated layout, nothing is shown or wired.
        if (banner != null) {
            banners.clear();
            imageUrls.clear();
            banners.addAll(banners);
            for (BannerBean bannerBean : bannerList) {
                // URLs keep the order of bannerList, so the slide order matches the list that the
                // click handler indexes.
                imageUrls.add(bannerBean.getImg_url());
            }
        } else {
            return;
        }
        banner.setBannerStyle(1);
        //自定义图片加载
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        // Each slide stays for 5000 ms before the carousel advances.
        banner.setDelayTime(5000);
        banner.start();
        // Set on every call, so it replaces the earlier listener along with the bannerList and
        // activity it captured.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i("banner页面点击", position + "");
                // The click position is taken as one more than the list index, so position 1 reads
                // the first bean.
                final BannerBean bannerBean = bannerList.get(position - 1);
                int type = bannerBean.getType();
                Log.i("banner type", type + "");
                final BookApi bookApi = new BookApi(activity);
                switch (type) {
                    case 1:
                        // The detail screen opens only from onSuccess, so a failed report opens
                        // nothing.
                        bookApi.fetchBannerClick(ReadApplication.getInstance().getUserCode(),1,bannerBean.getBannerId(),new AjaxCallBack(){
                            @Override
                            public void onSuccess(Object o) {
                                super.onSuccess(o);
                                Logger.logInfo("banner jump   1 成功",o.toString());
                                Intent intent = new Intent(activity, BookDetailAc.class);
                                // The detail screen receives a BookBean built from the banner's
                                // book id alone.
                                intent.putExtra("book", new BookBean(bannerBean.getBookId()));
                                activity.startActivity(intent);
                            }
                        });

                        break;
                    case 2:
                        bookApi.fetchBannerClick(ReadApplication.getInstance().getUserCode(),1,bannerBean.getBannerId(),new AjaxCallBack(){
                            @Override
                            public void onSuccess(Object o) {
                                super.onSuccess(o);
                                Logger.logInfo("H5", o.toString());
                                try {
                                    // Expects a reply shaped like {"obj":{"url":...}}. A missing
                                    // key throws JSONException, which is printed, and no page
                                    // opens.
                                    JSONObject jsonObject = new JSONObject(o.toString());
                                    String url = jsonObject.getJSONObject("obj").getString("url");
                                    Intent intent = new Intent(activity, Setting_AC_WebAc.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("title", "H5");
                                    activity.startActivity(intent);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(Throwable t, int strMsg, String errorMsg) {
                                super.onFailure(t, strMsg, errorMsg);
                                // A failed report is only logged, and no page opens.
                                Logger.logInfo("error H5", errorMsg);
                            }
                        });

                        break;


                }
            }
        });
    }


    /**
     * Clears only the URL list held here; the Banner is not restarted.
     */
    public void clearImageUrls() {
        imageUrls.clear();

    }

    public void initView(Context context) {
        View view = inflate(context, R.layout.header_banner, this);
        banner = (Banner) view.findViewById(R.id.banner);
    }

    private void initImageUrls() {
        imageUrls = new ArrayList<>();
    }

    private ArrayList<BannerBean> banners = new ArrayList<>();

}
