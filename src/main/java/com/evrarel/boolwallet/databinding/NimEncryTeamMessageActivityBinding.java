/*
 * Binds nim_encry_team_message_activity, a LinearLayout-rooted screen with two icons, two title
 * texts, a RelativeLayout tip with its own text, and a LinearLayout container. bind resolves seven
 * ids in order and returns the holder only when all are present, and both inflate overloads always
 * finish in bind.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class NimEncryTeamMessageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invalidTeamText;

  @NonNull
  public final RelativeLayout invalidTeamTip;

  /**
   * Here ivBack is typed AppCompatImageView, while LayoutTitleBinding types the same iv_back id as
   * ImageView. Each binding only requires the widget in its own layout to match its own field
   * type.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout messageFragmentContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private NimEncryTeamMessageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invalidTeamText, @NonNull RelativeLayout invalidTeamTip,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout messageFragmentContainer, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.invalidTeamText = invalidTeamText;
    this.invalidTeamTip = invalidTeamTip;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.messageFragmentContainer = messageFragmentContainer;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimEncryTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimEncryTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so bind receives the screen root. Attaching afterwards with
    // addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_encry_team_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimEncryTeamMessageActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.invalid_team_text;
      TextView invalidTeamText = rootView.findViewById(id);
      if (invalidTeamText == null) {
        break missingId;
      }

      id = R.id.invalid_team_tip;
      RelativeLayout invalidTeamTip = rootView.findViewById(id);
      if (invalidTeamTip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      LinearLayout messageFragmentContainer = rootView.findViewById(id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      // As in LayoutTitleBinding, tv_title is taken from the uikit library's R class, so the
      // layout must use the id name that class defines. The tv_title2 lookup that follows uses the
      // app's R class.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new NimEncryTeamMessageActivityBinding((LinearLayout) rootView, invalidTeamText,
          invalidTeamTip, ivBack, ivMore, messageFragmentContainer, tvTitle, tvTitle2);
    }
    // Because id is updated before each lookup, the reported name is the first missing view. If
    // only tv_title2 is absent, six lookups pass and the seventh id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
