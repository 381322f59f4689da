/*
 * A TextView whose background, border, corners and text colours are set from customTextView
 * attributes. initAttributes reads them once and builds a StateListDrawable from two
 * GradientDrawable layers: a pressed or selected layer and the normal one. Each corner can be
 * rounded, each side's border can be hidden, and the text can be replaced by a single image span.
 * The public setters later change the normal GradientDrawable directly, and some of them install
 * it as the whole background in place of the state list.
 */
package com.alrolix.gugureader.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.alrolix.gugureader.R;

public class CustomTextView extends AppCompatTextView{
    /**
     * normalDrawable and pressedDrawable are created only in initAttributes. The one-argument
     * constructor skips that method and leaves them null for the public setters.
     */
    private GradientDrawable normalDrawable;
    private GradientDrawable pressedDrawable;
    private StateListDrawable stateDrawable;
    /**
     * strokeWidth is shared by both layers and sets how far applyLayerInsets pushes a side out.
     */
    private int strokeWidth;
    /**
     * A non-zero cornerRadius overrides the four per-corner radii.
     */
    private int cornerRadius;

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }
    public CustomTextView(Context context) {
        super(context);
    }
    /**
     * 初始化属性值
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // 获取自定义属性的集合
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customTextView);

        // 控件边框的颜色
        int strokeColor = a.getColor(R.styleable.customTextView_ctvStrokeColor, 0);

        // 圆角半径
        cornerRadius = a.getDimensionPixelSize(R.styleable.customTextView_ctvCornerRadius, 0);
        // Per-corner radii default to 0 and are used only when cornerRadius is 0.
        int cornerRadiusTopLeft = a.getDimensionPixelSize(R.styleable.customTextView_ctvCornerRadiusTopLeft, 0);
        int cornerRadiusBottomLeft = a.getDimensionPixelSize(R.styleable.customTextView_ctvCornerRadiusBottomLeft, 0);
        int cornerRadiusTopRight = a.getDimensionPixelSize(R.styleable.customTextView_ctvCornerRadiusTopRight, 0);
        int cornerRadiusBottomRight = a.getDimensionPixelSize(R.styleable.customTextView_ctvCornerRadiusBottomRight, 0);

        // 边框宽度
        strokeWidth = a.getDimensionPixelSize(R.styleable.customTextView_ctvStrokeWidth, 0);
        // 常态字体颜色
        int textColor = a.getColor(R.styleable.customTextView_ctvTextColor, 0);
        // 选择的字体颜色
        int selectedTextColor = a.getColor(R.styleable.customTextView_ctvSelectedTextColor, 0);

        // 默认状态背景
        int normalColor = a.getColor(R.styleable.customTextView_ctvNormalColor, 0);
        // 按下或选中状态背景
        int selectedColor = a.getColor(R.styleable.customTextView_ctvSelectedColor, 0);

        // 激活状态字体颜色和背景颜色是否反向
        boolean inverseSelStatus = a.getBoolean(R.styleable.customTextView_ctvInverseSelStatus, false);

        // Each inset flag hides the border on that side; applyLayerInsets shows how.
        boolean inSetLeft = a.getBoolean(R.styleable.customTextView_ctvInsetLeft,false);
        boolean inSetRight= a.getBoolean(R.styleable.customTextView_ctvInsetRight,false);
        boolean inSetTop= a.getBoolean(R.styleable.customTextView_ctvInsetTop,false);
        boolean inSetBottom= a.getBoolean(R.styleable.customTextView_ctvInsetBottom,false);

        // ctvDrawable must be a bitmap drawable, because it is cast to BitmapDrawable below and
        // any other type throws ClassCastException.
        Drawable drawable = a.getDrawable(R.styleable.customTextView_ctvDrawable);

        // Every attribute is read before recycle, because the TypedArray cannot be used
        // afterwards.
        a.recycle();
        // 控件的背景选择器
        stateDrawable = new StateListDrawable();
        // 初始化普通状态的边框
        normalDrawable = new GradientDrawable();
        // 初始化按下状态的边框
        pressedDrawable = new GradientDrawable();

        // 如果按下状态颜色值为0，则不添加任何状态的背景
        // 把控点的角边设置成4个不同的圆角
        addStateLayer(cornerRadiusTopLeft,cornerRadiusBottomLeft, cornerRadiusBottomRight,cornerRadiusTopRight, strokeColor, selectedColor,inSetLeft,inSetRight,inSetTop,inSetBottom,inverseSelStatus);

        // 设置默认状态
        addDefaultState(cornerRadiusTopLeft,cornerRadiusBottomLeft, cornerRadiusBottomRight,cornerRadiusTopRight, strokeColor, normalColor, inSetLeft,inSetRight,inSetTop,inSetBottom);

        // The state layer was added before the default one. A StateListDrawable uses the first
        // entry whose states match, and the default's empty state set matches everything, so it
        // has to come last.
        setBackgroundDrawable(stateDrawable);

        // When an icon is given, the text becomes the placeholder "[icon]" with an ImageSpan
        // across all six characters, so the bitmap shows in place of any text set in the layout.
        if (drawable!=null){
            BitmapDrawable bmpDrawable = (BitmapDrawable)drawable;
            ImageSpan imgSpan = new ImageSpan(getContext(), bmpDrawable.getBitmap());
            String imgFlag = "[icon]";
            SpannableString spanStr = new SpannableString(imgFlag);
            spanStr.setSpan(imgSpan, 0, imgFlag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spanStr);
        }
        // 如果字体颜色的激活颜色和常态颜色有一个为0，则令控件为无效
        if (textColor == 0 || selectedTextColor == 0) {
            // A text colour of 0 counts as unset, so an explicitly transparent colour also takes
            // this branch. The text colour is then left as the layout set it, and the view is made
            // non-clickable.
            setClickable(false);
        } else {
            setClickable(true);
            // 根据激活状态值是否反选字体颜色
            ColorStateList colorStateList;
            // With inverseSelStatus only the selected state uses the selected colour, matching
            // addStateLayer, which then ties the background to state_selected as well. Otherwise
            // the pressed state uses it too.
            if (inverseSelStatus) {
                int[][] states = new int[2][1];
                states[0] = new int[] { android.R.attr.state_selected };
                states[1] = new int[] {};
                colorStateList = new ColorStateList(states, new int[] {
                        selectedTextColor, textColor });
            } else {
                // 给字体设置选择器
                int[][] states = new int[3][1];
                // ColorStateList picks the first matching state set, so the empty set, which
                // matches any state, sits last.
                states[0] = new int[] { android.R.attr.state_selected };
                states[1] = new int[] { android.R.attr.state_pressed };
                states[2] = new int[] {};
                colorStateList = new ColorStateList(states, new int[] {
                        selectedTextColor, selectedTextColor, textColor });
            }
            setTextColor(colorStateList);

        }

    }
    /**
     * 设置默认的状态背景
     */
    private void addDefaultState(int cornerRadiusTopLeft, int cornerRadiusBottomLeft, int cornerRadiusBottomRight, int cornerRadiusTopRight, int strokeColor, int solidColor,boolean inSetLeft,boolean inSetRight,boolean inSetTop,boolean inSetBottom) {
        // 设置控件的背景和边框的颜色
        normalDrawable.setColor(solidColor);
        normalDrawable.setStroke(strokeWidth, strokeColor);
        applyCornerRadii(normalDrawable,cornerRadiusTopLeft,cornerRadiusBottomLeft,cornerRadiusBottomRight,cornerRadiusTopRight);
        // 把其装载进Layer
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[] { normalDrawable });
        // Index 0 is the only layer, and its insets can move individual edges outward.
        applyLayerInsets(layerDrawable, 0, inSetLeft,inSetRight,inSetTop,inSetBottom);
        // 给控件添加一个默认的状态
        stateDrawable.addState(new int[] {}, layerDrawable);
    }
    /**
     * 给控件添加一个按下反馈
     */
    private void addStateLayer(int cornerRadiusTopLeft, int cornerRadiusBottomLeft, int cornerRadiusBottomRight, int cornerRadiusTopRight, int strokeColor, int solidColor, boolean inSetLeft, boolean inSetRight, boolean inSetTop, boolean inSetBottom, boolean inverseSelStatus) {
        // A selected colour of 0 adds no state layer, so pressing or selecting the view leaves the
        // normal background.
        if (solidColor != 0) {
            // 设置控件的背景和边框的颜色
            pressedDrawable.setColor(solidColor);
            pressedDrawable.setStroke(strokeWidth, strokeColor);
            applyCornerRadii(pressedDrawable,cornerRadiusTopLeft,cornerRadiusBottomLeft,cornerRadiusBottomRight,cornerRadiusTopRight);

            // 把其装载进Layer
            LayerDrawable layerDrawable = new LayerDrawable(
                    new Drawable[] { pressedDrawable });
            applyLayerInsets(layerDrawable, 0, inSetLeft,inSetRight,inSetTop,inSetBottom);

            // 给控件添加一个 按下状态
            if (inverseSelStatus){
                // With inverseSelStatus the layer shows only while the view is selected, not while
                // it is pressed.
                stateDrawable.addState(
                        new int[] { android.R.attr.state_selected },
                        layerDrawable);
            }else {
                stateDrawable.addState(
                        new int[] {android.R.attr.state_pressed },
                        layerDrawable);
            }
        }
    }
    /**
     * For example, cornerRadius 8 rounds all four corners by 8 and ignores the per-corner values.
     * With cornerRadius 0 and only top-left set to 8, the array is {8,8,0,0,0,0,0,0}. If all five
     * values are 0, the drawable keeps square corners.
     */
    private void applyCornerRadii(GradientDrawable drawable, int cornerRadiusTopLeft, int cornerRadiusBottomLeft, int cornerRadiusBottomRight, int cornerRadiusTopRight) {
        if (cornerRadius != 0){
            drawable.setCornerRadius(cornerRadius);
            return;
        }
        if (cornerRadiusTopLeft !=0 || cornerRadiusBottomLeft !=0 ||cornerRadiusTopRight !=0||cornerRadiusBottomRight !=0){
            // 构造数组,corner的顺序是:前四个是上左上右,后四个是下左下右;形参顺序是：上左上右下右下左
            float [] corners = new float[]{cornerRadiusTopLeft, cornerRadiusTopLeft,cornerRadiusTopRight,cornerRadiusTopRight,cornerRadiusBottomRight, cornerRadiusBottomRight,cornerRadiusBottomLeft,cornerRadiusBottomLeft};
            drawable.setCornerRadii(corners);
        }
    }
    /**
     * A negative inset extends the layer past that edge by strokeWidth. GradientDrawable draws its
     * stroke inside its bounds, so with strokeWidth 2 and inSetLeft the left stroke falls at x -2
     * to 0, outside the view, and that side shows no border.
     */
    private void applyLayerInsets(LayerDrawable layerDrawable, int layerIdx, boolean inSetLeft,boolean inSetRight,boolean inSetTop,boolean inSetBottom){
        int left = inSetLeft?-strokeWidth:0;
        int right = inSetRight?-strokeWidth:0;
        int top = inSetTop?-strokeWidth:0;
        int bottom = inSetBottom?-strokeWidth:0;
        // setLayerInset takes left, top, right, bottom, a different order from this method's
        // flags.
        layerDrawable.setLayerInset(layerIdx, left, top, right, bottom);
    }

    /**
     * 设置icon
     * @param resId icon的ResId
     */
    public void setTextDrawable(int resId){
        if (resId!=0){
            // The resource must be a bitmap drawable because of this cast. A resId of 0 leaves the
            // text unchanged.
            BitmapDrawable bmpDrawable = (BitmapDrawable)getResources().getDrawable(resId);
            ImageSpan imgSpan = new ImageSpan(getContext(), bmpDrawable.getBitmap());
            String imgFlag = "[icon]";
            SpannableString spanStr = new SpannableString(imgFlag);
            spanStr.setSpan(imgSpan, 0, imgFlag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spanStr);
        }
    }
    /**
     * 设置填充色
     * 注意：对StateDrawable无效
     * @param argb 填充色
     */
    public void setSolidColor(@ColorInt int argb){
        // This replaces the state list with the bare normal drawable, which drops the pressed or
        // selected background and the layer insets.
        normalDrawable.setColor(argb);
        setBackgroundDrawable(normalDrawable);
    }
    /**
     * 设置每个角度的圆角值
     * @param cornerRadiusTopLeft 左上角角度
     * @param cornerRadiusBottomLeft 左下角角度
     * @param cornerRadiusTopRight 右上角角度
     * @param cornerRadiusBottomRight 右下角角度
     */
    public void setCornerRadii(int cornerRadiusTopLeft, int cornerRadiusBottomLeft, int cornerRadiusTopRight, int cornerRadiusBottomRight){
        // Like setSolidColor, this installs normalDrawable alone as the background. The array
        // holds an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        normalDrawable.setCornerRadii(new float[]{cornerRadiusTopLeft, cornerRadiusTopLeft,cornerRadiusTopRight,cornerRadiusTopRight,cornerRadiusBottomRight, cornerRadiusBottomRight,cornerRadiusBottomLeft,cornerRadiusBottomLeft});
        setBackgroundDrawable(normalDrawable);
    }
    /**
     * 设置描边的颜色，（对StateDrawabled有效）
     * @param colorId
     * @param strokeWidth 描边的额宽度
     */
    public void setStrokeColor(int strokeWidth, @ColorRes int colorId){
        // Changes normalDrawable in place without resetting the background. The strokeWidth
        // parameter shadows the field, so the layer insets keep the width they were built with.
        normalDrawable.setStroke(strokeWidth,ContextCompat.getColor(getContext(),colorId));
    }
    /**
     * 设置选择器
     * @param colorIdNormal 默认颜色
     * @param colorIdChecked 选择后的颜色
     */
    public void setTextColorStates(@ColorRes int colorIdNormal,@ColorRes int colorIdChecked){
        // getColor resolves the colour resources. As in initAttributes, a value of 0 makes the
        // view non-clickable and leaves the text colours untouched.
        @ColorInt int attrColorNormal = getResources().getColor(colorIdNormal);
        @ColorInt int attrColorSelected = getResources().getColor(colorIdChecked);
        if (attrColorNormal == 0 || attrColorSelected == 0) {
            setClickable(false);
        } else {
            setClickable(true);
            // The states follow the same order as in initAttributes: selected and pressed use the
            // checked colour, and every other state uses the normal one.
            int[][] states ;
            states = new int[3][1];
            states[0] = new int[] { android.R.attr.state_selected };
            states[1] = new int[] { android.R.attr.state_pressed };
            states[2] = new int[] {};
            ColorStateList colorStateList = new ColorStateList(states, new int[] {
                    attrColorSelected, attrColorSelected, attrColorNormal });
            setTextColor(colorStateList);
        }
    }
}
