/*
 * Binds the contacts_list layout, which exposes no child views, so the binding carries only its
 * RelativeLayout root. bind does no id lookups: it rejects null and casts the view. The inflate
 * overloads just produce the tree for it.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class ContactsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContactsListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsListBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is the only thing stopping a binding
    // whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RelativeLayout fails here with ClassCastException.
    return new ContactsListBinding((RelativeLayout) rootView);
  }
}
