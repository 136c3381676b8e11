/*
 * A yaw paired with a flag; PlayerData keeps a list of these.
 */
package anticheat;

final class YawSample
{
	float yaw;
	boolean flag;
}
