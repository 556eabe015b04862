/*
 * Single-method callback; implementers put the work to run in action.
 */
package com.cynovia.base.interfaces;

public interface ISensorListener {
  void action();
}
