// Stand-in for a Bukkit world: flat, stone up to y 63, air above.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {

	private final HashMap<String, Block> blocks = new HashMap<String, Block>();

	public Block getBlockAt(Location loc) {
		Block block = blocks.get(loc.toString());
		if (block == null) {
			block = new Block(loc.getY() < 64 ? 1 : 0);
			blocks.put(loc.toString(), block);
		}
		return block;
	}
}
