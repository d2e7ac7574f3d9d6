/*
 * Wraps one MediaPlayer at a time for audio playback and reports its events through four optional
 * listener properties. The expected order is prepare(), then play() once onPreparedListener fires,
 * then pause(), seekTo() and stop() as needed, and finally release(). While playing, a
 * self-reposting runnable on the main looper reports progress. Control methods catch exceptions
 * and pass them to onErrorListener with fixed codes instead of throwing. probeDuration() opens its
 * own metadata retriever and does not touch the player.
 */
package com.miririo.mod_main.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * （使用MediaPlayer实现）
 */
class MediaPlayerHelper(private val context: Context) {

    /**
     * Null before the first prepare() and after release(), and every control method then does
     * nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var handler: Handler? = null
    private var progressRunnable: Runnable? = null

    // 回调函数
    var onPreparedListener: (() -> Unit)? = null
    var onCompletionListener: (() -> Unit)? = null
    var onProgressListener: ((currentPosition: Int, duration: Int) -> Unit)? = null
    /**
     * The exception is null when the player's own error callback reports it, and non-null when a
     * caught exception does.
     */
    var onErrorListener: ((errorCode: Int, extra: Int, exception: Exception?) -> Unit)? = null

    /**
     * 准备媒体文件进行播放
     * @param path 音频文件路径或URI
     */
    fun prepare(path: String) {

        // Frees any earlier player and stops its progress loop before a new one is built.
        release()

        try {
            // Stored first, so a player whose data source fails is still released later.
            MediaPlayer().also { mediaPlayer = it }.apply {
                setDataSource(context, Uri.parse(path))
                setOnPreparedListener {
                    this@MediaPlayerHelper.onPreparedListener?.invoke()
                }

                setOnCompletionListener {
                    this@MediaPlayerHelper.stopProgressUpdates()
                    this@MediaPlayerHelper.onCompletionListener?.invoke()
                }

                setOnErrorListener { _, what, extra ->
                    this@MediaPlayerHelper.stopProgressUpdates()
                    this@MediaPlayerHelper.onErrorListener?.invoke(what, extra, null)
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }

                // Returns at once; onPreparedListener signals when play() may start playback.
                prepareAsync()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            stopProgressUpdates()
            onErrorListener?.invoke(-10086, -10086, e)
        }
    }

    /**
     * 检查是否正在播放
     * @return 是否正在播放
     */
    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * 暂停播放
     */
    fun pause() {
        try {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                    stopProgressUpdates()

                    // 触发一次进度更新回调
                    onProgressListener?.invoke(it.currentPosition, it.duration)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onErrorListener?.invoke(-10086, -10086, e)

        }
    }

    /**
     * 开始或继续播放
     */
    fun play() {
        try {
            mediaPlayer?.let {
                if (!it.isPlaying) {
                    it.start()
                    startProgressUpdates()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onErrorListener?.invoke(-10086, -10086, e)

        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        try {
            mediaPlayer?.let {
                it.stop()
                // After reset the player has no data source, so prepare() must run again before
                // play() works.
                it.reset()
            }
            stopProgressUpdates()
        } catch (e: Exception) {
            e.printStackTrace()
            onErrorListener?.invoke(-10086, -10086, e)

        }
    }

    /**
     * 释放资源
     */
    fun release() {
        stopProgressUpdates()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 定位到指定位置
     * @param position 毫秒单位的位置
     */
    fun seekTo(position: Int) {
        try {
            mediaPlayer?.seekTo(position)
        } catch (e: Exception) {
            e.printStackTrace()
            onErrorListener?.invoke(-10086, -10086, e)
        }
    }

    /**
     * 获取音频时长
     * @param path 音频文件路径
     * @return 时长（毫秒）
     */
    fun probeDuration(path: String): Long {
        var duration: Long = 0
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.parse(path))
            val value: String? =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (value != null) {
                // Metadata gives milliseconds as text, so "184000" becomes 184000; a missing or
                // non-numeric value leaves 0.
                duration = value.toLong()
            }
        } catch (e: Exception) {
            // 读取失败时返回已得到的时长
        } finally {
            retriever.release()
        }
        return duration

    }

    /** 开始进度更新 */
    private fun startProgressUpdates() {
        if (handler == null) {
            // The main looper makes every progress callback run on the main thread.
            handler = Handler(Looper.getMainLooper())
        }
        progressRunnable = object : Runnable {
            override fun run() {
                mediaPlayer?.let { player ->
                    if (player.isPlaying) {
                        onProgressListener?.invoke(player.currentPosition, player.duration)
                        // The runnable reposts itself only while playing, so the loop also ends
                        // after pause or completion.
                        handler?.postDelayed(this, 500) // 每500毫秒更新一次
                    }
                }
            }
        }
        // The first update is posted with no delay.
        handler?.post(progressRunnable!!)
    }

    /** 停止进度更新 */
    private fun stopProgressUpdates() {
        progressRunnable?.let {
            handler?.removeCallbacks(it)
        }
        progressRunnable = null
    }
}
