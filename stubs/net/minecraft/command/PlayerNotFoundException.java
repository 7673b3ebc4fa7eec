package net.minecraft.command;

/** Stand-in for Minecraft's refusal of a player argument. */
public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException() {
        this("commands.generic.player.notFound");
    }

    public PlayerNotFoundException(String message, Object... objects) {
        super(message, objects);
    }
}
