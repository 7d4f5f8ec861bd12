// Stand-in for the Smaato SDK class com.smaato.sdk.core.util.fi.BiConsumer: the SDK can't be had here.
// A two-argument callback, handed to MraidJsMethods.
package com.smaato.sdk.core.util.fi;

public interface BiConsumer<T, U> {
    void accept(T first, U second);
}
