/*
 * Stand-in for Genius' StackBlur: blurs a bitmap in Java. A stack blur of radius r weighs its
 * neighbours in a triangle 2r+1 wide; two box blurs of radius r/2 each way give the same triangle.
 */
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public class StackBlur {

    /**
     * @param canReuseInBitmap true to blur original itself (when mutable); else a blurred copy
     *                         is returned and original is left as it was
     */
    public static Bitmap blur(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && original.isMutable() ? original
                : original.copy(Bitmap.Config.ARGB_8888, true);
        int half = radius / 2;
        if (half < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlurRows(pixels, turned, w, h, half);
            boxBlurRows(turned, pixels, h, w, half);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs each row of in (w wide, h high) with a running sum over 2r+1 pixels (edges repeated) and
     * writes the result turned a quarter: out is h wide and w high, so a second call blurs the columns.
     */
    private static void boxBlurRows(int[] in, int[] out, int w, int h, int r) {
        int size = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[row + clamp(i, w)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (a / size) << 24 | (red / size) << 16 | (green / size) << 8 | blue / size;
                int gone = in[row + clamp(x - r, w)];
                int next = in[row + clamp(x + r + 1, w)];
                a += (next >>> 24) - (gone >>> 24);
                red += ((next >> 16) & 0xff) - ((gone >> 16) & 0xff);
                green += ((next >> 8) & 0xff) - ((gone >> 8) & 0xff);
                blue += (next & 0xff) - (gone & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }
}
