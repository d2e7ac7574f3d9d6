/*
 * Base activity that inflates its binding, creates its ViewModel scoped to itself, and optionally
 * registers on the default EventBus. onCreate calls every hook once; subclasses override only
 * those they need, and all of them do nothing by default.
 */
package com.miririo.mod_base.base.mvvm

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.miririo.mod_base.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * Base screen: inflates the binding, makes the ViewModel named by the second type argument, then
 * calls the hooks in this order: initSuperData (where a routed screen injects its extras with
 * RouterHelper.bind), initParams, initView, initListener, observers, data loading.
 */
abstract class BaseViewMvvmActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var mBinding: VB
    lateinit var viewModel: VM

    abstract fun getViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = getViewBinding()
        setContentView(mBinding.root)
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        viewModel = ViewModelProvider(this)[vmClass]
        // Registered before the hooks, so events posted during start-up reach it.
        if (useEventBus()) EventBus.getDefault().register(this)
        initSuperData()
        // If initSuperData calls finish(), none of the later hooks run.
        if (isFinishing) return
        initParams()
        initView(savedInstanceState)
        initListener()
        initObserver()
        initResponseListener()
        observeViewModel()
        initData()
        // Both initData overloads run, the plain one first.
        initData(savedInstanceState)
        loadData()
        requestData()
        onReload()
        onRetry()
    }

    override fun onDestroy() {
        // Unregisters only an activity that is registered, whichever way it was registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    open fun useEventBus(): Boolean = false

    open fun initSuperData() {}
    open fun initParams() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initListener() {}
    open fun initObserver() {}
    open fun initResponseListener() {}
    open fun observeViewModel() {}
    open fun initData() {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun loadData() {}
    open fun requestData() {}
    /** Called once at start-up, after the data hooks; screens that (re)load on demand start here. */
    open fun onReload() {}
    open fun onRetry() {}

    fun showToast(msg: String) = ToastUtil.showToast(msg)

    fun toast(@StringRes resId: Int) = ToastUtil.showToast(getString(resId))
}
