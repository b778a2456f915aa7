package app.usage.core;

import android.view.InflateException;
import android.view.MenuItem;

import java.lang.reflect.Method;

/**
 * Calls a named public method taking one MenuItem on the target. The method is resolved once at
 * construction, and a missing one fails inflation with InflateException.
 */
public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public final Object target;

    public final Method handlerMethod;

    public MenuItemClickHandler(Object target, String methodName) {
        this.target = target;
        Class<?> cls = target.getClass();
        try {
            this.handlerMethod = cls.getMethod(methodName, PARAMETER_TYPES);
        } catch (Exception e) {
            InflateException inflateException = new InflateException("Couldn't resolve menu item onClick handler " + methodName + " in class " + cls.getName());
            inflateException.initCause(e);
            throw inflateException;
        }
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        Method method = this.handlerMethod;
        try {
            // A boolean result is passed back. Any other return type counts as handled. Errors
            // from the call come back wrapped in RuntimeException.
            if (method.getReturnType() == Boolean.TYPE) {
                return ((Boolean) method.invoke(this.target, item)).booleanValue();
            }
            method.invoke(this.target, item);
            return true;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
