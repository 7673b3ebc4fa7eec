/*
 * Network message carrying one player's table action: the table block position, a revision number,
 * the action, a meld index and up to four hand indexes. toBytes writes a 19-byte header followed
 * by one byte per hand index. fromBytes reads that layout back and sets valid only when the
 * remaining length matches the count exactly and the action id resolves. onMessage runs on the
 * server side, drops invalid messages, and otherwise passes the fields with the sending player to
 * the server action queue, sending no reply. The same class acts as both message and handler.
 */
package project.studio.manametalmod.mahjong;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public final class MessageMahjongAction implements IMessage, IMessageHandler<MessageMahjongAction, IMessage> {
   private int x;
   private int y;
   private int z;
   private int revision;
   private MahjongTableAction action;
   private int meldIndex;
   private int[] handIndexes = new int[0];
   private boolean valid;

   public MessageMahjongAction() {
   }

   public MessageMahjongAction(int x, int y, int z, int revision, MahjongTableAction action, int meldIndex, int[] handIndexes) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.revision = revision;
      this.action = action;
      this.meldIndex = meldIndex;
      this.handIndexes = handIndexes != null ? handIndexes.clone() : new int[0];
      this.valid = action != null && this.handIndexes.length <= 4;
   }

   public void fromBytes(ByteBuf buffer) {
      this.valid = false;
      // four ints plus action id, meld index and hand index count
      if (buffer.readableBytes() >= 19) {
         this.x = buffer.readInt();
         this.y = buffer.readInt();
         this.z = buffer.readInt();
         this.revision = buffer.readInt();
         int actionId = buffer.readUnsignedByte();
         // Read as a signed byte, so meld indexes from −128 to 127 survive the round trip through
         // writeByte.
         this.meldIndex = buffer.readByte();
         int count = buffer.readUnsignedByte();
         // Both extra and missing trailing bytes leave the message invalid.
         if (count <= 4 && buffer.readableBytes() == count) {
            try {
               this.action = MahjongTableAction.fromId(actionId);
            } catch (IllegalArgumentException invalidAction) {
               // Leaves valid false, so onMessage ignores the message.
               return;
            }

            this.handIndexes = new int[count];

            for(int i = 0; i < count; ++i) {
               // Each hand index arrives as an unsigned byte in the range 0–255.
               this.handIndexes[i] = buffer.readUnsignedByte();
            }

            this.valid = true;
         }
      }
   }

   public void toBytes(ByteBuf buffer) {
      buffer.writeInt(this.x);
      buffer.writeInt(this.y);
      buffer.writeInt(this.z);
      buffer.writeInt(this.revision);
      // writeByte keeps only the low 8 bits, so an action id must fit in 0–255 for fromId to see
      // it unchanged.
      buffer.writeByte(this.action.getId());
      buffer.writeByte(this.meldIndex);
      // The receiver accepts at most four indexes; a longer array serializes but is rejected on
      // read.
      buffer.writeByte(this.handIndexes.length);

      for(int i = 0; i < this.handIndexes.length; ++i) {
         buffer.writeByte(this.handIndexes[i]);
      }

   }

   public IMessage onMessage(MessageMahjongAction message, MessageContext context) {
      if (!message.valid) {
         return null;
      } else {
         EntityPlayerMP player = context.getServerHandler().field_147369_b;
         // The position, revision and indexes are handed over as received, without checking them
         // here.
         MahjongServerActionQueue.INSTANCE.enqueue(player, message.x, message.y, message.z, message.revision, message.action, message.meldIndex, message.handIndexes);
         return null;
      }
   }
}
