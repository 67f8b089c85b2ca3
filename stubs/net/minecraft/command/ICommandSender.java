// Stand-in for the Minecraft 1.12.2 class of this name: only the members called here.
package net.minecraft.command;

import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public interface ICommandSender {
    String func_70005_c_();

    void func_145747_a(TextComponentString component);

    World func_130014_f_();
}
