/*
 * A Bukkit plugin that handles a /warn command and keeps a warning count for each player name in
 * the plugin's config file. On enable it writes default message texts into that config. onCommand
 * then reads those texts and the stored count, adds one and saves it. It either broadcasts the
 * warning or, once three warnings were already stored, resets the count, kills the player and
 * kicks them. The config is state shared by all command calls, and each change is saved to disk
 * right away.
 */
package me.elleRio.bWarn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class bWarn extends JavaPlugin {

	public void onDisable() {
		System.out.println("[bWarn] Plugin disabled!");
	}

	public void onEnable() {
		loadConfig();
		System.out.println("[bWarn] Plugin by Alex and Sam!");
		System.out.println("[bWarn] Plugin enabled!");
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		// erfolg is never set to true, so reaching the end returns false. That happens for another
		// command name, for more than two arguments, or when the sender lacks the needed
		// permission; Bukkit then shows the usage text.
		boolean erfolg = false;
		if (cmd.getName().equalsIgnoreCase("warn")) {
			// Help here needs no permission, but the method returns false, so Bukkit adds its
			// usage line.
			if (args.length == 0) {
				sender.sendMessage(ChatColor.DARK_AQUA
						+ "-----------------------------------------------------");
				sender.sendMessage(ChatColor.DARK_AQUA + "[bWarn] " + ChatColor.AQUA
						+ "Help:");
				sender.sendMessage(ChatColor.DARK_AQUA + "[bWarn] " + ChatColor.AQUA
						+ "/warn <Player> <reason> - Warns a Player!");
				sender.sendMessage(ChatColor.DARK_AQUA + "[bWarn] " + ChatColor.AQUA
						+ "bWarn Plugin by Alex and Sam (Player123)");
				sender.sendMessage(ChatColor.DARK_AQUA
						+ "-----------------------------------------------------");
				return false;
			}
			// Only these three exact spellings count, so "hElp" falls through and is treated as a
			// player name.
			if (sender.hasPermission("bWarn.help") && (args[0].equals("help")
					|| args[0].equals("Help") || args[0].equals("HELP"))) {
				sender.sendMessage(ChatColor.DARK_AQUA
						+ "-----------------------------------------------------");
				sender.sendMessage(ChatColor.DARK_AQUA + "[bWarn] " + ChatColor.AQUA
						+ "Help:");
				sender.sendMessage(ChatColor.DARK_AQUA + "[bWarn] " + ChatColor.AQUA
						+ "/warn <Player> <reason> - Warns a Player!");
				sender.sendMessage(ChatColor.DARK_AQUA + "[bWarn] " + ChatColor.AQUA
						+ "bWarn Plugin by Alex and Sam (Player123)");
				sender.sendMessage(ChatColor.DARK_AQUA
						+ "-----------------------------------------------------");
				return true;
			}
			// The name is used unchanged as the config key, so "Steve" and "steve" keep separate
			// counts.
			if (sender.hasPermission("bWarn.warn") && args.length == 1) {
				String broadcastText = getConfig().getString("Config.messages.broadcast");
				String kickText = getConfig().getString("Config.messages.kick");
				// getInt returns 0 for a missing key, so a first warning reads 0 and stores 1.
				int warnings = getConfig().getInt(
						"Config.players." + args[0]);
				getConfig().set("Config.players." + args[0], warnings + 1);
				saveConfig();
				// warnings is the count before this warning, so the kick fires on the fourth warning,
				// when three were already stored.
				if (warnings == 3) {
					Bukkit.broadcastMessage(ChatColor.BLUE + "Player "
							+ args[0] + " was warned 3 times!");
					// The count is reset before the online check, so an offline player still loses
					// stored warnings.
					getConfig().set("Config.players." + args[0], 0);
					saveConfig();
					try {
						// getPlayer gives null when no online player matches; the null dereference
						// below is caught and reported as offline.
						Player target = getServer().getPlayer(args[0]);
						target.setHealth(0);
						target.kickPlayer(kickText);
						return true;
					} catch (NullPointerException e) {
						sender.sendMessage(ChatColor.RED + args[0]
								+ " ist nicht online!");
						return false;
					}
				} else {
					Bukkit.broadcastMessage(ChatColor.DARK_AQUA
							+ "[bWarn] " + ChatColor.AQUA + args[0] + ChatColor.DARK_AQUA + " " + broadcastText);
					return true;
				}
			}
			// This permission is checked separately, so a sender may be allowed to warn only with
			// a reason, or only without one. Unlike the branch above, the fourth warning is not
			// broadcast here.
			if (sender.hasPermission("bWarn.warn.reason") && args.length == 2) {
				String broadcastText = getConfig().getString("Config.messages.broadcast");
				String reasonText = getConfig().getString("Config.messages.reason");
				String kickText = getConfig().getString("Config.messages.kick");
				int warnings = getConfig().getInt(
						"Config.players." + args[0]);
				getConfig().set("Config.players." + args[0], warnings + 1);
				saveConfig();
				if (warnings == 3) {
					getConfig().set("Config.players." + args[0], 0);
					saveConfig();
					try {
						Player target = getServer().getPlayer(args[0]);
						target.setHealth(0);
						target.kickPlayer(kickText);
						return true;
					} catch (NullPointerException e) {
						sender.sendMessage(ChatColor.RED + args[0]
								+ " ist nicht online!");
						return false;
					}
				} else {
					// The reason is a single word, because more words go to the branch below.
					Bukkit.broadcastMessage(ChatColor.DARK_AQUA
							+ "[bWarn] " + ChatColor.AQUA + args[0] + ChatColor.DARK_AQUA + " " + broadcastText + " " + reasonText + " " + ChatColor.DARK_AQUA + args[1]);
					return true;
				} 
			}
			if (args.length > 2) {
				sender.sendMessage(ChatColor.DARK_AQUA + "[bWarn] "
						+ ChatColor.RED + "Too many arguments!");
				sender.sendMessage(ChatColor.DARK_AQUA
						+ "[bWarn] "
						+ ChatColor.AQUA
						+ "/warn <Player> <reason> - Warns a Player!");
			}
		}
		return erfolg;
	}

	/**
	 * copyDefaults(true) adds only missing message keys, so texts a server owner edited are kept.
	 */
	private void loadConfig() {
		getConfig().addDefault("Config.messages.broadcast", "was warned!");
		getConfig().addDefault("Config.messages.kick",
				"You have been warned 3 times!");
		getConfig().addDefault("Config.messages.reason", "Reason:");
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
