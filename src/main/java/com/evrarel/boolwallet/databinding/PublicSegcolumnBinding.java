/*
 * Wraps the public_segcolumn layout, whose root is itself a SegColumn with no child views bound,
 * so the binding holds only that root. inflate builds the layout, optionally attaches it, and
 * passes it to bind, which casts it.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.SegColumn;

public final class PublicSegcolumnBinding implements ViewBinding {
  @NonNull
  private final SegColumn rootView;

  private PublicSegcolumnBinding(@NonNull SegColumn rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SegColumn getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSegcolumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSegcolumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_segcolumn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSegcolumnBinding bind(@NonNull View rootView) {
    // There is no ID lookup that could fail, so this null check is the only validation before the
    // cast; a non-SegColumn root throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PublicSegcolumnBinding((SegColumn) rootView);
  }
}
