package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

/** Stand-in for Minecraft's command base: permission by level and the argument helpers. */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CommandBase implements ICommand {
    /** getRequiredPermissionLevel */
    public int func_82362_a() {
        return 4;
    }

    @Override
    public List func_71514_a() {
        return null;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    /** addTabCompletionOptions */
    public List func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    /** parseInt */
    public static int func_71526_a(ICommandSender sender, String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("commands.generic.num.invalid", text);
        }
    }

    /** parseIntBounded */
    public static int func_71532_a(ICommandSender sender, String text, int min, int max) {
        int value = func_71526_a(sender, text);
        if (value < min) throw new NumberInvalidException("commands.generic.num.tooSmall", value, min);
        if (value > max) throw new NumberInvalidException("commands.generic.num.tooBig", value, max);
        return value;
    }

    /** getCommandSenderAsPlayer */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        throw new PlayerNotFoundException("You must specify which player you wish to perform this action on.");
    }

    /** getListOfStringsMatchingLastWord */
    public static List func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1];
        List result = new ArrayList();
        for (String option : options) {
            if (option.regionMatches(true, 0, last, 0, last.length())) result.add(option);
        }
        return result;
    }

    @Override
    public int compareTo(Object other) {
        return func_71517_b().compareTo(((ICommand) other).func_71517_b());
    }
}
