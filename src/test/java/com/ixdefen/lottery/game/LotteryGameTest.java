/*
 * Tests LotteryGame's world-tick handler branch by branch: each test sets the ACTIVE and tickCount
 * statics directly, then posts one tick. An HttpServer on the API's port answers whatever the test
 * has put into answers. The map and both chat lists are cleared before each test so no case leaks
 * into the next. Alex lives in a second World, so the tests also see what reaches players outside
 * the ticking world.
 */
package com.ixdefen.lottery.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdefen.lottery.HostTestSupport;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.ServerHost;

/** LotteryGame's branches, against a responder of the test's own with the answers the stand-in doesn't give. */
class LotteryGameTest {
    /** API path to its answer; a path with none answers HTTP 500. */
    static final Map<String, String> answers = new ConcurrentHashMap<>();
    static List<String> chat, otherDimensionChat;
    static World otherDimension;

    @BeforeAll
    static void start() throws Exception {
        HttpServer responder = HttpServer.create(new InetSocketAddress("localhost", 25575), 0);
        responder.createContext("/lottery/", exchange -> {
            // substring(9) strips "/lottery/", leaving keys such as "status" or "draw".
            String answer = answers.get(exchange.getRequestURI().getPath().substring(9));
            // -1 declares no body for the 500. The 200 length counts characters, which equals
            // bytes only for the ASCII answers used here.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, answer == null ? -1 : answer.length());
            exchange.getResponseBody().write(String.valueOf(answer).getBytes());
            exchange.close();
        });
        responder.start();
        HostTestSupport.server = ServerHost.loadMod("Steve");
        chat = HostTestSupport.player("Steve").chat;
        // The second World shares the server and its player list, so Alex is on the server but not
        // in the overworld.
        otherDimension = new World(HostTestSupport.server);
        EntityPlayerMP alex = new EntityPlayerMP(otherDimension, "Alex");
        HostTestSupport.server.func_184103_al().func_181057_v().add(alex);
        otherDimensionChat = alex.chat;
    }

    @BeforeEach
    void reset() {
        answers.clear();
        chat.clear();
        otherDimensionChat.clear();
    }

    static void tick(Side side, boolean active, int tickCount) {
        // The statics are set before posting, so one tick takes the count from a chosen value:
        // 2399 becomes 2400.
        LotteryGame.ACTIVE = active;
        LotteryGame.tickCount = tickCount;
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(side, TickEvent.Phase.END, HostTestSupport.server.func_71218_a(0)));
    }

    @Test
    void idleGamePollsTheStatusEvery2400OverworldTicks() {
        answers.put("status", "true");
        // A client tick, a START phase and a tick of another world are each ignored, leaving the
        // count at 2399 with no poll.
        tick(Side.CLIENT, false, 2399);
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, HostTestSupport.server.func_71218_a(0)));
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, otherDimension));
        assertEquals(2399, LotteryGame.tickCount);
        // From 2398 the tick only reaches 2399, one short of the poll.
        tick(Side.SERVER, false, 2398);
        assertEquals(false, LotteryGame.ACTIVE);
        // From 2399 it reaches 2400: the status "true" makes the game active and the count
        // restarts at 0.
        tick(Side.SERVER, false, 2399);
        assertEquals(true, LotteryGame.ACTIVE);
        assertEquals(0, LotteryGame.tickCount);
        answers.put("status", "false");
        tick(Side.SERVER, false, 2399);
        assertEquals(false, LotteryGame.ACTIVE);
    }

    /**
     * Columns are the status answer, the count before the tick, the draw or ad answer, ACTIVE
     * afterwards and whether that answer is broadcast. 2399 makes the tick a draw; 16799, which is
     * 7 × 2400 − 1, makes it an ad.
     */
    @ParameterizedTest
    @CsvSource({
            "true, 2399, ERR: no lottery, false, false",
            "true, 2399, The game has ended, false, true",
            "true, 2399, Not time to draw yet, true, false",
            "true, 2399, Ticket #5 was drawn, true, true",
            "true, 2399, Ticket #5: we have a winner, false, true",
            "false, 2399, Not time to draw yet, false, false",
            "true, 16799, No lottery is taking place at the moment., false, false",
            "true, 16799, Come and buy!, true, true"})
    void answerDecidesWhatPlayersGetAndWhetherTheGameGoesOn(String status, int before, String answer, boolean activeAfter, boolean broadcast) {
        answers.put("status", status);
        answers.put(before == 2399 ? "draw" : "ad", answer);
        // Ad rows also reach the draw call, so draw gets a silent "Not time to draw yet";
        // putIfAbsent leaves a draw row's own answer alone.
        answers.putIfAbsent("draw", "Not time to draw yet");
        tick(Side.SERVER, true, before);
        assertEquals(activeAfter, LotteryGame.ACTIVE);
        assertEquals(broadcast ? Collections.singletonList(TextFormatting.AQUA + answer) : Collections.emptyList(), chat);
        // Alex, in the other world, must get exactly the same lines, so broadcasts go to every
        // player on the server.
        assertEquals(chat, otherDimensionChat);
    }

    @Test
    void failedCallIsSwallowedAndKeepsTheState() {
        // With no answers each call gets a 500, yet ACTIVE stays as it was set and nothing escapes
        // post.
        tick(Side.SERVER, true, 2399);
        assertEquals(true, LotteryGame.ACTIVE);
        tick(Side.SERVER, false, 2399);
        assertEquals(false, LotteryGame.ACTIVE);
    }
}
