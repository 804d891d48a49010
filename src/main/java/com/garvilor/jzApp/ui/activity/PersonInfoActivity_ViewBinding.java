/*
 * Connects the views of a PersonInfoActivity layout to that activity's fields and later clears
 * them. The constructor looks up each view by resource id inside a source view, checks that it has
 * the expected widget type, and stores it on the target. unbind() forgets the target and nulls the
 * same sixteen fields, so each binding can be released only once.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;
import com.gcssloop.widget.RCImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // With no source given, the lookups run against the window's decor view, so they search the
    // whole activity layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is of another
    // class, and the quoted field name appears in that error. Field names do not always match the
    // ids or types: rl_nickname and rl_username are bound to LinearLayouts with ll_ ids.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head_userInfo, "field 'civ_head'", RCImageView.class);
    target.rl_civ_head = Utils.findRequiredViewAsType(source, R.id.rl_civhead_userInfo, "field 'rl_civ_head'", RelativeLayout.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'rl_nickname'", LinearLayout.class);
    target.rl_username = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'rl_username'", LinearLayout.class);
    target.rlStation = Utils.findRequiredViewAsType(source, R.id.rl_station, "field 'rlStation'", RelativeLayout.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.rlSpeciality = Utils.findRequiredViewAsType(source, R.id.rl_speciality, "field 'rlSpeciality'", RelativeLayout.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex_userInfo, "field 'rl_sex'", RelativeLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nick'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_userInfo, "field 'tv_sex'", TextView.class);
    target.tvZX = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tvZX'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call fails loudly instead of doing nothing, because the target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.civ_head = null;
    target.rl_civ_head = null;
    target.rl_nickname = null;
    target.rl_username = null;
    target.rlStation = null;
    target.tvStation = null;
    target.rlTeam = null;
    target.tvTeam = null;
    target.rlSpeciality = null;
    target.tvSpeciality = null;
    target.rl_sex = null;
    target.tvLogout = null;
    target.tv_nick = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tvZX = null;
  }
}
