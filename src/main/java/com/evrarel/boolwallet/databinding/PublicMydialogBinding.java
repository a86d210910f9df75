/*
 * Holds the views of the public_mydialog layout: a LinearLayout root with title, content and
 * button containers, a title TextView and a message TextView, and negative and positive Buttons.
 * The inflate overloads create the layout and pass its root to bind, which resolves all seven
 * children by id and builds the binding in one step. The binding keeps no state beyond these final
 * references.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * MyDialog布局
 */
public final class PublicMydialogBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. It is the LinearLayout at the top of the layout, not
   * one of the three named LinearLayout children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout MyDialogButtonLinearLayout;

  @NonNull
  public final LinearLayout MyDialogContentLinearLayout;

  @NonNull
  public final TextView MyDialogMessage;

  @NonNull
  public final Button MyDialogNegativeButton;

  @NonNull
  public final Button MyDialogPositiveButton;

  @NonNull
  public final TextView MyDialogTitle;

  @NonNull
  public final LinearLayout MyDialogTitleLinearLayout;

  private PublicMydialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout MyDialogButtonLinearLayout,
      @NonNull LinearLayout MyDialogContentLinearLayout, @NonNull TextView MyDialogMessage,
      @NonNull Button MyDialogNegativeButton, @NonNull Button MyDialogPositiveButton,
      @NonNull TextView MyDialogTitle, @NonNull LinearLayout MyDialogTitleLinearLayout) {
    this.rootView = rootView;
    this.MyDialogButtonLinearLayout = MyDialogButtonLinearLayout;
    this.MyDialogContentLinearLayout = MyDialogContentLinearLayout;
    this.MyDialogMessage = MyDialogMessage;
    this.MyDialogNegativeButton = MyDialogNegativeButton;
    this.MyDialogPositiveButton = MyDialogPositiveButton;
    this.MyDialogTitle = MyDialogTitle;
    this.MyDialogTitleLinearLayout = MyDialogTitleLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicMydialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicMydialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout parameters here. When attachToParent is true the root is added
    // afterwards, and a null parent then fails with NullPointerException.
    View root = inflater.inflate(R.layout.public_mydialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicMydialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order, button container first and title container last. Each one
    // assigns id before checking, so a break reports the earliest missing view; for example, a
    // missing MyDialogNegativeButton is reported even if MyDialogTitle is also absent.
    missingId: {
      id = R.id.MyDialogButtonLinearLayout;
      LinearLayout MyDialogButtonLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (MyDialogButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.MyDialogContentLinearLayout;
      LinearLayout MyDialogContentLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (MyDialogContentLinearLayout == null) {
        break missingId;
      }

      id = R.id.MyDialogMessage;
      TextView MyDialogMessage = (TextView) rootView.findViewById(id);
      if (MyDialogMessage == null) {
        break missingId;
      }

      id = R.id.MyDialogNegativeButton;
      Button MyDialogNegativeButton = (Button) rootView.findViewById(id);
      if (MyDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.MyDialogPositiveButton;
      Button MyDialogPositiveButton = (Button) rootView.findViewById(id);
      if (MyDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.MyDialogTitle;
      TextView MyDialogTitle = (TextView) rootView.findViewById(id);
      if (MyDialogTitle == null) {
        break missingId;
      }

      id = R.id.MyDialogTitleLinearLayout;
      LinearLayout MyDialogTitleLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (MyDialogTitleLinearLayout == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new PublicMydialogBinding((LinearLayout) rootView, MyDialogButtonLinearLayout,
          MyDialogContentLinearLayout, MyDialogMessage, MyDialogNegativeButton,
          MyDialogPositiveButton, MyDialogTitle, MyDialogTitleLinearLayout);
    }
    // The id left by the failed lookup is turned into its resource name, so the exception message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
