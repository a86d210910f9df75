/*
 * Lists the user's teams through NIM UIKit's ContactDataAdapter, grouping every team item under
 * one section. Clicking a type-2 item opens a team session. teamDataChangedObserver reloads the
 * adapter whenever teams are updated or removed. It is registered at the end of initEventAndData,
 * after the adapter exists, and unregistered in onDestroy.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.NimManager
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem
import com.netease.nim.uikit.business.contact.core.item.ContactItem
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.Team

import kotlinx.android.synthetic.main.act_group_list.*

class GroupListActivity : SimpleActivity() {

    // Nullable but assigned in initEventAndData before the observer is registered. Both the
    // observer and the click listener dereference it with !!.
    private var adapter: ContactDataAdapter? = null

    // Any team update or removal triggers a full reload through load(true).
    private val teamDataChangedObserver = object : TeamDataChangedObserver {
        override fun onUpdateTeams(teams: List<Team>) {
            adapter!!.load(true)
        }

        override fun onRemoveTeam(team: Team) {
            adapter!!.load(true)
        }

    }

    @OnClick(R.id.iv_left)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finishActivity()
        }
    }

    override fun initEventAndData() {
        val strategy = GroupStrategy()
        val provider = ContactDataProvider(131074)
        adapter = ContactDataAdapter(mContext, strategy, provider)
        // Item type -1 is drawn as a section label and item type 2 as a contact row.
        adapter!!.addViewHolder(-1, LabelHolder::class.java)
        adapter!!.addViewHolder(2, ContactHolder::class.java)
        groupList.setAdapter(adapter)
        // Only type-2 items are cast to ContactItem; their contact id and NimManager's team
        // customization open the team session.
        groupList.setOnItemClickListener { parent, view, position, id ->
            val item = adapter!!.getItem(position) as AbsContactItem
            item?.let {
                if (it.getItemType() == 2) {
                    val contact = (it as ContactItem).getContact()
                    NimUIKit.startTeamSession(
                        mContext, contact.getContactId(),
                        NimManager.getTeamCustomization(), null
                    )
                }
            }
            Unit
        }
        // Counts Advanced teams synchronously. When the count is zero it only shows a toast, and
        // the list is still loaded.
        if (NIMClient.getService(TeamService::class.java).queryTeamCountByTypeBlock(TeamTypeEnum.Advanced) == 0) {
            ToastUtils.showLong(getString(R.string.t225))
        }
        adapter!!.load(true)
        // Registered after the adapter is built, so callbacks never find it null.
        registerTeamUpdateObserver(true)
    }

    override fun getLayout(): Int {
        return R.layout.act_group_list
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t226)
    }

    // Type-2 items map to the "?" group, which init registers at index 0 with an empty title.
    // Other items return an empty group key.
    private class GroupStrategy : ContactGroupStrategy() {
        override fun belongs(item: AbsContactItem): String {
            return if (item.getItemType() != 2) "" else "?"
        }

        init {
            add("?", 0, "")
        }
    }


    private fun registerTeamUpdateObserver(register: Boolean) {
        NimUIKit.getTeamChangedObservable()
            .registerTeamDataChangedObserver(teamDataChangedObserver, register)
    }

    // Unregistering stops the observer from reloading the adapter after the activity is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        registerTeamUpdateObserver(false)
    }
}
