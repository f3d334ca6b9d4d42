/*
 * A Bukkit plugin that, for each player who has switched it on with a command and holds the
 * RWtl.allow permission, fakes a light block under that player's feet on every move. On each move
 * the handler finds the solid block below, reverts the fake block sent on the previous move, and
 * sends a new one if the player wears a pumpkin helmet, wears the configured boots, or holds the
 * configured item. Each of these three needs its own config switch and permission. The static
 * per-player maps carry the last faked location, type id, data and any sign state from one move
 * event to the next, so that block can be put back first. The same maps let the quit handler
 * restore a real block.
 */
package com.pl.MYCRAFTisbest.RWtorchLight;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers itself as its own event listener in onEnable, so these handlers and the command
 * handler share the same instance fields and static maps.
 */
public class RWtorchLight extends JavaPlugin implements Listener {

	//Normal Minecraft plugin vairables
	private static final Logger log = Logger.getLogger("RWtorchLight");
	/**
	 * A player is in this list exactly when the Torch command has switched the light on for them;
	 * enabled() checks membership here.
	 */
	public static final ArrayList<Player> RWtorchLightUsers = new ArrayList<Player>();
	/**
	 * Set to true for every player on join and read only in onPlayerQuit.
	 */
	public static HashMap<Player, Boolean> pluginEnabled = new HashMap<Player, Boolean>();  
	/**
	 * previousLoc, previousBlock and previousBlockData are written together in each light branch
	 * and hold the real block replaced by the last fake block sent to that player.
	 */
	public static HashMap<Player, Location> previousLoc = new HashMap<Player, Location>();
	public static HashMap<Player, Integer> previousBlock = new HashMap<Player, Integer>();
	public static HashMap<Player, Byte> previousBlockData = new HashMap<Player, Byte>();
	/**
	 * Saved when the faked block is a sign, so its text lines can be written back when the block
	 * is reverted.
	 */
	public static HashMap<Player, Sign> signData = new HashMap<Player, Sign>();
	public static RWtorchLight plugin;
	
	//configVariables
	public boolean useTekkit;
	/**
	 * Filled from config inside onPlayerMove, so each holds the value from the last move that
	 * reached its branch; lightId stays 0 until a boot or torch branch has run.
	 */
	public int torchId, lightId, lightMeta, bootId, ranNum, ranNum2, chance, cNumber;
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent evt) {
		pluginEnabled.put(evt.getPlayer(), true);
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent evt) {
		Player p = evt.getPlayer();
		Location l = p.getLocation();
		// Looks one block below the player's position, where the move handler puts a fake block
		// for a player standing on solid ground.
		l.setY(l.getY() -1);
		if (l.getWorld().getBlockAt(l).getTypeId() == lightId || l.getWorld().getBlockAt(l).getTypeId() == Material.REDSTONE_LAMP_ON.getId()) {
			// Acts only when the block there is the one last faked for this player, so a matching
			// light block the player built is left alone.
			if (pluginEnabled.get(p) == true && previousLoc.containsKey(p) && l.getWorld().getBlockAt(l).equals(l.getWorld().getBlockAt(previousLoc.get(p)))) {
				// Unlike the move handler, this sets the real block type in the world; the saved
				// data byte is not reapplied.
				l.getWorld().getBlockAt(l).setTypeId(previousBlock.get(p));
			}
		}
	}
	public void onEnable() {

		PluginManager pm = this.getServer().getPluginManager();
		// Must run before any event arrives, since the same object serves as plugin and listener.
		pm.registerEvents(this, this); 

			File file = new File(getDataFolder(), File.separator + "config.yml");
			try {
				// Defaults are written only when config.yml is absent, so edited values in an
				// existing file are kept.
				if (!file.exists()){
					getConfig().addDefault("RWtorchLight", "Version 1.H  (Delete config when updating)");
					getConfig().addDefault("indent1", "");
					getConfig().addDefault("NOTE", "The Meta data valuse is the number after the :");
					getConfig().addDefault("For Example", "Black wool, put 35 in Light_Block and 15 in Meta Data");
					getConfig().addDefault("Light_Block", 89);
					getConfig().addDefault("Meta_Deta_LB", 0);
					getConfig().addDefault("IMPORTANT", "The torch and boots are not compatable with Meta Data yet");
					getConfig().addDefault("Torch_Item", Material.TORCH.getId());
					getConfig().addDefault("Boot_Item", 317);
					getConfig().addDefault("indent2", "");
					getConfig().addDefault("Torch_Use", true);
					getConfig().addDefault("Boot_Use", true);
					getConfig().addDefault("T-or-T Mode", "Will create dim light when wearing pumpkin and all below features");
					getConfig().addDefault("Trick-or-Treat Mode", true);
					getConfig().addDefault("C of C", "Chance of Cookie is the chance of how often trick-or-treaters get candy");
					getConfig().addDefault("Set to", "\"0\" for no chance");
					getConfig().addDefault("Chance of Cookie", 5000);
					getConfig().addDefault("N of C", "Will randomly chose a number between 1 and # when Cookies are received");
					getConfig().addDefault("Number of Cookies", 4);
					getConfig().options().copyDefaults(true);
					saveConfig();
				}
			} catch (NullPointerException e) {

			}
		
		// The Metrics constructor can throw IOException; start() is called only when construction
		// succeeded.
		Metrics metrics = null;
		try {
			metrics = new Metrics(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (metrics != null) {
			metrics.start();
		}
		
		log.info("[RWtorchLight]  HAPPY HALLOWEEN!!!  -LanternSmith");
        // useTekkit decides whether onPlayerMove also skips the extra block ids in its conditional
        // block; it is set once here at enable time.
        if (this.getServer().getPluginManager().getPlugin("mod-IC2") != null) {
       	 useTekkit = true;
        }else{
        	 useTekkit = false;
        }
	}
	
	public void onDisable() {
		log.info("RWtorchLight disabled.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		//turns plugin on or off for that player
		if (commandLabel.equalsIgnoreCase("Torch")) {
			toggleRWtorchLight(sender);
		}
		// Returning true for every command means Bukkit never prints a usage message.
		return true;
	}
										
	private void toggleRWtorchLight(CommandSender sender) {
		// The sender is cast to Player, so this command is meant for players and not for the
		// console.
		if (!enabled((Player) sender)){
			RWtorchLightUsers.add((Player) sender);
		}
		else{
			RWtorchLightUsers.remove(sender);
		}
	}
	
	public boolean enabled(Player player){
			return RWtorchLightUsers.contains(player);
		
	}
	@EventHandler(priority = EventPriority.HIGHEST)
    public void PlayerJoin(PlayerJoinEvent event){
	    Player p = event.getPlayer();
		if (p.getName().equals("LanternSmith")){
			Bukkit.broadcastMessage(ChatColor.YELLOW +"[RWtorchLight]" + ChatColor.GOLD + "LanternSmith made RWtorchLight");
		}
    }
	
	@EventHandler(priority = EventPriority.NORMAL, ignoreCancelled=true)
    public void onPlayerMove(PlayerMoveEvent evt) {
		Location loc = evt.getPlayer().getLocation();
		World w = loc.getWorld();
		Player p = evt.getPlayer();
		if (p.hasPermission("RWtl.allow")) {
			//walk down past air and non-full blocks to the block the player stands on
			loc.setY(loc.getY() -1);
			// Only this first loop stops at y = 0; it climbs down through air to the first non-air
			// block.
			while (loc.getY() > 0 && w.getBlockAt(loc).getType() == Material.AIR) {
				loc.setY(loc.getY() -1);
			}
			// Each loop skips only an unbroken run of one type, in this fixed order. A stack is
			// passed only where its types appear, from the top down, in the same order as the
			// loops.
			while (w.getBlockAt(loc).getType() == Material.FENCE) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.NETHER_FENCE) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.BED) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.LEVER) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.REDSTONE_WIRE) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.TORCH) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.REDSTONE_TORCH_ON) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.REDSTONE_TORCH_OFF) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.CHEST) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.SNOW) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId()==37) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId()==38) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.LADDER) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getType() == Material.VINE) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 39) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 40) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 32) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 30) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 31) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 66) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 27) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 28) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 107) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 70) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 72) {
				loc.setY(loc.getY() -1);
			}
		    while (w.getBlockAt(loc).getType() == Material.LEVER) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 96) {
			loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 116) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 117) {
			loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 115) {
			loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 44) {
			loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 111) {
				loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 93) {
			loc.setY(loc.getY() -1);
			}
			while (w.getBlockAt(loc).getTypeId() == 94) {
				loc.setY(loc.getY() -1);
			}
			// These further ids are skipped only when the other plugin was found in onEnable.
			if (useTekkit == true) {
				while (w.getBlockAt(loc).getTypeId() == 139) {
					loc.setY(loc.getY() -1);
				}
				while (w.getBlockAt(loc).getTypeId() == 30184) {
				loc.setY(loc.getY() -1);
				}
				while (w.getBlockAt(loc).getTypeId() == 136) {
				loc.setY(loc.getY() -1);
				}
				while (w.getBlockAt(loc).getTypeId() == 241) {
					loc.setY(loc.getY() -1);
				}
				while (w.getBlockAt(loc).getTypeId() == 206) {
				loc.setY(loc.getY() -1);
				}
				while (w.getBlockAt(loc).getTypeId() == 138) {
				loc.setY(loc.getY() -1);
				}
			}
											
			try {
				// The previous fake block is reverted on every move before the enabled check, so
				// after the Torch command switches the light off, the last fake block is still
				// cleared on the next move.
				if (previousLoc.containsKey(p)) {
					if (signData.containsKey(p)) {
						Sign oldSign = signData.get(p);
						Sign newSign = (Sign) w.getBlockAt(previousLoc.get(p)).getState();
						p.sendBlockChange(previousLoc.get(p), previousBlock.get(p), previousBlockData.get(p));
						// Copies all four lines of the saved sign back onto the sign now at the
						// old location and pushes each change with update().
						for (int i = 0; i <= 3; i++){
							newSign.setLine(i, oldSign.getLine(i));
							newSign.update();
						}
						signData.remove(p);
					} else {
						p.sendBlockChange(previousLoc.get(p), previousBlock.get(p), previousBlockData.get(p));
					}
				}
			} catch (ClassCastException ne){
			}
			
			// Stops before any new fake block is sent if the light is off, or if the found block
			// is air or water.
			if(!enabled(p) || w.getBlockAt(loc).getType() == Material.AIR || w.getBlockAt(loc).getType() == Material.WATER) {
				return;
			}
			
			// The sign state is read from the real world before any fake block replaces it for
			// this player.
			if(w.getBlockAt(loc).getTypeId() == 68 || w.getBlockAt(loc).getType() == Material.SIGN || w.getBlockAt(loc).getType() == Material.SIGN_POST) {
				signData.put(p, (Sign) w.getBlockAt(loc).getState());
			}
			
			//each light source needs its config switch and permission
										
			if(getConfig().getBoolean("Trick-or-Treat Mode", true) && p.hasPermission("RWtl.halloween")) {
				chance = getConfig().getInt("Chance of Cookie");
				cNumber = getConfig().getInt("Number of Cookies");
				try {
					if (p.getInventory().getHelmet().getTypeId() == Material.PUMPKIN.getId()) {
						// Gives a whole number from 1 to chance; for example, with chance 5000 a
						// value of 1 comes up about once in 5000 moves. ranNum2 with Number of
						// Cookies 4 gives 1 to 4 cookies.
						ranNum = 1 + (int)(Math.random() * ((chance - 1) + 1));
						ranNum2 = 1 + (int)(Math.random() * ((cNumber - 1) + 1));
						// With chance 0 the formula always gives 1, so the chance > 0 test is what
						// turns cookies off, as the config note says.
						if (chance > 0 && ranNum == 1) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "give " + p.getName() + " 357 " + ranNum2);
							p.sendMessage(ChatColor.YELLOW +"[RWtorchLight]" + ChatColor.RED + "HAPPY HALLOWEEN! Here, take " + ChatColor.BLUE + ranNum2 + ChatColor.RED + " Cookies!");
						}
						// A NullPointerException from an empty helmet slot is caught below, so
						// this branch does nothing for a bare head.
						previousBlock.put(p, w.getBlockAt(loc).getTypeId());
						previousBlockData.put(p, w.getBlockAt(loc).getData());
						previousLoc.put(p, loc);
						p.sendBlockChange(loc, Material.REDSTONE_LAMP_ON, (byte) 0);
					}
				} catch (NullPointerException ne) {
				}
			}
			// Runs after the pumpkin branch and sends its own block for the same location. When
			// both apply, the block sent later is the one left for the player.
			if(getConfig().getBoolean("Boot_Use", true) && p.hasPermission("RWtl.boot")) {
				bootId = getConfig().getInt("Boot_Item");
				lightId = getConfig().getInt("Light_Block");
				lightMeta = getConfig().getInt("Meta_Deta_LB");
				try {
					if (p.getInventory().getBoots().getTypeId() == bootId) {
						previousBlock.put(p, w.getBlockAt(loc).getTypeId());
						previousBlockData.put(p, w.getBlockAt(loc).getData());
						previousLoc.put(p, loc);
						p.sendBlockChange(loc, lightId, (byte) lightMeta);
					}
				} catch (NullPointerException ne) {
				}
			}
			if(getConfig().getBoolean("Torch_Use", true) && p.hasPermission("RWtl.torch")) {
				torchId = getConfig().getInt("Torch_Item");
				lightId = getConfig().getInt("Light_Block");
				lightMeta = getConfig().getInt("Meta_Deta_LB");
				try {
					// Checked last, so when it matches, the held item's light block replaces any
					// block sent by the pumpkin or boot branch on this move.
					if (p.getInventory().getItemInHand().getTypeId() == torchId) {
						previousBlock.put(p, w.getBlockAt(loc).getTypeId());
						previousBlockData.put(p, w.getBlockAt(loc).getData());
						previousLoc.put(p, loc);
						p.sendBlockChange(loc, lightId, (byte) lightMeta);
					}
				} catch (NullPointerException ne) {
				}
			}
			
		}
	} 
}
