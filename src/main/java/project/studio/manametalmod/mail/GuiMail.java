/*
 * Client screen for composing a mail: a title, recipient, body and money amount are typed into
 * four text fields, and the container supplies the chosen stationery. The player's balance is read
 * once in the constructor and is both shown on the panel and used as the upper limit for the
 * amount sent. Pressing the single button checks the amount, sends one MessageMailSet packet to
 * the server and closes the screen.
 */
package project.studio.manametalmod.mail;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.entity.nbt.ManaMetalModRoot;
import project.studio.manametalmod.inventory.ContainerMail;
import project.studio.manametalmod.network.MessageMailSet;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiMail extends GuiContainer
{
	public GuiButton Button1;
	public GuiTextField title;
	public GuiTextField target;
	public GuiTextField text;

	public GuiTextField money;
	/**
	 * Snapshot of the balance taken at construction; it stays 0 when the player has no mod data,
	 * so then only an amount of 0 passes the send check.
	 */
	public long playerMoney = 0L;

	EntityPlayer player;

	private static ResourceLocation Textures = new ResourceLocation("manametalmod:textures/gui/mailSend.png");

	public GuiMail(Container containerMail, EntityPlayer player)
	{
		super(containerMail);
		// Panel is 256 by 256, matching the size drawn from the background texture.
		this.field_146999_f = 256;
		this.field_147000_g = 256;
		this.player = player;
		ManaMetalModRoot mmmRoot = MMM.getEntityNBT(player);
		if (mmmRoot != null)
		{
			playerMoney = mmmRoot.money.getMoney();
		}
	}

	public void func_73866_w_()
	{
		super.func_73866_w_();
		int posX = (this.field_146294_l - this.field_146999_f) / 2;
		int posY = (this.field_146295_m - this.field_147000_g) / 2;
		// Cleared first so that re-initialising, for example after a window resize, does not stack
		// duplicate buttons.
		this.field_146292_n.clear();
		Button1 = new GuiButton(0, posX + 14, posY + 126, 227, 20, MMM.getTranslateText("mail.newMail"));
		this.field_146292_n.add(Button1);

		title = new GuiTextField(this.field_146289_q, posX + 15, posY + 16, 95, 12);
		target = new GuiTextField(this.field_146289_q, posX + 141, posY + 16, 100, 12);
		text = new GuiTextField(this.field_146289_q, posX + 15, posY + 36, 226, 63);
		money = new GuiTextField(this.field_146289_q, posX + 156, posY + 106, 84, 11);
		// Fields start out holding translated placeholder text, so an untouched field sends that
		// text as its value.
		title.func_146180_a(MMM.getTranslateText("mail.title"));
		target.func_146180_a(MMM.getTranslateText("mail.Recipient"));
		text.func_146180_a(MMM.getTranslateText("mail.text"));
		money.func_146180_a("0");

		setTextBox(title);
		setTextBox(target);
		setTextBox(text);
		setTextBox(money);

		title.func_146203_f(64);
		target.func_146203_f(64);
		text.func_146203_f(300);
		// 19 characters is enough for the longest long value, 9223372036854775807.
		money.func_146203_f(19);

	}

	protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);
		// Each field gets the click so that it can take or lose keyboard focus.
		this.title.func_146192_a(mouseX, mouseY, mouseButton);
		this.target.func_146192_a(mouseX, mouseY, mouseButton);
		this.text.func_146192_a(mouseX, mouseY, mouseButton);
		this.money.func_146192_a(mouseX, mouseY, mouseButton);
	}

	public void func_73863_a(int x, int y, float partialTicks)
	{
		super.func_73863_a(x, y, partialTicks);
		// Lighting and blending are turned off after the container draws so the fields render
		// without them.
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_BLEND);
		this.title.func_146194_f();
		this.target.func_146194_f();
		this.text.func_146194_f();
		this.money.func_146194_f();
	}

	public void func_146284_a(GuiButton button)
	{
		switch (button.field_146127_k)
		{
			case 0:
			{
				long sendMoney = 0L;
				try
				{
					sendMoney = Long.parseLong(this.money.func_146179_b().trim());
				}
				catch (NumberFormatException e)
				{
					// Non-numeric input such as "abc" leaves the screen open and sends nothing.
					return;
				}
				// An amount from 0 (items or text only) up to the cached balance is sent.
				if (sendMoney >= 0L && sendMoney <= playerMoney)
				{
					Stationery mailPaper = ((ContainerMail) this.field_147002_h).getStationery();
					// The sender is the local player's name, and the stationery travels as its
					// enum ordinal.
					PacketHandlerMana.INSTANCE.sendToServer(new MessageMailSet(0, this.title.func_146179_b(), this.target.func_146179_b(),
							this.player.func_70005_c_(), this.text.func_146179_b(), sendMoney, mailPaper.ordinal()));
					// Closing only happens after a send, so a rejected amount such as -5 or one
					// above the balance keeps the screen open.
					player.func_71053_j();
				}
			}
			break;
		}
	}

	/**
	 * Sets both text colours to white and turns off the field's own background, so the panel
	 * texture shows behind it.
	 */
	public void setTextBox(GuiTextField box)
	{
		box.func_146193_g(16777215);
		box.func_146204_h(16777215);
		box.func_146185_a(false);
	}

	protected void func_73869_a(char chars, int keyCode)
	{
		// Fields are offered the key in order and evaluation stops at the first one that takes it;
		// only a key no field uses reaches the default handler, which handles keys such as Escape.
		if (!this.title.func_146201_a(chars, keyCode) && !this.target.func_146201_a(chars, keyCode) && !this.text.func_146201_a(chars, keyCode)
				&& !this.money.func_146201_a(chars, keyCode))
			super.func_73869_a(chars, keyCode);
	}

	protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(Textures);
		func_73729_b(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g);
	}

	protected void func_146979_b(int mouseX, int mouseY)
	{
		this.field_146289_q.func_78276_b(MMM.getTranslateText("mail.title"), 14, 4, 0x000000);
		this.field_146289_q.func_78276_b(MMM.getTranslateText("mail.Recipient"), 140, 4, 0x000000);
		// Draws the cached balance, not a live value.
		this.field_146289_q.func_78276_b(String.valueOf(playerMoney), 63, 238, 0x000000);
	}

}
