// Stand-in for Bukkit's Material: the ones the plugin names.
package org.bukkit;

public enum Material {
	AIR(0), WATER(8), BED(355), FENCE(85), NETHER_FENCE(113), LEVER(69), REDSTONE_WIRE(55), TORCH(50),
	REDSTONE_TORCH_ON(76), REDSTONE_TORCH_OFF(75), CHEST(54), SNOW(78), LADDER(65), VINE(106), SIGN(323),
	SIGN_POST(63), PUMPKIN(86), REDSTONE_LAMP_ON(124);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
