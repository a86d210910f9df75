/*
 * Gives typed access to the act_chat_setting layout, whose root is a LinearLayout, through one
 * public final field per child view. Both inflate overloads create the view tree and hand it to
 * bind. bind looks up all twelve children by id and constructs the binding only when every one is
 * found; otherwise it throws. A caller inflates here, or binds a root that is already inflated,
 * then reads the fields and uses getRoot as the view to show or attach.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActChatSettingBinding implements ViewBinding {

    /**
     * Root of the layout. It is kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout clearMsg;

    @NonNull
    public final HeadImageView imageViewHeader;

    @NonNull
    public final HeadImageView imageViewHeader2;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final LinearLayout itemLayout2;

    @NonNull
    public final RelativeLayout rlPin;

    /**
     * sbNoChat and sbPinChat are bound as SwitchButton from the kyleduo library, so the views at
     * those ids must be of that class, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final SwitchButton sbNoChat;

    @NonNull
    public final SwitchButton sbPinChat;

    @NonNull
    public final LinearLayout teamMemberGridView;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewName2;

    @NonNull
    public final TextView tvQuit;

    private ActChatSettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout clearMsg,
                                  @NonNull HeadImageView imageViewHeader, @NonNull HeadImageView imageViewHeader2,
                                  @NonNull LinearLayout itemLayout, @NonNull LinearLayout itemLayout2,
                                  @NonNull RelativeLayout rlPin, @NonNull SwitchButton sbNoChat,
                                  @NonNull SwitchButton sbPinChat, @NonNull LinearLayout teamMemberGridView,
                                  @NonNull TextView textViewName, @NonNull TextView textViewName2,
                                  @NonNull TextView tvQuit) {
        this.rootView = rootView;
        this.clearMsg = clearMsg;
        this.imageViewHeader = imageViewHeader;
        this.imageViewHeader2 = imageViewHeader2;
        this.itemLayout = itemLayout;
        this.itemLayout2 = itemLayout2;
        this.rlPin = rlPin;
        this.sbNoChat = sbNoChat;
        this.sbPinChat = sbPinChat;
        this.teamMemberGridView = teamMemberGridView;
        this.textViewName = textViewName;
        this.textViewName2 = textViewName2;
        this.tvQuit = tvQuit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActChatSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. The parent, when given, only supplies
        // layout params for the root, and attaching is done by the addView call below. Passing
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_chat_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActChatSettingBinding bind(@NonNull View rootView) {
        // id always holds the id looked up most recently, so after a break it identifies the first
        // child that was not found.
        int id;
        // Lookups run in the order written, and each failure breaks out of the labeled block. For
        // example, if clearMsg exists but imageViewHeader is missing, the second check breaks and
        // the error names imageViewHeader, even if later views are missing too.
        missingId: {
            id = R.id.clearMsg;
            RelativeLayout clearMsg = rootView.findViewById(id);
            if (clearMsg == null) {
                break missingId;
            }

            id = R.id.imageViewHeader;
            HeadImageView imageViewHeader = rootView.findViewById(id);
            if (imageViewHeader == null) {
                break missingId;
            }

            id = R.id.imageViewHeader2;
            HeadImageView imageViewHeader2 = rootView.findViewById(id);
            if (imageViewHeader2 == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.itemLayout2;
            LinearLayout itemLayout2 = rootView.findViewById(id);
            if (itemLayout2 == null) {
                break missingId;
            }

            id = R.id.rlPin;
            RelativeLayout rlPin = rootView.findViewById(id);
            if (rlPin == null) {
                break missingId;
            }

            id = R.id.sbNoChat;
            SwitchButton sbNoChat = rootView.findViewById(id);
            if (sbNoChat == null) {
                break missingId;
            }

            id = R.id.sbPinChat;
            SwitchButton sbPinChat = rootView.findViewById(id);
            if (sbPinChat == null) {
                break missingId;
            }

            // The resource id is team_member_grid_view, but the field is teamMemberGridView, and
            // the view is typed as a LinearLayout.
            id = R.id.team_member_grid_view;
            LinearLayout teamMemberGridView = rootView.findViewById(id);
            if (teamMemberGridView == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = rootView.findViewById(id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textViewName2;
            TextView textViewName2 = rootView.findViewById(id);
            if (textViewName2 == null) {
                break missingId;
            }

            id = R.id.tvQuit;
            TextView tvQuit = rootView.findViewById(id);
            if (tvQuit == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The root is cast to LinearLayout, so a
            // root of any other type throws ClassCastException even when every child is present.
            return new ActChatSettingBinding((LinearLayout) rootView, clearMsg, imageViewHeader,
                    imageViewHeader2, itemLayout, itemLayout2, rlPin, sbNoChat, sbPinChat,
                    teamMemberGridView, textViewName, textViewName2, tvQuit);
        }
        // The message uses the full resource name, for example
        // "com.evrarel.boolwallet:id/tvQuit".
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws rather than returning null, so a caller never receives a binding with
        // an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
