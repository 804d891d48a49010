/*
 * Supplies each page of an MZBanner carousel of image URLs. createView inflates a page with its
 * title hidden and keeps the image view and context; onBind loads the string for that position
 * into the image view. The pages have no click handling.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 轮播图图片的自定义holder
 */
public class ImgBannerViewHolder implements MZViewHolder<String> {
    private ImageView imageView;
    private TextView tvTitle;

    private Context mContext;
    @Override
    public View createView(Context context) {
        View view=LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView= view.findViewById(R.id.iv_img);
        tvTitle= view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        mContext=context;

       return view;
    }

    @Override
    public void onBind(Context context, final int position, final String s) {

        // Uses the context kept in createView, so createView must run before this method.
        GlideUtil.load(mContext,s,imageView);

    }

}
