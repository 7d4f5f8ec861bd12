/*
 * Supplies a new, empty ArrayList on each get call, presized to the expectedValuesPerKey given at
 * construction, which ArgumentChecks.validateCount checks first.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier<V> implements ValueSupplier, Serializable {

  @Override
  public final Object get() {
    return new ArrayList<>(this.expectedValuesPerKey);
  }

  public ArrayListSupplier(int expectedValuesPerKey) {
    super();
    ArgumentChecks.validateCount(expectedValuesPerKey, "expectedValuesPerKey");
    this.expectedValuesPerKey = expectedValuesPerKey;
  }

  public final int expectedValuesPerKey;
}
