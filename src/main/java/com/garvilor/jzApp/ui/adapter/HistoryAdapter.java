/*
 * Lists history entries stored as BridgeBean in a BaseQuickAdapter, showing the title, the saved
 * date text and an optional thumbnail.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.BridgeBean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;

import java.util.List;

/**
 * 历史记录Adapter
 */
public class HistoryAdapter extends BaseQuickAdapter<BridgeBean , BaseViewHolder> {
    private Context mContext;
    public HistoryAdapter( Context mContext,@Nullable List<BridgeBean> data) {
        super(R.layout.item_recycle_history, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, BridgeBean item) {
        ImageView ivItem=helper.getView(R.id.iv_item_history);
        // Both branches set visibility because holders are reused: a row without an image must
        // hide a view that an earlier item had shown.
        if(StringUtils.isEmpty(item.getImgPath())){
            ivItem.setVisibility(View.GONE);
        }else {
            ivItem.setVisibility(View.VISIBLE);
            GlideUtil.load(mContext,item.getImgPath(),ivItem);
        }


        TextView tvTitle=helper.getView(R.id.tv_item_history);
        tvTitle.setText(item.getTitle());
        // newsDate is shown as stored, with no formatting here.
        helper.setText(R.id.tv_time,item.getNewsDate());
    }
}
