package project.studio.manametalmod.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.Lapuda.ContainerFlyMagic;
import project.studio.manametalmod.Lapuda.ContainerTeleportBlock;
import project.studio.manametalmod.Lapuda.ContainerTileEntityBlueSky;
import project.studio.manametalmod.Lapuda.LapudaCore;
import project.studio.manametalmod.Lapuda.TileEntityBlueSky;
import project.studio.manametalmod.Lapuda.TileEntityFlyMagic;
import project.studio.manametalmod.Lapuda.TileEntityTeleportBlock;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.api.weapon.IMagicItem;
import project.studio.manametalmod.feeddragon.ContainerDragonAdventureTeam;
import project.studio.manametalmod.feeddragon.TileEntityDragonAdventureTeam;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.magic.magicItem.MagicItemType;
import project.studio.manametalmod.tileentity.TileEntityPowerCrystalBase;
import project.studio.manametalmod.totem.ContainerTotom;
import project.studio.manametalmod.totem.TileEntityTotem;

/** What each machine slot takes, put in by hand or by shift-click, and what can be taken out. */
public class ContainerSlotRulesTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);

    /** A worn magic item: damage 0 is a ring, damage 1 an item of experience. */
    static class Charm extends Item implements IMagicItem {
        @Override
        public MagicItemType getType(ItemStack item) {
            return item.func_77960_j() == 0 ? MagicItemType.Ring : MagicItemType.EXP;
        }
    }

    private static boolean takes(Container container, int slot, ItemStack stack) {
        return container.func_75139_a(slot).func_75214_a(stack);
    }

    @Test
    public void eachSlotTakesOnlyItsItems() {
        EntityPlayerMP player = server.func_71203_ab().login("Sorter");
        player.func_70107_b(4000.5D, 64.0D, 4000.5D);
        ItemStack diamond = new ItemStack(Items.field_151045_i);

        TileEntityFlyMagic flyMagic = new TileEntityFlyMagic();
        world.func_147455_a(4000, 64, 4001, flyMagic);
        Container fly = new ContainerFlyMagic(player.field_71071_by, flyMagic);
        assertTrue(takes(fly, 0, new ItemStack(LapudaCore.ItemFlyStoneTrue)));
        assertFalse(takes(fly, 0, diamond));
        Charm charm = new Charm();
        ItemStack ring = new ItemStack(charm, 1, 0);
        assertTrue(takes(fly, 1, ring));
        assertFalse(takes(fly, 1, new ItemStack(charm, 1, 1)));
        ring.func_77982_d(new NBTTagCompound());
        ring.func_77978_p().func_74757_a(TileEntityFlyMagic.FLY_MAGIC, true);
        assertFalse(takes(fly, 1, ring));
        // A shift-clicked diamond finds no machine slot and stays.
        player.field_71071_by.field_70462_a[9] = diamond;
        fly.func_75144_a(2, 0, 1, player);
        assertEquals(diamond, player.field_71071_by.field_70462_a[9]);
        // Plain clicks pick a fly stone up from the player's slot and put it down in the machine's.
        player.field_71071_by.field_70462_a[10] = new ItemStack(LapudaCore.ItemFlyStoneTrue);
        fly.func_75144_a(3, 0, 0, player);
        fly.func_75144_a(0, 0, 0, player);
        assertSame(LapudaCore.ItemFlyStoneTrue, flyMagic.func_70301_a(0).func_77973_b());
        assertNull(player.field_71071_by.field_70462_a[10]);

        Container teleport = new ContainerTeleportBlock(player.field_71071_by, new TileEntityTeleportBlock());
        assertTrue(takes(teleport, 0, new ItemStack(LapudaCore.ItemTeleports)));
        assertTrue(takes(teleport, 0, new ItemStack(ManaMetalMod.superEnderPearl)));
        assertFalse(takes(teleport, 0, diamond));

        Container totem = new ContainerTotom(player.field_71071_by, new TileEntityTotem());
        assertTrue(takes(totem, 2, new ItemStack(Items.field_151128_bU)));
        assertFalse(takes(totem, 2, diamond));

        Container crystal = new ContainerPowerCrysyal(player.field_71071_by, new TileEntityPowerCrystalBase());
        assertTrue(takes(crystal, 4, new ItemStack(ItemCraft10.ItemPowercrystalUP, 1, 1)));
        assertEquals(1, crystal.func_75139_a(4).func_75219_a());
        assertFalse(takes(crystal, 4, diamond));

        // Outputs: nothing goes in, and what is there comes out.
        TileEntityBlueSky stele = new TileEntityBlueSky();
        assertFalse(takes(new ContainerTileEntityBlueSky(player.field_71071_by, stele), 0, diamond));
        TileEntityDragonAdventureTeam team = new TileEntityDragonAdventureTeam();
        world.func_147455_a(4000, 64, 3999, team);
        team.func_70299_a(35, new ItemStack(Items.field_151156_bN));
        Container loot = new ContainerDragonAdventureTeam(player.field_71071_by, team);
        assertFalse(takes(loot, 0, diamond));
        // A plain click takes the loot to the cursor; a take-only slot won't have it back, and
        // closing the screen drops it by the player.
        loot.func_75144_a(35, 0, 0, player);
        loot.func_75144_a(34, 0, 0, player);
        assertNull(team.func_70301_a(34));
        assertNull(team.func_70301_a(35));
        int entities = world.field_72996_f.size();
        loot.func_75134_a(player);
        assertSame(Items.field_151156_bN, ((EntityItem) world.field_72996_f.get(entities)).func_92059_d().func_77973_b());

        // A shown slot takes nothing in and gives nothing out.
        SlotCantMove shown = new SlotCantMove(team, 35, 0, 0);
        assertFalse(shown.func_75214_a(diamond));
        assertFalse(shown.func_82869_a(player));
    }
}
