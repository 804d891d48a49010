/*
 * Binds each points record to the item_smpoints_layout row, showing its office name beside its
 * count.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.SMPointsBean;

import java.util.List;

public class SMPointsAdapter extends BaseQuickAdapter<SMPointsBean, BaseViewHolder> {
    private Context context;

    public SMPointsAdapter(Context context, @Nullable List<SMPointsBean> data) {
        super(R.layout.item_smpoints_layout, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SMPointsBean item) {
        helper.setText(R.id.tv_station_name,item.getOfficName());
        // Appending an empty string turns the numeric count into text before it is set on the
        // view.
        helper.setText(R.id.tv_value,item.getCount()+"");
    }
}
