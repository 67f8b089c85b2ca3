// Stand-in for the Minecraft 1.12.2 class of this name: only the members called here.
package net.minecraft.server.management;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    /**
     * Copy-on-write here; the real class keeps an ArrayList.
     */
    private final List<EntityPlayerMP> players = new CopyOnWriteArrayList<>();

    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }

    public String[] func_72369_d() {
        return players.stream().map(EntityPlayerMP::func_70005_c_).toArray(String[]::new);
    }

    public EntityPlayerMP func_152612_a(String name) {
        return players.stream().filter(p -> p.func_70005_c_().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
