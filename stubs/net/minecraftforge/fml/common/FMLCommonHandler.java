// Stand-in for the Forge 1.12.2 class of this name: only the members called here.
package net.minecraftforge.fml.common;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public void exitJava(int exitCode, boolean hardExit) {
        // Halts even when hardExit is false, where Forge exits normally.
        Runtime.getRuntime().halt(exitCode);
    }
}
