/*
 * The constructor finds the RecyclerView with id rv_function inside the given root view and stores
 * it in the fragment's rv field. unbind clears that field so the fragment stops holding the view.
 * Binding comes first, and unbind may run only once per binding object.
 */
package com.garvilor.jzApp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.jzApp.R;

/**
 * Binds the views of FunctionFragment's layout to its fields by resource id.
 */
public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  @UiThread
  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionFragment target = this.target;
    // Once the first unbind has nulled target, a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
