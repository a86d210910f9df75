/*
 * Wraps the public_selectview layout, whose root is a SelectView holding an app-specific
 * ImageButton, a label TextView and a split-line view. Both inflate overloads lead to bind, which
 * finds the three children by ID, throws naming the first missing one, and casts the root. Every
 * field is non-null once a binding exists, because bind is the only path to the private
 * constructor.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.ImageButton;
import com.evrarel.boolwallet.myview.SelectView;

public final class PublicSelectviewBinding implements ViewBinding {
  @NonNull
  private final SelectView rootView;

  @NonNull
  public final ImageButton SelectBtn;

  @NonNull
  public final TextView SelectLabel;

  @NonNull
  public final View SelectSplitLine;

  private PublicSelectviewBinding(@NonNull SelectView rootView, @NonNull ImageButton SelectBtn,
      @NonNull TextView SelectLabel, @NonNull View SelectSplitLine) {
    this.rootView = rootView;
    this.SelectBtn = SelectBtn;
    this.SelectLabel = SelectLabel;
    this.SelectSplitLine = SelectSplitLine;
  }

  @Override
  @NonNull
  public SelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSelectviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSelectviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; attaching afterwards keeps
    // bind's input the same whether or not a parent is supplied.
    View root = inflater.inflate(R.layout.public_selectview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSelectviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is SelectBtn, SelectLabel, SelectSplitLine, and the failing ID stays in id
    // for the error message after the block.
    missingId: {
      id = R.id.SelectBtn;
      ImageButton SelectBtn = rootView.findViewById(id);
      if (SelectBtn == null) {
        break missingId;
      }

      id = R.id.SelectLabel;
      TextView SelectLabel = rootView.findViewById(id);
      if (SelectLabel == null) {
        break missingId;
      }

      id = R.id.SelectSplitLine;
      View SelectSplitLine = rootView.findViewById(id);
      if (SelectSplitLine == null) {
        break missingId;
      }

      // The root must be a SelectView; any other type throws ClassCastException even if all three
      // children were found.
      return new PublicSelectviewBinding((SelectView) rootView, SelectBtn, SelectLabel,
          SelectSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
