package guildapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the outside guild directory the guild manors ask: a small HTTP service on this
 * machine that answers from the guilds and members set on it. GET /player/&lt;name&gt; gives
 * {"guild": {"id", "name", "announcement", "manorPermission", "members": [{"name", "perm"}]},
 * "player": {"name", "guild", "perm"}}, "guild" null for a player in no guild, or {"error": text}
 * while an error is set.
 */
public class GuildApiServer {
    private static HttpServer server;
    private static final Map<Integer, JsonObject> guilds = new LinkedHashMap<Integer, JsonObject>();
    /** Member name (lower case) to {guild, perm} and the name as given. */
    private static final Map<String, Object[]> members = new LinkedHashMap<String, Object[]>();
    private static String error;

    /** Listens on this machine (port 0: any free one) and returns the address to ask. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            server.createContext("/player/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/player/".length()), "UTF-8");
                    byte[] body = answer(name).getBytes("UTF-8");
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
            });
            server.start();
        }
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void setGuild(int id, String name, String announcement, int manorPermission) {
        JsonObject guild = new JsonObject();
        guild.addProperty("id", id);
        guild.addProperty("name", name);
        guild.addProperty("announcement", announcement);
        guild.addProperty("manorPermission", manorPermission);
        guilds.put(id, guild);
    }

    /** Puts the player in the guild with that rank (0 member to 4 leader); guild 0 takes it out. */
    public static synchronized void setMember(String player, int guild, int perm) {
        if (guild <= 0) members.remove(player.toLowerCase());
        else members.put(player.toLowerCase(), new Object[] {guild, perm, player});
    }

    /** While set, every request is answered with this error. */
    public static synchronized void setError(String text) {
        error = text;
    }

    private static synchronized String answer(String name) {
        JsonObject root = new JsonObject();
        if (error != null) {
            root.addProperty("error", error);
            return root.toString();
        }
        Object[] member = members.get(name.toLowerCase());
        JsonObject guild = member != null ? guilds.get(member[0]) : null;
        if (guild == null) {
            root.add("guild", JsonNull.INSTANCE);
            return root.toString();
        }
        JsonObject copy = new JsonParser().parse(guild.toString()).getAsJsonObject();
        JsonArray list = new JsonArray();
        for (Object[] other : members.values()) {
            if (other[0].equals(member[0])) list.add(person(other));
        }
        copy.add("members", list);
        root.add("guild", copy);
        root.add("player", person(member));
        return root.toString();
    }

    private static JsonObject person(Object[] member) {
        JsonObject person = new JsonObject();
        person.addProperty("name", (String) member[2]);
        person.addProperty("guild", (Integer) member[0]);
        person.addProperty("perm", (Integer) member[1]);
        return person;
    }
}
