/*
 * Supplies each page of an MZBanner carousel of goods. createView inflates the page and keeps its
 * views, the context and a DBUtil; onBind then fills them for one GoodsListbean. The library calls
 * createView before onBind, which is what gives those fields their values. Tapping the image opens
 * the goods detail screen for that product id.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.GoodsDetailActivity;
import com.garvilor.jzApp.ui.bean.GoodsListbean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 轮播图图片的自定义holder
 */
public class GoodsBannerViewHolder implements MZViewHolder<GoodsListbean> {
    private ImageView imageView;
    private TextView tvTitle;

    private Context mContext;
    private DBUtil dbUtil;
    @Override
    public View createView(Context context) {
        View view=LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView= view.findViewById(R.id.iv_img);
        tvTitle= view.findViewById(R.id.tv_title);
        // The title view stays hidden, so the product name set in onBind is never visible.
        tvTitle.setVisibility(View.GONE);
        mContext=context;
        dbUtil=new DBUtil(context);
       return view;
    }

    @Override
    public void onBind(Context context, final int position, final GoodsListbean bean) {
        // Uses the context kept from createView rather than the one passed to this method.
        GlideUtil.load(mContext,bean.getMainImage(),imageView);
        tvTitle.setText(bean.getProductName());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               GoodsDetailActivity.actionStart(mContext,bean.getProductId());
            }
        });
    }

}
