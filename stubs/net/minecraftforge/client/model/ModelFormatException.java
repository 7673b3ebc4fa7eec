package net.minecraftforge.client.model;

/** Stand-in for Forge's error for a model that can't be read. */
public class ModelFormatException extends RuntimeException {
    public ModelFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
