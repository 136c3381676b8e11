// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
// registerEvents keeps each @EventHandler method of a listener under its event class (whose public
// static getHandlerList marks it as an event one may listen to); callEvent runs those of the event's
// own class in the order they were registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getDeclaredMethods())
		{
			if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1)
				continue;
			try
			{
				method.getParameterTypes()[0].getMethod("getHandlerList");
			}
			catch (NoSuchMethodException e)
			{
				throw new IllegalArgumentException(method + " listens to an event without getHandlerList");
			}
			method.setAccessible(true);
			handlers.add(new Object[] { listener, method });
		}
	}

	public void callEvent(Event event)
	{
		for (Object[] handler : new ArrayList<>(handlers))
		{
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0] != event.getClass())
				continue;
			try
			{
				method.invoke(handler[0], event);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e.getCause());
			}
		}
	}
}
