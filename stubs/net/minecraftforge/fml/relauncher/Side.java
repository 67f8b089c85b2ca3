// Stand-in for the Forge 1.12.2 class of this name: only the members called here.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isServer() {
        return this == SERVER;
    }
}
