/*
 * Describes a wildcard type argument, either "? extends X" or "? super X", with its bounds in
 * canonical form. The upper bound a is always set and is Object whenever a lower bound exists. b_3
 * holds the lower bound or null, and getLowerBounds, hashCode and toString test it to tell the two
 * forms apart.
 */
package com.google.a.b;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

final class WildcardTypeImpl
        implements Serializable, WildcardType {

    public WildcardTypeImpl(Type upperBounds[], Type lowerBounds[]) {
        // Exactly one upper bound and at most one lower bound are accepted; both arrays must be
        // non-null because their lengths are read first.
        $Gson$Preconditions.checkArgument(lowerBounds.length <= 1);
        $Gson$Preconditions.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            $Gson$Preconditions.checkNotNull(lowerBounds[0]);
            checkNotPrimitive(lowerBounds[0]);
            // With a lower bound, the upper bound must be Object
            $Gson$Preconditions.checkArgument(upperBounds[0] == Object.class);
            a = Object.class;
            b_3 = $Gson$Types.canonicalize(lowerBounds[0]);
        } else {
            $Gson$Preconditions.checkNotNull(upperBounds[0]);
            checkNotPrimitive(upperBounds[0]);
            b_3 = null;
            a = $Gson$Types.canonicalize(upperBounds[0]);
        }
    }

    public final boolean equals(Object obj) {
        if (obj instanceof WildcardType)
            return $Gson$Types.equals(this, (WildcardType) obj);
        else
            return false;
    }

    public final Type[] getLowerBounds() {
        if (b_3 != null)
            return (new Type[]{b_3});
        else
            return new Type[0];
    }

    public final Type[] getUpperBounds() {
        return (new Type[]{a});
    }

    public final int hashCode() {
        int i;
        int k;
        // A missing lower bound contributes 1, otherwise 31 plus its hash, and that value is XORed
        // with 31 plus the upper bound's hash.
        if (b_3 != null)
            i = 31 + b_3.hashCode();
        else
            i = 1;
        k = 31 + a.hashCode();
        return i ^ k;
    }

    public final String toString() {
        if (b_3 != null) {
            StringBuilder builder = new StringBuilder(
                    "? super ");
            return builder
                    .append($Gson$Types.typeToString(b_3)).toString();
        } else if (a == Object.class) {
            return "?";
        } else {
            StringBuilder stringbuilder = new StringBuilder("? extends ");
            return stringbuilder
                    .append($Gson$Types.typeToString(a)).toString();
        }
    }

    private static void checkNotPrimitive(Type type) { $Gson$Preconditions.checkArgument(!(type instanceof Class) || !((Class) type).isPrimitive()); }

    private final Type b_3;
    private final Type a;
}
