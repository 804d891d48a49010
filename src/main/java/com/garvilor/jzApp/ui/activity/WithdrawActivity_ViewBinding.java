/*
 * Connects WithdrawActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up ten views by id in the source view and assigns them to the activity. It
 * also wires both arrow icons to target.onClick, and keeps those two icons in fields so that
 * unbind can detach their listeners. unbind clears every reference and may run only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.garvilor.jzApp.widget.TextViewDrawable;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view7f0901ce;

  private View view7f0901ae;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The one-argument form searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mGvSelectedImg = Utils.findRequiredViewAsType(source, R.id.gv_selected_img, "field 'mGvSelectedImg'", GridView.class);
    target.mLlVideoArea = Utils.findRequiredViewAsType(source, R.id.ll_video_selected, "field 'mLlVideoArea'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_selected, "field 'mVideoView'", VideoView.class);
    target.mTvdAddress = Utils.findRequiredViewAsType(source, R.id.tvd_address, "field 'mTvdAddress'", TextViewDrawable.class);
    target.mTvdDept = Utils.findRequiredViewAsType(source, R.id.tvd_dept, "field 'mTvdDept'", TextViewDrawable.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
    // The same local is reused for each click target before it is stored in its own field.
    view = Utils.findRequiredView(source, R.id.iv_id_card_right, "method 'onClick'");
    view7f0901ce = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bank_card_right, "method 'onClick'");
    view7f0901ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mGvSelectedImg = null;
    target.mLlVideoArea = null;
    target.mVideoView = null;
    target.mTvdAddress = null;
    target.mTvdDept = null;
    target.mTvMoney = null;
    target.mEtIdCard = null;
    target.mEtBankCard = null;

    // Removing the listeners stops the icons from holding a reference back to the activity.
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
  }
}
