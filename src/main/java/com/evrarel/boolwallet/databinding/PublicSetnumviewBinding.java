/*
 * Wraps the public_setnumview layout, whose root is a SetNumView holding an add button, a numeric
 * edit text and a subtract button. Both inflate overloads inflate the layout and pass the root to
 * bind, which finds the three children by ID and casts the root. A missing child raises an
 * exception naming it, so a binding only exists with all fields set.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.MyNumEditText;
import com.evrarel.boolwallet.myview.SetNumView;

public final class PublicSetnumviewBinding implements ViewBinding {
  @NonNull
  private final SetNumView rootView;

  @NonNull
  public final ImageButton SetNumViewAddBtn;

  @NonNull
  public final MyNumEditText SetNumViewEditText;

  @NonNull
  public final ImageButton SetNumViewSubBtn;

  private PublicSetnumviewBinding(@NonNull SetNumView rootView,
      @NonNull ImageButton SetNumViewAddBtn, @NonNull MyNumEditText SetNumViewEditText,
      @NonNull ImageButton SetNumViewSubBtn) {
    this.rootView = rootView;
    this.SetNumViewAddBtn = SetNumViewAddBtn;
    this.SetNumViewEditText = SetNumViewEditText;
    this.SetNumViewSubBtn = SetNumViewSubBtn;
  }

  @Override
  @NonNull
  public SetNumView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSetnumviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSetnumviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root even when a parent is given, because attachToRoot is
    // false; attachment happens next only if asked.
    View root = inflater.inflate(R.layout.public_setnumview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSetnumviewBinding bind(@NonNull View rootView) {
    int id;
    // Order is add button, edit text, subtract button, and the ID of the first null lookup stays
    // in id for the message below.
    missingId: {
      id = R.id.SetNumViewAddBtn;
      ImageButton SetNumViewAddBtn = rootView.findViewById(id);
      if (SetNumViewAddBtn == null) {
        break missingId;
      }

      id = R.id.SetNumViewEditText;
      // The view found under this ID is assigned to MyNumEditText, so a view of another type there
      // fails with ClassCastException rather than the missing-view exception.
      MyNumEditText SetNumViewEditText = rootView.findViewById(id);
      if (SetNumViewEditText == null) {
        break missingId;
      }

      id = R.id.SetNumViewSubBtn;
      ImageButton SetNumViewSubBtn = rootView.findViewById(id);
      if (SetNumViewSubBtn == null) {
        break missingId;
      }

      // The root must be a SetNumView for this cast to succeed.
      return new PublicSetnumviewBinding((SetNumView) rootView, SetNumViewAddBtn,
          SetNumViewEditText, SetNumViewSubBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
