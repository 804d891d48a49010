/*
 * Pages through a list of media URLs, inflating a fresh view for each page that either plays the
 * URL as video or shows it as a zoomable image. The MIME type derived from each URL picks the
 * branch, and a tap on an image is forwarded to the optional ImeviewClick listener. Pages are
 * built in instantiateItem and removed in destroyItem, and the page view itself is the key object
 * the pager tracks.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.apkfuns.logutils.LogUtils;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.utils.FileUtils;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.widget.MyJzvd;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ShowBigImgAdapter extends PagerAdapter {
    private List<String> list;
    /**
     * Optional; while it is null, image taps are ignored.
     */
    private ImeviewClick imeviewClick;
    private LayoutInflater mInflater;
    private Context mContext;


    public ShowBigImgAdapter(Context context, List<String> urlList) {
        this.list = urlList;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setImeviewClick(ImeviewClick imeviewClick) {
        this.imeviewClick = imeviewClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough.
        return object == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the container once its content is
        // set.
        View view = mInflater.inflate(R.layout.img_view_layout, null);
        PhotoView imgView;
        MyJzvd videoPlayer;
        String mineType=FileUtils.getMimeType(list.get(position));
        LogUtils.d("mineType:"+mineType);
        // A URL whose MIME type contains "video" takes the video branch: the player is shown and
        // set up with the URL, and the image view there is left untouched.
        if (mineType.contains("video")){
            videoPlayer=view.findViewById(R.id.video_player);
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(new JZDataSource(list.get(position), ""), JzvdStd.NORMAL_ORIENTATION);
        }else {
            imgView = view.findViewById(R.id.imgview);
            imgView.setVisibility(View.VISIBLE);
            GlideUtil.load(mContext,list.get(position),imgView);
            imgView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    // Read at tap time, so a listener set after the page was built still receives
                    // taps.
                    if (imeviewClick != null) {
                        imeviewClick.imgClick();
                    }
                }
            });

        }
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the view that instantiateItem returned as this page's key.
        container.removeView((View)object);
    }

    public interface ImeviewClick {
        void imgClick();
    }
}
