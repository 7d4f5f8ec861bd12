/*
 * Cold flow built from a suspending block: each collection runs the block again with the collector
 * as receiver. AbstractFlow wraps the collector before calling collectSafely, so emissions are
 * checked against the collecting coroutine's context.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.AbstractFlow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class ProducerFlow<T> extends AbstractFlow<T> {
   public ProducerFlow(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      // The double cast through raw Function2 only drops the wildcard bounds; generics are erased,
      // so there is no runtime check.
      this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
   }

   @NotNull
   public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

   // Each collection runs the block with the collector as its receiver.
   @Override
   public Object collectSafely(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
      // Returns whatever the block returns, including the suspension marker when the block
      // suspends.
      return this.block.invoke(collector, continuation);
   }
}
