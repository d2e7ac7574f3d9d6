/*
 * Home screen where the user picks a media type to scan; each pick must pass permission checks
 * before the matching scan activity opens. The fixed buttons and the recycler items all call
 * startScan. It checks storage permission first, then, if FileHelper says SAF access is needed,
 * whether a directory tree URI is saved, and only then routes by media type. If storage permission
 * is missing, a dialog leads to a request whose callback runs startScan again, so the checks
 * repeat in the same order. A picked folder has its grant persisted and its URI stored through
 * FileHelper, where later checks read it back.
 */
package com.miririo.mod_main.module.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.miririo.mod_base.base.mvvm.BaseMvvmFragment
import com.miririo.mod_base.router.RouterHelper
import com.miririo.mod_base.utils.applyStatusBarMargin
import com.miririo.mod_main.adapter.MainTypeAdapter
import com.miririo.mod_main.databinding.FragmentHomeBinding
import com.miririo.mod_main.utils.Constant
import com.miririo.mod_main.utils.DialogHelper
import com.miririo.mod_main.utils.FileHelper
import com.miririo.mod_main.utils.MediaEnums
import com.miririo.mod_main.utils.StoragePermissionUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 首页
 */
class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, MainViewModel>() {

    val adapter: MainTypeAdapter by lazy { MainTypeAdapter() }

    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; the callback receives null if the user backs out of the
     * picker.
     */
    val openDirectoryLauncher: ActivityResultLauncher<Uri?> = registerForActivityResult(
        ActivityResultContracts.OpenDocumentTree()
    ) { uri ->
        onDirectoryPicked(uri)
    }

    /**
     * 让用户选中 Android/data 目录，获取对此目录的读写权限
     */
    private fun openAndroidDataDirectory() {
        // Tree URI handed to the picker as its starting location, so the folder list opens where
        // the user is asked to confirm.
        val android11DataPath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata".toUri()
        val android11DataFile = DocumentFile.fromTreeUri(requireContext(), android11DataPath)
        // If DocumentFile cannot be built, null is passed and the picker opens at its default
        // location.
        openDirectoryLauncher.launch(android11DataFile?.uri)
    }

    private fun onDirectoryPicked(uri: Uri?) {
        // A null URI means the picker was cancelled, so nothing is stored and the next scan asks
        // again.
        if (uri != null) {
            // 持久化权限
            val contentResolver = requireContext().contentResolver
            val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION

            // Persisting the read and write grant keeps access after the app restarts; without it
            // the saved URI string would no longer open the tree.
            contentResolver.takePersistableUriPermission(uri, flags)

            // 保存 uri
            FileHelper.saveDataUri(uri.toString())
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(): HomeFragment {
            // Arguments are empty but set, so the fragment always has a non-null Bundle.
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initListener() {
        // Each button has its own flag captured by its listener, so a tap on one button does not
        // block the others.
        var topClicked = false
        mBinding.clScanTopImage.setOnClickListener {
            MainScope().launch {
                if (topClicked) return@launch // 防止重复点击
                startScan(
                    "图片深度查找", MediaEnums.MediaType.IMAGE, Constant.defaultSourceType()
                )
                // The flag is set after startScan returns and cleared 600 ms later; a tap on this
                // button inside that window returns early.
                topClicked = true
                delay(600)
                topClicked = false
            }
        }

        var imageClicked = false
        mBinding.flImageScan.setOnClickListener {
            MainScope().launch {
                if (imageClicked) return@launch // 防止重复点击
                startScan("图片扫描", MediaEnums.MediaType.IMAGE, Constant.defaultSourceType())
                imageClicked = true
                delay(600)
                imageClicked = false
            }
        }

        var videoClicked = false
        mBinding.flVideoScan.setOnClickListener {
            MainScope().launch {
                if (videoClicked) return@launch

                startScan("视频扫描", MediaEnums.MediaType.VIDEO, Constant.defaultSourceType())
                videoClicked = true
                delay(600)
                videoClicked = false
            }
        }

        var audioClicked = false
        mBinding.flAudioScan.setOnClickListener {
            MainScope().launch {
                if (audioClicked) return@launch // 防止重复点击
                startScan("音频扫描", MediaEnums.MediaType.AUDIO, Constant.defaultSourceType())
                audioClicked = true
                delay(600)
                audioClicked = false
            }
        }

        var documentClicked = false
        mBinding.flDocumentScan.setOnClickListener {
            MainScope().launch {
                if (documentClicked) return@launch // 防止重复点击
                startScan(
                    "文档扫描", MediaEnums.MediaType.DOCUMENT, Constant.defaultSourceType()
                )
                documentClicked = true
                delay(600)
                documentClicked = false
            }
        }

    }

    override fun initObserver() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        requireActivity().applyStatusBarMargin(mBinding.tvTitle)

        mBinding.recycler.adapter = adapter
        // The list comes from the view model; each item carries its own title, media type and
        // source type.
        adapter.setList(viewModel.getScanTypes())
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this@HomeFragment.adapter.getItem(position)
            // Recycler taps go through the same permission checks as the buttons but have no
            // repeat-tap window.
            startScan(item.name, item.mediaType, item.sourceType)
        }
    }

    /**
     * 已授予存储权限 请求SAF目录权限
     */
    fun checkDocumentPermissionThenScan(
        title: String, mediaType: MediaEnums.MediaType, sourceType: Int
    ) {
        // A stored URI means a folder was granted earlier, so the scan opens without asking again.
        if (FileHelper.getDataUri() != null) {
            navigateToScanActivity(title, mediaType, sourceType)
        } else {
            // One choice scans without a folder grant, the other opens the picker. Picking a
            // folder only saves the grant, so the user must tap the scan again afterwards.
            DialogHelper.showTwoChoice(
                childFragmentManager,
                "当前设备需要您授权文件目录的访问权限，才能保证较好的扫描结果\n前往点击【使用此文件夹】，是否确认前往授权",
                {
                    navigateToScanActivity(title, mediaType, sourceType)
                },
                {
                    openAndroidDataDirectory()
                })

        }
    }

    /**
     * 跳转到相应的扫描页面
     */
    fun navigateToScanActivity(
        title: String, mediaType: MediaEnums.MediaType, sourceType: Int
    ) {
        // Each media type maps to its own route; all routes get the same two extras, sourceType as
        // "typeParams" and the title as "title".
        when (mediaType) {
            MediaEnums.MediaType.IMAGE -> {
                RouterHelper.buildNavigator("/scan/ScanImageActivity")
                    .withInt("typeParams", sourceType)
                    .withString("title", title)
                    .navigation()
            }

            MediaEnums.MediaType.VIDEO -> {
                RouterHelper.buildNavigator("/scan/ScanVideoActivity")
                    .withInt("typeParams", sourceType)
                    .withString("title", title)
                    .navigation()
            }

            MediaEnums.MediaType.AUDIO -> {
                RouterHelper.buildNavigator("/scan/ScanAudioActivity")
                    .withInt("typeParams", sourceType)
                    .withString("title", title)
                    .navigation()
            }

            MediaEnums.MediaType.DOCUMENT -> {
                RouterHelper.buildNavigator("/scan/ScanDocumentActivity")
                    .withInt("typeParams", sourceType)
                    .withString("title", title)
                    .navigation()
            }
        }
    }

    /**
     * 开始扫描
     */
    fun startScan(
        title: String, mediaType: MediaEnums.MediaType, sourceType: Int
    ) {
        // 请求存储权限
        if (!StoragePermissionUtil.hasStoragePermission(requireActivity())) {
            // If the user declines, nothing else happens and the scan does not start.
            DialogHelper.showConfirm(
                childFragmentManager,
                "扫描文件需要您授予文件访问权限，是否确认开启？",
                {
                    // Once permission is granted, the scan starts over here and so reaches the SAF
                    // check below.
                    requestStoragePermissionThenScan(title, mediaType, sourceType)
                },
            )

            // Returning here stops this call from reaching the SAF check until storage permission
            // is granted.
            return
        }

        // 需要请求 SAF 权限
        if (FileHelper.needsSafAccess()) {
            // 检查 SAF 权限，是否需要选择目录，需要则请求选择目录，不需要再跳转扫描
            checkDocumentPermissionThenScan(title, mediaType, sourceType)
            // Navigation is left to checkDocumentPermissionThenScan, either right away or through
            // its dialog.
            return
        }

        // 申请到目录权限 或 权限够了 跳转扫描页面
        navigateToScanActivity(title, mediaType, sourceType)
    }

    /**
     * 请求存储权限，再进行跳转扫描操作
     * */
    fun requestStoragePermissionThenScan(
        title: String, mediaType: MediaEnums.MediaType, sourceType: Int
    ) {
        val activity = requireActivity()
        // Only the granted path runs the callback; it runs startScan again, which now passes the
        // storage check and reaches the SAF check.
        StoragePermissionUtil.requestStoragePermission(activity) {
            // 权限被允许
            startScan(title, mediaType, sourceType)
        }
    }

}
