package com.zaltavio.chat.ui.activity

import com.zaltavio.base.net.FlowItem
import com.zaltavio.chat.ui.base.BaseActivity
import java.io.Serializable
import java.util.ArrayList

//按type分发的runnable：0处理支付订单，其余把一批数据追加到对应页面的adapter
class BatchLoadRunnable(

    private val activity: BaseActivity<*>,

    private val data: Serializable,

    private val type: Int

): Runnable {

    override fun run() {
        // type must match both the activity's class and the shape of data: a String for 0, an
        // ArrayList<FlowItem> otherwise. A mismatch throws ClassCastException when run. Any type
        // outside 0..6 is treated as VisitActivity.
        when (type){
            0 -> `PayActivity$getOrder$1`.handleOrder(activity as PayActivity, data as String)
            1 -> (activity as CoinDetailActivity).adapter.addAll(data as ArrayList<FlowItem>)
            2 -> (activity as DiamondDetailActivity).adapter.addAll(data as ArrayList<FlowItem>)
            3 -> (activity as FollowActivity).adapter.addAll(data as ArrayList<FlowItem>)
            4 -> (activity as IceListActivity).adapter.addAll(data as ArrayList<FlowItem>)
            5 -> (activity as ProfileActivity).adapter.addAll(data as ArrayList<FlowItem>)
            6 -> (activity as StarActivity).adapter.addAll(data as ArrayList<FlowItem>)
            else -> (activity as VisitActivity).adapter.addAll(data as ArrayList<FlowItem>)
        }
    }

}
