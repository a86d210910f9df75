/*
 * Shows each AssetsListBean as a row with an icon, names and a switch that turns the asset's
 * display on or off on the server. The icon URL is BASE_URL joined with bean.icon and is loaded
 * through GlideEngine, and the token types ERC20, TRC10 and TRC20 get their type appended to the
 * name. Toggling the switch shows the activity's loading dialog and sends setAssetsVisibi. On code
 * 200 it posts an ASSETS_DISPLAY event over EventBus. On a non-200 code or an error it shows a
 * toast and flips the switch back.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.RxUtil
import com.kyleduo.switchbutton.SwitchButton

import org.greenrobot.eventbus.EventBus

class AssetsVisibsiAdapter(var datas: List<AssetsListBean>,
                           val context: SimpleActivity) : RecyclerView.Adapter<AssetsVisibsiAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_assets_visibi, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + bean.icon, holder.ivIco)
        holder.tvFullName.text = bean.fullName
        when(bean.type){
            "Coin" -> {
                holder.tvName.text = bean.name
            }
            "ERC20" -> {
                holder.tvName.text = bean.name + "(${bean.type})"
            }
            "TRC10" -> {
                holder.tvName.text = bean.name + "(${bean.type})"
            }
            "TRC20" -> {
                holder.tvName.text = bean.name + "(${bean.type})"
            }
        }
        // The switch is set from isDisplay (1 means on) with the NoEvent setter, before the new
        // listener is attached, so binding a recycled row does not send a request for the bean it
        // showed before.
        holder.swichButton.setCheckedImmediatelyNoEvent(bean.isDisplay == 1)
        holder.swichButton.setOnCheckedChangeListener { button, isChecked ->
            context.showLoadingDialog()
            // The new state is sent as 1 for checked and 0 for unchecked, matching the isDisplay
            // encoding read at bind time.
            HttpManager.getInstance().setAssetsVisibi(bean.ID, if(isChecked) 1 else 0).compose(RxUtil.rxSchedulerHelper())
                    .subscribe({
                        context.dismisDialog()
                        if (it.code == 200){
                            EventBus.getDefault().post(MessageEvent(EventType.ASSETS_DISPLAY))
                        }else{
                            ToastUtils.showShort(it.msg)
                            // Setting the opposite of button.isChecked undoes the user's toggle,
                            // and the NoEvent setter keeps this from re-entering the listener and
                            // sending another request.
                            holder.swichButton.setCheckedImmediatelyNoEvent(!button.isChecked)
                        }
                    }, {
                        context.dismisDialog()
                        ToastUtils.showShort(AppContext.getString_(R.string.t276))
                        holder.swichButton.setCheckedImmediatelyNoEvent(!button.isChecked)
                    })
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIco: ImageView = itemView.findViewById(R.id.ivIco)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvFullName: TextView = itemView.findViewById(R.id.tvFullName)
        var swichButton: SwitchButton = itemView.findViewById(R.id.switchButton)
    }

}
