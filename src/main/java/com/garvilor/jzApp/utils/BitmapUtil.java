/*
 * Decodes a raw image resource into a Bitmap, closing the stream afterwards. Callers must handle
 * null, which comes back both on an IOException and when BitmapFactory cannot decode the data.
 */
package com.garvilor.jzApp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

    /** Decodes a resource at RGB_565, half the memory of ARGB_8888. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // A bad resource id throws Resources.NotFoundException, which is not an IOException and so
        // is not caught here.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(in, null, opt);
        } catch (IOException e) {
            return null;
        }
    }
}
