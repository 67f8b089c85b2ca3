/*
 * Writes raw NAME;COLOR;MESSAGE;MULTILINE lines straight to the relay port and checks what lands
 * in each player's chat. No lottery API runs, so only commands answered locally are typed. Short
 * sleeps give the relay time to deliver before the assertions.
 */
package com.ixdefen.lottery.network.java;

import static com.ixdefen.lottery.HostTestSupport.player;
import static com.ixdefen.lottery.HostTestSupport.relay;
import static com.ixdefen.lottery.HostTestSupport.type;
import static net.minecraft.util.text.TextFormatting.AQUA;
import static net.minecraft.util.text.TextFormatting.DARK_RED;
import static net.minecraft.util.text.TextFormatting.GOLD;
import static net.minecraft.util.text.TextFormatting.RED;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdefen.lottery.HostTestSupport;

import java.util.Arrays;
import java.util.Collections;

import net.minecraft.entity.player.EntityPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ServerHost;

/** The relay, and the sponsor and unknown-word answers, which need no lottery API: none runs here. */
class RelayTest {
    static {
        // The static block loads the mod before the field initialiser below looks up the players.
        HostTestSupport.server = ServerHost.loadMod("Steve", "Alex");
    }

    final EntityPlayer steve = player("Steve"), alex = player("Alex");

    @BeforeEach
    void clearChat() {
        steve.chat.clear();
        alex.chat.clear();
    }

    @Test
    void lineReachesTheNamedPlayerInItsColourOnly() throws Exception {
        // The valid lines after these four malformed ones still arrive, so a line with too few
        // parts is dropped without stopping the relay.
        for (int thread = 0; thread < 4; thread++)
            relay("too few parts");
        // An unknown name delivers to nobody, not even as a broadcast.
        relay("Nobody;GOLD;lost;false");
        relay("Steve;DARK_RED;Ticket #7 is taken;false");
        // With multiline false the colon stays in the text, and NO_COLOR leaves it uncoloured.
        relay("Alex;NO_COLOR;plain:text;false");
        Thread.sleep(500);
        assertEquals(Collections.singletonList(DARK_RED + "Ticket #7 is taken"), steve.chat);
        assertEquals(Collections.singletonList("plain:text"), alex.chat);
    }

    @Test
    void allWithMultilineGivesEveryPlayerALinePerPart() throws Exception {
        // ALL reaches every player, and true splits the message on ':' into "a" and "b".
        relay("ALL;GOLD;a:b;true");
        Thread.sleep(500);
        assertEquals(Arrays.asList(GOLD + "a", GOLD + "b"), steve.chat);
        assertEquals(steve.chat, alex.chat);
    }

    @Test
    void sponsorAndUnknownWordsAnswerWithoutTheApi() throws Exception {
        // An empty start matches any line, so type returns as soon as the answer appears.
        type("Steve", "sponsor", "");
        type("Steve", "jackpot", "");
        assertEquals(Arrays.asList(
                AQUA + "[Lottery] If you wish to sponsor the next lottery, go to #commands on discord and use !lottery sponsor",
                RED + "[LOTTERY][WARN] Invalid amount of parameters passed. Check Discord for the command."), steve.chat);
    }
}
