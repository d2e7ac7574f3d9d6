/*
 * Hosts two fragment pages in a ViewPager2 whose swiping is turned off, and keeps the pager and
 * the bottom navigation bar in step in both directions. initData builds the pages and registers
 * the storage-permission launchers on this activity. requestData asks the view model for the app
 * version, and observeViewModel subscribes to that result.
 */
package com.miririo.mod_main.module.main

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.miririo.mod_base.base.BaseFragment
import com.miririo.mod_base.base.mvvm.BaseViewMvvmActivity
import com.miririo.mod_main.R
import com.miririo.mod_main.adaper.BaseViewPager2Adapter
import com.miririo.mod_main.databinding.ActivityMainBinding
import com.miririo.mod_main.utils.StoragePermissionUtil

class MainActivity : BaseViewMvvmActivity<ActivityMainBinding, MainViewModel>() {

    override fun getViewBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    val fragments = mutableListOf<BaseFragment>()

    override fun observeViewModel() {
        viewModel.appVersionLiveData.observe(this) {
        }
    }

    override fun requestData() {
        viewModel.checkAppVersion()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setupViewPager()
        StoragePermissionUtil.instance.registerLaunchers(this)
    }

    fun setupViewPager() {
        // The order of the list sets the page index, with home at 0 and user at 1, and both
        // onPageSelected and selectTab rely on it.
        fragments.add(HomeFragment.newInstance())
        fragments.add(UserFragment.newInstance())

        val adapter = BaseViewPager2Adapter(this, fragments)
        // With swiping off, the page changes only through selectTab.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Any position other than 0 maps to nav_user.
                mBinding.bottomNavigation.selectedItemId =
                    if (position == 0) R.id.nav_home else R.id.nav_user
            }
        })

        mBinding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> selectTab(0)
                R.id.nav_user -> selectTab(1)
            }
            // Returning true keeps the tapped item shown as selected, even for an id that matches
            // neither branch and so leaves the page unchanged.
            true
        }
    }

    fun selectTab(position: Int) {
        // Passing false switches pages without the smooth-scroll animation.
        mBinding.viewPager.setCurrentItem(position, false)
    }
}
