/*
 * Plays one audio file in a bottom-anchored dialog with a seek bar, a play/pause button and a
 * close button. newInstance stores the file info as JSON in the arguments. initView decodes it,
 * creates and prepares the player through initPlayer, then reads the duration to size the seek
 * bar. Player callbacks drive the seek bar and the play icon, and user drags drive the player.
 * onDestroyView releases the player, which initView must have created first.
 */
package com.miririo.mod_main.dialog

import android.os.Bundle
import android.view.Gravity
import com.miririo.mod_base.utils.JsonHelper
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.databinding.DialogAudioPlayBinding
import com.miririo.mod_main.utils.MediaPlayerHelper
import com.miririo.mod_main.widget.SeekbarControllerView
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 音频播放弹窗
 */
class AudioPlayDialog : BaseDialog<DialogAudioPlayBinding>() {

    // 播放器
    private lateinit var mPlayer: MediaPlayerHelper

    companion object {

        /**
         * 创建音频播放弹窗实例
         *
         * @param mediaFileBean 音频文件信息的封装实体类
         * @return 音频播放弹窗实例
         */
        fun newInstance(mediaFileBean: MediaFileBean): AudioPlayDialog {
            val args = Bundle().apply {
                // Stored under the key that initView reads; a missing or unparsable value makes
                // the !! there throw.
                putString("mediaFileBean", JsonHelper.toJson(mediaFileBean))
            }
            return AudioPlayDialog().apply {
                arguments = args
            }
        }

    }

    override fun createViewBinding(): DialogAudioPlayBinding {
        return DialogAudioPlayBinding.inflate(layoutInflater)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isFixedWidth(): Boolean {
        return true
    }

    override fun initView() {
        val mediaFileBean =
            JsonHelper.fromJson(
                requireArguments().getString("mediaFileBean"),
                MediaFileBean::class.java,
            )!!
        // Must run first, because mPlayer is lateinit and is used by probeDuration and every
        // listener below.
        initPlayer(mediaFileBean.filePath)
        // 显示文件名
        viewBinding.fileNameText.text = mediaFileBean.fileName
        // 显示文件格式
        val fileExtension = mediaFileBean.fileName.substring(mediaFileBean.fileName.lastIndexOf(".") + 1)
        val fileExtensionUpperCase = fileExtension.uppercase(Locale.ROOT)
        viewBinding.fileTypeText.text = "格式：$fileExtensionUpperCase"
        // 获取文件时长
        val duration = mPlayer.probeDuration(mediaFileBean.filePath)
        val formatDuration = formatTime(duration)
        // 设置播放进度条的最大值为音频时长
        viewBinding.seekBar.setMax(duration.toInt())
        viewBinding.seekBar.setRightText(formatDuration)
        // 播放进度条拖动监听事件
        viewBinding.seekBar.setOnSeekChangeListener(object : SeekbarControllerView.OnSeekChangeListener {
            override fun onProgressChanged(progress: Int, fromUser: Boolean) {
                // Only user drags seek; otherwise progress set from the player callback would be
                // fed back into seekTo.
                if (fromUser) {
                    mPlayer.seekTo(progress)
                }
            }
        })
        // 点击播放/暂停，600ms 内忽略重复点击
        var isPlayClickLocked = false
        viewBinding.playImage.setOnClickListener {
            // Each click starts a coroutine on the main thread, so the flag checks never run
            // concurrently. The flag is set after toggling and cleared 600 ms later, so clicks in
            // between return at once.
            MainScope().launch {
                if (isPlayClickLocked) {
                    return@launch
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause()
                    viewBinding.playImage.setImageResource(R.drawable.ic_audio_stop)
                } else {
                    mPlayer.play()
                    viewBinding.playImage.setImageResource(R.drawable.ic_audio_play)
                }
                isPlayClickLocked = true
                delay(600)
                isPlayClickLocked = false
            }
        }
        // 点击关闭，600ms 内忽略重复点击
        var isCloseClickLocked = false
        viewBinding.closeImage.setOnClickListener {
            // Uses the same 600 ms lock as the play button, here guarding dismiss.
            MainScope().launch {
                if (isCloseClickLocked) {
                    return@launch
                }
                dismiss()
                isCloseClickLocked = true
                delay(600)
                isCloseClickLocked = false
            }
        }
    }

    override fun onDestroyView() {
        // 释放播放器资源
        mPlayer.release()
        super.onDestroyView()
    }

    fun initPlayer(path: String) {
        mPlayer = MediaPlayerHelper(requireContext()).apply {
            prepare(path)
            // curr is the playback position in ms and is also used as the seek bar value; the
            // second argument is not used here.
            onProgressListener = { curr, dur ->
                viewBinding.seekBar.setLeftText(formatTime(curr.toLong()))
                viewBinding.seekBar.setProgress(curr)
                viewBinding.playImage.setImageResource(R.drawable.ic_audio_play)
            }
            onCompletionListener = {
                // 播放完成
                viewBinding.playImage.setImageResource(R.drawable.ic_audio_stop)
                viewBinding.seekBar.setProgress(0)
                viewBinding.seekBar.setLeftText(formatTime(0L))
            }
            // Shows a toast and resets the bar and icon to the stopped state, as on completion.
            onErrorListener = { _, _, _ ->
                // 该文件无法播放
                showToast("该文件无法播放")
                viewBinding.playImage.setImageResource(R.drawable.ic_audio_stop)
                viewBinding.seekBar.setProgress(0)
                viewBinding.seekBar.setLeftText(formatTime(0L))
            }
        }
    }

    /**
     * Clamps negatives to 0 and drops the hours field for times under an hour. For example, 65000
     * ms gives 01:05 and 3725000 ms gives 1:02:05.
     */
    fun formatTime(ms: Long): String {
        val totalSec = (ms / 1000).coerceAtLeast(0)
        val h = totalSec / 3600
        val m = (totalSec % 3600) / 60
        val s = totalSec % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }

}
