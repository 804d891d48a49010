package com.garvilor.jzApp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.garvilor.jzApp.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {
    private static final String PRIMARY = "/storage/emulated/0";

    public interface CompleteCallback {
        void callBack(String msg);
    }

    /** A round crop of the bitmap's centre; when the bitmap is null it is decoded from the uri. */
    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        if (bitmap == null && uri != null) {
            try (InputStream in = MyApplication.getInstance().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) return null;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** Writes the bitmap as dir/fileName.png; returns its path, or null when it can't be written. */
    public static String savePhoto(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) return null;
        // The device's primary shared storage, as the system names it on this device.
        if (dir.startsWith(PRIMARY)) dir = Environment.getExternalStorageDirectory().getPath() + dir.substring(PRIMARY.length());
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) return null;
        File file = new File(folder, fileName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves the image under dir and adds it to the gallery; the callback gets the message to show. */
    public static void saveImage(Bitmap bitmap, String dir, Context context, CompleteCallback callback) {
        String path = savePhoto(bitmap, dir, "jzApp_" + System.currentTimeMillis());
        if (path == null) {
            callback.callBack("保存失败");
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        callback.callBack("图片已保存至" + path);
    }
}
