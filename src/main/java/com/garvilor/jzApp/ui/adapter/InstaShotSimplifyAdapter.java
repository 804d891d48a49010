/*
 * Binds each InstaShotBean to a compact row showing content, address, time, an optional money
 * line, and a three-column image grid. The grid is built from the item's material field, parsed as
 * a JSON array of strings. Tapping a grid image opens the image viewer at that index, and tapping
 * the row opens the details screen with false as the last flag. InstaShotWithdrawAdapter creates
 * one of these for each withdrawal record's nested list.
 */
package com.garvilor.jzApp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.jzApp.R;
import com.garvilor.jzApp.ui.activity.InstaShotDetailsActivity;
import com.garvilor.jzApp.ui.activity.ShowBigImgActivity2;
import com.garvilor.jzApp.ui.bean.InstaShotBean;
import com.garvilor.jzApp.utils.StringUtils;
import com.garvilor.jzApp.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述： 文明爆点-简化显示
 * <p>
 */
public class InstaShotSimplifyAdapter extends BaseQuickAdapter<InstaShotBean, BaseViewHolder> {
  /**
   * Kept for building the grid's image adapter and for starting activities from the click
   * handlers.
   */
  private Context mContext;

  public InstaShotSimplifyAdapter(Context context, @Nullable List<InstaShotBean> data) {
    super(R.layout.item_insta_shot_simplify_layout, data);
    mContext = context;
  }

  @Override
  public void setNewData(@Nullable List<InstaShotBean> data) {
    // Only delegates to the base class, since this adapter keeps no per-position state to reset.
    super.setNewData(data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, InstaShotBean item) {
    helper.setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()));
    helper.setText(R.id.tv_content, item.getContent());
    helper.setText(R.id.tv_address, item.getAddress());
    helper.setText(R.id.tv_time, item.getCreateTime());
    // The money row is hidden when money is null or its float value is exactly 0. The check below
    // repeats the same test, so a null money never reaches getMoneyStr.
    helper.setGone(R.id.ll_money, item.getMoney() == null || item.getMoney().floatValue() == 0);
    if (item.getMoney() != null && item.getMoney().floatValue() != 0) {
      helper.setText(R.id.tv_money, StringUtils.getMoneyStr(item.getMoney()) + "元");
    }

    MyGridView myGridView = helper.getView(R.id.gv_selected_img);
    // A null parse result or an empty list takes the else branch, which hides the grid.
    final List<String> selectedImgs = JSON.parseArray(item.getMaterial(), String.class);
    if (selectedImgs != null && selectedImgs.size() > 0) {
      myGridView.setVisibility(View.VISIBLE);
      myGridView.setNumColumns(3);
      GridImgAdapter imgAdapter = new GridImgAdapter(mContext, selectedImgs);
      imgAdapter.setItemWidth(3);
      myGridView.setAdapter(imgAdapter);
      myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The whole parsed list is passed along with the tapped grid index, so the viewer opens
          // on the image that was tapped.
          ShowBigImgActivity2.actionStart(mContext, (ArrayList<String>) selectedImgs, position,
              false);
        }
      });
    } else {
      // Rows are recycled, so the grid must be hidden explicitly for an item with no images, or a
      // previous item's grid would stay visible.
      myGridView.setVisibility(View.GONE);
    }

    // The listener is set again on every bind so the captured item always matches the row
    // currently shown.
    helper.itemView.setOnClickListener(view -> {
      InstaShotDetailsActivity.actionStart(mContext, item, false);
    });
  }
}
