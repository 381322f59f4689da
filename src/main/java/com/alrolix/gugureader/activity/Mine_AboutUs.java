/*
 * Shows the about-us layout under a toolbar titled 关于我们, with no further view setup.
 */
package com.alrolix.gugureader.activity;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;

public class Mine_AboutUs extends ReadBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected boolean hasToolbar() {
        setToolbarTitle("关于我们");
        return true;
    }

    @Override
    protected void initViews() {

    }
}
