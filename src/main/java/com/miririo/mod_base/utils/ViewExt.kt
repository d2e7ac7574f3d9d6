/*
 * Extension helpers for Android views: slide animations that show or hide a view, compound
 * drawable setters that replace one side and keep the other three, clickable coloured spans for
 * repeated target words, image loading through GlideImageLoader, debounced click wiring through
 * ClickDebounceListener, rounded snapshots of a view, a text-change shortcut and hex colour
 * formatting. The functions share no state; the click helpers build a separate listener, with its
 * own busy flag, for every view they are given.
 */
package com.miririo.mod_base.utils

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PorterDuff
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.documentfile.provider.DocumentFile
import com.miririo.mod_base.base.app.BaseApplication

/**
 * Returns early when the view is already visible, so a shown view is not animated again; otherwise
 * it slides up from one view height below its place, e.g. height 200 starts at translationY 200
 * and decelerates to 0.
 */
fun View.slideInAndShow(duration: Long = 300L) {
    if (this.visibility == View.VISIBLE) return

    this.visibility = View.VISIBLE
    // Waits for the next pre-draw so height reflects layout after becoming visible; a view that
    // was GONE can still report height 0 before then.
    OneShotPreDrawListener.add(this) {
        ObjectAnimator.ofFloat(this, "translationY", this.height.toFloat(), 0f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            start()
        }
    }
}

/**
 * Setting any listener also makes the view clickable, so touches are consumed here instead of
 * reaching views behind it.
 */
fun View.setNoOpClick() {
    setOnClickListener {
        // 啥也不干，并不触发任何效果
    }
}

fun View.slideOutAndHide(duration: Long = 300,view:View? = null) {
    // Read once before animating, so the optional second view also moves by this view's height,
    // not its own.
    val translationY = height.toFloat()
    ObjectAnimator.ofFloat(
        this, "translationY", 0f, translationY
    ).apply {
        this.duration = duration
        interpolator = AccelerateInterpolator()
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                this@slideOutAndHide.visibility = View.GONE
                // Resetting to 0 after hiding lets a later slideInAndShow start from the normal
                // position.
                this@slideOutAndHide.translationY = 0f
            }
        })
        start()
    }
    view?.let {
        ObjectAnimator.ofFloat(
            view, "translationY", 0f, translationY
        ).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The companion view is only reset, never hidden; its visibility stays as it
                    // was.
                    view.translationY = 0f
                }
            })
            start()
        }
    }
}

/**
 * Bounds are set to the intrinsic size because setCompoundDrawablesRelative draws with the bounds
 * as given; the other slots are copied from compoundDrawablesRelative, ordered start, top, end,
 * bottom, and a null drawable clears this slot.
 */
fun TextView.setStartDrawable(startDrawable: Int) {
    val start = ContextCompat.getDrawable(context, startDrawable)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    setCompoundDrawablesRelative(
        start,
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )
}


/**
 * Same as setStartDrawable, but replaces the top slot, index 1.
 */
fun TextView.setTopDrawable(topDrawable: Int) {
    val top = ContextCompat.getDrawable(context, topDrawable)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    setCompoundDrawablesRelative(
        compoundDrawablesRelative[0],
        top,
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )
}


/**
 * Same as setStartDrawable, but replaces the end slot, index 2.
 */
fun TextView.setEndDrawable(endDrawable: Int) {
    val end = ContextCompat.getDrawable(this.context, endDrawable)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    setCompoundDrawablesRelative(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        end,
        compoundDrawablesRelative[3]
    )
}

/**
 * Same as setStartDrawable, but replaces the bottom slot, index 3.
 */
fun TextView.setBottomDrawable(bottomDrawable: Int) {
    val bottom = ContextCompat.getDrawable(this.context, bottomDrawable)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    setCompoundDrawablesRelative(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        bottom
    )
}


/**
 * 将普通TextView变成多个目标文字可点击的文本。
 *
 * @param fullText 完整展示的文本内容
 * @param targets 需要设置点击效果的目标文字列表
 * @param textColor 可点击文字的颜色，默认红色
 * @param onClick 文字点击事件的回调函数
 */
fun TextView.highlightTextTargets(
    fullText: String,
    targets: List<String>,
    textColor: Int = Color.RED,
    onClick: (String) -> Unit
) {
    // Every non-overlapping occurrence of a target gets a colour span and a clickable span;
    // searching resumes at endIndex, so target "aa" in "aaaa" matches at 0 and 2, while in "aaa"
    // only at 0.
    val spannable = SpannableString(fullText)

    targets.forEach { targetText ->
        var startIndex = fullText.indexOf(targetText)

        while (startIndex >= 0) {
            val endIndex = startIndex + targetText.length

            spannable.setSpan(
                ForegroundColorSpan(textColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Reports the target string itself, so all occurrences of one target give
                        // the same callback value.
                        onClick(targetText)
                    }

                    // ClickableSpan otherwise draws an underlined link colour; this keeps
                    // textColor and removes the underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = textColor
                    }
                },
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            startIndex = fullText.indexOf(targetText, endIndex)
        }
    }

    text = spannable
    // ClickableSpan only receives taps with LinkMovementMethod; the transparent highlight hides
    // the pressed background.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}

fun ImageView.loadImage(url: String?,placeholder:Int) {
    GlideImageLoader.load(url,context)
        .placeholder(placeholder)
        .into(this)
    url?.let {
        if (url.startsWith("content://")) {// content:// 形式的地址先经 DocumentFile 解析
            val documentFile = DocumentFile.fromSingleUri(BaseApplication.getInstance(), Uri.parse(it))
            val uri = documentFile?.uri
            GlideImageLoader.load(UriUtils.getPath(context, uri),context)
                .placeholder(placeholder)
                .into(this)
        }
    }
}

fun ImageView.loadImageFromUri(uri: Uri?,placeholder:Int) {
    GlideImageLoader.load(uri,context)
        .placeholder(placeholder)
        .into(this)
}

/**
 * 防重复点击：点击后 600ms 内的再次点击无效
 */
fun View.click(onClick: (View) -> Unit) = setOnClickListener(ClickDebounceListener(this, 600L, onClick))

/**
 * Each view gets its own listener, so the interval is per view: tapping one does not block the
 * others, and onClick receives the tapped view.
 */
fun clickAll(views: Array<View>,  interval: Long = 600L,onClick: (View) -> Unit) {
    views.forEach {
        it.setOnClickListener(ClickDebounceListener(it, interval, onClick))
    }
}

/**
 * Needs a laid-out view, since Bitmap.createBitmap rejects width or height 0; the view is drawn
 * clipped to a rounded rectangle, so the corners stay transparent, with a default radius of 20 dp.
 */
fun View.captureRoundedBitmap(radius: Float = DpAndPx.systemDpToPx(20F).toFloat()): Bitmap {
    val width = this.width
    val height = this.height

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

    val path = Path()
    path.addRoundRect(
        0f, 0f, width.toFloat(), height.toFloat(),
        radius, radius, Path.Direction.CW
    )

    // save and restore limit the clip to the view drawing.
    canvas.save()
    canvas.clipPath(path)
    this.draw(canvas)
    canvas.restore()

    return bitmap
}

/**
 * Forwards only afterTextChanged; the other two TextWatcher callbacks do nothing.
 */
fun EditText.addAfterTextChangedListener(block: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            block(s)
        }
    })
}

/**
 * Example: 0x80FF0000 gives "#80FF0000" with alpha; without alpha, masking to 0xFF0000 drops the
 * alpha byte and gives "#FF0000", where unmasked it would print eight digits.
 */
fun formatColorHex(color: Int, includeAlpha: Boolean = false): String {
    return if (includeAlpha) {
        // 包含 alpha 的 ARGB 格式
        "#%08X".format(color)
    } else {
        // 仅 RGB 格式，忽略 alpha
        "#%06X".format(color and 0xFFFFFF)
    }
}
