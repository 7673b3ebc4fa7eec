package project.studio.manametalmod.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;

/** Base of the mod's commands: the permission level comes from getCommandLevel. */
public abstract class CommandBaseM3 extends CommandBase
{
	public abstract M3CommandLevel getCommandLevel();

	@Override
	public int func_82362_a()
	{
		return getCommandLevel().level;
	}

	@Override
	public String func_71518_a(ICommandSender sender)
	{
		// The usage is a translation key built from the command name.
		return "commands." + func_71517_b() + ".usage";
	}

	/** Refuses the command with its usage line. */
	public void error()
	{
		// The usage built in this class does not use the sender, so null is passed.
		throw new WrongUsageException(func_71518_a(null));
	}
}
