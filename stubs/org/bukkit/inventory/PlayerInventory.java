// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {

	private final HashMap<String, ItemStack> slots = new HashMap<String, ItemStack>();

	public void setItem(String slot, ItemStack item) {
		// Slots are named by strings here, whereas Bukkit's setItem takes an index.
		slots.put(slot, item);
	}

	public ItemStack getHelmet() {
		return slots.get("helmet");
	}

	public ItemStack getBoots() {
		return slots.get("boots");
	}

	public ItemStack getItemInHand() {
		return slots.get("hand");
	}
}
