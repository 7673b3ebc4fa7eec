package net.minecraft.command;

import net.minecraft.util.IChatComponent;

/** Stand-in for Minecraft's command sender. */
public interface ICommandSender {
    /** getCommandSenderName */
    String func_70005_c_();

    /** addChatMessage */
    void func_145747_a(IChatComponent message);

    /** canCommandSenderUseCommand */
    boolean func_70003_b(int permissionLevel, String commandName);
}
