/*
 * Hosts a two-tab pager. createBinding inflates the layout and looks up the tab layout and the
 * ViewPager2 by hand, throwing if either is absent. onViewCreated then gives the pager a
 * StarPagerAdapter and links the tabs through TabLayoutMediator. tabTitles is shared state: the
 * adapter reads its size for the page count, and the mediator reads it for the tab labels.
 */
package com.zaltavio.chat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import binding2.StarBinding
import com.zaltavio.chat.Id
import com.zaltavio.chat.Layout
import com.zaltavio.chat.ui.base.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class StarFragment : BaseBindingFragment<StarBinding>() {

    /**
     * Adding a title adds a page, because the adapter's item count is this list's size.
     */
    val tabTitles = listOf("推荐", "最新")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): StarBinding {
        val view = inflater.inflate(Layout.frag_star, container, false)
        // id is reassigned before each lookup, so the exception below names whichever view was
        // missing.
        var id = Id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
        if (tabLayout != null) {
            id = Id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (viewPager != null) {
                // Casts the root to LinearLayout, so the layout's root must be one.
                return StarBinding(view as LinearLayout, tabLayout, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be set before attach(), which throws if the ViewPager2 has no adapter.
        binding!!.viewPager.adapter = StarPagerAdapter(this, this)

        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }
}
