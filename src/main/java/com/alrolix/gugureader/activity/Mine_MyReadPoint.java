/*
 * Shows the user's read-point balance and a two-column grid of read-point packages loaded from the
 * server. Tapping a package highlights it and opens a payment popup for it. On each resume the
 * balance is read from the "balance" preference, or "未登录" is shown when logged out. A delivered
 * IntValueHolder event overwrites the label directly. The right toolbar text opens spending
 * history when logged in and the login screen otherwise.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.application.ReadApplication;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.ReadPointBean;
import com.alrolix.gugureader.event.IntValueHolder;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.Logger;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.util.PreferenceHelper;
import com.alrolix.gugureader.view.popup.PopupFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心-我的阅点
 */
public class Mine_MyReadPoint extends ReadBaseActivity {

	@BindView(R.id.tvMyReadPoint)
	TextView tvMyReadPoint;
	@BindView(R.id.rvPointList)
	RecyclerView rvPointList;
	@BindView(R.id.tvPrice)
	TextView tvPrice;
	@BindView(R.id.tvBalance)
	TextView tvBalance;
	@BindView(R.id.tvRight)
	TextView tvRight;

	/**
	 * Created in initViews; it stays empty until fetchReadPointPrice succeeds and calls
	 * setNewData.
	 */
	private ReadPointAdapter readPointAdapter;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_myaccount;
	}

	@Override
	protected boolean hasToolbar() {
		setToolbarTitle("我的阅点");
		return true;
	}

	@Override
	protected void initViews() {
		GridLayoutManager gridLayoutManager=new GridLayoutManager(Mine_MyReadPoint.this,2);
		rvPointList.setLayoutManager(gridLayoutManager);
		// No rows are passed here; the grid is filled later by the price request below.
		readPointAdapter=new ReadPointAdapter(R.layout.item_pop_buybook_buyreadpoint,null);
		rvPointList.setAdapter(readPointAdapter);
		readPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ReadPointBean bean= (ReadPointBean) adapter.getData().get(position);
				// Stores the tapped position and then rebinds every row, so the old highlight is
				// cleared and the new one is drawn by convertPointItem.
				readPointAdapter.setSelectedPosition(position);
				readPointAdapter.notifyDataSetChanged();
				// Dims the window to half opacity while the payment popup is shown.
				setWindowAlpha(0.5f);
				// The popup receives the package id, a title made of its name plus "购买", and the
				// price prefixed with "¥ "; for example, price 6 shows "¥ 6".
				PopupWindow popupWindow= PopupFactory.showPayWayPopup(Mine_MyReadPoint.this, 1, bean.getYdId(), bean.getYdName()+"购买", "¥ " + bean.getYdPrice());
				popupWindow.showAtLocation(inflatedView, Gravity.BOTTOM,0,0);
			}
		});


		// Only a parseCode result of 200 fills the grid; for any other code the list stays empty.
		// Packages are read from the path obj.objs.
		BookApi.getInstance(this).fetchReadPointPrice(new NetworkCallback(this,inflatedView,"我的阅点",true) {
			@Override
			protected void handleResult(Object o) throws JSONException {
				if (BookApi.getInstance(Mine_MyReadPoint.this).parseCode(o.toString()) == 200) {
					JSONObject jsonObject = new JSONObject(o.toString());
					JSONObject obj = jsonObject.getJSONObject("obj");
					JSONArray jsonArray = obj.getJSONArray("objs");
					Gson gson=new Gson();
					// The TypeToken keeps the generic element type, so Gson builds a ReadPointBean
					// for each array element.
					ArrayList<ReadPointBean> list = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<ReadPointBean>>() {}.getType());
					readPointAdapter.setNewData(list);
				}
			}
		});

		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ReadApplication.getInstance().isLogin()){
					startActivity(new Intent(Mine_MyReadPoint.this,Mine_SpendRMBHistory.class));
				}else{
					startActivity(new Intent(Mine_MyReadPoint.this,LoginActiviy.class));
				}
			}
		});



	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label is rebuilt on every resume, so a balance stored by another screen while this
		// one was paused appears when the user returns. A missing key shows 0.
		if(ReadApplication.getInstance().isLogin()){
			//从preference中读取阅点，并设置
			int readPoints= PreferenceHelper.getInstance(Mine_MyReadPoint.this).getInt("balance",0);
			tvMyReadPoint.setText(String.valueOf(readPoints));
		}else{
			tvMyReadPoint.setText("未登录");
		}
	}


	@Subscribe
	public void updateMessage(IntValueHolder event){
		Logger.logInfo("event","更新阅点");
		// Concatenating with "" turns the int into text, because setText(int) would treat the
		// value as a resource id.
		tvMyReadPoint.setText(""+event.getValue());
	}


	/**
	 * 购买阅点的适配器
	 * */
	private class ReadPointAdapter extends BaseQuickAdapter<ReadPointBean,BaseViewHolder>{
		/**
		 * Starts at 0, so the first package is highlighted before any tap.
		 */
		private int selectedPosition=0;
		public ReadPointAdapter(@LayoutRes int layoutResId, @Nullable List<ReadPointBean> data) {
			super(layoutResId, data);
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		protected void convert(BaseViewHolder helper, ReadPointBean item) {
			convertPointItem(helper,item);
		}
			/**
			 * Sets the selected state on the container and on both texts. The else branch is
			 * needed because row views are recycled, and a reused view would otherwise keep a
			 * stale highlight.
			 */
			protected void convertPointItem(BaseViewHolder helper, ReadPointBean item) {
			helper.setText(R.id.tv1,item.getYdName());
			helper.setText(R.id.tv2,item.getYdPrice()+"元");
			if(helper.getLayoutPosition()==selectedPosition){
				helper.getView(R.id.linearItem).setSelected(true);
				helper.getView(R.id.tv1).setSelected(true);
				helper.getView(R.id.tv2).setSelected(true);

			}else{
				helper.getView(R.id.linearItem).setSelected(false);
				helper.getView(R.id.tv1).setSelected(false);
				helper.getView(R.id.tv2).setSelected(false);
			}
		}
	}




}
