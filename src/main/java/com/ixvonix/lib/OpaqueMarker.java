/*
 * Empty interface with no methods; implementing it adds only a shared type.
 */
package com.ixvonix.lib;

public interface OpaqueMarker {
}
