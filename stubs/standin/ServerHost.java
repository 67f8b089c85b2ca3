// Stand-in for the Minecraft 1.12.2 dedicated server running Forge (the host example). It starts
// the lottery API stand-in, loads the mod as Forge would, ticks its one world 20 times a second and
// runs the lines typed on standard input, "<player> <command words>", as that player's commands.
package standin;

import com.ixdefen.lottery.LotteryMain;
import com.ixdefen.lottery.game.LotteryGame;
import com.ixdefen.lottery.util.References;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import net.minecraft.command.CommandBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class ServerHost {
    static {
        // The host's console logging: log4j's simple logger, INFO and up.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
    }

    /** Arguments: the names of the players online (default Steve and Alex). */
    public static void main(String[] args) throws IOException {
        LotteryApi.start();
        MinecraftServer server = loadMod(args.length > 0 ? args : new String[] {"Steve", "Alex"});
        World world = server.func_71218_a(0);

        // the server thread: ticks, typed commands and queued tasks in turn
        server.thread.scheduleAtFixedRate(() -> {
            for (TickEvent.Phase phase : TickEvent.Phase.values())
                MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, phase, world));
        }, 50, 50, TimeUnit.MILLISECONDS);
        System.out.println("Type <player> <command words>, e.g. Steve lottery buy 4");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String typed = line;
            if (!typed.trim().isEmpty())
                server.thread.execute(() -> runCommand(server, typed));
        }
    }

    /** Creates the server with these players and loads the mod on it as Forge does. */
    public static MinecraftServer loadMod(String... players) {
        MinecraftServer server = new MinecraftServer();
        for (String name : players)
            server.func_184103_al().func_181057_v().add(new EntityPlayerMP(server.func_71218_a(0), name));

        // Forge's order: the @Mod class's pre-init handler, its @Mod.EventBusSubscriber classes, server start
        LotteryMain mod = new LotteryMain();
        mod.preInit(new FMLPreInitializationEvent(References.MODID));
        MinecraftForge.EVENT_BUS.register(LotteryGame.class);
        mod.serverStarting(new FMLServerStartingEvent(server));
        return server;
    }

    /** Runs a typed line, "<player> <command> <arguments>", as that player. */
    public static void runCommand(MinecraftServer server, String line) {
        // This splits on any run of whitespace. The vanilla 1.12 command handler splits on single
        // spaces, so doubled spaces give empty arguments there but not here.
        String[] words = line.trim().split("\\s+");
        EntityPlayerMP player = server.func_184103_al().func_152612_a(words[0]);
        CommandBase command = words.length > 1 ? server.commands.get(words[1]) : null;
        if (player == null || command == null) {
            System.out.println("Unknown player or command: " + line);
            return;
        }
        try {
            command.func_184881_a(server, player, Arrays.copyOfRange(words, 2, words.length));
        } catch (RuntimeException err) {
            err.printStackTrace();
            player.func_145747_a(new TextComponentString(TextFormatting.RED + "The command failed"));
        }
    }
}
