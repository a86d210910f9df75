/*
 * Wraps the public_search_view layout, whose RelativeLayout root holds a clear image button, a
 * search button and an EditText. The inflate overloads build the layout and hand its root to bind,
 * which looks up the three children by ID, fails on the first one missing, and builds the binding.
 * The root is exposed twice, through getRoot and through the SearchView field.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class PublicSearchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ClearImgBtn;

  @NonNull
  public final Button SearchBtn;

  @NonNull
  public final EditText SearchET;

  @NonNull
  public final RelativeLayout SearchView;

  private PublicSearchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ClearImgBtn, @NonNull Button SearchBtn, @NonNull EditText SearchET,
      @NonNull RelativeLayout SearchView) {
    this.rootView = rootView;
    this.ClearImgBtn = ClearImgBtn;
    this.SearchBtn = SearchBtn;
    this.SearchET = SearchET;
    this.SearchView = SearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, so bind sees the
    // RelativeLayout even when a parent is given for layout params.
    View root = inflater.inflate(R.layout.public_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in the order ClearImgBtn, SearchBtn, SearchET, and id is left on the one
    // that failed, so the exception names the first missing view.
    missingId: {
      id = R.id.ClearImgBtn;
      ImageButton ClearImgBtn = rootView.findViewById(id);
      if (ClearImgBtn == null) {
        break missingId;
      }

      id = R.id.SearchBtn;
      Button SearchBtn = rootView.findViewById(id);
      if (SearchBtn == null) {
        break missingId;
      }

      id = R.id.SearchET;
      EditText SearchET = rootView.findViewById(id);
      if (SearchET == null) {
        break missingId;
      }

      // SearchView is not looked up; it is the root itself, so rootView and SearchView refer to
      // the same object. A root of another type throws ClassCastException here.
      RelativeLayout SearchView = (RelativeLayout) rootView;

      return new PublicSearchViewBinding((RelativeLayout) rootView, ClearImgBtn, SearchBtn,
          SearchET, SearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
