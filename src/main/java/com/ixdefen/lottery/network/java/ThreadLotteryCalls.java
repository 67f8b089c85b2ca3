/*
 * Runs a background loop that wakes every two minutes and asks APIHandler to draw a ticket. On
 * every sixth wake it first fetches the lottery ad and broadcasts it in aqua to all online
 * players, unless the text reports that no lottery is taking place.
 */
package com.ixdefen.lottery.network.java;

import com.ixdefen.lottery.util.APIHandler;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class ThreadLotteryCalls extends Thread {

    private MinecraftServer server;

    public ThreadLotteryCalls(MinecraftServer server){
    this.server = server;
    }

    @Override
    public void run() {

        // Starts at 1 and is tested before the increment, so the ad goes out on wakes 6, 12, 18
        // and so on, which is once every 12 minutes.
        int checks = 1;

        while (true) {
            try {
                System.out.println("Sleeping...");
                Thread.sleep(120000);

                if (checks % 6 == 0){
                    String res = APIHandler.getLotteryAD();

                    System.out.println(res);
                    // The ad is suppressed by a substring check against this exact sentence, so
                    // any change in wording makes it broadcast.
                    if (!res.contains("No lottery is taking place at the moment.")) {
                        messageAllPlayer(res);
                    }
                }

                checks++;
                System.out.println("Awake and checking!");
                APIHandler.drawTicket();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void messageAllPlayer(String msg) {
        // The send runs in a lambda passed to func_152344_a, the same way ThreadHandler sends its
        // messages.
        server.func_152344_a(() -> {
            List<EntityPlayerMP> players = server.func_184103_al().func_181057_v();
            for (EntityPlayerMP player : players){
                player.func_145747_a(new TextComponentString(TextFormatting.AQUA + msg));
            }
        });
    }
}
