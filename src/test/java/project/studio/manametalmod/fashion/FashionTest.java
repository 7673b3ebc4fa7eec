/*
 * Tests the fashion module's blocks, entities, items and tables in the host's server and client
 * worlds. The player helper logs a player in, stands them at height 64 with a given yaw and joins
 * the client to them, so client-side checks look at that player's world. Each test works at its
 * own x, from -1000 down in steps of 20, with its own stone below, so the blocks it places stay
 * apart from other tests. Checks cover the server world, the client world after a tick, and
 * objects written to and read back from NBT.
 */
package project.studio.manametalmod.fashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.junit.Test;

import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.TestHost;
import project.studio.manametalmod.api.WeaponItemType;
import project.studio.manametalmod.api.weapon.IWeapon;
import project.studio.manametalmod.fashion.block.FashionBlockFunctionTeleport;
import project.studio.manametalmod.fashion.block.FashionBlockType;
import project.studio.manametalmod.fashion.weapon.ItemFashionWeaponCore;
import project.studio.manametalmod.fx.EntityManaParticleDamageFX;
import project.studio.manametalmod.tileentity.TileEntityItemUseTable;
import project.studio.manametalmod.tooltip.WeaponModelBounds;

/** The fashion module as the start joins it: placed, ticked, saved and applied in the host's world. */
public class FashionTest {
    private final MinecraftServer server = TestHost.server();
    private final WorldServer world = server.func_71218_a(0);
    /**
     * Blocks and players go at this height, and each test puts its ground stone one below it.
     */
    private final int y = 64;

    private EntityPlayerMP player(String name, double x, double z, float yaw) {
        EntityPlayerMP player = server.func_71203_ab().login(name);
        player.func_70012_b(x, y, z, yaw, 0.0F);
        Minecraft.func_71410_x().join(player);
        return player;
    }

    @Test
    public void statueFacesItsPlacerAndKeepsItsOwnerThroughSyncAndSave() {
        int x = -1000, z = 0;
        EntityPlayerMP player = player("Sculptor", x - 1.5D, z + 0.5D, 90.0F);
        world.func_147449_b(x, y - 1, z, Blocks.field_150348_b);
        ItemStack stack = new ItemStack(FashionCore.BlockPlayerStatues);
        // Side 1 is the stone's top face, so the statue lands at y, directly above it.
        assertTrue(player.field_71134_c.func_73078_a(player, world, stack, x, y - 1, z, 1, 0.5F, 1.0F, 0.5F));

        // Yaw 90 is a quarter turn; the owner is the placer, completed from the profile cache.
        assertEquals(1, world.func_72805_g(x, y, z));
        TileEntityPlayerStatue statue = (TileEntityPlayerStatue) world.func_147438_o(x, y, z);
        assertEquals(player.func_110124_au(), statue.get().getId());
        assertEquals("Sculptor", statue.get().getName());

        // One tick sends the statue to the client world, whose copy must carry the same owner id.
        server.tick();
        TileEntityPlayerStatue seen = (TileEntityPlayerStatue) Minecraft.func_71410_x().field_71441_e.func_147438_o(x, y, z);
        assertEquals(player.func_110124_au(), seen.get().getId());

        NBTTagCompound saved = new NBTTagCompound();
        statue.func_145841_b(saved);
        // Writing the statue and reading it back through the tile entity loader gives a new object
        // with the same owner.
        assertEquals(player.func_110124_au(), ((TileEntityPlayerStatue) TileEntity.func_145827_c(saved)).get().getId());

        // An older save names the owner only; the name is looked up again.
        NBTTagCompound legacy = new NBTTagCompound();
        // Only the id and the owner's name are set; the id must be found again from the name of
        // the player logged in above.
        legacy.func_74778_a("id", "TileEntityPlayerStatueM3");
        legacy.func_74778_a("ExtraType", "Sculptor");
        assertEquals(player.func_110124_au(), ((TileEntityPlayerStatue) TileEntity.func_145827_c(legacy)).get().getId());
    }

    @Test
    public void stampFallsWhenItsHolderGoesAndDropsNothing() {
        int x = -1020, z = 0;
        world.func_147449_b(x, y - 1, z, Blocks.field_150348_b);
        // Two stones, at x and at x+2, each able to hold stamps.
        world.func_147449_b(x + 2, y - 1, z, Blocks.field_150348_b);
        stamp(x, y, z, 0);
        // Metadata 4 hangs a stamp on the block just east of it: for this one the stone at x, for
        // the next the stone at x+2.
        stamp(x - 1, y - 1, z, 4);
        stamp(x + 1, y - 1, z, 4);
        // The entity count is noted so the removal below can be shown to drop no items.
        int entities = world.field_72996_f.size();

        // Removing the stone at x must take both stamps it held with it.
        world.func_147468_f(x, y - 1, z);

        assertSame(Blocks.field_150350_a, world.func_147439_a(x, y, z));
        assertSame(Blocks.field_150350_a, world.func_147439_a(x - 1, y - 1, z));
        // This one hangs on the other stone, which is still there.
        assertSame(FashionCore.BlockUnpalatableStamps, world.func_147439_a(x + 1, y - 1, z));
        assertEquals(entities, world.field_72996_f.size());
        // One a player puts on the stone's east side hangs there while the blocks around it change.
        EntityPlayerMP player = player("Stamper", x + 4.5D, z + 0.5D, 90.0F);
        ItemStack stamps = new ItemStack(FashionCore.BlockUnpalatableStamps);
        // Side 5 is the stone's east face, so the stamp goes at x+3, beside the player standing at
        // x+4.5.
        assertTrue(player.field_71134_c.func_73078_a(player, world, stamps, x + 2, y - 1, z, 5, 1.0F, 0.5F, 0.5F));
        // A block set just above the stamp changes its neighbours; the stamp stays because its
        // holder at x+2 is unchanged.
        world.func_147449_b(x + 3, y, z, Blocks.field_150348_b);
        assertSame(FashionCore.BlockUnpalatableStamps, world.func_147439_a(x + 3, y - 1, z));
    }

    private void stamp(int x, int y, int z, int holder) {
        world.func_147465_d(x, y, z, FashionCore.BlockUnpalatableStamps, holder, 3);
    }

    @Test
    public void toyCreeperHissesAndExplodesHarmlesslyAtThirtyTicksAcrossASave() {
        int x = -1040, z = 0;
        player("Toymaker", x + 3.5D, z + 0.5D, 0.0F);
        World client = Minecraft.func_71410_x().field_71441_e;
        world.func_147449_b(x, y - 1, z, Blocks.field_150348_b);
        EntityToyCreeper toy = new EntityToyCreeper(world);
        toy.func_70107_b(x + 0.5D, y, z + 0.5D);
        world.func_72838_d(toy);
        // The sounds are cleared so the only sound recorded is the one from the first tick.
        world.sounds.clear();

        server.tick();
        assertEquals(Collections.singletonList("creeper.primed"), world.sounds);
        for (int tick = 1; tick < 10; tick++) server.tick();

        // After 10 ticks the toy is saved, removed and replaced by a copy loaded from the save, so
        // its fuse count must be kept in the saved data.
        NBTTagCompound saved = new NBTTagCompound();
        toy.func_70109_d(saved);
        world.func_72900_e(toy);
        EntityToyCreeper loaded = new EntityToyCreeper(world);
        loaded.func_70020_e(saved);
        world.func_72838_d(loaded);
        client.particles.clear();

        // Ten ticks before the save and 19 after keep it alive; the next tick, the 30th in all,
        // sets it off.
        for (int tick = 10; tick < 29; tick++) server.tick();
        assertTrue(loaded.func_70089_S());
        server.tick();
        assertFalse(loaded.func_70089_S());
        assertTrue(world.sounds.contains("random.explode"));
        // The stone under the blast is still there, so the explosion breaks no blocks.
        assertSame(Blocks.field_150348_b, world.func_147439_a(x, y - 1, z));
        // The client's copy shows the blast: one huge explosion and twelve puffs.
        assertEquals(13, client.particles.size());
        assertEquals("hugeexplosion", client.particles.get(0));
    }

    /** A weapon of one kind that takes any core its kind allows. */
    private static class Weapon extends Item implements IWeapon {
        private final WeaponItemType type;

        Weapon(WeaponItemType type) {
            this.type = type;
        }

        @Override
        public WeaponItemType getWeaponItemType(ItemStack weapon) {
            return type;
        }

        @Override
        public boolean canUseFashion(ItemStack weapon, ItemStack core) {
            // This always accepts, so any refusal comes from the core's own list of weapon kinds.
            return true;
        }
    }

    @Test
    public void itemUseTablePutsACoreOnAFittingWeaponAndGivesTheOldCoreBack() {
        EntityPlayerMP player = player("Smith", -1060.5D, 0.5D, 0.0F);
        TileEntityItemUseTable table = new TileEntityItemUseTable();
        ItemStack sword = new ItemStack(new Weapon(WeaponItemType.Sword));
        ItemStack baguette = new ItemStack(FashionCore.ItemFashionWeaponCores, 1, 31);
        ItemStack sakura = new ItemStack(FashionCore.ItemFashionWeaponCores, 1, 3);

        // Core 31 goes on the sword; its stack is used up and the sword's tag records model 31.
        assertTrue(table.useItem(baguette, sword, player));
        assertEquals(0, baguette.field_77994_a);
        assertEquals(31, sword.func_77978_p().func_74762_e("ModelType"));
        // A second core replaces the first, and core 31 is given back into the player's first
        // inventory slot.
        assertTrue(table.useItem(sakura, sword, player));
        assertEquals(3, sword.func_77978_p().func_74762_e("ModelType"));
        ItemStack back = player.field_71071_by.field_70462_a[0];
        assertSame(FashionCore.ItemFashionWeaponCores, back.func_77973_b());
        assertEquals(31, back.func_77960_j());

        // The sakura sword fits swords, daggers, hammers and katanas, not blowguns.
        ItemStack blowgun = new ItemStack(new Weapon(WeaponItemType.BlowingArrows));
        ItemStack another = new ItemStack(FashionCore.ItemFashionWeaponCores, 1, 3);
        // The blowgun is refused: the core keeps its one item and the weapon gets no tag at all.
        assertFalse(table.useItem(another, blowgun, player));
        assertEquals(1, another.field_77994_a);
        assertFalse(blowgun.func_77942_o());
    }

    @Test
    public void tooltipPreviewFitsTheModelsBoundsIntoTheSlot() {
        // The baguette: a loaf from y -3 to 24 pixels about its pivot, with tilted slashes that
        // reach past its 6-pixel width (about 3.16 pixels each side of the middle).
        WeaponModelBounds loaf = WeaponModelBounds.get(ItemFashionWeaponCore.list.get(31).model);
        assertTrue(loaf.valid);
        assertEquals(27.0F / 16.0F, loaf.height, 1.0E-5F);
        // The middle of -3 and 24 pixels is (-3 + 24) / 2 = 10.5.
        assertEquals(10.5F / 16.0F, loaf.centerY, 1.0E-5F);
        assertEquals(2.0F * 3.1618F / 16.0F, loaf.width, 1.0E-4F);
        assertEquals(4.75F / 16.0F, loaf.depth, 1.0E-5F);
        // To fit a 14 by 14 slot, the height of 27/16 is the larger side, so the scale is 14
        // divided by it.
        assertEquals(14.0F / loaf.height, loaf.getFitScale(14.0F, 14.0F), 1.0E-4F);
        // The same object comes back for the same model, so its bounds are not computed twice.
        assertSame(loaf, WeaponModelBounds.get(ItemFashionWeaponCore.list.get(31).model));
        // A mesh without vertices has no bounds, so the preview falls back to a fixed scale.
        assertFalse(WeaponModelBounds.get(ItemFashionWeaponCore.list.get(5).model).valid);
    }

    @Test
    public void damageNumberShowsTheStylesGlyphsAndLivesSeventeenTicks() {
        World client = new WorldClient(0);
        ItemStack style = new ItemStack(FashionCore.ItemDamageNumbers, 1, 2);
        // Damage 305 in style 2 gives three glyphs, one for each digit; with no style, the next
        // line shows the plain digits.
        EntityManaParticleDamageFX number = new EntityManaParticleDamageFX(client, 0, 80, 0, 0.1, 0.3, 0, 305, 0, style);
        assertEquals("\uE117\uE114\uE119", number.renderString);
        assertEquals("42", new EntityManaParticleDamageFX(client, 0, 80, 0, 0, 0, 0, 42, 1, null).renderString);

        // After 16 updates it is alive and has moved 16 × 0.1 = 1.6 in x; the 17th update ends it.
        for (int tick = 0; tick < 16; tick++) number.func_70071_h_();
        assertTrue(number.func_70089_S());
        assertEquals(1.6D, number.field_70165_t, 1.0E-4D);
        number.func_70071_h_();
        assertFalse(number.func_70089_S());
    }

    @Test
    public void fashionBlockTablePairsEachFashionBlockWithItsTargets() {
        for (FashionBlockType type : FashionBlockType.values()) {
            // The type's name is the failure message, so a missing block or target names the row
            // it is in.
            assertNotNull(type.name(), type.fashionBlock);
            for (Object target : type.targetBlock) assertNotNull(type.name(), target);
        }
        assertTrue(FashionBlockType.goldenTorch.isTargetBlock(Blocks.field_150478_aa));
        assertSame(FashionCore.BlockTorchGoldens, FashionBlockType.goldenTorch.fashionBlock);
        assertTrue(FashionBlockType.giftBox.isTargetBlock(ManaMetalMod.BLOCKPlatinumChest));
        assertFalse(FashionBlockType.giftBox.isTargetBlock(ManaMetalMod.BLOCKManaChest2));
        // gearTeleport's function is a teleport of style 2, and goldenAnvil has no function.
        assertEquals(2, ((FashionBlockFunctionTeleport) FashionBlockType.gearTeleport.function).style);
        assertNull(FashionBlockType.goldenAnvil.function);
    }
}
