// Stand-in for a Bukkit world: flat, stone from y 0 to 63, air elsewhere.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {

	private final HashMap<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(Location loc) {
		Block block = blocks.get(loc.toString());
		if (block == null) {
			block = new Block(loc.getY() >= 0 && loc.getY() < 64 ? 1 : 0);
			blocks.put(loc.toString(), block);
		}
		return block;
	}
}
