package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

/** Stand-in for Minecraft's player. Chat sent to the player is kept so it can be read. */
public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
    private final GameProfile profile;
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final List<IChatComponent> chat = new ArrayList<IChatComponent>();
    private boolean sneaking;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.entityUniqueID = profile.getId();
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return profile;
    }

    @Override
    public String func_70005_c_() {
        return profile.getName();
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        chat.add(message);
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return permissionLevel <= 0;
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    /** setSneaking */
    public void func_70095_a(boolean value) {
        sneaking = value;
    }

    /** getCurrentEquippedItem */
    public ItemStack func_71045_bC() {
        return field_71071_by.func_70448_g();
    }
}
