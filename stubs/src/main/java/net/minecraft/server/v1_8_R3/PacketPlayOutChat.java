// Stand-in for the server's chat packet: position 2 is the action bar, any other the chat window.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {
    final IChatBaseComponent component;
    final byte position;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        this.component = component;
        this.position = position;
    }
}
