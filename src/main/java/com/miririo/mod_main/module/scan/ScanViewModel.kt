/*
 * Runs a media scan from MediaScanner's flow, collects found files into fileList and publishes a
 * non-decreasing progress value through progressLiveData. startScan resets the list and progress,
 * then collects in viewModelScope; each event passes through updateProgress, which computes the
 * value and posts it on the main thread. On completion the scan is held to at least one second
 * before a final bean with value 200 is posted.
 */
package com.miririo.mod_main.module.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.miririo.mod_base.base.mvvm.BaseViewModel
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.bean.ScanProgressBean
import com.miririo.mod_main.utils.MediaEnums
import com.miririo.mod_main.utils.MediaPlayerHelper
import com.miririo.mod_main.utils.MediaScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class ScanViewModel:BaseViewModel() {

    /**
     * Highest progress value published so far; updateProgress never lets the shown value fall
     * below it.
     */
    private var progress = 0
    val fileList by lazy{ mutableListOf<MediaFileBean>() }
    val showList by lazy{ mutableListOf<MediaFileBean>() }
    val progressLiveData by lazy { MutableLiveData<ScanProgressBean>() }

    private val maxStep = 90
    private val maxTime = 90

    fun startScan(source: MediaEnums.Source, mediaType: MediaEnums.MediaType = MediaEnums.MediaType.IMAGE){
        fileList.clear()
        progress = 0
        viewModelScope.launch{
            val startTime = System.currentTimeMillis()
            MediaScanner.scanSingle(mediaType, source)
                .onCompletion {
                    // 扫描至少持续 1 秒
                    delay(max(1000 - (System.currentTimeMillis() - startTime), 0))
                    progress = 100
                    // The final bean has no file and uses 200, outside the 0–100 range used while
                    // scanning.
                    progressLiveData.value = ScanProgressBean(null, 0, 0, 200)
                }
                .collect {
                    updateProgress(it, startTime)
                }
        }
    }

    private suspend fun updateProgress(progressInfo: MediaScanner.Progress, startTime: Long) {

        val totalCount = progressInfo.total
        var progressValue = when {
            totalCount < 0 -> {
                val estimated = if (progressInfo.scanned > 0) {
                    val scanned = progressInfo.scanned
                    // With unknown total, 25 scanned gives sqrt 5 × 3 + 4 = 19, kept within 1..90;
                    // elapsed time adds one step per 1200 ms, also capped at 90.
                    val estimate = (sqrt(scanned.toDouble()) * 3).toInt() + 4
                    min(maxStep, max(1, estimate))
                } else 0
                // 总数未知时，按扫描耗时估算进度
                max(estimated, ((System.currentTimeMillis() - startTime) / 1200L).toInt().coerceAtMost(maxTime))
            }
            // A zero total gives 0 and, below, no file is added or posted.
            totalCount == 0 -> 0
            else -> {
                // Rounds up: 1 of 3 scanned gives (100 + 2) / 3 = 34.
                val percent = min(
                    100,
                    (progressInfo.scanned * 100 + totalCount - 1) / totalCount,
                )
                val scaled = 60 * percent + 99
                // Maps percent into 40..100: 0 gives 40, 34 gives 2139 / 100 + 40 = 61, 100 gives
                // 100.
                val result = min(100, scaled / 100 + 40)
                result
            }
        }
        progressValue = max(progress, progressValue).also { progress = it }
        // fileList and the LiveData value are changed only on the main thread here.
        withContext(Dispatchers.Main) {
            progressInfo.current?.let {
                if (totalCount != 0) {
                    fileList.add(it)
                    progressLiveData.value = ScanProgressBean(
                        progressInfo.current!!,
                        totalCount,
                        progressInfo.scanned,
                        progressValue,
                    )
                }
            }
        }
    }

    private var mediaPlayerHelper:MediaPlayerHelper ?= null


    fun removeByFilePath(filePath:String){
        // Removes every entry with that path from fileList only; showList keeps its copy.
        fileList.removeAll { it.filePath == filePath }
    }

    fun replaceShowList(showList:List<MediaFileBean>){
        this.showList.clear()
        this.showList.addAll(showList)
    }

    override fun onCleared() {
        mediaPlayerHelper?.release()
        super.onCleared()
    }

    fun stopScan(){
        MediaScanner.cancel()
    }
}
