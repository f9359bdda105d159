// Stand-in for the server's connection to a player: prints what the player is shown.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    public void sendPacket(PacketPlayOutChat packet) {
        System.out.println(name + (packet.position == 2 ? " action bar: " : " message: ") + packet.component.text);
    }
}
