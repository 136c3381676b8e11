/*
 * Reads an Integer stored under the INDEX setting key from the wrapped object and keeps it as an
 * int.
 */
package anticheat;

public final class IndexRecord extends DataHolder
{
	private int index;

    public IndexRecord(Object indexed)
    {
        super(indexed);
        // If the read, the cast or unboxing a null throws, the stack trace is printed and index
        // stays 0.
        try
        {
        	this.index = ((Integer)read(indexed, SettingKeys.INDEX.get())).intValue();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    @SuppressWarnings("unused")
	private int getIndex() {
    	return index;
    }
}
