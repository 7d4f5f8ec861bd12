// Stand-in for the ironSource SDK class com.ironsource.sb: the SDK can't be had here.
// A listener the app's ListenerAdapter implements.
package com.ironsource;

public interface sb {
    void a(ob event);
}
