/*
 * Labelled range from a minimum to a maximum with a step, plus an enabled flag, created for an
 * EdgeMoveCheck. Other classes in the package read and write the fields directly.
 */
package anticheat;

final class PendingEntry
{
	private EdgeMoveCheck owner;
	String label;
	double minValue;
	double maxValue;
	double step;
	boolean enabled;
	
	final String getLabel()
	{
		return this.label;
	}
	
	@SuppressWarnings("unused")
	private void setMinValue(double minValue)
	{
		this.minValue = minValue;
	}
	
	@SuppressWarnings("unused")
	private void setMaxValue(double maxValue)
	{
		this.maxValue = maxValue;
	}
	
	/**
	 * Values are stored as given, with no check that minValue lies below maxValue or that step is
	 * positive.
	 */
	PendingEntry(EdgeMoveCheck owner, String label, double minValue, double maxValue, double step, boolean enabled) {
		super();
		this.owner = owner;
		this.label = label;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.step = step;
		this.enabled = enabled;
	}
}
