// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final HashMap<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final ArrayList<Listener> listeners = new ArrayList<Listener>();

	public void enablePlugin(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(PlayerEvent event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				Class<?>[] parameters = method.getParameterTypes();
				// Handlers run in registration order, ignoring priority and ignoreCancelled, and
				// only public methods are found.
				if (method.isAnnotationPresent(EventHandler.class) && parameters.length == 1 && parameters[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
