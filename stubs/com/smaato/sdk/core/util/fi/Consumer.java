// Stand-in for the Smaato SDK class com.smaato.sdk.core.util.fi.Consumer: the SDK can't be had here.
// A one-argument callback; the app's MraidConsumer implements it.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
