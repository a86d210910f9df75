/*
 * Binds the act_system_notification_message layout: a LinearLayout root containing a LinearLayout
 * bound as layoutEmpty, a FrameLayout container and a MessageListView from the NetEase UIKit.
 * inflate creates the tree and passes it to bind. bind looks up the three children in order and
 * builds the binding only when all of them exist; otherwise it throws for the first missing id.
 * Callers then reach the list and its surrounding views through the public fields.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.netease.nim.uikit.common.ui.listview.MessageListView;

public final class ActSystemNotificationMessageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final FrameLayout messageActivityListViewContainer;

    /**
     * messageListView is typed as the UIKit MessageListView, so the view at this id must be of
     * that class.
     */
    @NonNull
    public final MessageListView messageListView;

    private ActSystemNotificationMessageBinding(@NonNull LinearLayout rootView,
                                                @NonNull LinearLayout layoutEmpty,
                                                @NonNull FrameLayout messageActivityListViewContainer,
                                                @NonNull MessageListView messageListView) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.messageActivityListViewContainer = messageActivityListViewContainer;
        this.messageListView = messageListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSystemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSystemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. A true attach flag is honored by addView below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.act_system_notification_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSystemNotificationMessageBinding bind(@NonNull View rootView) {
        // id keeps the most recent lookup, which the error path resolves into a name.
        int id;
        missingId: {
            // The order is layout_empty, then message_activity_list_view_container, then
            // messageListView. If both of the last two are missing, only the container is
            // reported.
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = rootView.findViewById(id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.message_activity_list_view_container;
            FrameLayout messageActivityListViewContainer = rootView.findViewById(id);
            if (messageActivityListViewContainer == null) {
                break missingId;
            }

            id = R.id.messageListView;
            MessageListView messageListView = rootView.findViewById(id);
            if (messageListView == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new ActSystemNotificationMessageBinding((LinearLayout) rootView, layoutEmpty,
                    messageActivityListViewContainer, messageListView);
        }
        // Reports the missing view by its full resource name, for example
        // "com.evrarel.boolwallet:id/layout_empty".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
