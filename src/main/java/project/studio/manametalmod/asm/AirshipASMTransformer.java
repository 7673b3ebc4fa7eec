/*
 * Rewrites only net.minecraft.world.World as it loads and passes every other class through
 * unchanged. The class is read into a tree, and the two collision methods are found by their
 * development or SRG name plus an exact descriptor. A static hook call is inserted before each of
 * their returns, so the hook gets the value about to be returned and supplies the one actually
 * returned. beforeReturns is also used by M3ASMEffect for the same kind of insertion.
 */
package project.studio.manametalmod.asm;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Makes the world's collision queries see airship blocks: the boxes an entity collides with get
 * AirshipCollisionHooks.addCollisionBoxes, and the check for any block in a box gets
 * AirshipCollisionHooks.orHasBlockCollision, both as each method returns.
 */
public class AirshipASMTransformer implements IClassTransformer {
    private static final String HOOKS = "project/studio/manametalmod/airship/AirshipCollisionHooks";
    private static final String BOX = "Lnet/minecraft/util/AxisAlignedBB;";

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // A null byte array, or any class other than World, is returned as given.
        if (basicClass == null || !"net.minecraft.world.World".equals(transformedName)) {
            return basicClass;
        }
        // This picks readable names in a development run and SRG (func_) names otherwise; a wrong
        // choice would match no method, and the hooks would simply not be applied.
        boolean deobf = M3ASM.isDeobfEnv();
        ClassNode node = new ClassNode();
        new ClassReader(basicClass).accept(node, 0);
        for (MethodNode method : node.methods) {
            if (method.name.equals(deobf ? "getCollidingBoundingBoxes" : "func_72945_a")
                && method.desc.equals("(Lnet/minecraft/entity/Entity;" + BOX + ")Ljava/util/List;")) {
                // At each ARETURN the result list is already on the stack, so pushing this, the
                // entity and the box after it gives the hook its four arguments in descriptor
                // order (List, World, Entity, AxisAlignedBB). The list the hook returns is then
                // returned instead.
                InsnList hook = new InsnList();
                hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                hook.add(new VarInsnNode(Opcodes.ALOAD, 2));
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, "addCollisionBoxes",
                    "(Ljava/util/List;Lnet/minecraft/world/World;Lnet/minecraft/entity/Entity;" + BOX + ")Ljava/util/List;", false));
                beforeReturns(method, Opcodes.ARETURN, hook);
            } else if (method.name.equals(deobf ? "checkBlockCollision" : "func_72829_c") && method.desc.equals("(" + BOX + ")Z")) {
                // The boolean result is already on the stack; world and box follow, matching "(Z
                // World AxisAlignedBB)Z", so the hook's boolean becomes the returned one.
                InsnList hook = new InsnList();
                hook.add(new VarInsnNode(Opcodes.ALOAD, 0));
                hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, HOOKS, "orHasBlockCollision",
                    "(ZLnet/minecraft/world/World;" + BOX + ")Z", false));
                beforeReturns(method, Opcodes.IRETURN, hook);
            }
        }
        // COMPUTE_MAXS recomputes stack and local sizes, which grow because each hook pushes up to
        // three extra values.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }

    /** Puts a copy of the hook before each return of the kind; the hook takes the returned value and gives the one returned. */
    static void beforeReturns(MethodNode method, int returnOpcode, InsnList hook) {
        // Walking a snapshot array keeps the inserted nodes out of the walk; a method with no
        // return of this opcode gets no hook.
        for (AbstractInsnNode instruction : method.instructions.toArray()) {
            if (instruction.getOpcode() == returnOpcode) {
                // Each return gets its own copy because an ASM instruction node can be in only one
                // list at a time.
                method.instructions.insertBefore(instruction, copy(hook));
            }
        }
    }

    private static InsnList copy(InsnList list) {
        InsnList copy = new InsnList();
        for (AbstractInsnNode instruction : list.toArray()) {
            // clone(null) is enough because the hooks built here hold no labels to remap.
            copy.add(instruction.clone(null));
        }
        return copy;
    }
}
