/*
 * Receives MessageAirshipStructureChunk messages through a single accept callback.
 */
package project.studio.manametalmod.airship;

public interface AirshipStructureChunkReceiver {
    void accept(MessageAirshipStructureChunk message);
}
