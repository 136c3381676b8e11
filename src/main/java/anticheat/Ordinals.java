/*
 * Holds the numbers 1 to 15 in an enum that has no constants, and hands them out as a fresh array
 * on each call.
 */
package anticheat;

public enum Ordinals {
    ;
    /**
     * Static fields initialize top to bottom, so each reads the one above already set: first is 1,
     * second 2, and so on up to fifteenth at 15.
     */
    private static int first = 0 + 1;
    private static int second = first + 1;
    private static int third = second + 1;
    private static int fourth = third + 1;
    private static int fifth = fourth + 1;
    private static int sixth = fifth + 1;
    private static int seventh = sixth + 1;
    private static int eighth = seventh + 1;
    private static int ninth = eighth + 1;
    private static int tenth = ninth + 1;
    private static int eleventh = tenth + 1;
    private static int twelfth = eleventh + 1;
    private static int thirteenth = twelfth + 1;
    private static int fourteenth = thirteenth + 1;
    private static int fifteenth = fourteenth + 1;
    /**
     * Built after all fifteen fields are set, so it holds 1 through 15 in order.
     */
    private static final int[] VALUES = {first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth, fifteenth};
    /**
     * Copy values int [ ].
     *
     * @return the int [ ]
     */
    public static int[] copyValues() {
        // A caller that writes into the returned array leaves VALUES unchanged.
        return VALUES.clone();
    }
}
