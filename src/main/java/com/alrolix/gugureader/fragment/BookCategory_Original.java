/*
 * Shows a two-pane category browser: a vertical list of second-level categories on the left and a
 * two-column grid of third-level categories on the right. loadData passes 2 to
 * fetchSecondCategory, drops every entry whose book count is 0, fills the left list and then loads
 * the grid for the first entry that remains. A tap on a left row records it as selected, redraws
 * the list and fetches that category's third-level entries. A tap on a grid cell opens
 * BookCategory_Lib with the tapped bean. The network handlers write into leftAdapter and
 * rightAdapter, so initViews must have created both before any response arrives.
 */
package com.alrolix.gugureader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookCategory_Lib;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.v3.SecondCategoryBean;
import com.alrolix.gugureader.bean.v3.ThirdCategoryBean;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.GlideUtils;
import com.alrolix.gugureader.util.NetworkCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCategory_Original extends BaseFragment {
    /**
     * Filled by BookCategory_Original_ViewBinding from the inflated layout, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.rvLeftList)
    RecyclerView rvLeftList;
    @BindView(R.id.rvRightList)
    RecyclerView rvRightList;
    /**
     * Both adapters are created in initViews and start with no data; the response handlers replace
     * their whole contents through setNewData.
     */
    private SecondCategoryAdapter leftAdapter;
    private ThirdCategoryAdapter rightAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ori;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        leftAdapter = new SecondCategoryAdapter(R.layout.item_category_left, null);
        rvLeftList.setAdapter(leftAdapter);
        rvLeftList.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is stored before the full redraw, so the previously marked row loses
                // its marker and the tapped row gains it in the same pass.
                leftAdapter.setSelectedPosition(position);
                leftAdapter.notifyDataSetChanged();
                // position indexes the filtered list, because that is the list setNewData handed
                // to the adapter.
                SecondCategoryBean categoryBean = (SecondCategoryBean) adapter.getData().get(position);
                loadThirdCategories(categoryBean.getCategoryid());
            }
        });

        rightAdapter = new ThirdCategoryAdapter(R.layout.item_category_right, null);
        rvRightList.setAdapter(rightAdapter);
        // Two columns, so for example six third-level entries fill three rows.
        rvRightList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开该三级分类的书库
                ThirdCategoryBean categoryBean = (ThirdCategoryBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), BookCategory_Lib.class);
                // The bean travels inside the Intent under the key "ThirdCategoryBean", and
                // whoever reads the Intent needs that same key to get it back.
                intent.putExtra("ThirdCategoryBean", categoryBean);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void loadData() {
        // The 2 is the only difference from BookCategory_Publish, which passes 1 and is otherwise
        // the same.
        BookApi.getInstance(getActivity()).fetchSecondCategory(2, new NetworkCallback(getActivity(), rootView, "二级分类") {
            @Override
            protected void handleResult(Object obj) throws JSONException {
                // Any code other than 200 leaves both lists as they were; this handler does
                // nothing else in that case.
                if (BookApi.getInstance(getActivity()).parseCode(obj.toString()) == 200) {
                    JSONArray objs = new JSONObject(obj.toString()).getJSONArray("obj");

                    // The TypeToken subclass keeps the element type past erasure; with a plain
                    // ArrayList.class, Gson would build maps instead of SecondCategoryBean
                    // objects.
                    ArrayList<SecondCategoryBean> categoryList = new Gson().fromJson(objs.toString(),
                            new TypeToken<ArrayList<SecondCategoryBean>>() {
                            }.getType());
                    //去掉没有书的分类
                    Iterator<SecondCategoryBean> iterator = categoryList.iterator();
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that list.remove would raise mid-loop; book counts 5, 0, 3 leave two
                    // entries.
                    while (iterator.hasNext()) {
                        SecondCategoryBean categoryBean = iterator.next();
                        if (categoryBean.getBooks_count() == 0) {
                            iterator.remove();
                        }
                    }

                    leftAdapter.setNewData(categoryList);

                    // When every category was filtered out, nothing is fetched, so the grid keeps
                    // whatever it showed before.
                    if (!categoryList.isEmpty()) {
                        loadThirdCategories(categoryList.get(0).getCategoryid());
                    }
                }
            }
        });


    }

    /**
     * Fetches and shows the third-level entries under one second-level id; it runs after the first
     * load and again on each tap in the left list.
     */
    private void loadThirdCategories(int categoryid) {
        BookApi.getInstance(getActivity()).fetchThirdCategory(categoryid, new NetworkCallback(getActivity(), rootView, "三级分类", false) {
            @Override
            protected void handleResult(Object obj) throws JSONException {
                if (BookApi.getInstance(getActivity()).parseCode(obj.toString()) == 200) {
                    JSONArray objs = new JSONObject(obj.toString()).getJSONArray("obj");
                    ArrayList<ThirdCategoryBean> categoryList = new Gson().fromJson(objs.toString(),
                            new TypeToken<ArrayList<ThirdCategoryBean>>() {
                            }.getType());
                    //去掉没有书的分类
                    Iterator<ThirdCategoryBean> iterator = categoryList.iterator();
                    while (iterator.hasNext()) {
                        ThirdCategoryBean categoryBean = iterator.next();
                        // Same rule as the left list: a third-level entry with no books never
                        // reaches the grid.
                        if (categoryBean.getBooks_count() == 0) {
                            iterator.remove();
                        }
                    }

                    // Replaces the grid's whole contents, so entries of the previously selected
                    // category disappear.
                    rightAdapter.setNewData(categoryList);
                }
            }
        });
    }

    private class SecondCategoryAdapter extends BaseQuickAdapter<SecondCategoryBean, BaseViewHolder> {

        /**
         * Starts at 0 to match the first category, whose entries loadData loads into the grid on
         * its own.
         */
        private int selectedPosition = 0;

        public SecondCategoryAdapter(@LayoutRes int layoutResId, @Nullable List<SecondCategoryBean> data) {
            super(layoutResId, data);
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }


        @Override
        protected void convert(BaseViewHolder helper, SecondCategoryBean item) {
            bindSecondCategory(helper, item);
        }

        protected void bindSecondCategory(BaseViewHolder helper, SecondCategoryBean item) {
            // Both branches are needed because row views are recycled and would otherwise keep the
            // marker from an earlier binding; INVISIBLE keeps the marker's space so the text does
            // not shift.
            if (helper.getLayoutPosition() == selectedPosition) {
                helper.getView(R.id.tvVertivalIcon).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tvVertivalIcon).setVisibility(View.INVISIBLE);
            }
            helper.setText(R.id.tvCategory, item.getCategoryname());
        }
    }

    private class ThirdCategoryAdapter extends BaseQuickAdapter<ThirdCategoryBean, BaseViewHolder> {


        public ThirdCategoryAdapter(@LayoutRes int layoutResId, @Nullable List<ThirdCategoryBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, ThirdCategoryBean item) {
            bindThirdCategory(helper, item);
        }

        protected void bindThirdCategory(BaseViewHolder helper, ThirdCategoryBean item) {
            helper.setText(R.id.tvBookName, item.getSubcategoryname());
            // Appending "" turns the count into text; passing the int itself would select the
            // setText overload that treats it as a string resource id.
            helper.setText(R.id.tvCount, item.getBooks_count() + "");

            // mContext is the context field the adapter inherits from BaseQuickAdapter.
            GlideUtils.loadImage(mContext, item.getCover_img(), (ImageView) helper.getView(R.id.ivIcon));

        }
    }


}
