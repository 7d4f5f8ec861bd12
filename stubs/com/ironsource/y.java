// Stand-in for the ironSource SDK class com.ironsource.y: the SDK can't be had here.
// A listener the app's ListenerAdapter implements.
package com.ironsource;

public interface y {
    v a(w instance);
}
