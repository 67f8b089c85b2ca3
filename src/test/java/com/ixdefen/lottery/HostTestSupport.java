package com.ixdefen.lottery;

import static org.junit.jupiter.api.Assertions.fail;

import com.ixdefen.lottery.util.References;

import java.io.IOException;
import java.net.Socket;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

/** Reaches the mod as the host example loads it: typed commands, the relay port, the chat. */
public class HostTestSupport {
    public static MinecraftServer server;

    public static EntityPlayer player(String name) {
        // func_152612_a matches the name ignoring case and gives null for a name that is not
        // loaded.
        return server.func_184103_al().func_152612_a(name);
    }

    public static void relay(String line) throws IOException {
        try (Socket socket = new Socket("localhost", References.MULTI_PROCESSING_PORT)) {
            // One message per connection with no line end, the way LotteryApi sends its answers.
            socket.getOutputStream().write(line.getBytes("UTF-8"));
        }
    }

    /** Types "<player> lottery <words>" and waits up to five seconds for a chat line starting with start. */
    public static void type(String name, String words, String start) throws InterruptedException {
        standin.ServerHost.runCommand(server, name + " lottery " + words);
        EntityPlayer player = player(name);
        // 100 polls of 50 ms give about five seconds. Any line already in chat counts, so start
        // must be unique to this command's answer.
        for (int i = 0; i < 100; i++, Thread.sleep(50))
            if (player.chat.stream().anyMatch(line -> line.startsWith(start)))
                return;
        fail(name + " got no '" + start + "' for '" + words + "', only " + player.chat);
    }
}
