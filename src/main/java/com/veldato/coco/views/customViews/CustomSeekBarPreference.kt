/*
 * A preference that edits a float through an integer SeekBar, where progress counts steps from
 * minValue. A value v maps to progress (v − minValue) / step, truncated, and a progress p maps
 * back to minValue + p × step. The range, step and label format come from styled attributes, and
 * the fallback value comes from the ALERT_CUSTOM float in the app's default shared preferences.
 * Dragging only updates the label, and the value is persisted when the touch ends. For example,
 * with min 0, max 50 and step 0.5, the maximum progress is 100 and a value of 12.5 sits at
 * progress 25.
 */
package com.veldato.coco.views.customViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.veldato.coco.utils.PreferenceKey
import com.veldato.mx.R
import styleables.AppStyleables

class CustomSeekBarPreference
@JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.seekBarPreferenceStyle, defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes), SeekBar.OnSeekBarChangeListener {

    var currentValue: Float = 0F

    var savedValue: Float = 0F

    val minValue: Float
    val maxValue: Float
    val step: Float
    val valueFormat: String

    var seekBar: SeekBar? = null
    var valueText: TextView? = null

    init {

        val keyName = PreferenceKey.ALERT_CUSTOM.keyName
        // This file name is the one PreferenceManager uses for the default shared preferences, and
        // the key read is always ALERT_CUSTOM, whatever key this preference itself has.
        val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        savedValue = sharedPreferences.getFloat(keyName, 0F)

        layoutResource = R.layout.custom_seekbar_preference

        val attributes = context.obtainStyledAttributes(attrs, AppStyleables.seekBarPreference, defStyleAttr, defStyleRes)

        // Index 2 holds the minimum, 1 the maximum, 3 the step and 0 the label format, and the
        // defaults apply when an attribute is unset.
        minValue = attributes.getFloat(2, 0F)

        maxValue = attributes.getFloat(1, 1F)
        step = attributes.getFloat(3, 0.1F)

        valueFormat = attributes.getString(0) ?: "%s"

        attributes.recycle()
    }


    override fun onGetDefaultValue(attributes: TypedArray, index: Int): Any? {
        val keyName = PreferenceKey.ALERT_CUSTOM.keyName
        val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // A default given in XML wins; otherwise the stored ALERT_CUSTOM value is used, or 0 if
        // there is none.
        savedValue = attributes.getFloat(index, sharedPreferences.getFloat(keyName, 0F))
        return savedValue
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        val defaultValue: Float = if (defaultValue is Float) defaultValue else savedValue
        // The value already stored under this preference's key takes priority, and the default is
        // used only when nothing is stored there.
        currentValue = getPersistedFloat(defaultValue)
    }

    override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set in code, such as during binding, arrives with fromUser false and leaves the
        // label unchanged.
        if (!fromUser) {
            return
        }

        // Updates only the label; nothing is saved until the touch ends.
        val newValue = minValue + (progress * step)
        valueText!!.text = "${String.format(valueFormat, newValue)} %"

    }

    override fun onStartTrackingTouch(seek: SeekBar?) {}

    override fun onStopTrackingTouch(seek: SeekBar?) {
        val newValue: Float = minValue + (seek!!.progress * step)
        currentValue = newValue
        persistFloat(newValue)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The row itself does not take clicks, so touches go to the seek bar.
        holder.itemView.isClickable = false

        seekBar = holder.findViewById(R.id.seekbar) as SeekBar
        valueText = holder.findViewById(R.id.seekbar_value) as TextView

        seekBar!!.setOnSeekBarChangeListener(this)

        // toInt truncates, so when the range is not a whole number of steps the top is cut off:
        // for min 0, max 1 and step 0.3, the maximum progress is 3 and the highest value is about
        // 0.9.
        seekBar!!.max = ((maxValue - minValue) / step).toInt()
        seekBar!!.progress = ((currentValue - minValue) / step).toInt()
        seekBar!!.isEnabled = isEnabled

        valueText!!.text = "${String.format(valueFormat, currentValue)} %"
    }
}
