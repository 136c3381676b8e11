/*
 * Declares an empty package-private class with no members at all.
 */
package anticheat;

final class EdgeMoveCheck
{
}
