package com.zaltavio.chat.ui.activity

import com.zaltavio.base.net.FlowItem
import com.zaltavio.chat.ui.base.BaseActivity
import java.io.Serializable
import java.util.ArrayList

//按type分发的runnable：把一批数据追加到对应页面的adapter
class BatchLoadRunnable(

    private val activity: BaseActivity<*>,

    private val data: Serializable,

    private val type: Int

): Runnable {

    override fun run() {
        // type must match the activity's class, and data must be an ArrayList<FlowItem>. A mismatch
        // throws ClassCastException when run. Any type outside 1..6 is treated as VisitActivity.
        when (type){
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
