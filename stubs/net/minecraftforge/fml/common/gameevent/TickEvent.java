// Stand-in for the Forge 1.12.2 class of this name: only the members called here.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent {
    public final Side side;

    public TickEvent(Side side) {
        this.side = side;
    }

    public static class WorldTickEvent extends TickEvent {
        public final World world;

        public WorldTickEvent(Side side, World world) {
            super(side);
            this.world = world;
        }
    }
}
