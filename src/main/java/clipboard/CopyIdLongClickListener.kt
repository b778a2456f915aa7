/*
 * Long-click handler that copies the app's device id to the clipboard as plain text, only for
 * views tagged "copy_id"; other views get false, leaving the click unconsumed.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import app.di.RemoteConfigLoader

/**
 * Listener that handles copying the device ID to the clipboard when long
 * clicked
 */
class CopyIdLongClickListener(
    val textView: CustomTextView
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        var handle = false

        if (v.tag == "copy_id") {

            // The service comes from the wrapped text view's context, not the clicked view's.
            val clipboard = textView.context.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager

            val clip = ClipData.newPlainText(
                "text", RemoteConfigLoader.getInstance().getAppDeviceId()
            )

            clipboard.setPrimaryClip(clip)
            handle = true
        }

        return handle
    }
}
