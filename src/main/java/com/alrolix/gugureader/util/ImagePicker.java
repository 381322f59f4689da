/*
 * Starts the album picker, the camera and the system crop for a profile image, then finds the
 * cropped file's path. The caller starts with openAlbum or openCamera; in onActivityResult it
 * hands the chosen or taken image to saveImage, and after the crop result it calls
 * getPathFromIntent. The camera and the crop write to fixed files in one folder on external
 * storage, so each new capture or crop overwrites the last one.
 */
package com.alrolix.gugureader.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 头像：相册、拍照、裁剪。Results come back to the activity's onActivityResult with request codes
 * 1 (album), 2 (camera, the photo in guguSmallIcon/temp.jpg) and 3 (crop, see getPathFromIntent).
 */
public class ImagePicker {
    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CROP = 3;

    private static final String AUTHORITY = "com.alrolix.gugureader.fileprovider";

    private static File getImageFile(String name) {
        // The result of mkdirs is ignored; if the folder already exists it does nothing.
        File dir = new File(Environment.getExternalStorageDirectory(), "guguSmallIcon");
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A file for another app: a FileProvider uri from Android 7 on, a file uri before */
    private static Uri shareUri(Activity activity, File file) {
        // From Android 7 on, handing a file uri to another app throws FileUriExposedException, so
        // a content uri is made under this authority, which must match the provider declared in
        // the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(activity, getImageFile("temp.jpg")));
        // The grant flags let the camera app read and write the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Sends the picked ("Album") or taken ("Capture") image to the system crop, square, into
     * guguSmallIcon/crop.jpg.
     */
    public static void saveImage(Activity activity, Uri uri, String from) {
        // A capture passed as a file uri is wrapped again, so the crop app can open it on Android
        // 7 and later; album content uris pass through unchanged.
        if ("Capture".equals(from) && "file".equals(uri.getScheme())) {
            uri = shareUri(activity, new File(uri.getPath()));
        }
        Logger.logInfo("ImagePicker", from + " " + uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 300 by 300 pixels, which matches the 1:1 aspect ratio above.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Asks for the image in the output file rather than as a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(activity, getImageFile("crop.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The cropped image's path: the result's file uri, else the crop file asked for */
    public static String getPathFromIntent(Intent data) {
        Uri uri = data.getData();
        // Some crop apps return the written file's uri; otherwise the path of the crop.jpg that
        // was asked for is returned, ending in guguSmallIcon/crop.jpg.
        if (uri != null && "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return getImageFile("crop.jpg").getPath();
    }
}
