/*
 * Passes a session object to DataHolder and adds no fields or behaviour.
 */
package anticheat;

public final class SessionWrapper extends DataHolder
{
	public SessionWrapper(Object session)
	{
		super(session);
	}
}
