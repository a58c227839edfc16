/*
 * Supplies the star pages: the item count follows the host's tabTitles, and positions map to
 * recommend or latest fragments.
 */
package com.zaltavio.chat.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class StarPagerAdapter(
    private val host: StarFragment,
    fragment: StarFragment
) : FragmentStateAdapter(fragment) {

    /**
     * Pages follow tabTitles, so a new title needs a matching branch in createFragment.
     */
    override fun getItemCount(): Int = host.tabTitles.size

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> return StarRecommendFrag()
            1 -> return StarLatestFrag()
            else -> return StarRecommendFrag()
        }
    }
}
