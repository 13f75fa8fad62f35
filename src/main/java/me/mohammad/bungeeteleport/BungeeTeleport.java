/*
 * Proxy plugin entry point: when loaded it stores a reference to itself, when enabled it registers
 * the /btp command handler, and when disabled it unregisters every command it registered.
 */
package me.mohammad.bungeeteleport;

import me.mohammad.bungeeteleport.commands.BungeeTeleportCommand;

import net.md_5.bungee.api.plugin.Plugin;

public class BungeeTeleport extends Plugin {

    //Instance
    private BungeeTeleport bungeeTeleport;

    //On Startup
    @Override
    public void onLoad() {
        // Failure here is only logged; loading and enabling continue.
        if (!initialize())
            getLogger().severe("§cCould not initialize variables§7!");
    }

    @Override
    public void onEnable() {
        registerCommands();
    }

    @Override
    public void onDisable() {
        //Unregisters all commands
        getProxy().getPluginManager().unregisterCommands(this);
    }

    public boolean initialize() {
        try {
            //Classes
            bungeeTeleport = this;
            return true;
        } catch (Exception e) { //Errors while initializing
            return false;
        }
    }

    //Registers all Commands
    public boolean registerCommands() {
        try {
            // The handler gets this plugin so it can reach the proxy for player lookups.
            getProxy().getPluginManager().registerCommand(this, new BungeeTeleportCommand(this)); //BTP
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

}
