package com.evrarel.boolwallet.nim;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * An encrypted picture in a team chat (its attachment is an EncryImageAttachment); shown like the one-to-one kind.
 */
public class EncryTeamImageViewHolder extends EncryImageViewHolder {

    public EncryTeamImageViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
