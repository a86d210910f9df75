// Stand-in for rbj zxing QrcodeDecode: not served by any registry; written from the app's calls.
package com.rbj.zxing.decode;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR scanner helper bound to a preview surface and its crop frame. Camera streaming is the
 * device's part and is not done here: preview frames handed to {@link #decodeFrame} while the
 * scanner is resumed are decoded with ZXing, and a hit goes to {@link #handleDecode} as "result".
 */
public abstract class QrcodeDecode {
    protected final Activity activity;
    protected final SurfaceView preview;
    protected final RelativeLayout cropView;
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean scanning;

    public QrcodeDecode(Activity activity, SurfaceView preview, RelativeLayout cropView) {
        this.activity = activity;
        this.preview = preview;
        this.cropView = cropView;
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /** Gets the decoded text in the bundle's "result" entry. */
    public abstract void handleDecode(Bundle bundle);

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onDestroy() {
        scanning = false;
    }

    /** Decodes one NV21/YUV preview frame; true when a code was found and handed on. */
    public boolean decodeFrame(byte[] yuv, int width, int height) {
        if (!scanning || yuv == null) return false;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return false;
        } finally {
            reader.reset();
        }
        Bundle bundle = new Bundle();
        bundle.putString("result", result.getText());
        activity.runOnUiThread(() -> handleDecode(bundle));
        return true;
    }
}
