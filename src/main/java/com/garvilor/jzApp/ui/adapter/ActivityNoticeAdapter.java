/*
 * Binds each ActivityNoticeBean to a row of item_activity_notice_layout through BaseQuickAdapter,
 * which holds the list passed to the constructor. A row shows the activity text fields, a time
 * range and a badge image chosen from the sign-in flag and the status. Tapping a row opens
 * HDDetailActivity with the item's id.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.HDDetailActivity;
import com.garvilor.jzApp.ui.bean.ActivityNoticeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ActivityNoticeAdapter extends BaseQuickAdapter<ActivityNoticeBean, BaseViewHolder> {

    private List<ActivityNoticeBean> noticeList;
    private Context mContext;

    public ActivityNoticeAdapter(Context mContext, List<ActivityNoticeBean> noticeList) {
        super(R.layout.item_activity_notice_layout, noticeList);
        this.mContext = mContext;
        this.noticeList = noticeList;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable ActivityNoticeBean item) {

        helper.setText(R.id.tv_title, item.getActivityName());
        helper.setText(R.id.tv_content, item.getIntroduction());
        helper.setText(R.id.tv_contract_people, item.getContactPeopleName());
        helper.setText(R.id.tv_contract_tel, item.getContactPhone());
        helper.setText(R.id.tv_place, item.getPlace());
        // Start and end are joined with an em dash, so "09:00" and "11:00" show as "09:00—11:00".
        helper.setText(R.id.tv_time, item.getStartTime() + "—" + item.getEndTime());
        ImageView ivClockFlag = helper.getView(R.id.iv_clock_flag);
        //设置打过卡图标
        if (item.isSignIn()) {
            ivClockFlag.setVisibility(View.VISIBLE);
            ivClockFlag.setImageResource(R.mipmap.wm_icon_done_clock);
        } else {
            //设置已经结束图标
            if (item.getStatus() >= 2) {
                ivClockFlag.setVisibility(View.VISIBLE);
                ivClockFlag.setImageResource(R.mipmap.wm_icon_activity_finish);
            } else {
                // Every branch sets the visibility because rows are recycled. INVISIBLE keeps the
                // badge's space, so a row without a badge lays out the same as one with a badge.
                ivClockFlag.setVisibility(View.INVISIBLE);
            }
        }

        // The listener is replaced on each bind, so a recycled row opens the item it currently
        // shows. The numeric id is passed as a string.
        helper.itemView.setOnClickListener(view -> HDDetailActivity.actionStart(mContext,item.getId()+""));



    }

}
