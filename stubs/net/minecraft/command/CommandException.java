package net.minecraft.command;

/** Stand-in for Minecraft's command failure, carrying a translation key and its arguments. */
public class CommandException extends RuntimeException {
    private final Object[] errorObjects;

    public CommandException(String message, Object... objects) {
        super(message);
        this.errorObjects = objects;
    }

    /** getErrorObjects */
    public Object[] func_74844_a() {
        return errorObjects;
    }
}
