/*
 * Wraps the public_listview layout, whose root is a ListView that is also the single exposed
 * field, so getRoot() and the ListView field return the same instance. Inflation goes through
 * bind, which checks the root for null before casting it.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * ListView布局
 */
public final class PublicListviewBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView ListView;

  private PublicListviewBinding(@NonNull ListView rootView, @NonNull ListView ListView) {
    this.rootView = rootView;
    this.ListView = ListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicListviewBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException naming rootView. A non-null root
    // of another type instead fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView ListView = (ListView) rootView;

    return new PublicListviewBinding((ListView) rootView, ListView);
  }
}
