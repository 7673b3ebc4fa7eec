package project.studio.manametalmod.entity.nbt;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

/**
 * A player's mod data, saved with the player: its mana and manor place ({@code mana}), its career,
 * level and social data ({@code carrer}) and its money ({@code money}).
 */
public class ManaMetalModRoot implements IExtendedEntityProperties {
    public static final String NAME = "ManaMetalModRoot";
    public final EntityPlayer player;
    public final Mana mana = new Mana();
    public final Carrer carrer = new Carrer();
    public final Money money = new Money();

    public ManaMetalModRoot(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public void saveNBTData(NBTTagCompound compound) {
        NBTTagCompound tag = new NBTTagCompound();
        mana.write(tag);
        carrer.write(tag);
        money.write(tag);
        compound.func_74782_a(NAME, tag);
    }

    @Override
    public void loadNBTData(NBTTagCompound compound) {
        NBTTagCompound tag = compound.func_74775_l(NAME);
        mana.read(tag);
        carrer.read(tag);
        money.read(tag);
    }

    @Override
    public void init(Entity entity, World world) {
    }

    public class Mana {
        void write(NBTTagCompound tag) {
        }

        void read(NBTTagCompound tag) {
        }
    }

    public class Carrer {
        void write(NBTTagCompound tag) {
        }

        void read(NBTTagCompound tag) {
        }
    }

    public class Money {
        void write(NBTTagCompound tag) {
        }

        void read(NBTTagCompound tag) {
        }
    }
}
