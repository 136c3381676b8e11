// Stand-in of the game server (Bukkit) for running the plug-in here; not part of the plug-in.
// A player's connection: a netty channel whose last handler, packet_handler, is the server's and
// records each inbound packet that reaches it; outbound packets end in the channel's outbound queue.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

public class PlayerConnection
{
	public final EmbeddedChannel channel = new EmbeddedChannel();
	public final List<Object> received = new ArrayList<>();

	PlayerConnection()
	{
		channel.pipeline().addLast("packet_handler", new ChannelInboundHandlerAdapter()
		{
			@Override
			public void channelRead(ChannelHandlerContext context, Object packet)
			{
				received.add(packet);
			}
		});
	}
}
