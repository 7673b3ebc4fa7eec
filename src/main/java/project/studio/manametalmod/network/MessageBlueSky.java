package project.studio.manametalmod.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalAPI;
import project.studio.manametalmod.Lapuda.BlueSkyRecipe;
import project.studio.manametalmod.Lapuda.ContainerTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.TileEntityBlueSky;

/**
 * The Blue Sky stele's Make button: craft recipe setID count times (1 to 10) at the stele x, y, z.
 * The server crafts as many as the player's items and levels pay for, and as fit one output stack.
 * c (the screen always sends 1) travels with the request; the server does not read it.
 */
public class MessageBlueSky implements IMessage, IMessageHandler<MessageBlueSky, IMessage> {
    private int setID;
    private int x;
    private int y;
    private int z;
    private int c;
    private int count;

    public MessageBlueSky() {
    }

    public MessageBlueSky(int setID, int x, int y, int z, int c, int count) {
        this.setID = setID;
        this.x = x;
        this.y = y;
        this.z = z;
        this.c = c;
        this.count = count;
    }

    @Override
    public IMessage onMessage(MessageBlueSky message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // Count, recipe index and open screen are checked first; an index outside the list would
        // make get throw.
        if (message.count < 1 || message.count > 10 || message.setID < 0
                || message.setID >= ManaMetalAPI.BlueSkyRecipeList.size()
                || !(player.field_71070_bA instanceof ContainerTileEntityBlueSky)) {
            return null;
        }
        ContainerTileEntityBlueSky container = (ContainerTileEntityBlueSky) player.field_71070_bA;
        TileEntityBlueSky te = container.te;
        // The request must name the stele whose screen is open, and the player must stand within 8 blocks.
        if (te.field_145851_c != message.x || te.field_145848_d != message.y || te.field_145849_e != message.z
                || player.func_70092_e(te.field_145851_c + 0.5D, te.field_145848_d + 0.5D, te.field_145849_e + 0.5D) > 64.0D) {
            return null;
        }
        BlueSkyRecipe recipe = ManaMetalAPI.BlueSkyRecipeList.get(message.setID);
        // Handlers holding this lock check and start a craft one at a time for the same stele.
        synchronized (te) {
            if (!te.canStartCraft()) return null;
            // Output is kept to one stack: an output of 4 that stacks to 64 allows 16 crafts, then
            // count caps that.
            int crafts = Math.min(message.count, recipe.out.func_77976_d() / recipe.out.field_77994_a);
            // Levels cap it as well: 25 levels at 10 per craft allow 2.
            if (recipe.needXP > 0) crafts = Math.min(crafts, player.field_71068_ca / recipe.needXP);
            while (crafts > 0 && !hasItems(player, recipe, crafts)) crafts--;
            if (crafts <= 0) return null;
            for (ItemStack need : recipe.need) {
                ItemStack all = need.func_77946_l();
                // Each need is taken once, multiplied by the number of crafts.
                all.field_77994_a *= crafts;
                MMM.clearItemsNoNBT(all, player);
            }
            // A negative level change takes the levels off.
            player.func_82242_a(-recipe.needXP * crafts);
            ItemStack output = recipe.out.func_77946_l();
            output.field_77994_a *= crafts;
            te.startCraft(output);
            // Sends the changed slots to the client's open screen.
            container.func_75142_b();
        }
        return null;
    }

    /** The player carries each needed item crafts times over; needs of the same item add up. */
    private static boolean hasItems(EntityPlayerMP player, BlueSkyRecipe recipe, int crafts) {
        for (ItemStack need : recipe.need) {
            int wanted = 0;
            for (ItemStack other : recipe.need) {
                if (MMM.isItemStackEqualNoNBT(other, need)) wanted += other.field_77994_a * crafts;
            }
            int have = 0;
            for (ItemStack stack : player.field_71071_by.field_70462_a) {
                if (MMM.isItemStackEqualNoNBT(stack, need)) have += stack.field_77994_a;
            }
            if (have < wanted) return false;
        }
        return true;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Must read in the order toBytes writes.
        this.setID = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.c = buf.readInt();
        this.count = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.setID);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
        buf.writeInt(this.c);
        buf.writeInt(this.count);
    }
}
