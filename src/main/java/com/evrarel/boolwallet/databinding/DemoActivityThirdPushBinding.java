/*
 * Binds the demo_activity_third_push layout, exposing one TextView, XiaoMiLabel, beneath a
 * RelativeLayout root. The inflate overloads create the views and defer to bind. bind performs the
 * single id lookup and throws NullPointerException naming that id when the view is absent.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class DemoActivityThirdPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView XiaoMiLabel;

  private DemoActivityThirdPushBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView XiaoMiLabel) {
    this.rootView = rootView;
    this.XiaoMiLabel = XiaoMiLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoActivityThirdPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoActivityThirdPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false applies the parent's layout params only; attaching
    // happens explicitly on the next step.
    View root = inflater.inflate(R.layout.demo_activity_third_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoActivityThirdPushBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With only one lookup, a break always leaves id at R.id.XiaoMiLabel, so the exception can
    // only ever name that view.
    missingId: {
      id = R.id.XiaoMiLabel;
      TextView XiaoMiLabel = rootView.findViewById(R.id.XiaoMiLabel);
      if (XiaoMiLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DemoActivityThirdPushBinding((RelativeLayout) rootView, XiaoMiLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
