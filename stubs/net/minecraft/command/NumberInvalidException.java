package net.minecraft.command;

/** Stand-in for Minecraft's refusal of a number argument. */
public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... objects) {
        super(message, objects);
    }
}
