/*
 * Sets gaps around list items. The item at adapter position 0 gets none, and the items after it go
 * in groups of three, each with a bottom gap and a wider outer edge.
 */
package com.alrolix.gugureader.adapter.callback;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alrolix.gugureader.util.DensityUtil;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ItemSpacingDecoration(Context context, int spacing) {
        // The caller gives spacing in dp, and it is stored in px.
        this.spacing = dpToPx(context,spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position==0){
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.top = 0;
        }else {
            outRect.bottom = spacing;
            // With position 0 left out, positions 1, 4 and 7 start a group and get a 14dp left
            // offset. Positions 3, 6 and 9 end one and get 14dp on the right; the others get
            // spacing on the right.
            if ((position - 1) % 3 == 0){
                outRect.left = DensityUtil.dpToPx(14);
            }
            if ((position - 1 + 1) % 3 == 0){
                outRect.right = DensityUtil.dpToPx(14);
            }else {
                outRect.right = spacing;
            }
        }
    }

    /***
     *根据手机分辨率从dp的单位转成px(像素)
     *
     */

    public static int dpToPx(Context context, int dpValue) {
        float scale = 0;
        if (scale <= 0) {
            scale = context.getResources().getDisplayMetrics().density;
            Log.e("=========density", scale + "");
        }
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8px.
        return (int) (dpValue * scale + 0.5f);

    }
}
