package net.minecraftforge.client.model.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModelCustom;
import net.minecraftforge.client.model.ModelFormatException;

/**
 * Stand-in for Forge's OBJ model: it reads the file from assets/<domain>/<path> on the class path
 * and keeps its vertices ("v x y z"); the faces are not needed here, and drawing draws nothing.
 */
public class WavefrontObject implements IModelCustom {
    public ArrayList<Vertex> vertices = new ArrayList<Vertex>();
    private final String fileName;

    public WavefrontObject(ResourceLocation resource) {
        this.fileName = resource.toString();
        String path = "/assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        // The model is read from the class path here; Forge reads it through the client's resource
        // manager.
        InputStream in = WavefrontObject.class.getResourceAsStream(path);
        if (in == null) throw new ModelFormatException("IO Exception reading model format", new IOException(path + " not found"));
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            int lineNumber = 0;
            for (String line; (line = reader.readLine()) != null;) {
                lineNumber++;
                line = line.replaceAll("\\s+", " ").trim();
                // Only vertex lines are kept; Forge also parses faces, normals, texture
                // coordinates and groups.
                if (!line.startsWith("v ")) continue;
                String[] parts = line.split(" ");
                try {
                    vertices.add(new Vertex(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
                } catch (RuntimeException e) {
                    throw new ModelFormatException("Error parsing entry ('" + line + "', line " + lineNumber + ") in file '"
                        + fileName + "'", e);
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new ModelFormatException("IO Exception reading model format", e);
        }
    }

    @Override
    public String getType() {
        return "obj";
    }

    @Override
    public void renderAll() {
    }
}
