// Stand-in for the Minecraft 1.12.2 class of this name: only the members called here.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public abstract class EntityPlayer implements ICommandSender {
    private final World world;
    private final String name;
    /** Every chat line this player got, in order: the stand-in's screen. */
    public final List<String> chat = new CopyOnWriteArrayList<>();

    protected EntityPlayer(World world, String name) {
        this.world = world;
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public World func_130014_f_() {
        return world;
    }

    @Override
    public void func_145747_a(TextComponentString component) {
        // Records the text, where Minecraft's EntityPlayerMP sends it to the client.
        chat.add(component.getText());
        System.out.println("[" + name + "] " + component.getText());
    }

    /** Offline-mode UUID, derived from the name. */
    public UUID func_110124_au() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
