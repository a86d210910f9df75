/*
 * Binds the act_nim_mark layout, a RelativeLayout root holding a ShadowLayout and an
 * AppCompatEditText. inflate builds the tree and hands it to bind. bind finds both children by id
 * and throws, naming the first missing one, if either is absent.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.lihang.ShadowLayout;

public final class ActNimMarkBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * btnNext is typed as the ShadowLayout class from the com.lihang library, so the layout must
     * declare that class at this id.
     */
    @NonNull
    public final ShadowLayout btnNext;

    @NonNull
    public final AppCompatEditText etMark;

    private ActNimMarkBinding(@NonNull RelativeLayout rootView, @NonNull ShadowLayout btnNext,
                              @NonNull AppCompatEditText etMark) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etMark = etMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNimMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNimMarkBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; addView below does that when asked, and it needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.act_nim_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNimMarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            ShadowLayout btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // This lookup uses a literal integer id instead of an R.id field. If that view is
            // missing, getResourceName below resolves the name the same way as for btnNext; if the
            // integer matches no resource at all, getResourceName throws
            // Resources.NotFoundException instead.
            id = 2131296692;
            AppCompatEditText etMark = rootView.findViewById(id);
            if (etMark == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new ActNimMarkBinding((RelativeLayout) rootView, btnNext, etMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
