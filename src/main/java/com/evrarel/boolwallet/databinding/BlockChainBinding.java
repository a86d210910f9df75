/*
 * Wraps the block_chain layout, exposing a WebView field named WebView and a ProgressBar under a
 * RelativeLayout root. The inflate overloads produce the tree and hand it to bind. bind checks
 * both ids in order and either returns a binding holding both views or throws NullPointerException
 * naming the first one not found.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class BlockChainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView WebView;

  @NonNull
  public final ProgressBar progressBar;

  private BlockChainBinding(@NonNull RelativeLayout rootView, @NonNull WebView WebView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.WebView = WebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false applies the parent's layout params without attaching;
    // attachment is done explicitly below so both paths reach bind.
    View root = inflater.inflate(R.layout.block_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockChainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id tracks the lookup in progress. If the WebView is present but progressBar is not, id
    // equals R.id.progressBar when control reaches the exception.
    missingId: {
      id = R.id.WebView;
      WebView WebView = rootView.findViewById(R.id.WebView);
      if (WebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new BlockChainBinding((RelativeLayout) rootView, WebView, progressBar);
    }
    // Turns the numeric id into its resource name so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
