/*
 * Holds the size of the box around a construction core in which an airship may be built, and turns
 * it into local and world coordinates. Width and length are centred on the core, while height is
 * split into `below` layers under the core, the core layer itself, and the layers above. Sizes are
 * clamped on construction, so every later min, max, volume and box query works on valid, positive
 * sizes.
 */
package project.studio.manametalmod.airship;

import net.minecraft.util.AxisAlignedBB;

public final class AirshipBuildBounds
{
   public static final int DEFAULT_WIDTH = 30;

   public static final int DEFAULT_LENGTH = 60;

   public static final int DEFAULT_HEIGHT = 30;

   public static final int DEFAULT_BELOW = 10;

   public static final int MAX_WIDTH = 64;

   public static final int MAX_LENGTH = 64;

   public static final int MAX_HEIGHT = 48;

   private final int width;

   private final int height;

   private final int length;

   private final int below;

   public AirshipBuildBounds(int width, int height, int length, int below)
   {
      // The clamp limits match MAX_WIDTH, MAX_HEIGHT and MAX_LENGTH.
      this.width = clamp(width, 1, 64);
      this.height = clamp(height, 1, 48);
      this.length = clamp(length, 1, 64);
      // Uses the already clamped height, so it must follow that assignment; capping below at
      // height-1 keeps getAbove from going negative.
      this.below = clamp(below, 0, this.height - 1);
   }

   public static AirshipBuildBounds createDefault()
   {
      return new AirshipBuildBounds(30, 30, 60, 10);
   }

   private static int clamp(int value, int min, int max)
   {
      return Math.max(min, Math.min(max, value));
   }

   public int getWidth()
   {
      return this.width;
   }

   public int getHeight()
   {
      return this.height;
   }

   public int getLength()
   {
      return this.length;
   }

   public int getDepth()
   {
      // Returns the length, the same value as getLength.
      return this.length;
   }

   public int getBelow()
   {
      return this.below;
   }

   /**
    * The core layer counts toward neither part; default bounds give 30-10-1 = 19 layers above.
    */
   public int getAbove()
   {
      return this.height - this.below - 1;
   }

   /**
    * For an even width the extra cell falls on the negative side: width 30 spans -15..14, width 5
    * spans -2..2.
    */
   public int getMinLocalX()
   {
      return -(this.width / 2);
   }

   public int getMaxLocalX()
   {
      return this.getMinLocalX() + this.width - 1;
   }

   public int getMinLocalY()
   {
      return -this.below;
   }

   public int getMaxLocalY()
   {
      return this.getMinLocalY() + this.height - 1;
   }

   public int getMinLocalZ()
   {
      // Length 60 spans -30..29, the same rule as for X.
      return -(this.length / 2);
   }

   public int getMaxLocalZ()
   {
      return this.getMinLocalZ() + this.length - 1;
   }

   public int getVolume()
   {
      return this.width * this.height * this.length;
   }

   public boolean containsLocal(int x, int y, int z)
   {
      return x >= this.getMinLocalX()
            && x <= this.getMaxLocalX()
            && y >= this.getMinLocalY()
            && y <= this.getMaxLocalY()
            && z >= this.getMinLocalZ()
            && z <= this.getMaxLocalZ();
   }

   /**
    * Converts absolute block coordinates to core-relative ones before the local test.
    */
   public boolean contains(int coreX, int coreY, int coreZ, int x, int y, int z)
   {
      return this.containsLocal(x - coreX, y - coreY, z - coreZ);
   }

   public AxisAlignedBB getLocalAABB()
   {
      // The maximum corners get +1 so the box covers the whole of the last block rather than only
      // its origin corner.
      return AxisAlignedBB.func_72330_a(this.getMinLocalX(), this.getMinLocalY(), this.getMinLocalZ(),
            this.getMaxLocalX() + 1.0D, this.getMaxLocalY() + 1.0D, this.getMaxLocalZ() + 1.0D);
   }

   public AxisAlignedBB getWorldAABB(int coreX, int coreY, int coreZ)
   {
      return this.getLocalAABB().func_72317_d((double)coreX, (double)coreY, (double)coreZ);
   }
}
