// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

	static Server server;

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static CommandSender getConsoleSender() {
		return server;
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		server.dispatchCommand(sender, commandLine);
	}
}
