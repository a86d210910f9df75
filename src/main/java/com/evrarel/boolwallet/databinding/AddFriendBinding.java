/*
 * Exposes the add_friend layout's RelativeLayout root, an EditText named BoolIDET and a
 * ShadowLayout named btnNext. The inflate overloads build the tree and call bind. bind looks up
 * both children by id and throws NullPointerException naming the first one missing, so a returned
 * binding always holds both views.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.lihang.ShadowLayout;

public final class AddFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText BoolIDET;

  @NonNull
  public final ShadowLayout btnNext;

  private AddFriendBinding(@NonNull RelativeLayout rootView, @NonNull EditText BoolIDET,
      @NonNull ShadowLayout btnNext) {
    this.rootView = rootView;
    this.BoolIDET = BoolIDET;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps one code path into
    // bind, whether or not the view is attached.
    View root = inflater.inflate(R.layout.add_friend, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup so that a break out of the block can name the missing
    // view. If BoolIDET is found but btnNext is not, id is R.id.btnNext when the exception is
    // built.
    missingId: {
      id = R.id.BoolIDET;
      EditText BoolIDET = rootView.findViewById(R.id.BoolIDET);
      if (BoolIDET == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ShadowLayout btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AddFriendBinding((RelativeLayout) rootView, BoolIDET, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
