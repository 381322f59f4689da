/*
 * Stand-in for Umeng's Config: the flags the code sets, kept and otherwise unused here.
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
    public static boolean isJumptoAppStore = false;
}
