/*
 * Builds and draws a floating damage number that hangs above a hit for a short lifetime, rising
 * and falling under gravity while it swells and then shrinks. The constructor fixes the text once:
 * it uses the digits of the damage, or the glyph set taken from an ItemDamageNumber stack when one
 * is given. Each tick, func_70071_h_ advances the position and the age and ends the particle after
 * its lifetime. Each frame, func_70539_a interpolates the position and passes it to rendererV2.
 * rendererV2 uses the age-driven size from getAddSize, draws an optional backing box and then the
 * text, and restores all GL state it changed.
 */
package project.studio.manametalmod.fx;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.fashion.ItemDamageNumber;


@SideOnly(Side.CLIENT)
public class EntityManaParticleDamageFX extends EntityManaParticleBaseFX {
    /**
     * Backing-box textures for plain red numbers, picked by digit count: particleData0 up to 99,
     * particleData1 up to 999, particleData2 above that.
     */
    public static final ResourceLocation particleData0 = new ResourceLocation(MMM.getMODID(), "textures/magic/damage0.png");
    public static final ResourceLocation particleData1 = new ResourceLocation(MMM.getMODID(), "textures/magic/damage1.png");
    public static final ResourceLocation particleData2 = new ResourceLocation(MMM.getMODID(), "textures/magic/damage2.png");
    /**
     * Packed brightness given to the tessellator for the backing box, so the box does not take its
     * light from the world.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;
    /**
     * The spawn motion is kept here because the tick method copies mx and mz back into the live
     * motion each tick, which keeps horizontal drift constant despite damping.
     */
    public double mx = 0.0D;
    public double my = 0.0D;
    public double mz = 0.0D;
    public int textureX = 0;
    public int Damage = 0;
    public float rotationY = 0;
    public int type = 0;
    public static final String miss = "MISS";
    public static int testInt = 0;
    public static final boolean test = true;
    public boolean hasFashion = false;
    /**
     * Glyph table indexed by decimal digit, so it needs at least ten entries; it is only filled
     * when a damage number fashion is present.
     */
    public char[] NumberFashionChar = null;
    public String renderString;
    /**
     * Multiplier on the rendered size, applied only when hasFashion is set.
     */
    public float baseSize = 1.0F;
    public int metadataFashion = 0;

    public EntityManaParticleDamageFX(World world, final double posX, final double posY, final double posZ, final double motionX, final double motionY, final double motionZ, final int Damage, final int type, ItemStack NumberFashion) {
        super(world, posX, posY, posZ, motionX, motionY, motionZ);
        field_70170_p = world;
        field_94054_b = 0;
        field_94055_c = 15;
        field_70544_f = 2.5F;
        this.mx = motionX;
        field_70159_w = motionX;
        this.my = motionY;
        field_70181_x = motionY;
        this.mz = motionZ;
        field_70179_y = motionZ;
        func_70538_b(1.0F, 1.0F, 1.0F);
        field_70145_X = false;
        // Lifetime in ticks; the tick method ends the particle once the age reaches this value.
        field_70547_e = 16;
        this.Damage = Damage;
        this.type = type;




        // A fashion stack switches rendering to the fashion glyphs, fashion size and shadow
        // setting; any other stack, or null, falls back to the plain decimal text.
        if (NumberFashion != null && NumberFashion.func_77973_b() instanceof ItemDamageNumber) {
            ItemDamageNumber fashion = (ItemDamageNumber) NumberFashion.func_77973_b();
            hasFashion = true;
            NumberFashionChar = fashion.getChars(NumberFashion);


            renderString = damageIntToString(Damage);
            baseSize = fashion.getSize(NumberFashion);
            this.metadataFashion = NumberFashion.func_77960_j();

        } else {
            this.renderString = "" + Damage;
        }

    }

    // Replaces each decimal digit with the matching glyph of the damage number fashion
    public String damageIntToString(int damage) {
        String text = Integer.toString(damage);
        StringBuilder out = new StringBuilder();
        for (char temp : text.toCharArray()) {
            // Subtracting 48 maps the characters 0 to 9 onto indexes 0 to 9, so 305 reads entries
            // 3, 0 and 5. A negative damage gives a leading minus sign and an index outside the
            // table, so damage must be zero or more.
            int digit = temp - 48;
            out.append(NumberFashionChar[digit]);
        }
        return out.toString();
    }


    public void testDebug() {
    }

    /**
     * Prints 100 consecutive escape codes starting at code point 0xE100, ten per row, formatted as
     * Java string array declarations.
     */
    public static void printUnicode() {
        String[][] text = new String[10][10];

        int codePoint = 0xE100;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                text[i][j] = String.format("\\u%04X", codePoint);
                codePoint++;
            }
        }

        for (int i = 0; i < text.length; i++) {
            System.out.print("String text" + i + " = String[]  { ");
            for (int j = 0; j < text[i].length; j++) {
                System.out.print('"');
                System.out.print(text[i][j]);
                System.out.print('"');
                System.out.print(',');
            }
            System.out.println("}");
            System.out.println("\r\n");
        }
    }


    @Override
    public void func_70071_h_() {
        // Horizontal motion is reset from the spawn values before gravity and damping, so the 0.98
        // damage-damping below never builds up across ticks on x and z.
        field_70159_w = this.mx;
        field_70179_y = this.mz;
        field_70173_aa++;
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
        // The age is compared before it is incremented. With a lifetime of 16 the particle is
        // ended on the tick when the age goes from 16 to 17.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_70106_y();
        }
        this.field_70159_w += 0.000001D;
        // Vertical motion falls by 0.03 plus 0.04 times the inherited gravity each tick, and is
        // then damped by 0.98 after the move.
        this.field_70181_x -= 0.03D;
        this.field_70179_y += 0.000001D;
        this.field_70181_x -= field_70545_g * 0.04D;
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
        this.field_70159_w *= 0.9800000190734863D;
        this.field_70181_x *= 0.9800000190734863D;
        this.field_70179_y *= 0.9800000190734863D;
        // On the ground, horizontal motion is damped further by 0.7. The next tick overwrites it
        // from mx and mz anyway.
        if (field_70122_E) {
            this.field_70159_w *= 0.699999988079071D;
            this.field_70179_y *= 0.699999988079071D;
        }
    }

    @Override
    public void func_70539_a(final Tessellator tessellator, final float partialTicks, final float f1, final float f2, final float f3, final float f4, final float f5) {
        // Interpolates between the previous and current tick position by partialTicks and
        // subtracts the inherited camera offset, giving camera-relative coordinates.
        final float x = (float) (this.field_70169_q + (this.field_70165_t - this.field_70169_q) * partialTicks - field_70556_an);
        final float z = (float) (this.field_70166_s + (this.field_70161_v - this.field_70166_s) * partialTicks - field_70555_ap);
        final float y = (float) (this.field_70167_r + (this.field_70163_u - this.field_70167_r) * partialTicks - field_70554_ao);
        if (this.renderString != null) {
            GL11.glPushMatrix();

            try {
                this.rendererV2(x, y, z, partialTicks);
            } catch (Exception ex) {
                // Any failure while drawing ends the particle, so a bad glyph table or font call
                // stops after one frame instead of failing every frame.
                func_70106_y();
            }
            // Rebinds the shared particle texture, because rendererV2 has bound the font texture
            // and possibly a backing-box texture.
            Minecraft.func_71410_x().field_71446_o.func_110577_a(particleTextures);
            GL11.glPopMatrix();
        }


    }

    /**
     * Size offset by age: it grows from 0.1 at age 0 to 1.0 at age 8, then falls to -1.4 at age
     * 17. Any other age gives 0.
     */
    public float getAddSize() {

        switch (this.field_70546_d) {
            case 0:
                return 0.1F;
            case 1:
                return 0.2F;
            case 2:
                return 0.3F;
            case 3:
                return 0.4F;
            case 4:
                return 0.5F;
            case 5:
                return 0.6F;
            case 6:
                return 0.7F;
            case 7:
                return 0.8F;
            case 8: {
                return 1.0F;
            }
            case 9:
                return 0.7F;
            case 10:
                return 0.6F;
            case 11:
                return 0.1F;
            case 12:
                return -0.2F;
            case 13:
                return -0.6F;
            case 14:
                return -0.8F;
            case 15:
                return -1.0F;
            case 16:
                return -1.2F;
            case 17:
                return -1.4F;
        }
        return 0;
    }

    public void rendererV2(float x, float y, float z, float partialTick) {

        FontRenderer fontrenderer = RenderManager.field_78727_a.func_78716_a();

        float size = 5;

        // Base size 5 plus three times the age offset. For example, age 8 gives 5 + 3 = 8 and age
        // 17 gives 5 - 4.2 = 0.8.
        size += this.getAddSize() * 3.0F;

        if (hasFashion) {
            size *= baseSize;
        }

        // 0.016666668 is 1/60, so a size of 8 gives a world scale of about 0.133 per font unit.
        float scale = 0.016666668F * size;

        float lastBrightnessX = OpenGlHelper.lastBrightnessX;
        float lastBrightnessY = OpenGlHelper.lastBrightnessY;

        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);

        try {
            GL11.glTranslatef(x, y + 0.5F, z);
            GL11.glNormal3f(1.0F, 1.0F, 1.0F);
            // Undoing the viewer's yaw and then applying its pitch turns the text to face the
            // camera.
            GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(RenderManager.field_78727_a.field_78732_j, 1.0F, 0.0F, 0.0F);
            // Negative x and y scale flips the font's downward y axis and mirrored x into world
            // orientation.
            GL11.glScalef(-scale, -scale, scale);

            // Turning off depth writes and the depth test lets the number show through blocks
            // without hiding particles drawn after it.
            GL11.glDepthMask(false);
            GL11.glDisable(GL11.GL_DEPTH_TEST);

            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_LIGHTING);
            // Standard alpha blending: source alpha and one minus source alpha for color, and one
            // and zero for alpha.
            OpenGlHelper.func_148821_a(770, 771, 1, 0);


            // Sets the lightmap coordinates to 240 and 240 so world light does not dim the text.
            // The finally block puts back the values saved above.
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);

            GL11.glColor4f(1F, 1F, 1F, 1F);

            int halfWidth = 0;
            int halfBoxWidth = 0;

            if (this.renderString != null) {
                halfWidth = fontrenderer.func_78256_a(this.renderString) / 2;
                // The box is 1.5 times the text's half width. Text 18 units wide gives halfWidth 9
                // and halfBoxWidth 13, so the quad spans x from -14 to 14 and y from -1 to 10.
                halfBoxWidth = (int) (halfWidth * 1.5F);
            }

            byte offsetY = 0;


            // The backing box is drawn only for plain numbers of type 1. Its u coordinates run
            // from 1 to 0 left to right, which counteracts the mirrored x scale.
            if (type == 1 && !hasFashion) {
                if (this.Damage > 999) {
                    Minecraft.func_71410_x().field_71446_o.func_110577_a(particleData2);
                } else if (this.Damage > 99) {
                    Minecraft.func_71410_x().field_71446_o.func_110577_a(particleData1);
                } else {
                    Minecraft.func_71410_x().field_71446_o.func_110577_a(particleData0);
                }
                final Tessellator tessellator = Tessellator.field_78398_a;
                tessellator.func_78382_b();
                tessellator.func_78380_c(FULL_BRIGHT);
                tessellator.func_78369_a(1.0F, 1.0F, 1.0F, 1.0F);

                final double depth = 0.0D;

                tessellator.func_78374_a(-halfBoxWidth - 1, -1 + offsetY, depth, 1.0D, (1.0D - 0.0D));
                tessellator.func_78374_a(-halfBoxWidth - 1, 10 + offsetY, depth, 1.0D, 0.0D);
                tessellator.func_78374_a(halfBoxWidth + 1, 10 + offsetY, depth, 0.0D, 0.0D);
                tessellator.func_78374_a(halfBoxWidth + 1, -1 + offsetY, depth, 0.0D, (1.0D - 0.0D));
                tessellator.func_78381_a();



            }
            GL11.glColor4f(1F, 1F, 1F, 1F);

            if (hasFashion) {
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                        // Fashion glyphs are centered as if each were 5 units wide. Three glyphs
                        // start at (-5 * 3) / 2 = -7 after integer division. Types 0 to 2 all draw
                        // white, and the fashion metadata decides the shadow.
                        fontrenderer.func_85187_a(this.damageIntToString(this.Damage), ((-5 * damageIntToString(this.Damage).length()) / 2), (int) offsetY, 0xFFFFFF, ItemDamageNumber.dropShadow(metadataFashion));
                        break;
                    case 3:
                        fontrenderer.func_85187_a(miss, -fontrenderer.func_78256_a(miss) / 2, (int) offsetY, 0xB85BFF, true);
                        break;
                }
            } else
                switch (type) {
                    // Without a fashion, type 0 is white and types 1 and 2 are red. Type 3 always
                    // shows the MISS text whatever the damage. Other types draw no text.
                    case 0:
                        fontrenderer.func_85187_a(this.renderString, -fontrenderer.func_78256_a(this.renderString) / 2, (int) offsetY, 0xFFFFFF, true);
                        break;
                    case 1:
                    case 2:
                        fontrenderer.func_85187_a(this.renderString, -fontrenderer.func_78256_a(this.renderString) / 2, (int) offsetY, 0xFF0400, true);
                        break;
                    case 3:
                        fontrenderer.func_85187_a(miss, -fontrenderer.func_78256_a(miss) / 2, (int) offsetY, 0xB85BFF, true);
                        break;
                }

        } finally {
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);





            GL11.glColor4f(1F, 1F, 1F, 1F);

            // Popping the attribute stack restores the depth, blend, lighting and color state
            // changed above. It must stay paired with the push at the start of the try.
            GL11.glPopAttrib();
            GL11.glPopMatrix();
        }
    }



}
