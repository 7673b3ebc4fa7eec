/*
 * Client renderer that draws an airship entity from its stored block structure. For each airship
 * it keeps a RenderCache keyed by entity id, holding an AirshipRenderWorld and two compiled
 * display lists, one for solid blocks and one for translucent blocks. Each frame it replaces the
 * cache when the structure or world changes and recompiles the lists when the lighting key
 * changes. It then draws both lists at the ship's interpolated position and yaw, followed by the
 * tile-entity special renderers one by one. Caches are pruned every 200 render calls and when a
 * client world unloads, and their GL lists are deleted.
 */
package project.studio.manametalmod.airship;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;

import org.apache.logging.log4j.Level;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class RenderAirship extends Render 
{
    /**
     * Maps entity id to cache; every replacement or removal deletes the old entry's display lists
     * first, so GL lists are not leaked.
     */
    private final Map<Integer, RenderCache> caches = new HashMap<Integer, RenderCache>();
    /**
     * Tile-entity classes whose special renderer threw once; they are skipped for the rest of this
     * renderer's life.
     */
    private final Set<Class<?>> failedTileRenderers = new HashSet<Class<?>>();
    /**
     * Counts render calls across all airships, not game ticks.
     */
    private int cleanupDelay;

    public RenderAirship() 
    {
        // A shadow size of zero means the ship casts no entity shadow.
        this.field_76989_e = 0.0F;
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) 
    {
        EntityAirship airship = (EntityAirship) entity;
        // Every 200th call sweeps the caches for airships that have gone.
        if (++cleanupDelay >= 200) 
        {
            cleanupDelay = 0;
            removeUnusedCaches(airship.field_70170_p);
        }
        AirshipStructure structure = airship.getStructure();
        // An empty structure draws nothing and creates no cache.
        if (structure == null || structure.getBlockCount() == 0) return;

        RenderCache cache = getCache(airship, structure);
        // Moves the render world's anchor to the ship's current position and ticks its active tile
        // entities before anything is compiled or drawn.
        cache.world.updateAnchor(airship.field_70165_t, airship.field_70163_u, airship.field_70161_v);
        cache.world.tickActiveTileEntities();

        // Light values are sampled into the lists when they are compiled, so the lists are dropped
        // whenever this key changes. The key mixes the 16-block column the ship is in (x >> 4, z
        // >> 4) with a host-world value; moving from x 15 to x 16 changes it and forces a
        // recompile.
        int lightKey = ((int) Math.floor(airship.field_70165_t) >> 4) * 7340033
                ^ ((int) Math.floor(airship.field_70161_v) >> 4) * 19349663
                ^ airship.field_70170_p.field_73008_k;
        if (cache.lightKey != lightKey) 
        {
            cache.deleteLists();
            cache.lightKey = lightKey;
        }
        // A list at -1 is not compiled; this happens on first use, with a new cache, or after a
        // light-key change.
        if (cache.solidList == -1 || cache.translucentList == -1) 
        {
            compileLists(cache);
        }

        // The caller's x, y, z already include the manager* interpolation; the translate below
        // swaps it for the render* one, so the extra offset is zero when both previous positions
        // agree.
        double renderX = airship.field_70169_q
                + (airship.field_70165_t - airship.field_70169_q) * partialTicks;
        double renderY = airship.field_70167_r
                + (airship.field_70163_u - airship.field_70167_r) * partialTicks;
        double renderZ = airship.field_70166_s
                + (airship.field_70161_v - airship.field_70166_s) * partialTicks;
        double managerX = airship.field_70142_S
                + (airship.field_70165_t - airship.field_70142_S) * partialTicks;
        double managerY = airship.field_70137_T
                + (airship.field_70163_u - airship.field_70137_T) * partialTicks;
        double managerZ = airship.field_70136_U
                + (airship.field_70161_v - airship.field_70136_U) * partialTicks;
        float renderYaw = airship.field_70126_B
                + (airship.field_70177_z - airship.field_70126_B) * partialTicks;
        // The lighting state is read before the push so that it is re-enabled for tile entities
        // only if it was on before.
        boolean lightingEnabled = GL11.glIsEnabled(GL11.GL_LIGHTING);

        // Pushing all attributes and the matrix, and popping them in finally, keeps a throwing
        // render from leaving GL state changed for later drawing.
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
        GL11.glPushMatrix();
        try 
        {
            GL11.glTranslated(x + renderX - managerX, y + renderY - managerY, z + renderZ - managerZ);
            GL11.glRotatef(-renderYaw, 0.0F, 1.0F, 0.0F);

            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Lighting is off for the lists, because they already carry their light values.
            GL11.glDisable(GL11.GL_LIGHTING);
            func_110776_a(TextureMap.field_110575_b);
            GL11.glCallList(cache.solidList);

            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Translucent faces don't write depth, so they don't hide each other or what lies
            // behind them.
            GL11.glDepthMask(false);
            GL11.glCallList(cache.translucentList);
            GL11.glDepthMask(true);
            GL11.glDisable(GL11.GL_BLEND);

            if (lightingEnabled) GL11.glEnable(GL11.GL_LIGHTING);
            renderTileEntities(cache, partialTicks);
        } 
        finally 
        {
            GL11.glPopMatrix();
            GL11.glPopAttrib();
        }
    }

    private RenderCache getCache(EntityAirship airship, AirshipStructure structure) 
    {
        Integer entityId = Integer.valueOf(airship.func_145782_y());
        RenderCache cache = caches.get(entityId);
        // A new revision, a different structure object or a different host world each make the
        // render world stale, so it is rebuilt.
        if (cache == null || cache.revision != airship.getStructureRevision()
                || cache.structure != structure || cache.hostWorld != airship.field_70170_p) 
        {
            if (cache != null) cache.deleteLists();
            cache = new RenderCache(airship.field_70170_p, structure, airship.getStructureRevision());
            caches.put(entityId, cache);
        }
        return cache;
    }

    private void removeUnusedCaches(World world) 
    {
        Iterator<Map.Entry<Integer, RenderCache>> iterator = caches.entrySet().iterator();
        while (iterator.hasNext()) 
        {
            Map.Entry<Integer, RenderCache> entry = iterator.next();
            RenderCache cache = entry.getValue();
            // Caches from another world count as unused, because their entity can't be looked up
            // in this one.
            Entity entity = cache.hostWorld == world ? world.func_73045_a(entry.getKey().intValue()) : null;
            if (!(entity instanceof EntityAirship) || entity.field_70128_L) 
            {
                cache.deleteLists();
                iterator.remove();
            }
        }
    }

    // Release the display lists of caches that belong to an unloading client world.
    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) 
    {
        // Server worlds are skipped; only client-world caches are released here.
        if (!event.world.field_72995_K) return;
        Iterator<RenderCache> iterator = caches.values().iterator();
        while (iterator.hasNext()) 
        {
            RenderCache cache = iterator.next();
            if (cache.hostWorld == event.world) 
            {
                cache.deleteLists();
                iterator.remove();
            }
        }
    }

    private void compileLists(RenderCache cache) 
    {
        // Pass 0 is solid and pass 1 is translucent, matching the pass numbers given to
        // canRenderInPass.
        cache.solidList = compilePass(cache, 0);
        cache.translucentList = compilePass(cache, 1);
    }

    private int compilePass(RenderCache cache, int pass) 
    {
        int list = GL11.glGenLists(1);
        GL11.glNewList(list, GL11.GL_COMPILE);
        Tessellator tessellator = Tessellator.field_78398_a;
        RenderBlocks renderBlocks = new RenderBlocks(cache.world);
        tessellator.func_78382_b();
        // Blocks sit at an offset inside the render world; shift them back to the entity origin.
        tessellator.func_78373_b(-128.0D, -96.0D, -128.0D);

        List<AirshipBlockData> blocks = cache.world.getBlocks();
        for (int i = 0; i < blocks.size(); i++) 
        {
            AirshipBlockData data = blocks.get(i);
            Block block = data.getBlock();
            // Blocks with a negative render type, or that don't render in this pass, are left out.
            if (block.func_149645_b() < 0 || !block.canRenderInPass(pass)) continue;
            renderBlocks.func_147805_b(block,
                    128 + data.getLocalX(),
                    96 + data.getLocalY(),
                    128 + data.getLocalZ());
        }

        tessellator.func_78381_a();
        // The tessellator is shared, so its translation is reset to zero to avoid shifting
        // anything drawn after this.
        tessellator.func_78373_b(0.0D, 0.0D, 0.0D);
        GL11.glEndList();
        return list;
    }

    private void renderTileEntities(RenderCache cache, float partialTicks) 
    {
        List<AirshipBlockData> blocks = cache.world.getBlocks();
        for (int i = 0; i < blocks.size(); i++) 
        {
            AirshipBlockData data = blocks.get(i);
            if (!data.hasTileData()) continue;
            // Tiles are looked up at the offset coordinates inside the render world, but the
            // special renderer gets local coordinates because the matrix already sits at the
            // ship's origin.
            TileEntity tile = cache.world.func_147438_o(
                    128 + data.getLocalX(),
                    96 + data.getLocalY(),
                    128 + data.getLocalZ());
            if (tile == null || failedTileRenderers.contains(tile.getClass())) continue;
            TileEntitySpecialRenderer renderer = TileEntityRendererDispatcher.field_147556_a.func_147547_b(tile);
            if (renderer == null) continue;
            int light = cache.world.func_72802_i(tile.field_145851_c, tile.field_145848_d,
                    tile.field_145849_e, 0);
            // The packed brightness splits into the lightmap's two coordinates, the low 16 bits
            // and the high 16 bits; for example, 0x00F000F0 gives 240 and 240.
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, light & 65535, light >>> 16);
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
            GL11.glPushMatrix();
            try 
            {
                renderer.func_147500_a(tile, data.getLocalX(), data.getLocalY(), data.getLocalZ(),
                        partialTicks);
            } 
            catch (Throwable error) 
            {
                // A failing class is logged once and skipped from then on; the finally block still
                // pops the GL state pushed for it.
                failedTileRenderers.add(tile.getClass());
                FMLLog.log(Level.ERROR, error,
                        "Disabled airship TESR for %s after a render failure",
                        new Object[] { tile.getClass().getName() });
            } 
            finally 
            {
                GL11.glPopMatrix();
                GL11.glPopAttrib();
            }
        }
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) 
    {
        return TextureMap.field_110575_b;
    }

    private static final class RenderCache 
    {
        private final World hostWorld;
        private final AirshipStructure structure;
        private final AirshipRenderWorld world;
        private final int revision;
        /**
         * -1 marks a list as not compiled; deleteLists resets the ids to it, so calling it twice
         * does nothing the second time.
         */
        private int solidList = -1;
        private int translucentList = -1;
        /**
         * Compared with each frame's key; the -1 lists force the first compile whatever this value
         * is.
         */
        private int lightKey = Integer.MIN_VALUE;

        private RenderCache(World hostWorld, AirshipStructure structure, int revision) 
        {
            this.hostWorld = hostWorld;
            this.structure = structure;
            this.world = new AirshipRenderWorld(hostWorld, structure);
            this.revision = revision;
        }

        private void deleteLists() 
        {
            if (solidList != -1) 
            {
                GL11.glDeleteLists(solidList, 1);
                solidList = -1;
            }
            if (translucentList != -1) 
            {
                GL11.glDeleteLists(translucentList, 1);
                translucentList = -1;
            }
        }
    }
}
