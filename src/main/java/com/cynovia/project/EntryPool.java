/*
 * Holds an engine, a pool made by ObjectPools.create(150, …) from an EntryFactory bound to this
 * instance, and an acquired-entry counter.
 */
package com.cynovia.project;

public final class EntryPool {
   public final BaseEngine engine;
   public final ObjectPoolRef pool = ObjectPools.create(150, new EntryFactory(this));
   public int acquiredCount;

   public EntryPool(Engine engine) {
      this.engine = engine;
   }
}
