// Stand-in for the MCStats client, whose server is gone: it sends nothing.
package com.pl.MYCRAFTisbest.RWtorchLight;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
