/*
 * Shows the contacts screen by finding the ContactsFragment declared in the act_contacts layout
 * and giving it a customization: FuncViewHolder supplies the extra function rows, the view holder
 * class that draws them and the handler for their clicks. The title bar has a back button and a
 * right-hand icon that opens AddFriendActivity. When the screen is destroyed, the unread-count
 * callback kept by FuncViewHolder is unregistered.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.nim.contacts.FuncViewHolder
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.netease.nim.uikit.api.model.contact.ContactsCustomization
import com.netease.nim.uikit.business.contact.ContactsFragment
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder
import kotlinx.android.synthetic.main.act_contacts.*

/**
 * 通讯录
 */
class ContactsActivity : SimpleActivity() {

    override fun initEventAndData() {
        (supportFragmentManager.findFragmentById(R.id.fragment) as ContactsFragment)
            .setContactsCustomization(object : ContactsCustomization {
                override fun onFuncItemClick(item: AbsContactItem?) {
                    FuncViewHolder.FuncItem.handle(item)
                }

                override fun onGetFuncViewHolderClass(): Class<out AbsContactViewHolder<out AbsContactItem>> {
                    // The cast widens FuncViewHolder's class to the generic return type the
                    // customization interface declares.
                    return FuncViewHolder::class.java as Class<out AbsContactViewHolder<out AbsContactItem>>
                }

                override fun onGetFuncItems(): MutableList<AbsContactItem> {
                    return FuncViewHolder.FuncItem.provide()
                }

            })
    }

    @OnClick(
        R.id.tv_back,
        R.id.iv_right
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> finishActivity()
            R.id.iv_right -> ActivityUtils.startActivity(AddFriendActivity::class.java)
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_contacts
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t188)
        // The right icon is made visible only here, and a tap on it is handled by the iv_right
        // branch of onClick.
        iv_right.setImageResource(R.mipmap.ico_nim_add)
        iv_right.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered after super.onDestroy, so the callback is dropped once this screen goes
        // away.
        FuncViewHolder.unRegisterUnreadNumChangedCallback()
    }
}
