/*
 * Presents a URL-encoded StringValues store as a plain-text parameter view. Names are encoded
 * before lookup and storage, and names and values are decoded on the way out. Reads go through
 * getValues, names and entries, which decode. Writes go through putValues, which encodes the name
 * and each value before handing them to the wrapped store, so text round-trips through the encoded
 * form. clear and isEmpty pass straight through.
 */
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class HeadersDelegate implements ParameterBuilder {
    @NotNull
    public final ParameterBuilder delegate;

    public HeadersDelegate(@NotNull StringValues delegate) {
        this.delegate = delegate;
        boolean z = delegate.ignoreCase;
    }

    @Override // com.ixvonix.lib.ParameterBuilder
    @NotNull
    public final Set<Map.Entry<String, List<String>>> entries() {
        // Decodes the whole wrapped store at once through ParameterDecoder and returns the entry
        // set of the decoded result.
        return ((MultiValueMap) ParameterDecoder.decode(this.delegate)).getEntries();
    }

    @Override // com.ixvonix.lib.ParameterBuilder
    @Nullable
    public final List<String> getValues(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The name is encoded with the same arguments putValues uses, so a name written through
        // this view is found again here.
        List<String> values = this.delegate.getValues(UrlCodec.encode(name, false));
        // A name with no stored values gives null, not an empty list. Otherwise a new list of the
        // same length holds each value decoded, in the original order.
        if (values != null) {
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
            for (String s : values) {
                arrayList.add(UrlCodec.decode(s, 0, 0, true, 11));
            }
            return arrayList;
        }
        return null;
    }

    @Override // com.ixvonix.lib.ParameterBuilder
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override // com.ixvonix.lib.ParameterBuilder
    @NotNull
    public final Set<String> names() {
        Iterable<String> names = this.delegate.names();
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));
        for (String s : names) {
            arrayList.add(UrlCodec.decode(s, 0, 0, false, 15));
        }
        // Gathered into a set, so two stored names that decode to the same text appear only once.
        return IterableUtils.toSet(arrayList);
    }

    @Override // com.ixvonix.lib.ParameterBuilder
    public final void clear() {
        this.delegate.clear();
    }

    @Override // com.ixvonix.lib.ParameterBuilder
    public final void putValues(@NotNull String name, @NotNull Iterable<String> iterable) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(iterable, "values");
        MultiValueBuilder builder = this.delegate;
        String f = UrlCodec.encode(name, false);
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String s : iterable) {
            Intrinsics.checkNotNullParameter(s, "<this>");
            // Each value is encoded with true as the second argument, whereas the name uses false,
            // both here and in getValues.
            arrayList.add(UrlCodec.encode(s, true));
        }
        builder.putValues(f, arrayList);
    }
}
