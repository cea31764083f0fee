package com.garlanix.secondcar.dealer.utils;

import java.lang.ref.Reference;

/**
 * Checks on weak and soft references.
 */
public class ReferenceUtil {

    /**
     * True when the reference is null or its object has been cleared.
     */
    public static boolean checkNull(Reference<?> reference) {
        return reference == null || reference.get() == null;
    }
}
