/*
 * A tower tile entity that spends magic energy to attack nearby living entities, with five slots
 * for power-crystal upgrades. Each tick with energy above zero advances a timer. When the timer
 * reaches speed_attack, the tower gathers entities in range and passes them, with itself, to its
 * DefensiveTowerType's update. setSubItem turns the crystals into speed, attack/range and saving
 * bonuses, and it must run after the slots change for those bonuses to apply. The full saved state
 * also travels to clients as the description packet.
 */
package project.studio.manametalmod.defensive_tower;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.IBossDisplayData;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.IAnimals;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.NBTHelp;
import project.studio.manametalmod.core.Pos;
import project.studio.manametalmod.itemAndBlockCraft.ItemCraft10;
import project.studio.manametalmod.magicenergy.IMagicEnergyUse;
import project.studio.manametalmod.magicenergy.MagicEnergy;
import project.studio.manametalmod.spell.EntityGrassMan;

public class TileEntityDefensiveTower extends TileEntity implements IMagicEnergyUse, ISidedInventory {
   public int rangeUpdate = 0;
   public int attackUpdate = 0;
   public int saveUp = 0;
   public int speedUP = 0;
   public ItemStack[] items = new ItemStack[5];
   public int time = 0;
   public DefensiveTowerType type;
   public int speed_attack;
   public boolean attackMob;
   public boolean attackAnimal;
   public boolean attackPlayer;
   public String owner;
   public boolean isUpdate;
   public MagicEnergy MagicEnergys;

   /**
    * Defaults: Crystal type, attacks mobs only, owner MissingNO, and an empty energy store.
    */
   public TileEntityDefensiveTower() {
      this.type = DefensiveTowerType.Crystal;
      this.speed_attack = this.type.getSpeed();
      this.attackMob = true;
      this.attackAnimal = false;
      this.attackPlayer = false;
      this.owner = "MissingNO";
      this.isUpdate = false;
      this.MagicEnergys = new MagicEnergy(0);
      this.type = DefensiveTowerType.Crystal;
      this.speed_attack = this.type.getSpeed();
   }

   /**
    * Sets the same defaults, then takes the given type and its base speed.
    */
   public TileEntityDefensiveTower(DefensiveTowerType t) {
      this.type = DefensiveTowerType.Crystal;
      this.speed_attack = this.type.getSpeed();
      this.attackMob = true;
      this.attackAnimal = false;
      this.attackPlayer = false;
      this.owner = "MissingNO";
      this.isUpdate = false;
      this.MagicEnergys = new MagicEnergy(0);
      this.type = t;
      this.speed_attack = this.type.getSpeed();
   }

   public void func_145839_a(NBTTagCompound nbt) {
      super.func_145839_a(nbt);
      this.rangeUpdate = NBTHelp.getIntSafe("rangeUpdate", nbt, 0);
      this.attackUpdate = NBTHelp.getIntSafe("attackUpdate", nbt, 0);
      this.time = NBTHelp.getIntSafe("time", nbt, 0);
      // The type is stored as its enum ordinal; a missing key gives the first constant.
      this.type = DefensiveTowerType.values()[NBTHelp.getIntSafe("type", nbt, 0)];
      this.attackMob = NBTHelp.getBooleanSafe("attackMob", nbt, true);
      this.attackAnimal = NBTHelp.getBooleanSafe("attackAnimal", nbt, false);
      this.attackPlayer = NBTHelp.getBooleanSafe("attackPlayer", nbt, false);
      this.owner = NBTHelp.getStringSafe("owner", nbt, "MissingNO");
      // A saved speed_attack overrides the type's base speed; without one, the base speed holds
      // until setSubItem runs.
      this.speed_attack = NBTHelp.getIntSafe("speed_attack", nbt, this.type.getSpeed());
      this.speedUP = NBTHelp.getIntSafe("speedUP", nbt, 0);
      this.saveUp = NBTHelp.getIntSafe("saveUp", nbt, 0);
      NBTTagList nbttaglist = NBTHelp.getNBTTagListSafe("Items", nbt, 10, new NBTTagList());
      // The inventory size is items.length, so the array is recreated at its current size of five.
      // Slot bytes outside that range are dropped.
      this.items = new ItemStack[this.func_70302_i_()];

      for(int i = 0; i < nbttaglist.func_74745_c(); ++i) {
         NBTTagCompound nbttagcompound1 = nbttaglist.func_150305_b(i);
         byte b0 = nbttagcompound1.func_74771_c("Slot");
         if (b0 >= 0 && b0 < this.items.length) {
            this.items[b0] = ItemStack.func_77949_a(nbttagcompound1);
         }
      }

      // MagicEnergy reads its own keys from this same compound.
      this.MagicEnergys.readFromNBT(nbt);
   }

   public void func_145841_b(NBTTagCompound nbt) {
      super.func_145841_b(nbt);
      nbt.func_74768_a("rangeUpdate", this.rangeUpdate);
      nbt.func_74768_a("attackUpdate", this.attackUpdate);
      nbt.func_74768_a("time", this.time);
      nbt.func_74768_a("type", this.type.ordinal());
      nbt.func_74757_a("attackMob", this.attackMob);
      nbt.func_74757_a("attackAnimal", this.attackAnimal);
      nbt.func_74757_a("attackPlayer", this.attackPlayer);
      nbt.func_74778_a("owner", this.owner);
      nbt.func_74768_a("speed_attack", this.speed_attack);
      nbt.func_74768_a("speedUP", this.speedUP);
      nbt.func_74768_a("saveUp", this.saveUp);
      NBTTagList nbttaglist = new NBTTagList();

      // Only occupied slots are written, each tagged with its index so reading can put it back in
      // place.
      for(int i = 0; i < this.items.length; ++i) {
         if (this.items[i] != null) {
            NBTTagCompound nbttagcompound1 = new NBTTagCompound();
            nbttagcompound1.func_74774_a("Slot", (byte)i);
            this.items[i].func_77955_b(nbttagcompound1);
            nbttaglist.func_74742_a(nbttagcompound1);
         }
      }

      nbt.func_74782_a("Items", nbttaglist);
      this.MagicEnergys.writeToNBT(nbt);
   }

   public boolean canEntityBeSeen(Entity target) {
      // Ray-traces from half a block above the tower block's top, centred on it, to the target's
      // eye height. The target counts as visible only when no block is hit.
      return this.field_145850_b.func_72933_a(Vec3.func_72443_a((double)this.field_145851_c + 0.5D, (double)this.field_145848_d + 1.5D, (double)this.field_145849_e + 0.5D), Vec3.func_72443_a(target.field_70165_t, target.field_70163_u + target.func_70047_e(), target.field_70161_v)) == null;
   }

   public boolean canAttack(EntityLivingBase target) {
      if (this.canEntityBeSeen(target)) {
         // Branch order matters. EntityGrassMan is excluded first, and the mob test comes before
         // the animal test because IMob extends IAnimals; this way monsters follow attackMob
         // rather than attackAnimal.
         if (target instanceof EntityGrassMan) {
            return false;
         } else if (target instanceof EntityMob || target instanceof IMob || target instanceof IBossDisplayData) {
            return this.attackMob;
         } else if (target instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer)target;
            // A player is attacked only when attackPlayer is on and the player's name differs from
            // owner.
            return this.attackPlayer && !player.func_70005_c_().equals(this.owner);
         } else if (target instanceof EntityAnimal || target instanceof IAnimals) {
            return this.attackAnimal;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public EntityLivingBase getCloseEntityCanAttack(List<EntityLivingBase> list, Pos pos) {
      if (list == null) {
         return null;
      } else if (list.isEmpty()) {
         return null;
      } else if (list.size() == 1) {
         // A single entry is returned if it is attackable, with no distance check.
         return this.canAttack(list.get(0)) ? list.get(0) : null;
      } else {
         // Keeps the attackable entry with the smallest block distance to pos, and the strict
         // comparison sends ties to the earlier entry. For distances 5, 3, 3 the entry at index 1
         // wins; if nothing is attackable, id stays -1 and null is returned.
         int close = 999999999;
         int id = -1;

         int dist;
         for(int s = 0; s < list.size(); ++s) {
            if (this.canAttack(list.get(s))) {
               Pos closepos = new Pos(list.get(s));
               dist = MMM.getBlockDistance(closepos.X, closepos.Y, closepos.Z, pos.X, pos.Y, pos.Z);
               if (dist < close) {
                  close = dist;
                  id = s;
               }
            }
         }

         if (id != -1) {
            return list.get(id);
         } else {
            return null;
         }
      }
   }

   public float getAttack() {
      // Each attack upgrade adds another copy of the base attack: a base of 4 with 2 upgrades
      // gives 4 + 8 = 12.
      return this.type.getAttack() + this.type.getAttack() * (float)this.attackUpdate;
   }

   public Packet func_145844_m() {
      NBTTagCompound nbttagcompound = new NBTTagCompound();
      // The packet carries the whole saved state, including items and energy, and onDataPacket
      // applies it on the client.
      this.func_145841_b(nbttagcompound);
      return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 0, nbttagcompound);
   }

   public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
      super.onDataPacket(net, pkt);
      this.func_145839_a(pkt.func_148857_g());
   }

   public void func_145845_h() {
      // isUpdate is not saved, so after each load the first tick asks the world once to resend
      // this block's data to clients.
      if (!this.isUpdate) {
         this.isUpdate = true;
         this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
      }

      // With no energy, the timer holds and no scan happens.
      if (this.getEnergy().getEnergy() > 0) {
         try {
            ++this.time;
         } catch (Exception e) {
            e.printStackTrace();
         }

         // The timer restarts at 0, so scans occur every speed_attack ticks. The search radius
         // grows by 2 per attack/range crystal, so a base range R with 3 such crystals searches R
         // + 6.
         if (this.time >= this.speed_attack) {
            this.time = 0;
            List<EntityLivingBase> list = MMM.findEntityLivingBase(this.field_145850_b, this.field_145851_c, this.field_145848_d, this.field_145849_e, this.type.getRange() + this.rangeUpdate * 2);
            if (!list.isEmpty()) {
               this.type.update(list, this);
            }
         }
      }

   }

   public void renovePower(int power) {
      // Each saving crystal cuts the cost by 10% and the result is truncated, with a minimum of 1.
      // For example, a cost of 10 with saveUp 5 becomes 5, while a cost of 1 becomes 0 and is then
      // raised back to 1.
      float save = 1.0F - 0.1F * (float)this.saveUp;
      power = (int)((float)power * save);
      if (power < 1) {
         power = 1;
      }

      this.MagicEnergys.removeEnergy(power);
   }

   public boolean needEnergy() {
      // Energy is wanted while the store is below the fixed cap of 300.
      return this.MagicEnergys.getEnergy() < this.getMaxEnergy();
   }

   public void onImportEnergy() {
   }

   public void addEnergy(MagicEnergy magicEnergy) {
   }

   public int getMaxEnergy() {
      return 300;
   }

   public MagicEnergy getEnergy() {
      return this.MagicEnergys;
   }

   public boolean canImport() {
      return true;
   }

   public int func_70302_i_() {
      return this.items.length;
   }

   public World getWorld() {
      return this.func_145831_w();
   }

   public ItemStack func_70301_a(int slot) {
      return this.items[slot];
   }

   public ItemStack func_70298_a(int slot, int amount) {
      ItemStack itemstack;
      if (this.items[slot] != null) {
         // If the request covers the whole stack, the stack itself is handed out and the slot
         // emptied; otherwise the requested amount is split off.
         if (this.items[slot].field_77994_a <= amount) {
            itemstack = this.items[slot];
            this.items[slot] = null;
            return itemstack;
         } else {
            itemstack = this.items[slot].func_77979_a(amount);
            if (this.items[slot].field_77994_a == 0) {
               this.items[slot] = null;
            }

            return itemstack;
         }
      } else {
         return null;
      }
   }

   public ItemStack func_70304_b(int slot) {
      // Removes and returns the whole stack without splitting it.
      if (this.items[slot] != null) {
         ItemStack itemstack = this.items[slot];
         this.items[slot] = null;
         return itemstack;
      } else {
         return null;
      }
   }

   public int RendererItem() {
      return 0;
   }

   public void func_70299_a(int slot, ItemStack item) {
      // Does not recount upgrades; that waits until setSubItem runs, for example when the
      // inventory or container closes.
      this.items[slot] = item;
   }

   public String func_145825_b() {
      return "TileEntityDefensiveTower";
   }

   public boolean func_145818_k_() {
      return true;
   }

   public int func_70297_j_() {
      // Each slot holds one item, so at most five crystals count across all bonus kinds.
      return 1;
   }

   public boolean func_94041_b(int slot, ItemStack itemstack) {
      return true;
   }

   public int[] func_94128_d(int side) {
      // No slot is exposed on any side, so side-based automation sees none of them even though the
      // insert and extract checks return true.
      return new int[0];
   }

   public boolean func_102007_a(int slot, ItemStack item, int face) {
      return true;
   }

   public boolean func_102008_b(int slot, ItemStack item, int face) {
      return true;
   }

   public boolean func_70300_a(EntityPlayer player) {
      // Usable only while this tile is still the one at its position and the player is within 8
      // blocks (a squared distance of 64) of the block centre.
      return this.field_145850_b.func_147438_o(this.field_145851_c, this.field_145848_d, this.field_145849_e) == this && player.func_70092_e((double)this.field_145851_c + 0.5D, (double)this.field_145848_d + 0.5D, (double)this.field_145849_e + 0.5D) <= 64.0D;
   }

   public void func_70295_k_() {
      // Opening and closing both recount the upgrades.
      this.setSubItem();
   }

   public void func_70305_f() {
      this.setSubItem();
   }

   public int getAttackSpeed() {
      // Each speed crystal shortens the interval by 10% of the base speed, truncated and never
      // below 5 ticks: base 20 with 5 crystals gives 10.
      float save = 1.0F - 0.1F * (float)this.speedUP;
      int speed = this.type.getSpeed();
      speed = (int)((float)speed * save);
      if (speed < 5) {
         speed = 5;
      }

      return speed;
   }

   public void setSubItem() {
      // Counters are cleared before recounting so that removed crystals stop counting. Damage 0
      // adds speed, 1 adds both attack and range, and 2 adds saving; other damage values and other
      // items add nothing.
      this.attackUpdate = 0;
      this.rangeUpdate = 0;
      this.saveUp = 0;
      this.speedUP = 0;

      for(int s = 0; s < this.items.length; ++s) {
         if (this.items[s] != null && this.items[s].func_77973_b() == ItemCraft10.ItemPowercrystalUP) {
            switch(this.items[s].func_77960_j()) {
            case 0:
               ++this.speedUP;
               break;
            case 1:
               ++this.attackUpdate;
               ++this.rangeUpdate;
               break;
            case 2:
               ++this.saveUp;
            }
         }
      }

      // speed_attack is derived from the new speed count, and the timer is left as it is.
      this.speed_attack = this.getAttackSpeed();
   }
}
