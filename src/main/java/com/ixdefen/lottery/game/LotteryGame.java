package com.ixdefen.lottery.game;

import com.ixdefen.lottery.util.APIHandler;
import com.ixdefen.lottery.util.References;

import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Forge registers the static handlers of this class on the event bus, so no instance is ever
 * created.
 */
@Mod.EventBusSubscriber(modid = References.MODID)
public class LotteryGame {
    // 2 minute timer. when a game is started, it checks api every 2 minutes. when a drawing is active, it draws a ticket every 2 minutes.
    private static final int twoMinutes = 2400;

    /**
     * Kept by the overworld's tick events alone, as are the counter and its timing below.
     */
    public static Boolean ACTIVE = false;
    /**
     * Counts server ticks, not wall time; it returns to 0 on the reset points below.
     */
    public static int tickCount = 0;

    /**
     * Must be static for the subscriber annotation to pick it up.
     */
    @SubscribeEvent
    public static void onTick(TickEvent.WorldTickEvent event) {
        // Any exception, including a failed API call, is printed and swallowed so ticking goes on,
        // and ACTIVE keeps whatever value it had at that moment.
        try {
            // Only the server side polls the API and messages players, once a game tick: client
            // ticks, start phases and the other dimensions leave the counter alone.
            if (event.side.isServer() && event.phase == TickEvent.Phase.END && event.world == event.world.func_73046_m().func_71218_a(0)) {
                // increment the tick count
                tickCount++;
                // if there's an active lottery, check statuses, ads and drawings
                if (ACTIVE) {
                    // Every 2 minutes, just check game status
                    if (tickCount % twoMinutes == 0 && !APIHandler.getActiveLotteryStatus())
                        ACTIVE = false;
                    // Every 14 minutes, broadcast the ad if the status is still active
                    if (tickCount % (twoMinutes * 7) == 0) {
                        // get usernames
                        String[] usernames = event.world.func_73046_m().func_184103_al().func_72369_d();
                        // get the status message broadcast with ads
                        String res = APIHandler.getLotteryAD();
                        // no lottery running, so stop instead of broadcasting
                        if (res.contains("No lottery is taking place at the moment.")) {
                            // tickCount is not reset here, so on the next tick the inactive branch
                            // sees a count of at least 2400 and polls the status right away, then
                            // resets to 0.
                            ACTIVE = false;
                        }
                        else {
                            // send the ad to all players
                            for (String user : usernames)
                                event.world.func_73046_m().func_184103_al().func_152612_a(user).func_145747_a(new TextComponentString(TextFormatting.AQUA + res));
                        }
                    }
                    // every 2 minutes, run the draw ticket API
                    if (tickCount % twoMinutes == 0) {
                        // run draw ticket
                        String res = APIHandler.drawTicket();
                        // an error from the API ends the lottery
                        if (res.contains("ERR"))
                            ACTIVE = false;
                            // lottery is ending in this drawing, announce it and stop running
                        else if (res.contains("The game has ended")) {
                            // send to all players
                            String[] usernames = event.world.func_73046_m().func_184103_al().func_72369_d();
                            // The player list is read again here, so anyone who joined since the
                            // ad goes out also gets the result.
                            for (String user : usernames)
                                event.world.func_73046_m().func_184103_al().func_152612_a(user).func_145747_a(new TextComponentString(TextFormatting.AQUA + res));
                            // As with the ad, stopping here leads to an immediate status poll on
                            // the next tick, which may turn the lottery back on.
                            ACTIVE = false;
                        }
                        // status is still running, but not time to draw yet
                        else if (res.contains("Not time to draw yet"))
                            System.out.println(res);
                            // a drawing result, broadcast it
                        else {
                            // send to all players
                            String[] usernames = event.world.func_73046_m().func_184103_al().func_72369_d();
                            // Any response that is not an error, end or wait message is treated as
                            // a drawing result and broadcast as is.
                            for (String user : usernames)
                                event.world.func_73046_m().func_184103_al().func_152612_a(user).func_145747_a(new TextComponentString(TextFormatting.AQUA + res));
                            // if the drawing declares a winner, shut down (in the case we need to avoid looping)
                            if (res.contains("we have a winner"))
                                ACTIVE = false;
                        }
                    }
                    // if continuing to loop over, reset the time
                    if (tickCount > 74400)
                        tickCount = 0;
                }
                // if there's no active lottery, check the status every 2 minutes
                else {
                    // check the status of the lottery every 2 minutes
                    if (tickCount >= twoMinutes) {
                        // if the lottery has started, activate it
                        if (APIHandler.getActiveLotteryStatus())
                            ACTIVE = true;
                        // then reset the tick in case this is from an instance where we set active back to false (i.e. 'no lottery found' warnings)
                        tickCount = 0;
                    }
                }
            }
        }
        catch (Exception err) { err.printStackTrace(); System.out.println("uncaught error in lottery mod!"); }
    }
}
