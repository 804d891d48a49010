/*
 * Backs a ViewPager that shows pictures with PhotoView, one page per picture entry.
 * instantiateItem inflates a page, loads its thumbs URL, adds the page to the container and
 * returns the view itself as the page key. isViewFromObject and destroyItem both rely on that key
 * being the view. A tap on a photo is passed to the ImeviewClick listener if one is set.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.ImgNewsBean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 图片查看ViewPage的adapter
 */
public class ImgShowPageAdapter extends PagerAdapter {
    private List<ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean> list;
    private Context mContext;
    private ImeviewClick imeviewClick;
    private LayoutInflater mInflater;

    public void setImeviewClick(ImeviewClick imeviewClick) {
        this.imeviewClick = imeviewClick;
    }

    public ImgShowPageAdapter(Context mContext, List<ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean> list) {
        this.list = list;
        this.mContext = mContext;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return object == view;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be cast back and removed from the pager.
        container.removeView((View) object);

    }


    @Override
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        View view=mInflater.inflate(R.layout.img_view_layout,null);

        PhotoView photoView=view.findViewById(R.id.imgview);
        GlideUtil.load(mContext,list.get(position).getThumbs(),photoView);
        // The listener is checked at tap time, so it can be set or cleared after pages are
        // created.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if(imeviewClick!=null){
                    imeviewClick.imgClick();
                }
            }
        });
        // The page has to be added to the container here; the pager does not add it on its own.
        container.addView(view);


        return view;

    }

    public interface ImeviewClick{
        void imgClick();
    }
}
