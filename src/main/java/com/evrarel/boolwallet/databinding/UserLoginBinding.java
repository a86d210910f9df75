/*
 * Gives typed access to the eight child views of the user_login layout, plus its RelativeLayout
 * root. The inflate methods build R.layout.user_login and pass the root to bind, which finds each
 * view by ID and calls the private constructor only after every lookup succeeds, so no field is
 * null. A missing view ends the lookup at once with an exception naming its ID.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class UserLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button CountryCodeBtn;

  @NonNull
  public final LinearLayout CountryCodeView;

  @NonNull
  public final EditText EmailET;

  @NonNull
  public final TextView LoginButton;

  @NonNull
  public final Button LoginTypeBtn;

  @NonNull
  public final TextView LoginTypeTV;

  @NonNull
  public final EditText MobileET;

  @NonNull
  public final LinearLayout MobileLay;

  /**
   * Called only from bind, after all eight lookups have returned a view.
   */
  private UserLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button CountryCodeBtn,
      @NonNull LinearLayout CountryCodeView, @NonNull EditText EmailET,
      @NonNull TextView LoginButton, @NonNull Button LoginTypeBtn, @NonNull TextView LoginTypeTV,
      @NonNull EditText MobileET, @NonNull LinearLayout MobileLay) {
    this.rootView = rootView;
    this.CountryCodeBtn = CountryCodeBtn;
    this.CountryCodeView = CountryCodeView;
    this.EmailET = EmailET;
    this.LoginButton = LoginButton;
    this.LoginTypeBtn = LoginTypeBtn;
    this.LoginTypeTV = LoginTypeTV;
    this.MobileET = MobileET;
    this.MobileLay = MobileLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches getRoot() itself and the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; attaching, when asked, happens
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, so a failed lookup still leaves the root inside the parent.
    return bind(root);
  }

  @NonNull
  public static UserLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups go in field order from CountryCodeBtn to MobileLay; with EmailET and MobileET both
    // absent, the message names EmailET, because its check comes first.
    missingId: {
      id = R.id.CountryCodeBtn;
      Button CountryCodeBtn = rootView.findViewById(id);
      if (CountryCodeBtn == null) {
        break missingId;
      }

      id = R.id.CountryCodeView;
      LinearLayout CountryCodeView = rootView.findViewById(id);
      if (CountryCodeView == null) {
        break missingId;
      }

      id = R.id.EmailET;
      EditText EmailET = rootView.findViewById(id);
      if (EmailET == null) {
        break missingId;
      }

      id = R.id.LoginButton;
      TextView LoginButton = rootView.findViewById(id);
      if (LoginButton == null) {
        break missingId;
      }

      id = R.id.LoginTypeBtn;
      Button LoginTypeBtn = rootView.findViewById(id);
      if (LoginTypeBtn == null) {
        break missingId;
      }

      id = R.id.LoginTypeTV;
      TextView LoginTypeTV = rootView.findViewById(id);
      if (LoginTypeTV == null) {
        break missingId;
      }

      id = R.id.MobileET;
      EditText MobileET = rootView.findViewById(id);
      if (MobileET == null) {
        break missingId;
      }

      id = R.id.MobileLay;
      LinearLayout MobileLay = rootView.findViewById(id);
      if (MobileLay == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top view has
      // another type.
      return new UserLoginBinding((RelativeLayout) rootView, CountryCodeBtn, CountryCodeView,
          EmailET, LoginButton, LoginTypeBtn, LoginTypeTV, MobileET, MobileLay);
    }
    // Turns the int ID into its resource name, such as "com.evrarel.boolwallet:id/EmailET",
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning, so callers never receive a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
