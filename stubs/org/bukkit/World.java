// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World
{
	private final Map<String, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z)
	{
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z)
	{
		Material type = blocks.get(x + "," + y + "," + z);
		return type == null ? Material.AIR : type;
	}

	public void setType(int x, int y, int z, Material type)
	{
		blocks.put(x + "," + y + "," + z, type);
	}
}
