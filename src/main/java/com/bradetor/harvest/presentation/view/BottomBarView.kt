/*
 * A RelativeLayout holding three buttons, positive, negative and neutral, whose labels and
 * visibility come from the BottomBar XML attributes and can be changed later by button id.
 * Construction inflates the layout through view binding, wires each button to a shared dispatcher,
 * then applies the styled attributes. Each button is hidden unless its show attribute is true.
 * Clicks go through callOnClickListener to the single OnBarClickListener set by setOnClickListener
 * and are dropped while none is set. Button ids are the companion constants, checked only by lint
 * through the Buttons annotation; any other value makes show, setText and the click dispatch do
 * nothing.
 */
package com.bradetor.harvest.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import com.bradetor.harvest.R
import com.bradetor.harvest.databinding.ViewBottomBarBinding

class BottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These properties are initialized before the init block runs, because Kotlin runs property
     * initializers and init blocks in declaration order; init then hands them to the buttons.
     */
    private val onPositiveClick = View.OnClickListener { callOnClickListener(BUTTON_POSITIVE, it) }
    private val onNegativeClick = View.OnClickListener { callOnClickListener(BUTTON_NEGATIVE, it) }
    private val onNeutralClick = View.OnClickListener { callOnClickListener(BUTTON_NEUTRAL, it) }

    private lateinit var viewBinding: ViewBottomBarBinding
    private var listener: OnBarClickListener? = null

    /**
     * SOURCE retention keeps the annotation for lint checks only, not at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL)
    annotation class Buttons

    init {
        init(attrs)
    }


    private fun init(attrs: AttributeSet?) {
        viewBinding = ViewBottomBarBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.positive.setOnClickListener(onPositiveClick)
        viewBinding.negative.setOnClickListener(onNegativeClick)
        viewBinding.neutral.setOnClickListener(onNeutralClick)

        // When attrs is null, as for a view built in code, no values are found, so all texts are
        // null and all buttons end up hidden.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BottomBar, 0, 0)
        try {
            val textPositive = a.getString(R.styleable.BottomBar_textPositive)
            val textNegative = a.getString(R.styleable.BottomBar_textNegative)
            val textNeutral = a.getString(R.styleable.BottomBar_textNeutral)
            val showPositive = a.getBoolean(R.styleable.BottomBar_showPositive, false)
            val showNegative = a.getBoolean(R.styleable.BottomBar_showNegative, false)
            val showNeutral = a.getBoolean(R.styleable.BottomBar_showNeutral, false)

            setText(
                    BUTTON_POSITIVE,
                    textPositive
            )
            setText(
                    BUTTON_NEGATIVE,
                    textNegative
            )
            setText(
                    BUTTON_NEUTRAL,
                    textNeutral
            )

            show(
                    BUTTON_POSITIVE,
                    showPositive
            )
            show(
                    BUTTON_NEGATIVE,
                    showNegative
            )
            show(
                    BUTTON_NEUTRAL,
                    showNeutral
            )

        } finally {
            // recycle runs in finally, so the TypedArray is returned even if one of the setters
            // throws.
            a.recycle()
        }
    }

    fun show(@Buttons button: Int, show: Boolean) {
        when (button) {
            BUTTON_POSITIVE -> viewBinding.positive.visibility = if (show) View.VISIBLE else View.GONE
            BUTTON_NEGATIVE -> viewBinding.negative.visibility = if (show) View.VISIBLE else View.GONE
            BUTTON_NEUTRAL -> viewBinding.neutral.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun setText(@Buttons button: Int, text: CharSequence?) {
        when (button) {
            BUTTON_POSITIVE -> viewBinding.positive.text = text
            BUTTON_NEGATIVE -> viewBinding.negative.text = text
            BUTTON_NEUTRAL -> viewBinding.neutral.text = text
        }
    }

    /**
     * Picked over the CharSequence overload when the argument is an Int, which is read as a string
     * resource id.
     */
    fun setText(@Buttons button: Int, @StringRes resId: Int) {
        setText(button, context.getString(resId))
    }

    /**
     * This overload takes an OnBarClickListener, not a View.OnClickListener, so it does not
     * replace the layout's own click listener; passing null stops button clicks from reaching
     * anyone.
     */
    fun setOnClickListener(listener: OnBarClickListener?) {
        this.listener = listener
    }

    private fun callOnClickListener(@Buttons button: Int, view: View) {
        when (button) {
            BUTTON_POSITIVE -> listener?.onPositiveClick(view)
            BUTTON_NEGATIVE -> listener?.onNegativeClick(view)
            BUTTON_NEUTRAL -> listener?.onNeutralClick(view)
        }
    }

    /**
     * The view parameter is nullable, although the dispatcher always passes the clicked button.
     */
    interface OnBarClickListener {
        fun onPositiveClick(view: View?)

        fun onNegativeClick(view: View?)

        fun onNeutralClick(view: View?)
    }

    companion object {
        const val BUTTON_POSITIVE = 0
        const val BUTTON_NEGATIVE = 1
        const val BUTTON_NEUTRAL = 2
    }
}
