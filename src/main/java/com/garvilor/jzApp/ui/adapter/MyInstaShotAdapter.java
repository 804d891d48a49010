/*
 * Lists the user's own reports with their status, and offers a select mode in which only items
 * with status 11 or 15 can be ticked. Selection state is a map from adapter position to Boolean
 * that must hold an entry for every position. The constructor, setNewData, addData and
 * resetSelected each fill it with false for this reason. The isSelect flag switches the whole list
 * between browse mode, where a row tap opens details, and select mode, where a row tap toggles
 * that row's tick. getSelectedData collects the ticked items in position order.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.InstaShotDetailsActivity;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * 描述： 我的文明爆点——爆点状态列表
 * <p>
 */
public class MyInstaShotAdapter extends BaseQuickAdapter<InstaShotBean, BaseViewHolder> {
  /**
   * Used to read the padding dimension and to start the details screen.
   */
  private Context context;

  public MyInstaShotAdapter(Context context, @Nullable List<InstaShotBean> data) {
    super(R.layout.item_insta_shot_layout, data);
    this.context = context;
    // selectedMap is declared further down, but field initializers run before this constructor
    // body, so the map already exists here.
    for (int i = 0; i < getData().size(); i++) {
      selectedMap.put(i, false);
    }
  }

  @Override
  public void setNewData(@Nullable List<InstaShotBean> data) {
    super.setNewData(data);
    // Every position starts unselected (none for null data), and keys above the new size are never
    // read by getSelectedData.
    for (int i = 0; i < getData().size(); i++) {
      selectedMap.put(i, false);
    }
  }

  @Override
  public void addData(@NotNull Collection<? extends InstaShotBean> newData) {
    // The start index is taken before the base call so the new keys continue after the existing
    // ones. For example, 10 existing rows plus 5 new ones fill keys 10 to 14.
    int start = getData().size();
    super.addData(newData);
    for (int i = 0; i < newData.size(); i++) {
      selectedMap.put(start + i, false);
    }
  }

  /**
   * Clears every tick without leaving select mode.
   */
  public void resetSelected() {
    for (int i = 0; i < getData().size(); i++) {
      selectedMap.put(i, false);
    }
    notifyDataSetChanged();
  }

  /**
   * Keys are adapter positions. Every position below getData().size() needs a key, because the
   * click handlers and getSelectedData unbox the stored value directly.
   */
  private Map<Integer, Boolean> selectedMap = new HashMap<>();

  /**
   * Sets one position's tick. The Boolean-only overload below switches the mode instead.
   */
  public void setSelect(int position, Boolean select) {
    selectedMap.put(position, select);
    notifyDataSetChanged();
  }
  public Boolean getSelect(int position) {
    return selectedMap.get(position);
  }

  /**
   * True puts the whole list in select mode: checkboxes are shown and a row tap toggles the tick
   * instead of opening details.
   */
  private Boolean isSelect = false;

  public void setSelect(Boolean select) {
    this.isSelect = select;
    notifyDataSetChanged();
  }

  public Boolean isSelect() {
    return isSelect;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, InstaShotBean item) {
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()));
    helper.setText(R.id.tv_content, item.getContent());
    helper.setText(R.id.tv_address, item.getAddress());
    helper.setText(R.id.tv_dept_name, item.getDeptName());
    helper.setText(R.id.tv_time, item.getCreateTime());
    helper.setVisible(R.id.ll_money, item.getMoney() != null && item.getMoney().floatValue() != 0);
    if (item.getMoney() != null && item.getMoney().floatValue() != 0) {
      helper.setText(R.id.tv_money, String.format("%s元", StringUtils.getMoneyStr(item.getMoney())));
    }

    LinearLayout llContent = helper.getView(R.id.ll_content);

    String statusValue = "";
    // Codes 0, 12, 13 and 14 show the status text and hide tv_btn. Code 11 hides the text and
    // shows the button, and 15 shows both. Any other code leaves both views as a recycled row had
    // them.
    if (item.getStatus().equals("0")) {
      statusValue = "等待审核";
      helper.setGone(R.id.tv_status, false);
      helper.setGone(R.id.tv_btn, true);
    } else if (item.getStatus().equals("11")) {
      statusValue = "审核通过";
      helper.setGone(R.id.tv_status, true);
      helper.setGone(R.id.tv_btn, false);
    } else if (item.getStatus().equals("12")) {
      statusValue = "审核退回";
      helper.setGone(R.id.tv_status, false);
      helper.setGone(R.id.tv_btn, true);
    } else if (item.getStatus().equals("13")) {
      statusValue = "申请成功";
      helper.setGone(R.id.tv_status, false);
      helper.setGone(R.id.tv_btn, true);
    } else if (item.getStatus().equals("14")) {
      statusValue = "提现成功";
      helper.setGone(R.id.tv_status, false);
      helper.setGone(R.id.tv_btn, true);
    } else if (item.getStatus().equals("15")) {
      statusValue = "提现失败";
      helper.setGone(R.id.tv_status, false);
      helper.setGone(R.id.tv_btn, false);
    }

    helper.setText(R.id.tv_status, statusValue);
    // The material area is always hidden in this list.
    helper.setGone(R.id.ll_material, true);
    helper.setGone(R.id.iv_select, !isSelect);
    int marginLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
    // In select mode the left padding drops to 0. Otherwise all four sides use dp_10.
    llContent.setPadding(isSelect ? 0 : marginLeft, marginLeft, marginLeft, marginLeft);
    // Rows with other statuses get a disabled checkbox, and the line below forces it unticked.
    helper.setEnabled(R.id.iv_select, item.getStatus().equals("11") || item.getStatus().equals("15"));
    ImageView ivSelect = helper.getView(R.id.iv_select);
    ivSelect.setSelected(item.getStatus().equals("11") || item.getStatus().equals("15") ? selectedMap.get(helper.getAdapterPosition()) : false);
    ivSelect.setOnClickListener(view -> {
        // The position is read at click time rather than captured at bind, because the row may
        // have moved since. notifyItemChanged rebinds only that row.
        String status = getData().get(helper.getAdapterPosition()).getStatus();
        if (status.equals("11") || status.equals("15")) {
            selectedMap.put(helper.getAdapterPosition(), !selectedMap.get(helper.getAdapterPosition()));
            notifyItemChanged(helper.getAdapterPosition());
        }
    });

    // 点击内容显示详情
    helper.itemView.setOnClickListener(view -> {
      if (isSelect) {
        String status = getData().get(helper.getAdapterPosition()).getStatus();
        if (status.equals("11") || status.equals("15")) {
          selectedMap.put(helper.getAdapterPosition(), !selectedMap.get(helper.getAdapterPosition()));
          notifyItemChanged(helper.getAdapterPosition());
        }
      } else {
        // The last argument tells the details screen whether the item was returned (status 12).
        InstaShotDetailsActivity.actionStart(context, item, item.getStatus().equals("12"));
      }
    });
  }

  /**
   * Walks positions in ascending order. For example, ticks at 0 and 2 of three rows return the
   * first and third items. The list is also redrawn before returning.
   */
  public List<InstaShotBean> getSelectedData() {
    List<InstaShotBean>selectedData = new ArrayList<>();
    for (int i = 0; i < getData().size(); i++) {
      if (selectedMap.get(i)) {
        selectedData.add(getData().get(i));
      }
    }
    notifyDataSetChanged();
    return selectedData;
  }
}
