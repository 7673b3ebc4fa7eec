package net.minecraft.command;

/** Stand-in for Minecraft's command manager. */
public interface ICommandManager {
    /** executeCommand: returns 1 when the command ran, 0 when it was refused or failed. */
    int func_71556_a(ICommandSender sender, String line);
}
