package project.studio.manametalmod.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.core.Pos;

/** The home reel; its helpers take a player's pets along when the player teleports. */
public class ItemHomeReel extends Item {

    /** The player's pets within 16 blocks that are not sitting down. */
    private static List<EntityTameable> pets(EntityPlayerMP player) {
        List<EntityTameable> pets = new ArrayList<EntityTameable>();
        for (Entity entity : MMM.findEntity(player, 16)) {
            // Only pets this player owns. Sitting pets stay where they are.
            if (entity instanceof EntityTameable && ((EntityTameable) entity).func_152114_e(player)
                    && !((EntityTameable) entity).func_70906_o()) {
                pets.add((EntityTameable) entity);
            }
        }
        return pets;
    }

    /** The pets go to pos in the same world. */
    public static void tpPets(EntityPlayerMP player, World world, Pos pos) {
        for (EntityTameable pet : pets(player)) {
            // Placed at the block's centre on X and Z, keeping the pet's facing.
            pet.func_70012_b(pos.X + 0.5D, pos.Y, pos.Z + 0.5D, pet.field_70177_z, pet.field_70125_A);
        }
    }

    /** The pets go to pos in dimension dim. */
    public static void tpDIMPets(EntityPlayerMP player, World world, Pos pos, int dim) {
        // An unloaded or unknown dimension moves no pets.
        WorldServer target = player.field_71133_b.func_71218_a(dim);
        if (target == null) return;
        for (EntityTameable pet : pets(player)) {
            // A new entity of the pet's kind is made in the target world. If that fails, the pet
            // stays where it is.
            Entity copy = EntityList.func_75620_a(EntityList.func_75621_b(pet), target);
            if (copy == null) continue;
            copy.func_82141_a(pet, true);
            // Set after copying the data, so the copy belongs to the target dimension.
            copy.field_71093_bK = dim;
            // The old pet is removed only once its copy exists.
            world.func_72900_e(pet);
            copy.func_70012_b(pos.X + 0.5D, pos.Y, pos.Z + 0.5D, pet.field_70177_z, pet.field_70125_A);
            target.func_72838_d(copy);
        }
    }
}
