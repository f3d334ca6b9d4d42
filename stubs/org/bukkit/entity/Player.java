// Stand-in for Bukkit's Player: prints what he is sent.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;

	public Player(String name, Location location, Set<String> permissions) {
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public boolean hasPermission(String permission) {
		// Only permissions named on the join line count. Bukkit also applies permission defaults
		// and operator status.
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println(name + " reads: " + message);
	}

	public void sendBlockChange(Location loc, int typeId, byte data) {
		// Prints to standard output, where the test captures it, rather than sending anything to a
		// client.
		System.out.println(name + " sees block " + typeId + ":" + data + " at " + loc);
	}

	public void sendBlockChange(Location loc, Material material, byte data) {
		sendBlockChange(loc, material.getId(), data);
	}
}
