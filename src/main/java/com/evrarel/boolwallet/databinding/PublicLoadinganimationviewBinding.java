/*
 * Binds the public_loadinganimationview layout, whose root is a LoadingAnimationView holding a
 * LottieAnimationView under a fixed id. Either inflate overload inflates the layout and passes its
 * root to bind. bind casts the root and looks up the one child, then either returns a binding
 * holding both references or throws naming the missing id.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.LoadingAnimationView;

/**
 * 加载动画布局
 */
public final class PublicLoadinganimationviewBinding implements ViewBinding {
  @NonNull
  private final LoadingAnimationView rootView;

  @NonNull
  public final LoadingAnimationView LoadingAnimationView;

  @NonNull
  public final LottieAnimationView LottieAnimationView;

  private PublicLoadinganimationviewBinding(@NonNull LoadingAnimationView rootView,
      @NonNull LoadingAnimationView LoadingAnimationView,
      @NonNull LottieAnimationView LottieAnimationView) {
    this.rootView = rootView;
    this.LoadingAnimationView = LoadingAnimationView;
    this.LottieAnimationView = LottieAnimationView;
  }

  @Override
  @NonNull
  public LoadingAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLoadinganimationviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLoadinganimationviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout parameters. The root is added to it
    // separately when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.public_loadinganimationview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLoadinganimationviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the LoadingAnimationView, so no lookup is needed for it and it can
      // never be reported missing. Only the Lottie child can trigger the break below.
      LoadingAnimationView LoadingAnimationView = (LoadingAnimationView) rootView;

      id = R.id.LottieAnimationView;
      LottieAnimationView LottieAnimationView = (LottieAnimationView) rootView.findViewById(id);
      if (LottieAnimationView == null) {
        break missingId;
      }

      return new PublicLoadinganimationviewBinding((LoadingAnimationView) rootView,
          LoadingAnimationView, LottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
