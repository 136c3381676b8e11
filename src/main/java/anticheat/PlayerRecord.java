/*
 * Reads a count and a list from the wrapped source under the COUNT and ITEMS setting keys and
 * exposes both.
 */
package anticheat;

import java.util.List;

public final class PlayerRecord extends DataHolder
{
	private int count;
	private List items;

	public PlayerRecord(Object source)
    {
        super(source);
        // Count is read first, so a failure there skips the items read and leaves items null; a
        // failure in the items read alone keeps the count.
        try
        {
    		this.count = ((Integer) DataHolder.read(source, SettingKeys.COUNT.get())).intValue();
    		this.items = (List) DataHolder.read(source, SettingKeys.ITEMS.get());
        }catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    public final int getCount()
    {
		return count;
    }

    public final List getItems()
    {
		return items;
    }
}
