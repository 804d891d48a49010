/*
 * Finds the ExpandableListView AllVillageActivity marks with BindView, assigns it to the
 * activity's field, and clears it on unbind.
 */
package com.garvilor.jzApp.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

public class AllVillageActivity_ViewBinding implements Unbinder {
  private AllVillageActivity target;

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target) {
    // With no view given, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, and the error names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVillageActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
