/*
 * Binds the item_contact layout: a FrameLayout root holding an ImageView and two TextViews. Both
 * inflate overloads delegate to bind, which resolves the three children by id and builds the
 * binding only when all of them exist.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvFuncName;

  @NonNull
  public final TextView tvSysUnRead;

  private ItemContactBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgHead,
      @NonNull TextView tvFuncName, @NonNull TextView tvSysUnRead) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvFuncName = tvFuncName;
    this.tvSysUnRead = tvSysUnRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root-level layout attributes in the XML have no container to build
    // params for; callers that need them should pass the parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_func_name;
      TextView tvFuncName = rootView.findViewById(id);
      if (tvFuncName == null) {
        break missingId;
      }

      // tvSysUnRead is the last of three lookups, so it is reported only when img_head and
      // tv_func_name were both found.
      id = R.id.tvSysUnRead;
      TextView tvSysUnRead = rootView.findViewById(id);
      if (tvSysUnRead == null) {
        break missingId;
      }

      return new ItemContactBinding((FrameLayout) rootView, imgHead, tvFuncName, tvSysUnRead);
    }
    // Resolving the id to its resource name makes the exception text name the missing view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
