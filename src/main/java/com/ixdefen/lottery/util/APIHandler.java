/*
 * Each public method maps to one path under /lottery/ on References.getLocalIP() and hands its
 * query pairs to call, which builds the URL, sends a GET and returns the body as a string. Only
 * getActiveLotteryStatus, getLotteryAD and drawTicket use that body; the player-directed methods
 * discard it.
 */
package com.ixdefen.lottery.util;

import com.ixdefen.lottery.network.java.ThreadHandler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the lottery API: one HTTP request per call. The player-directed calls return nothing,
 * since the API sends its answer to the relay (References.MULTI_PROCESSING_PORT). A failed call
 * throws an unchecked exception.
 */
public class APIHandler {
    public static void getLotteryInfo(String name) {
        call("info", "name", name);
    }

    public static void getNextTicketDrawing(String name) {
        call("next", "name", name);
    }

    public static void getLotteryTicketNumbers(String name, String uuid) {
        call("tickets", "name", name, "uuid", uuid);
    }

    public static void purchaseAlotOfTickets(String name, String uuid, String amount) {
        // amount goes out as the caller's string, URL-encoded but not parsed or range-checked
        // here.
        call("buy", "name", name, "uuid", uuid, "amount", amount);
    }

    public static void purchaseCustomTicket(String name, String uuid, int number) {
        call("buyticket", "name", name, "uuid", uuid, "number", String.valueOf(number));
    }

    public static void getWinners(String name) {
        call("winners", "name", name);
    }

    public static void getWins(String name) {
        call("wins", "name", name);
    }

    public static boolean getActiveLotteryStatus() {
        // Boolean.parseBoolean gives true only for "true" in any case; trim removes a trailing
        // newline first, and any other body, such as an error text, reads as false.
        return Boolean.parseBoolean(call("status").trim());
    }

    public static String getLotteryAD() {
        return call("ad");
    }

    public static String drawTicket() {
        return call("draw");
    }

    /** Sends GET /lottery/PATH with the given name/value pairs and returns the answer's body. */
    private static String call(String path, String... params) {
        try {
            StringBuilder url = new StringBuilder(References.getLocalIP()).append("/lottery/").append(path);
            // params alternates names and values, so it steps by two: call("buy", "name", "Steve",
            // "amount", "3") yields ?name=Steve&amount=3. Only the values are URL-encoded.
            for (int i = 0; i < params.length; i += 2)
                url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));

            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // getResponseCode sends the request, so a 404 or 500 throws here before any body is
            // read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            return ThreadHandler.inputStreamAsString(connection.getInputStream());
        } catch (IOException err) {
            // Wrapping the IOException keeps the public methods free of throws clauses, so a
            // caller that must keep running has to catch UncheckedIOException.
            throw new UncheckedIOException("Lottery API call '" + path + "' failed", err);
        }
    }
}
