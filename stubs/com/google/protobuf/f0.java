// Stand-in for protobuf-lite's MessageLite under its R8 name f0 (com.google.protobuf.f0 is no
// class of the protobuf artifacts). The app's ValueOrBuilder only names it as the type of
// getDefaultInstanceForType().
package com.google.protobuf;

public interface f0 {
}
