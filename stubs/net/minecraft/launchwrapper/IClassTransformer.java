package net.minecraft.launchwrapper;

/** Stand-in for the launcher's class transformer: it may rewrite a class's bytes as it loads. */
public interface IClassTransformer {
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
