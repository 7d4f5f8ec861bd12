/*
 * Declares no members, so implementing it only adds a type that code can check.
 */
package com.ixvonix.lib;

public interface Marker {
}
