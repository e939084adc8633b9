/*
 * Bukkit plugin that broadcasts a server-wide warning naming a player, with message text read from
 * the plugin config. Enabling writes the default texts into that config, and onCommand chooses
 * between a help listing and a warn broadcast by command name and argument count.
 */
package me.elleRio.bWarn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class bWarn extends JavaPlugin
{	

	
	@Override
	public void onDisable() 
	{
		System.out.println("[bWarn] Plugin deactivatet!");
	}
	
	@Override
	public void onEnable()
	{
		// Defaults are registered here so the getString lookups in onCommand find values even
		// before an admin edits the file.
		loadConfig();
		System.out.println("[bWarn] Plugin by Alderwood!");
		System.out.println("[bWarn] Plugin aktivatet!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		boolean erfolg = false;
		
		
		if (cmd.getName().equalsIgnoreCase("bWarn"))
		{
			// Hilfe Befehl
			if (sender.hasPermission("bWarn.help") && args.length==0)
			{
				sender.sendMessage(ChatColor.RED + "-----------------------------------------------------");
				sender.sendMessage(ChatColor.RED + "/warn <Player> <reason> - Warns a Player!");
				sender.sendMessage(ChatColor.RED + "bWarn Plugin by Alderwood and Brookfield42");
				sender.sendMessage(ChatColor.RED + "-----------------------------------------------------");
			}
			
			// The help branch returns false whether or not the help lines were sent.
			erfolg = false;
		}
		
		if (cmd.getName().equalsIgnoreCase("warn"))
		{
			// Warn Befehl
			
			// Wenn ein Spieler eingegeben wurde & er die Permission hat
			if (sender.hasPermission("bWarn.warn") && args.length == 1) 
			{
				String broadcastText = getConfig().getString("Config.messages.broadcast");
				Bukkit.broadcastMessage(ChatColor.DARK_RED + "[bWarn] " + ChatColor.RED + args[0] + " " + broadcastText);
				return true;
			}
			// Wenn ein Spieler & ein Grund eingegeben wurde & er die Permission hat
			if (sender.hasPermission("bWarn.warn.reason") && args.length == 2)
			{
				String broadcastText = getConfig().getString("Config.messages.broadcast");
				String reasonText = getConfig().getString("Config.messages.reason");
				Bukkit.broadcastMessage(ChatColor.DARK_RED + "[bWarn] " + ChatColor.RED + args[0] + " " + broadcastText + " "+ reasonText + " " + args[1]);
				return true;
			}
			
			erfolg = false;
		}
		
		// Returning false makes Bukkit send the command's usage text.
		return erfolg;
	}
	
	private void loadConfig()
	{
		getConfig().addDefault("Config.messages.broadcast", "was warned!");
		getConfig().addDefault("Config.messages.reason", "Reason:");
		// This makes saveConfig write any missing default keys to the file while keeping values
		// already set.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
}
