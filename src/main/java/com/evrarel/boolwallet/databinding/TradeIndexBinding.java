/*
 * Gives typed references to the trade_index layout's root RelativeLayout and 21 views beneath it.
 * These are three groups each made of a LinearLayout and three TextViews, another TextView, two
 * Buttons, two RelativeLayouts, a CornersWebView, an ImageView, and a SmartRefreshLayout with a
 * MaterialHeader. Both inflate overloads inflate detached and hand the root to bind, which looks
 * up every view by ID in a fixed order and throws on the first one missing. The fields are final
 * and set once, so a renamed or retyped view in the layout surfaces as an exception from bind
 * rather than as a stale field.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.CornersWebView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TradeIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the layout's ID spelling, including the capitalised ones, so EditBtn maps to
   * R.id.EditBtn.
   */
  @NonNull
  public final Button EditBtn;

  @NonNull
  public final TextView Item1LastTV;

  @NonNull
  public final LinearLayout Item1Lay;

  @NonNull
  public final TextView Item1NameTV;

  @NonNull
  public final TextView Item1RateTV;

  @NonNull
  public final TextView Item2LastTV;

  @NonNull
  public final LinearLayout Item2Lay;

  @NonNull
  public final TextView Item2NameTV;

  @NonNull
  public final TextView Item2RateTV;

  @NonNull
  public final TextView Item3LastTV;

  @NonNull
  public final LinearLayout Item3Lay;

  @NonNull
  public final TextView Item3NameTV;

  @NonNull
  public final TextView Item3RateTV;

  @NonNull
  public final TextView MarketTV;

  @NonNull
  public final RelativeLayout TopView;

  @NonNull
  public final RelativeLayout TradeLay;

  @NonNull
  public final CornersWebView WebView;

  @NonNull
  public final Button accountInfoBtn;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final MaterialHeader refreshHeader;

  /**
   * refreshLayout and refreshHeader are separate lookups; bind does not check that the header sits
   * inside the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private TradeIndexBinding(@NonNull RelativeLayout rootView, @NonNull Button EditBtn,
      @NonNull TextView Item1LastTV, @NonNull LinearLayout Item1Lay,
      @NonNull TextView Item1NameTV, @NonNull TextView Item1RateTV,
      @NonNull TextView Item2LastTV, @NonNull LinearLayout Item2Lay,
      @NonNull TextView Item2NameTV, @NonNull TextView Item2RateTV,
      @NonNull TextView Item3LastTV, @NonNull LinearLayout Item3Lay,
      @NonNull TextView Item3NameTV, @NonNull TextView Item3RateTV, @NonNull TextView MarketTV,
      @NonNull RelativeLayout TopView, @NonNull RelativeLayout TradeLay,
      @NonNull CornersWebView WebView, @NonNull Button accountInfoBtn, @NonNull ImageView image1,
      @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.EditBtn = EditBtn;
    this.Item1LastTV = Item1LastTV;
    this.Item1Lay = Item1Lay;
    this.Item1NameTV = Item1NameTV;
    this.Item1RateTV = Item1RateTV;
    this.Item2LastTV = Item2LastTV;
    this.Item2Lay = Item2Lay;
    this.Item2NameTV = Item2NameTV;
    this.Item2RateTV = Item2RateTV;
    this.Item3LastTV = Item3LastTV;
    this.Item3Lay = Item3Lay;
    this.Item3NameTV = Item3NameTV;
    this.Item3RateTV = Item3RateTV;
    this.MarketTV = MarketTV;
    this.TopView = TopView;
    this.TradeLay = TradeLay;
    this.WebView = WebView;
    this.accountInfoBtn = accountInfoBtn;
    this.image1 = image1;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the trade_index root instead of parent. parent still
    // provides layout params, and a true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.trade_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeIndexBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id records the current lookup before each findViewById, so a break leaves it holding the
      // ID that was not found. With several missing views, only the first in this order (EditBtn
      // through refreshLayout) is reported.
      id = R.id.EditBtn;
      // findViewById searches rootView and its whole subtree. It returns null if no view has the
      // ID, and one match if several do.
      Button EditBtn = rootView.findViewById(id);
      if (EditBtn == null) {
        break missingId;
      }

      id = R.id.Item1LastTV;
      TextView Item1LastTV = rootView.findViewById(id);
      if (Item1LastTV == null) {
        break missingId;
      }

      id = R.id.Item1Lay;
      LinearLayout Item1Lay = rootView.findViewById(id);
      if (Item1Lay == null) {
        break missingId;
      }

      id = R.id.Item1NameTV;
      TextView Item1NameTV = rootView.findViewById(id);
      if (Item1NameTV == null) {
        break missingId;
      }

      id = R.id.Item1RateTV;
      TextView Item1RateTV = rootView.findViewById(id);
      if (Item1RateTV == null) {
        break missingId;
      }

      id = R.id.Item2LastTV;
      TextView Item2LastTV = rootView.findViewById(id);
      if (Item2LastTV == null) {
        break missingId;
      }

      id = R.id.Item2Lay;
      LinearLayout Item2Lay = rootView.findViewById(id);
      if (Item2Lay == null) {
        break missingId;
      }

      id = R.id.Item2NameTV;
      TextView Item2NameTV = rootView.findViewById(id);
      if (Item2NameTV == null) {
        break missingId;
      }

      id = R.id.Item2RateTV;
      TextView Item2RateTV = rootView.findViewById(id);
      if (Item2RateTV == null) {
        break missingId;
      }

      id = R.id.Item3LastTV;
      TextView Item3LastTV = rootView.findViewById(id);
      if (Item3LastTV == null) {
        break missingId;
      }

      id = R.id.Item3Lay;
      LinearLayout Item3Lay = rootView.findViewById(id);
      if (Item3Lay == null) {
        break missingId;
      }

      id = R.id.Item3NameTV;
      TextView Item3NameTV = rootView.findViewById(id);
      if (Item3NameTV == null) {
        break missingId;
      }

      id = R.id.Item3RateTV;
      TextView Item3RateTV = rootView.findViewById(id);
      if (Item3RateTV == null) {
        break missingId;
      }

      id = R.id.MarketTV;
      TextView MarketTV = rootView.findViewById(id);
      if (MarketTV == null) {
        break missingId;
      }

      id = R.id.TopView;
      RelativeLayout TopView = rootView.findViewById(id);
      if (TopView == null) {
        break missingId;
      }

      id = R.id.TradeLay;
      RelativeLayout TradeLay = rootView.findViewById(id);
      if (TradeLay == null) {
        break missingId;
      }

      // Assigning to the CornersWebView local checks the found view's class, so a view of another
      // class under this ID throws ClassCastException instead of breaking to the missing-ID error.
      id = R.id.WebView;
      CornersWebView WebView = rootView.findViewById(id);
      if (WebView == null) {
        break missingId;
      }

      id = R.id.accountInfoBtn;
      Button accountInfoBtn = rootView.findViewById(id);
      if (accountInfoBtn == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      // This ID is spelled refresh_header, unlike the camel-case IDs around it; the R.id constant
      // must match the layout's spelling.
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

      // Reaching here means all 21 lookups succeeded, and the cast then requires the root itself
      // to be a RelativeLayout, otherwise ClassCastException. The argument order must match the
      // constructor's parameter list, since many adjacent parameters share a type and a swap would
      // still compile.
      return new TradeIndexBinding((RelativeLayout) rootView, EditBtn, Item1LastTV, Item1Lay,
          Item1NameTV, Item1RateTV, Item2LastTV, Item2Lay, Item2NameTV, Item2RateTV, Item3LastTV,
          Item3Lay, Item3NameTV, Item3RateTV, MarketTV, TopView, TradeLay, WebView, accountInfoBtn,
          image1, refreshHeader, refreshLayout);
    }
    // The numeric ID is turned into its full resource name so the exception says which view the
    // layout lacks. A missing view thus fails at bind time, not later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
