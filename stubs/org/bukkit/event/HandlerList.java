// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
// The server here keeps listeners itself; an event's HandlerList only marks it as one to listen to.
package org.bukkit.event;

public class HandlerList
{
}
