/*
 * Binds nim_message_item_encry_picture, a FrameLayout wrapping one EncryImageView thumbnail.
 * inflate creates the tree and calls bind. bind returns a holder only if
 * message_item_thumb_thumbnail is found; otherwise it throws a NullPointerException carrying that
 * id's resource name.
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

public final class NimMessageItemEncryPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * EncryImageView is an app class. The view under message_item_thumb_thumbnail must be that type,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EncryImageView messageItemThumbThumbnail;

  private NimMessageItemEncryPictureBinding(@NonNull FrameLayout rootView,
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
  public static NimMessageItemEncryPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemEncryPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus a manual addView keeps parent's layout params while bind still
    // receives the FrameLayout root. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.nim_message_item_encry_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemEncryPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.message_item_thumb_thumbnail;
      EncryImageView messageItemThumbThumbnail = rootView.findViewById(id);
      if (messageItemThumbThumbnail == null) {
        break missingId;
      }

      // The cast is not checked beforehand, so it requires the layout root to be a FrameLayout.
      return new NimMessageItemEncryPictureBinding((FrameLayout) rootView,
          messageItemThumbThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
