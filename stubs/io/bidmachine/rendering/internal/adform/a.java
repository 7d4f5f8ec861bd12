// Stand-in for the BidMachine SDK class io.bidmachine.rendering.internal.adform.a: the SDK can't be had here.
// A type the app's dispatchers pass along; it has no members of its own here.
package io.bidmachine.rendering.internal.adform;

public class a {
}
