// Stand-in for the ironSource SDK class com.ironsource.ob: the SDK can't be had here.
// A type the app's dispatchers pass along; it has no members of its own here.
package com.ironsource;

public class ob {
}
