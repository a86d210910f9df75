/*
 * Binds the two text views of the user_login_cell layout, CellCode and CellName, to fields,
 * keeping the RelativeLayout root for getRoot. The inflate methods create the layout and hand its
 * root to bind, which checks CellCode first and then CellName before building the object; if both
 * are absent, the error names CellCode.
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

public final class UserLoginCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView CellCode;

  @NonNull
  public final TextView CellName;

  private UserLoginCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView CellCode,
      @NonNull TextView CellName) {
    this.rootView = rootView;
    this.CellCode = CellCode;
    this.CellName = CellName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_login_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.CellCode;
      TextView CellCode = rootView.findViewById(id);
      if (CellCode == null) {
        break missingId;
      }

      id = R.id.CellName;
      TextView CellName = rootView.findViewById(id);
      if (CellName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a RelativeLayout.
      return new UserLoginCellBinding((RelativeLayout) rootView, CellCode, CellName);
    }
    // getResourceName turns the saved int ID into text, such as a name ending in id/CellName, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
