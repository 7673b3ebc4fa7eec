/*
 * Shows one page of the public manor listing sent by the server, with at most four rows, each
 * showing a name, an owner line, an optional 80x80 photo and a button to travel there. The
 * constructor turns the NBT compound into Entry objects, and init then builds the paging and
 * per-row buttons from page and pageCount. Photos arrive separately through receivePhoto, which
 * forwards them to the open screen; setPhoto turns each one into a dynamic texture that the
 * background layer draws and that is deleted when the screen closes. Paging and travel requests go
 * to the server as MessageManor packets, and this screen never changes its own page.
 */
package project.studio.manametalmod.manor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.client.GuiScreenBase;
import project.studio.manametalmod.network.PacketHandlerMana;

public class GuiManorPublicList extends GuiScreenBase {

    public static final ResourceLocation texturebase1 = new ResourceLocation("manametalmod:textures/gui/GuiManorEnter.png");
    /**
     * Caps both the number of NBT entries read and the button ids 0..3 that mean "go to this row",
     * so the paging ids 100 and 102 never collide with them.
     */
    public static final int PAGE_SIZE = 4;

    /**
     * Holds only the current page's entries in server order, and the index is the slot number used
     * by photo packets and row buttons.
     */
    public List<Entry> list = new ArrayList<Entry>();
    public int page;
    public int pageCount = 1;
    public int total;

    public GuiButton buttonPrev;
    public GuiButton buttonNext;

    public GuiManorPublicList(NBTTagCompound tag) {
        super(256, 256);
        read(tag);
    }

    private void read(NBTTagCompound tag) {
        if (tag == null) {
            return;
        }
        // Clamped to at least one page even when the key is missing or zero, which keeps the "x/y"
        // label and the page clamp below valid.
        pageCount = Math.max(1, tag.func_74762_e("pageCount"));
        // Keeps page inside 0..pageCount-1; for example, pageCount 3 with page 7 gives min(7,2)=2,
        // and page -1 gives 0.
        page = Math.max(0, Math.min(tag.func_74762_e("page"), pageCount - 1));
        total = Math.max(0, tag.func_74762_e("total"));
        // Without a list tag the paging data is still kept, but the page shows no rows.
        if (!tag.func_150297_b("list", 9)) {
            return;
        }
        NBTTagList tags = tag.func_150295_c("list", 10);
        // Entries past the fourth are dropped, so the list never outgrows the four row slots and
        // button ids.
        for (int s = 0; s < tags.func_74745_c() && s < PAGE_SIZE; s++) {
            NBTTagCompound t = tags.func_150305_b(s);
            Entry entry = new Entry();
            entry.owner = t.func_74779_i("owner");
            entry.name = t.func_74779_i("name");
            entry.permissions = ManorPermission.readFromNBT(t, 0);
            entry.guild = t.func_74767_n("guild");
            entry.guildID = t.func_74762_e("guildID");
            entry.displayOwner = t.func_74779_i("displayOwner");
            list.add(entry);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        // Drawn after super so the tooltip lies over buttons and row text.
        int hovered = getHoveredEntry(mouseX, mouseY);
        if (hovered >= 0) {
            drawPermissionTooltip(list.get(hovered), mouseX, mouseY);
        }
    }

    /**
     * Rows start 26 pixels below the top, 42 apart and 40 high, between x offsets 30 and 224; for
     * example, a mouse at guiTop+70 falls in row 1 (68..107). Returns -1 outside every row or
     * below the last filled one, since only list.size() rows are tested.
     */
    private int getHoveredEntry(int mouseX, int mouseY) {
        int left = guiLeft + 30;
        int right = guiLeft + 224;
        for (int s = 0; s < list.size(); s++) {
            int top = guiTop + 26 + s * 42;
            if (mouseX >= left && mouseX < right && mouseY >= top && mouseY < top + 40) {
                return s;
            }
        }
        return -1;
    }

    private void drawPermissionTooltip(Entry entry, int mouseX, int mouseY) {
        List<String> tooltip = new ArrayList<String>();
        tooltip.add(EnumChatFormatting.WHITE + entry.name);
        String typeKey = entry.guild ? "GuiManorPublic.guild" : "GuiManorPublic.personal";
        tooltip.add(EnumChatFormatting.AQUA + MMM.getTranslateText(typeKey));
        if (entry.guild) {
            // Guild entries add the guild ID after the owner text.
            tooltip.add(EnumChatFormatting.GRAY + getDisplayOwner(entry) + " (ID: " + entry.guildID + ")");
        } else {
            tooltip.add(EnumChatFormatting.GRAY + getDisplayOwner(entry));
        }
        // The raw permission number comes first, then one line per permission type.
        tooltip.add(EnumChatFormatting.GRAY + MMM.getTranslateText("GuiManorSettings.permissions") + ": " + entry.permissions);
        // Walks every ManorPermissionType in declaration order and marks it green "[o]" when
        // ManorPermission.has grants it, otherwise red "[x]".
        for (int s = 0; s < ManorPermissionType.values().length; s++) {
            ManorPermissionType type = ManorPermissionType.values()[s];
            boolean allowed = ManorPermission.has(entry.permissions, type);
            tooltip.add((allowed ? EnumChatFormatting.GREEN + "[o] " : EnumChatFormatting.RED + "[x] ")
                    + MMM.getTranslateText("ManorPermission." + type.key));
        }
        drawHoveringText(tooltip, mouseX, mouseY, field_146289_q);
    }

    /**
     * For a guild entry a non-empty displayOwner wins; otherwise owner is used, with null mapped
     * to an empty string so labels never show "null".
     */
    private String getDisplayOwner(Entry entry) {
        if (entry == null) {
            return "";
        }
        if (entry.guild && entry.displayOwner != null && entry.displayOwner.length() > 0) {
            return entry.displayOwner;
        }
        return entry.owner != null ? entry.owner : "";
    }

    /**
     * Photo data is dropped when another screen is open, unlike GuiManorSettings, which keeps it
     * for later.
     */
    public static void receivePhoto(int page, int slot, String owner, int[] image) {
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiManorPublicList) {
            ((GuiManorPublicList) Minecraft.func_71410_x().field_71462_r).setPhoto(page, slot, owner, image);
        }
    }

    private void setPhoto(int page, int slot, String owner, int[] image) {
        // Ignores photos for another page, for a slot outside the current list, or with anything
        // other than exactly 6400 pixels.
        if (page != this.page || slot < 0 || slot >= list.size() || image == null || image.length != 80 * 80) {
            return;
        }
        Entry entry = list.get(slot);
        // The owner must match too, so a photo for a slot whose listing changed is not shown on
        // the wrong entry.
        if (entry.owner == null || owner == null || !entry.owner.equals(owner)) {
            return;
        }
        // The old texture is deleted before a new one is made, so repeated photos for a slot do
        // not pile up in the texture manager.
        if (entry.texture != null) {
            field_146297_k.func_110434_K().func_147645_c(entry.texture);
            entry.texture = null;
        }
        entry.image = image;
        entry.createTexture();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int posX = (field_146294_l - xSize) / 2;
        int posY = (field_146295_m - ySize) / 2;
        buttonPrev = new GuiButton(100, posX + 34, posY + 216, 58, 20, "<");
        buttonNext = new GuiButton(102, posX + 164, posY + 216, 58, 20, ">");
        // Clearing first keeps a second init from adding duplicate buttons.
        field_146292_n.clear();
        field_146292_n.add(buttonPrev);
        field_146292_n.add(buttonNext);
        // For example, page 1 of 3 enables both arrows, while page 2 of 3 disables next.
        buttonPrev.field_146124_l = page > 0;
        buttonNext.field_146124_l = page + 1 < pageCount;
        addEntryButtons();
    }

    private void addEntryButtons() {
        int posX = (field_146294_l - xSize) / 2;
        int posY = (field_146295_m - ySize) / 2;
        // One button per filled row; its id equals the row index, so the click handler can index
        // list directly.
        for (int s = 0; s < PAGE_SIZE; s++) {
            if (s >= list.size()) {
                continue;
            }
            field_146292_n.add(new GuiButton(s, posX + 180, posY + 36 + s * 42, 56, 20, MMM.getTranslateText("GuiManor.gohere")));
        }
    }

    public void func_146284_a(GuiButton button) {
        // Row buttons are handled here and return early so they never reach the paging checks.
        if (button.field_146127_k >= 0 && button.field_146127_k < PAGE_SIZE) {
            int index = button.field_146127_k;
            if (index >= 0 && index < list.size()) {
                // Sends request type 8 with the entry's owner, then closes the screen.
                PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(8, "", list.get(index).owner));
                Minecraft.func_71410_x().field_71439_g.func_71053_j();
            }
            return;
        }
        // Both arrows stay disabled until the server answers, so repeated clicks cannot send many
        // requests; the packet carries the target page.
        if (button.field_146127_k == 100 && page > 0) {
            buttonPrev.field_146124_l = false;
            buttonNext.field_146124_l = false;
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(7, page - 1));
        }
        if (button.field_146127_k == 101) {
        }
        if (button.field_146127_k == 102 && page + 1 < pageCount) {
            buttonPrev.field_146124_l = false;
            buttonNext.field_146124_l = false;
            PacketHandlerMana.INSTANCE.sendToServer(new MessageManor(7, page + 1));
        }
    }

    @Override
    public void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
        drawStringSuper(MMM.getTranslateText("GuiManorPublic.title"), 62, 4, 132, 16777215);
        for (int s = 0; s < PAGE_SIZE; s++) {
            if (s >= list.size()) {
                continue;
            }
            Entry entry = list.get(s);
            int y = 30 + s * 42;
            // Name cut to 88 pixels so it ends before the row button at x 180.
            field_146289_q.func_78276_b(field_146289_q.func_78269_a(entry.name, 88), 74, y + 2, 16777215);
            String type = MMM.getTranslateText(entry.guild ? "GuiManorPublic.guild" : "GuiManorPublic.personal");
            String ownerText = "[" + type + "] " + getDisplayOwner(entry);
            ownerText = field_146289_q.func_78269_a(ownerText, 88);
            field_146289_q.func_78276_b(ownerText, 74, y + 14, entry.guild ? 8454143 : 13421772);
        }
        // Shown one-based; page 0 of 3 reads "1/3".
        String pageText = (page + 1) + "/" + pageCount;
        drawStringSuper(pageText, 99, 200, 58, 16777215);
    }

    @Override
    public void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        // Blending uses source alpha so photo transparency shows over the panel; colour is reset
        // afterwards for later drawing.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        field_146297_k.func_110434_K().func_110577_a(texturebase1);
        func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
        for (int s = 0; s < PAGE_SIZE; s++) {
            if (s >= list.size()) {
                continue;
            }
            Entry entry = list.get(s);
            if (entry.texture != null) {
                field_146297_k.func_110434_K().func_110577_a(entry.texture);
                // The 80x80 photo is scaled down to 36x36 at the left of its row.
                drawTexture(guiLeft + 34, guiTop + 28 + s * 42, 36, 36);
            }
        }
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void func_146281_b() {
        // Every photo texture is released on close; without this each visit would leave them
        // registered.
        for (int s = 0; s < list.size(); s++) {
            Entry entry = list.get(s);
            if (entry.texture != null) {
                field_146297_k.func_110434_K().func_147645_c(entry.texture);
                entry.texture = null;
            }
        }
        super.func_146281_b();
    }

    /**
     * Draws one quad from bottom-left, bottom-right, top-right to top-left with UVs spanning 0..1,
     * so the whole bound texture is stretched to width by height.
     */
    private void drawTexture(int x, int y, int width, int height) {
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78374_a((double) x, (double) (y + height), (double) field_73735_i, 0.0D, 1.0D);
        tessellator.func_78374_a((double) (x + width), (double) (y + height), (double) field_73735_i, 1.0D, 1.0D);
        tessellator.func_78374_a((double) (x + width), (double) y, (double) field_73735_i, 1.0D, 0.0D);
        tessellator.func_78374_a((double) x, (double) y, (double) field_73735_i, 0.0D, 0.0D);
        tessellator.func_78381_a();
    }

    /**
     * One listed manor; image and texture stay null until a matching photo arrives.
     */
    public static class Entry {

        public String owner;
        public String name;
        public int permissions;
        public boolean guild;
        public int guildID;
        public String displayOwner;
        public int[] image;
        public ResourceLocation texture;

        /**
         * Copies the 6400 pixels into a new 80x80 dynamic texture, uploads it and registers it
         * under "manor_public_" plus owner; a wrong-size image leaves texture unchanged.
         */
        public void createTexture() {
            if (image == null || image.length != 80 * 80) {
                return;
            }
            DynamicTexture dynamic = new DynamicTexture(80, 80);
            int[] data = dynamic.func_110565_c();
            for (int s = 0; s < data.length && s < image.length; s++) {
                data[s] = image[s];
            }
            dynamic.func_110564_a();
            texture = Minecraft.func_71410_x().func_110434_K().func_110578_a("manor_public_" + owner, dynamic);
        }

    }

}
