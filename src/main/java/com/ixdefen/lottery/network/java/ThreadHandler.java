/*
 * Relays messages pushed over the local socket into in-game chat. Each handler thread loops
 * forever: it takes its turn accepting a connection, reads the stream to its end as one string,
 * and splits it on ";" into receiver, color, text and multiline flag. A receiver of "ALL"
 * broadcasts to every online player; any other value is treated as a single player's name. Both
 * paths wrap the player lookup and the sends in a lambda handed to mcServer.func_152344_a rather
 * than reaching players directly from this thread.
 */
package com.ixdefen.lottery.network.java;

import com.ixdefen.lottery.LotteryMain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class ThreadHandler extends Thread{

    /**
     * Shared by all handler threads and also used as the lock around accept.
     */
    private ServerSocket servSock;
    private int threadNumber;
    private MinecraftServer mcServer;

    public ThreadHandler(ServerSocket socket, int numThread, MinecraftServer mcServer){
        servSock = socket;
        threadNumber = numThread;
        // The thread name appears in the warning logged on socket errors.
        this.setName("Thread " + numThread);
        this.mcServer = mcServer;
    }

    @Override
    public void run() {
        while (true){
            InputStream input = null;
            Socket clientSocket = null;
            int numberOfThreads = 0;

            try{
                LotteryMain.logger.info("Waiting for the next call...");

                // only one handler thread accepts on the shared socket at a time
                synchronized (servSock){
                    clientSocket = servSock.accept();
                }

                numberOfThreads += 1;
                LotteryMain.logger.info("NUMBER OF THREADS ALIVE: " + numberOfThreads);

                input = clientSocket.getInputStream();

                // This blocks until the client closes its side; line breaks are dropped, so text
                // sent over several lines is joined with no separator.
                String inputString = inputStreamAsString(input);

                if (input != null){
                    System.out.println("RECIEVED: " + inputString);

                    // Example: "ALL;GOLD;Draw soon:Buy now;true" sends two gold lines to everyone.
                    // With fewer than four fields an ArrayIndexOutOfBoundsException is thrown
                    // before anything is scheduled, is caught below, and the message is dropped;
                    // trailing empty fields count as missing because split discards them.
                    if (getReceiver(inputString).equals("ALL")){
                        messageAllUsers(getMessage(inputString), getColor(inputString), getMultiLine(inputString));
                    } else {
                        messagePlayer(getReceiver(inputString), getMessage(inputString), getColor(inputString), getMultiLine(inputString));
                    }
                }

                closeAllConnections(clientSocket, input);
                numberOfThreads -= 1;

            } catch (IOException | ArrayIndexOutOfBoundsException err){
                closeAllConnections(clientSocket, input);
                LotteryMain.logger.warn(this.getName() + ": IO Error on socket" + err);
            }
        }
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case; anything else, "yes"
     * included, is false.
     */
    private Boolean getMultiLine(String message){
        return Boolean.valueOf(message.split(";")[3]);
    }

    private String getColor(String message){
        return message.split(";")[1];
    }

    private String getMessage(String message){
        return message.split(";")[2];
    }

    private String getReceiver(String message){
        return message.split(";")[0];
    }

    /**
     * The player list is read inside the scheduled lambda, not on this socket thread.
     */
    private void messageAllUsers(String message, String color, boolean multiline){
        LotteryMain.logger.info("Messaging all users " + message);

        mcServer.func_152344_a(() -> {
            List<EntityPlayerMP> players = mcServer.func_184103_al().func_181057_v();

            if (players.size() != 0){
                for (EntityPlayerMP player : players){
                    messagePlayer(player, message, color, multiline);
                }
            } else {
                LotteryMain.logger.info("No players on the server to send this message: " + message);
            }
        });
    }

    private void messagePlayer(String playername, String message, String color, boolean multiline){

        mcServer.func_152344_a(() -> {
            EntityPlayerMP player = mcServer.func_184103_al().func_152612_a(playername);

            if (player != null){
                messagePlayer(player, message, color, multiline);
            } else {
                LotteryMain.logger.warn("Unable to find the user with username " + playername + " to message.");
            }
        });
    }

    private void messagePlayer(EntityPlayerMP player, String message, String color, boolean multiline){
        // With multiline set, each ":"-separated segment becomes its own chat line; "a::b" sends a
        // blank line between "a" and "b".
        if (multiline){
            for (String pm : message.split(":")){
                directMessage(player, color, pm);
            }
        } else {
            directMessage(player, color, message);
        }
    }


    private void directMessage(EntityPlayerMP player,String color, String message){
        // Color names match exactly; CYAN maps to AQUA, PURPLE to LIGHT_PURPLE, and any unknown
        // name sends the text with no formatting prefix.
        switch (color){
            case "DARK_RED":
                player.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + message));
                break;
            case "CYAN":
                player.func_145747_a(new TextComponentString(TextFormatting.AQUA + message));
                break;
            case "DARK_GREEN":
                player.func_145747_a(new TextComponentString(TextFormatting.DARK_GREEN + message));
                break;
            case "GRAY":
                player.func_145747_a(new TextComponentString(TextFormatting.GRAY  + message));
                break;
            case "DARK_GRAY":
                player.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + message));
                break;
            case "GOLD":
                player.func_145747_a(new TextComponentString(TextFormatting.GOLD + message));
                break;
            case "RED":
                player.func_145747_a(new TextComponentString(TextFormatting.RED + message));
                break;
            case "DARK_PURPLE":
                player.func_145747_a(new TextComponentString(TextFormatting.DARK_PURPLE + message));
                break;
            case "PURPLE":
                player.func_145747_a(new TextComponentString(TextFormatting.LIGHT_PURPLE + message));
                break;
            default:
                player.func_145747_a(new TextComponentString(message));
                break;
        }
    }

    /**
     * Reads lines until end-of-stream and concatenates them without newlines; closing the reader
     * also closes the stream it wraps.
     */
    public static String inputStreamAsString(InputStream stream) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        br.close();
        return sb.toString();
    }

    /**
     * Null checks let this run from the catch block when accept or getInputStream failed before
     * both resources existed; if the socket close throws, the stream close is skipped.
     */
    private void closeAllConnections(Socket connection, InputStream inputStream){
        try{
            if (connection != null){
                connection.close();
            }
            if (inputStream != null){
                inputStream.close();
            }
        } catch (IOException err){
            LotteryMain.logger.fatal("Error in closeAllConnections - unable to close connections" + err.getMessage());
        }
    }

}
