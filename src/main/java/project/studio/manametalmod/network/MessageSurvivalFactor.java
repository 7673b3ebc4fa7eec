/*
 * Carries one int action code from client to server. For code 0 the handler runs
 * Items.field_151069_bo through the inventory check func_146028_b, and if that passes it spawns a
 * replacement item at the player's position and then calls func_146026_a with the same item. Every
 * other code is ignored, and no reply is sent.
 */
package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;
import project.studio.manametalmod.survivalfactor.SurvivalFactorCore;

public class MessageSurvivalFactor
		implements IMessage, IMessageHandler<MessageSurvivalFactor, IMessage> {

	public int type;
	public MessageSurvivalFactor() {}

	public MessageSurvivalFactor(int type) {
		this.type = type;
	}

	/**
	 * 0:喝水
	 */
	@Override
	public IMessage onMessage(MessageSurvivalFactor message, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		// Only case 0 acts. M3Config.SaltWater picks the spawned item:
		// SurvivalFactorCore.waterBottle when true, Items.field_151068_bn when false. The
		// func_146026_a call is the same in both branches.
		switch (message.type) {
		case 0:
			if (player.field_71071_by.func_146028_b(Items.field_151069_bo)) {
				if (M3Config.SaltWater) {
					MMM.spawnItemInWorld(player.field_70170_p,
							new ItemStack(SurvivalFactorCore.waterBottle, 1, 0), player.field_70165_t,
							player.field_70163_u, player.field_70161_v);
					player.field_71071_by.func_146026_a(Items.field_151069_bo);
				} else {
					MMM.spawnItemInWorld(player.field_70170_p, new ItemStack(Items.field_151068_bn, 1, 0),
							player.field_70165_t,
							player.field_70163_u, player.field_70161_v);
					player.field_71071_by.func_146026_a(Items.field_151069_bo);
				}
			}
			break;

		default:
			break;
		}

		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// Reads the single int that toBytes writes, so both sides must keep this one-int layout.
		type = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(type);
	}
}
