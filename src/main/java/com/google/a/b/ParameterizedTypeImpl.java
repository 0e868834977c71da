/*
 * Describes a generic type such as Map<String, Integer> built at runtime, holding the owner, raw
 * type and arguments in the canonical form from $Gson$Types. The constructor checks the inputs
 * once, so the getters, hashCode and toString can rely on non-null, non-primitive arguments.
 * equals defers to $Gson$Types, so an instance can match any other ParameterizedType with the same
 * parts.
 */
package com.google.a.b;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

final class ParameterizedTypeImpl
        implements Serializable, ParameterizedType {

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        if (rawType instanceof Class) {
            Class rawClass = (Class) rawType;
            int i;
            // i becomes 0 only for a non-static class that has an enclosing class, such as an
            // inner or anonymous class, and such a raw type is then rejected unless an owner is
            // given. A top-level List gets i = 1, so its owner may be null.
            if (!Modifier.isStatic(rawClass.getModifiers())
                    && rawClass.getEnclosingClass() != null)
                i = 0;
            else
                i = 1;
            // A non-static nested class needs an owner type
            $Gson$Preconditions.checkArgument(ownerType != null || i != 0);
        }
        a = ownerType != null ? $Gson$Types.canonicalize(ownerType) : null;
        b_3 = $Gson$Types.canonicalize(rawType);
        // The arguments are copied before the loop rewrites each slot in canonical form, so the
        // caller's array is left unchanged.
        c = (Type[]) typeArguments.clone();
        for (int j = 0; j < c.length; j++) {
            $Gson$Preconditions.checkNotNull(c[j]);
            checkNotPrimitive(c[j]);
            c[j] = $Gson$Types.canonicalize(c[j]);
        }

    }

    public final boolean equals(Object obj) {
        if (obj instanceof ParameterizedType)
            return $Gson$Types.equals(this, (ParameterizedType) obj);
        else
            return false;
    }

    public final Type[] getActualTypeArguments() {
        return (Type[]) c.clone();
    }

    public final Type getOwnerType() {
        return a;
    }

    public final Type getRawType() {
        return b_3;
    }

    /**
     * Combines owner, raw type and arguments; it must stay consistent with equals, which compares
     * through $Gson$Types.
     */
    public final int hashCode() {
        return (a != null ? a.hashCode() : 0) ^ b_3.hashCode() ^ Arrays
                .hashCode(c);
    }

    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder(
                30 * (1 + c.length));
        stringbuilder.append($Gson$Types.typeToString(b_3));
        if (c.length == 0)
            return stringbuilder.toString();
        stringbuilder.append("<").append($Gson$Types.typeToString(c[0]));
        for (int i = 1; i < c.length; i++)
            stringbuilder.append(", ")
                    .append($Gson$Types.typeToString(c[i]));

        return stringbuilder.append(">").toString();
    }

    private static void checkNotPrimitive(Type type) { $Gson$Preconditions.checkArgument(!(type instanceof Class) || !((Class) type).isPrimitive()); }

    private final Type a;
    private final Type b_3;
    private final Type c[];
}
