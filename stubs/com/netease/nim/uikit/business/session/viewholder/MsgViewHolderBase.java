// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One message row: the sender's avatar and a content area that the subclass fills from its
 * layout (getContentResId) and binds to {@link #message}. Received rows sit left, sent rows right.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /** The content area's inflated view. */
    protected View view;
    protected IMMessage message;
    private LinearLayout row;
    private HeadImageView avatar;
    private FrameLayout content;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    /** Content made in code, for holders without a layout (getContentResId() == 0). */
    protected View createContentView(Context context) {
        return new View(context);
    }

    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    /** Whether the row shows the avatar and bubble (tips do not). */
    protected boolean isMiddleItem() {
        return false;
    }

    protected void onItemClick() {
    }

    protected boolean isReceivedMessage() {
        return message != null && message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public IMMessage getMessage() {
        return message;
    }

    /** Makes the row's views (once per holder). */
    public View createView(Context context) {
        this.context = context;
        float d = context.getResources().getDisplayMetrics().density;
        // The row here holds only the avatar and the content area; the UIKit's message row also
        // shows the time, the sender's name in teams, and a progress or failure marker for sent
        // messages.
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding((int) (10 * d), (int) (6 * d), (int) (10 * d), (int) (6 * d));
        avatar = new HeadImageView(context);
        content = new FrameLayout(context);
        int res = getContentResId();
        view = res != 0 ? LayoutInflater.from(context).inflate(res, content, false) : createContentView(context);
        content.addView(view);
        inflateContentView();
        row.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setOnClickListener(v -> onItemClick());
        avatar.setOnClickListener(v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null) l.onAvatarClicked(this.context, message);
        });
        avatar.setOnLongClickListener(v -> {
            SessionEventListener l = NimUIKit.getSessionListener();
            if (l != null) l.onAvatarLongClicked(this.context, message);
            return l != null;
        });
        return row;
    }

    /** Shows msg in the row. */
    public void bind(IMMessage msg) {
        this.message = msg;
        float d = context.getResources().getDisplayMetrics().density;
        row.removeAllViews();
        int size = (int) (40 * d);
        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(size, size);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLp.leftMargin = contentLp.rightMargin = (int) (8 * d);
        if (isMiddleItem()) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(content, contentLp);
        } else if (isReceivedMessage()) {
            row.setGravity(Gravity.START);
            row.addView(avatar, avatarLp);
            row.addView(content, contentLp);
        } else {
            row.setGravity(Gravity.END);
            row.addView(content, contentLp);
            row.addView(avatar, avatarLp);
        }
        avatar.loadBuddyAvatar(msg.getFromAccount());
        int bg = isReceivedMessage() ? leftBackground() : rightBackground();
        if (bg != 0 && !isMiddleItem()) content.setBackgroundResource(bg);
        else content.setBackground(null);
        bindContentView();
    }
}
