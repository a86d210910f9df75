/*
 * Binds nim_message_item_encry_video with the same shape as the picture binding: a FrameLayout
 * root around one EncryImageView found through message_item_thumb_thumbnail. inflate delegates to
 * bind, and bind either builds the holder or throws a NullPointerException naming the absent id.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.nim.view.EncryImageView;

public final class NimMessageItemEncryVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The id is shared with the picture binding but is looked up inside this layout's own tree, so
   * the two bindings never see each other's views.
   */
  @NonNull
  public final EncryImageView messageItemThumbThumbnail;

  private NimMessageItemEncryVideoBinding(@NonNull FrameLayout rootView,
      @NonNull EncryImageView messageItemThumbThumbnail) {
    this.rootView = rootView;
    this.messageItemThumbThumbnail = messageItemThumbThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemEncryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemEncryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then attaching with addView means bind always gets this item's root,
    // not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_message_item_encry_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemEncryVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.message_item_thumb_thumbnail;
      EncryImageView messageItemThumbThumbnail = rootView.findViewById(id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      return new NimMessageItemEncryVideoBinding((FrameLayout) rootView,
          messageItemThumbThumbnail);
    }
    // id still holds message_item_thumb_thumbnail when the lookup fails, so the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
