// Stand-in for the Minecraft 1.12.2 class of this name: only the members called here.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class World {
    /** isRemote: false on the server. */
    public boolean field_72995_K;
    private final MinecraftServer server;

    public World(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    /** A player of this world only. */
    public EntityPlayer func_72924_a(String name) {
        EntityPlayer player = server.func_184103_al().func_152612_a(name);
        return player != null && player.func_130014_f_() == this ? player : null;
    }
}
