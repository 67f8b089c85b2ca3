/*
 * Opens a listening socket on the loopback address and starts numThreads ThreadHandler threads
 * that share it; startCalls separately starts the periodic ThreadLotteryCalls loop. If binding
 * fails, FML's exitJava is called with status 1.
 */
package com.ixdefen.lottery.network.java;

import com.ixdefen.lottery.LotteryMain;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class JavaServer {

    public static void startServer(int port, int numThreads, MinecraftServer mcServer){

        ServerSocket servSock = null;

        try{
            // The backlog is 50 pending connections, and binding to loopback limits clients to
            // local processes.
            servSock = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }catch (IOException err){
            LotteryMain.logger.fatal("Unable to listen to " + port + " with " + numThreads + " threads!");
            err.printStackTrace();
            FMLCommonHandler.instance().exitJava(1, true);
        }

        for (int i = 0; i < numThreads; i++){
            new ThreadHandler(servSock, i, mcServer).start();
        }
    }

    public static void startCalls(MinecraftServer server){
        new ThreadLotteryCalls(server).start();
    }
}
