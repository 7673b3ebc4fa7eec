package cpw.mods.fml.common.network;

import java.io.IOException;
import java.nio.charset.Charset;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for FML's buffer helpers: UTF-8 strings, tags and item stacks in a message buffer. */
public class ByteBufUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String readUTF8String(ByteBuf buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, UTF8);
    }

    public static void writeUTF8String(ByteBuf buf, String value) {
        byte[] bytes = value.getBytes(UTF8);
        // A four-byte length here; FML writes a varint of at most two bytes.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    /** A tag, or null when null was written. */
    public static NBTTagCompound readTag(ByteBuf buf) {
        if (!buf.readBoolean()) return null;
        try {
            return CompressedStreamTools.func_74794_a(new ByteBufInputStream(buf));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void writeTag(ByteBuf buf, NBTTagCompound tag) {
        // A boolean and the raw tag here; FML writes a short length (-1 for null) and gzipped
        // bytes.
        buf.writeBoolean(tag != null);
        if (tag == null) return;
        try {
            CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ItemStack readItemStack(ByteBuf buf) {
        NBTTagCompound tag = readTag(buf);
        return tag == null ? null : ItemStack.func_77949_a(tag);
    }

    public static void writeItemStack(ByteBuf buf, ItemStack stack) {
        writeTag(buf, stack == null ? null : stack.func_77955_b(new NBTTagCompound()));
    }
}
