/*
 * Binds report posts, also InstaShotBean, into rows of item_all_report_layout. Each row shows the
 * title, author, expandable content, address, time, an avatar with a default head image, and an
 * optional reward. The material JSON array is parsed into image strings that fill a single-row
 * grid with one column per image. Tapping an image opens ShowBigImgActivity2 at that index.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.ShowBigImgActivity2;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.widget.ExpandableTextView;
import com.garvilor.jzApp.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AllReportAdapter extends BaseQuickAdapter<InstaShotBean, BaseViewHolder> {
    private Context mContext;

    public AllReportAdapter(Context mContext, @Nullable List<InstaShotBean> data) {
        super(R.layout.item_all_report_layout, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InstaShotBean item) {
        TextView tvMoney = helper.getView(R.id.tv_money);
        ImageView ivHead = helper.getView(R.id.iv_head);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getCreateName());
        helper.setGone(R.id.etv_content, TextUtils.isEmpty(item.getContent()));
        ExpandableTextView etTextView = helper.getView(R.id.etv_content);
        etTextView.setText(item.getContent(), helper.getAdapterPosition());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_time, item.getCreateTime());
        GlideUtil.load(mContext, R.mipmap.icon_default_head, item.getAvatar(), ivHead);
        List<String> materials = JSON.parseArray(item.getMaterial(), String.class);
        // Both null and an empty list are checked, so a post with no material field shows no empty
        // image block.
        helper.setGone(R.id.ll_material, materials == null || materials.size() == 0);
        // The reward shows only for a non-null, non-zero amount. Money 5 shows "奖励:5元", 0 hides
        // the view, and null hides it without setting any text.
        if (item.getMoney() != null) {
            tvMoney.setText("奖励:" + item.getMoney() + "元");
            tvMoney.setVisibility(item.getMoney() == 0 ? View.GONE : View.VISIBLE);
        } else {
            // Visibility is set on every path because rows are recycled; otherwise a row could
            // keep an earlier item's reward.
            tvMoney.setVisibility(View.GONE);
        }
        if (materials != null && materials.size() > 0) {
            MyGridView girdView = helper.getView(R.id.gv_selected_img);
            // One column per image keeps every image in one row; for example, 3 images give 3
            // columns. The same count is passed to the adapter's setItemWidth.
            girdView.setNumColumns(materials.size());
            GridImgAdapter adapter = new GridImgAdapter(mContext, materials);
            adapter.setItemWidth(materials.size());
            girdView.setAdapter(adapter);
            girdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ShowBigImgActivity2.actionStart(mContext, (ArrayList<String>) materials, position, false);
                }
            });
        }

    }
}
