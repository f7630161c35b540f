// Stand-in for the v1_18_R1 server.
package org.bukkit.craftbukkit.v1_18_R1;

public class CraftServer extends standin.Host {
}
