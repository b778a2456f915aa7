/*
 * Inflates the questions layout and binds its four required child views by hand into
 * MvvmFragmentQuestionsBinding, throwing if any of them is missing. onViewCreated sets the host
 * toolbar title, hides the navigation view, attaches an ActionClickListener to the send button and
 * logs a screen event. onPause hides the soft keyboard using the suggestions field's window token.
 * The binding is set only by a successful onCreateView, and the later callbacks depend on it.
 */
package com.veldato.coco.mvvm.ui.screens.questions

import ui.action.ActionClickListener
import analytics.AnalyticsTracker
import analytics.EventType
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veldato.coco.mvvm.ui.custom.ButtonFont
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import androidx.viewbinding.ViewBindings
import com.veldato.mx.databinding.MvvmFragmentQuestionsBinding

class QuestionsFragmentMVVM : Fragment() {

    lateinit var binding: MvvmFragmentQuestionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, s: Bundle?): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_questions, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.message_label
        // The lookups run in a fixed order, and missingId is moved forward before each one. For
        // example, if message_label is found but send_button is not, the exception names
        // send_button.
        val messageLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.message_label)
        if (messageLabel != null) {
            missingId = R.id.send_button
            val sendButton = ViewBindings.findChildViewById<ButtonFont>(view, R.id.send_button)
            if (sendButton != null) {
                missingId = R.id.suggestions_input
                val suggestionsInput = ViewBindings.findChildViewById<EditText>(view, R.id.suggestions_input)
                if (suggestionsInput != null) {
                    missingId = R.id.title_label
                    val titleLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.title_label)
                    if (titleLabel != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws before
                        // the binding is set.
                        binding = MvvmFragmentQuestionsBinding(view as ConstraintLayout, messageLabel, sendButton, suggestionsInput, titleLabel)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reaching this line means one lookup returned null; the message carries the full resource
        // name of that view.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        val suggestionsInput: View = binding.suggestionsInput
        val inputMethodManager =
            suggestionsInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the keyboard opened for the suggestions field when the fragment leaves the
        // foreground; 0 passes no hide flags.
        inputMethodManager.hideSoftInputFromWindow(suggestionsInput.windowToken, 0)
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)

        (requireActivity() as MainActivityMVVM).run {
            setToolbarTitle(R.string.menu_option_doubts)
            hideNavigationView()
        }
        // The listener receives the whole binding and this fragment, so it can reach every bound
        // view.
        binding.sendButton.setOnClickListener(
            ActionClickListener(
                binding,
                2,
                this
            )
        )

        // Logs the screen view once per view creation, tagged with this class name.
        AnalyticsTracker.logEvent(
            EventType.SCREEN, "QUESTIONS", hashMapOf(
                Pair("screen_class", "QuestionsFragmentMVVM")
            ))
    }
}
