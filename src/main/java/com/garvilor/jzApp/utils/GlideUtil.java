package com.garvilor.jzApp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvilor.jzApp.R;

import java.io.File;

public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView) {
        load(context, R.mipmap.img_default, url, imageView);
    }

    public static void load(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(imageView);
    }

    public static void load(Context context, int placeholderRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadNoHolder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
