/*
 * Paints its text with a vertical two-colour gradient. The gradient is rebuilt whenever layout
 * changes the view's bounds, so it follows the current height.
 */
package com.alrolix.gugureader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.alrolix.gugureader.R;

/**
 * 支持文字颜色渐变的TextView
 */

public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed){
            // Once the shader below is installed it supplies the fill colours of the glyphs, so
            // the RGB of this colour is not what shows.
            setTextColor(ContextCompat.getColor(getContext(),R.color.mainTheme2));
            TextPaint paint = getPaint();
            // The gradient runs from a quarter to two thirds of the height, with integer division:
            // height 60 gives y 15 to 40. CLAMP fills the area above and below with the end
            // colours.
            LinearGradient gradient = new LinearGradient(0, getHeight() / 4, 0, getHeight() / 3 * 2, Color.parseColor("#65ACFF"), Color.parseColor("#7B87FF"), Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
    }
}
