/*
 * Supplies the page view for an MZBanner carousel of TableBean.HdsListBean items. createView
 * inflates banner_detial and stores the image view, title, context and a DBUtil in fields, so
 * onBind needs createView to have run first on the same holder. Tapping the image copies the item
 * into a BridgeBean, records it through DBUtil under "PARTYBUILDING", and opens
 * NewsDetailActivity.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.NewsDetailActivity;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.ui.bean.TableBean;
import com.garvilor.jzApp.utils.DBUtil;
import com.garvilor.jzApp.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerPaddingViewHolder implements MZViewHolder<TableBean.HdsListBean> {
    private ImageView imageView;
    private Context mContext;
    private TextView tvTitle;
    private DBUtil dbUtil;

    /**
     * 画面实例化，放在createView()实现
     */
    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        mContext = context;
        dbUtil = new DBUtil(context);
        return view;
    }

    /**
     * 数据的绑定放在onBind()实现
     *
     * @param context 上下文
     * @param data    绑定数据
     */
    @Override
    public void onBind(Context context, int position, TableBean.HdsListBean data) {
        // 数据绑定
        GlideUtil.load(mContext, data.getThumb(), imageView);
        tvTitle.setText(data.getTitle());
        // The listener is replaced on each bind and captures this data item, so a reused page
        // opens the item it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerClick(data);
            }
        });
    }

    /**
     * Maps banner fields onto BridgeBean: thumb becomes the image path, url the content URL and
     * shareurl the share URL. Source and date stay empty.
     */
    private void bannerClick(TableBean.HdsListBean tBBean) {
        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(tBBean.getId());
        bridgeBean.setImgPath(tBBean.getThumb());
        bridgeBean.setContentUrl(tBBean.getUrl());
        bridgeBean.setTitle(tBBean.getTitle());//标题
        bridgeBean.setShareUrl(tBBean.getShareurl());//站外分享
        bridgeBean.setNewsSrc("");//来源
        bridgeBean.setNewsDate("");//新闻时间
        // The record is inserted first, and then NewsDetailActivity is started with the same
        // BridgeBean.
        dbUtil.Insert(bridgeBean, "PARTYBUILDING");
        NewsDetailActivity.actionStart(mContext, bridgeBean);
    }
}
