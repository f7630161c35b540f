// Stand-in for the v1_17_R1 server.
package org.bukkit.craftbukkit.v1_17_R1;

public class CraftServer extends standin.Host {
}
