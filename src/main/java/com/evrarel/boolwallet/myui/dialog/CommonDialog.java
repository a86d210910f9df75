/*
 * Shows a two-button confirmation dialog with a title and an optional text message, set up through
 * the nested Builder and reported through OnButtonclickListener. Builder setters only store values
 * in the dialog's private fields, and nothing reaches the views until show() runs. The first
 * show() makes Android run onCreate, which inflates the layout, wires both buttons and applies the
 * cancel flag. show() then copies the stored text into the views and sizes the window. A tap on
 * either button notifies the listener and then dismisses the dialog.
 */
package com.evrarel.boolwallet.myui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evrarel.boolwallet.R;

public class CommonDialog extends Dialog {

    /**
     * Distinct values passed to onClickButton so the listener can tell the left button from the
     * right one; compare against these constants, not view ids.
     */
    public static final int CLICK_POS_LEFT = 0b010001;
    public static final int CLICK_POS_RIGHT = 0b100010;
    protected TextView tvTitle;
    protected TextView tvLeft;
    protected TextView tvRight;
    protected TextView tvContent;
    private String title;
    private String leftText;
    private String rightText;
    private String contentText;
    private OnButtonclickListener listener;
    /**
     * Read only in onCreate, where it drives both back-key and outside-tap cancelling, so setting
     * it after the first show does not change the dialog.
     */
    private boolean cancelable = true;


    public CommonDialog(Context context) {
        super(context, R.style.my_dialog_style);
    }

    /**
     * The listener runs before dismiss(), so callbacks still see the dialog showing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_left:
                    if (null != listener) {
                        listener.onClickButton(CLICK_POS_LEFT);
                    }
                    break;
                case R.id.tv_right:
                    if (null != listener) {
                        listener.onClickButton(CLICK_POS_RIGHT);
                    }
                    break;
                default:
                    break;
            }
            dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title request has to come before setContentView adds content. The transparent
        // background drawable replaces the theme's window background so only the layout's own
        // background shows.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvLeft.setOnClickListener(clickListener);
        tvRight.setOnClickListener(clickListener);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

    }

    @Override
    public void show() {
        // super.show() must come first: on the first call it runs onCreate, which finds the
        // TextViews, so setting text earlier would hit null fields. Null or empty content leaves
        // the message view's visibility as it was.
        super.show();
        tvTitle.setText(title);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        if (!TextUtils.isEmpty(contentText)) {
            tvContent.setText(contentText);
            tvContent.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 81% of the screen width, truncated: a 1080 px screen gives (int) 874.8 =
        // 874 px; the height wraps the content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.81);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public static class Builder {
        private final CommonDialog dialog;

        public Builder(Context context) {
            dialog = new CommonDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setLeftText(String left) {
            dialog.leftText = left;
            return this;
        }

        public Builder setRightText(String right) {
            dialog.rightText = right;
            return this;
        }

        public Builder setContentText(String content) {
            dialog.contentText = content;
            return this;
        }


        public Builder setListener(OnButtonclickListener listener) {
            dialog.listener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public void show() {
            dialog.show();
        }


    }

    public interface OnButtonclickListener {

        void onClickButton(int pos);

    }

}
