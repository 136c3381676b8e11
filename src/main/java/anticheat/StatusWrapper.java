/*
 * Passes a status object to DataHolder and adds no fields or methods.
 */
package anticheat;

public final class StatusWrapper extends DataHolder
{
    public StatusWrapper(Object status)
    {
    	super(status);
    }
}
