/*
 * Wraps a modal loading dialog whose message is set each time it is shown. The Builder inflates
 * the layout and installs it as content when it is constructed, so show(msg) only swaps the text
 * and displays the dialog.
 */
package com.evrarel.boolwallet.myui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrarel.boolwallet.R;

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        protected LoadingDialog loadingDailog;
        protected TextView msgText;

        /**
         * Both flags are read only in the constructor, where they are still false, so every new
         * dialog starts non-cancelable. The setters below change the dialog directly and leave
         * these fields untouched.
         */
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            loadingDailog = new LoadingDialog(context, R.style.LoadingDialogStyle);// 创建自定义样式dialog
            msgText = (TextView) view.findViewById(R.id.tipTextView);
            loadingDailog.setContentView(view);// 设置布局
            loadingDailog.setCancelable(isCancelable);
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);
        }

        public void show(String msg) {
            msgText.setText(msg);
            loadingDailog.show();
        }

        public Builder setCancelable(boolean isCancelable) {
            loadingDailog.setCancelable(isCancelable);
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);
            return this;
        }

        public boolean isShowing() {
            return loadingDailog.isShowing();
        }

        /**
         * cancel() dismisses the dialog and also fires any cancel listener, unlike a plain
         * dismiss.
         */
        public void cancel() {
            loadingDailog.cancel();
        }

    }

}
