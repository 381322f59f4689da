/*
 * Builds Android view animations that all run for 500 ms: slide-ins and slide-outs at the bottom,
 * slides by a pixel offset from the top or to the top and bottom, fades, a centre scale-in, and
 * combined slide-and-fade sets. The two pop animations load XML resources and then override their
 * duration. The scale animation is static, but the translate, alpha and set builders are instance
 * methods, so callers need an AnimationHelper object for them. Each call returns a new animation
 * object, which the caller starts on a view.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.alrolix.gugureader.R;

//动画助手类
public class AnimationHelper {
	//底部弹出动画
    public static Animation getPopEnterAnimation(Activity activity) {
        // The duration set here replaces whatever duration the pop_enter_bottom resource declares;
        // the exit version below does the same.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pop_enter_bottom);
        animation.setDuration(500);
        return animation;
    }
    //底部退出动画
    public static Animation getPopExitAnimation(Activity activity) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.pop_exit_bottom);
        animation.setDuration(500);
        return animation;
    }
    //以自身中心从0缩放到原大小
    public static ScaleAnimation getScaleInAnimation() {
           // Pivot values of 0.5 relative to the view put the scale origin at its centre, so the
           // view grows outwards from the middle rather than from its top-left corner.
           ScaleAnimation aa = new    ScaleAnimation(0F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF,  
                        0.5F, Animation.RELATIVE_TO_SELF, 0.5F);  
           aa.setDuration(500);  
           return aa;  
       }  
    
     //从当前位置平移到目标位置 (0,0)-(0,1)
     public TranslateAnimation getSlideOutToBottomAnimation(){
          // With RELATIVE_TO_SELF, a Y value of 1.0 means one full view height, so a view 200 px
          // tall ends 200 px below where it started.
          TranslateAnimation ta = new TranslateAnimation(
                  Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,   
                  Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f); // 当前位置移动到底部  
           ta.setDuration(500);  
           return ta;  
         }  
       
     // 从(0,1)-->(0,0)即是从底部向上移动的动画效果  
     public TranslateAnimation getSlideInFromBottomAnimation(){
           TranslateAnimation ta = new TranslateAnimation(  
                 Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,   
                 Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);  
           ta.setDuration(500);  
           return ta;  
         }  
      
     //从顶部向下移动的动画效果
     public TranslateAnimation getSlideInFromTopAnimation(int heightOffset){  
           // This constructor takes absolute pixel deltas: with heightOffset 100 the view starts
           // 100 px above its laid-out position and moves down onto it.
           TranslateAnimation ta = new TranslateAnimation(  
                 0.0f, 0.0f, 0 - heightOffset, 0.0f); // 从当前位置向下移动一个Y  
           ta.setDuration(500);  
           return ta;  
          }  
    
      //从当前位置向上移动一个Y，y>0  
     public TranslateAnimation getSlideOutToTopAnimation(int heightOffset){
           TranslateAnimation ta = new TranslateAnimation(  
               0.0f, 0.0f, 0.0f, 0 - heightOffset); // 当前位置移动到指定位置  
           ta.setDuration(500);  
           return ta;  
         } 
     
     //淡入效果Alpha 0-->1
     public AlphaAnimation getFadeInAnimation(){  
           AlphaAnimation aa = new AlphaAnimation(0, 1);  
           aa.setDuration(500);  
           return aa;  
         }   
      
     //淡出效果Alpha 1-->0  
     public AlphaAnimation getFadeOutAnimation(){  
           AlphaAnimation aa = new AlphaAnimation(1, 0);  
           aa.setDuration(500);  
           return aa;  
         }  
     //从上方y处移动到当前位置(绝对位置)并淡入效果 
     public AnimationSet getSlideInFromTopWithFadeAnimation(int heightOffset){
         // Passing true makes the set apply one interpolator to both children; with equal 500 ms
         // durations the slide and the fade run together.
         AnimationSet ans = new AnimationSet(true);  
       
         TranslateAnimation ta = new TranslateAnimation(  
                   0.0f, 0.0f, 0 - heightOffset, 0.0f); // 从当前位置向下移动一个Y  
       
         // 淡入效果Alpha 0-->1  
         AlphaAnimation aa = new AlphaAnimation(0, 1);  
       
         ta.setDuration(500);  
         aa.setDuration(500);  
       
         ans.addAnimation(ta);  
         ans.addAnimation(aa);  
         return ans;  
       }  
       
     //从当前位置向下移动一个y(y是一个正整数，绝对位置)并淡出效果
     public AnimationSet getSlideOutToBottomWithFadeAnimation(int heightOffset){
          AnimationSet ans = new AnimationSet(true);  
          // Moves the view heightOffset pixels downward in absolute pixels while the alpha child
          // fades it out over the same 500 ms.
          TranslateAnimation ta = new TranslateAnimation(  
                    0.0f, 0.0f, 0.0f, heightOffset); // 当前位置移动到指定位置, heightOffset >0;  
          // 淡出效果Alpha 1-->0  
          AlphaAnimation aa = new AlphaAnimation(1, 0);  
          ta.setDuration(500);  
          aa.setDuration(500);  
          ans.addAnimation(ta);  
          ans.addAnimation(aa);  
         return ans;  
      }  
 }
