/*
 * Drives an assembled ship back toward blocks: the management screen opened from the core,
 * auto-docking, disassembly and its refusals, inspection, and the items in the airship chest.
 * Requests go from the client's copy of the ship through AirshipNetwork and take effect on a
 * following server tick. The outcome is read from the owner's chat.
 */
package project.studio.manametalmod.airship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

import org.junit.Test;

/** The management screen, auto-docking, docking back into blocks, inspection and the chests. */
public class AirshipDockTest extends AirshipTestBase {
    /**
     * Counts the player's chat lines that start with key; a trailing space, as in
     * "MMM.info.Airship.Inspect ", keeps InspectPose lines out of the count.
     */
    private int dockChats(EntityPlayerMP player, String key) {
        int count = 0;
        for (Object line : player.chat) {
            if (line.toString().startsWith(key)) count++;
        }
        return count;
    }

    /**
     * Sums stack sizes, not entities, over every EntityItem in world.field_72996_f, so one dropped
     * stack of 64 diamonds counts 64.
     */
    private int itemsOnTheGround() {
        int count = 0;
        for (Object value : world.field_72996_f) {
            if (value instanceof EntityItem) count += ((EntityItem) value).func_92059_d().field_77994_a;
        }
        return count;
    }

    /** The player's first hotbar slot in an open airship chest: after the 54 chest slots and 27 of the inventory. */
    private static final int HOTBAR = 54 + 27;

    @Test
    public void theManagementScreenSendsItsButtons() {
        EntityPlayerMP owner = buildShip(true);
        assemble(owner);
        assertTrue(useClick(owner, 0, 0, 0));
        GuiAirshipManagement screen = (GuiAirshipManagement) Minecraft.func_71410_x().field_71462_r;
        // Disassembly waits for the brake: its button does nothing yet.
        screen.press(1);
        assertEquals(screen, Minecraft.func_71410_x().field_71462_r);
        // Button 2 asks for an inspection; after one tick the screen has closed and exactly one
        // Inspect line has arrived.
        screen.press(2);
        server.tick();
        assertNull(Minecraft.func_71410_x().field_71462_r);
        assertEquals(1, dockChats(owner, "MMM.info.Airship.Inspect "));

        assertTrue(useClick(owner, 0, 0, 0));
        ((GuiAirshipManagement) Minecraft.func_71410_x().field_71462_r).press(0);
        server.tick();
        // Already on whole blocks, the ship docks at once.
        assertEquals(1, dockChats(owner, "MMM.info.Airship.AutoDock.Started"));
        assertEquals("MMM.info.Airship.AutoDock.Complete", lastChat(owner));
    }

    @Test
    public void inspectionTellsTheShipAndItsPose() {
        // Adds an engine on the deck and a cannon two blocks below the core, which gives the 30
        // blocks reported below: the usual 28 plus these two.
        EntityPlayerMP owner = buildShip(true, -2, 0, -2, AirshipCore.engine, 2, -2, 0, AirshipCore.cannon);
        EntityAirship airship = assemble(owner);
        AirshipNetwork.requestInspect(onClient(airship));
        server.tick();
        // Inspection sends two lines, the Inspect line and then the pose, so the first of them is
        // read one back from the end.
        assertEquals("MMM.info.Airship.Inspect [" + owner.func_70005_c_() + ", 30, 1, 0, 1]", owner.chat.get(owner.chat.size() - 2).func_150260_c());
        assertEquals("MMM.info.Airship.InspectPose [" + cx + ", " + cy + ", " + cz + ", 0.0, false]", lastChat(owner));
    }

    @Test
    public void autoDockTurnsAndMovesTheShipOntoWholeBlocks() {
        EntityPlayerMP owner = buildShip(true);
        EntityAirship airship = takeHelm(owner);
        // Five ticks forward while turning right leave the ship turned and off the block grid, so
        // it is not ready to disassemble.
        fly(airship, AirshipControlManager.FORWARD | AirshipControlManager.TURN_RIGHT, 5);
        assertFalse(airship.isReadyForDisassembly());
        actionCooldown();
        AirshipNetwork.requestAutoDock(onClient(airship));
        ticks(15);
        assertEquals(1, dockChats(owner, "MMM.info.Airship.AutoDock.Started"));
        assertEquals("MMM.info.Airship.AutoDock.Complete", lastChat(owner));
        assertEquals(-1, airship.getPilotEntityId());
        assertTrue(airship.isReadyForDisassembly());
        // Less than 0.75 of forward travel, five ticks at 0.15 each, rounds to the nearer whole
        // block at cz + 1, and the yaw comes back to 0.
        assertEquals(cz + 1, airship.field_70161_v, 0.0D);
        assertEquals(0.0F, airship.getCollisionYaw(), 0.0F);
    }

    @Test
    public void dockingPutsTheBlocksBackOnlyWithTheBrakeOnAndAligned() {
        EntityPlayerMP owner = buildShip(true);
        EntityAirship airship = takeHelm(owner);
        // Two ticks forward put the ship 0.3 off the grid while the brake is still off, so the
        // first request is refused as NOT_DOCKED.
        fly(airship, AirshipControlManager.FORWARD, 2);
        actionCooldown();
        AirshipNetwork.requestDisassemble(onClient(airship));
        server.tick();
        assertEquals("MMM.info.Airship.Disassemble.NOT_DOCKED [0, 0, 0]", lastChat(owner));
        actionCooldown();
        // The brake at local -1, 0, 2 can still be hit from the old coordinates: the aim at cz +
        // 2.5 lies inside its block, which now spans cz + 2.3 to cz + 3.3.
        assertTrue(useClick(owner, -1, 0, 2));
        assertTrue(airship.isBrakeEngaged());
        actionCooldown();
        AirshipNetwork.requestDisassemble(onClient(airship));
        server.tick();
        assertEquals("MMM.info.Airship.Disassemble.NOT_ALIGNED [" + cx + ", " + cy + ", " + cz + "]", lastChat(owner));

        actionCooldown();
        AirshipNetwork.requestAutoDock(onClient(airship));
        ticks(10);
        actionCooldown();
        AirshipNetwork.requestDisassemble(onClient(airship));
        server.tick();
        // After the auto-dock has aligned the ship, the same request succeeds: the entity is dead,
        // and the helm and the owned core are back as blocks.
        assertEquals("MMM.info.Airship.DisassembleSuccess [0, 0, 0]", lastChat(owner));
        assertTrue(airship.field_70128_L);
        assertEquals(AirshipCore.helm, world.func_147439_a(cx, cy, cz + 2));
        assertEquals(owner.func_70005_c_(), ((TileEntityAirshipConstructionCore) world.func_147438_o(cx, cy, cz)).getOwner());
    }

    @Test
    public void aChestOnTheFlyingShipKeepsItsItemsThroughTheDock() {
        // The chest at local -2, 0, 2 gets three of this item in slot 0 before assembly; the
        // assertions below read them back as quartz.
        EntityPlayerMP owner = buildShip(true, -2, 0, 2, AirshipCore.chest);
        ((TileEntityAirshipChest) world.func_147438_o(cx - 2, cy, cz + 2)).func_70299_a(0, new ItemStack(Items.field_151128_bU, 3));
        EntityAirship airship = assemble(owner);
        // The chest block is taken away whole: nothing spills.
        assertEquals(0, itemsOnTheGround());

        owner.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151045_i, 10);
        assertTrue(useClick(owner, -2, 0, 2));
        Container container = owner.field_71070_bA;
        assertTrue(container instanceof ContainerAirshipChest);
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiAirshipChest);
        // The click at HOTBAR moves the ten diamonds into the ship's chest, where they land in
        // slot 1 because slot 0 holds the quartz.
        container.func_75144_a(HOTBAR, 0, 1, owner);
        Minecraft.func_71410_x().field_71439_g.func_71053_j();
        // The ship keeps chest contents by the block's index in its structure, which is looked up
        // from the chest's local position.
        int chest = airship.getStructure().indexOfBlock(-2, 0, 2);
        assertEquals("10xminecraft:diamond@0", String.valueOf(airship.getChestInventory(chest).func_70301_a(1)));

        assertTrue(useClick(owner, -1, 0, 2));
        actionCooldown();
        AirshipNetwork.requestDisassemble(onClient(airship));
        server.tick();
        TileEntityAirshipChest docked = (TileEntityAirshipChest) world.func_147438_o(cx - 2, cy, cz + 2);
        assertEquals("3xminecraft:quartz@0", String.valueOf(docked.func_70301_a(0)));
        assertEquals("10xminecraft:diamond@0", String.valueOf(docked.func_70301_a(1)));
        assertEquals(0, itemsOnTheGround());
    }

    @Test
    public void aBrokenChestBlockSpillsItsItems() {
        cx = 30;
        cy = 70;
        world.func_147449_b(cx, cy - 1, cz, net.minecraft.init.Blocks.field_150348_b);
        EntityPlayerMP player = player(cx + 0.5D, cy, cz - 1.5D);
        place(player, AirshipCore.chest, cx, cy, cz);
        player.field_71071_by.field_70462_a[0] = new ItemStack(Items.field_151045_i, 64);
        click(player, cx, cy, cz, false);
        player.field_70125_A = 0.0F;
        player.field_71070_bA.func_75144_a(HOTBAR, 0, 1, player);
        Minecraft.func_71410_x().field_71439_g.func_71053_j();
        assertEquals("64xminecraft:diamond@0", String.valueOf(((TileEntityAirshipChest) world.func_147438_o(cx, cy, cz)).func_70301_a(0)));
        // Breaking the block drops all 64 diamonds, unlike the assembly above, which took the
        // chest away whole.
        world.func_147468_f(cx, cy, cz);
        assertEquals(64, itemsOnTheGround());
    }
}
