// Stand-in for the Bukkit API, which can't be had here.
package org.bukkit;

public final class Bukkit {
	public static void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
	}
}
