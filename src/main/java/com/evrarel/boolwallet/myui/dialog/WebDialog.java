/*
 * Shows a two-button dialog with a title and an HTML body rendered in a WebView, configured
 * through the nested Builder and reported through OnButtonclickListener. Builder setters only
 * store values in private fields. The first show() triggers onCreate, which inflates the layout,
 * wires both buttons and applies the cancel flag. show() then fills the views, loads the HTML and
 * sizes the window. Either button notifies the listener with a position constant and then
 * dismisses the dialog.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evrarel.boolwallet.R;

public class WebDialog extends Dialog {

    /**
     * Distinct values handed to onClickButton to tell the left button from the right one.
     */
    public static final int CLICK_POS_LEFT = 0b010001;
    public static final int CLICK_POS_RIGHT = 0b100010;
    protected TextView tvTitle;
    protected TextView tvLeft;
    protected TextView tvRight;
    /**
     * Holds the HTML body, which is shown only when contentText is non-empty.
     */
    protected WebView tvContent;
    private String title;
    private String leftText;
    private String rightText;
    private String contentText;
    private OnButtonclickListener listener;
    /**
     * Applied once in onCreate to both back-key and outside-tap cancelling; changes made after the
     * first show are not applied.
     */
    private boolean cancelable = true;


    public WebDialog(Context context) {
        super(context, R.style.my_dialog_style);
    }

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
        // The no-title request has to come before setContentView. The transparent background
        // drawable lets the layout's own background show instead of the theme's window background.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvContent = (WebView) findViewById(R.id.tv_content);
        tvLeft.setOnClickListener(clickListener);
        tvRight.setOnClickListener(clickListener);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

    }

    @Override
    public void show() {
        // Called before touching the views because the first super.show() runs onCreate, which is
        // where the views are found.
        super.show();
        tvTitle.setText(title);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        if (!TextUtils.isEmpty(contentText)) {
            // With a null base URL, relative links in contentText have nothing to resolve against.
            // Visibility is set in both branches, so a later show with empty content hides the
            // previous page.
            tvContent.loadDataWithBaseURL(null, contentText, "text/html", "UTF-8", null);
            tvContent.setVisibility(View.VISIBLE);
        }else{
            tvContent.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 81% of the screen width, truncated to an int: 720 px gives 583.2, so 583
        // px; the height wraps the content.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.81);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }

    public static class Builder {
        private WebDialog dialog;

        public Builder(Context context) {
            dialog = new WebDialog(context);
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
