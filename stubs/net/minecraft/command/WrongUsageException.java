package net.minecraft.command;

/** Stand-in for Minecraft's refusal of a command's arguments, naming its usage. */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... objects) {
        super(message, objects);
    }
}
