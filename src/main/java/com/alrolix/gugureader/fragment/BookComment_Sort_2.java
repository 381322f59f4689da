/*
 * Shows a book's comments page by page in CommentAdapter, requesting each page with sort value 1
 * whenever the list scrolls to its load-more footer. The callback adds each page's CommentBean
 * rows to comments, the list the adapter displays, and marks the footer complete, ended or failed.
 * An UpdateCommentEvent clears that list, resets pageIndex and reloads from page 1. loadData reads
 * the book id from the host activity, which must therefore be a BookDetail_AllComment.
 */
package com.alrolix.gugureader.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrolix.gugureader.R;
import com.alrolix.gugureader.activity.BookDetail_AllComment;
import com.alrolix.gugureader.adapter.CommentAdapter;
import com.alrolix.gugureader.base.BaseFragment;
import com.alrolix.gugureader.bean.v3.CommentBean;
import com.alrolix.gugureader.event.UpdateCommentEvent;
import com.alrolix.gugureader.util.BookApi;
import com.alrolix.gugureader.util.NetworkCallback;
import com.alrolix.gugureader.view.LoadMoreFooterView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class BookComment_Sort_2 extends BaseFragment{

    /**
     * Last page requested; it is 0 before the first request, and updateComment sets it back to 0.
     */
    private int pageIndex = 0;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private CommentAdapter adapter;
    /**
     * Created in initViews, which must therefore run before updateComment.
     */
    private ArrayList<CommentBean> comments;

    public static BookComment_Sort_2 newInstance() {
        Bundle args = new Bundle();

        BookComment_Sort_2 fragment = new BookComment_Sort_2();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.bookcatrgoty_fr_sort;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        comments = new ArrayList<>();
        adapter = new CommentAdapter(R.layout.item_comment, null);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        },rvList);
        // comments becomes the adapter's data. updateComment clears this list before reloading.
        adapter.setNewData(comments);
    }

    @Override
    protected void loadData() {
        // pageIndex is incremented before sending; a reply other than 200 gives the page number
        // back, while a request that fails outright still uses it up.
        BookApi.getInstance(getActivity()).fetchAllComments(((BookDetail_AllComment) getActivity()).getBook().getBookId(), ++pageIndex, 1, new NetworkCallback(getActivity(), rootView, "全部评论-最热", false) {
            @Override
            protected void handleResult(Object result) throws JSONException {
                if (BookApi.getInstance(BookComment_Sort_2.this.getActivity()).parseCode(result.toString()) == 200) {
                    // Without an obj object holding an objs array, JSONException exits
                    // handleResult before the footer is touched.
                    JSONObject objJson = new JSONObject(result.toString()).getJSONObject("obj");
                    ArrayList<CommentBean> pageComments = new Gson().fromJson(objJson.getJSONArray("objs").toString(), new TypeToken<ArrayList<CommentBean>>() {
                    }.getType());
                    if (pageComments.size() != 0) {
                        adapter.addData(pageComments);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    // empty_comment is attached whenever the adapter reports no empty view
                    // showing, so a first page with no comments shows that layout instead of an
                    // empty list.
                    if (adapter.getEmptyViewCount() == 0) {
                        adapter.setEmptyView(R.layout.empty_comment, rvList);
                    }
                } else {
                    // The footer shows the failure; a tap on it asks for the same page again.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Subscribe
    public void updateComment(UpdateCommentEvent event) {
        pageIndex = 0;
        comments.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }
}
