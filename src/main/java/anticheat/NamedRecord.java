/*
 * Reads a String stored under the NAME setting key from the wrapped source and exposes it through
 * getName.
 */
package anticheat;

public final class NamedRecord extends DataHolder
{
	private String name;
	
	public NamedRecord(Object source)
    {
        super(source);
        try
        {
            this.name = (String)DataHolder.read(source, SettingKeys.NAME.get());
        }
        catch (Exception e)
        {
        	// On failure the name stays null.
        	e.printStackTrace();
        }
    }
	
	public final String getName()
	{
		return name;
	}
}
