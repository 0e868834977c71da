package com.google.a.b;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class ExcluderTypeAdapter extends TypeAdapter {

    ExcluderTypeAdapter(Excluder excluder, boolean skipRead, boolean skipWrite, Gson gson, TypeToken typetoken) {
        e = excluder;
        a = skipRead;
        b = skipWrite;
        c = gson;
        d = typetoken;
    }

    // Resolves and caches the next factory's adapter after the owning Excluder
    private TypeAdapter a() {
        TypeAdapter cached = f;
        if (cached != null) {
            return cached;
        } else {
            // Gson looks up the first factory after e that yields an adapter, and throws when
            // none does.
            f = c.getDelegateAdapter(e, d);
            return f;
        }
    }

    final Excluder e;
    final boolean a;
    final boolean b;
    final Gson c;
    final TypeToken d;

    public final Object read(JsonReader reader) throws IOException {
        // The delegate is resolved lazily, so a type excluded in both directions never triggers
        // the lookup or its exception.
        if (a) {
            // The input value is skipped and the result is null.
            reader.skipValue();
            return null;
        } else {
            return a().read(reader);
        }
    }

    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (b) {
            writer.nullValue();
        } else {
            a().write(writer, obj);
        }
    }

    private TypeAdapter f;
}
