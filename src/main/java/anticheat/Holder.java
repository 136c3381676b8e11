/*
 * Holds a payload together with an index and a size. Each holder made with arguments starts
 * active, and from outside only the index and the payload can be read.
 */
package anticheat;

public class Holder
{
	private int index;
	private int size;
	
	private Object payload;
	private boolean active;
	
	public Holder(int index, int size, Object payload) {
		this.size = size;
		this.payload = payload;
		this.index = index;
		this.active = true;
	}
	
	@SuppressWarnings("unused")
	private int getSize() {
		return this.size;
	}
	
	private void setPayload(Object payload) {
		this.payload = payload;
	}
	
	public final Object getPayload() {
		return this.payload;
	}
	
	public final int getIndex() {
		return this.index;
	}
	
	@SuppressWarnings("unused")
	private boolean isActive() {
		return this.active;
	}
	
	private void setActive(boolean active) {
		this.active = active;
	}
	
	/**
	 * Leaves index and size at 0, payload null and active false.
	 */
	public Holder(){}

	// Reads the config flag without using it
	public static void checkFlag(String name) {
		// The value read here is discarded.
		boolean flag = SettingBase.enabled;
	}
}
