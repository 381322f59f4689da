/*
 * Shows a single message, with its title in the toolbar and its content in tvContent, both taken
 * from the MessageBean that Mine_Message passes under the extra key messageBean.
 */
package com.alrolix.gugureader.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.base.ReadBaseActivity;
import com.alrolix.gugureader.bean.MessageBean;

public class Mine_MessageContent extends ReadBaseActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;

    private MessageBean message;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_ac_messagecontent;
    }

    @Override
    protected boolean hasToolbar() {
        Intent intent = getIntent();
        // message is assigned only here and initViews reads it, so initViews depends on this
        // having run first; without the extra, message is null and getTitle throws.
        message = intent.getParcelableExtra("messageBean");
        setToolbarTitle(message.getTitle());
        return true;
    }

    @Override
    protected void initViews() {
        tvContent.setText(message.getContent());
    }
}
