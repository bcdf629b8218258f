// Stand-in for Minecraft's ClientLevel: the client's view of the world, which here is the one server world.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
