/*
 * Holds the GameProfile a player statue shows and carries it through saves and client updates.
 * Saving writes it as an "Owner" compound. Loading reads that compound, or else builds a name-only
 * profile from an "ExtraType" string and tries to resolve it. The update packet carries the whole
 * saved tag, so the renderer gets the profile through get().
 */
package project.studio.manametalmod.fashion;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.StringUtils;

import project.studio.manametalmod.core.TileEntityUpdate;

public class TileEntityPlayerStatue extends TileEntityUpdate
{
	/**
	 * Null means no profile, which makes the renderer use its default skin.
	 */
	public GameProfile				playerdata	= null;

	// 存储数据
	@Override
	public void func_145841_b(NBTTagCompound nbtTagCompound)
	{
		super.func_145841_b(nbtTagCompound);
		if (this.playerdata != null)
		{
			NBTTagCompound nbttagcompound1 = new NBTTagCompound();
			NBTUtil.func_152460_a(nbttagcompound1, this.playerdata);
			nbtTagCompound.func_74782_a("Owner", nbttagcompound1);
		}
	}

	// 读取数据
	@Override
	public void func_145839_a(NBTTagCompound nbtTagCompound)
	{
		super.func_145839_a(nbtTagCompound);
		// Tag type 10 is a compound and 8 a string; "Owner" wins when both exist, and a blank
		// "ExtraType" leaves the field unchanged.
		if (nbtTagCompound.func_150297_b("Owner", 10))
		{
			this.playerdata = NBTUtil.func_152459_a(nbtTagCompound.func_74775_l("Owner"));
		}
		else if (nbtTagCompound.func_150297_b("ExtraType", 8))
		{
			if (!StringUtils.func_151246_b(nbtTagCompound.func_74779_i("ExtraType")))
			{
				this.playerdata = new GameProfile((UUID) null,
						nbtTagCompound.func_74779_i("ExtraType"));
				this.setData();
			}
		}
	}

	// 获取情报
	public GameProfile get()
	{
		return this.playerdata;
	}

	@Override
	public Packet func_145844_m()
	{
		NBTTagCompound nbttagcompound = new NBTTagCompound();
		func_145841_b(nbttagcompound);
		return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d,
				field_145849_e, 4, nbttagcompound);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public AxisAlignedBB getRenderBoundingBox()
    {
        // Spans one block across and four blocks up from the block's corner, covering the statue's
        // full height.
        return AxisAlignedBB.func_72330_a(this.field_145851_c, this.field_145848_d, this.field_145849_e, this.field_145851_c + 1, this.field_145848_d + 4, this.field_145849_e + 1);
    }

	// 给予玩家数据时调用
	public void setPlayerData(UUID UUID, String playername)
	{
		// Skipped when the world's field_72995_K flag is set.
		if (!this.field_145850_b.field_72995_K)
		{
			this.playerdata = new GameProfile(UUID, playername);
			this.setData();
		}
	}

	/**
	 * Replaces a profile that is incomplete or lacks textures with one looked up by its name; a
	 * null or blank name does nothing.
	 */
	private void setData()
	{
		if (this.playerdata != null && this.playerdata.getName() != null)
		{
			if (!StringUtils.func_151246_b(this.playerdata.getName()))
			{
				if (!this.playerdata.isComplete()
						|| !this.playerdata.getProperties().containsKey("textures"))
				{
					GameProfile gameprofile = MinecraftServer.func_71276_C().func_152358_ax()
							.func_152655_a(this.playerdata.getName());

					// If the name lookup returns null, the existing profile stays and nothing is
					// marked changed.
					if (gameprofile != null)
					{
						Property property = (Property) Iterables.getFirst(
								gameprofile.getProperties().get("textures"), (Object) null);
						// Properties are filled only when the looked-up profile has no textures
						// property.
						if (property == null)
						{
							gameprofile = MinecraftServer.func_71276_C()
									.func_147130_as().fillProfileProperties(gameprofile, true);
						}
						this.playerdata = gameprofile;
						this.func_70296_d();
					}
				}
			}
		}
	}

}
