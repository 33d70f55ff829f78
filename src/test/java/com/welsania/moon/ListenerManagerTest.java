/*
 * Checks that ListenerManager.call dispatches by type: on a fresh manager, a SHOWAD listener stays
 * silent when HIDEAD is raised and runs once when SHOWAD is.
 */
package com.welsania.moon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.welsania.moon.ListenerManager.ListenerType;

public class ListenerManagerTest {

	private int shown;

	@Test
	public void callRunsOnlyTheListenersOfTheTypeRaised() {
		ListenerManager manager = new ListenerManager();
		manager.add(new Listener() {
			public void call() {
				shown++;
			}

			public ListenerType type() {
				return ListenerType.SHOWAD;
			}
		});
		manager.call(ListenerType.HIDEAD);
		assertEquals(0, shown);
		manager.call(ListenerType.SHOWAD);
		assertEquals(1, shown);
	}
}
