/*
 * Builds a confirmation dialog from text and callbacks that chained setters store in fields before
 * it is shown. onCreateView reads those fields once, so setters called after the view exists do
 * not change what is on screen. In knowMode the two-button row is swapped for a single button that
 * reuses the positive label and positive listener. Every button dismisses the dialog first and
 * then runs its listener, and showIfNotShowing guards show against adding the fragment twice or
 * showing it after state is saved.
 */
package com.miririo.mod_base.widgets.dialog.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.miririo.mod_base.R

class CommonDialog : DialogFragment() {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var positiveView: TextView? = null
    private var negativeView: TextView? = null
    private var knowView: TextView? = null
    /**
     * Set only by enableKnowMode; when true, onCreateView shows knowView and hides the
     * ll_common_choose row.
     */
    private var knowMode: Boolean = false
    private var negativeListener: OnNegativeClickListener? = null
    private var positiveListener: OnPositiveClickListener? = null

    /**
     * An empty string means keep the layout's own text, because onCreateView overwrites a view
     * only when its field is non-empty.
     */
    private var title: String = ""
    private var content: String = ""
    private var subtitle: String = ""
    private var positiveText: String = ""
    private var negativeText: String = ""
    /**
     * Cleared by hideTips; false removes titleView (tv_tips) from the layout with GONE instead of
     * leaving it blank.
     */
    private var tipsVisible: Boolean = true

    /**
     * Setters only store the value and return this, e.g. CommonDialog().setTitle(a).setContent(b);
     * they must run before the view is created to take effect.
     */
    fun setTitle(text: String): CommonDialog {
        title = text
        return this
    }

    fun setContent(text: String): CommonDialog {
        content = text
        return this
    }

    fun setSubtitle(text: String): CommonDialog {
        subtitle = text
        return this
    }

    fun setPositiveText(text: String): CommonDialog {
        positiveText = text
        return this
    }

    fun setNegativeText(text: String): CommonDialog {
        negativeText = text
        return this
    }

    fun hideTips(): CommonDialog {
        tipsVisible = false
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be applied before the dialog is built, which is why it runs in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent window lets the layout's own background show; the non-null assertions
        // rely on the dialog already existing when onCreateView runs.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_common, container, false)
        titleView = view.findViewById(R.id.tv_tips)
        contentView = view.findViewById(R.id.tv_content)
        positiveView = view.findViewById(R.id.tv_positive)
        negativeView = view.findViewById(R.id.tv_negative)
        knowView = view.findViewById(R.id.tv_know)
        if (!TextUtils.isEmpty(title)) {
            titleView?.text = title
        }
        if (!TextUtils.isEmpty(content)) {
            contentView?.text = content
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView?.text = positiveText
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView?.text = negativeText
        }
        if (!tipsVisible) {
            titleView?.visibility = View.GONE
        }
        // Single "know" button mode: hide the positive/negative choice row
        if (knowMode) {
            knowView?.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_common_choose)?.visibility = View.GONE
            // In knowMode the positive label moves to the single button, and the negative label
            // and listener cannot be reached because their row is hidden.
            if (!TextUtils.isEmpty(positiveText)) {
                knowView?.text = positiveText
            }
        }

        // The single button calls positiveListener, so one callback serves both modes.
        knowView?.setOnClickListener {
            dismiss()
            if (null != positiveListener) {
                positiveListener?.onClick()
            }
        }
        positiveView?.setOnClickListener {
            // The dialog is dismissed before the listener runs; with no listener set the tap just
            // closes it.
            dismiss()
            if (null != positiveListener) {
                positiveListener?.onClick()
            }
        }
        negativeView?.setOnClickListener {
            dismiss()
            if (null != negativeListener) {
                negativeListener?.onClick()
            }
        }
        return view
    }

    fun isShowing(): Boolean {
        // Returns false both before the dialog is created and after it is gone, since a null
        // dialog compares unequal to true.
        return dialog?.isShowing == true
    }

    fun setOnNegativeClickListener(onNegativeClickListener: OnNegativeClickListener) {
        this.negativeListener = onNegativeClickListener
    }
    /**
     * Wraps the lambda in the interface and replaces any listener set earlier rather than adding
     * to it.
     */
    fun setOnNegativeClick(l: () -> Unit) {
        this.negativeListener = object : OnNegativeClickListener {
            override fun onClick() {
                l.invoke()
            }
        }
    }

    fun setOnPositiveClickListener(onPositiveClickListener: OnPositiveClickListener) {
        this.positiveListener = onPositiveClickListener
    }
    fun setOnPositiveClick(l: () -> Unit) {
        this.positiveListener = object : OnPositiveClickListener {
            override fun onClick() {
                l.invoke()
            }
        }
    }

    fun enableKnowMode() {
        this.knowMode = true
    }

    fun showIfNotShowing(fragmentManager: FragmentManager) {
        // Skips show when the fragment is already added, when the manager has saved state
        // (committing then throws), or when the dialog is visible; the simple class name is the
        // fragment tag.
        if (!(isAdded || fragmentManager.isStateSaved || isShowing())) {
            show(fragmentManager, CommonDialog::class.java.simpleName)
        }
    }

    interface OnNegativeClickListener {
        fun onClick()
    }

    interface OnPositiveClickListener {
        fun onClick()
    }
}
