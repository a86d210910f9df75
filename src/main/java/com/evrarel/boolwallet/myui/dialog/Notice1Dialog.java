/*
 * Shows a one-button notice dialog whose optional body is HTML rendered in a MyWebView. The nested
 * Builder stores the title, button text, content and callbacks in private fields. The first show()
 * triggers onCreate, which inflates the layout, wires the button and configures the web view, and
 * show() then fills the views and sizes the window. Any given content is spliced into an HTML
 * template read from the app assets before it is loaded. Tapping the button calls the listener and
 * then dismisses the dialog.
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
import android.webkit.WebSettings;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;
import com.evrarel.boolwallet.myui.MyWebView;

public class Notice1Dialog extends Dialog {


    protected TextView tvTitle;
    protected TextView tvBtn;
    protected MyWebView webContent;
    private String title;
    private String btnText;
    private String contentText;
    private OnButtonClickListener listener;
    private boolean cancelable = true;
    /**
     * Kept so show() can read the HTML template from assets.
     */
    Context mContext;


    public Notice1Dialog(Context context) {
        super(context, R.style.my_dialog_style);
        this.mContext = context;
    }

    /**
     * Only the button is registered with this listener, so each tap notifies the listener and then
     * dismisses; the listener sees the dialog still showing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_btn:
                    if (null != listener) {
                        listener.onClickButton();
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

        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_1);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBtn = (TextView) findViewById(R.id.tv_btn);
        webContent = (MyWebView) findViewById(R.id.web_content);
        tvBtn.setOnClickListener(clickListener);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        WebSettings webSettings = webContent.getSettings();

        // The wide viewport plus zoom support lets a page laid out wider than the dialog be
        // scaled. JavaScript stays off, so scripts in the content do not run.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webContent.setZoomControlHidden();


    }

    @Override
    public void show() {
        super.show();
        tvTitle.setText(title);
        tvBtn.setText(btnText);
        if (!TextUtils.isEmpty(contentText)) {
            // Every <!--Content--> marker in the template is replaced by contentText verbatim, so
            // the content is inserted as raw HTML.
            String p = new MyFunction().getAsset(mContext, "Doc/Notice1Show.html");
            p = p.replace("<!--Content-->", contentText);
            // A null MIME type makes WebView treat the data as text/html; the base URL is what
            // relative links and resources in the page resolve against.
            webContent.loadDataWithBaseURL("https://api.app.example/api/v32/", p, null, "UTF-8",  null);
        }else{
            // With no content the web view is removed from the layout, so the wrap-content window
            // holds only the title and the button.
            webContent.setVisibility(View.GONE);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.81);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Notice1Dialog dialog;

        public Builder(Context context) {
            dialog = new Notice1Dialog(context);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setBtnText(String btnText) {
            dialog.btnText = btnText;
            return this;
        }

        public Builder setContentText(String content) {
            dialog.contentText = content;
            return this;
        }


        public Builder setListener(OnButtonClickListener listener) {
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

    public interface OnButtonClickListener {

        void onClickButton();

    }

}
