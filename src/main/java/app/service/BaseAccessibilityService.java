/*
 * Empty abstract AccessibilityService base; subclasses implement its abstract event and interrupt
 * callbacks.
 */
package app.service;

import android.accessibilityservice.AccessibilityService;

public abstract class BaseAccessibilityService extends AccessibilityService {
}
