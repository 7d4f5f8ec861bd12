/*
 * Protobuf accessor interface that exposes one 64-bit value along with the default instance and
 * initialisation check.
 */
package com.ixvonix.lib;

public interface ValueOrBuilder extends ProtoMessageOrBuilder {
    @Override
    com.google.protobuf.f0 getDefaultInstanceForType();

    long getValue();

    @Override
    boolean isInitialized();
}
