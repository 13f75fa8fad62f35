// Stand-in for the BungeeCord proxy: loads the plug-in jars of a folder with the API's PluginManager, puts
// players name[+]@server online (+ grants bungeeteleport.teleport), runs each typed "<sender> <command>".
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.mockito.Mockito.*;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.plugin.*;

/**
 * Plug-ins get a mocked ProxyServer: any call not set up here returns Mockito's defaults (null,
 * false, zero, empty) instead of real proxy data.
 */
public class StandInProxy {
    static PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8);

    static <T extends CommandSender> T sender(Class<T> type, String name) {
        T sender = mock(type, RETURNS_DEEP_STUBS);
        doAnswer(a -> { out.println(name + " is told: " + a.getArgument(0)); return null; }).when(sender).sendMessage(anyString());
        return sender;
    }

    public static void main(String[] args) {
        ProxyServer proxy = mock(ProxyServer.class);
        when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
        when(proxy.getConfig()).thenReturn(mock(ProxyConfig.class));
        PluginManager pluginManager = new PluginManager(proxy);
        when(proxy.getPluginManager()).thenReturn(pluginManager);
        Map<String, CommandSender> senders = new HashMap<>(Map.of("console", sender(CommandSender.class, "console")));
        for (int i = 1; i < args.length; i++) {
            String[] nameAndServer = args[i].split("@");
            String name = nameAndServer[0].replace("+", "");
            ProxiedPlayer player = sender(ProxiedPlayer.class, name);
            when(player.hasPermission("bungeeteleport.teleport")).thenReturn(nameAndServer[0].endsWith("+"));
            when(player.getServer().getInfo().getName()).thenReturn(nameAndServer[1]);
            // Connect only prints; unlike BungeeCord, the player's server stays the one given in
            // the arguments.
            doAnswer(a -> { out.println(name + " is connected to " + a.<ServerInfo>getArgument(0).getName()); return null; })
                    .when(player).connect(any(ServerInfo.class));
            when(proxy.getPlayer(name)).thenReturn(player);
            senders.put(name, player);
        }
        ProxyServer.setInstance(proxy);
        pluginManager.detectPlugins(new File(args[0]));
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
        Scanner in = new Scanner(System.in, UTF_8);
        while (in.hasNextLine()) {
            String[] senderAndCommand = in.nextLine().split(" ", 2);
            pluginManager.dispatchCommand(senders.get(senderAndCommand[0]), senderAndCommand[1]);
        }
        pluginManager.getPlugins().forEach(Plugin::onDisable);
        out.println("Commands registered: " + pluginManager.getCommands().size());
    }
}
