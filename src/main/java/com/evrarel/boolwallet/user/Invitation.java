/*
 * Shows the logged-in user's invitation screen: avatar, name, and a QR code that encodes a
 * download link built from the user's BoolID, plus a share panel that slides in and out. initView
 * builds the link before drawView encodes it, so the link must be set before any drawing. Clicks
 * are routed through onClick, which copies the link, saves a snapshot of the share card to the
 * gallery, or opens and closes the panel. isShowShare tracks whether the panel is open. The
 * @BindView fields and click handling are filled in by Invitation_ViewBinding when
 * ButterKnife.bind runs in onCreateView.
 */
package com.evrarel.boolwallet.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.imageloader.ImageLoader;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.RoundImageView;
import com.bumptech.glide.Glide;

public class Invitation extends MyFragment {


    static final String TAG = "Invitation";

    @BindView(R.id.UserPhotoImg)
    RoundImageView userPhotoImg;
    @BindView(R.id.NameTV)
    TextView nameTV;
    @BindView(R.id.QRCode)
    ImageView qrCode;
    @BindView(R.id.ShareDialog)
    LinearLayout shareDialog;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ShareTopLay)
    ConstraintLayout shareTopLay;
    @BindView(R.id.ShareViewLay)
    RelativeLayout shareViewLay;
    @BindView(R.id.ShareBottomLay)
    LinearLayout shareBottomLay;
    @BindView(R.id.CodeIV)
    ImageView codeIV;

    /**
     * Download URL that carries the user's BoolID. It is set in initView and used by both QR codes
     * and the copy action. If the detail has no BoolID, getAsString gives null and the URL ends in
     * the text "null".
     */
    String link;
    /**
     * True while the share panel is open. Backdrop and cancel clicks only close the panel when
     * this is set.
     */
    boolean isShowShare = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.invitation, container, false);
        // Fills every @BindView field and click listener from rootView; initView in
        // onActivityCreated relies on these being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        setNavigationTitle(getString(R.string.my_invitation));
        setNavigationBackButton();
        isShowShare = false;
        // Built before drawView because drawView encodes this link into both QR bitmaps.
        link = "https://www.sample-wallet.example/download/index.html?id=" + user.detail()
            .getAsString("BoolID");
        drawView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void drawView() {
        // When logged out nothing is drawn and the layout's defaults stay. Any exception aborts
        // the remaining steps and is only logged, so a failed encode leaves the later views unset.
        if (user.isLogin()) {
            try {
                ContentValues mUser = user.detail();

                // Photo holds a path that is appended to the API host. The portrait mipmap shows
                // while loading, when the load fails, and when the model is null.
                Glide
                    .with(myContext)
                    .load("https://api.sample-wallet.example" + mUser.getAsString("Photo"))
                    .error(R.mipmap.portrait)
                    .placeholder(R.mipmap.portrait)
                    .fallback(R.mipmap.portrait)
                    .into(userPhotoImg);

                nameTV.setText(mUser.getAsString("Name"));
                Bitmap bitmap = myFunc.qrEncode(myContext, link, 150, 150);
                qrCode.setImageBitmap(bitmap);
                // Starts the panel hidden to match isShowShare being false.
                shareDialog.setVisibility(View.GONE);
                // Smaller QR code with the app logo in the middle, shown on the shareable card
                Bitmap logo = BitmapFactory
                    .decodeResource(myContext.getResources(), R.mipmap.rq_logo);
                Bitmap bitmap2 = myFunc.qrEncode(myContext, link, 60, 60, logo);
                codeIV.setImageBitmap(bitmap2);
            } catch (Exception e) {
                Log.e(TAG, "drawView: ", e);
            }
        }

    }

    /**
     * Backdrop and cancel close the panel only if it is open. Copy and save do their work and then
     * close it. ShareBtn opens it.
     */
    @OnClick({R.id.ShareDialog, R.id.tv_cancel, R.id.tv_save, R.id.ib_down, R.id.ShareBtn, R.id.tv_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ShareDialog:
            case R.id.tv_cancel:
                if (isShowShare) {
                    hideShareView();
                }
                break;
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) myContext
                    .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", link);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort(R.string.t_copyed);
                hideShareView();
                break;
            case R.id.tv_save:
            case R.id.ib_down:
                // Snapshots the share card at its current laid-out size, hands it to the gallery
                // saver, and then slides the panel away.
                downImg(viewConversionBitmap(shareViewLay));
                hideShareView();
                break;
            case R.id.ShareBtn:
                showShareView();
                break;
        }
    }

    /**
     * A null bitmap is skipped and nothing is saved.
     */
    public void downImg(Bitmap bitmap) {
        if (bitmap != null) {
            ImageLoader.saveBmp2Gallery(this, bitmap, "");
        }
    }

    /**
     * The top bar slides down from 300 dp above its place while the bottom bar rises from one of
     * its own heights below, both over 400 ms. The container is made visible first so that both
     * slides can be seen.
     */
    public void showShareView() {
        isShowShare = true;
        TranslateAnimation topAnimation = new TranslateAnimation(0.0F, 0.0F,
            myFunc.dp2px(myContext, -300), 0.0F);
        topAnimation.setDuration(400);
        TranslateAnimation bottomAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
            0.0F, Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF,
            0.0F);
        bottomAnimation.setDuration(400);
        shareDialog.setVisibility(View.VISIBLE);
        shareTopLay.startAnimation(topAnimation);
        shareBottomLay.startAnimation(bottomAnimation);
    }

    /**
     * Runs the opening animation in reverse. The container is hidden only when the bottom slide
     * ends, so the exit motion stays on screen for its full 400 ms.
     */
    public void hideShareView() {
        isShowShare = false;
        TranslateAnimation topAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, myFunc.dp2px(myContext, -300));
        topAnimation.setDuration(400);

        TranslateAnimation bottomAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
            0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
            1F);
        bottomAnimation.setDuration(400);
        bottomAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                shareDialog.setVisibility(View.GONE);
            }
        });
        shareTopLay.startAnimation(topAnimation);
        shareBottomLay.startAnimation(bottomAnimation);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size, at 4 bytes per pixel; a 300 by
     * 500 view takes 600,000 bytes. A view with zero width or height makes createBitmap throw.
     */
    public Bitmap viewConversionBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bt = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bt);
        // Re-lays the view at the origin so its content starts at the bitmap's top-left corner.
        view.layout(0, 0, w, h);
        view.draw(canvas);
        return bt;
    }


}
