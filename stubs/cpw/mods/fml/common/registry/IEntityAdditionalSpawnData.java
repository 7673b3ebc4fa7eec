package cpw.mods.fml.common.registry;

import io.netty.buffer.ByteBuf;

/** Stand-in for FML's extra data an entity sends to clients when it spawns there. */
public interface IEntityAdditionalSpawnData {
    void writeSpawnData(ByteBuf buffer);

    void readSpawnData(ByteBuf buffer);
}
