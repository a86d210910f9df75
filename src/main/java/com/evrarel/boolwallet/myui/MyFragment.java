package com.evrarel.boolwallet.myui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;
import com.evrarel.boolwallet.inc.MyHandler;
import com.evrarel.boolwallet.mode.APIRequest;
import com.evrarel.boolwallet.mode.Config;
import com.evrarel.boolwallet.mode.DBCache;
import com.evrarel.boolwallet.mode.User;
import com.evrarel.boolwallet.myview.DropHUD;
import com.evrarel.boolwallet.myview.LoadingAnimationView;
import com.evrarel.boolwallet.myview.LoadingView;
import com.evrarel.boolwallet.web.BlockChain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the Java-era screens, which are fragments stacked in one container of their host
 * activity. The navigation bar (PageLeftBtn, PageTitle), the DropHUD and the two loading views
 * belong to the host's layout; a host without them gets them laid over its content.
 * A screen's helpers (user, config, dbCache, apiRequest with this screen as its callback target)
 * are ready from onAttach; isFirstStart is true in the first onActivityCreated of an instance only,
 * so a screen whose view is made again keeps its data.
 */
public class MyFragment extends Fragment {
    private static final String TAG = "MyFragment";

    /** Local broadcasts that registerBroadcast() hands to the receiveBroadcast... hooks. */
    public static final String BROADCAST_USER_LOGIN = "com.evrarel.boolwallet.USER_LOGIN";
    public static final String BROADCAST_SYSTEM_MESSAGE_REPLY = "com.evrarel.boolwallet.SYSTEM_MESSAGE_REPLY";

    /** What a screen opened for a choice (a coin, a scanned text) hands back to its opener. */
    public interface OnFragmentCallbackListener {
        void onFragmentCallback(MyFragment fragment, Object data);
    }

    protected Context myContext;
    protected MyFunction myFunc = new MyFunction();
    protected MyHandler myHandler = new MyHandler();
    protected User user;
    protected Config config;
    protected DBCache dbCache;
    protected APIRequest apiRequest;
    protected FragmentManager fragmentManager;
    protected DropHUD dropHUD;
    protected LoadingAnimationView loadingAnimationView;
    protected LoadingView loadingView;
    protected boolean isFirstStart = true;

    private boolean started = false;
    private OnFragmentCallbackListener callbackListener;
    private BroadcastReceiver broadcastReceiver;
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::onFragmentManagerBackStackChanged;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext = context;
        user = new User(context);
        config = new Config(context);
        dbCache = new DBCache(context);
        apiRequest = new APIRequest(context, this);
        fragmentManager = getParentFragmentManager();
        myFunc.screenWidth(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFirstStart = !started;
        started = true;
        dropHUD = hostView(R.id.DropHUD, R.layout.public_drophud);
        loadingAnimationView = hostView(R.id.LoadingAnimationView, R.layout.public_loadinganimationview);
        loadingView = hostView(R.id.LoadingView, R.layout.public_loadingview);
        if (isFirstStart) {
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        if (broadcastReceiver != null && myContext != null) {
            LocalBroadcastManager.getInstance(myContext).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    // The host's view of that id, or one made from layout and laid over the host's content.
    @SuppressWarnings("unchecked")
    private <T extends View> T hostView(int id, int layout) {
        FragmentActivity activity = requireActivity();
        View view = activity.findViewById(id);
        if (view == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            view = LayoutInflater.from(activity).inflate(layout, content, false);
            content.addView(view);
        }
        return (T) view;
    }

    /**
     * Looks the id up in this fragment's view first, then in the host activity (navigation bar).
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View root = getView();
        View found = root != null ? root.findViewById(id) : null;
        if (found == null && getActivity() != null) {
            found = getActivity().findViewById(id);
        }
        return (T) found;
    }

    public void setNavigationTitle(String title) {
        View view = findViewById(R.id.PageTitle);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /** Shows the navigation bar's left button as a back button that closes this screen. */
    public void setNavigationBackButton() {
        View back = findViewById(R.id.PageLeftBtn);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(v -> closeFragment());
        }
    }

    public void startFragment(Fragment fragment) {
        startFragment(fragment, null, 1, true);
    }

    public void startFragment(Fragment fragment, Bundle bundle) {
        startFragment(fragment, bundle, 1, true);
    }

    /**
     * Opens the fragment above this one in the same container. animType 1 slides the new screen
     * in; addToBackStack keeps this screen underneath so closing the new one comes back here.
     */
    public void startFragment(Fragment fragment, Bundle bundle, int animType, boolean addToBackStack) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        if (animType == 1) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.hide(this);
        ft.add(getId(), fragment, fragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commit();
    }

    /** Takes a screen's web view out of its parent and frees it; for onDestroyView. */
    protected static void destroyWebView(WebView webView) {
        if (webView == null) return;
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    /**
     * Goes back to the screen underneath; the first screen of the host closes the host activity.
     */
    public void closeFragment() {
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /** Removes a screen that was laid over the others from below (login, pay password). */
    public void closeFragmentBottom() {
        if (!isAdded()) return;
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.public_bottom_enter, R.anim.public_bottom_exit)
                .remove(this)
                .commitAllowingStateLoss();
    }

    /** The listener gets this screen and what callback() hands over. Returns this screen. */
    public MyFragment setOnFragmentCallbackListener(OnFragmentCallbackListener listener) {
        this.callbackListener = listener;
        return this;
    }

    public void callback(Object data) {
        if (callbackListener != null) {
            callbackListener.onFragmentCallback(this, data);
        }
    }

    /** Shown to the user: added, not hidden under another screen, with its view showing. */
    public boolean isTrueVisible() {
        return isVisible() && isResumed();
    }

    /** Called whenever the host's back stack changes (a screen above opened or closed). */
    public void onFragmentManagerBackStackChanged() {
    }

    /** From now on the user-login and system-message-reply broadcasts reach the hooks below. */
    public void registerBroadcast() {
        if (broadcastReceiver != null) return;
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BROADCAST_USER_LOGIN.equals(intent.getAction())) {
                    receiveBroadcastUserLogin(context, intent);
                } else if (BROADCAST_SYSTEM_MESSAGE_REPLY.equals(intent.getAction())) {
                    receiveBroadcastSystemMessageReply(context, intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BROADCAST_USER_LOGIN);
        filter.addAction(BROADCAST_SYSTEM_MESSAGE_REPLY);
        LocalBroadcastManager.getInstance(myContext).registerReceiver(broadcastReceiver, filter);
    }

    protected void receiveBroadcastUserLogin(Context context, Intent intent) {
    }

    protected void receiveBroadcastSystemMessageReply(Context context, Intent intent) {
    }

    /**
     * A link from a page of this screen: an app link is a JSON object, handed to openByLinkUrl;
     * any other link opens as a web page above this screen.
     */
    public void openLinkUrl(String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) return;
        String link = linkUrl.trim();
        if (link.startsWith("{")) {
            try {
                openByLinkUrl(new JSONObject(link));
            } catch (JSONException e) {
                Log.e(TAG, "openLinkUrl: ", e);
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pageUrl", link);
        startFragment(new BlockChain(), bundle);
    }

    /** What a screen does with an app link it is given (see openLinkUrl). */
    public void openByLinkUrl(JSONObject linkDic) {
    }
}
