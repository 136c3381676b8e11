/*
 * Rate, count and total kept for an owning Tracker, all starting at zero.
 */
package anticheat;

final class Counter
{
	private Tracker owner;
	float rate;
	int count;
	int total;

	Counter(Tracker owner)
	{
		this.owner = owner;
		this.rate = 0.0F;
		this.count = 0;
		this.total = 0;
	}
}
