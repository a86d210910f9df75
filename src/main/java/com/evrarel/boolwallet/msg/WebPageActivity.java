/*
 * Hosts a BlockChain fragment in the fl_recent container. The fragment's arguments always include
 * BackActivity "true". The pageName and pagePath extras from the launching intent are copied
 * across only when present.
 */
package com.evrarel.boolwallet.msg;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.web.BlockChain;

public class WebPageActivity extends SimpleActivity {
    @Override
    protected int getLayout() {
        return R.layout.act_web_page;
    }

    @Override
    protected void initEventAndData() {
        MyFragment webPage=new BlockChain();
        Bundle mBundle=new Bundle();
        mBundle.putString("BackActivity", "true");
        // With no extras, only BackActivity is passed on. Each key is copied only if the intent
        // contains it.
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().containsKey("pageName")) mBundle.putString("pageName",getIntent().getStringExtra("pageName"));
            if(getIntent().getExtras().containsKey("pagePath")) mBundle.putString("pagePath",getIntent().getStringExtra("pagePath"));
        }
        webPage.setArguments(mBundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.fl_recent, webPage);
        ft.commit();
        ft.show(webPage);
    }
}
