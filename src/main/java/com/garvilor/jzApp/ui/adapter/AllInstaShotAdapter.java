/*
 * Binds posts (InstaShotBean) into rows of item_all_insta_shot_layout through BaseQuickAdapter.
 * Each row shows the author, title, expandable body, address, department, time and an avatar
 * loaded through GlideUtil. The material field holds a JSON array of image strings. convert parses
 * it with fastjson and, when it has entries, fills a MyGridView with a GridImgAdapter; tapping an
 * image opens ShowBigImgActivity2 at that index.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.ShowBigImgActivity2;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.widget.CircleImage;
import com.garvilor.jzApp.widget.ExpandableTextView;
import com.garvilor.jzApp.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AllInstaShotAdapter extends BaseQuickAdapter<InstaShotBean, BaseViewHolder> {
    private Context mContext;

    public AllInstaShotAdapter(Context mContext, @Nullable List<InstaShotBean> data) {
        super(R.layout.item_all_insta_shot_layout, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InstaShotBean item) {
        helper.setText(R.id.tv_name, item.getCreateName());
        helper.setText(R.id.tv_title, item.getTitle());
        // The content view is hidden for null or empty text. The text is still handed to the
        // ExpandableTextView together with the row's adapter position.
        helper.setGone(R.id.etv_content, TextUtils.isEmpty(item.getContent()));
        ExpandableTextView etTextView = helper.getView(R.id.etv_content);
        etTextView.setText(item.getContent(), helper.getAdapterPosition());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_dept_name, item.getDeptName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        CircleImage img = helper.getView(R.id.civ_avatar);
        GlideUtil.load(mContext, item.getAvatar(), img);
        Log.d("MyInstaShotAdapter", "item.getMaterial():" + item.getMaterial());
        // For example, material ["a.jpg","b.jpg"] parses to a two-element list and shows a grid of
        // two images. Malformed JSON makes fastjson throw here, which ends the bind.
        List<String> materials = JSON.parseArray(item.getMaterial(), String.class);
        helper.setGone(R.id.ll_material, true);
        // The image block is hidden when the parsed list is empty, or null for a post without
        // images.
        helper.setGone(R.id.ll_material, materials == null || materials.size() == 0);
        if (materials != null && materials.size() > 0) {
            Log.d("MyInstaShotAdapter", "materials.size():" + materials.size());
            MyGridView gridView = helper.getView(R.id.gv_selected_img);
            // A new GridImgAdapter is built on each bind, so a recycled row shows only this post's
            // images.
            gridView.setAdapter(new GridImgAdapter(mContext, materials));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // fastjson's parseArray builds an ArrayList, which is why this cast succeeds.
                    // The position indexes into the list captured for this bind.
                    ShowBigImgActivity2.actionStart(mContext, (ArrayList<String>) materials, position, false);
                }
            });
        }

    }
}
