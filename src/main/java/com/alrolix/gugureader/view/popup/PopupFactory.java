/*
 * Builds the app's popup windows and dialogs in one place, each from a static method that the
 * caller then shows. Each method inflates a layout, wraps it in a focusable PopupWindow or an
 * AlertDialog, and wires its clicks to EventBus posts, activity launches or BookApi network calls.
 * Screens react to those events rather than getting results back from the popup. Most popups reset
 * the host window's alpha to 1 through setBackgroundAlpha when dismissed, so their Context must be
 * an Activity. In the multi-chapter purchase popup, loadChapterPrice writes the chosen chapter
 * count into the bean, and the buy tap reads it back later.
 */
package com.alrolix.gugureader.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookShop_CustomBuyChapter;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.activity.LoginActiviy;
import com.alrolix.gugureader.activity.Mine_MyReadPoint;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.bean.BookBean;
import com.alrolix.gugureader.bean.ReadPointBean;
import com.alrolix.gugureader.bean.v3.BuyMultipleChapterBean;
import com.alrolix.gugureader.event.EditBookcaseEvent;
import com.alrolix.gugureader.event.BookcaseModeSwitchEvent;
import com.alrolix.gugureader.event.CacheClearedEvent;
import com.alrolix.gugureader.event.ExitBookcaseEditEvent;
import com.alrolix.gugureader.event.ChapterBoughtEvent;
import com.alrolix.gugureader.event.DeleteBooksEvent;
import com.alrolix.gugureader.event.PopupWindowHolder;
import com.alrolix.gugureader.event.PopupWindowWrapper;
import com.alrolix.gugureader.event.SignRewardKnownEvent;
import com.alrolix.gugureader.event.TextFlagHolder;
import com.alrolix.gugureader.util.AccountManager;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.CacheUtils;
import com.alrolix.gugureader.util.DensityUtil;
import com.alrolix.gugureader.util.DeviceInfo;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.PayManager;
import com.alrolix.gugureader.util.ShareManager;
import com.alrolix.gugureader.view.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 我的默认Popup样式的实现, 收敛Popup创建, 统一管理.
 */

public class PopupFactory {

    private static String wechatName = "微信";
    //删除书架里书籍
    public static PopupWindow showDeleteBookPopup(Context context, String title) {
        // Inflating with a null root drops the layout's own root layout_ parameters, so the
        // PopupWindow constructor below alone sets the popup's size.
        final View popupView = LayoutInflater.from(context).inflate(R.layout.pop_deletebook, null, false);

        // Full width and content height; the last argument makes the window focusable, so it takes
        // input focus from the activity while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);

        TextView tvTitle = (TextView) popupView.findViewById(R.id.pop_title);
        // The caller supplies the prompt text, so the same layout can ask about different
        // deletions.
        tvTitle.setText(title);

        Button photo_btn1 = (Button) popupView.findViewById(R.id.photo_btn1);
        Button photo_btn2 = (Button) popupView.findViewById(R.id.photo_btn2);

        //设置为可点击
        photo_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The popup does not delete anything itself: subscribers to DeleteBooksEvent do
                // the work, and the event is posted before the dismiss.
                EventBus.getDefault().post(new DeleteBooksEvent());
                popupWindow.dismiss();
            }
        });
        photo_btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
                // Cancelling dismisses first and then posts ExitBookcaseEditEvent, so the bookcase
                // leaves edit mode as well as closing the prompt.
                EventBus.getDefault().post(new ExitBookcaseEditEvent());
            }
        });

        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });

        return popupWindow;
    }
    //选择相册
    public static PopupWindow showSelectPhotoPopup(Context context) {
        // Same full-width bottom-sheet setup as the delete prompt, with three buttons instead of
        // two.
        final View popupView = LayoutInflater.from(context).inflate(R.layout.pop_selephoto, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);

        Button photo_btn1 = (Button) popupView.findViewById(R.id.photo_btn1);
        Button photo_btn2 = (Button) popupView.findViewById(R.id.photo_btn2);
        Button photo_btn3 = (Button) popupView.findViewById(R.id.photo_btn3);

        //设置为可点击
        photo_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The first two buttons do not dismiss. Each posts a different event type carrying
                // this window, so the subscriber can tell which option was chosen and still holds
                // the popup.
                EventBus.getDefault().post(new PopupWindowHolder(popupWindow));
            }
        });
        photo_btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                EventBus.getDefault().post(new PopupWindowWrapper(popupWindow));
            }
        });
        photo_btn3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the third button closes the popup from here.
                popupWindow.dismiss();
            }
        });

        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });

        return popupWindow;
    }

    /**
     * A raw-typed adapter: convert casts every item to ReadPointBean, so a list holding any other
     * type fails with ClassCastException when rows are bound.
     */
    private static class ReadPointAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Forwards each row to the typed hook so a subclass need not repeat the cast.
            bindReadPoint(baseViewHolder, (ReadPointBean)o);
        }

        /**
         * Binds nothing, so rows show only what the item layout itself defines unless a subclass
         * overrides this.
         */
        protected void bindReadPoint(BaseViewHolder baseViewHolder, ReadPointBean bean) {
        }

        /**
         * The layout resource is inflated once per row; the data list is handed to
         * BaseQuickAdapter as-is.
         */
        public ReadPointAdapter(@LayoutRes int layoutResId,
                                @Nullable List data) {
            super(layoutResId, data);
        }
    }


    //首页签到弹出框

    public static PopupWindow showSignRewardPopup(Context context, String rewardText) {
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_home_sign, null, false);
        // Created with content width, but the width is overwritten with a fixed dp value further
        // down before the popup is returned.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        TextView tvReward = (TextView) popupView.findViewById(R.id.signPop_tv_reward);
        popupWindow.setAnimationStyle(R.style.popAnimation2);
        // The reward text is built by the caller; this popup only displays it.
        tvReward.setText(rewardText);
        //关闭弹出
        popupView.findViewById(R.id.tvKnow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Dismisses first, then tells subscribers the user acknowledged the sign-in
                // reward.
                EventBus.getDefault().post(new SignRewardKnownEvent());
            }
        });
        // 301 dp is converted to pixels for the current screen density, so the card has the same
        // physical width on every device.
        popupWindow.setWidth(DensityUtil.dpToPx(301));
        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
        return popupWindow;
    }

    //书籍详情VIP说明
    public static PopupWindow showVipExplainPopup(Context context) {
        // Uses the same second animation style as the sign-in popup, and its only control is the
        // close icon.
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_vipexplain, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation2);
        //关闭弹出
        popupView.findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
        return popupWindow;
    }

    /**
     * Sets the alpha of the whole Activity window, which covers everything behind a popup. Every
     * dismiss listener in this class passes 1f to undo dimming applied elsewhere. The log call
     * carries an empty message.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        Logger.logInfo("backgroundAlpha==", "");
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // 0.0 is fully transparent and 1.0 fully opaque; lower values make the activity look
        // dimmed behind the popup.
        lp.alpha = bgAlpha; // 0.0-1.0
        // Window attributes only take effect once written back with setAttributes; changing the
        // fetched object alone does nothing.
        context.getWindow().setAttributes(lp);
    }


    //书架上的弹出菜单
    public static PopupWindow showBookcaseMenuPopup(Context context, int bookcaseMode) {
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_bookcasemenu, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);
        // A fixed 137 x 139 dp menu, converted to pixels, replaces the content-sized dimensions
        // given to the constructor.
        popupWindow.setWidth(DensityUtil.dpToPx(137));
        popupWindow.setHeight(DensityUtil.dpToPx(139));
        // Gives the window a non-null, empty background; none of the other popups in this class
        // sets one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView tvMenu2 = (TextView) popupView.findViewById(R.id.tvMenu2);
        // The label names the other mode, the one a tap would switch to: mode 0 shows the
        // cover-mode label and mode 1 the list-mode label. Any other value keeps the layout's
        // text.
        if (bookcaseMode == 0) {
            tvMenu2.setText("封面模式");
        } else if (bookcaseMode == 1) {
            tvMenu2.setText("列表模式");
        }
        //管理模式
        popupView.findViewById(R.id.tvMenu1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Each menu row dismisses first and then acts, so the menu is gone before the
                // bookcase reacts.
                EventBus.getDefault().post(new EditBookcaseEvent());
            }
        });
        //书架模式切换
        tvMenu2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The event carries no mode; subscribers decide the new mode from their own state.
                EventBus.getDefault().post(new BookcaseModeSwitchEvent());
            }
        });
        //跳转到书城
        popupView.findViewById(R.id.tvMenu3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ((HomeActivity) context).selectTab(1);
            }
        });
        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
        return popupWindow;
    }

    //购买整本书籍
    public static PopupWindow showBuyWholeBookPopup(Context context) {
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_buybook_whole, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        // Full-width bottom sheet with a close icon and a buy label.
        popupWindow.setAnimationStyle(R.style.popAnimation);
        //关闭弹窗
        popupView.findViewById(R.id.ivPopClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //立即购买事件处理
        popupView.findViewById(R.id.tvBuy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buy tap only writes a log line.
                Logger.logInfo("==============tvBuy", "tvBuy  click");
            }
        });
        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
        return popupWindow;
    }

    //多章节购买
    public static PopupWindow showBuyChapterPopup(Context context, BuyMultipleChapterBean bean) {
        // Inflates the multi-chapter purchase sheet; every view below is final because the click
        // listeners capture it.
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_buybook_chapter, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);
        final LinearLayout lineCustomChapterNum = (LinearLayout) popupView.findViewById(R.id.lineCustomChapterNum);
        final TextView tvChapterNums = (TextView) popupView.findViewById(R.id.tvChapterNums);
        final TextView tvPrice = (TextView) popupView.findViewById(R.id.tvPrice);
        final TextView tvTen = (TextView) popupView.findViewById(R.id.tvTen);
        final TextView tvFifty = (TextView) popupView.findViewById(R.id.tvFifty);
        final TextView tvStartChapter = (TextView) popupView.findViewById(R.id.tvStartChapter);
        final TextView tvBalance = (TextView) popupView.findViewById(R.id.tvBalance);
        final TextView tvNotEnoughTip = (TextView) popupView.findViewById(R.id.tvNotEnoughTip);
        final TextView tvBuy = (TextView) popupView.findViewById(R.id.tvBuy);
        final TextView tvAllChapter = (TextView) popupView.findViewById(R.id.tvAllChapter);
        final TextView tvPayPrice = (TextView) popupView.findViewById(R.id.tvPayPrice);
        final TextView tvBookName = (TextView) popupView.findViewById(R.id.tvBookName);
        // Index 1 highlights the custom-count row at first, matching the one-chapter price
        // requested a few lines below.
        updateTabSelection(1, lineCustomChapterNum, tvTen, tvFifty, tvAllChapter);
        // Only the book name is null-checked; the lines after it read bean fields directly.
        if (bean != null && bean.getBookName() != null) {
            tvBookName.setText(bean.getBookName());
        }
        //起始章节
        tvStartChapter.setText("起始章节：" + bean.getStartChapterName() + "（已购章节不扣费）");
        //余额
        tvBalance.setText(String.valueOf(bean.getUser_info().getBalance()));
        int num = 0;
        //推荐10章us或50章
        if (bean.getBookChapterCount() < 10) {
            tvTen.setText(String.valueOf(bean.getBookChapterCount()));
            tvFifty.setText(String.valueOf(bean.getBookChapterCount()));
            num = bean.getBookChapterCount();
            num = bean.getBookChapterCount();
        } else if (bean.getBookChapterCount() < 50) {
            tvFifty.setText(String.valueOf(bean.getBookChapterCount()));
            num = bean.getBookChapterCount();
        } else {
            num = 50;
        }

        // A final copy lets the anonymous fifty-preset listener capture the count worked out
        // above.
        final int finalNum = num;

        //默认显示1章节的价格
        loadChapterPrice(context, bean, 1, bean.getUser_info().getBalance(), tvPrice, tvNotEnoughTip, tvBuy, tvPayPrice);

        //关闭弹窗
        popupView.findViewById(R.id.ivPopClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        lineCustomChapterNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabSelection(1, lineCustomChapterNum, tvTen, tvFifty, tvAllChapter);
                // Tapping the custom row re-selects it and re-prices whatever number the counter
                // shows; parseInt assumes that text is a plain integer.
                loadChapterPrice(context, bean, Integer.parseInt(tvChapterNums.getText().toString()), bean.getUser_info().getBalance(), tvPrice, tvNotEnoughTip, tvBuy, tvPayPrice);

            }
        });
        //左侧减箭头
        popupView.findViewById(R.id.tvReduce).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("============", "===========reduce");
                updateTabSelection(1, lineCustomChapterNum, tvTen, tvFifty, tvAllChapter);
                // The counter never goes below 1. From 3, a tap shows 2 and re-prices for 2; at 1
                // it returns before any query.
                int chapterNum = Integer.parseInt(tvChapterNums.getText().toString());
                if (chapterNum == 1) {
                    return;
                }
                chapterNum--;
                tvChapterNums.setText(String.valueOf(chapterNum));
                loadChapterPrice(context, bean, chapterNum, bean.getUser_info().getBalance(), tvPrice, tvNotEnoughTip, tvBuy, tvPayPrice);
            }
        });
        //右侧加箭头
        popupView.findViewById(R.id.tvAdds).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("============", "===========reduce");
                updateTabSelection(1, lineCustomChapterNum, tvTen, tvFifty, tvAllChapter);
                int chapterNum = Integer.parseInt(tvChapterNums.getText().toString());
                // The upper stop is the number of chapters not yet bought. If that count is 5, a
                // counter at 5 stays at 5 and nothing is re-priced.
                if (chapterNum == bean.getNot_order_chapter_count()) {
                    return;
                }
                chapterNum++;
                tvChapterNums.setText(String.valueOf(chapterNum));
                loadChapterPrice(context, bean, chapterNum, bean.getUser_info().getBalance(), tvPrice, tvNotEnoughTip, tvBuy, tvPayPrice);
            }
        });

        popupView.findViewById(R.id.tvTen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("============", "===========tvTen");
                // The ten preset does not re-price here. It opens a separate custom-purchase
                // screen with the book id and the balance as extras and leaves the tab highlight
                // unchanged.
                Intent intent = new Intent(context, BookShop_CustomBuyChapter.class);
                intent.putExtra("bookId", bean.getBookId());
                intent.putExtra("balance", bean.getUser_info().getBalance());
                context.startActivity(intent);
            }
        });
        popupView.findViewById(R.id.tvFifty).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the fifty preset and prices finalNum chapters, so a 30-chapter book
                // is priced for 30, not 50.
                updateTabSelection(3, lineCustomChapterNum, tvTen, tvFifty, tvAllChapter);
                Logger.logInfo("============", "===========tvFifty");
                loadChapterPrice(context, bean, finalNum, bean.getUser_info().getBalance(), tvPrice, tvNotEnoughTip, tvBuy, tvPayPrice);
            }
        });
        popupView.findViewById(R.id.tvAllChapter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("============", "===========整本章节购买");
                // Buying the whole book means pricing every chapter not yet ordered, which is the
                // same count that caps the plus button.
                updateTabSelection(4, lineCustomChapterNum, tvTen, tvFifty, tvAllChapter);
                loadChapterPrice(context, bean, bean.getNot_order_chapter_count(), bean.getUser_info().getBalance(), tvPrice, tvNotEnoughTip, tvBuy, tvPayPrice);
            }
        });
        popupView.findViewById(R.id.tvBuy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //去购买
                if (ReadApplication.getInstance().isLogin()) {
                    // Acts on the label that loadChapterPrice last wrote: the recharge label opens
                    // the read-point screen, the buy label starts the purchase, and any other text
                    // does nothing.
                    if (tvBuy.getText().toString().equals("去充值")) {
                        context.startActivity(new Intent(context, Mine_MyReadPoint.class));
                    } else if (tvBuy.getText().toString().equals("购买")) {
                        Logger.logInfo("============", "===========购买");
                        // The count sent is bean.getCurrentSelectChapterCount, which
                        // loadChapterPrice sets only when a price reply succeeds. So the purchase
                        // uses the count from the latest successful quote.
                        BookApi.getInstance(context).payChapter(bean.getBookId(), bean.getCurrentSelectChapterCount(), new NetworkCallback(context, "购买选择的多个章节") {
                            @Override
                            protected void handleResult(Object obj) throws JSONException {
                                // Only code 200 counts as success. Other codes leave the popup
                                // open and show nothing from this callback.
                                if (BookApi.getInstance(context).parseCode(obj.toString()) == 200) {
                                    Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new ChapterBoughtEvent());
                                    // The user may have closed the sheet while the request was
                                    // running, so it is only dismissed if it is still showing.
                                    if (popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActiviy.class));
                }
            }
        });
        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores window opacity whether the sheet closed after a purchase or from the
                // close icon.
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
        return popupWindow;
    }

    /**
     * Marks exactly one of the four options as selected for index 1 to 4 (custom, ten, fifty, all)
     * so their selector backgrounds update. Any other index changes nothing, and no call in this
     * class passes 2.
     */
    public static void updateTabSelection(int index, LinearLayout lineCustomChapterNum, TextView tvTen, TextView tvFifty, TextView tvAllChapter) {
        switch (index) {
            case 1:
                lineCustomChapterNum.setSelected(true);
                tvTen.setSelected(false);
                tvFifty.setSelected(false);
                tvAllChapter.setSelected(false);
                break;
            case 2:
                lineCustomChapterNum.setSelected(false);
                tvTen.setSelected(true);
                tvFifty.setSelected(false);
                tvAllChapter.setSelected(false);
                break;
            case 3:
                lineCustomChapterNum.setSelected(false);
                tvTen.setSelected(false);
                tvFifty.setSelected(true);
                tvAllChapter.setSelected(false);
                break;
            case 4:
                lineCustomChapterNum.setSelected(false);
                tvTen.setSelected(false);
                tvFifty.setSelected(false);
                tvAllChapter.setSelected(true);
                break;
        }
    }

    /**
     * Asks the server for the price of mNum chapters. When the reply code is 200, it reads the
     * integer field "obj" as the price, records mNum in the bean, shows the price and picks the
     * button label. Other codes leave every view unchanged.
     */
    public static void loadChapterPrice(final Context context, final BuyMultipleChapterBean mBean, final int mNum, final int mBalance, final TextView tvPrice, final TextView tvNotEnoughTip, final TextView tvBuy, final TextView tvPayPrice) {
        BookApi.getInstance(context).buyMultipleChapters(mBean.getBookId(), mNum, new NetworkCallback(context, "多章节购买列表", true) {
            @Override
            protected void handleResult(Object obj) throws JSONException {
                if (BookApi.getInstance(context).parseCode(obj.toString()) == 200) {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // getInt throws JSONException when "obj" is missing or not numeric, and
                    // handleResult declares that exception.
                    int price = jsonObject.getInt("obj");
                    Logger.logInfo("price", "" + price);
                    // Recording the count only here ties the later purchase to a price the user
                    // has actually seen.
                    mBean.setCurrentSelectChapterCount(mNum);
                    tvPrice.setText(String.valueOf(price));
                    tvPayPrice.setText(String.valueOf(price) + "阅点");
                    // With a balance of 100, a price of 80 hides the tip and shows the buy label,
                    // and a price of 120 shows the tip and the recharge label. Equal amounts count
                    // as enough.
                    if (mBalance >= price) {
                        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not
                        // shift between the two states.
                        tvNotEnoughTip.setVisibility(View.INVISIBLE);
                        tvBuy.setText("购买");
                    } else {
                        tvNotEnoughTip.setVisibility(View.VISIBLE);
                        tvBuy.setText("去充值");

                    }
                }
            }
        });
    }

    /**
     * Each of the four share rows calls ShareManager with the book and a platform key string and
     * leaves the popup open. Only tvDismiss closes it, and no dismiss listener is set, so window
     * alpha is not touched.
     */
    public static PopupWindow showSharePopup(Context context, BookBean book) {
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_share, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);

        //WEIXIN
        popupView.findViewById(R.id.lineShare1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "QQ");

                // The key string passed to ShareManager is what picks the target, whatever the log
                // text says.
                ShareManager.getInstance().share(context,book, "WEIXIN");

            }
        });
        //WEIXIN_CIRCLE
        popupView.findViewById(R.id.lineShare2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "WEIXIN");
                ShareManager.getInstance().share(context,book,"WEIXIN_CIRCLE");
            }
        });
        //SINA
        popupView.findViewById(R.id.lineShare3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "WEIXIN_CIRCLE");
                ShareManager.getInstance().share(context,book, "SINA");
            }
        });
        //QZONE
        popupView.findViewById(R.id.lineShare4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "QZONE");
                ShareManager.getInstance().share(context,book, "QZONE");
            }
        });
        popupView.findViewById(R.id.tvDismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        return popupWindow;
    }

    /**
     * Same layout and key strings as showSharePopup, but it uses the two-argument share call that
     * takes no book.
     */
    public static PopupWindow showSharePopupWithoutBook(Context context) {
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_share, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);

        //WEIXIN
        popupView.findViewById(R.id.lineShare1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "QQ");

                ShareManager.getInstance().share(context, "WEIXIN");

            }
        });
        //WEIXIN_CIRCLE
        popupView.findViewById(R.id.lineShare2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "WEIXIN");
                ShareManager.getInstance().share(context, "WEIXIN_CIRCLE");
            }
        });
        //SINA
        popupView.findViewById(R.id.lineShare3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "WEIXIN_CIRCLE");
                ShareManager.getInstance().share(context, "SINA");
            }
        });
        //QZONE
        popupView.findViewById(R.id.lineShare4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.logInfo("分享", "QZONE");
                ShareManager.getInstance().share(context, "QZONE");
            }
        });
        popupView.findViewById(R.id.tvDismiss).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        return popupWindow;
    }
    //购买阅点
    public static PopupWindow showBuyReadPointPopup(Context context) {
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_buybook_buyreadpoint, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);

        RecyclerView rvPointList = (RecyclerView) popupView.findViewById(R.id.rvPointList);

        // Six empty beans fill the two-column grid with three rows; since the bind hook is empty,
        // each cell shows only the item layout.
        final ArrayList<ReadPointBean> list = new ArrayList<ReadPointBean>();
        for (int i = 0; i < 6; i++) {
            list.add(new ReadPointBean());
        }

        // A two-column grid lays the six read-point cells out as three rows.
        rvPointList.setLayoutManager(new GridLayoutManager(context, 2));
        ReadPointAdapter adapter = new ReadPointAdapter(R.layout.item_pop_buybook_buyreadpoint, list);
        rvPointList.setAdapter(adapter);
        // An item tap only logs the popup window object.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.logInfo("setOnItemClickListener", "position:" + popupWindow);
            }
        });

        popupView.findViewById(R.id.ivPopClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
        return popupWindow;
    }

    //我的——退出登录
    public static AlertDialog showLogoffDialog(final Context context, final int loginType) {
        // The dialog is shown before its content is replaced, because AlertDialog installs its own
        // content when first shown, which would overwrite a view set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Not cancelable, so the back key cannot close it; only the cancel button dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_logoff, null));
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog to the full screen width; the cast means the context must be an
        // Activity.
        p.width = new DeviceInfo(context).getScreenWidth((Activity) context);
        dialog.getWindow().setAttributes(p); //设置生效

        TextView textView = (TextView) dialog.getWindow().findViewById(R.id.Dialog_text);

        textView.setText("确定要退出登录吗？");

        dialog.getWindow().findViewById(R.id.Dialog_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming calls logout with the given login type and does not dismiss the
                // dialog itself.
                AccountManager.getInstance().logout(context, loginType);
            }
        });
        dialog.getWindow().findViewById(R.id.Dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.anim_dialog);
        return dialog;
    }

    //我的——更新弹窗
    public static AlertDialog showUpdateDialog(final Context context, final String url) {
        // Reuses the logout dialog layout and its ok, cancel and text views, changing only the
        // three labels.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_logoff, null));
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = new DeviceInfo(context).getScreenWidth((Activity) context);
        dialog.getWindow().setAttributes(p); //设置生效
        TextView tvUpdate = (TextView) dialog.getWindow().findViewById(R.id.Dialog_text);
        TextView tvSure = (TextView) dialog.getWindow().findViewById(R.id.Dialog_ok);
        TextView tvCancel = (TextView) dialog.getWindow().findViewById(R.id.Dialog_cancel);
        tvUpdate.setText("发现新的版本，是否进行更新?");
        tvSure.setText("立即更新");
        tvCancel.setText("暂不更新");
        dialog.getWindow().findViewById(R.id.Dialog_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).startUpdate(context,url);
            }
        });
        dialog.getWindow().findViewById(R.id.Dialog_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining is the only path this dialog itself closes on, since it is also not
                // cancelable.
                dialog.dismiss();
            }
        });

        dialog.getWindow().setWindowAnimations(R.style.anim_dialog);
        return dialog;
    }
    //清理缓存

    public static PopupWindow showClearCachePopup(final Context context) {
        // Same two-button bottom sheet as the delete prompt: the first button clears, the second
        // cancels.
        final View popupView = LayoutInflater.from(context).inflate(R.layout.pop_cleancache, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);

        Button photo_btn1 = (Button) popupView.findViewById(R.id.photo_btn1);
        Button photo_btn2 = (Button) popupView.findViewById(R.id.photo_btn2);

        //设置为可点击
        photo_btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The loading dialog is shown and dismissed within the same click handler, so the
                // size check and the clearing run on the calling thread between the two.
                LoadingDialogHelper.show(context);
                try {
                    String cacheSize = CacheUtils.getCacheSize(context);
                    Logger.logInfo("==========string","============="+cacheSize);
                    // Only the exact string "0K" counts as empty; any other size text clears the
                    // cache, posts CacheClearedEvent and shows the success toast.
                    if(cacheSize.equals("0K")){
                        Toast.makeText(context,"缓存已经达到最优",Toast.LENGTH_SHORT).show();
                    }else{
                        CacheUtils.clearCache(context);
                        EventBus.getDefault().post(new CacheClearedEvent());
                        Toast.makeText(context,"清除缓存成功",Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoadingDialogHelper.dismiss();
                popupWindow.dismiss();
            }
        });
        photo_btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        //背景变亮
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });

        return popupWindow;
    }

    //点击开通按钮弹框支付方式
    public static PopupWindow showPayWayPopup(final Context context, int goodsType,int goodsId,String goodsMessage,String price) {


        // Shows the goods description and price text that the caller passes in.
        final View popupView = LayoutInflater.from(context).
                inflate(R.layout.pop_payway, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimation);

        TextView tvGoodsMessage = (TextView) popupView.findViewById(R.id.tvGoodsMessage);
        TextView tvPrice = (TextView) popupView.findViewById(R.id.tvPrice);
        CheckBox cbWechatCheck = (CheckBox) popupView.findViewById(R.id.cbWechatCheck);
        CheckBox cbAliCheck = (CheckBox) popupView.findViewById(R.id.cbAliCheck);


        tvGoodsMessage.setText(goodsMessage);
        tvPrice.setText(price);
        popupView.findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tvGoPay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the popup itself and the goods type and id to PayManager and does not
                // dismiss it here.
                PayManager.getInstance().startPay(context, popupWindow, goodsType,goodsId);
            }
        });
        //背景变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) context, 1f);
            }
        });
        return popupWindow;
    }

    public static AlertDialog showModifyNameDialog(final String nickname,final Context context) {
        // Created but not shown; the caller must call show, and the custom view is attached
        // further down.
        final AlertDialog confirmDialog = new AlertDialog.Builder(context,R.style.FullScreenDialog).create();

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_modifyname,null);
        final EditText etName = (EditText) dialogView.findViewById(R.id.etModifyName);
        final Button btn = (Button) dialogView.findViewById(R.id.btn_confirm);
        etName.setText(nickname);
        // Selecting the current nickname means the first keystroke replaces it.
        etName.selectAll();

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()){
                   btn.setBackgroundColor(ContextCompat.getColor(context,R.color.mainTheme2));
                    btn.setTextColor(ContextCompat.getColor(context,R.color.white));
                }else {
                    btn.setBackgroundColor(ContextCompat.getColor(context,R.color.black333));
                    btn.setTextColor(ContextCompat.getColor(context,R.color.gray));
                }
            }
        });

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name does nothing; "ab" shows the too-short toast; "abc" or longer goes
                // to the server, which enforces the upper limit.
                if (!etName.getText().toString().isEmpty()){
                    if (etName.getText().toString().length() >= 3){
                        BookApi.getInstance(context).modifyUserName(etName.getText().toString(), new NetworkCallback(context, "修改用户名") {
                            @Override
                            protected void handleResult(Object obj) throws JSONException {
                                // On 200 it posts TextFlagHolder with true and the field's text,
                                // hides the keyboard if the input method is active, and dismisses.
                                // Code 402 shows the too-long toast, and any other code does
                                // nothing.
                                if (BookApi.getInstance(context).parseCode(obj.toString()) == 200) {
                                    // The name is read again when the reply arrives, so it is
                                    // whatever the field holds at that moment.
                                    EventBus.getDefault().post(new TextFlagHolder(true,etName.getText().toString()));
                                    InputMethodManager im;
                                    im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (im.isActive()){
                                        im.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                                    }
                                    confirmDialog.dismiss();
                                }else if (BookApi.getInstance(context).parseCode(obj.toString()) == 402){
                                    Toast.makeText(context,"亲,用户名超出字数限制", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else {
                        Toast.makeText(context,"亲,用户名至少在三个以上", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // setView must come before show for AlertDialog to use the custom view.
        confirmDialog.setView(dialogView);
        confirmDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Opens at the bottom with the soft keyboard up; tapping outside does not close it, so the
        // user leaves through a successful save or the back key.
        confirmDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        confirmDialog.setCanceledOnTouchOutside(false);
        return confirmDialog;
    }

}
