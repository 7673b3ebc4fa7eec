package net.minecraft.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentTranslation;

/** Stand-in for Minecraft's command handler: commands by name and alias, run for a sender. */
public class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

    /** registerCommand */
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        if (command.func_71514_a() != null) {
            for (Object alias : command.func_71514_a()) {
                if (!commands.containsKey(alias)) commands.put((String) alias, command);
            }
        }
        return command;
    }

    /** getCommands */
    public Map<String, ICommand> func_71555_a() {
        return commands;
    }

    @Override
    public int func_71556_a(ICommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] words = line.split(" ");
        ICommand command = commands.get(words[0]);
        if (command == null) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.notFound"));
            return 0;
        }
        if (!command.func_71519_b(sender)) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.permission"));
            return 0;
        }
        try {
            // Selectors aren't expanded here and other exceptions propagate; Minecraft runs the
            // command for each selected player and reports a wrong usage as
            // commands.generic.usage.
            command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(new ChatComponentTranslation(e.getMessage(), e.func_74844_a()));
            return 0;
        }
    }
}
