/*
 * Routes clicks on the people page by action code: 0 opens the add-bottle screen unless the stored
 * kid_status flag marks the user as a minor, and any other code asks the fragment to fetch a
 * bottle.
 */
package com.zaltavio.chat.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.zaltavio.base.util.DataStoreUtil
import com.zaltavio.chat.ui.activity.AddBottleActivity

class PeopleClickListener(
    private val fragment: PeopleFrag,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (action) {
            0 -> {
                // Throws if DataStoreUtil has not been initialised.
                val store = DataStoreUtil.instance
                    ?: throw IllegalStateException("DataStoreUtil not initialized. Call init() first.")
                if( store.getBoolean("kid_status")){
                    Toast.makeText(fragment.activity,"抱歉，本平台只对成年人开放",Toast.LENGTH_SHORT).show()
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.activity,
                            AddBottleActivity::class.java
                        )
                    )
                }
            }
            else -> {
                // Every code other than 0 fetches a bottle, so new codes need their own branch
                // above.
                fragment.fetchBottle()
            }
        }
    }
}
