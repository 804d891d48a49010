/*
 * Shows an item's operation history as a vertical timeline. Each row shows the time split onto two
 * lines, the audit opinion in an expandable text view, and a status label mapped from the status
 * code. The connector lines above and below a row are hidden on the first and last rows.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.bean.InstaShotOperationRecordBean;
import com.garvilor.jzApp.widget.ExpandableTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InstashotOperateRecordAdapter extends BaseQuickAdapter<InstaShotOperationRecordBean, BaseViewHolder> {
  private Context mContext;
  public InstashotOperateRecordAdapter(Context context, @Nullable List<InstaShotOperationRecordBean> data) {
    super(R.layout.item_instashot_operate_record_layout, data);
    this.mContext = context;
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, @Nullable InstaShotOperationRecordBean item) {
    // Each space becomes a line break, so a date and time separated by one space are shown as the
    // date above the time.
    helper.setText(R.id.tv_time, item.getCreateTime().replace(" ", "\n"));
    ExpandableTextView expandableTextView = helper.getView(R.id.etv_desc);
    expandableTextView.setText(item.getAuditOpinion());
    // Position 0 hides the top connector and the last index hides the bottom one. A one-row list
    // hides both.
    helper.setVisible(R.id.tv_line_top, helper.getAdapterPosition() != 0);
    helper.setVisible(R.id.tv_line_bottom, helper.getAdapterPosition() != getData().size()-1);
    // Codes other than 0 and 11 through 15 leave the label empty. Code 13 reads 申请成功 here.
    String status = "";
    if (item.getStatus().equals("0")) {
      status = "等待审核";
    } else if (item.getStatus().equals("11")) {
      status = "审核通过";
    } else if (item.getStatus().equals("12")) {
      status = "审核退回";
    } else if (item.getStatus().equals("13")) {
      status = "申请成功";
    } else if (item.getStatus().equals("14")) {
      status = "提现成功";
    } else if (item.getStatus().equals("15")) {
      status = "提现失败";
    }
    helper.setText(R.id.tv_status, status);
  }
}
