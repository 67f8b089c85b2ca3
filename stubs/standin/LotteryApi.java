// Stand-in for the lottery API, a game's server that the mod only calls: an in-memory lottery on
// localhost:25575 that computes each answer from what it holds. A player-directed answer goes to
// the mod's relay on localhost:25563, one connection carrying NAME;COLOR;MESSAGE;MULTILINE.
package standin;

import com.ixdefen.lottery.util.References;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class LotteryApi {
    /** Ticket number to the name of its holder. */
    private final TreeMap<Integer, String> tickets = new TreeMap<>();
    private final List<String> winners = new ArrayList<>();
    private final Random random = new Random();
    private long lastDraw = System.currentTimeMillis();

    /** One dispatcher thread serves the requests in turn. */
    public static void start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 25575), 0);
        http.createContext("/lottery/", new LotteryApi()::handle);
        http.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], URLDecoder.decode(nameValue[nameValue.length - 1], "UTF-8"));
        }
        String name = query.get("name");
        List<Integer> own = tickets.entrySet().stream().filter(e -> e.getValue().equals(name))
                .map(Map.Entry::getKey).collect(Collectors.toList());

        String answer;
        switch (exchange.getRequestURI().getPath().substring("/lottery/".length())) {
            case "status":
                answer = String.valueOf(!tickets.isEmpty());
                break;
            case "ad":
                answer = tickets.isEmpty() ? "No lottery is taking place at the moment."
                        : "[Lottery] " + tickets.size() + " tickets sold so far! Get yours with /lottery buy";
                break;
            case "draw":
                answer = draw();
                break;
            case "info":
                answer = tell(name, "GOLD", "[Lottery] " + tickets.size() + " tickets sold, " + own.size() + " of them yours", false);
                break;
            case "next":
                long seconds = Math.max(0, lastDraw + 120_000 - System.currentTimeMillis()) / 1000;
                answer = tell(name, "GOLD", "[Lottery] The next drawing is in " + seconds + " seconds", false);
                break;
            case "tickets":
                answer = own.isEmpty() ? tell(name, "GRAY", "[Lottery] You hold no tickets", false)
                        : tell(name, "GOLD", "[Lottery] Your tickets:#" + own.stream().map(String::valueOf).collect(Collectors.joining(":#")), true);
                break;
            case "buy":
                List<Integer> bought = new ArrayList<>();
                for (int number = 1; bought.size() < Integer.parseInt(query.get("amount")); number++)
                    if (tickets.putIfAbsent(number, name) == null)
                        bought.add(number);
                answer = tell(name, "DARK_GREEN", "[Lottery] You bought tickets " + bought, false);
                break;
            case "buyticket":
                int number = Integer.parseInt(query.get("number"));
                answer = tickets.putIfAbsent(number, name) != null
                        ? tell(name, "DARK_RED", "[Lottery] Ticket #" + number + " is already taken", false)
                        : tell(name, "DARK_GREEN", "[Lottery] You bought ticket #" + number, false);
                break;
            case "winners":
                answer = tell(name, "GOLD", "[Lottery] Past winners:" + (winners.isEmpty() ? "none yet" : String.join(":", winners)), true);
                break;
            case "wins":
                answer = tell(name, "GOLD", "[Lottery] You have won " + Collections.frequency(winners, name) + " times", false);
                break;
            default:
                answer = null;
        }
        byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Draws a number from 1 to the highest sold; its holder, if any, wins and the tickets are cleared. */
    private String draw() {
        if (tickets.isEmpty())
            return "ERR: no lottery is taking place";
        lastDraw = System.currentTimeMillis();
        int number = 1 + random.nextInt(tickets.lastKey());
        String holder = tickets.get(number);
        if (holder == null)
            return "[Lottery] Ticket #" + number + " was drawn, and nobody holds it";
        winners.add(holder);
        tickets.clear();
        return "[Lottery] Ticket #" + number + " was drawn: we have a winner, " + holder + "!";
    }

    /** Sends the answer to the player through the mod's relay, and returns it. */
    private static String tell(String name, String color, String message, boolean multiline) {
        try (Socket relay = new Socket("localhost", References.MULTI_PROCESSING_PORT)) {
            relay.getOutputStream().write((name + ";" + color + ";" + message + ";" + multiline).getBytes(StandardCharsets.UTF_8));
        } catch (IOException err) {
            System.err.println("Lottery API stand-in: the relay is not reachable: " + err);
        }
        return message;
    }
}
