/*
 * Filters Netty traffic for one player in both directions, reading the static PlayerListener
 * fields blockLevel and active on every message. A message is forwarded only when blockLevel is
 * zero. Then, if active is false, PlayerEffectTracker is consulted first and a false answer drops
 * the message.
 */
package anticheat;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import org.bukkit.entity.Player;

public final class PacketHandler extends ChannelDuplexHandler
{
	private Player player;

	public PacketHandler(Player player) {
        this.player = player;
    }

	@Override
	public final void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception
	{
        // Both flags are copied once so this message is judged on one consistent pair of values.
        boolean active = PlayerListener.active;
		int blockLevel = PlayerListener.blockLevel;

		// Any nonzero blockLevel skips super.write, so the outgoing message is not passed down the
		// pipeline.
		if (blockLevel == 0) {
			if (!active) {
				if (!PlayerEffectTracker.callSimpleEvent(player, msg)) {
					return;
				}
			}
			super.write(ctx, msg, promise);
		}
	}

	@Override
    public final void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception
	{
		int blockLevel = PlayerListener.blockLevel;
        boolean active = PlayerListener.active;

		if (blockLevel == 0) {
			if (!active) {
				// The mapped-event hook serves inbound reads, while write uses the simple-event
				// hook; the outcome rule is the same.
				if (!PlayerEffectTracker.callMappedEvent(player, msg)) {
					return;
				}
			}
			super.channelRead(ctx, msg);
		}
    }
}
