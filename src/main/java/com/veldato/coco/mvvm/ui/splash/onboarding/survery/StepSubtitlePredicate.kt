/*
 * Tests whether a view's id is step_subtitle, as a filter for view searches.
 */
package com.veldato.coco.mvvm.ui.splash.onboarding.survery

import android.view.View

import com.veldato.mx.R

object StepSubtitlePredicate : (View) -> Boolean {
  override fun invoke(view: View): Boolean {
    return view.id == R.id.step_subtitle
  }
}
