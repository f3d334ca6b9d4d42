// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private int typeId;
	private byte data;
	String[] lines = {"", "", "", ""};

	public Block(int typeId) {
		this.typeId = typeId;
	}

	public Material getType() {
		for (Material material : Material.values()) {
			if (material.getId() == typeId) {
				return material;
			}
		}
		// An id outside the short Material list gives null, unlike Bukkit.
		return null;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public BlockState getState() {
		return typeId == 63 || typeId == 68 ? new Sign(this) : new BlockState();
	}
}
