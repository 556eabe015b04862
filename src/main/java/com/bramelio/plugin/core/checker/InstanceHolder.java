/*
 * Holds one eagerly built PluginChecker that every getInstance call returns.
 */
package com.bramelio.plugin.core.checker;

final class InstanceHolder {
	
	private static final PluginChecker instance = new PluginChecker();
	
	public static PluginChecker getInstance() {
		return instance;
	}
	
}
