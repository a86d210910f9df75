/*
 * Holds typed references to the views of the user_index layout so callers can reach them without
 * their own lookups. Either inflate method builds R.layout.user_index and hands its root to bind,
 * which finds twenty-one child views by ID and passes them, with the root, to the private
 * constructor. Because instances come only through bind, every public field holds a view that was
 * found. A layout lacking any of these IDs makes bind throw instead of returning a partial object.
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
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.RoundImageView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserIndexBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind fills it by casting the view it is given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout AboutLay;

  @NonNull
  public final ImageView CellAccessory;

  @NonNull
  public final TextView CellBoolID;

  @NonNull
  public final TextView CellName;

  @NonNull
  public final TextView CellOrder1TV;

  @NonNull
  public final TextView CellOrder2TV;

  @NonNull
  public final TextView CellOrder3TV;

  @NonNull
  public final TextView CellOrder4TV;

  @NonNull
  public final TextView CellTitle;

  @NonNull
  public final TextView CellValue;

  @NonNull
  public final ImageView CellVip;

  @NonNull
  public final LinearLayout CopyLay;

  @NonNull
  public final RelativeLayout CurrencyLay;

  @NonNull
  public final TextView CurrencyTV;

  @NonNull
  public final RelativeLayout UserInfoLay;

  @NonNull
  public final RoundImageView UserPhotoImg;

  @NonNull
  public final TextView WorkBadgeTV;

  @NonNull
  public final RelativeLayout WorkLay;

  @NonNull
  public final TextView WorkTV;

  /**
   * Filled from the view with ID R.id.refresh_header, whose spelling differs from this field's
   * name, so a rename must change both.
   */
  @NonNull
  public final MaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so only bind builds instances, passing non-null views in the same order as these
   * parameters; the body only stores them.
   */
  private UserIndexBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout AboutLay,
      @NonNull ImageView CellAccessory, @NonNull TextView CellBoolID, @NonNull TextView CellName,
      @NonNull TextView CellOrder1TV, @NonNull TextView CellOrder2TV,
      @NonNull TextView CellOrder3TV, @NonNull TextView CellOrder4TV, @NonNull TextView CellTitle,
      @NonNull TextView CellValue, @NonNull ImageView CellVip, @NonNull LinearLayout CopyLay,
      @NonNull RelativeLayout CurrencyLay, @NonNull TextView CurrencyTV,
      @NonNull RelativeLayout UserInfoLay, @NonNull RoundImageView UserPhotoImg,
      @NonNull TextView WorkBadgeTV, @NonNull RelativeLayout WorkLay, @NonNull TextView WorkTV,
      @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.AboutLay = AboutLay;
    this.CellAccessory = CellAccessory;
    this.CellBoolID = CellBoolID;
    this.CellName = CellName;
    this.CellOrder1TV = CellOrder1TV;
    this.CellOrder2TV = CellOrder2TV;
    this.CellOrder3TV = CellOrder3TV;
    this.CellOrder4TV = CellOrder4TV;
    this.CellTitle = CellTitle;
    this.CellValue = CellValue;
    this.CellVip = CellVip;
    this.CopyLay = CopyLay;
    this.CurrencyLay = CurrencyLay;
    this.CurrencyTV = CurrencyTV;
    this.UserInfoLay = UserInfoLay;
    this.UserPhotoImg = UserPhotoImg;
    this.WorkBadgeTV = WorkBadgeTV;
    this.WorkLay = WorkLay;
    this.WorkTV = WorkTV;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call; this is the view a caller places on screen or in a
    // container.
    return rootView;
  }

  @NonNull
  public static UserIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and the caller must add
    // getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used to build the root's layout parameters during inflation; attaching is a
   * separate step controlled by attachToParent.
   */
  @NonNull
  public static UserIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than the parent,
    // which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.user_index, parent, false);
    // The parent may be null only when attachToParent is false; otherwise addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing an ID is still added to the parent before
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twenty-one IDs, since findViewById searches the view
   * itself and its descendants.
   */
  @NonNull
  public static UserIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each lookup stores its ID in id before the null check, so a break carries the right ID out;
    // a full set returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      // Checks run in field order and stop at the first gap: if CellName and WorkTV were both
      // absent, id would hold R.id.CellName when the block is left.
      id = R.id.AboutLay;
      RelativeLayout AboutLay = rootView.findViewById(id);
      if (AboutLay == null) {
        break missingId;
      }

      id = R.id.CellAccessory;
      ImageView CellAccessory = rootView.findViewById(id);
      if (CellAccessory == null) {
        break missingId;
      }

      id = R.id.CellBoolID;
      TextView CellBoolID = rootView.findViewById(id);
      if (CellBoolID == null) {
        break missingId;
      }

      id = R.id.CellName;
      TextView CellName = rootView.findViewById(id);
      if (CellName == null) {
        break missingId;
      }

      id = R.id.CellOrder1TV;
      TextView CellOrder1TV = rootView.findViewById(id);
      if (CellOrder1TV == null) {
        break missingId;
      }

      id = R.id.CellOrder2TV;
      TextView CellOrder2TV = rootView.findViewById(id);
      if (CellOrder2TV == null) {
        break missingId;
      }

      id = R.id.CellOrder3TV;
      TextView CellOrder3TV = rootView.findViewById(id);
      if (CellOrder3TV == null) {
        break missingId;
      }

      id = R.id.CellOrder4TV;
      TextView CellOrder4TV = rootView.findViewById(id);
      if (CellOrder4TV == null) {
        break missingId;
      }

      id = R.id.CellTitle;
      TextView CellTitle = rootView.findViewById(id);
      if (CellTitle == null) {
        break missingId;
      }

      id = R.id.CellValue;
      TextView CellValue = rootView.findViewById(id);
      if (CellValue == null) {
        break missingId;
      }

      id = R.id.CellVip;
      ImageView CellVip = rootView.findViewById(id);
      if (CellVip == null) {
        break missingId;
      }

      id = R.id.CopyLay;
      LinearLayout CopyLay = rootView.findViewById(id);
      if (CopyLay == null) {
        break missingId;
      }

      id = R.id.CurrencyLay;
      RelativeLayout CurrencyLay = rootView.findViewById(id);
      if (CurrencyLay == null) {
        break missingId;
      }

      id = R.id.CurrencyTV;
      TextView CurrencyTV = rootView.findViewById(id);
      if (CurrencyTV == null) {
        break missingId;
      }

      id = R.id.UserInfoLay;
      RelativeLayout UserInfoLay = rootView.findViewById(id);
      if (UserInfoLay == null) {
        break missingId;
      }

      id = R.id.UserPhotoImg;
      RoundImageView UserPhotoImg = rootView.findViewById(id);
      if (UserPhotoImg == null) {
        break missingId;
      }

      id = R.id.WorkBadgeTV;
      TextView WorkBadgeTV = rootView.findViewById(id);
      if (WorkBadgeTV == null) {
        break missingId;
      }

      id = R.id.WorkLay;
      RelativeLayout WorkLay = rootView.findViewById(id);
      if (WorkLay == null) {
        break missingId;
      }

      id = R.id.WorkTV;
      TextView WorkTV = rootView.findViewById(id);
      if (WorkTV == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      MaterialHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; a layout with another root type throws
      // ClassCastException here even when every child was found.
      return new UserIndexBinding((RelativeLayout) rootView, AboutLay, CellAccessory, CellBoolID,
          CellName, CellOrder1TV, CellOrder2TV, CellOrder3TV, CellOrder4TV, CellTitle, CellValue,
          CellVip, CopyLay, CurrencyLay, CurrencyTV, UserInfoLay, UserPhotoImg, WorkBadgeTV,
          WorkLay, WorkTV, refreshHeader, refreshLayout);
    }
    // getResourceName gives "package:type/entry", so a missing first view reads "Missing required
    // view with ID: com.evrarel.boolwallet:id/AboutLay".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no caller ever holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
