// Stand-in for the Bukkit server, which can't be had here.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final File plugins;

	public Server(File plugins) {
		this.plugins = plugins;
	}

	/**
	 * Name lookup is case-sensitive here, whereas Bukkit matches player names ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins")).run(new Scanner(System.in));
	}

	@SuppressWarnings("unchecked")
	public void run(Scanner in) throws Exception {
		Map<String, Object> yml = new Yaml().load(
				getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands =
				(Map<String, Map<String, String>>) yml.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) yml.get("name")));
		plugin.onEnable();
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			String[] w = line.split("\\s+");
			String[] args = Arrays.copyOfRange(w, Math.min(2, w.length), w.length);
			CommandSender sender = w[0].equals("console")
					? System.out::println : players.get(w[0]);
			String cmd = null;
			if (sender != null && w.length > 1 && w[1].startsWith("/"))
				for (String name : commands.keySet())
					if (name.equalsIgnoreCase(w[1].substring(1)))
						cmd = name;
			if (w[0].equals("join") && w.length > 1)
				new Player(w[1], Arrays.asList(args), players);
			else if (cmd != null) {
				if (!plugin.onCommand(sender, new Command(cmd), w[1].substring(1), args))
					sender.sendMessage(commands.get(cmd).get("usage"));
			} else if (!line.isEmpty())
				System.out.println("Unknown: " + line);
		}
		plugin.onDisable();
	}
}
