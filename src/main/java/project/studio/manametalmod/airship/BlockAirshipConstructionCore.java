/*
 * Iron container block holding a TileEntityAirshipConstructionCore. Placing it by a player on the
 * server stores a facing in metadata and records the player as owner. On the server, a right-click
 * first checks edit rights and claims an unowned core. A sneaking click then tries to assemble the
 * airship and reports success or the failure status. A plain click toggles the build bounds and
 * reports their size.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import org.apache.logging.log4j.Level;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;

public class BlockAirshipConstructionCore extends BlockContainer {

    @SideOnly(Side.CLIENT)
    public IIcon topIocn;

    public BlockAirshipConstructionCore() {
        super(Material.field_151573_f);
        this.func_149663_c("BlockAirshipConstructionCore");
        this.func_149658_d("manametalmod:BlockAirshipConstructionCore");
        this.func_149647_a(ManaMetalMod.tab_Machine);
        this.func_149711_c(5.0F);
        this.func_149752_b(20.0F);
        this.func_149672_a(Block.field_149777_j);
        this.setHarvestLevel("pickaxe", 1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister reg) {
        this.field_149761_L = reg.func_94245_a(
            "manametalmod:BlockAirshipConstructionCore");
        this.topIocn = reg.func_94245_a("manametalmod:OriginCrystalAltar1");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Sides 0 and 1 (bottom and top) use the second registered icon; the other sides use the
        // block icon.
        return side < 2 ? this.topIocn : this.field_149761_L;
    }

    /**
     * Rethrows ThreadDeath and VirtualMachineError. Any other error returns normally, so the
     * assembly catch-all only logs ordinary failures.
     */
    private static void rethrowFatal(Throwable error) {
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityAirshipConstructionCore();
    }

    @Override
    public void func_149689_a(World world, int x, int y, int z,
        EntityLivingBase placer, ItemStack stack) {
        if (!world.field_72995_K && placer instanceof EntityPlayer) {
            // Yaw in quarter turns, rounded and masked to 0..3. For example, yaw 90 gives
            // floor(1.5) = 1, and yaw -90 gives floor(-0.5) = -1, which masks to 3.
            int facing = MathHelper
                .func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5) & 3;
            // Flag 2 sends the metadata change to clients.
            world.func_72921_c(x, y, z, facing, 2);
            TileEntity te = world.func_147438_o(x, y, z);
            if (te instanceof TileEntityAirshipConstructionCore) {
                ((TileEntityAirshipConstructionCore) te)
                    .setOwner((EntityPlayer) placer);
            }
        }
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z,
        EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        // The client only reports the click as handled; all logic runs on the server.
        if (world.field_72995_K) return true;
        TileEntity te = world.func_147438_o(x, y, z);
        if (!(te instanceof TileEntityAirshipConstructionCore)) return false;
        TileEntityAirshipConstructionCore core = (TileEntityAirshipConstructionCore) te;
        // Players without edit rights get a message, and the click still counts as handled.
        if (!core.canEdit(player)) {
            MMM.addMessage(player, "MMM.info.Airship.NotOwner");
            return true;
        }
        // An empty owner name means the core is unclaimed, so the first player allowed to edit
        // becomes its owner.
        if (core.getOwner().length() == 0) {
            core.setOwner(player);
        }
        if (player.func_70093_af()) {
            try {
                AirshipAssemblyResult result = AirshipAssemblyManager
                    .assemble(world, core, player);
                // Success reports the assembled block count. A scan failure reports its status key
                // with the error position and detail. Any other failure reports the assembly
                // status key with its coordinates.
                if (result.isSuccess()) {
                    MMM.addMessage(player, "MMM.info.Airship.AssembleSuccess",
                        result.getAirship().getStructure().getBlockCount());
                } else if (result.getScanResult() != null) {
                    AirshipScanResult scan = result.getScanResult();
                    MMM.addMessage(player,
                        "MMM.info.Airship.Scan." + scan.getStatus().name(),
                        scan.getErrorX(), scan.getErrorY(), scan.getErrorZ(),
                        scan.getDetail());
                } else {
                    MMM.addMessage(player,
                        "MMM.info.Airship.Assemble."
                            + result.getStatus().name(),
                        result.getX(), result.getY(), result.getZ());
                }
            } catch (Throwable error) {
                // Fatal errors escape here; anything else is logged with the player and core
                // position, and the click stays handled.
                rethrowFatal(error);
                FMLLog.log(Level.ERROR, error,
                    "Unhandled airship assembly failure for %s at %s, %s, %s",
                    player.func_70005_c_(), x, y, z);
            }
            return true;
        }
        // Returns the new state, which selects the on or off message; the message carries the
        // bounds' width, height and depth.
        boolean enabled = core.toggleBounds();
        AirshipBuildBounds bounds = core.getBuildBounds();
        MMM.addMessage(player,
            enabled ? "MMM.info.Airship.BuildRangeOn"
                : "MMM.info.Airship.BuildRangeOff",
            bounds.getWidth(), bounds.getHeight(), bounds.getDepth());
        return true;
    }
}
