// Stand-in for the Minecraft 1.12.2 class of this name: only the members called here.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.minecraft.command.CommandBase;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.World;

public class MinecraftServer {
    private final World world = new World(this);
    private final PlayerList playerList = new PlayerList();
    /** Registered commands by name. */
    public final Map<String, CommandBase> commands = new HashMap<>();
    /** The server thread, which alone touches the players; func_152344_a queues a task on it. */
    public final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();

    /** The one world, whatever the dimension. */
    public World func_71218_a(int dimension) {
        return world;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public void func_152344_a(Runnable task) {
        // Always queues; Minecraft runs it at once on its thread.
        thread.execute(task);
    }
}
