/*
 * Shows one row per points record with its remark, signed credit value and update time, and colors
 * the value by its sign.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.CovertRecordBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PointsRecordItemAdapter extends BaseQuickAdapter<CovertRecordBean, BaseViewHolder> {
    private Context mContext;

    public PointsRecordItemAdapter(Context mContext, List<CovertRecordBean> data) {
        super(R.layout.item_points_record_layout, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable CovertRecordBean covertRecordBean) {
        baseViewHolder.setText(R.id.tv_event, covertRecordBean.getRemark());
        // The color tests credit > 0 while the sign below tests >= 0, so a credit of 5 shows "+5"
        // in #4DB94F, 0 shows "+0" in #e50303, and -3 shows "-3" in #e50303.
        baseViewHolder.setTextColor(R.id.tv_point_value, Color.parseColor(covertRecordBean.getCredit().intValue() > 0 ? "#4DB94F" : "#e50303"));
        // Negative values get no prefix because their own text already starts with a minus sign.
        baseViewHolder.setText(R.id.tv_point_value, (covertRecordBean.getCredit().intValue() >=0 ? "+" : "") + covertRecordBean.getCredit());
        baseViewHolder.setText(R.id.tv_date, covertRecordBean.getUpdateTime());
    }
}
