// Stand-in for the Minecraft server: loads the plugin and drives players from the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final LinkedHashMap<String, Player> players = new LinkedHashMap<String, Player>();

	public static void main(String[] args) throws Exception {
		new Server().run(new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(File pluginsFolder, BufferedReader console) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this, new File(pluginsFolder, name));
		pluginManager.enablePlugin(name, plugin);
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
			String[] words = line.split(" ");
			Player player = players.get(words.length > 1 ? words[1] : "");
			if (words[0].equals("block")) {
				Block block = world.getBlockAt(location(words, 1));
				String[] id = (words[4] + ":0").split(":");
				block.setTypeId(Integer.parseInt(id[0]));
				block.setData(Byte.parseByte(id[1]));
			} else if (words[0].equals("join")) {
				// Every player spawns at 0.5,64,0.5, and his only permissions are the words after
				// his name.
				player = new Player(words[1], new Location(world, 0.5, 64, 0.5), new HashSet<String>(Arrays.asList(words).subList(2, words.length)));
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (player == null) {
				System.out.println("No such console line or player: " + line);
			} else if (words[0].matches("hand|boots|helmet")) {
				player.getInventory().setItem(words[0], words[2].equals("0") ? null : new ItemStack(Integer.parseInt(words[2])));
			} else if (words[0].equals("move")) {
				player.teleport(location(words, 2));
				pluginManager.callEvent(new PlayerMoveEvent(player));
			} else if (words[0].equals("cmd") && commands.containsKey(words[2])) {
				// Checks only that the word is a plugin.yml command. No permissions are checked
				// before onCommand.
				plugin.onCommand(player, new Command(), words[2], Arrays.copyOfRange(words, 3, words.length));
			} else if (words[0].equals("cmd")) {
				player.sendMessage("Unknown command. Type \"help\" for help.");
			} else if (words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(words[1]);
			}
		}
		plugin.onDisable();
	}

	private Location location(String[] words, int first) {
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		// Prints the line instead of running it, unlike Bukkit, which executes the command.
		System.out.println("console: " + commandLine);
	}

	public void sendMessage(String message) {
		System.out.println("console reads: " + message);
	}
}
