/*
 * Binds each InstaShotBean report into an item_my_report_layout row through BaseQuickAdapter's
 * convert callback. convert fills the title, expandable content, address and report time, and
 * parses the material field as a JSON array of strings to drive the thumbnail area. It shows the
 * reward only when the amount is non-null and nonzero, and passes the status code to setStatus,
 * which picks the label, text color, background and the visibility of the iv_flag icon. Taps on
 * iv_flag reach the adapter's child-click listener, while a tap on the cover opens
 * ShowBigImgActivity2 with the whole material list.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.List;

public class MyReportAdapter extends BaseQuickAdapter<InstaShotBean, BaseViewHolder> {
    private Context mContext;

    public MyReportAdapter(Context mContext,@Nullable List<InstaShotBean> data) {
        super(R.layout.item_my_report_layout, data);
        this.mContext =mContext;
        // Registers iv_flag so taps on it reach the listener set with setOnItemChildClickListener
        // instead of being handled inside this adapter.
        addChildClickViewIds(R.id.iv_flag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, InstaShotBean instaShotBean) {
        TextView tvMoney=baseViewHolder.getView(R.id.tv_money);
        ImageView ivFlag=baseViewHolder.getView(R.id.iv_flag);
        TextView tvStatus= baseViewHolder.getView(R.id.tv_status);
        RelativeLayout rlImg= baseViewHolder.getView(R.id.rl_img_area);
        ImageView ivLogo=baseViewHolder.getView(R.id.iv_cover);
        ImageView ivVideo=baseViewHolder.getView(R.id.iv_play);
        TextView  tvNum=baseViewHolder.getView(R.id.tv_num);
        baseViewHolder.setText(R.id.tv_title,instaShotBean.getType());
        // Empty or null content hides the expandable text view, but the text is still set on the
        // next line, so a recycled row is refreshed either way.
        baseViewHolder.setGone(R.id.etv_content,TextUtils.isEmpty(instaShotBean.getContent()));
        ((ExpandableTextView) baseViewHolder.getView(R.id.etv_content)).setText(instaShotBean.getContent(),baseViewHolder.getAdapterPosition());
        baseViewHolder.setText(R.id.tv_address,instaShotBean.getAddress());
        baseViewHolder.setText(R.id.tv_time,"举报时间："+instaShotBean.getCreateTime());
        // The material field is expected to hold a JSON array of strings: ["a.jpg","b.jpg"] gives
        // a two-element list, whose first entry becomes the cover and whose size feeds the
        // counter.
        List<String> materials = JSON.parseArray(instaShotBean.getMaterial(),String.class);
        baseViewHolder.setGone(R.id.rl_img_area,materials==null||materials.size()==0);

        if(instaShotBean.getMoney()!=null) {
            tvMoney.setText("奖励:" + instaShotBean.getMoney() + "元");
            // A zero amount hides the label even though its text was just set, so a reward of 0
            // never shows.
            tvMoney.setVisibility(instaShotBean.getMoney().floatValue() != 0 ? View.VISIBLE : View.GONE);
        }else{
            tvMoney.setVisibility(View.GONE);
        }
        // The icon mirrors the bean's selected flag; setStatus may hide the icon right after this.
        ivFlag.setImageResource(instaShotBean.isSelected()?R.mipmap.icon_press:R.mipmap.icon_unpress);

        setStatus(tvStatus,instaShotBean.getStatus(),ivFlag);

        if(materials!=null&&materials.size()>0) {
            rlImg.setVisibility(View.VISIBLE);
            GlideUtil.load(mContext, materials.get(0), ivLogo);
            tvNum.setText(""+materials.size());
            // Only the first entry decides the mode: a name ending in ".mp4" shows the play
            // overlay and hides the count, while otherwise the count shows, so three images read
            // "3".
            if(materials.get(0).endsWith(".mp4")){
                ivVideo.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.GONE);
            }else{
                ivVideo.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
            }
        }else{
            rlImg.setVisibility(View.GONE);
        }
        // The listener captures this bind's materials list, so the viewer opens at index 0 of the
        // list that was current when the row was bound.
        ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBigImgActivity2.actionStart(mContext, (ArrayList<String>) materials,0,false);
            }
        });

    }
    /**
     * Maps a status code string to label text, text color, background and flag visibility,
     * starting from the review-style drawable and color as defaults. Only "11" and "15" keep flag
     * at 1 and so show iv_flag; every other code, including unknown ones, sets it to 0. An unknown
     * code shows an empty label on the default background and color.
     */
    private void setStatus(TextView  tvStatus ,String status,ImageView ivFlag){
        int drawableId = R.drawable.bg_status_review;
        int colorId =Color.parseColor("#C8C800");
        String statusText="";
        int flag=1;//0隐藏，1表示显示
        if(status.equals("0")){
            statusText="审核中";
            flag=0;
        }else if(status.equals("11")){
            statusText="审核通过";
            drawableId = R.drawable.bg_jl_round;
            colorId= Color.parseColor("#33DB65");
        }else if(status.equals("12")){
            statusText="审核退回";
            colorId= Color.parseColor("#ffffff");
            drawableId = R.drawable.bg_status_refuse;
            flag=0;
        }else if(status.equals("13")){
            statusText="申请提现中";
            colorId= Color.parseColor("#C8C800");
            flag=0;
        }else if(status.equals("14")){
            statusText="提现成功";
            colorId= Color.parseColor("#33DB65");
            drawableId = R.drawable.bg_jl_round;
            flag=0;
        }else if(status.equals("15")){
            statusText="提现失败";
            colorId= Color.parseColor("#ffffff");
            drawableId = R.drawable.bg_status_refuse;
        }else {
            flag=0;
        }
        tvStatus.setText(statusText);
        tvStatus.setTextColor(colorId);
        Drawable dw =mContext.getResources().getDrawable(drawableId);
        tvStatus.setBackgroundDrawable(dw);

        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // between statuses.
        ivFlag.setVisibility(flag==0?View.INVISIBLE:View.VISIBLE);
    }
}
