/*
 * Binds the views of the wallet_index layout to typed fields in a single pass. Both inflate
 * overloads inflate that layout and funnel into bind, which looks up every required child by
 * resource ID and throws naming the first one it cannot find. Because of that, a binding object
 * only exists once every field holds a view. Callers then use getRoot as the screen's content and
 * reach children through the public final fields, which never change after construction.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WalletIndexBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that class. It is exposed only
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout AccountLay;

    @NonNull
    public final TextView AllBalancesSymbolTV;

    @NonNull
    public final TextView AllBalancesTV;

    @NonNull
    public final TextView AllLab;

    /**
     * BtcAmountTV, BtcLay and BtcNumTV form one of five parallel groups (Btc, Eth, Ftc, Trx,
     * Usdt). Each group is one RelativeLayout plus an AmountTV and a NumTV TextView, looked up in
     * bind the same way.
     */
    @NonNull
    public final TextView BtcAmountTV;

    @NonNull
    public final RelativeLayout BtcLay;

    @NonNull
    public final TextView BtcNumTV;

    @NonNull
    public final TextView EthAmountTV;

    @NonNull
    public final RelativeLayout EthLay;

    @NonNull
    public final TextView EthNumTV;

    @NonNull
    public final TextView FtcAmountTV;

    @NonNull
    public final RelativeLayout FtcLay;

    @NonNull
    public final TextView FtcNumTV;

    @NonNull
    public final ImageButton HideAmountImgBtn;

    @NonNull
    public final LinearLayout HideSmallAssetsLay;

    @NonNull
    public final RelativeLayout ReceiveLay;

    @NonNull
    public final ImageButton ScanBtn;

    @NonNull
    public final RelativeLayout SendLay;

    /**
     * Declared as plain View rather than a subclass, so code using it gets only View methods
     * without a cast.
     */
    @NonNull
    public final View SmallAssetsImg;

    @NonNull
    public final TextView SmallAssetsTV;

    @NonNull
    public final TextView TradeAmountSymbolTV;

    @NonNull
    public final TextView TradeAmountTV;

    @NonNull
    public final ImageButton TransformImgBtn;

    @NonNull
    public final TextView TrxAmountTV;

    @NonNull
    public final RelativeLayout TrxLay;

    @NonNull
    public final TextView TrxNumTV;

    @NonNull
    public final TextView UsdtAmountTV;

    @NonNull
    public final RelativeLayout UsdtLay;

    @NonNull
    public final TextView UsdtNumTV;

    @NonNull
    public final TextView WalletAmountSymbolTV;

    @NonNull
    public final TextView WalletAmountTV;

    /**
     * Filled from the resource ID refresh_header, not from an ID spelled like the field, so
     * renaming one side alone breaks bind.
     */
    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private WalletIndexBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout AccountLay,
            @NonNull TextView AllBalancesSymbolTV, @NonNull TextView AllBalancesTV,
            @NonNull TextView AllLab, @NonNull TextView BtcAmountTV,
            @NonNull RelativeLayout BtcLay, @NonNull TextView BtcNumTV,
            @NonNull TextView EthAmountTV, @NonNull RelativeLayout EthLay,
            @NonNull TextView EthNumTV, @NonNull TextView FtcAmountTV,
            @NonNull RelativeLayout FtcLay, @NonNull TextView FtcNumTV,
            @NonNull ImageButton HideAmountImgBtn, @NonNull LinearLayout HideSmallAssetsLay,
            @NonNull RelativeLayout ReceiveLay, @NonNull ImageButton ScanBtn,
            @NonNull RelativeLayout SendLay, @NonNull View SmallAssetsImg,
            @NonNull TextView SmallAssetsTV, @NonNull TextView TradeAmountSymbolTV,
            @NonNull TextView TradeAmountTV, @NonNull ImageButton TransformImgBtn,
            @NonNull TextView TrxAmountTV, @NonNull RelativeLayout TrxLay,
            @NonNull TextView TrxNumTV, @NonNull TextView UsdtAmountTV,
            @NonNull RelativeLayout UsdtLay, @NonNull TextView UsdtNumTV,
            @NonNull TextView WalletAmountSymbolTV, @NonNull TextView WalletAmountTV,
            @NonNull MaterialHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.AccountLay = AccountLay;
        this.AllBalancesSymbolTV = AllBalancesSymbolTV;
        this.AllBalancesTV = AllBalancesTV;
        this.AllLab = AllLab;
        this.BtcAmountTV = BtcAmountTV;
        this.BtcLay = BtcLay;
        this.BtcNumTV = BtcNumTV;
        this.EthAmountTV = EthAmountTV;
        this.EthLay = EthLay;
        this.EthNumTV = EthNumTV;
        this.FtcAmountTV = FtcAmountTV;
        this.FtcLay = FtcLay;
        this.FtcNumTV = FtcNumTV;
        this.HideAmountImgBtn = HideAmountImgBtn;
        this.HideSmallAssetsLay = HideSmallAssetsLay;
        this.ReceiveLay = ReceiveLay;
        this.ScanBtn = ScanBtn;
        this.SendLay = SendLay;
        this.SmallAssetsImg = SmallAssetsImg;
        this.SmallAssetsTV = SmallAssetsTV;
        this.TradeAmountSymbolTV = TradeAmountSymbolTV;
        this.TradeAmountTV = TradeAmountTV;
        this.TransformImgBtn = TransformImgBtn;
        this.TrxAmountTV = TrxAmountTV;
        this.TrxLay = TrxLay;
        this.TrxNumTV = TrxNumTV;
        this.UsdtAmountTV = UsdtAmountTV;
        this.UsdtLay = UsdtLay;
        this.UsdtNumTV = UsdtNumTV;
        this.WalletAmountSymbolTV = WalletAmountSymbolTV;
        this.WalletAmountTV = WalletAmountTV;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind, so it is the view to hand to
        // setContentView or to a parent.
        return rootView;
    }

    @NonNull
    public static WalletIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root's
        // own layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams from the
        // parent without attaching. The root view comes back, not the parent, and bind gets the
        // layout's own root.
        View root = inflater.inflate(R.layout.wallet_index, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView throws a
        // NullPointerException after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletIndexBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed. The error message uses it.
        int id;
        // Any failed lookup breaks out of this block to the throw below. Falling through to the
        // return inside means every required view was found.
        missingId: {
            // Lookups run in this fixed order, and the first missing view ends the search. For
            // example, if both BtcLay and UsdtLay are absent, only BtcLay's resource name appears
            // in the exception.
            id = R.id.AccountLay;
            // findViewById searches rootView itself and all its descendants. If a view with this
            // ID exists but is of another class, the assignment throws ClassCastException instead
            // of taking the missing-view path.
            LinearLayout AccountLay = rootView.findViewById(id);
            if (AccountLay == null) {
                break missingId;
            }

            id = R.id.AllBalancesSymbolTV;
            TextView AllBalancesSymbolTV = rootView.findViewById(id);
            if (AllBalancesSymbolTV == null) {
                break missingId;
            }

            id = R.id.AllBalancesTV;
            TextView AllBalancesTV = rootView.findViewById(id);
            if (AllBalancesTV == null) {
                break missingId;
            }

            id = R.id.AllLab;
            TextView AllLab = rootView.findViewById(id);
            if (AllLab == null) {
                break missingId;
            }

            id = R.id.BtcAmountTV;
            TextView BtcAmountTV = rootView.findViewById(id);
            if (BtcAmountTV == null) {
                break missingId;
            }

            id = R.id.BtcLay;
            RelativeLayout BtcLay = rootView.findViewById(id);
            if (BtcLay == null) {
                break missingId;
            }

            id = R.id.BtcNumTV;
            TextView BtcNumTV = rootView.findViewById(id);
            if (BtcNumTV == null) {
                break missingId;
            }

            id = R.id.EthAmountTV;
            TextView EthAmountTV = rootView.findViewById(id);
            if (EthAmountTV == null) {
                break missingId;
            }

            id = R.id.EthLay;
            RelativeLayout EthLay = rootView.findViewById(id);
            if (EthLay == null) {
                break missingId;
            }

            id = R.id.EthNumTV;
            TextView EthNumTV = rootView.findViewById(id);
            if (EthNumTV == null) {
                break missingId;
            }

            id = R.id.FtcAmountTV;
            TextView FtcAmountTV = rootView.findViewById(id);
            if (FtcAmountTV == null) {
                break missingId;
            }

            id = R.id.FtcLay;
            RelativeLayout FtcLay = rootView.findViewById(id);
            if (FtcLay == null) {
                break missingId;
            }

            id = R.id.FtcNumTV;
            TextView FtcNumTV = rootView.findViewById(id);
            if (FtcNumTV == null) {
                break missingId;
            }

            id = R.id.HideAmountImgBtn;
            ImageButton HideAmountImgBtn = rootView.findViewById(id);
            if (HideAmountImgBtn == null) {
                break missingId;
            }

            id = R.id.HideSmallAssetsLay;
            LinearLayout HideSmallAssetsLay = rootView.findViewById(id);
            if (HideSmallAssetsLay == null) {
                break missingId;
            }

            id = R.id.ReceiveLay;
            RelativeLayout ReceiveLay = rootView.findViewById(id);
            if (ReceiveLay == null) {
                break missingId;
            }

            id = R.id.ScanBtn;
            ImageButton ScanBtn = rootView.findViewById(id);
            if (ScanBtn == null) {
                break missingId;
            }

            id = R.id.SendLay;
            RelativeLayout SendLay = rootView.findViewById(id);
            if (SendLay == null) {
                break missingId;
            }

            // Any view class with this ID passes here, because the local is typed as View.
            id = R.id.SmallAssetsImg;
            View SmallAssetsImg = rootView.findViewById(id);
            if (SmallAssetsImg == null) {
                break missingId;
            }

            id = R.id.SmallAssetsTV;
            TextView SmallAssetsTV = rootView.findViewById(id);
            if (SmallAssetsTV == null) {
                break missingId;
            }

            id = R.id.TradeAmountSymbolTV;
            TextView TradeAmountSymbolTV = rootView.findViewById(id);
            if (TradeAmountSymbolTV == null) {
                break missingId;
            }

            id = R.id.TradeAmountTV;
            TextView TradeAmountTV = rootView.findViewById(id);
            if (TradeAmountTV == null) {
                break missingId;
            }

            id = R.id.TransformImgBtn;
            ImageButton TransformImgBtn = rootView.findViewById(id);
            if (TransformImgBtn == null) {
                break missingId;
            }

            id = R.id.TrxAmountTV;
            TextView TrxAmountTV = rootView.findViewById(id);
            if (TrxAmountTV == null) {
                break missingId;
            }

            id = R.id.TrxLay;
            RelativeLayout TrxLay = rootView.findViewById(id);
            if (TrxLay == null) {
                break missingId;
            }

            id = R.id.TrxNumTV;
            TextView TrxNumTV = rootView.findViewById(id);
            if (TrxNumTV == null) {
                break missingId;
            }

            id = R.id.UsdtAmountTV;
            TextView UsdtAmountTV = rootView.findViewById(id);
            if (UsdtAmountTV == null) {
                break missingId;
            }

            id = R.id.UsdtLay;
            RelativeLayout UsdtLay = rootView.findViewById(id);
            if (UsdtLay == null) {
                break missingId;
            }

            id = R.id.UsdtNumTV;
            TextView UsdtNumTV = rootView.findViewById(id);
            if (UsdtNumTV == null) {
                break missingId;
            }

            id = R.id.WalletAmountSymbolTV;
            TextView WalletAmountSymbolTV = rootView.findViewById(id);
            if (WalletAmountSymbolTV == null) {
                break missingId;
            }

            id = R.id.WalletAmountTV;
            TextView WalletAmountTV = rootView.findViewById(id);
            if (WalletAmountTV == null) {
                break missingId;
            }

            // The XML ID uses an underscore, while the field and local use camel case.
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

            // The cast throws ClassCastException if the layout root is not a RelativeLayout. It
            // only runs after all lookups have passed.
            return new WalletIndexBinding((RelativeLayout) rootView, AccountLay, AllBalancesSymbolTV,
                    AllBalancesTV, AllLab, BtcAmountTV, BtcLay, BtcNumTV, EthAmountTV, EthLay,
                    EthNumTV, FtcAmountTV, FtcLay, FtcNumTV, HideAmountImgBtn, HideSmallAssetsLay,
                    ReceiveLay, ScanBtn, SendLay, SmallAssetsImg, SmallAssetsTV, TradeAmountSymbolTV,
                    TradeAmountTV, TransformImgBtn, TrxAmountTV, TrxLay, TrxNumTV, UsdtAmountTV,
                    UsdtLay, UsdtNumTV, WalletAmountSymbolTV, WalletAmountTV, refreshHeader, refreshLayout);
        }
        // Reached only through a break, with id set to the failed lookup. getResourceName gives
        // the full package:type/entry form. The String named missingId does not clash with the
        // block label, since Java keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, rather than returning null or a partly filled binding, keeps the rule that
        // every field of a returned binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
