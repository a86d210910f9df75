/*
 * Gives typed access to one row of message_system_notification_view_item: an avatar view, several
 * texts, a Button inside an operator LinearLayout, a RelativeLayout title block and a divider
 * view, all under a LinearLayout root. The static factories either inflate the row or accept an
 * existing one. bind resolves nine ids in declaration order and constructs the holder only when
 * every one is present. All fields are final, so each holder keeps the same view references for
 * its whole lifetime.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class MessageSystemNotificationViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agree;

  /**
   * The field is typed as plain View, so any widget carrying bottom_line satisfies the lookup, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView contentText;

  /**
   * HeadImageView comes from the uikit library. The generic lookup result is assigned to this
   * type, so a different widget under from_account_head_image fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final HeadImageView fromAccountHeadImage;

  @NonNull
  public final TextView fromAccountText;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final LinearLayout operatorLayout;

  @NonNull
  public final TextView operatorResult;

  @NonNull
  public final RelativeLayout titleContentLayout;

  private MessageSystemNotificationViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button agree, @NonNull View bottomLine, @NonNull TextView contentText,
      @NonNull HeadImageView fromAccountHeadImage, @NonNull TextView fromAccountText,
      @NonNull TextView notificationTime, @NonNull LinearLayout operatorLayout,
      @NonNull TextView operatorResult, @NonNull RelativeLayout titleContentLayout) {
    this.rootView = rootView;
    this.agree = agree;
    this.bottomLine = bottomLine;
    this.contentText = contentText;
    this.fromAccountHeadImage = fromAccountHeadImage;
    this.fromAccountText = fromAccountText;
    this.notificationTime = notificationTime;
    this.operatorLayout = operatorLayout;
    this.operatorResult = operatorResult;
    this.titleContentLayout = titleContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSystemNotificationViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSystemNotificationViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the row's layout params
    // from parent without attaching it. Any attachment happens through addView, so bind still
    // receives the row root.
    View root = inflater.inflate(R.layout.message_system_notification_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSystemNotificationViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the lookup that
    // failed. With nine steps, a row lacking only title_content_layout passes eight lookups and
    // then reports that last id.
    missingId: {
      id = R.id.agree;
      Button agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.from_account_head_image;
      HeadImageView fromAccountHeadImage = rootView.findViewById(id);
      if (fromAccountHeadImage == null) {
        break missingId;
      }

      id = R.id.from_account_text;
      TextView fromAccountText = rootView.findViewById(id);
      if (fromAccountText == null) {
        break missingId;
      }

      id = R.id.notification_time;
      TextView notificationTime = rootView.findViewById(id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.operator_layout;
      LinearLayout operatorLayout = rootView.findViewById(id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.operator_result;
      TextView operatorResult = rootView.findViewById(id);
      if (operatorResult == null) {
        break missingId;
      }

      id = R.id.title_content_layout;
      RelativeLayout titleContentLayout = rootView.findViewById(id);
      if (titleContentLayout == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is not checked until here, so a wrong root type
      // surfaces only after all nine lookups succeed.
      return new MessageSystemNotificationViewItemBinding((LinearLayout) rootView, agree,
          bottomLine, contentText, fromAccountHeadImage, fromAccountText, notificationTime,
          operatorLayout, operatorResult, titleContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
