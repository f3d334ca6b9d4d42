/*
 * Runs the plugin against the Server in this program: each test feeds console lines (block, join,
 * hand, move, cmd, quit) to run, captures everything printed to System.out, and compares it with
 * the expected block changes and messages. Config lives under a JUnit temporary folder. The config
 * helper writes a YAML file before a run, and saved reads back what the plugin left there. Each
 * run swaps in a fresh Server, so a second run in the same test starts with no players or placed
 * blocks and shares only the config file on disk.
 */
package com.pl.MYCRAFTisbest.RWtorchLight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RWtorchLightTest {

	/**
	 * Shared opening script: Alex joins with both permissions, holds item 50 and runs the torch
	 * command. Tests append move lines to see where the light lands; the last test shows that
	 * lacking either permission gives nothing.
	 */
	private static final String TORCH = "join Alex RWtl.allow RWtl.torch\nhand Alex 50\ncmd Alex torch\n";

	/**
	 * Replaced after every run, so a test that starts the server twice gets a new world and player
	 * list each time.
	 */
	private Server server = new Server();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Redirects System.out into a buffer while the console script runs and restores it in finally,
	 * so a failing run still leaves stdout as it was. The returned text holds every line the
	 * server and plugin printed, in order.
	 */
	private String run(String console) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			server.run(folder.getRoot(), new BufferedReader(new StringReader(console)));
			server = new Server();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private File configFile() {
		return new File(folder.getRoot(), "RWtorchLight/config.yml");
	}

	/**
	 * Creates the plugin folder first, because a test may write the config before the server has
	 * ever run.
	 */
	private void config(String yaml) throws Exception {
		configFile().getParentFile().mkdirs();
		Files.write(configFile().toPath(), yaml.getBytes("UTF-8"));
	}

	private String saved() throws Exception {
		return new String(Files.readAllBytes(configFile().toPath()), "UTF-8");
	}

	@Test
	public void firstStartWritesDefaultsAndLaterStartsUseTheEditedConfig() throws Exception {
		run("stop\n");
		// After a bare start and stop, the file must hold the written-out defaults, such as
		// Light_Block 89 and Torch_Item 50.
		assertTrue(saved().contains("\nLight_Block: 89\nMeta_Deta_LB: 0\n") && saved().contains("\nTorch_Item: 50\nBoot_Item: 317\n")
				&& saved().contains("\nTrick-or-Treat Mode: true\n") && saved().contains("\nChance of Cookie: 5000\n"));
		String edited = "Light_Block: 35\nMeta_Deta_LB: 15\nTorch_Item: 50\n";
		config(edited);
		// Alex stands at y 64, so the light replaces the block under his feet at 3,63,3 and takes
		// the edited id and data, 35:15.
		assertEquals("Alex sees block 35:15 at 3,63,3\n", run(TORCH + "move Alex 3.5 64 3.5\n"));
		// The run must leave the edited file unchanged, so keys missing from it are not written
		// back.
		assertEquals(edited, saved());
	}

	@Test
	public void torchCommandSwitchesTheLight() throws Exception {
		// The script sets block 3,63,3 to 35:14 so that the real block can be told apart from the
		// stone around it. cmd lamp is not among plugin.yml's commands, so the server itself
		// answers it with the unknown-command message.
		assertEquals("Alex sees block 89:0 at 3,63,3\nAlex sees block 35:14 at 3,63,3\nAlex sees block 89:0 at 5,63,3\n"
				+ "Alex sees block 1:0 at 5,63,3\nAlex sees block 1:0 at 5,63,3\nAlex reads: Unknown command. Type \"help\" for help.\n",
				run("block 3 63 3 35:14\njoin Alex RWtl.allow RWtl.torch\nhand Alex 50\nmove Alex 3.5 64 3.5\ncmd Alex torch\n"
						+ "move Alex 3.5 64 3.5\nmove Alex 5.5 64 3.5\ncmd Alex torch\nmove Alex 6.5 64 3.5\nmove Alex 7.5 64 3.5\ncmd Alex lamp\n"));
	}

	@Test
	public void bootsLightWhileTheTorchIsSwitchedOff() throws Exception {
		config("Torch_Use: false\nTorch_Item: 50\nBoot_Item: 317\nLight_Block: 89\n");
		// With Torch_Use false, holding the torch item lights nothing at 3,63,3. Only after boots
		// 317 are worn does the move to 4.5 show light 89:0 at 4,63,3.
		assertEquals("Alex sees block 89:0 at 4,63,3\n", run("join Alex RWtl.allow RWtl.torch RWtl.boot\nhand Alex 50\ncmd Alex torch\n"
				+ "move Alex 3.5 64 3.5\nboots Alex 317\nmove Alex 4.5 64 3.5\n"));
	}

	@Test
	public void pumpkinLightsAndGivesCookiesByChance() throws Exception {
		String halloween = "join Alex RWtl.allow RWtl.halloween\nhelmet Alex 86\ncmd Alex torch\nmove Alex 3.5 64 3.5\n";
		// Chance 1 is expected to give the cookie, and chance 0 is expected to give none. The same
		// script then yields only the block 124 light.
		config("Chance of Cookie: 1\nNumber of Cookies: 1\n");
		assertEquals("console: give Alex 357 1\nAlex reads: \u00A7e[RWtorchLight]\u00A7cHAPPY HALLOWEEN! Here, take \u00A791\u00A7c Cookies!\n"
				+ "Alex sees block 124:0 at 3,63,3\n", run(halloween));
		config("Chance of Cookie: 0\nNumber of Cookies: 1\n");
		assertEquals("Alex sees block 124:0 at 3,63,3\n", run(halloween));
	}

	@Test
	public void lightGoesBeneathFencesAndCrossedSignsAreSentBack() throws Exception {
		// Standing at y 65 on the fence at 3,64,3 puts the light below the fence at 3,63,3. The
		// sign post (63) at 4,63,3 is lit and then sent back as 63:0 once Alex moves on.
		assertEquals("Alex sees block 89:0 at 3,63,3\nAlex sees block 1:0 at 3,63,3\nAlex sees block 89:0 at 4,63,3\n"
				+ "Alex sees block 63:0 at 4,63,3\nAlex sees block 89:0 at 6,63,3\n", run("block 3 64 3 85\nblock 4 63 3 63\n"
				+ TORCH + "move Alex 3.5 65 3.5\nmove Alex 4.5 64 3.5\nmove Alex 6.5 64 3.5\n"));
	}

	@Test(timeout = 9000)
	public void nothingIsLitOverTheVoid() throws Exception {
		String hole = "";
		// Turns every block from y 0 to 63 under 3,3 into air, so nothing below the player can
		// take the light. The timeout fails the test if looking for one never ends.
		for (int y = 0; y < 64; y++) {
			hole += "block 3 " + y + " 3 0\n";
		}
		assertEquals("", run(hole + TORCH + "move Alex 3.5 64 3.5\n"));
	}

	@Test
	public void lightGoesBeneathIndustrialBlocksWithTheModInstalled() throws Exception {
		// Registers a plugin named mod-IC2 before the run. Block 241 at 3,63,3 then makes the
		// light appear one block lower, at 3,62,3.
		server.getPluginManager().enablePlugin("mod-IC2", new JavaPlugin());
		assertEquals("Alex sees block 89:0 at 3,62,3\n", run("block 3 63 3 241\n" + TORCH + "move Alex 3.5 64 3.5\n"));
	}

	@Test
	public void lanternSmithsJoinIsBroadcast() throws Exception {
		String news = " reads: \u00A7e[RWtorchLight]\u00A76LanternSmith made RWtorchLight\n";
		// LanternSmith's join is broadcast to Alex and to LanternSmith himself. Bob joins
		// afterwards and reads nothing.
		assertEquals("Alex" + news + "LanternSmith" + news, run("join Alex\njoin LanternSmith\njoin Bob\n"));
	}

	@Test
	public void quitLeavesRealLightBlocksAsTheyAre() throws Exception {
		// Alex empties his hand (hand 0 sets the item to null) and quits while standing on the
		// real block 89 at 0,63,0. Bob must still see 89:0 there, and then at 2,63,0.
		assertTrue(run("block 0 63 0 89\n" + TORCH + "move Alex 3.5 64 3.5\nhand Alex 0\nmove Alex 0.5 64 0.5\nquit Alex\njoin Carl\nquit Carl\n"
				+ TORCH.replace("Alex", "Bob") + "move Bob 0.5 64 0.5\nmove Bob 2.5 64 0.5\n").endsWith("Bob sees block 89:0 at 0,63,0\nBob sees block 89:0 at 2,63,0\n"));
	}

	@Test
	public void playersWithoutPermissionSeeNothing() throws Exception {
		// Alex lacks RWtl.allow and Bob lacks RWtl.torch, so neither gets any output.
		assertEquals("", run("join Alex RWtl.torch\njoin Bob RWtl.allow\nhand Alex 50\nhand Bob 50\ncmd Alex torch\ncmd Bob torch\n"
				+ "move Alex 3.5 64 3.5\nmove Bob 3.5 64 3.5\n"));
	}
}
