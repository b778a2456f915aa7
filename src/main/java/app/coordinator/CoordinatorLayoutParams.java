/*
 * Holds the per-child settings of a CoordinatorLayout child: gravity, keyline, anchor, inset and
 * dodge edges, and an optional ChildBehavior. The XML constructor reads these from styled
 * attributes and can build the behavior reflectively from a class name, caching its constructor
 * per thread. setBehavior later swaps behaviors, detaching the old one before attaching the new.
 * The other constructors take only size and margins from their source and start the coordinator
 * fields at their defaults; tempRect is a preallocated scratch rectangle.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import strings.Texts;

import styles.Styleables;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean blocksNestedScrollInteraction;
    public boolean blocksTouchInteraction;
    public ChildBehavior behavior;
    public boolean didAcceptNestedScroll;
    public boolean didBlockInteraction;
    public View dodgeView;
    public int gravity;
    public boolean hasBehavior;
    public int keyline;
    public int lastInsetX;
    public int lastInsetY;
    public int anchorGravity = -1;
    public int anchorId = -1;
    public View anchorView = null;
    public int dodgeInsetEdges = 0;
    public int insetEdge = 0;

    public final Rect tempRect = new Rect();

    public CoordinatorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height default to wrapping
        // their content.
        super(-2, -2);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
    }

    /**
     * Type 0 is answered by blocksTouchInteraction and type 1 by blocksNestedScrollInteraction;
     * any other type, for example 2, gives false.
     */
    public final boolean blocksInteraction(int type) {
        if (type != 0) {
            if (type != 1) {
                return false;
            }
            return this.blocksNestedScrollInteraction;
        }
        return this.blocksTouchInteraction;
    }

    /**
     * Passing the current behavior again does nothing. Otherwise the old behavior is detached
     * first, then the new one is stored and attached. hasBehavior becomes true even when null is
     * passed.
     */
    public final void setBehavior(ChildBehavior behavior) {
        ChildBehavior currentBehavior = this.behavior;
        if (currentBehavior != behavior) {
            if (currentBehavior != null) {
                currentBehavior.onDetached();
            }
            this.behavior = behavior;
            this.hasBehavior = true;
            if (behavior != null) {
                behavior.onAttached(this);
            }
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
        // Styled attribute indexes used below: 0 gravity, 1 anchorId, 2 keyline, 3 behavior class
        // name, 4 insetEdge, 5 dodgeInsetEdges, 6 anchorGravity; anchorId and anchorGravity fall
        // back to -1 when absent.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.COORDINATOR_LAYOUT_PARAMS);
        this.gravity = typedArrayObtainStyledAttributes.getInteger(0, 0);
        this.anchorId = typedArrayObtainStyledAttributes.getResourceId(1, -1);
        this.keyline = typedArrayObtainStyledAttributes.getInteger(2, 0);
        this.anchorGravity = typedArrayObtainStyledAttributes.getInteger(6, -1);
        this.dodgeInsetEdges = typedArrayObtainStyledAttributes.getInt(5, 0);
        this.insetEdge = typedArrayObtainStyledAttributes.getInt(4, 0);
        boolean zHasValue = typedArrayObtainStyledAttributes.hasValue(3);
        // hasBehavior records only that the attribute is present; an empty value still sets it
        // true while leaving behavior null.
        this.hasBehavior = zHasValue;
        if (zHasValue) {
            String string = typedArrayObtainStyledAttributes.getString(3);
            String str = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            ChildBehavior parsedBehavior;
            if (TextUtils.isEmpty(string)) {
                parsedBehavior = null;
            } else {
                // Resolve relative and package-less class names before loading the behavior class
                if (string.startsWith(".")) {
                    // For example ".MyBehavior" in package com.example becomes
                    // com.example.MyBehavior.
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        string = widgetPackage + "." + string;
                    }
                }
                try {
                    // Constructors are cached in a per-thread map keyed by the resolved class
                    // name, so each thread looks a given class up only once.
                    ThreadLocal threadLocal = CoordinatorLayout.sConstructors;
                    Map map = (Map) threadLocal.get();
                    if (map == null) {
                        map = new HashMap();
                        threadLocal.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        // The class is loaded through the context's class loader without running
                        // its static initializers yet, and must have a public constructor matching
                        // CONSTRUCTOR_PARAMS; that constructor is then called with the context and
                        // attribute set.
                        constructor = Class.forName(string, false, context.getClassLoader()).getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    parsedBehavior = (ChildBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure in loading, lookup or construction surfaces as a
                    // RuntimeException whose message names the resolved class.
                    throw new RuntimeException(Texts.concat("Could not inflate Behavior subclass ", string), e);
                }
            }
            this.behavior = parsedBehavior;
        }
        typedArrayObtainStyledAttributes.recycle();
        ChildBehavior currentBehavior = this.behavior;
        if (currentBehavior != null) {
            currentBehavior.onAttached(this);
        }
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams) {
        super((ViewGroup.MarginLayoutParams) layoutParams);
        this.hasBehavior = false;
        this.gravity = 0;
        this.keyline = 0;
    }
}
