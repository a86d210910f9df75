/*
 * Hosts the NIM RecentContactsFragment in fl_recent and forwards unread counts to EventBus as
 * UnReadEvent posts. initEventAndData registers two NIM observers, then fires each once by hand,
 * so counts are posted at start and not only on the next change. onDestroyView unregisters the
 * same two instances. A QR scan runs behind the camera permission and comes back through
 * onActivityResult with request code 17. Its text result then goes to
 * ScanManager.handTransScanResult.
 */
package com.evrarel.boolwallet.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.UnReadEvent
import com.evrarel.boolwallet.myui.popuwindow.ChatMeanWindow
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.AddFriendActivity
import com.evrarel.boolwallet.ui.activity.ContactsActivity
import com.evrarel.boolwallet.ui.activity.MyWalletActivity
import com.evrarel.boolwallet.ui.contract.ChatContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.ChatPresenter
import com.evrarel.boolwallet.utils.ScanManager
import com.netease.nim.uikit.business.recent.RecentContactsFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.SystemMessageService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.EventBus

/**
 * Chat tab: the recent sessions of the NIM UI kit, the contacts button and the "+" menu (wallet,
 * scan, add friend, new team).
 */
class ChatFragment : BaseFragment<ChatPresenter>(), ChatContract.View {

    override fun getLayout(): Int = R.layout.ft_chat

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    // The Chat tab's badge in MainActivity: unread messages (UnReadEvent type 0) and unread
    // requests (type 1), now and as they change.
    private val recentObserver = Observer<List<RecentContact>> {
        // The list argument is ignored and the total is read from MsgService each time, which is
        // why initEventAndData can call it with null.
        EventBus.getDefault().post(UnReadEvent(0, NIMClient.getService(MsgService::class.java).totalUnreadCount))
    }
    /**
     * Posts the count it receives unchanged.
     */
    private val systemObserver = Observer<Int> { EventBus.getDefault().post(UnReadEvent(1, it)) }

    override fun initEventAndData() {
        // A re-created view reuses the child fragment that already exists in fl_recent, instead of
        // adding a second one.
        if (childFragmentManager.findFragmentById(R.id.fl_recent) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_recent, RecentContactsFragment())
                .commitAllowingStateLoss()
        }
        // Passing true registers the observer. The false calls in onDestroyView must pass these
        // same observer objects.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, true)
        NIMClient.getService(SystemMessageObserver::class.java).observeUnreadCountChange(systemObserver, true)
        recentObserver.onEvent(null)
        // A blocking query supplies the current system-message unread count as the starting badge
        // value.
        systemObserver.onEvent(NIMClient.getService(SystemMessageService::class.java).querySystemMessageUnreadCountBlock())
    }

    override fun onDestroyView() {
        // Both observers are unregistered with the view that registered them, before the base
        // teardown runs.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentObserver, false)
        NIMClient.getService(SystemMessageObserver::class.java).observeUnreadCountChange(systemObserver, false)
        super.onDestroyView()
    }

    @OnClick(R.id.iv_contacts, R.id.iv_more)
    fun onClcik(view: View) {
        when (view.id) {
            R.id.iv_contacts -> ActivityUtils.startActivity(ContactsActivity::class.java)
            R.id.iv_more -> ChatMeanWindow(mContext, object : ChatMeanWindow.OnMeanClickListener {
                override fun onOpenWallet() {
                    ActivityUtils.startActivity(MyWalletActivity::class.java)
                }

                override fun onScan() {
                    scan()
                }

                override fun onAddFriend() {
                    ActivityUtils.startActivity(AddFriendActivity::class.java)
                }

                override fun onCreateTeam() {
                    // The team starts with its creator alone; members are invited from the team.
                    showLoadingDialog()
                    mPresenter.createAdvancedTeam(ArrayList())
                }
            }).showAsDropDown(view, 0, 0)
        }
    }

    private fun scan() {
        try {
            AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted {
                    // 17 is the request code that onActivityResult checks, so the two values must
                    // stay equal.
                    ActivityUtils.startActivityForResult(this, QRCodeActivity::class.java, 17)
                }
                .onDenied {
                    ToastUtils.showLong(getString(R.string.t194))
                }
                .start()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty string. mContext must implement BaseInterface, or
            // this cast throws.
            ScanManager.handTransScanResult(mContext as BaseInterface, data?.getStringExtra("qr_result") ?: "")
        }
    }
}
