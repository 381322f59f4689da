package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

/**
 * Generic over the resource type R; the resource callback takes an animation typed on any
 * supertype of R.
 */
public abstract interface m<R>
  extends com.bumptech.glide.manager.LifecycleListener
{
  public static final int a_3 = Integer.MIN_VALUE;
  
  public abstract com.bumptech.glide.request.Request d_();
  
  public abstract void a(com.bumptech.glide.request.target.SizeReadyCallback callback);
  
  public abstract void b(Drawable drawable);
  
  public abstract void a(Exception e, Drawable drawable);
  
  public abstract void a(Drawable drawable);
  
  public abstract void a(R resource, com.bumptech.glide.request.animation.GlideAnimation<? super R> animation);
  
  public abstract void a(com.bumptech.glide.request.Request request);
}
