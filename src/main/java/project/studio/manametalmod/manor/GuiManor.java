/*
 * A client screen where the player chooses the settings for a new manor island and sends them to
 * the server. Clicks on the two 100x100 preview boxes and on three 16x16 block slots cycle through
 * enums or ManorCore lists. Four buttons confirm, cycle the tree, cycle the plant type and step
 * the spawn height. The chosen values live in fields that the draw methods read every frame. The
 * OK button packs them into a MessageManorObject, sends it as MessageManor action 0 and then
 * closes the screen. guildManor and guildID are fixed at construction, passed through to that
 * message and used to pick the title key.
 */
package project.studio.manametalmod.manor;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.client.GuiUtilsM3;
import project.studio.manametalmod.core.BlockData;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiManor extends GuiScreenBase
{
	public ManorIslandsType type=ManorIslandsType.NORMAL;
	public ManorMaterialsType materials=ManorMaterialsType.Wooden;

	public static final ResourceLocation texturebase1 = new ResourceLocation(
			"manametalmod:textures/gui/GuiManor.png");
	/**
	 * Holds one preview texture per ManorIslandsType, indexed by ordinal, because the background
	 * draw reads data[type.ordinal()]. The path uses the lowercased constant name, so a constant
	 * NORMAL gives "manametalmod:blueprint/normal_island_top.png".
	 */
	public static ResourceLocation[]data=new ResourceLocation[ManorIslandsType.values().length];
	static{
		int size=ManorIslandsType.values().length;
		for(int s=0;s<size;s++){
			data[s] = new ResourceLocation(
				"manametalmod:blueprint/"+ManorIslandsType.values()[s].toString().toLowerCase()+"_island_top.png");
		}
	}

	public GuiButton buttonOK;
	public GuiButton buttonTree;
	public GuiButton buttonPlant;
	public GuiButton buttonHeight;
	public ItemStack grass=new ItemStack(Blocks.field_150349_c);
	public ItemStack dirt=new ItemStack(Blocks.field_150346_d);
	public ItemStack stone=new ItemStack(Blocks.field_150348_b);
	/**
	 * These are positions in ManorCore.list_grass, list_dirt and list_stone, not block IDs. They
	 * start at 0 while the stacks above start as plain grass, dirt and stone. So the first click
	 * on a slot moves to list entry 1, or wraps to 0 for a one-entry list.
	 */
	public int[]blocksID={0,0,0};//草地方块id，土方块id，石头方块id
	public ManorCore.ManorPlantType plant=ManorCore.ManorPlantType.Plains;
	
	public int tree=0;
	/**
	 * Button 3 steps this value in tens within 10 to 100.
	 */
	public int spawnHeight=10;

	public final boolean guildManor;
	public final int guildID;

	/**
	 * Opens the personal, non-guild variant with guild ID 0.
	 */
	public GuiManor() {
		this(false, 0);
	}

	public GuiManor(boolean guildManor, int guildID) {
		super(256, 256);
		this.guildManor = guildManor;
		this.guildID = guildID;
	}

	@Override
	public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		// Each region handles the click and returns, so one click changes at most one setting.
		if (isMouseBox(mouseX, mouseY, 24, 30, 100, 100)) {
			// Moves to the next island type and wraps from the last ordinal to the first. For
			// example, with three types, ordinal 2 gives 3, which is not below 3, so index 0 is
			// chosen.
			type=type.ordinal()+1<ManorIslandsType.values().length?ManorIslandsType.values()[type.ordinal()+1]
					:ManorIslandsType.values()[0];
			playSoundButton();
			return;
		}
		if (isMouseBox(mouseX, mouseY, 132, 30, 100, 100)) {
			materials=materials.ordinal()+1<ManorMaterialsType.values().length?ManorMaterialsType.values()[materials.ordinal()+1]
					:ManorMaterialsType.values()[0];
			playSoundButton();
			return;
		}
		// list_grass must hold at least one entry, since an index is read right after wrapping.
		// The shown stack is replaced with a single item of the chosen BlockData.
		if (isMouseBox(mouseX, mouseY, 67, 136, 16, 16)) {
			blocksID[0]++;
			if(blocksID[0]>=ManorCore.list_grass.size())
				blocksID[0]=0;
			BlockData BD=ManorCore.list_grass.get(blocksID[0]);
			grass =BD.item(1);
			playSoundButton();
			return;
		}
		if (isMouseBox(mouseX, mouseY, 87, 136, 16, 16)) {
			blocksID[1]++;
			if(blocksID[1]>=ManorCore.list_dirt.size())
				blocksID[1]=0;
			BlockData BD=ManorCore.list_dirt.get(blocksID[1]);
			dirt =BD.item(1);
			playSoundButton();
			return;
		}
		if (isMouseBox(mouseX, mouseY, 107, 136, 16, 16)) {
			blocksID[2]++;
			if(blocksID[2]>=ManorCore.list_stone.size())
				blocksID[2]=0;
			BlockData BD=ManorCore.list_stone.get(blocksID[2]);
			stone =BD.item(1);
			playSoundButton();
			return;
		}
	}
	
	@Override
	public void func_73863_a(int x, int y, float partialTicks) {
		super.func_73863_a(x, y, partialTicks);
		drawItem(grass, 67, 136, x, y);
		drawItem(dirt, 87, 136, x, y);
		drawItem(stone, 107, 136, x, y);
		// Only the island preview has a hover tooltip, and it shows the translated name of the
		// current type.
		DrawTooltipScreenBase(x, y, 24, 30, 100, 100, MMM.getTranslateText("GuiManor.type." + type.toString()));
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Centres the 256x256 panel using the screen width and height.
		int posX=(this.field_146294_l-this.xSize)/2;
		int posY=(this.field_146295_m-this.ySize)/2;
		
		buttonOK = new GuiButton(0,posX+39,posY+216,180,20,MMM.getTranslateText("GuiManor.apply"));
		// The tree button label comes from the current list_tree entry, so list_tree must not be
		// empty. Because tree, plant and spawnHeight are fields, a re-init keeps the chosen
		// values.
		ManorTreeItem MTI=ManorCore.list_tree.get(tree);
		ItemStack temp =MTI.item(1);
		buttonTree = new GuiButton(1, posX + 174,posY + 134,58,20,temp.func_82833_r());
		buttonPlant = new GuiButton(2,posX+174,posY+164,58,20,MMM.getTranslateText("GuiManor.plant." + plant.toString()));
		buttonHeight = new GuiButton(3, posX + 66, posY + 164, 58, 20, "" + spawnHeight);
		
		// Clearing first keeps repeated init calls, such as on resize, from stacking duplicate
		// buttons.
		this.field_146292_n.clear();
		this.field_146292_n.add(buttonOK);
		this.field_146292_n.add(buttonTree);
		this.field_146292_n.add(buttonPlant);
		this.field_146292_n.add(buttonHeight);
	}
	
	public void func_146284_a(GuiButton button) {
		switch (button.field_146127_k) {
		case 0:// 执行建造
			try {
				MessageManorObject MMO=new MessageManorObject();
				MMO.islands=this.type.ordinal();
				// Each stack is turned back into its block and then a numeric block ID, and its
				// damage value is sent as metadata. Enum choices travel as ordinals, so both sides
				// need the same enum order.
				MMO.block_grass= Block.func_149682_b(Block.func_149634_a(this.grass.func_77973_b()));
				MMO.block_dirt=Block.func_149682_b(Block.func_149634_a(this.dirt.func_77973_b()));
				MMO.block_stone=Block.func_149682_b(Block.func_149634_a(this.stone.func_77973_b()));
				MMO.block_grass_meta=this.grass.func_77960_j();
				MMO.block_dirt_meta=this.dirt.func_77960_j();
				MMO.block_stone_meta=this.stone.func_77960_j();
				MMO.tree_type=this.tree;
				MMO.plant_type=this.plant.ordinal();
				MMO.height=this.spawnHeight;
				MMO.materials=this.materials.ordinal();
				MMO.guildManor = this.guildManor;
				MMO.guildID = this.guildID;
				PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(0, MMO));
				// Closing comes after the send, so any exception above skips it and leaves the
				// screen open, with the trace printed.
				Minecraft.func_71410_x().field_71439_g.func_71053_j();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:// 树木类型
			this.tree++;
			// Wraps the tree index to 0 past the list end and relabels the button with the new
			// entry's display name.
			if (this.tree >= ManorCore.list_tree.size()) {
				this.tree = 0;
			}
			ManorTreeItem MTI = ManorCore.list_tree.get(this.tree);
			ItemStack temp = MTI.item(1);
			this.buttonTree.field_146126_j = temp.func_82833_r();
			break;
		case 2:// 植物类型
			// Cycles the plant type the same way as the island type, wrapping from the last
			// ordinal to 0.
			if(this.plant.ordinal()+1<ManorCore.ManorPlantType.values().length){
				this.plant=ManorCore.ManorPlantType.values()[this.plant.ordinal()+1];
			}else{
				this.plant=ManorCore.ManorPlantType.values()[0];
			}
			this.buttonPlant.field_146126_j=MMM.getTranslateText("GuiManor.plant."+this.plant.toString());
			break;
		case 3:
			this.spawnHeight+=10;
			// Runs 10, 20, ..., 100 and then back to 10, because at 100 adding 10 gives 110, which
			// is over 100.
			if(this.spawnHeight>100) this.spawnHeight=10;
			this.buttonHeight.field_146126_j=""+this.spawnHeight;
			break;
		default:
			break;
		}
	}

	@Override
	public void drawGuiContainerForegroundLayer(int i, int j) {
		// 16777215 is 0xFFFFFF, white, the same colour used by the labels below.
		drawStringSuper(MMM.getTranslateText(this.guildManor ? "GuiManor.guildTitle" : "GuiManor.title"), 62, 4, 132, 16777215);
		
		//岛屿类型标题
		this.drawStringSuper(MMM.getTranslateText("GuiManor.island"), 24, 20,100,0xFFFFFF);
		//建造类型标题
		this.drawStringSuper(MMM.getTranslateText("GuiManor.building"), 132, 20,100,0xFFFFFF);
		//建造方块标题
		this.drawStringSuper(MMM.getTranslateText("GuiManor.blocks"), 24, 139,42,0xFFFFFF);
		//树木类型标题
		this.drawStringSuper(MMM.getTranslateText("GuiManor.trees"), 132, 139,42,0xFFFFFF);
		//农田类型
		this.drawStringSuper(MMM.getTranslateText("GuiManor.plant"), 132, 169,42,0xFFFFFF);
		//生成高度标题
		this.drawStringSuper(MMM.getTranslateText("GuiManor.height"), 24, 169,42,0xFFFFFF);
		
		// Icons are drawn at the same offsets as the click boxes in func_73864_a, so what is shown
		// lines up with what is clicked.
		this.renderItem(grass, 67, 136);
		this.renderItem(dirt, 87, 136);
		this.renderItem(stone, 107, 136);
	}

	@Override
	public void drawGuiContainerBackgroundLayer(float f, int i, int j) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA,
				GL11.GL_ONE_MINUS_SRC_ALPHA);

		this.field_146297_k.func_110434_K().func_110577_a(texturebase1);
		func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
		
		// After the panel, the current island preview is drawn, scaled from a full 256x256 texture
		// down into the same 100x100 box used for clicks and the tooltip.
		this.field_146297_k.func_110434_K().func_110577_a(data[this.type.ordinal()]);
		GuiUtilsM3.drawTexturedRectScaled(guiLeft + 24, guiTop + 30, 100, 100, 0, 0, 256, 256, 256, 256);
		
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
}
