package app.sessions;

import jvminternal.PropertyReferenceImpl;
import reflect.KProperty;

/**
 * Property reference table, created once when the class is loaded.
 */
public final class ClassRefs {
    public static final KProperty[] kClassRefs;

    static {
        // Holds a single entry, so index 0 is the only valid slot.
        kClassRefs = new KProperty[1];
        kClassRefs[0] = new PropertyReferenceImpl(ClassRefs.class);
    }
}
