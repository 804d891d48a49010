/*
 * Connects the views of the fragment's layout to the fields of PartyMineFragment and later
 * detaches them again. The constructor looks up each view by id in the given root view, checks its
 * type and assigns it to the matching field of the target. unbind() sets those same fields back to
 * null and forgets the target, so the fragment no longer holds those views. Construction must come
 * first, and unbind() may run only once per instance.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.gcssloop.widget.RCImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PartyMineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here is how a second unbind()
   * call is detected.
   */
  private PartyMineFragment target;

  @UiThread
  public PartyMineFragment_ViewBinding(PartyMineFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent under source or
    // if the view is not of the given class, and the quoted field name goes into that error
    // message. Ids and field names do not always match; here iv_qrcode fills ivShare.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivShare'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLeavePoints = Utils.findRequiredViewAsType(source, R.id.tv_leave_points, "field 'tvLeavePoints'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llEtPwd = Utils.findRequiredViewAsType(source, R.id.ll_et_pwd, "field 'llEtPwd'", LinearLayout.class);
    target.llViewRecord = Utils.findRequiredViewAsType(source, R.id.ll_view_record, "field 'llViewRecord'", LinearLayout.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    target.tvMinePoints = Utils.findRequiredViewAsType(source, R.id.tv_mine_points, "field 'tvMinePoints'", TextView.class);
    target.rlToView = Utils.findRequiredViewAsType(source, R.id.rl_to_view, "field 'rlToView'", RelativeLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_activity_notice, "field 'llNotice'", LinearLayout.class);
    target.llYsxy = Utils.findRequiredViewAsType(source, R.id.ll_ysxy, "field 'llYsxy'", LinearLayout.class);
    // The class argument must match the view actually declared in the layout. For example,
    // refresh_layout must be a SmartRefreshLayout, or binding fails for the whole fragment.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvToCovertNo = Utils.findRequiredViewAsType(source, R.id.tv_to_covert_num, "field 'tvToCovertNo'", TextView.class);
    target.tvToGetNo = Utils.findRequiredViewAsType(source, R.id.tv_to_get_num, "field 'tvToGetNo'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.rlToCovert = Utils.findRequiredViewAsType(source, R.id.rl_to_covert, "field 'rlToCovert'", RelativeLayout.class);
    target.rlToGet = Utils.findRequiredViewAsType(source, R.id.rl_to_get, "field 'rlToGet'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMineFragment target = this.target;
    // The target is read into a local and then cleared before the fields are released. A second
    // call therefore fails here with IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound in the constructor drops the fragment's references to the old view
    // tree. Any field added above needs a matching line here.
    target.ivShare = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvLeavePoints = null;
    target.ivSign = null;
    target.llUser = null;
    target.llPoints = null;
    target.icon = null;
    target.llAboutUs = null;
    target.llEtPwd = null;
    target.llViewRecord = null;
    target.tvToRegister = null;
    target.tvMinePoints = null;
    target.rlToView = null;
    target.llVersion = null;
    target.tvVersion = null;
    target.llNotice = null;
    target.llYsxy = null;
    target.mRefreshLayout = null;
    target.tvToCovertNo = null;
    target.tvToGetNo = null;
    target.rlAll = null;
    target.rlToCovert = null;
    target.rlToGet = null;
  }
}
