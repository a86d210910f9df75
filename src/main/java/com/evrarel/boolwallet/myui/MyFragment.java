package com.evrarel.boolwallet.myui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrarel.boolwallet.R;

/**
 * Base of the Java-era screens, which are fragments stacked in one container of their host
 * activity. The navigation bar (PageLeftBtn, PageTitle) belongs to the host's layout.
 */
public class MyFragment extends Fragment {

    /**
     * Looks the id up in this fragment's view first, then in the host activity (navigation bar).
     */
    public View findViewById(int id) {
        View root = getView();
        View found = root != null ? root.findViewById(id) : null;
        if (found == null && getActivity() != null) {
            found = getActivity().findViewById(id);
        }
        return found;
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
}
