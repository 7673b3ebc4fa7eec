/*
 * Rewrites two client classes as they load, AnimationMetadataSectionSerializer and
 * TextureAtlasSprite, and leaves every other class alone. Three methods get an
 * InterpolatedTextureHooks call inserted before each return, through
 * AirshipASMTransformer.beforeReturns. The hooks depend on the order the game calls them:
 * deserialize first tags each metadata object with its JSON, loadSprite hands that metadata to the
 * sprite, and updateAnimation passes the sprite's animation state to the hook on every tick.
 */
package project.studio.manametalmod.asm;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Backports interpolated animated textures ("interpolate": true in a texture's animation
 * metadata) through InterpolatedTextureHooks: the metadata reader remembers the flag, a sprite
 * loaded with that metadata takes it on, and each animation tick of such a sprite uploads the
 * blend of its current and next frame.
 */
public class M3ASMEffect implements IClassTransformer {
    private static final String HOOKS = "project/studio/manametalmod/asm/InterpolatedTextureHooks";
    private static final String SPRITE = "net/minecraft/client/renderer/texture/TextureAtlasSprite";
    private static final String META = "Lnet/minecraft/client/resources/data/AnimationMetadataSection;";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        boolean serializer = "net.minecraft.client.resources.data.AnimationMetadataSectionSerializer".equals(transformedName);
        // A null array, or any class that is neither the serializer nor the sprite, passes through
        // unchanged.
        if (basicClass == null || !serializer && !SPRITE.replace('/', '.').equals(transformedName)) {
            return basicClass;
        }
        boolean deobf = M3ASM.isDeobfEnv();
        ClassNode node = new ClassNode();
        new ClassReader(basicClass).accept(node, 0);
        for (MethodNode method : node.methods) {
            // A fresh list for each method; it stays empty and unused when the method matches none
            // of the three cases.
            InsnList hook = new InsnList();
            // Requiring the return descriptor to end in AnimationMetadataSection skips any other
            // deserialize whose return type differs, such as one returning Object.
            if (serializer && method.name.equals("deserialize") && method.desc.endsWith(")" + META)) {
                // DUP keeps the returned metadata on the stack for the return itself. The copy,
                // together with local 1 as the JsonElement, is consumed by rememberMetadata, which
                // returns nothing.
                hook.add(new InsnNode(Opcodes.DUP));
                hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, "rememberMetadata", "(" + META + "Lcom/google/gson/JsonElement;)V", false));
                AirshipASMTransformer.beforeReturns(method, Opcodes.ARETURN, hook);
            } else if (!serializer && method.name.equals(deobf ? "loadSprite" : "func_147964_a")) {
                // The sprite and local slot 2 are passed to attach, whose descriptor takes that
                // slot as the AnimationMetadataSection.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, "attach", "(L" + SPRITE + ";" + META + ")V", false));
                AirshipASMTransformer.beforeReturns(method, Opcodes.RETURN, hook);
            } else if (!serializer && method.name.equals(deobf ? "updateAnimation" : "func_94219_l") && method.desc.equals("()V")) {
                // This pushes the sprite and then eight of its fields, in the order of
                // updateInterpolated's descriptor. Running just before the return, the hook sees
                // the frame and tick counters as updateAnimation left them.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                field(hook, deobf ? "animationMetadata" : "field_110982_k", META);
                field(hook, deobf ? "framesTextureData" : "field_110976_a", "Ljava/util/List;");
                field(hook, deobf ? "frameCounter" : "field_110973_g", "I");
                field(hook, deobf ? "tickCounter" : "field_110983_h", "I");
                field(hook, deobf ? "width" : "field_130223_c", "I");
                field(hook, deobf ? "height" : "field_130224_d", "I");
                field(hook, deobf ? "originX" : "field_110975_c", "I");
                field(hook, deobf ? "originY" : "field_110974_d", "I");
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, "updateInterpolated",
                    "(L" + SPRITE + ";" + META + "Ljava/util/List;IIIIII)V", false));
                AirshipASMTransformer.beforeReturns(method, Opcodes.RETURN, hook);
            }
        }
        // COMPUTE_MAXS is needed because the update hook alone pushes nine values.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }

    /** Pushes one of the sprite's own fields. */
    private static void field(InsnList hook, String name, String desc) {
        // Each field read loads this again, so after the first ALOAD 0 the stack holds the sprite
        // followed by the field values in push order.
        hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
        hook.add(new FieldInsnNode(Opcodes.GETFIELD, SPRITE, name, desc));
    }
}
