/*
 * Wraps the public_webview layout, whose root is a WebView with no child views bound, so the
 * binding holds only that root. inflate builds the layout and optionally attaches it to a parent,
 * then bind null-checks and casts the root.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class PublicWebviewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  private PublicWebviewBinding(@NonNull WebView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicWebviewBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this null check is the only validation; a root that is not a
    // WebView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PublicWebviewBinding((WebView) rootView);
  }
}
