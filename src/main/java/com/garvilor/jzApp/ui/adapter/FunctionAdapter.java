/*
 * Lays out function entries (TableBean.NewxmlbListArrBean) as icon-and-title cells of
 * item_function_layout, each one fifth of the screen width wide. The icon comes from the thumb URL
 * through GlideUtil, or from a bundled image when the thumb is empty.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.TableBean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;
import com.xuexiang.xui.utils.DeviceUtils;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<TableBean.NewxmlbListArrBean, BaseViewHolder> {

    private Context mContext;

    public FunctionAdapter(@Nullable List<TableBean.NewxmlbListArrBean> data, Context context) {
        super(R.layout.item_function_layout, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TableBean.NewxmlbListArrBean item) {
        RelativeLayout rlParent = baseViewHolder.getView(R.id.rl_parent);
        ViewGroup.LayoutParams layoutParams = rlParent.getLayoutParams();
        // Width is recomputed on each bind from DeviceUtils' screen size, so five cells span the
        // screen: a 1080-pixel screen gives 216-pixel cells. Integer division drops the remainder,
        // so 1081 also gives 216.
        layoutParams.width = DeviceUtils.getScreenSize(mContext).x / 5;
        rlParent.setLayoutParams(layoutParams);
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_icon);
        // Both branches set the icon, so a recycled cell never keeps an earlier entry's image.
        if (!StringUtils.isEmpty(item.getThumb())){
            GlideUtil.load(mContext,item.getThumb(),ivIcon);
        }else {
            ivIcon.setImageResource(R.mipmap.icon_function_trend);
        }
        TextView tView = baseViewHolder.getView(R.id.tv_function_name);
        tView.setText(item.getTitle());
    }
}
