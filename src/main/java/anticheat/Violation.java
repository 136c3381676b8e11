package anticheat;

/**
 * One failed check, as MessageSender reports it. The two numbers (-1 and 1 at every call) are not
 * reported.
 */
public final class Violation
{
	final CheckConfig check;
	final String player;
	final String detail;

	Violation(CheckConfig check, String player, int first, String detail, int last)
	{
		this.check = check;
		this.player = player;
		this.detail = detail;
	}
}
