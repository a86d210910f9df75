/*
 * Binds the verify_code layout's MNPasswordEditText, its button and its tip text to typed fields,
 * keeping the RelativeLayout root for getRoot. The inflate methods build R.layout.verify_code and
 * pass the root to bind, which looks up CodeET, GetCodeBtn and TipTV in that order and constructs
 * the binding only when all three exist. The first missing one is named in the exception, so a
 * layout without GetCodeBtn and TipTV reports GetCodeBtn.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.maning.pswedittextlibrary.MNPasswordEditText;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If the view with this ID is not an MNPasswordEditText, bind fails with ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final MNPasswordEditText CodeET;

  @NonNull
  public final Button GetCodeBtn;

  @NonNull
  public final TextView TipTV;

  private VerifyCodeBinding(@NonNull RelativeLayout rootView, @NonNull MNPasswordEditText CodeET,
      @NonNull Button GetCodeBtn, @NonNull TextView TipTV) {
    this.rootView = rootView;
    this.CodeET = CodeET;
    this.GetCodeBtn = GetCodeBtn;
    this.TipTV = TipTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root; addView runs only when attachToParent
    // is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.CodeET;
      MNPasswordEditText CodeET = rootView.findViewById(id);
      if (CodeET == null) {
        break missingId;
      }

      id = R.id.GetCodeBtn;
      Button GetCodeBtn = rootView.findViewById(id);
      if (GetCodeBtn == null) {
        break missingId;
      }

      id = R.id.TipTV;
      TextView TipTV = rootView.findViewById(id);
      if (TipTV == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new VerifyCodeBinding((RelativeLayout) rootView, CodeET, GetCodeBtn, TipTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after getResourceName resolves the int ID, such as a name ending in id/TipTV, into
    // readable text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
