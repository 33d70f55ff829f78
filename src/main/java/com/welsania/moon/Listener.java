/*
 * A callback with a type tag that ListenerManager uses to pick which listeners to call.
 */
package com.welsania.moon;

public interface Listener {
	
	public void call();
	
	public ListenerManager.ListenerType type();
	
}
