/*
 * Counts a TextView up from 0 to a target number. It first builds every value to be shown, then
 * posts a runnable on the view's own message queue that writes one value per tick and reposts
 * itself with a fixed delay. Integers rise by one each tick, while floats rise by random
 * two-decimal amounts and end on the exact target. A target of 0 is written at once, with no
 * runnable.
 */
package com.alrolix.gugureader.view;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * @Description: 文本数字递增动画
 */

public class TextCountAnimator {
    /**
     * Sets how many random float steps a duration gets: 500 ms gives 50.
     */
    private final static int FRAMES_PER_SECOND = 100;


    public static void animateFloat(TextView textView, float count_float){
        final int animationDuration = 500; // 500ms
        animateFloatWithDuration(textView, count_float, animationDuration);
    }

    static class FloatStepRunnable implements Runnable{
        private int stepIndex = 0;
        private Float[] steps;
        private final TextView target;
        private long stepDelay;

        FloatStepRunnable(final TextView target, final Float[] steps, long animationDuration) {
            this.target = target;
            this.steps = steps;
            // Integer division spreads the duration over the values; 500 ms over 52 values gives 9
            // ms per tick.
            stepDelay = animationDuration / steps.length;
        }

        @Override
        public void run() {
            // Once every value has been shown, the runnable removes itself and stops reposting.
            if(stepIndex>steps.length-1){
                target.removeCallbacks(this);
            } else {
                target.setText(formatFloat(steps[stepIndex++], 2));
                // Removing this runnable before reposting leaves at most one pending copy of it on
                // the view.
                target.removeCallbacks(this);
                target.postDelayed(this, stepDelay);
            }
        }
    }

    static class IntStepRunnable implements Runnable{
        private int stepIndex = 0;
        private Integer[] steps;
        private final TextView target;
        private long stepDelay;

        IntStepRunnable(final TextView target, final Integer[] steps, long animationDuration) {
            this.target = target;
            this.steps = steps;
            stepDelay = animationDuration / steps.length;
        }

        @Override
        public void run() {
            if(stepIndex>steps.length-1){
                target.removeCallbacks(this);
            } else {
                target.setText(String.valueOf(steps[stepIndex++]));
                target.removeCallbacks(this);
                target.postDelayed(this, stepDelay);
            }
        }
    }

    public static void animateFloatWithDuration(TextView textView, float count_float, long animationDuration) {
        if(count_float == 0){
            textView.setText(formatFloat(count_float, 2));
        } else{
            // The float cast keeps fractions of a second: 500 ms gives 0.5 × 100 = 50, the
            // expected number of random steps.
            Float[] steps = buildFloatSteps(count_float, (int)(((float)animationDuration/1000)*FRAMES_PER_SECOND));
            final FloatStepRunnable stepRunnable = new FloatStepRunnable(textView, steps, animationDuration);
            textView.removeCallbacks(stepRunnable);
            textView.post(stepRunnable);
        }
    }

    public static void animateInt(TextView textView, int count_int, long animationDuration){
        if(count_int == 0){
            textView.setText(String.valueOf(count_int));
        } else{
            // Long division: 2500 ms gives 2 × 100 = 200. buildIntSteps does not read this count
            // and makes count + 1 values.
            Integer[] steps = buildIntSteps(count_int, (int)((animationDuration/1000)*FRAMES_PER_SECOND));
            final IntStepRunnable stepRunnable = new IntStepRunnable(textView, steps, animationDuration);
            textView.removeCallbacks(stepRunnable);
            textView.post(stepRunnable);
        }
    }

    // 生成 0 到 count_int 的逐一递增序列
    private static Integer[] buildIntSteps(int count_int, int duration) {
        List<Integer> stepList = new LinkedList<>();
        // For a count of 10 this yields 0 through 10, eleven values, so each tick lasts the
        // duration divided by 11.
        for (int step = 0; count_int - step >= 0; step++) {
            stepList.add(step);
        }
        return stepList.toArray(new Integer[0]);

    }

    private static Float[] buildFloatSteps(float count_float, int duration) {
        Random random = new Random();
        float remaining = count_float;
        float value = 0;
        float addon = 0;
        List<Float> stepList = new LinkedList<>();
        stepList.add(0F);
        while(true){
            // Each addon lies between 0.01 and 2·count/duration, with a mean of about count/duration.
            // Count 10 over 50 gives steps under 0.4 that average 0.2. A step that rounds to two
            // decimals as 0 counts 0.01, so a small count still comes to an end.
            addon = Math.max(0.01f, roundFloat(random.nextFloat()*count_float*2/duration, 2));
            // Stops before a step would pass the target. The negated form also exits when the
            // values are NaN. A negative target stops at once and gives just 0 and the target.
            if(!(remaining-addon >= 0)){
                break;
            }
            remaining -= addon;
            value = roundFloat(value+addon, 2);
            stepList.add(value);
        }
        // The last value is the exact target, whatever the random steps added up to.
        stepList.add(count_float);
        return stepList.toArray(new Float[0]);
    }

    public static String formatFloat(float value, int decimalSpace){
        // Uses the default locale, so the shown text may carry a comma as its decimal point; 3.5
        // with 2 places shows as 3.50 under a dot locale.
        return String.format("%."+decimalSpace+"f", value);
    }

    public static float roundFloat(float value, int decimalSpace){
        // Locale.US: parseFloat reads only a dot as the decimal point, whatever the device's locale.
        String formatedStr = String.format(Locale.US, "%."+decimalSpace+"f", value);
        return Float.parseFloat(formatedStr);
    }
}
