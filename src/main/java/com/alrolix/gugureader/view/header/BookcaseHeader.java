/*
 * Inflates the header_bookcase layout into this LinearLayout and binds its read-time TextView
 * through ButterKnife. Callers then change the text with setTvReadTime. All three constructors
 * call init, so the binding is in place for any inflation path. A private helper holds a
 * text-shrinking loop based on the view's measured width.
 */
package com.alrolix.gugureader.view.header;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.gugureader.R;
import com.alrolix.gugureader.util.Logger;

public class BookcaseHeader extends LinearLayout {
    @BindView(R.id.tvReadTime) TextView tvReadTime;

    public BookcaseHeader(Context context) {
        super(context);
        init(context);
    }

    public BookcaseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookcaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTvReadTime(String readTime) {
        // Works only after init has bound tvReadTime, which every constructor does.
        tvReadTime.setText(readTime);
    }

    public void init(Context context) {
        // Passing this as root attaches the inflated layout to the header and returns the header
        // itself.
        View view = inflate(context, R.layout.header_bookcase, this);

        ButterKnife.bind(this, view);
    }

    /**
     * 让此控件中的文本刚好填充满控件光元
     *
     * @param textView 要适应的控件
     * @param oldText 要适应的字符串
     */
    private void fitTextSize(TextView textView, String oldText) {
        // A null string leaves the text size unchanged.
        if (oldText != null) {
            Paint paint = new Paint();
            // A copy of the paint is used so that measuring does not change the TextView's own
            // paint.
            paint.set(textView.getPaint());

            // For example, a 300px view with 10px padding on each side gives 280px available.
            int availableTextViewWidth = textView.getWidth() - textView.getPaddingLeft()
                    - textView.getPaddingRight();
            float[] widths = new float[oldText.length()];
            Rect bounds = new Rect();
            paint.getTextBounds(oldText, 0, oldText.length(), bounds);

            int textWidth = bounds.width();
            float mTextSize = textView.getTextSize();
            Logger.logInfo("availableTextViewWidth", availableTextViewWidth + "");
            Logger.logInfo("mTextSize", mTextSize + "");
            Logger.logInfo("textWidth", textWidth + "");

            // The loop lowers the size by one each pass while the measured width is still greater
            // than the available width.
            while (textWidth > availableTextViewWidth) {
                mTextSize--;
                textWidth = paint.getTextWidths(oldText, widths);
            }
            Logger.logInfo("availableTextViewWidth", availableTextViewWidth + "");
            Logger.logInfo("mTextSize", mTextSize + "");
            Logger.logInfo("textWidth", textWidth + "");

            // The result is in raw pixels, matching getTextSize, so no sp scaling is applied
            // again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }
}
