package com.evrarel.boolwallet.nim;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * An encrypted text message in a team chat; shown like the one-to-one kind.
 */
public class EncryTeamTextHolder extends EncryTextHolder {

    public EncryTeamTextHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
