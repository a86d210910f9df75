/*
 * Shows the logged-in user's receiving address for one coin as text and a QR code, and lets it be
 * copied, saved or shared as a composed poster image. On first start the coin object comes from
 * myFunc, based on the "CoinName" argument. drawView checks the user's stored addresses, puts the
 * one matching the coin's chain type into addr, and calls draw. The save and share buttons both
 * rebuild the poster with getShareUserBitmap from addr and coin, so they depend on drawView having
 * set addr. Sharing requests a storage permission, then writes the poster to a cache file through
 * bitmap2uri.
 */
package com.evrarel.boolwallet.wallet;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.imageloader.ImageLoader;
import com.evrarel.boolwallet.myui.MyFragment;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mobile30.Mobile30;

public class Receive extends MyFragment {

    static final String TAG = "Receive";

    @BindView(R.id.QRCode)      ImageView qrCode;
    @BindView(R.id.CoinIV)      ImageView coinIV;
    @BindView(R.id.CoinTV)      TextView coinTV;
    @BindView(R.id.MarkTV)      TextView markTV;
    @BindView(R.id.tvTip)       TextView tvTip;
    @BindView(R.id.CopyTV)      TextView copyTV;

    /**
     * Assigned only on first start; later coin picks copy their fields into this same object.
     */
    CoinClass coin;
    /**
     * Starts as "" and is set only by drawView, for a recognised chain type.
     */
    String addr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.receive, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isFirstStart){
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("CoinName")) {
                // An unknown coin name or a missing argument both fall back to
                // myFunc.coinUSDT_TRC20().
                switch (bundle.getString("CoinName")){
                    case "TRX":
                        coin = myFunc.coinTRX();
                        break;
                    case "USDT":
                        coin = myFunc.coinUSDT_TRC20();
                        break;
                    case "BTC":
                        coin = myFunc.coinBTC();
                        break;
                    case "ETH":
                        coin = myFunc.coinETH();
                        break;
                    case "FTC":
                        coin = myFunc.coinFTC();
                        break;
                    default:
                        coin = myFunc.coinUSDT_TRC20();
                        break;
                }
            } else {
                coin = myFunc.coinUSDT_TRC20();
            }

            addr = "";
        }

        initView();
    }

    public void initView(){
        setNavigationTitle(getString(R.string.wallet_receive));
        setNavigationBackButton();

        drawView();
    }

    public void drawView(){
        if(user.isLogin()){
            try {
                ContentValues contentValues = user.detail();

                // The check takes the user ID and the three stored addresses. When it fails, the
                // user gets a toast and the screen closes; otherwise the address field for the
                // coin's chain type is used.
                if(Boolean.valueOf(Mobile30.checkAddrMD5(contentValues.getAsInteger("ID"),
                        contentValues.getAsString("BTCAddr"),
                        contentValues.getAsString("ETHAddr"),
                        contentValues.getAsString("TRONAddr")))) {
                    // A chain type other than BTC, ETH or TRON leaves addr and the views
                    // unchanged.
                    switch (coin.getChainType()){
                        case "BTC":
                            addr = contentValues.getAsString("BTCAddr");
                            draw();
                            break;
                        case "ETH":
                            addr = contentValues.getAsString("ETHAddr");
                            draw();
                            break;
                        case "TRON":
                            addr = contentValues.getAsString("TRONAddr");
                            draw();
                            break;
                    }
                }else {
                    ToastUtils.showShort(R.string.wallet_receive_address_invalid);
                    closeFragment();
                }
            }catch (Exception e) { Log.e(TAG, "drawView: ",e);}
        }
    }

    public void draw(){
        coinIV.setImageResource(coin.getIcon());
        coinTV.setText(coin.getName());
        markTV.setText(coin.getMark());
        copyTV.setText(addr);

        // The QR code is encoded from the current addr at 180 by 180.
        Bitmap qrBitmap = myFunc.qrEncode(myContext, addr, 180, 180);
        qrCode.setImageBitmap(qrBitmap);

        tvTip.setText(getString(R.string.wallet_receive_tips, coin.getName() + coin.getMark()));
    }

    @OnClick({R.id.CopyTV, R.id.SaveBtn, R.id.ShareBtn, R.id.CoinLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CopyTV:
                copy(addr);
                break;
            case R.id.SaveBtn:
                downImg(getShareUserBitmap());
                break;
            case R.id.ShareBtn:
                check(getShareUserBitmap());
                break;
            case  R.id.CoinLay:
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Receive");
                // The picked coin's name, chain type, icon and mark are copied into the existing
                // coin object. drawView then selects addr again for the new chain type and
                // redraws.
                startFragment(new SelectCoin().setOnFragmentCallbackListener((o, Data) -> {
                    o.closeFragment();
                    CoinClass oval = (CoinClass)Data;
                    coin.setName(oval.getName());
                    coin.setChainType(oval.getChainType());
                    coin.setIcon(oval.getIcon());
                    coin.setMark(oval.getMark());
                    drawView();
                }), bundle);
                break;
        }
    }

    private void copy(String boolID)
    {
        ClipboardManager cmb = (ClipboardManager) myContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", boolID));
        ToastUtils.showShort(R.string.t_copyed);
    }

    public void downImg(Bitmap bitmap) {
        // getShareUserBitmap returns null when there are no user details, and then nothing is
        // saved.
        if(bitmap != null) {
            ImageLoader.saveBmp2Gallery(this, bitmap, "");
        }
    }

    public void check(Bitmap bitmap) {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, getString(R.string.t_must_permissions), getString(R.string.t_know), getString(R.string.t_cancel)))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, getString(R.string.t_open_application), getString(R.string.t_know), getString(R.string.t_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    // Sharing goes ahead only when every requested permission was granted; a
                    // denial does nothing further.
                    if (allGranted) {
                        Uri shareUri = bitmap2uri(bitmap);
                        if (shareUri == null) {
                            ToastUtils.showShort(R.string.t314);
                            return;
                        }

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        myContext.startActivity(Intent.createChooser(shareIntent,getString(R.string.app_name)));
                    }
                });
    }

    public Uri bitmap2uri(Bitmap bitmap){

        // One fixed file name in the external cache is reused, so each share overwrites the
        // previous image; the old file is deleted and created again first.
        File file = new File(myContext.getExternalCacheDir(), "share_image.png");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        }catch (IOException e) { Log.e(TAG, "bitmap2uri: ",e);}

        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } finally {
                // Closing in finally releases the stream even if compress throws; any exception in
                // this block returns null, which check turns into a toast.
                outputStream.close();
            }

            //判断当前版本（7.0版本与以下版本）
            if (Build.VERSION.SDK_INT >= 24) {
                return FileProvider.getUriForFile(myContext, myContext.getPackageName() + ".fileprovider", file);
            }
            else {
                return Uri.fromFile(file);
            }
        } catch (Exception e) {
            Log.e(TAG, "bitmap2uri: ",e);
            return null;
        }

    }

    /**
     * Composes the poster on a new ARGB_8888 bitmap the size of the background resource: the
     * background, a QR code scaled 2x, the coin icon and name centred as a pair, the wrapped
     * address, then the tip text.
     */
    public Bitmap getShareUserBitmap()
    {
        Bitmap eWrite = null;
        ContentValues contentValues = user.detail();

        if(!myFunc.isNullObject(contentValues)) {
            Bitmap bitmap = BitmapFactory.decodeResource(myContext.getResources(), R.mipmap.share_receive_bg);
            eWrite = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(eWrite);
            canvas.drawBitmap(bitmap, 0, 0, null);

            // The QR code is encoded at myFunc.px2dp(330) on each side, then scaled by 2 and drawn
            // with its top-left corner at (210, 590).
            Bitmap qrBitmap = myFunc.qrEncode(myContext, addr, myFunc.px2dp(myContext, 330), myFunc.px2dp(myContext, 330));
            int qrW = qrBitmap.getWidth();
            int qrH = qrBitmap.getHeight();
            Matrix m = new Matrix();
            m.postScale(2, 2);
            qrBitmap = Bitmap.createBitmap(qrBitmap, 0, 0, qrW, qrH, m, true);
            canvas.drawBitmap(qrBitmap, 210, 590, null);

            Bitmap iconBitmap = BitmapFactory.decodeResource(myContext.getResources(), coin.getIcon());
            int valueWidth = iconBitmap.getWidth();
            int valueHeight = iconBitmap.getHeight();
            Matrix matrix = new Matrix();
            // Scales the icon to exactly 80 by 80, whatever its source size.
            matrix.postScale((float)80 / valueWidth, (float)80 / valueHeight);
            iconBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, valueWidth, valueHeight, matrix, true);
            Paint paint = new Paint();
            paint.setTextSize(48);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setColor(getResources().getColor(R.color.blackColor));
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setAntiAlias(true);
            // The 80 px icon, a 20 px gap and the name are centred as one group. For a 1080 px
            // background and a name 100 px wide, the icon goes at x = (1080 − 80 − 20 − 100)/2 =
            // 440 and the text at (1080 + 100 − 100)/2 = 540.
            canvas.drawBitmap(iconBitmap, (bitmap.getWidth() - 80 - 20 - paint.measureText(coin.getName())) / 2, 1280, null);
            canvas.drawText(coin.getName(), (bitmap.getWidth() + 80 + 20 - paint.measureText(coin.getName())) / 2, 1340, paint);

            TextPaint textPaint = new TextPaint();
            textPaint.setColor(getResources().getColor(R.color.blackColor80));
            textPaint.setTextSize(40);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setAntiAlias(true);

            // The address wraps at 680 px; a StaticLayout draws at the canvas origin, so the
            // translate places it at (200, 1388).
            StaticLayout layout = new StaticLayout(addr, textPaint, 680, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            canvas.translate(200, 1388);
            layout.draw(canvas);
            canvas.save();

            textPaint = new TextPaint();
            textPaint.setColor(getResources().getColor(R.color.whiteColor));
            textPaint.setTextSize(44);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            textPaint.setAntiAlias(true);
            String tip = getString(R.string.wallet_receive_tips, coin.getName() + " " + coin.getMark());
            layout = new StaticLayout(tip, textPaint, 860, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // Translations add up, so the tip block starts at (110, 1560) and wraps at 860 px.
            canvas.translate(-90, 172);
            layout.draw(canvas);
            canvas.save();

            canvas.restore();
        }

        // Null when the user details were missing.
        return eWrite;
    }

}
