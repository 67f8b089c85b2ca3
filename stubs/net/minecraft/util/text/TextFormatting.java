// Stand-in for the Minecraft 1.12.2 class of this name: only the members called here.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_GREEN('2'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'),
    AQUA('b'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    /** The chat colour code, as it stands before coloured text. */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
