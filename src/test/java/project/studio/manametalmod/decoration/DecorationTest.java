/*
 * Places, clicks, chisels and breaks the decoration blocks in the shared server world. Each
 * instance takes a column 8 blocks east of the last one. One static player, logged in once, is
 * moved and rejoined to the client by `player(yaw, pitch)`, so inventory changes carry from case
 * to case unless they are cleared. `place` puts grass under x, y, z and right-clicks its top face
 * with the block, and then empties the hand. `droppedAt` finds an item entity only when it stands
 * exactly at a block's centre. The cases check facing metadata from yaw, sculpture cells (indexed
 * 0 to 63) sent as `MessageMultiple`, core block migration from a numeric id, and the loot piles'
 * one-time gifts.
 */
package project.studio.manametalmod.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.network.MessageMultiple;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.world.thuliumempire.ThuliumEmpireCore;

/** The decoration blocks as players use them: placed, right-clicked, chiselled and broken. */
public class DecorationTest {
    /**
     * The first instance uses x = 2008, and each later one moves 8 further east.
     */
    private static int nextX = 2000;
    /**
     * Static, so the login happens once and every case moves the same player.
     */
    private static EntityPlayerMP player;

    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    private final int x = nextX += 8;
    private final int y = 70;
    private final int z = 2000;

    /** The test's player stands on the block at x, y, z with the given look, played by the client. */
    private EntityPlayerMP player(float yaw, float pitch) {
        if (player == null) player = server.func_71203_ab().login("Carver");
        // The player stands on top of the block at x, y, z, offset 0.1 from its centre on both x
        // and z.
        player.func_70012_b(x + 0.6D, y + 1, z + 0.6D, yaw, pitch);
        // Rejoining after each move gives the client the new position and look.
        Minecraft.func_71410_x().join(player);
        return player;
    }

    private static void hold(EntityPlayer player, ItemStack stack) {
        // Both the slot and the selected index are set to 0, so the stack is the one in hand.
        player.field_71071_by.field_70462_a[0] = stack;
        player.field_71071_by.field_70461_c = 0;
    }

    /** Places the block from the player's hand on top of the block under x, y, z, as a right-click does. */
    private void place(EntityPlayerMP player, Block block) {
        // The floor is grass because the tall plant takes no root on stone; the same floor serves
        // every block placed here.
        world.func_147449_b(x, y - 1, z, Blocks.field_150349_c);
        ItemStack stack = new ItemStack(block);
        hold(player, stack);
        // The click hits the top face (side 1) of the floor block at its centre, so the new block
        // lands at x, y, z.
        assertTrue(player.field_71134_c.func_73078_a(player, world, stack, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
        hold(player, null);
    }

    private EntityItem droppedAt(int x, int y, int z) {
        for (Object entity : world.field_72996_f) {
            // Exact equality to the block's centre on all three axes, so an item that has moved or
            // was dropped elsewhere is not found.
            if (entity instanceof EntityItem && ((EntityItem) entity).field_70165_t == x + 0.5D
                && ((EntityItem) entity).field_70163_u == y + 0.5D && ((EntityItem) entity).field_70161_v == z + 0.5D) {
                return (EntityItem) entity;
            }
        }
        return null;
    }

    /** Turns mossy stone bricks under the player into a sculpture with the stone chisel. */
    private TileEntitySubdivClone sculpture() {
        // Mossy stone bricks, metadata 1, which the sculpture keeps as its stored block and
        // `blockData`.
        world.func_147465_d(x, y, z, Blocks.field_150417_aV, 1, 3);
        EntityPlayerMP carver = player(0.0F, 90.0F);
        // A wooden chisel doesn't cut stone.
        ItemStack wood = new ItemStack(Decoration.ItmeChiselWood);
        hold(carver, wood);
        carver.field_71134_c.func_73085_a(carver, world, wood);
        assertEquals(Blocks.field_150417_aV, world.func_147439_a(x, y, z));
        ItemStack chisel = new ItemStack(Decoration.ItmeChiselStone);
        hold(carver, chisel);
        // The stone chisel turns the block into `BlockMultiples`, and the metadata of 1 carries
        // over.
        carver.field_71134_c.func_73085_a(carver, world, chisel);
        assertEquals(Decoration.BlockMultiples, world.func_147439_a(x, y, z));
        assertEquals(1, world.func_72805_g(x, y, z));
        return (TileEntitySubdivClone) world.func_147438_o(x, y, z);
    }

    @Test
    public void chiselMakesASculptureAClickChipsACellAndBreakingDropsTheBlock() {
        TileEntitySubdivClone sculpture = sculpture();
        assertEquals(Blocks.field_150417_aV, sculpture.getStoredBlock());
        assertEquals(1, sculpture.blockData);
        World client = Minecraft.func_71410_x().field_71441_e;
        // The client's copy of the tile already knows the stored block, so the sculpture's data
        // reached the client.
        TileEntitySubdivClone seen = (TileEntitySubdivClone) client.func_147438_o(x, y, z);
        assertEquals(Blocks.field_150417_aV, seen.getStoredBlock());

        // The client looks down at the top face, just off its middle, and right-clicks with the chisel.
        EntityPlayer clientPlayer = Minecraft.func_71410_x().field_71439_g;
        hold(clientPlayer, new ItemStack(Decoration.ItmeChiselStone));
        MovingObjectPosition hit = clientPlayer.func_70614_a(5.0D, 1.0F);
        assertEquals(y, hit.field_72312_c);
        // The click hits the top face at (0.5, 1.0, 0.5) and counts as a use.
        assertTrue(client.func_147439_a(x, y, z).func_149727_a(client, x, y, z, clientPlayer, hit.field_72310_e, 0.5F, 1.0F, 0.5F));
        // Cell x 2, z 2 of the top layer: 2 + 4 * 2 + 16 * 3.
        int broken = 0;
        // Exactly one of the 64 cells is chipped. Cell 58 is reported by both the server tile and
        // the client's copy, so the client's click reached the server and came back.
        for (int i = 0; i < 64; i++) if (sculpture.GetState(i)) broken++;
        assertEquals(1, broken);
        assertTrue(sculpture.GetState(58));
        assertTrue(seen.GetState(58));

        // Breaking the sculpture drops the mossy stone bricks themselves, metadata 1, at the
        // block's centre.
        world.func_147468_f(x, y, z);
        EntityItem drop = droppedAt(x, y, z);
        assertNotNull(drop);
        assertEquals(Item.func_150898_a(Blocks.field_150417_aV), drop.func_92059_d().func_77973_b());
        assertEquals(1, drop.func_92059_d().func_77960_j());
    }

    @Test
    public void chippingTheLastCellRemovesTheSculptureAndAStrayCellChangesNothing() {
        TileEntitySubdivClone sculpture = sculpture();
        // 64 and -1 fall outside cells 0 to 63, so neither changes any cell.
        PacketHandlerMana.INSTANCE.sendToServer(new MessageMultiple(64, x, y, z));
        PacketHandlerMana.INSTANCE.sendToServer(new MessageMultiple(-1, x, y, z));
        for (int i = 0; i < 64; i++) assertFalse(sculpture.GetState(i));
        // Chipping cells 0 to 62 leaves the block standing. The 63rd and last cell removes it to
        // air and leaves a drop at its centre.
        for (int i = 0; i < 63; i++) PacketHandlerMana.INSTANCE.sendToServer(new MessageMultiple(i, x, y, z));
        assertEquals(Decoration.BlockMultiples, world.func_147439_a(x, y, z));
        PacketHandlerMana.INSTANCE.sendToServer(new MessageMultiple(63, x, y, z));
        assertEquals(Blocks.field_150350_a, world.func_147439_a(x, y, z));
        assertNotNull(droppedAt(x, y, z));
    }

    @Test
    public void coreBlocksTakeTheirShapeAndMigrateTheirOldNumericForm() {
        Block half = GameRegistry.findBlock("manametalmod", "BlockCoreHalf");
        assertEquals(80101, half.func_149645_b());
        place(player(0.0F, 0.0F), half);
        TileEntityBlockCore core = (TileEntityBlockCore) world.func_147438_o(x, y, z);
        assertEquals(BlockCoreType.Half, core.type);
        assertEquals(BlockCoreType.Half, ((TileEntityBlockCore) Minecraft.func_71410_x().field_71441_e.func_147438_o(x, y, z)).type);

        // An old save names the camouflage by number and kept its metadata in the core block's,
        // which the first tick in the world takes over.
        world.func_147465_d(x, y, z, half, 5, 3);
        NBTTagCompound tag = new NBTTagCompound();
        core.func_145841_b(tag);
        tag.func_82580_o("blockName");
        tag.func_74768_a("blockid", 98);
        // The name is replaced with a numeric `blockid`, and the tile is rebuilt from that tag.
        world.func_147455_a(x, y, z, TileEntity.func_145827_c(tag));
        // One tick migrates the tile: the numeric id gives way to the name the assertion expects,
        // and the shape type keeps its ordinal.
        server.tick();
        NBTTagCompound saved = new NBTTagCompound();
        world.func_147438_o(x, y, z).func_145841_b(saved);
        assertEquals("minecraft:stonebrick", saved.func_74779_i("blockName"));
        assertFalse(saved.func_74764_b("blockid"));
        assertEquals(5, saved.func_74762_e("blockdata"));
        assertEquals(BlockCoreType.Half.ordinal(), saved.func_74762_e("type"));

        // A stairs core is of the vanilla stairs class, which the renderer draws that shape by.
        world.func_147468_f(x, y, z);
        place(player(0.0F, 0.0F), GameRegistry.findBlock("manametalmod", "BlockCoreStairs"));
        assertTrue(world.func_147439_a(x, y, z) instanceof BlockStairs);
        assertEquals(BlockCoreType.Stairs, ((TileEntityBlockCore) world.func_147438_o(x, y, z)).type);
    }

    @Test
    public void aCoreRightClickedWithABlockTakesItsLookOnTheClient() {
        EntityPlayerMP builder = player(0.0F, 0.0F);
        place(builder, GameRegistry.findBlock("manametalmod", "BlockCoreCube"));
        ItemStack sandstone = new ItemStack(Blocks.field_150322_A, 1, 1);
        hold(builder, sandstone);
        // The sandstone right-click is used up by the core. The stack keeps its 1 item, and no
        // block is placed on the core's top face.
        assertTrue(builder.field_71134_c.func_73078_a(builder, world, sandstone, x, y, z, 1, 0.5F, 1.0F, 0.5F));
        assertEquals(1, sandstone.field_77994_a);
        assertTrue(world.func_147437_c(x, y + 1, z));
        // A box shape is drawn with the camouflage's icon for the core's world metadata.
        assertEquals(1, world.func_72805_g(x, y, z));
        // An item that is no block leaves the camouflage as it was.
        ItemStack apple = new ItemStack(Items.field_151034_e);
        hold(builder, apple);
        // An apple, which is no block, leaves the click unused.
        assertFalse(builder.field_71134_c.func_73078_a(builder, world, apple, x, y, z, 1, 0.5F, 1.0F, 0.5F));
        hold(builder, null);
        // The client's copy of the core reports the sandstone with metadata 1.
        TileEntityBlockCore seen = (TileEntityBlockCore) Minecraft.func_71410_x().field_71441_e.func_147438_o(x, y, z);
        assertEquals(Blocks.field_150322_A, seen.getCamouflageBlock());
        assertEquals(1, seen.getCamouflageMetadata());
    }

    @Test
    public void aCarpetCoreCollidesAsACarpet() {
        place(player(0.0F, 0.0F), GameRegistry.findBlock("manametalmod", "BlockCoreCarpet"));
        // The collision box runs from y to y + 0.1.
        AxisAlignedBB box = world.func_147439_a(x, y, z).func_149668_a(world, x, y, z);
        assertEquals(y, box.field_72338_b, 1e-6);
        assertEquals(y + 0.1D, box.field_72337_e, 1e-6);
    }

    @Test
    public void aStairsCoreFacesItsPlacer() {
        // Yaw 45 rounds to facing 1 (looking west), whose stairs ascend west: metadata 1.
        place(player(45.0F, 0.0F), GameRegistry.findBlock("manametalmod", "BlockCoreStairs"));
        assertEquals(1, world.func_72805_g(x, y, z));

        // Against a block's underside it is upside down.
        world.func_147468_f(x, y, z);
        // Stone is placed above, and its bottom face (side 0) is clicked. The player still faces
        // yaw 45 from the call above, so the metadata is 1 for facing plus 4 for upside down,
        // which is 5.
        world.func_147449_b(x, y + 1, z, Blocks.field_150348_b);
        ItemStack stairs = new ItemStack(GameRegistry.findBlock("manametalmod", "BlockCoreStairs"));
        hold(player, stairs);
        assertTrue(player.field_71134_c.func_73078_a(player, world, stairs, x, y + 1, z, 0, 0.5F, 0.0F, 0.5F));
        assertEquals(5, world.func_72805_g(x, y, z));
    }

    @Test
    public void dungeonBlocksFaceTheirPlacerAndGiveTheirLootOnce() {
        EntityPlayerMP looter = player(90.0F, 0.0F);
        // Yaw 90 gives this pile metadata 1.
        place(looter, Decoration.BlockDungeonRotates[34]);
        assertEquals(1, world.func_72805_g(x, y, z));
        // Taking the scroll uses the click: the block in hand is not placed against the pile.
        ItemStack cobblestone = new ItemStack(Blocks.field_150347_e, 4);
        hold(looter, cobblestone);
        // Side 2 is clicked, which faces z - 1. The cobblestone in hand is neither placed there
        // nor used.
        looter.field_71134_c.func_73078_a(looter, world, cobblestone, x, y, z, 2, 0.5F, 0.5F, 0.0F);
        assertTrue(world.func_147437_c(x, y, z - 1));
        assertEquals(4, cobblestone.field_77994_a);
        hold(looter, null);
        // The pile turns into its used form and keeps metadata 1, and the scroll lands in the
        // inventory.
        assertEquals(Decoration.BlockDungeonRotate35, world.func_147439_a(x, y, z));
        assertEquals(1, world.func_72805_g(x, y, z));
        assertTrue(looter.field_71071_by.func_146028_b(ThuliumEmpireCore.ItemAncientDocumentss));
        // The used form gives nothing more.
        int before = count(looter, ThuliumEmpireCore.ItemAncientDocumentss);
        looter.field_71134_c.func_73078_a(looter, world, null, x, y, z, 2, 0.5F, 0.5F, 0.0F);
        assertEquals(before, count(looter, ThuliumEmpireCore.ItemAncientDocumentss));

        // Negative yaw wraps round: -90 faces the same way as 270.
        looter.field_70177_z = -90.0F;
        world.func_147468_f(x, y, z);
        place(looter, Decoration.BlockDungeonRotates[36]);
        assertEquals(3, world.func_72805_g(x, y, z));
        looter.field_71134_c.func_73078_a(looter, world, null, x, y, z, 2, 0.5F, 0.5F, 0.0F);
        // The click gives 2 spears and keeps the facing metadata of 3.
        assertEquals(2, count(looter, ItemCraft10.ItemAstridWeaponSpear));
        assertEquals(3, world.func_72805_g(x, y, z));
        // Either the pile stays in place, so a second click gives nothing and a message is sent,
        // or it has turned into its used form. The test accepts both.
        if (world.func_147439_a(x, y, z) == Decoration.BlockDungeonRotates[36]) {
            // A player who still carries spears is only told so.
            looter.field_71134_c.func_73078_a(looter, world, null, x, y, z, 2, 0.5F, 0.5F, 0.0F);
            assertEquals(2, count(looter, ItemCraft10.ItemAstridWeaponSpear));
            assertEquals("MMM.info.can.pick.ItemAstridWeaponSpear",
                ((ChatComponentTranslation) looter.chat.get(looter.chat.size() - 1)).func_150268_i());
        } else {
            assertEquals(Decoration.BlockDungeonRotate38, world.func_147439_a(x, y, z));
        }
    }

    @Test
    public void aRefusedPileClickPlacesNothing() {
        EntityPlayerMP looter = player(0.0F, 0.0F);
        place(looter, Decoration.BlockDungeonRotates[37]);
        // A player who carries a cannonball is refused, and the click is still used on both sides.
        looter.field_71071_by.field_70462_a[1] = new ItemStack(ItemCraft10.ItemAstridWeaponCannonball);
        ItemStack cobblestone = new ItemStack(Blocks.field_150347_e);
        hold(looter, cobblestone);
        assertTrue(looter.field_71134_c.func_73078_a(looter, world, cobblestone, x, y, z, 2, 0.5F, 0.5F, 0.0F));
        assertTrue(world.func_147437_c(x, y, z - 1));
        assertEquals(1, count(looter, ItemCraft10.ItemAstridWeaponCannonball));
        World client = Minecraft.func_71410_x().field_71441_e;
        assertTrue(client.func_147439_a(x, y, z).func_149727_a(client, x, y, z, Minecraft.func_71410_x().field_71439_g, 2, 0.5F, 0.5F, 0.0F));
        // Cleared because the player is shared with the other cases.
        looter.field_71071_by.field_70462_a[1] = null;
        hold(looter, null);
    }

    /**
     * Adds up the stack sizes of every main-inventory slot holding the item, and skips empty
     * slots.
     */
    private static int count(EntityPlayer player, Item item) {
        int count = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack != null && stack.func_77973_b() == item) count += stack.field_77994_a;
        }
        return count;
    }

    @Test
    public void tallPlantGetsARandomLookWhenPlaced() {
        EntityPlayerMP gardener = player(0.0F, 0.0F);
        Set<Integer> looks = new HashSet<Integer>();
        // Thirty placements at the same spot must give more than one metadata, and every one
        // within 0 to 4.
        for (int i = 0; i < 30; i++) {
            world.func_147468_f(x, y, z);
            place(gardener, Decoration.BlockTallPlant);
            looks.add(world.func_72805_g(x, y, z));
        }
        assertTrue(looks.size() > 1);
        for (int look : looks) assertTrue(look >= 0 && look <= 4);
        // It takes no root on stone.
        world.func_147468_f(x, y, z);
        world.func_147449_b(x, y - 1, z, Blocks.field_150348_b);
        hold(gardener, new ItemStack(Decoration.BlockTallPlant));
        // On stone the placement click fails.
        assertFalse(gardener.field_71134_c.func_73078_a(gardener, world, gardener.func_71045_bC(), x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
    }

    @Test
    public void iceSlatePushesAnEntityTheWayItWasPlaced() {
        // Yaw 90 gives the slate metadata 1.
        place(player(90.0F, 0.0F), Decoration.BlockManaIceSlate);
        assertEquals(1, world.func_72805_g(x, y, z));
        EntityItem item = new EntityItem(world, x + 0.5D, y, z + 0.5D, new ItemStack(Blocks.field_150348_b));
        world.func_72838_d(item);
        server.tick();
        server.tick();
        // After two ticks the item has an x speed of 0.1 and no z speed, and it has moved from x +
        // 0.5 to x + 0.55.
        assertEquals(0.1D, item.field_70159_w, 1e-9);
        assertEquals(0.0D, item.field_70179_y, 1e-9);
        assertEquals(x + 0.55D, item.field_70165_t, 1e-9);
        world.func_72900_e(item);
    }
}
