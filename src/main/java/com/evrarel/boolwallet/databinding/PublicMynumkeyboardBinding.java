/*
 * Binds the public_mynumkeyboard layout, whose root is a MyNumKeyboard that contains a
 * RelativeLayout with id mynumkeyboard_view. Inflation ends in bind, which casts the root and
 * looks up that one child. It then returns a binding holding both, or throws naming the id when
 * the child is absent.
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
import com.evrarel.boolwallet.myview.MyNumKeyboard;

/**
 * MyNumKeyboard布局
 */
public final class PublicMynumkeyboardBinding implements ViewBinding {
  @NonNull
  private final MyNumKeyboard rootView;

  @NonNull
  public final MyNumKeyboard mynumkeyboard;

  @NonNull
  public final RelativeLayout mynumkeyboardView;

  private PublicMynumkeyboardBinding(@NonNull MyNumKeyboard rootView,
      @NonNull MyNumKeyboard mynumkeyboard, @NonNull RelativeLayout mynumkeyboardView) {
    this.rootView = rootView;
    this.mynumkeyboard = mynumkeyboard;
    this.mynumkeyboardView = mynumkeyboardView;
  }

  @Override
  @NonNull
  public MyNumKeyboard getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicMynumkeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicMynumkeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters. The root is added afterwards when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.public_mynumkeyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicMynumkeyboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as the mynumkeyboard field, so only the inner RelativeLayout can be
      // reported missing.
      MyNumKeyboard mynumkeyboard = (MyNumKeyboard) rootView;

      // The lookup uses the resource id mynumkeyboard_view, which is stored in the
      // mynumkeyboardView field. If nothing is found, id stays set to it for the message built
      // below.
      id = R.id.mynumkeyboard_view;
      RelativeLayout mynumkeyboardView = (RelativeLayout) rootView.findViewById(id);
      if (mynumkeyboardView == null) {
        break missingId;
      }

      return new PublicMynumkeyboardBinding((MyNumKeyboard) rootView, mynumkeyboard,
          mynumkeyboardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
