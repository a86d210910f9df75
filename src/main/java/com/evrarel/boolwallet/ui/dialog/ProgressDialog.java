/*
 * Shows a modal, untitled dialog on a transparent window, holding a horizontal progress bar whose
 * value callers push through setProgress.
 */
package com.evrarel.boolwallet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.evrarel.boolwallet.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class ProgressDialog extends Dialog {

    protected ZzHorizontalProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, R.style.my_dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_progress);
        progressBar = findViewById(R.id.progressBar);
        // Neither the back key nor an outside tap closes it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * progressBar is assigned only in onCreate, so this works only after the dialog has been
     * shown.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
