/*
 * Reads an enum value from the wrapped object and keeps only its ordinal.
 */
package anticheat;

public final class OrdinalRecord extends DataHolder
{
	private int ordinal;
    
    public OrdinalRecord(Object obj)
    {
    	super(obj);
    	try
    	{
    		this.ordinal = ((Enum)DataHolder.read(obj, "a")).ordinal();
    	}catch(Exception e)
    	{
    		// If the read, the cast or the ordinal call throws, the trace is printed and ordinal
    		// stays 0.
    		e.printStackTrace();
    	}
    }

    @SuppressWarnings("unused")
	private int getOrdinal()
    {
    	return ordinal;
    }
}
