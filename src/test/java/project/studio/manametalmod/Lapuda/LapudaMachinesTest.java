package project.studio.manametalmod.Lapuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.WorldServer;

import org.junit.After;
import org.junit.Test;

import cpw.mods.fml.common.registry.GameRegistry;

import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.api.weapon.IMagicItem;
import project.studio.manametalmod.client.GuiContainerBase;
import project.studio.manametalmod.dark_magic.TileEntityDarkEnergyGenerator;
import project.studio.manametalmod.feeddragon.ContainerDragonAdventureTeam;
import project.studio.manametalmod.inventory.ContainerWandMake;
import project.studio.manametalmod.magic.magicItem.MagicItemType;
import project.studio.manametalmod.tileentity.TileEntityMagicUpdate;

/** The machines of LapudaCore as players use them: placed with their items, opened by a right-click, their slots filled. */
public class LapudaMachinesTest {
    /**
     * Static, so every placed machine across the tests gets a fresh spot 8 blocks further east.
     */
    private static int nextX = 6000;

    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    private final int y = 64;
    /**
     * Far from the other tests' spots at 400, 600 and 800.
     */
    private final int z = 6000;
    private int x;

    /** A worn magic item: damage 0 is a ring, damage 1 an item of experience. */
    static class Charm extends Item implements IMagicItem {
        @Override
        public MagicItemType getType(ItemStack item) {
            return item.func_77960_j() == 0 ? MagicItemType.Ring : MagicItemType.EXP;
        }
    }

    @After
    public void closeScreen() {
        Minecraft.func_71410_x().func_147108_a(null);
    }

    /**
     * The player, beside a fresh place, puts the named machine there from its hand and returns its
     * tile. With a screen id, a right-click opens the machine's container and the client's plain screen.
     */
    public static TileEntity place(EntityPlayerMP player, String name, int x, int y, int z) {
        WorldServer world = TestHost.server().func_71218_a(0);
        // Two blocks south of the spot, within reach of it.
        player.func_70012_b(x + 0.5D, y, z + 2.5D, 0.0F, 0.0F);
        Minecraft.func_71410_x().join(player);
        // Grass under the spot gives the machine's item a top face to be placed against.
        world.func_147449_b(x, y - 1, z, Blocks.field_150349_c);
        ItemStack stack = new ItemStack(GameRegistry.findBlock("manametalmod", name));
        player.field_71071_by.field_70462_a[0] = stack;
        player.field_71071_by.field_70461_c = 0;
        // Side 1 is the top face of the block below, so the machine lands at (x, y, z); the stack
        // must be used up.
        assertTrue(player.field_71134_c.func_73078_a(player, world, stack, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));
        assertEquals(0, stack.field_77994_a);
        // An empty hand makes the second use a plain right-click that opens the machine.
        player.field_71071_by.field_70462_a[0] = null;
        player.field_71134_c.func_73078_a(player, world, null, x, y, z, 1, 0.5F, 1.0F, 0.5F);
        return world.func_147438_o(x, y, z);
    }

    private TileEntity place(EntityPlayerMP player, String name) {
        // x is kept so a test can break the machine it placed last.
        x = nextX += 8;
        return place(player, name, x, y, z);
    }

    /** Shift-clicks the stack from the player's slot 9 into the open machine; true if it left the player. */
    private static boolean shiftIn(EntityPlayerMP player, ItemStack stack) {
        player.field_71071_by.field_70462_a[9] = stack;
        Container container = player.field_71070_bA;
        // Takes the player's 36 slots as the container's last, main inventory first, so size - 36
        // is the slot over inventory slot 9.
        int machine = container.field_75151_b.size() - 36;
        // Mode 1 is a shift-click.
        container.func_75144_a(machine, 0, 1, player);
        boolean moved = player.field_71071_by.field_70462_a[9] == null;
        // Cleared so a refused stack does not carry over to the next call.
        player.field_71071_by.field_70462_a[9] = null;
        return moved;
    }

    @Test
    public void eachMachineIsPlacedOpenedAndTakesItsItems() {
        EntityPlayerMP player = server.func_71203_ab().login("Machinist");
        ItemStack diamond = new ItemStack(Items.field_151045_i);

        // Without a screen, the block only holds its tile.
        assertTrue(place(player, "BlockDarkEnergyGenerator") instanceof TileEntityDarkEnergyGenerator);
        // No open container, as no screen came up.
        assertNull(player.field_71070_bA);

        IInventory teleport = (IInventory) place(player, "BlockTeleport");
        assertTrue(player.field_71070_bA instanceof ContainerTeleportBlock);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiContainerBase);
        // The teleport block refuses a diamond and takes only its own item.
        assertFalse(shiftIn(player, diamond));
        assertTrue(shiftIn(player, new ItemStack(LapudaCore.ItemTeleports)));
        assertEquals(LapudaCore.ItemTeleports, teleport.func_70301_a(0).func_77973_b());

        assertTrue(place(player, "BlockEffectWater") instanceof TileEntityEffectWater);
        assertTrue(player.field_71070_bA instanceof ContainerEffectWater);
        // A copy where the machine accepts, since a moved stack can change and the diamond is
        // reused.
        assertTrue(shiftIn(player, diamond.func_77946_l()));

        IInventory fly = (IInventory) place(player, "BlockFlyMagic");
        assertTrue(player.field_71070_bA instanceof ContainerFlyMagic);
        assertFalse(shiftIn(player, diamond));
        assertTrue(shiftIn(player, new ItemStack(LapudaCore.ItemFlyStoneTrue)));
        Charm charm = new Charm();
        // The experience kind of charm is refused.
        assertFalse(shiftIn(player, new ItemStack(charm, 1, 1)));
        ItemStack ring = new ItemStack(charm, 1, 0);
        ring.func_77982_d(new NBTTagCompound());
        ring.func_77978_p().func_74757_a(TileEntityFlyMagic.FLY_MAGIC, true);
        // A ring already marked FLY_MAGIC is refused; an unmarked one goes to slot 1.
        assertFalse(shiftIn(player, ring));
        assertTrue(shiftIn(player, new ItemStack(charm, 1, 0)));
        assertEquals(charm, fly.func_70301_a(1).func_77973_b());

        assertTrue(place(player, "BlockGilded") instanceof TileEntityGilded);
        assertTrue(player.field_71070_bA instanceof ContainerGilded);
        assertTrue(shiftIn(player, diamond.func_77946_l()));

        TileEntityMagicUpdate wand = (TileEntityMagicUpdate) place(player, "BlockMagicUpdate");
        assertTrue(player.field_71070_bA instanceof ContainerWandMake);
        assertTrue(shiftIn(player, diamond.func_77946_l()));
        assertEquals(Items.field_151045_i, wand.func_70301_a(0).func_77973_b());
        // Plain clicks pick the diamond up to the cursor and put it down again.
        player.field_71070_bA.func_75144_a(0, 0, 0, player);
        assertNull(wand.func_70301_a(0));
        player.field_71070_bA.func_75144_a(0, 0, 0, player);
        assertEquals(Items.field_151045_i, wand.func_70301_a(0).func_77973_b());

        // The dragon team's slots give out what it brought back and take nothing in.
        IInventory team = (IInventory) place(player, "BlockDragonAdventureTeam");
        Container loot = player.field_71070_bA;
        assertTrue(loot instanceof ContainerDragonAdventureTeam);
        // Loot put straight into the team's slot 35.
        team.func_70299_a(35, new ItemStack(Items.field_151156_bN));
        // Slot 0 refuses even a diamond.
        assertFalse(loot.func_75139_a(0).func_75214_a(diamond));
        // A plain click takes the loot to the cursor; a take-only slot won't have it back, and
        // closing the screen drops it by the player.
        loot.func_75144_a(35, 0, 0, player);
        loot.func_75144_a(34, 0, 0, player);
        assertNull(team.func_70301_a(34));
        assertNull(team.func_70301_a(35));
        // Counted first, so the item dropped on closing is the first new entity.
        int entities = world.field_72996_f.size();
        loot.func_75134_a(player);
        assertSame(Items.field_151156_bN, ((EntityItem) world.field_72996_f.get(entities)).func_92059_d().func_77973_b());
    }

    @Test
    public void aBrokenMachineDropsWhatItHolds() {
        EntityPlayerMP player = server.func_71203_ab().login("Wrecker");
        IInventory totem = (IInventory) place(player, "BlockTotem");
        totem.func_70299_a(0, new ItemStack(Items.field_151128_bU, 6));
        // x is the spot place chose last.
        assertTrue(player.field_71134_c.func_73084_b(x, y, z));
        // The block drops itself first, then its quartz.
        ItemStack drop = ((EntityItem) world.field_72996_f.get(world.field_72996_f.size() - 1)).func_92059_d();
        assertSame(Items.field_151128_bU, drop.func_77973_b());
        assertEquals(6, drop.field_77994_a);
    }
}
