/*
 * Binds the public_loadingview layout, whose root is a LoadingView containing two ArcView
 * children, a LinearLayout and a TextView under fixed ids. Inflation ends in bind, which casts the
 * root, then looks up the four children in a fixed order and stops at the first one it cannot
 * find. The returned object only holds these references, and rootView and the LoadingView field
 * both point at the same root.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.ArcView;
import com.evrarel.boolwallet.myview.LoadingView;

/**
 * 加载动画布局
 */
public final class PublicLoadingviewBinding implements ViewBinding {
  @NonNull
  private final LoadingView rootView;

  @NonNull
  public final LoadingView LoadingView;

  @NonNull
  public final ArcView LoadingViewArc;

  @NonNull
  public final ArcView LoadingViewCircle;

  @NonNull
  public final LinearLayout LoadingViewImage;

  @NonNull
  public final TextView LoadingViewText;

  private PublicLoadingviewBinding(@NonNull LoadingView rootView,
      @NonNull LoadingView LoadingView, @NonNull ArcView LoadingViewArc,
      @NonNull ArcView LoadingViewCircle, @NonNull LinearLayout LoadingViewImage,
      @NonNull TextView LoadingViewText) {
    this.rootView = rootView;
    this.LoadingView = LoadingView;
    this.LoadingViewArc = LoadingViewArc;
    this.LoadingViewCircle = LoadingViewCircle;
    this.LoadingViewImage = LoadingViewImage;
    this.LoadingViewText = LoadingViewText;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLoadingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLoadingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent for layout parameters only. The addView below
    // attaches the view when requested and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.public_loadingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLoadingviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order arc, circle, image, text, and findViewById searches the root and
    // its descendants. If the arc and circle exist but the image container does not, id is left as
    // R.id.LoadingViewImage and the thrown message names it, even if the text view is also absent.
    missingId: {
      LoadingView LoadingView = (LoadingView) rootView;

      id = R.id.LoadingViewArc;
      ArcView LoadingViewArc = (ArcView) rootView.findViewById(id);
      if (LoadingViewArc == null) {
        break missingId;
      }

      id = R.id.LoadingViewCircle;
      ArcView LoadingViewCircle = (ArcView) rootView.findViewById(id);
      if (LoadingViewCircle == null) {
        break missingId;
      }

      id = R.id.LoadingViewImage;
      LinearLayout LoadingViewImage = (LinearLayout) rootView.findViewById(id);
      if (LoadingViewImage == null) {
        break missingId;
      }

      id = R.id.LoadingViewText;
      TextView LoadingViewText = (TextView) rootView.findViewById(id);
      if (LoadingViewText == null) {
        break missingId;
      }

      return new PublicLoadingviewBinding((LoadingView) rootView, LoadingView, LoadingViewArc,
          LoadingViewCircle, LoadingViewImage, LoadingViewText);
    }
    // getResourceName turns the numeric id kept from the failed lookup into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
