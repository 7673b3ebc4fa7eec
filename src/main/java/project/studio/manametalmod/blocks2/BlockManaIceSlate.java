/*
 * Makes a thin, see-through floor slab that pushes entities inside it along one horizontal
 * direction, chosen by metadata 0–3. func_149689_a sets the metadata from the placing entity's
 * facing. func_149670_a turns that metadata into a velocity nudge, and func_149691_a picks a
 * matching top texture, so all three depend on the same 0–3 meaning. It has no collision box and
 * is only 0.1 high.
 */
package project.studio.manametalmod.blocks2;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import project.studio.manametalmod.ManaMetalMod;

public class BlockManaIceSlate  extends Block {
 public 	IIcon[] TOP;
 public String NAME;
 public String topname;
	public BlockManaIceSlate(Material material,String name,String top) {
		super(material);
		NAME = name;
		this.topname = top;
		this.TOP = new IIcon[4];
		this.func_149663_c("BlockManaIceSlate");
		this.func_149647_a(ManaMetalMod.tab_Machine);
		this.func_149711_c(3.00F);
		this.func_149752_b(6.0F * 3F);
		this.func_149715_a(0.25F);
		this.func_149672_a(field_149769_e);
		this.func_149658_d("manametalmod:"+name);
		this.setHarvestLevel("pickaxe", 0);
        // The bounds cover the whole block footprint but only 0.1 of its height; func_149719_a
        // resets the same box.
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.1F, 1.0F);
	}

	@Override
    public void func_149670_a(World world, int x, int y, int z, Entity entity)
	{
		// Fireworks and any IProjectile get no push; the empty branch leaves them untouched.
		if(entity instanceof EntityFireworkRocket ||entity instanceof IProjectile ){
			
		}else{
		// Each call adds 0.05 to one velocity field, so the push builds up while the entity stays
		// inside. Meta 0 lowers field_70179_y and 2 raises it, 1 raises field_70159_w and 3 lowers
		// it, and any other metadata pushes nothing.
		switch (world.func_72805_g(x, y, z)) {
		case 0:
			entity.field_70179_y -= 0.05D;
			break;
		case 1:
			entity.field_70159_w += 0.05D;
			break;
		case 2:
			entity.field_70179_y += 0.05D;
			break;
		case 3:
			entity.field_70159_w -= 0.05D;
			break;
			}
		}
	}

	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public int func_149701_w() {
		return 1;
	}
	
	@Override
    public void func_149719_a(IBlockAccess world, int x, int y, int z)
    {
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 0.1F, 1.0F);
    }
	
	 @Override
	 public AxisAlignedBB func_149668_a(World world, int x, int y, int z)
	    {
	        // With no collision box, entities move into the slab's space instead of standing on
	        // top of it.
	        return null;
	    }
	 
	 @Override
	 @SideOnly(Side.CLIENT)
	    public void func_149651_a(IIconRegister iconRegister)
	    {
	        this.field_149761_L = iconRegister.func_94245_a("manametalmod:BlockManaIceSlate");
	        this.TOP[0] = iconRegister.func_94245_a("manametalmod:BlockManaIceSlate_0");
	        this.TOP[1] = iconRegister.func_94245_a("manametalmod:BlockManaIceSlate_1");
	        this.TOP[2] = iconRegister.func_94245_a("manametalmod:BlockManaIceSlate_2");
	        this.TOP[3] = iconRegister.func_94245_a("manametalmod:BlockManaIceSlate_3");
	    }
	 
	 @Override
	 @SideOnly(Side.CLIENT)
	    public IIcon func_149691_a(int side, int meta)
	    {
	        // Only side 1 gets a direction texture, and metadata outside 0–3 falls back to TOP[0];
	        // every other side uses field_149761_L.
	        if (side == 1)
	        {
	        	switch (meta) {
				case 0:
					return TOP[meta];
				case 1:	
					return TOP[meta];
				case 2:	
					return TOP[meta];
				case 3:	
					return TOP[meta];

				default:
					return TOP[0];
				}
	        }
	        return this.field_149761_L; //其他面固定的样式
	    }
	 
	 @Override
	 public void func_149689_a(World worldObj, int x, int y, int z, EntityLivingBase entityPlayer, ItemStack stack)
	 {
	 // This turns the placer's field_70177_z angle into a quarter-turn index. An angle of 90 gives
	 // floor(1.0 + 0.5) = 1, while -90 gives floor(-0.5) = -1, and & 0x3 turns -1 into 3, so
	 // negative angles also land in 0–3.
	 int rotation = MathHelper.func_76128_c(((double)(entityPlayer.field_70177_z * 4F) / 360) +0.5D) & 0x3;
	 if (rotation == 0)
	 {
		 worldObj.func_72921_c(x, y, z, 0, 0x02);
	 }
	 if (rotation == 1)
	 {
		 worldObj.func_72921_c(x, y, z, 1, 0x02);
	 }
	 if (rotation == 2)
	 {
		 worldObj.func_72921_c(x, y, z, 2, 0x02);
	 }
	 if (rotation == 3)
	 {
		 worldObj.func_72921_c(x, y, z, 3, 0x02);
	 }
	 
	 }

}
