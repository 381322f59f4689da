/*
 * Collects device and network facts for request parameters, along with the current time in seconds
 * and an MD5 hex digest for signing. Each getter asks the system again whenever it is called;
 * nothing is cached. Lookups that fail are logged and give "" or -1 instead of throwing. Instance
 * methods read the context given to the constructor, while the network getters take their own.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * 设备信息：接口请求所带的设备参数与签名。The context is only kept here and read later, so an
 * activity may create one in a field initializer.
 */
public class DeviceInfo {
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getImei() {
        return fetchImei(context);
    }

    /**
     * The IMEI when READ_PHONE_STATE gives it; from Android 10 on, or without the permission, the
     * Android id stands in. "" when neither is known.
     */
    public static String fetchImei(Context context) {
        String imei = null;
        try {
            // The catch is broad, so any failure, a missing service included, falls through to the
            // Android id.
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            Logger.error("DeviceInfo", "imei: " + e);
        }
        if (imei == null) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    /** 分辨率，如 1080*1920 */
    public String getScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and then height in pixels for the current orientation, so a device in landscape
        // reports the larger number first.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public String getScreenDensity() {
        // densityDpi as a string, for example "480".
        return context.getResources().getDisplayMetrics().densityDpi + "";
    }

    public int getScreenWidth(Activity activity) {
        return DensityUtil.getScreenWidth(activity);
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** "WIFI"、"MOBILE"，无网络时为 "" */
    public String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A missing network and a null type name both become "".
        String name = info == null ? null : info.getTypeName();
        return name == null ? "" : name;
    }

    /** ConnectivityManager.TYPE_WIFI (1)、TYPE_MOBILE (0)…，无网络时为 -1 */
    public int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info == null ? -1 : info.getType();
    }

    /** The first IPv4 address that is not loopback, or "" */
    public String getLocalIp(Context context) {
        try {
            // Walks the interfaces and their addresses in the order the system gives them, so the
            // first non-loopback IPv4 address wins and IPv6 is skipped. A null enumeration or a
            // socket error ends in the catch, and "" is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("DeviceInfo", "ip: " + e);
        }
        return "";
    }

    /** 渠道：manifest 的 UMENG_CHANNEL meta-data，没有时为 "" */
    public static String getUmengChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none; a numeric value comes back through
            // toString, so 123 gives "123".
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return metaData.get("UMENG_CHANNEL").toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("DeviceInfo", "channel: " + e);
        }
        return "";
    }

    public String getUnixTimeSeconds() {
        // Integer division drops the milliseconds: 12345 ms gives "12".
        return System.currentTimeMillis() / 1000 + "";
    }

    /** 32 lower-case hex digits of the UTF-8 bytes' MD5 */
    public String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x always prints two digits:
                // byte -1 prints ff and 5 prints 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.error("DeviceInfo", "md5: " + e);
            // Gives "" on failure, so a caller signing with it gets an empty string instead of an
            // exception.
            return "";
        }
    }
}
