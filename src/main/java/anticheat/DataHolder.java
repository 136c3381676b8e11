package anticheat;

import java.lang.reflect.Field;

/**
 * Base of the packet wrappers: keeps the wrapped packet and reads its fields by name.
 */
public class DataHolder
{
	private Object data;

	public DataHolder(Object data)
	{
		this.data = data;
	}

	/**
	 * The named field's value, looked up on the object's class and then on each superclass, private
	 * fields included. Throws NoSuchFieldException when no class declares it.
	 */
	public static Object read(Object source, String name) throws Exception
	{
		for (Class<?> type = source.getClass(); type != null; type = type.getSuperclass())
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(source);
			}
			catch (NoSuchFieldException e)
			{
				// declared further up, if anywhere
			}
		}
		throw new NoSuchFieldException(name);
	}
}
