/*
 * Reads a QR code either from the live camera preview through QrcodeDecode or from a picked image,
 * and hands the text to doCode. doCode strips the known user-link prefixes and then acts on the
 * fromPage argument. It returns the text through callback, stores it in dbCache as PopParams and
 * closes, or opens AddFriend or Send with it. Scanning starts 500 ms after a back-stack change
 * while the fragment is visible, unless isFirstStart is true. It pauses in onPause and after each
 * camera decode, and the decoder is released in onDestroy.
 */
package com.evrarel.boolwallet.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ViewUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.msg.AddFriend;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.utils.BitmapUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rbj.zxing.decode.QrcodeDecode;

import org.json.JSONObject;

import java.util.Hashtable;

public class Scan extends MyFragment {
    static final String TAG = "Scan";

    /**
     * The empty default sends doCode to its last branch, which opens AddFriend or Send itself.
     */
    private String fromPage = "";

    /**
     * Created in onActivityCreated; startScan, stopScan and onDestroy dereference it, so none of
     * them may run before that.
     */
    private QrcodeDecode qd;
    private SurfaceView scanPreview = null;
    private RelativeLayout scanCropView = null;
    private ImageView scanLine = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scan, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setNavigationTitle(getString(R.string.scan));
        setNavigationBackButton();

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("fromPage")) {
            fromPage = bundle.getString("fromPage");
        }


        // Set on the host activity's window so the device does not lock while the preview is open.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    // 防止锁屏

        scanPreview = findViewById(R.id.capture_preview);
        scanCropView = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);

        // 二维码解析回调函数
        qd = new QrcodeDecode(getActivity(), scanPreview, scanCropView) {
            @Override
            public void handleDecode(Bundle bundle) {
                // doCode runs before stopScan, so in the branches that close this fragment the
                // scanner is paused after the close call.
                doCode(bundle.getString("result"));    // 获取扫描二维码以后的操作
                stopScan();
            }
        };

        // 相册
        Button btn = findViewById(R.id.PageRightBtn);
        btn.setText(R.string.picker_image_folder);
        btn.setTextColor(getResources().getColor(R.color.titleColor));
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(v -> selectPhoto());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        stopScan();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        qd.onDestroy();
        super.onDestroy();
    }


    /**
     * Shows the preview, resumes the decoder and restarts the scan line sweep. The sweep moves
     * from the top of the parent down by 0.9 of its height, then restarts. For a 1000 px tall
     * parent, the line travels 0 to 900 px every 4500 ms, forever.
     */
    public void startScan() {
        scanPreview.setVisibility(View.VISIBLE);
        qd.onResume();

        scanLine.clearAnimation();
        scanLine.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }

    /**
     * Pauses the decoder, then fades the scan line from opaque to clear over 400 ms. It hides the
     * line only when the fade ends, and INVISIBLE keeps its layout space.
     */
    public void stopScan() {
        qd.onPause();

        // Cancels the endless sweep first so the single fade replaces it instead of running
        // alongside.
        scanLine.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLine.clearAnimation();
                scanLine.setVisibility(View.INVISIBLE);
            }
        });
        scanLine.startAnimation(animation);
    }


    public void doCode(String result) {
        // result must be non-null; an empty string only shows the retry message.
        if (result.length() > 0) {
            boolean isUserLink = false;
            if (result.indexOf("blw://user?id=") == 0 || result.indexOf("https://www.app-download.example/download/index.html?id=") == 0) {
                isUserLink = true;
            } else {
                isUserLink = false;
            }
            result = result.replace("blw://user?id=", "");
            result = result.replace("https://www.app-download.example/download/index.html?id=", "");

            if ("AddFriend".equals(fromPage) || "Send".equals(fromPage)) {
                callback(result);
            } else if ("WebPage".equals(fromPage)) {
                // JSONObject.quote wraps and escapes the text, so a"b is stored as "a\"b" and the
                // PopParams value stays valid JSON.
                dbCache.set("PopParams", "{\"from\":\"QRScan\",\"result\":" + JSONObject.quote(result) + "}");
                closeFragment();
                return;
            } else {
                // 回调界面显示
                Bundle bundle = new Bundle();
                if (isUserLink == true) {
                    bundle.putString("BoolID", result);
                    // The scanner is closed first, then the target page opens with the stripped
                    // text under BoolID or ToAddr.
                    closeFragment();
                    startFragment(new AddFriend(), bundle);
                } else {
                    bundle.putString("ToAddr", result);
                    closeFragment();
                    startFragment(new Send(), bundle);
                }
            }
        } else {
            dropHUD.showFailText(getString(R.string.t_wrong_again));
        }
    }

    @Override
    public void onFragmentManagerBackStackChanged() {
        super.onFragmentManagerBackStackChanged();
        if (this.isTrueVisible()) {
            // Visibility is checked when the back stack changes. The posted task then waits 500 ms
            // and only checks isFirstStart before starting the camera.
            myHandler.postDelayed(() -> {
                if (isFirstStart == false) {
                    startScan();
                }
            }, 500);
        }
    }


    // 相册
    private final static int IMAGE_REQUEST_CODE = 3001;

    private void selectPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 如果没有选择照片直接返回
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // 处理系统返回的方法
        handleSystemPhoto(requestCode, data);

    }

    private void handleSystemPhoto(int requestCode, Intent data) {

        // Other request codes are ignored; any exception from reading or decoding the picked image
        // is logged and swallowed, so the screen simply stays open.
        if (requestCode == IMAGE_REQUEST_CODE) {
            try {
                handleAlbumPic(data);
            } catch (Exception e) {
                Log.e(TAG, "onActivityResult: ", e);
            }
        }
    }

    /**
     * 以下是解析二维码的方法
     */
    private void handleAlbumPic(Intent data) {
        Uri imageUri = data.getData();
        // Decoding runs on the UI thread, so doCode and dropHUD, which touch views and fragments,
        // run there as well.
        ViewUtils.runOnUiThread(() -> {
            Result result = scanningImage(imageUri);
            if (result != null) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("qr_scan_result", result.getText());
                intent.putExtras(bundle);
                doCode(result.getText());
            } else {
                dropHUD.showFailText(getString(R.string.scan_qrcode_unsupport));
            }
        });
    }

    /**
     * Returns null for a null uri or when ZXing finds no QR code, fails its checksum or cannot
     * parse its format.
     */
    public Result scanningImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // Tells the reader which charset to use when turning byte-mode QR content into text.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码

        Bitmap bitmap = BitmapUtil.decodeUri(myContext, uri, 500, 500);

        // One ARGB int per pixel with a row stride equal to the width, so a 400 by 300 bitmap
        // needs 120000 ints. RGBLuminanceSource turns these into grey levels, and HybridBinarizer
        // thresholds them into black and white for the reader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            Log.e(TAG, "scanningImage: ", e);
        } catch (ChecksumException e) {
            Log.e(TAG, "scanningImage: ", e);
        } catch (FormatException e) {
            Log.e(TAG, "scanningImage: ", e);
        }
        return null;
    }

}
