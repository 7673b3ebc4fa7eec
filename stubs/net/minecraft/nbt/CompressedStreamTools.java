package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Stand-in for Minecraft's NBT reader/writer: the root is a compound tag with an empty name. */
public class CompressedStreamTools {
    /** readCompressed (gzip); closes the stream */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        try {
            return func_74794_a(data);
        } finally {
            data.close();
        }
    }

    /** writeCompressed (gzip); closes the stream */
    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
        try {
            func_74800_a(tag, data);
        } finally {
            data.close();
        }
    }

    /** compress (compound to gzip bytes) */
    public static byte[] func_74798_a(NBTTagCompound tag) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        func_74799_a(tag, out);
        return out.toByteArray();
    }

    /** read */
    public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        NBTTagCompound tag = new NBTTagCompound();
        tag.load(in, 0);
        return tag;
    }

    /** write */
    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }

    /** func_152457_a: reads gzip bytes, failing past the tracker's limit */
    public static NBTTagCompound func_152457_a(byte[] bytes, final NBTSizeTracker tracker) throws IOException {
        // Here the limit counts decompressed bytes as they are read; Minecraft's tracker instead
        // adds a per-tag estimate as each tag loads, so the two limits trip at different points.
        InputStream counted = new java.io.FilterInputStream(new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            @Override
            public int read() throws IOException {
                int value = super.read();
                if (value >= 0) tracker.func_152450_a(8L);
                return value;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int count = super.read(buffer, offset, length);
                if (count > 0) tracker.func_152450_a(8L * count);
                return count;
            }
        };
        DataInputStream in = new DataInputStream(new BufferedInputStream(counted));
        try {
            return func_74794_a(in);
        } finally {
            in.close();
        }
    }
}
