/*
 * Passes an uncaught coroutine exception to the platform's uncaught-exception pre-handler, but
 * only on API levels 26 and 27. It finds Thread's getUncaughtExceptionPreHandler by reflection and
 * caches the result in a volatile field, so the lookup normally runs once per instance. On other
 * API levels, or when the method or its result can't be used, the call does nothing.
 */
package exception.handler;

import android.os.Build;

import cb.CoroutineContextElement;
import cb.BaseHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import config.AppConfig;

import exception.sink.UncaughtSink;

public final class ReflectiveUncaughtHandler extends BaseHandler implements UncaughtSink {
    // Holds `this` until the pre-handler lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    /**
     * Passes AppConfig.KEY to the base handler.
     */
    public ReflectiveUncaughtHandler() {
        super(AppConfig.KEY);
    }

    /**
     * Invocation failures from the reflective call are not caught here and reach the caller.
     */
    @Override
    public void dispatchUncaught(CoroutineContextElement context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // The range is half-open: 26 and 27 pass, while 25 and 28 skip everything.
        if(26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Method method;
            Object cached = this._preHandler;
            // Seeing `this` means no lookup has run yet. Storing null afterwards also counts as
            // done, so a failed lookup is not repeated.
            if(cached == this) {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean isPublic = Modifier.isPublic(method.getModifiers());
                    // The method must be both public and static, because it is invoked with a null
                    // receiver.
                    if(!isPublic || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                }
                catch(Throwable ignored) {
                    method = null;
                }
                this._preHandler = method;
            }
            else {
                method = (Method)cached;
            }
            Object result = null;
            if(method != null) {
                result = method.invoke(null);
            }
            // A null result, or one of another type, is dropped, and the exception is not
            // forwarded.
            Thread.UncaughtExceptionHandler handler = result instanceof Thread.UncaughtExceptionHandler ? ((Thread.UncaughtExceptionHandler)result) : null;
            if(handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
