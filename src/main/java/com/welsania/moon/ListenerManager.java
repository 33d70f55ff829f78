/*
 * Keeps registered listeners in insertion order and, on call, runs each listener whose type
 * matches. For example, SHOWAD reaches every ShowAdListener.
 */
package com.welsania.moon;

import java.util.ArrayList;

public class ListenerManager {

	ArrayList<Listener> listeners = new ArrayList<Listener>();
	
	public enum ListenerType {
		SHOWAD, HIDEAD;
	}
	
	public void add(Listener l) {
		if(listeners == null) {
			listeners = new ArrayList<Listener>();
		}
		listeners.add(l);
		System.out.println("Listener Added!");
	}
	
	/**
	 * A listener added twice is called twice, and a type with no listeners calls nothing.
	 */
	public void call(ListenerType type) {
		for(Listener l : listeners) {
			if(l.type() == type) {
				l.call();
			}
		}
	}
	
}
