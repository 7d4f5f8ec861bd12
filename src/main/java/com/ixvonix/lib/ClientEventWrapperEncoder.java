/*
 * Encodes a MessagingClientEventData by writing its clientEvent field under a single key,
 * messagingClientEvent, built once with a ProtoConfig(1) entry. Other object types fail the cast
 * with ClassCastException.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.HashMap;

public final class ClientEventWrapperEncoder implements ValueEncoder {

  @Override
  public final void encode(Object obj, Object context) throws IOException {
    MessagingClientEventData data = (MessagingClientEventData) obj;
    EncoderContext ctx = (EncoderContext) context;
    ctx.add(messagingClientEventKey, data.clientEvent);
  }

  static {
    HashMap map = MapBuilder.newMap(ProtoFieldInfo.class, new ProtoConfig(1));
    messagingClientEventKey = new FieldKey("messagingClientEvent", MapUtils.toUnmodifiable(map));
  }

  public static final ClientEventWrapperEncoder INSTANCE = new ClientEventWrapperEncoder();
  public static final FieldKey messagingClientEventKey;
}
