/*
 * Gives typed access to the bind_pay_password layout under a RelativeLayout root: three EditTexts,
 * four TextViews named Level1TV to Level4TV, a LinearLayout, an ImageButton and a TextView named
 * SubmitButton. The inflate overloads create the hierarchy and pass it to bind. bind finds the ten
 * children in a fixed order and builds the binding only if every lookup returns a view. Otherwise
 * it throws a NullPointerException carrying the missing view's resource name, and no binding is
 * produced.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class BindPayPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText ConfirmPayPasswordET;

  @NonNull
  public final TextView Level1TV;

  @NonNull
  public final TextView Level2TV;

  @NonNull
  public final TextView Level3TV;

  @NonNull
  public final TextView Level4TV;

  @NonNull
  public final LinearLayout MobileLay;

  @NonNull
  public final EditText PayPasswordET;

  @NonNull
  public final EditText PayPasswordHintET;

  @NonNull
  public final ImageButton ShowPayPasswordBtn;

  /**
   * Declared as TextView, so any TextView subclass placed at this id, such as a Button, satisfies
   * the lookup.
   */
  @NonNull
  public final TextView SubmitButton;

  private BindPayPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText ConfirmPayPasswordET, @NonNull TextView Level1TV,
      @NonNull TextView Level2TV, @NonNull TextView Level3TV, @NonNull TextView Level4TV,
      @NonNull LinearLayout MobileLay, @NonNull EditText PayPasswordET,
      @NonNull EditText PayPasswordHintET, @NonNull ImageButton ShowPayPasswordBtn,
      @NonNull TextView SubmitButton) {
    this.rootView = rootView;
    this.ConfirmPayPasswordET = ConfirmPayPasswordET;
    this.Level1TV = Level1TV;
    this.Level2TV = Level2TV;
    this.Level3TV = Level3TV;
    this.Level4TV = Level4TV;
    this.MobileLay = MobileLay;
    this.PayPasswordET = PayPasswordET;
    this.PayPasswordHintET = PayPasswordHintET;
    this.ShowPayPasswordBtn = ShowPayPasswordBtn;
    this.SubmitButton = SubmitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation supplies no container layout params and leaves attaching the
    // view to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bind_pay_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPayPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each step overwrites id before its lookup, so the value left at a break is the failing one.
    // With a layout lacking Level3TV, the first three lookups succeed, the fourth breaks, and the
    // message names Level3TV.
    missingId: {
      id = R.id.ConfirmPayPasswordET;
      EditText ConfirmPayPasswordET = rootView.findViewById(R.id.ConfirmPayPasswordET);
      if (ConfirmPayPasswordET == null) {
        break missingId;
      }

      // The four level TextViews are looked up separately in ascending order. If several are
      // missing, only the first one in that order is reported, because the first failure stops the
      // chain.
      id = R.id.Level1TV;
      TextView Level1TV = rootView.findViewById(R.id.Level1TV);
      if (Level1TV == null) {
        break missingId;
      }

      id = R.id.Level2TV;
      TextView Level2TV = rootView.findViewById(R.id.Level2TV);
      if (Level2TV == null) {
        break missingId;
      }

      id = R.id.Level3TV;
      TextView Level3TV = rootView.findViewById(R.id.Level3TV);
      if (Level3TV == null) {
        break missingId;
      }

      id = R.id.Level4TV;
      TextView Level4TV = rootView.findViewById(R.id.Level4TV);
      if (Level4TV == null) {
        break missingId;
      }

      id = R.id.MobileLay;
      LinearLayout MobileLay = rootView.findViewById(R.id.MobileLay);
      if (MobileLay == null) {
        break missingId;
      }

      id = R.id.PayPasswordET;
      EditText PayPasswordET = rootView.findViewById(R.id.PayPasswordET);
      if (PayPasswordET == null) {
        break missingId;
      }

      id = R.id.PayPasswordHintET;
      EditText PayPasswordHintET = rootView.findViewById(R.id.PayPasswordHintET);
      if (PayPasswordHintET == null) {
        break missingId;
      }

      id = R.id.ShowPayPasswordBtn;
      ImageButton ShowPayPasswordBtn = rootView.findViewById(R.id.ShowPayPasswordBtn);
      if (ShowPayPasswordBtn == null) {
        break missingId;
      }

      id = R.id.SubmitButton;
      TextView SubmitButton = rootView.findViewById(R.id.SubmitButton);
      if (SubmitButton == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; a different root type throws ClassCastException
      // even though every child was found.
      return new BindPayPasswordBinding((RelativeLayout) rootView, ConfirmPayPasswordET, Level1TV,
          Level2TV, Level3TV, Level4TV, MobileLay, PayPasswordET, PayPasswordHintET,
          ShowPayPasswordBtn, SubmitButton);
    }
    // getResourceName returns the qualified "package:type/entry" form, so the message points at
    // the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
