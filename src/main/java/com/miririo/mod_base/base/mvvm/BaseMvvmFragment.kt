/*
 * Base fragment that inflates its view binding in onCreateView and fetches its ViewModel by
 * reflection from the second type argument. onViewCreated then runs the init hooks in a fixed
 * order, so views exist before listeners, observers and data loading.
 */
package com.miririo.mod_base.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.miririo.mod_base.base.BaseFragment
import java.lang.reflect.ParameterizedType

/**
 * Base page: the ViewModel (second type argument) belongs to the hosting activity, so pages of one
 * activity share it.
 */
abstract class BaseMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment() {
    lateinit var mBinding: VB
    lateinit var viewModel: VM

    abstract fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = getViewBinding(inflater, container)
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(requireActivity())[vmClass]
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both initView overloads run, first the one without and then the one with the saved
        // state.
        initView()
        initView(savedInstanceState)
        initListener()
        initObserver()
        initData(savedInstanceState)
    }

    open fun initView() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initListener() {}
    open fun initObserver() {}
    open fun initData(savedInstanceState: Bundle?) {}
}
