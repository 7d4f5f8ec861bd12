package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ProducerFlow<T> extends BaseFlow<T> {
   public ProducerFlow(@NotNull Function2<? super ValueCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      // The unchecked cast drops the wildcard bounds so the stored block can be invoked with a
      // concrete collector.
      this.block = (Function2<ValueCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
   }

   @NotNull
   public final Function2<ValueCollector<? super T>, Continuation<? super Unit>, Object> block;
}
