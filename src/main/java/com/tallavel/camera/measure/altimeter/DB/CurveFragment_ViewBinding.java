/*
 * Wires up the fragment's banner container. The constructor finds the required LinearLayout by its
 * id in the source view and stores it on the fragment, and unbind clears that field.
 */
package com.tallavel.camera.measure.altimeter.DB;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallavel.camera.measure.altimeter.R;

public class CurveFragment_ViewBinding implements Unbinder {
  private CurveFragment target;

  @UiThread
  public CurveFragment_ViewBinding(CurveFragment target, View source) {
    this.target = target;

    target.dbBannerad = Utils.findRequiredViewAsType(source, R.id.db_bannerad, "field 'dbBannerad'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurveFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbBannerad = null;
  }
}
