// Stand-in for Bukkit's Sign: a snapshot of a sign's lines.
package org.bukkit.block;

public class Sign extends BlockState {

	private final Block block;
	private final String[] lines;

	Sign(Block block) {
		this.block = block;
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public void update() {
		block.lines = lines.clone();
	}
}
