/*
 * Edits a float preference through a seek bar whose integer progress counts steps from a minimum
 * to a maximum, with the value shown beside it as formatted text plus a percent sign. The init
 * block reads the range, step and format from styled attributes. Preference then calls
 * onGetDefaultValue and onSetInitialValue, which fill currentValue from shared preferences or the
 * default. onBindViewHolder turns currentValue into progress. While the user drags, only the label
 * changes, and the value is stored when the drag ends.
 */
package com.veldato.coco.mvvm.ui.custom

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.veldato.mx.R
import app.prefs.AlertSettings

class CustomSeekBarPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.seekBarPreferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes), SeekBar.OnSeekBarChangeListener {

    private val minValue: Float
    private val maxValue: Float
    private val step: Float
    private val valueFormat: String
    private var currentValue: Float = 0.toFloat()
    private var seekBar: SeekBar? = null
    private var seekBarValue: TextView? = null
    /**
     * Fallback default, replaced in onGetDefaultValue when the XML gives one.
     */
    private var defaultValue = AlertSettings.getCustomAlert2()

    init {
        layoutResource = R.layout.custom_seekbar_preference

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomSeekBarPreference,
            defStyleAttr,
            defStyleRes
        )
        // Styleable indices: 0 = value format, 1 = maximum, 2 = minimum, 3 = step
        minValue = a.getFloat(2, 0.0f)
        maxValue = a.getFloat(1, 1.0f)
        step = a.getFloat(3, 0.1f)
        valueFormat = a.getString(0) ?: "%s"
        a.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Clicks on the row are turned off, so the seek bar is the only input.
        holder.itemView.isClickable = false

        seekBar = (holder.findViewById(R.id.seekbar) as SeekBar).also {
            it.setOnSeekBarChangeListener(this)
            // With min 0, max 1 and step 0.1 the bar gets max 10.
            it.max = ((maxValue - minValue) / step).toInt()
            // toInt truncates, so a stored 0.37 with step 0.1 and min 0 shows as progress 3.
            it.progress = ((currentValue - minValue) / step).toInt()
            it.isEnabled = isEnabled
        }

        seekBarValue = (holder.findViewById(R.id.seekbar_value) as TextView).also {
            it.text = String.format(valueFormat, currentValue)+" %"
        }
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        defaultValue = a.getFloat(index, AlertSettings.getCustomAlert2())
        // Returned so that Preference calls onSetInitialValue with it while nothing is stored.
        return defaultValue
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // A default that is null or not a Float falls back to the field.
        val currentDefaultValue = if (defaultValue is Float) defaultValue else this.defaultValue

        currentValue = when {
            shouldPersist() -> preferenceManager.sharedPreferences!!.getFloat(key, currentDefaultValue)
            else -> currentDefaultValue
        }

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        // Progress 3 with step 0.1 and min 0 gives 0.3. Only the label is updated here.
        val newValue: Float = progress*step + minValue
        seekBarValue!!.text = String.format(valueFormat, newValue)+ " %"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // do nothing
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The value is persisted only on release, not on every progress change.
        val newValue: Float = seekBar!!.progress*step + minValue

        currentValue = newValue
        persistFloat(newValue)
    }
}
