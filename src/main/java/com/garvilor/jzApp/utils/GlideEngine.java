/*
 * Adapts Glide to PictureSelector's ImageEngine interface. One instance is created lazily and then
 * reused. Plain loads go straight into an ImageView. Folder covers are cropped to 180 px squares
 * and grid thumbnails to 200 px squares. The preview overload loads a Bitmap and then picks either
 * the normal view or the subsampling long-image view. It reports loading start and end through an
 * optional callback.
 */
package com.garvilor.jzApp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** Glide image engine for PictureSelector. */
public class GlideEngine implements ImageEngine {
    /**
     * Set on the first createGlideEngine call and kept for the life of the process.
     */
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) instance = new GlideEngine();
        return instance;
    }

    /**
     * Private so that createGlideEngine is the only way to get an instance.
     */
    private GlideEngine() {
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /** Preview: a long image goes to the scrolling longImageView, any other to imageView. */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loading as a Bitmap gives setResource the pixel width and height it needs to choose
        // between the two views.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback may be null, so every notification is guarded.
                if (callback != null) callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure only the loading indicator is hidden; neither view's visibility
                // changes.
                if (callback != null) callback.onHideLoading();
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Loading is hidden before the null check so the indicator ends even when no
                // bitmap arrives.
                if (callback != null) callback.onHideLoading();
                if (resource == null) return;
                boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // After this, exactly one of the two views is visible, chosen only by
                // MediaUtils.isLongImg from the bitmap's size.
                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    // Zoom and quick-scale are enabled first so the long image can be scrolled and
                    // scaled. The image is set with scale 0, centre (0, 0) and orientation 0 as
                    // its starting state.
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as 180 by 180 px bitmaps and centre-cropped, so edges of
        // non-square images are cut off.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are cropped to 200 by 200 px, but unlike folder covers they are not
        // forced into a Bitmap, so Glide picks the resource type itself.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
