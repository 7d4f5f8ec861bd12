package com.ixvonix.lib;

/**
 * Read access shared by a protobuf message and its builder: the message type's default instance
 * and whether every required field is set.
 */
public interface ProtoMessageOrBuilder {
    com.google.protobuf.f0 getDefaultInstanceForType();

    boolean isInitialized();
}
