// Stand-in for a Bukkit server: loads the plug-in from plugin.yml, calls its listeners, counts ticks and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.shampaggon.crackshot.events.WeaponShootEvent;
import fr.neatmonster.nocheatplus.checks.CheckType;
import fr.neatmonster.nocheatplus.hooks.NCPHook;
import fr.neatmonster.nocheatplus.hooks.NCPHookManager;
import me.vagdedes.spartan.api.PlayerViolationEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, ConsoleCommandSender {
	public final List<String> out = new ArrayList<String>();
	final SBoard board = new SBoard();
	final Map<String, SPlayer> players = new LinkedHashMap<String, SPlayer>();
	private final Map<String, SWorld> worlds = new HashMap<String, SWorld>();
	private final Map<String, SLiving> mobs = new HashMap<String, SLiving>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Task> tasks = new ArrayList<Task>();
	private long ticks;
	private List<String> others;
	private Map<String, Map<String, Object>> commands, permissions;
	public JavaPlugin plugin;
	private boolean enabled;

	public static Host get() {
		return (Host) Bukkit.getServer();
	}

	/** The server of that revision, which is this class itself where the revision has none. */
	public static Host create(String version, String plugins) {
		Host host;
		try {
			host = (Host) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
		} catch(ReflectiveOperationException e) {
			host = new Host();
		}
		host.others = Arrays.asList(plugins.split(","));
		NCPHookManager.hooks.clear();
		Bukkit.setServer(host);
		return host;
	}

	public static void main(String[] args) throws Exception {
		Host host = create(System.getProperty("server.version", "v1_18_R1"), System.getProperty("server.plugins", ""));
		host.start(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				host.console(line.trim());
			} catch(RuntimeException e) {
				host.print("Error: " + e);
			}
		}
		host.stop();
	}

	@SuppressWarnings("unchecked")
	public void start(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		permissions = (Map<String, Map<String, Object>>) yml.get("permissions");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(pluginsFolder, name));
		print("Enabling " + name + " v" + yml.get("version") + " on " + getClass().getName());
		enabled = true;
		plugin.onEnable();
	}

	public void stop() {
		disablePlugin(plugin);
	}

	public void console(String line) {
		String[] a = line.split(" +");
		SPlayer p = a.length > 1 ? players.get(a[1]) : null;
		switch(a[0]) {
		case "join":
			p = (SPlayer) craft("CraftPlayer", new SPlayer());
			p.name = a[1];
			p.location = new Location(world("world"), 0.5, 64, 0.5);
			p.op = a.length > 2 && a[2].equals("op");
			players.put(a[1], p);
			call(new PlayerJoinEvent(p));
			return;
		case "quit":
			call(new PlayerQuitEvent(p));
			players.remove(a[1]);
			return;
		case "sm":
			command(this, a);
			return;
		case "sneak":
			call(new PlayerToggleSneakEvent(p, a[2].equals("on")));
			return;
		case "sprint":
			call(new PlayerToggleSprintEvent(p, a[2].equals("on")));
			p.setSprinting(a[2].equals("on"));
			return;
		case "move":
			move(p, a);
			return;
		case "block":
			String[] type = a[4].split(":");
			world("world").setBlock(i(a[1]), i(a[2]), i(a[3]), Material.valueOf(type[0]), type.length > 1 ? Byte.parseByte(type[1]) : 0);
			return;
		case "click":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getWorld().getBlockAt(i(a[2]), i(a[3]), i(a[4]))));
			return;
		case "mob":
			mobs.put(a[1], world("world").add(new SLiving(), a[1], new Location(world("world"), d(a[2]), d(a[3]), d(a[4]))));
			return;
		case "hit":
			SLiving mob = mobs.get(a[2]);
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(p, mob, 1);
			call(hit);
			mob.show("damage: " + hit.getDamage());
			return;
		case "wear":
			p.chestplate = new ItemStack(Material.valueOf(a[2]));
			return;
		case "perm":
			p.grants.put(a[2], Boolean.valueOf(a[3]));
			return;
		case "tick":
			tick(i(a[1]));
			return;
		case "ncp":
			boolean cancel = false;
			for(NCPHook hook : NCPHookManager.hooks) {
				cancel |= hook.onCheckFailure(CheckType.MOVING, p, null);
			}
			print("[NoCheatPlus] " + a[1] + " MOVING violation " + (cancel ? "cancelled" : "kept"));
			return;
		case "spartan":
			PlayerViolationEvent violation = new PlayerViolationEvent(p);
			call(violation);
			print("[Spartan] " + a[1] + " violation " + (violation.isCancelled() ? "cancelled" : "kept"));
			return;
		case "shoot":
			call(new WeaponShootEvent(p, "Pistol"));
			return;
		case "stop":
			stop();
			return;
		}
		if(players.containsKey(a[0]) && a.length > 1 && a[1].startsWith("/")) {
			a[1] = a[1].substring(1);
			command(players.get(a[0]), Arrays.copyOfRange(a, 1, a.length));
			return;
		}
		print("Unknown console line: " + line);
	}

	private void move(SPlayer p, String[] a) {
		Location from = p.getLocation();
		Location to = new Location(a.length > 7 ? world(a[7]) : from.getWorld(), d(a[2]), d(a[3]), d(a[4]),
				a.length > 5 ? (float) d(a[5]) : from.getYaw(), a.length > 6 ? (float) d(a[6]) : from.getPitch());
		call(new PlayerMoveEvent(p, from, to));
		p.location = to;
		ItemStack chest = p.chestplate;
		if(p.isGliding() && to.clone().subtract(0, 0.5, 0).getBlock().getType().isSolid() && (chest == null || chest.getType() != Material.ELYTRA)) {
			EntityToggleGlideEvent glide = new EntityToggleGlideEvent(p, false);
			call(glide);
			if(!glide.isCancelled()) {
				p.setGliding(false);
			}
		}
	}

	/**
	 * Matches only top-level command names from plugin.yml, not aliases. It also ignores
	 * onCommand's result and any permission entry, so Bukkit's usage and permission messages never
	 * appear.
	 */
	private void command(CommandSender sender, String[] a) {
		if(!enabled || !commands.containsKey(a[0])) {
			sender.sendMessage("Unknown command.");
			return;
		}
		plugin.onCommand(sender, new Command(a[0]) {}, a[0], Arrays.copyOfRange(a, 1, a.length));
	}

	public void tick(int n) {
		for(int t = 0; t < n; t++) {
			ticks++;
			for(Task task : new ArrayList<Task>(tasks)) {
				if(ticks >= task.next) {
					task.next += task.period;
					task.runnable.run();
				}
			}
		}
	}

	public BukkitTask schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(runnable, ticks + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	/**
	 * Runs every handler whose parameter type accepts the event, in registration order. Unlike
	 * Bukkit, there are no priorities, and cancelled events still reach every handler.
	 */
	public void call(Event event) {
		for(Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch(IllegalAccessException | InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public SWorld world(String name) {
		if(!worlds.containsKey(name)) {
			worlds.put(name, new SWorld(name));
		}
		return worlds.get(name);
	}

	public SPlayer player(String name) {
		return players.get(name);
	}

	SEntity craft(String name, SEntity fallback) {
		try {
			return (SEntity) Class.forName(getClass().getPackage().getName() + ".entity." + name).newInstance();
		} catch(ReflectiveOperationException e) {
			return fallback;
		}
	}

	/**
	 * A "not op" default falls to the op branch here, so ops get it and others don't, which is the
	 * reverse of Bukkit.
	 */
	boolean permissionDefault(String node, boolean op) {
		Object value = permissions.containsKey(node) ? permissions.get(node).get("default") : "op";
		return String.valueOf(value).equals("true") || (op && !String.valueOf(value).equals("false"));
	}

	static String at(Location l) {
		return (int) Math.floor(l.getX()) + " " + (int) Math.floor(l.getY()) + " " + (int) Math.floor(l.getZ());
	}

	static int i(String s) {
		return Integer.parseInt(s);
	}

	static double d(String s) {
		return Double.parseDouble(s);
	}

	void print(String line) {
		out.add(line);
		System.out.println(line);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<SPlayer>(players.values());
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	/**
	 * For a name in the other list, each call makes a new plug-in with version 1.0 and a null data
	 * folder, where Bukkit returns the one loaded instance.
	 */
	public Plugin getPlugin(String name) {
		if(plugin != null && plugin.getDescription().getName().equals(name)) {
			return plugin;
		}
		if(!others.contains(name)) {
			return null;
		}
		JavaPlugin other = new JavaPlugin() {};
		other.init(new PluginDescriptionFile(name, "1.0"), null);
		return other;
	}

	public boolean isPluginEnabled(String name) {
		return plugin != null && plugin.getDescription().getName().equals(name) ? enabled : others.contains(name);
	}

	/**
	 * Takes only public methods and ignores the owner, while Bukkit also registers non-public
	 * handler methods of the listener's class.
	 */
	public void registerEvents(Listener listener, Plugin owner) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/**
	 * Ignores the argument and always disables the one loaded plug-in, dropping every handler and
	 * task, where Bukkit disables just the plug-in given.
	 */
	public void disablePlugin(Plugin owner) {
		if(enabled) {
			enabled = false;
			print("Disabling " + plugin.getDescription().getName());
			plugin.onDisable();
			handlers.clear();
			tasks.clear();
		}
	}

	public void sendMessage(String message) {
		print(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	private static class Task implements BukkitTask {
		final Runnable runnable;
		long next;
		final long period;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
