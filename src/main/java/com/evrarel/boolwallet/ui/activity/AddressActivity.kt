/*
 * Screen for adding, editing or deleting one address-book entry through AddressPresenter.
 * initEventAndData reads the intent, fills the fields and wires the buttons. Every edit of the
 * address field asks the presenter for a chain type, and save() needs that value to be non-empty.
 * A QR scan comes back through onActivityResult and is handed to the presenter together with the
 * address field. Each presenter request first shows the loading dialog; onSuccess closes the
 * dialog and the screen.
 */
package com.evrarel.boolwallet.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AddrListBean
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.AddressContract
import com.evrarel.boolwallet.ui.presenter.AddressPresenter
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.act_address.*

/**
 * Address book entry: "page_status" 0 adds a new address, 1 edits (or deletes) the
 * AddrListBean passed as "data". The chain is recognised from the address itself.
 */
class AddressActivity : BaseActivity<AddressPresenter>(), AddressContract.View {

    private var pageStatus = 0
    private var bean: AddrListBean? = null
    private var chainType = ""

    override fun getLayout(): Int = R.layout.act_address

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        pageStatus = intent.extras?.getInt("page_status") ?: 0
        bean = intent.extras?.getSerializable("data") as? AddrListBean
        // Any status other than 1 discards a passed bean, so only an edit page carries one.
        // initTitle and save() both branch on bean being null.
        if (pageStatus != 1) bean = null

        etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every change, including the setText calls below on an edit page. That
                // way chainType already matches a pre-filled address before the user types
                // anything.
                chainType = mPresenter.caseAddressType(s.toString().trim(), layoutType, ivType, tvType)
            }
        })
        bean?.let {
            etName.setText(it.name)
            etAddress.setText(it.addr)
        }

        iv_back.setOnClickListener { finishActivity() }
        tv_title_right.setOnClickListener {
            // On the add page bean is null, so a tap here does nothing; initTitle also hides this
            // button there.
            bean?.let {
                showLoadingDialog()
                mPresenter.deleteAddr(it.ID, it.chainType)
            }
        }
        ivScan.setOnClickListener { scan() }
        tvSave.setOnClickListener { save() }
    }

    override fun initTitle() {
        super.initTitle()
        if (bean == null) {
            tv_title.text = getString(R.string.address_add_title)
            tv_title_right.visibility = View.GONE
        } else {
            tv_title.text = getString(R.string.address_edit_title)
            tv_title_right.text = getString(R.string.address_delete)
            tv_title_right.visibility = View.VISIBLE
        }
    }

    private fun save() {
        val name = etName.text.toString().trim()
        val address = etAddress.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.showShort(getString(R.string.address_name_empty))
            return
        }
        // chainType stays empty until caseAddressType returns a value for the typed address, and
        // nothing is sent while it is empty. The address is not checked in any other way here.
        if (chainType.isEmpty()) {
            ToastUtils.showShort(getString(R.string.t298))
            return
        }
        showLoadingDialog()
        // Copied to a local because bean is a mutable property; the local lets the null check
        // smart-cast old.ID.
        val old = bean
        if (old == null) {
            mPresenter.addAddress(address, name, chainType)
        } else {
            mPresenter.updateAddr(old.ID, address, name, chainType)
        }
    }

    private fun scan() {
        try {
            AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted {
                    // Request code 17 is the value onActivityResult checks for.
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
            // A missing "qr_result" extra is passed on as an empty string.
            mPresenter.handleAddress(data?.getStringExtra("qr_result") ?: "", etAddress)
        }
    }

    /** 0 added, 1 deleted, 2 updated: the list refreshes from the presenter's event. */
    override fun onSuccess(operaType: Int) {
        dismisDialog()
        finish()
    }
}
