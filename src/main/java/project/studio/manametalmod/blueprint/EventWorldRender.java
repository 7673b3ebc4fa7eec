/*
 * Client-side preview that draws a blueprint schematic as tinted, translucent blocks in the world,
 * plus a request to build it. tick watches the held stack every 10 ticks and, when the blueprint
 * changes, reloads it through analyze and set; set builds the Schematic and the WorldFake that the
 * renderer reads blocks from. rotate turns both the schematic and the fake world. hasRenderPos
 * supplies the anchor, either the locked position or the looked-at block. onRender draws there
 * each frame, and build sends MessageBlueprint to the server for the same anchor. All state is
 * static and shared by these calls. A second schematic, selectSchematicBook, is drawn in 183,0,0
 * over empty world cells only, and only when the blueprint branch has not drawn.
 */
package project.studio.manametalmod.blueprint;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.nio.FloatBuffer;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.util.ForgeDirection;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.network.MessageBlueprint;
import project.studio.manametalmod.network.PacketHandlerMana;

@SideOnly(Side.CLIENT)
public class EventWorldRender {

	/**
	 * Schematic of the held blueprint. set and rotate rebuild worldfake from it each time it
	 * changes.
	 */
	public static Schematic selectSchematic = null;
	/**
	 * Anchor block of the preview; both the drawing and the build request use one block above it
	 * (setY + 1).
	 */
	public static int setX = 0;
	public static int setY = 0;
	public static int setZ = 0;
	//旋转
	public static int rotate = 0;
	//透明度设置
	public static float alpha = 0.3F;
	//渐显
	public static boolean isalpha = false;
	//是否锁定
	public static boolean isFixedPos = false;

	public static RenderBlocks renderBlocks = RenderBlocks.getInstance();
	public static Minecraft minecraft = Minecraft.func_71410_x();

	/**
	 * Block source handed to renderBlocks during a preview. It is moved to the anchor by updatePos
	 * before each draw.
	 */
	public static WorldFake worldfake;

	/**
	 * Tint used for the blueprint preview's vertices, and for tile-entity textures in both
	 * previews.
	 */
	private static final int PROJECTION_RED = 84;
	private static final int PROJECTION_GREEN = 109;
	private static final int PROJECTION_BLUE = 255;
	/**
	 * Reused for every glTexEnv colour upload instead of allocating a new buffer per tile entity.
	 */
	private static final FloatBuffer PROJECTION_TINT_COLOR = BufferUtils.createFloatBuffer(4);
	/**
	 * Counts tick calls, so the held stack is checked once every 10 ticks.
	 */
	public static int time = 0;
	/**
	 * Copy of the last held blueprint stack. It is compared without NBT to detect a switch.
	 */
	public static ItemStack itemstack_blueprint = null;
	/**
	 * Dimension of the locked anchor; hasRenderPos ignores the lock in any other dimension.
	 */
	public static int worldid = 0;
	/**
	 * When set, the anchor locks on the first block the book preview is shown on. hasRenderPos
	 * clears it as soon as it is consumed.
	 */
	public static boolean lockBookPos = false;
	public static Schematic selectSchematicBook = null;

	public static final void initWorld() {

	}

	/**
	 * 建造建筑
	 */
	public static final void build() {
		// The request is sent only while a blueprint is held and an anchor exists. It carries
		// rotate and the anchor raised by one, matching where onRender draws. A locked anchor is
		// released afterwards.
		if (minecraft.field_71439_g != null && minecraft.field_71441_e != null && renderBlocks != null
				&& selectSchematic != null && worldfake != null) {
			if (minecraft.field_71439_g.func_71045_bC() != null
					&& minecraft.field_71439_g.func_71045_bC().func_77973_b() instanceof ItemBlueprint && hasRenderPos()) {
				PacketHandlerMana.INSTANCE.sendToServer(new MessageBlueprint(0, rotate, setX, setY + 1, setZ));
				if (isFixedPos) {
					isFixedPos = false;
				}
			}

		}

	}

	/**
	 * Loads the named schematic, resets the rotation counter and builds a matching WorldFake.
	 * Exceptions are printed, not thrown.
	 */
	public static final void set(String name) {
		try {
			selectSchematic = new Schematic();
			selectSchematic = selectSchematic.loanIDungeonFromJar(name);
			rotate = 0;
			worldfake = new WorldFake(selectSchematic);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 旋转
	 */
	public static final void rotate() {

		// Needs a loaded selectSchematic. The counter wraps 3 to 0, so four calls bring it back to
		// 0. The fresh WorldFake is then walked cell by cell, and each block is turned with
		// rotateBlock about UP so block facings follow the rotated layout. Any exception there
		// stops the walk and is printed.
		selectSchematic = selectSchematic.rotateIdungeon();

		rotate++;
		if (rotate > 3) {
			rotate = 0;
		}
		worldfake = new WorldFake(selectSchematic);

		try {
			for (int y = 0; y < selectSchematic.height; ++y) {
				for (int z = 0; z < selectSchematic.length; ++z) {
					for (int x = 0; x < selectSchematic.width; ++x) {
						worldfake.func_147439_a(x, y, z).rotateBlock(worldfake, x, y, z, ForgeDirection.UP);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 锁定位置
	 */
	public static final void fixed() {
		// Toggles the lock. Unlocking needs no target. Locking stores the looked-at block and the
		// current dimension, and the preview stays unlocked when the ray hits no block.
		if (isFixedPos) {
			isFixedPos = false;
		} else {
			MovingObjectPosition mop = getMovingObjectPositionFromPlayer(minecraft.field_71441_e, minecraft.field_71439_g, true);
			if (mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
				setX = mop.field_72311_b;
				setY = mop.field_72312_c;
				setZ = mop.field_72309_d;
				worldid = MMM.getDimensionID(minecraft.field_71439_g.field_70170_p);
				isFixedPos = true;
			} else {
				isFixedPos = false;
			}
		}

	}

	public static void tick() {
		// The preview alpha moves by 0.007 per tick and turns back once it crosses 0.7 or drops
		// below 0.4, about 43 ticks each way. From the starting 0.3 it drops to 0.293 on the first
		// tick, then starts rising.
		if (isalpha) {
			alpha += 0.007F;
			if (alpha > 0.7F) {
				isalpha = false;
			}
		} else {
			alpha -= 0.007F;
			if (alpha < 0.4F) {
				isalpha = true;
			}
		}
		time++;
		if (time > 9) {
			time = 0;

			// On each 10th tick a held blueprint is reloaded through analyze, either on first
			// sight or when it differs from the stored copy.
			if (minecraft.field_71439_g != null && minecraft.field_71441_e != null && minecraft.field_71439_g.func_71045_bC() != null
					&& minecraft.field_71439_g.func_71045_bC().func_77973_b() instanceof ItemBlueprint) {
				if (itemstack_blueprint == null) {
					itemstack_blueprint = minecraft.field_71439_g.func_71045_bC().func_77946_l();
					analyze();
				} else if (!MMM.isItemStackEqualNoNBT(minecraft.field_71439_g.func_71045_bC(), itemstack_blueprint)) {
					itemstack_blueprint = minecraft.field_71439_g.func_71045_bC().func_77946_l();
					analyze();
				}
				// A held blueprint clears the book's projection, releases its place and takes back the
				// preview world the book replaced.
				if (selectSchematicBook != null) {
					isFixedPos = false;
					lockBookPos = false;
					worldfake = new WorldFake(selectSchematic);
				}
				selectSchematicBook = null;
			}
		}
	}

	/**
	 * The cast relies on tick storing only ItemBlueprint stacks. A null schematic name leaves the
	 * current preview unchanged.
	 */
	public static final void analyze() {
		if (itemstack_blueprint != null) {
			ItemBlueprint item = (ItemBlueprint) itemstack_blueprint.func_77973_b();
			String name = item.getSchematicName(itemstack_blueprint);
			if (name != null) {
				// 载入方块
				set(name);
			}
		}

	}

	public static MovingObjectPosition getMovingObjectPositionFromPlayer(World world, EntityPlayer player,
			boolean stopOnLiquid) {
		// partialTicks of 1 makes every interpolation below yield the current rotation and
		// position, not the previous ones.
		float partialTicks = 1.0F;

		float f1 = player.field_70127_C
				+ (player.field_70125_A - player.field_70127_C) * partialTicks;
		float f2 = player.field_70126_B
				+ (player.field_70177_z - player.field_70126_B) * partialTicks;
		double d0 = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks;
		double d1 = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks
				+ (world.field_72995_K ? player.func_70047_e() - player.getDefaultEyeHeight()
						: player.func_70047_e());
		double d2 = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks;
		Vec3 vec3 = Vec3.func_72443_a(d0, d1, d2);
		// 0.017453292 converts degrees to radians. f7, f6 and f8 form the unit look vector built
		// from yaw f2 and pitch f1.
		float f3 = MathHelper.func_76134_b(-f2 * 0.017453292F - (float) Math.PI);
		float f4 = MathHelper.func_76126_a(-f2 * 0.017453292F - (float) Math.PI);
		float f5 = -MathHelper.func_76134_b(-f1 * 0.017453292F);
		float f6 = MathHelper.func_76126_a(-f1 * 0.017453292F);
		float f7 = f4 * f5;
		float f8 = f3 * f5;
		// The ray is 5 blocks long unless the player is an EntityPlayerMP, in which case that
		// player's reach distance is used.
		double d3 = 5.0D;

		if (player instanceof EntityPlayerMP) {
			d3 = ((EntityPlayerMP) player).field_71134_c.getBlockReachDistance();
		}

		Vec3 vec31 = vec3.func_72441_c(f7 * d3, f6 * d3, f8 * d3);
		return world.func_147447_a(vec3, vec31, stopOnLiquid, !stopOnLiquid, false);
	}

	/**
	 * Not free of side effects: both build and onRender call it, and the unlocked branch rewrites
	 * the anchor and the lock flags. A locked anchor counts only in its own dimension and within
	 * 24 blocks of the player. A ray that misses returns false and keeps the old anchor.
	 */
	public static boolean hasRenderPos() {
		if (isFixedPos) {
			if ((MMM.getDimensionID(minecraft.field_71439_g.field_70170_p) == worldid) && MMM.getBlockDistance(
					minecraft.field_71439_g.field_70165_t, minecraft.field_71439_g.field_70163_u, minecraft.field_71439_g.field_70161_v, setX, setY, setZ) < 24) {
				return true;
			}
		} else {
			MovingObjectPosition mop = getMovingObjectPositionFromPlayer(minecraft.field_71441_e, minecraft.field_71439_g, true);
			if (mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
				// Unlocked, the anchor follows the looked-at block every frame; a projection the book
				// has just made locks on the first block it is shown on.
				setX = mop.field_72311_b;
				setY = mop.field_72312_c;
				setZ = mop.field_72309_d;
				isFixedPos = lockBookPos;
				lockBookPos = false;
				return true;
			}
		}
		return false;
	}

	@SubscribeEvent
	public void onRender(RenderWorldLastEvent event) {
		// Draws the held blueprint's preview. The translation by the negated RenderManager offsets
		// lets blocks be drawn at plain world coordinates. The early return keeps the book preview
		// from drawing in the same frame.
		if (minecraft.field_71439_g != null && minecraft.field_71441_e != null && renderBlocks != null
				&& selectSchematic != null && worldfake != null && minecraft.field_71439_g.func_71045_bC() != null
				&& minecraft.field_71439_g.func_71045_bC().func_77973_b() instanceof ItemBlueprint && hasRenderPos()) {
			GL11.glPushMatrix();
			GL11.glTranslated(-RenderManager.field_78725_b, -RenderManager.field_78726_c, -RenderManager.field_78723_d);
			GL11.glPushMatrix();
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

			GL11.glColor4f(0.32F, 0.42F, 1.0F, alpha);
			Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110575_b);

			renderBlocks.field_147845_a = worldfake;
			worldfake.updatePos(setX, setY + 1, setZ);
			render(selectSchematic, setX, setY + 1, setZ, PROJECTION_RED, PROJECTION_GREEN, PROJECTION_BLUE, false,
					minecraft.field_71441_e);

			GL11.glColor4f(1F, 1F, 1F, 1.0F);

			GL11.glDisable(GL11.GL_BLEND);
			GL11.glPopMatrix();
			GL11.glPopMatrix();
			return;
		}
		// The book preview needs no held item. render is called with replace set, so only cells
		// where the real world holds air are drawn.
		if (minecraft.field_71439_g != null && minecraft.field_71441_e != null && renderBlocks != null
				&& selectSchematicBook != null && worldfake != null && hasRenderPos()) {
			GL11.glPushMatrix();
			GL11.glTranslated(-RenderManager.field_78725_b, -RenderManager.field_78726_c, -RenderManager.field_78723_d);
			GL11.glPushMatrix();
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glEnable(GL11.GL_DEPTH_TEST);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

			GL11.glColor4f(0.32F, 0.42F, 1.0F, alpha);
			Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110575_b);

			renderBlocks.field_147845_a = worldfake;
			worldfake.updatePos(setX, setY + 1, setZ);
			render(selectSchematicBook, setX, setY + 1, setZ, 183, 0, 0, true, minecraft.field_71441_e);

			GL11.glColor4f(1F, 1F, 1F, 1.0F);

			GL11.glDisable(GL11.GL_BLEND);
			GL11.glPopMatrix();
			GL11.glPopMatrix();
		}
	}

	/**
	 * Cells are visited in y, z, x order while i counts up, so blockName must use that layout: i =
	 * (y * length + z) * width + x. For example, with width 3 and length 2, cell x1 y1 z0 has i =
	 * 7. i advances for skipped cells too, which keeps later cells aligned. Names are split on ':'
	 * into the two parts that GameRegistry.findBlock takes.
	 */
	public void render(Schematic sh, int x, int y, int z, int R, int G, int B, boolean replace, World world) {
		boolean canRender = true;
		int i = 0;

		for (int sy = 0; sy < sh.height; sy++)
			for (int sz = 0; sz < sh.length; sz++)
				for (int sx = 0; sx < sh.width; sx++) {
					canRender = true;

					if (replace && world != null && world.func_147439_a(x + sx, y + sy, z + sz) != Blocks.field_150350_a) {
						canRender = false;
					}

					if (canRender) {
						Block block = null;
						if (sh.blockName[i] != null) {
							String[] str = sh.blockName[i].split(":");
							block = GameRegistry.findBlock(str[0], str[1]);
							if (block != null) {
								GL11.glEnable(GL11.GL_BLEND);
								GL11.glBlendFunc(770, 771);
								GL11.glColor4f(0.32F, 0.42F, 1.0F, alpha);
								renderBlocks(block, x + sx, y + sy, z + sz, R, G, B);
							}
						}

					}
					i++;
				}
	}

	/**
	 * Each block gets its own tessellator draw, so its vertex colour is R,G,B with alpha * 255;
	 * alpha 0.5 gives 127. The tile entity is looked up in renderBlocks' block source, worldfake,
	 * not in the real world.
	 */
	public void renderBlocks(Block block, int x, int y, int z, int R, int G, int B) {
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		tessellator.func_78383_c();
		tessellator.func_78370_a(R, G, B, (int) (alpha * 255));
		try {
			renderBlocks.func_147805_b(block, x, y, z);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tessellator.func_78381_a();
		TileEntity tileEntity = renderBlocks.field_147845_a.func_147438_o(x, y, z);
		if (tileEntity != null) {
			TileEntitySpecialRenderer tileEntitySpecialRenderer = TileEntityRendererDispatcher.field_147556_a
					.func_147547_b(tileEntity);
			if (tileEntitySpecialRenderer != null) {

				// The pushed attributes undo the texture combiner and blend changes. The active
				// texture unit and the block atlas are then bound again, because the special
				// renderer may bind its own textures.
				GL11.glPushAttrib(GL11.GL_TEXTURE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_CURRENT_BIT);
				try {
					applyProjectionTextureTint(PROJECTION_RED, PROJECTION_GREEN, PROJECTION_BLUE, alpha);
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
					tileEntitySpecialRenderer.func_147500_a(tileEntity, x, y, z, 0.0F);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					GL11.glPopAttrib();
					OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
					Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110575_b);
				}
			}
		}
	}

	/**
	 * 用纹理组合器把贴图的颜色和透明度乘以投影颜色
	 */
	private static void applyProjectionTextureTint(int red, int green, int blue, float alpha) {
		// The colour channels come out as texture × constant and the alpha as texture alpha ×
		// constant alpha. For example, a white texel becomes 84/255 ≈ 0.33 red, 109/255 ≈ 0.43
		// green and 1.0 blue. The caller's glPopAttrib with GL_TEXTURE_BIT restores the previous
		// texture environment.
		OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
		PROJECTION_TINT_COLOR.clear();
		PROJECTION_TINT_COLOR.put(red / 255.0F);
		PROJECTION_TINT_COLOR.put(green / 255.0F);
		PROJECTION_TINT_COLOR.put(blue / 255.0F);
		PROJECTION_TINT_COLOR.put(alpha);
		PROJECTION_TINT_COLOR.flip();
		GL11.glTexEnv(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_COLOR, PROJECTION_TINT_COLOR);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL13.GL_COMBINE);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_COMBINE_RGB, GL11.GL_MODULATE);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_SOURCE0_RGB, GL11.GL_TEXTURE);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_SOURCE1_RGB, GL13.GL_CONSTANT);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_OPERAND0_RGB, GL11.GL_SRC_COLOR);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_OPERAND1_RGB, GL11.GL_SRC_COLOR);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_COMBINE_ALPHA, GL11.GL_MODULATE);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_SOURCE0_ALPHA, GL11.GL_TEXTURE);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_SOURCE1_ALPHA, GL13.GL_CONSTANT);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_OPERAND0_ALPHA, GL11.GL_SRC_ALPHA);
		GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL13.GL_OPERAND1_ALPHA, GL11.GL_SRC_ALPHA);
	}
}
