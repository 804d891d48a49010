/*
 * Fills ranking rows with a rank number, member alias, point total and avatar, and falls back to
 * the default head icon when the avatar URL is empty.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.RankBean;
import com.garvilor.jzApp.utils.GlideUtil;
import com.garvilor.jzApp.utils.StringUtils;

import java.util.List;

public class PointRankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {
    private Context context;

    public PointRankAdapter(Context context, @Nullable List<RankBean> data) {
        super(R.layout.item_rank_layout, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankBean rank) {
        // The rank shown is the layout position plus 3, so the row at position 0 reads "3" and
        // position 5 reads "8".
        baseViewHolder.setText(R.id.tv_user_rank,String.valueOf(baseViewHolder.getLayoutPosition()+3));
        baseViewHolder.setText(R.id.tv_user_name,rank.getMember().getAlias());
        baseViewHolder.setText(R.id.tv_points_total,"积分 "+rank.getSum_score());
        ImageView imageView=baseViewHolder.getView(R.id.iv_user_icon);
        // An empty avatar URL sets the default icon directly; otherwise the same icon serves as
        // the load placeholder.
        if(!StringUtils.isEmpty(rank.getMember()
                .getAvatar()))
            GlideUtil.load(context,R.mipmap.icon_default_head, rank.getMember()
                .getAvatar(),imageView);
        else
            imageView.setImageResource(R.mipmap.icon_default_head);
    }
}
