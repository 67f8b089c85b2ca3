package com.ixdefen.lottery;

import com.ixdefen.lottery.commands.LotteryCommand;
import com.ixdefen.lottery.network.java.JavaServer;
import com.ixdefen.lottery.util.References;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import org.apache.logging.log4j.Logger;

@Mod(modid = References.MODID, name = References.NAME, version = References.VERSION)
public class LotteryMain {
    /**
     * Set in preInit, so it stays null until Forge has pre-initialised the mod; code that logs
     * earlier would throw a NullPointerException.
     */
    public static Logger logger;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        logger = event.getModLog();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new LotteryCommand());
        // The relay shows the lottery API's answers to players. JavaServer.startCalls is not
        // started: LotteryGame draws on the world tick, and both would draw twice.
        JavaServer.startServer(References.MULTI_PROCESSING_PORT, 4, event.getServer());
    }
}
