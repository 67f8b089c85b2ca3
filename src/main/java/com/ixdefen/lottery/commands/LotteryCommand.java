/*
 * Provides a /lottery chat command that turns its arguments into calls on APIHandler, each keyed
 * by the sender's name and, for ticket lookups and purchases, by a string taken from the player
 * entity's func_110124_au(). Every branch that reaches APIHandler first sends a dark-gray "Please
 * wait..." line, because the results are not produced by this method but by APIHandler afterwards.
 * Bad arguments get a red warning and no API call.
 */
package com.ixdefen.lottery.commands;

import com.ixdefen.lottery.util.APIHandler;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.apache.commons.lang3.math.NumberUtils;

public class LotteryCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        return "lottery";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/lottery -> Checks Discord for a list of commands";
    }

    @Override
    public void func_184881_a(MinecraftServer minecraftServer, ICommandSender sender, String[] args) {
        // Proceeds only when the flag on the world returned for index 0 is false; otherwise it
        // replies with the not-in-server-thread notice and does nothing else.
        if (!minecraftServer.func_71218_a(0).field_72995_K) {
            // With no arguments, only the general lottery info is requested.
            if (args.length == 0) {
                sender.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + "[Server] Please wait..."));
                APIHandler.getLotteryInfo(sender.func_70005_c_());
            } else {
                // Looked up by the sender's name in the sender's own world; only the tickets and
                // buy branches use it.
                EntityPlayer serverPlayer = sender.func_130014_f_().func_72924_a(sender.func_70005_c_());

                // Subcommand matching is exact and case-sensitive, so "Buy" or "TICKETS" falls
                // through to the default warning.
                switch (args[0]) {
                    case "sponsor":
                        sender.func_145747_a(new TextComponentString(TextFormatting.AQUA + "[Lottery] If you wish to sponsor the next lottery, go to #commands on discord and use !lottery sponsor"));
                        break;
                    case "check":
                    // check, next and time are aliases for the same next-drawing query.
                    case "next":
                    case "time":
                        sender.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + "[Server] Please wait..."));
                        APIHandler.getNextTicketDrawing(sender.func_70005_c_());
                        break;
                    case "tickets":
                        sender.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + "[Server] Please wait..."));
                        APIHandler.getLotteryTicketNumbers(sender.func_70005_c_(), serverPlayer.func_110124_au().toString());
                        break;
                    case "buy":
                        // Two arguments ("buy 4") buy that many tickets; three ("buy ticket 7")
                        // buy one ticket with the chosen number, and the middle word is never
                        // inspected, so "buy x 7" behaves the same.
                        if (args.length == 2) {
                            // isDigits accepts only a non-empty run of digits, so "-3", "2.5" and
                            // "" are rejected here, while "00" passes the next check because only
                            // the exact string "0" is refused.
                            if (NumberUtils.isDigits(args[1])) {
                                if (!args[1].equals("0")){
                                    sender.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + "[Server] Please wait..."));
                                    // The count is passed on as the original digit string,
                                    // unparsed.
                                    APIHandler.purchaseAlotOfTickets(sender.func_70005_c_(), serverPlayer.func_110124_au().toString(), args[1]);
                                } else {
                                    sender.func_145747_a(new TextComponentString(TextFormatting.RED + "[LOTTERY] No. Stop."));
                                    return;
                                }

                            }else {
                                sender.func_145747_a(new TextComponentString(TextFormatting.RED + "[LOTTERY][WARN] You did not provide a number! Ex: /lottery buy 4"));
                            }
                        } else if(args.length == 3) {
                            if(NumberUtils.isDigits(args[2])) {
                                if(!args[2].equals("0")) {
                                    sender.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + "[Server] Please wait..."));
                                    // Here the number is parsed with Integer.parseInt, so a digit
                                    // string above 2147483647 throws NumberFormatException, which
                                    // this method does not catch.
                                    APIHandler.purchaseCustomTicket(sender.func_70005_c_(), serverPlayer.func_110124_au().toString(), Integer.parseInt(args[2]));
                                } else{
                                    sender.func_145747_a(new TextComponentString(TextFormatting.RED + "[LOTTERY][WARN] 0 is not a ticket number."));
                                    return;
                                }
                            } else{
                                sender.func_145747_a(new TextComponentString(TextFormatting.RED + "[LOTTERY][WARN] You did not pass a lucky number! Ex: /lottery buy ticket 7"));
                            }
                        }else {
                            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "[LOTTERY][WARN] Invalid amount of parameters passed. Check Discord for the command."));
                        }
                        break;
                    case "winners":
                    case "winner":
                        sender.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + "[Server] Please wait..."));
                        APIHandler.getWinners(sender.func_70005_c_());
                        break;
                    case "wins":
                        sender.func_145747_a(new TextComponentString(TextFormatting.DARK_GRAY + "[Server] Please wait..."));
                        APIHandler.getWins(sender.func_70005_c_());
                        break;
                    default:
                        // Unknown subcommands get the same message as a wrong argument count.
                        sender.func_145747_a(new TextComponentString(TextFormatting.RED + "[LOTTERY][WARN] Invalid amount of parameters passed. Check Discord for the command."));
                        break;
                }
            }
        }else{
            sender.func_145747_a(new TextComponentString("[LOTTERY] Server lottery command did not fire in server thread. Unable to proceed"));
        }
    }
}
