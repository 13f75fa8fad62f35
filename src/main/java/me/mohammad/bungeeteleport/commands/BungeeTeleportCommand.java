/*
 * Handles /btp <player>: a permitted player is sent to the backend server the named online player
 * is on.
 */
package me.mohammad.bungeeteleport.commands;

import me.mohammad.bungeeteleport.BungeeTeleport;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class BungeeTeleportCommand extends Command {

    //Instance
    private BungeeTeleport bungeeTeleport;

    public BungeeTeleportCommand(BungeeTeleport bungeeTeleport) {
        // With a null permission the proxy runs the command for anyone, so the permission is
        // checked inside execute.
        super("btp", null);
        this.bungeeTeleport = bungeeTeleport;
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) {
        //commandSender is CommandSender -> cast to Player
        if (!(commandSender instanceof ProxiedPlayer)) {
            commandSender.sendMessage("§cThis Command can only be executed by a player§7!");
            return;
        }
        // The cast holds because console and other senders returned above; players lacking the
        // permission get no message.
        ProxiedPlayer proxiedPlayer = (ProxiedPlayer) commandSender;
        //No Permission
        if (!proxiedPlayer.hasPermission("bungeeteleport.teleport"))
            return;

        //Command usage
        if (args.length != 1) {
            proxiedPlayer.sendMessage("§4Usage: §7/btp <player>");
            return;
        }

        //Player is offline
        if (bungeeTeleport.getProxy().getPlayer(args[0]) == null) {
            // Lookup spans the whole proxy, so the target may be on any backend.
            proxiedPlayer.sendMessage("§cThe player §b" + args[0] + " §cisn't online§7!");
            return;
        }

        // Only the server changes; the player is not moved to the target's position.
        proxiedPlayer.connect(bungeeTeleport.getProxy().getPlayer(args[0]).getServer().getInfo());
        proxiedPlayer.sendMessage("§aYou've been teleported§7!");
    }
}
