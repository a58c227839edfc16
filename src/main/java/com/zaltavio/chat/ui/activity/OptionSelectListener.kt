/*
 * Maps a tapped bottom-list row back to the id at the same position in optionsRef and stores it,
 * while showing the tapped text: mode 0 sets occupation via tvJob, mode 1 education via tvEdu, any
 * other mode income via tvIncome.
 */
package com.zaltavio.chat.ui.activity

import com.lxj.xpopup.interfaces.OnSelectListener
import kotlin.jvm.internal.Ref

class OptionSelectListener(val activity: InfoActivity, val optionsRef: Ref.ObjectRef<MutableList<Int>>, val mode: Int) : OnSelectListener {
    override fun onSelect(position: Int, text: String?) {
        when (mode) {
            0 -> {
                activity.run {
                    binding.tvJob.text = text
                    viewModel.apply {
                        // position indexes the id list built alongside the labels, e.g. tapping
                        // the third row stores optionsRef.element[2].
                        occupation = optionsRef.element!![position]
                    }
                }
            }
            1 -> {
                activity.run {
                    binding.tvEdu.text = text
                    viewModel.apply {
                        education = optionsRef.element!![position]
                    }
                }
            }
            else -> {
                activity.run {
                    binding.tvIncome.text = text
                    viewModel.apply {
                        income = optionsRef.element!![position]
                    }
                }
            }
        }
    }

}
