// Stand-in for the Bukkit API, which can't be had here.
package org.bukkit.entity;

import java.util.List;
import java.util.Map;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private final Map<String, Player> online;

	public Player(String name, List<String> permissions,
			Map<String, Player> online) {
		this.name = name;
		this.permissions = permissions;
		this.online = online;
		online.put(name, this);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * Bukkit throws IllegalArgumentException for health below 0 or above the maximum; this stub
	 * never throws.
	 */
	public void setHealth(double health) {
		if (health <= 0)
			System.out.println(name + " died");
	}

	public void kickPlayer(String message) {
		online.remove(name);
		System.out.println(name + " was kicked: " + message);
	}
}
