/*
 * Wraps the public_updateversoin_dialog layout, whose RelativeLayout root holds two text views
 * exposed as title and updateText. Both inflate overloads lead to bind, which finds the two
 * children by ID and throws naming the first missing one. The root is reached through getRoot.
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

public final class PublicUpdateversoinDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateText;

  private PublicUpdateversoinDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title, @NonNull TextView updateText) {
    this.rootView = rootView;
    this.title = title;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicUpdateversoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicUpdateversoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the call returns the layout's own root for
    // bind.
    View root = inflater.inflate(R.layout.public_updateversoin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicUpdateversoinDialogBinding bind(@NonNull View rootView) {
    int id;
    // title is checked before updateText, so if both are missing the message names title.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateText;
      TextView updateText = rootView.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PublicUpdateversoinDialogBinding((RelativeLayout) rootView, title, updateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
