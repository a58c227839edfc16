/*
 * Base fragment whose final onCreateView inflates the subclass's binding and keeps it until
 * onDestroyView clears it. Subclasses only supply createBinding.
 */
package com.zaltavio.chat.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var viewBinding: VB? = null
    val binding: VB
        get() = viewBinding!!
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stored before the root is returned, so onViewCreated can already read binding.
        return createBinding(inflater, container).also { viewBinding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
