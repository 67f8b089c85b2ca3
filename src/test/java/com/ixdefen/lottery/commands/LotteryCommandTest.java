/*
 * Plays one shared lottery through LotteryApi and the relay. The @Order sequence matters because
 * each test builds on the last: Notch sees only warnings and an empty lottery, Steve then holds
 * tickets 1, 2, 3 and 7, and the tick test draws until Steve wins. Commands go in as typed text
 * through ServerHost.runCommand and are read back from each player's chat list. type polls for
 * answers that reach chat later, after passing through the relay.
 */
package com.ixdefen.lottery.commands;

import static com.ixdefen.lottery.HostTestSupport.player;
import static com.ixdefen.lottery.HostTestSupport.type;
import static net.minecraft.util.text.TextFormatting.AQUA;
import static net.minecraft.util.text.TextFormatting.DARK_GRAY;
import static net.minecraft.util.text.TextFormatting.DARK_GREEN;
import static net.minecraft.util.text.TextFormatting.DARK_RED;
import static net.minecraft.util.text.TextFormatting.GOLD;
import static net.minecraft.util.text.TextFormatting.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdefen.lottery.HostTestSupport;
import com.ixdefen.lottery.game.LotteryGame;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.LotteryApi;
import standin.ServerHost;

/** The commands that call the API, and the draws, against the lottery API stand-in: one lottery, played in order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LotteryCommandTest {
    @BeforeAll
    static void start() throws Exception {
        LotteryApi.start();
        HostTestSupport.server = ServerHost.loadMod("Steve", "Alex", "Notch");
    }

    @Test
    @Order(1)
    void warningsBuyNothing() throws Exception {
        List<String> chat = player("Notch").chat;
        // No waiting follows these commands, so each warning must already be in chat when
        // runCommand returns.
        for (String words : new String[] {"buy 0", "buy x", "buy ticket 0", "buy ticket x", "buy a ticket 7"})
            ServerHost.runCommand(HostTestSupport.server, "Notch lottery " + words);
        // Expected in input order: "buy 0", "buy x", "buy ticket 0", "buy ticket x", then the
        // four-word "buy a ticket 7", which has too many words.
        assertEquals(Arrays.asList(RED + "[LOTTERY] No. Stop.",
                RED + "[LOTTERY][WARN] You did not provide a number! Ex: /lottery buy 4",
                RED + "[LOTTERY][WARN] 0 is not a ticket number.",
                RED + "[LOTTERY][WARN] You did not pass a lucky number! Ex: /lottery buy ticket 7",
                RED + "[LOTTERY][WARN] Invalid amount of parameters passed. Check Discord for the command."), chat);
        type("Notch", "", GOLD + "[Lottery] 0 tickets sold, 0 of them yours");
        // Index 5 is the line right after the five warnings: "Please wait..." is written before
        // the info answer arrives.
        assertEquals(DARK_GRAY + "[Server] Please wait...", chat.get(5));
        // Only the prefix is checked because the seconds count down from 120 once LotteryApi
        // starts; "in 1" matches 100 to 120, which holds if fewer than about 20 seconds have
        // passed.
        type("Notch", "time", GOLD + "[Lottery] The next drawing is in 1");
    }

    @Test
    @Order(2)
    void boughtTicketsAreListedAndATakenOneIsRefused() throws Exception {
        // LotteryApi fills the lowest free numbers, so three tickets in an empty lottery are 1, 2
        // and 3.
        type("Steve", "buy 3", DARK_GREEN + "[Lottery] You bought tickets [1, 2, 3]");
        type("Steve", "buy ticket 7", DARK_GREEN + "[Lottery] You bought ticket #7");
        type("Alex", "buy ticket 7", DARK_RED + "[Lottery] Ticket #7 is already taken");
        // This waits for #7, the last line of one multiline answer that is split on ':'.
        type("Steve", "tickets", GOLD + "#7");
        List<String> chat = player("Steve").chat;
        assertEquals(Arrays.asList("[Lottery] Your tickets", "#1", "#2", "#3", "#7"),
                Arrays.asList(chat.subList(chat.size() - 5, chat.size()).stream().map(line -> line.substring(2)).toArray()));
        type("Alex", "", GOLD + "[Lottery] 4 tickets sold, 0 of them yours");
    }

    @Test
    @Order(3)
    void gameTurnsActiveAndBroadcastsTheDrawsUntilAWinner() throws Exception {
        // A server-side END tick of dimension 0, the only kind that LotteryGameTest shows being
        // counted.
        TickEvent.WorldTickEvent tick = new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, HostTestSupport.server.func_71218_a(0));
        List<String> chat = player("Alex").chat;
        // The first 2400 ticks reach the status poll, which finds tickets sold and makes the game
        // active.
        for (int i = 0; i < 2400; i++)
            MinecraftForge.EVENT_BUS.post(tick);
        // Each further 2400 ticks gives one draw from 1 to 7 with 4 numbers held, so each round
        // wins with chance 4/7. The 100-round cap only bounds the loop.
        for (int round = 0; round < 100 && LotteryGame.ACTIVE; round++) {
            for (int i = 0; i < 2400; i++)
                MinecraftForge.EVENT_BUS.post(tick);
            assertTrue(chat.get(chat.size() - 1).startsWith(AQUA + "[Lottery] Ticket #"), chat.toString());
        }
        assertTrue(chat.get(chat.size() - 1).endsWith(" was drawn: we have a winner, Steve!"), chat.toString());
        type("Alex", "winners", GOLD + "Steve");
        // One win only: a winning draw clears all tickets, which makes the game inactive.
        type("Steve", "wins", GOLD + "[Lottery] You have won 1 times");
        type("Alex", "wins", GOLD + "[Lottery] You have won 0 times");
    }
}
