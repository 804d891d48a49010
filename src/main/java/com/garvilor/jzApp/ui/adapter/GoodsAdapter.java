/*
 * Shows goods in a BaseQuickAdapter list with one row per item: name, points needed and main
 * image, filled in through the library's convert hook on each bind.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.GoodsListbean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsListbean, BaseViewHolder> {
    private Context context;
    public GoodsAdapter(Context context, @Nullable List<GoodsListbean> data) {
        super(R.layout.item_goods_show_layout, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListbean item) {
        ImageView ivGoodsImg=helper.getView(R.id.iv_goods_img);

        helper.setText(R.id.tv_goods_name,item.getProductName());
        // Concatenating with "" turns the int into a String, so setText takes the text overload.
        helper.setText(R.id.tv_needs_points,""+item.getIntegral());
        // When there is an image it loads with img_default as the placeholder; otherwise the
        // default is set directly, so a reused row never keeps the previous item's picture.
        if(!StringUtils.isEmpty(item.getMainImage())){
            GlideUtil.load(context,R.mipmap.img_default,item.getMainImage(),ivGoodsImg);
        }else {
            ivGoodsImg.setImageResource(R.mipmap.img_default);
        }
    }
}
