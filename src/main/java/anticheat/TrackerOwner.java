/*
 * Declares an empty package-private class that has no members.
 */
package anticheat;

final class TrackerOwner
{
}
