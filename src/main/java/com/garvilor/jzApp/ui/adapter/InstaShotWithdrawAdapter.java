/*
 * Renders one withdrawal record per row: a type label, a status badge, a count-and-total line, and
 * a nested vertical list of the record's InstaShotBean entries drawn by InstaShotSimplifyAdapter.
 * The badge text, color and background come from a chain of status codes. Tapping the row opens
 * the withdrawal details screen for that record.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.InstaShotWithdrawDetailsActivity;
import com.garvilor.jzApp.ui.bean.InstaShotWithdrawBean;
import com.garvilor.jzApp.utils.RecycleViewDivider;
import com.garvilor.jzApp.utils.StringUtils;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InstaShotWithdrawAdapter extends BaseQuickAdapter<InstaShotWithdrawBean, BaseViewHolder> {
  /**
   * Used for the layout manager, the divider, badge drawables and starting activities.
   */
  private Context mContext;
  public InstaShotWithdrawAdapter(Context context, @Nullable List<InstaShotWithdrawBean> data) {
    super(R.layout.item_instashot_withdrow_item, data);
    this.mContext = context;
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, @Nullable InstaShotWithdrawBean item) {
    // Only the emptiness of deptName chooses the label: an empty value gives 监督举报, and anything
    // else gives 文明随手拍.
    helper.setText(R.id.tv_type, StringUtils.isEmpty(item.getDeptName())?"监督举报":"文明随手拍");

    TextView tvStatusValue = helper.getView(R.id.tv_status_value);
    // These defaults stay in place for codes 0, 11 and 12 and for any code not listed, which gets
    // empty text. Only 14 and 15 change the color and the background.
    String statusValue = "";
    String statusColor = "#C8C800";
    int bgRes = R.drawable.bg_status_review;
    // Status must be non-null, because equals is called on the returned value.
    if (item.getStatus().equals("0")) {
      statusValue = "等待审核";
    } else if (item.getStatus().equals("11")) {
      statusValue = "审核通过";
    } else if (item.getStatus().equals("12")) {
      statusValue = "审核退回";
    } else if (item.getStatus().equals("13")) {
      statusValue = "提现申请中";
      statusColor = "#C8C800";
    } else if (item.getStatus().equals("14")) {
      statusValue = "提现成功";
      statusColor = "#33DB65";
      bgRes = R.drawable.bg_jl_round;
    } else if (item.getStatus().equals("15")) {
      statusValue = "提现失败";
      statusColor = "#ffffff";
      bgRes = R.drawable.bg_status_refuse;
    }
    tvStatusValue.setText(statusValue);
    tvStatusValue.setTextColor(Color.parseColor(statusColor));
    // The background is set on every bind because a recycled row would otherwise keep the previous
    // record's badge.
    tvStatusValue.setBackgroundDrawable(mContext.getResources().getDrawable(bgRes));

    // The count is the size of the nested entity list, which must be non-null. For example, 3
    // entries give 共3条记录 合计：.
    helper.setText(R.id.tv_count_tip, String.format("共%d条记录 合计：", item.getInstaShotEntities().size()));
    helper.setText(R.id.tv_all_money, String.format("￥%s", StringUtils.getMoneyStr(item.getAllMoney())));
    RecyclerView recyclerView = helper.getView(R.id.rv_instashot);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    // Disabled so the inner list does not scroll on its own inside the outer list.
    recyclerView.setNestedScrollingEnabled(false);
    // The same RecyclerView is bound again when its row is recycled, so adding the half-dp divider
    // unconditionally would stack one more divider on every bind.
    if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(0.5f), R.color.gray_b0));
    // A new nested adapter is made on each bind so the inner list always shows this record's
    // entries.
    InstaShotSimplifyAdapter instaShotSimplifyAdapter = new InstaShotSimplifyAdapter(mContext, item.getInstaShotEntities());
    recyclerView.setAdapter(instaShotSimplifyAdapter);

    helper.itemView.setOnClickListener(v -> {
      InstaShotWithdrawDetailsActivity.actionStart(mContext, item);
    });
  }
}
