/*
 * Wraps the public_mydraglistview layout, whose root is a MyDragListView, and the ListView field
 * and rootView both refer to that root. Both inflate overloads end in bind, which does the null
 * check and the cast without any id lookups.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyDragListView;

/**
 *  自定义DragListview布局
 */
public final class PublicMydraglistviewBinding implements ViewBinding {
  @NonNull
  private final MyDragListView rootView;

  @NonNull
  public final MyDragListView ListView;

  private PublicMydraglistviewBinding(@NonNull MyDragListView rootView,
      @NonNull MyDragListView ListView) {
    this.rootView = rootView;
    this.ListView = ListView;
  }

  @Override
  @NonNull
  public MyDragListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicMydraglistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicMydraglistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters without attaching the view. attachToParent true adds
    // the root below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.public_mydraglistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicMydraglistviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MyDragListView throws ClassCastException at this cast, while a null
    // root has already been rejected above.
    MyDragListView ListView = (MyDragListView) rootView;

    return new PublicMydraglistviewBinding((MyDragListView) rootView, ListView);
  }
}
