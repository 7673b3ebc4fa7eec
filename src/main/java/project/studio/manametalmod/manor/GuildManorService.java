package project.studio.manametalmod.manor;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.entity.player.EntityPlayerMP;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.config.M3Config;

/**
 * Asks the guild directory (an outside service at M3Config.GuildApiURL) which guild a player is in.
 * Requests run on a worker thread; their callbacks run on the server thread in tick(). Answers are
 * cached per player name.
 */
public class GuildManorService {
	/** A cached answer younger than this is reused by requests that do not force a refresh. */
	private static final long CACHE_TIME = 45000L;
	/**
	 * Applies to the connect and to the read separately, so one request can take about 10 s.
	 */
	private static final int TIMEOUT = 5000;
	private static final Map<String, CachedContext> cache = new HashMap<String, CachedContext>();
	/**
	 * The worker adds to this queue and the server thread drains it in tick().
	 */
	private static final ConcurrentLinkedQueue<Runnable> replies = new ConcurrentLinkedQueue<Runnable>();
	/**
	 * One thread, so requests run one at a time in the order they were made. It is a daemon so it
	 * does not keep the JVM running.
	 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "M3 guild API");
			thread.setDaemon(true);
			return thread;
		}
	});
	/**
	 * Raised when a request is queued and lowered when its reply runs in tick(). A cache hit never
	 * counts.
	 */
	private static int pending = 0;

	public interface ContextCallback {
		void complete(GuildContext context, String error);
	}

	/** A guild as the directory describes it. */
	public static class Guild {
		public int id;
		public String name = "";
		public String announcement = "";
		/** One base-5 digit per ManorPermissionType: the guild rank that type needs. */
		public int manorPermission;
		/** The members, or null when the directory does not list them. */
		public List<Member> members;
	}

	public static class Member {
		public String name = "";
		public int guild;
		/** Guild rank, 0 (member) to 4 (leader). */
		public int perm;
	}

	/** A player's guild and rank; guild and player are null when the player is in no guild. */
	public static class GuildContext {
		public Guild guild;
		public Member player;

		public boolean isLeader() {
			return guild != null && player != null && player.perm == 4;
		}

		/** The manor permission mask of this member: each type whose required rank it reaches. */
		public int getManorPermissions() {
			if (guild == null || player == null) {
				return 0;
			}
			int mask = 0;
			int encoded = guild.manorPermission;
			for (ManorPermissionType type : ManorPermissionType.values()) {
				// The lowest base-5 digit belongs to the first type. For example, 21 = 4*5 + 1:
				// the first type needs rank 1 and the second needs rank 4, so a rank 2 member gets
				// only the first. A value of 0 grants every type to every member.
				if (player.perm >= encoded % 5) {
					mask |= ManorPermission.getMask(type);
				}
				encoded /= 5;
			}
			return mask;
		}
	}

	private static class CachedContext {
		final GuildContext context;
		final long time;

		CachedContext(GuildContext context, long time) {
			this.context = context;
			this.time = time;
		}
	}

	/**
	 * Answers from the cache when allowed and fresh, at once; otherwise asks the directory and
	 * answers on a later server tick, with a null context and an error text when the request
	 * failed.
	 */
	public static void requestContext(final String playerName, boolean forceRefresh, final ContextCallback callback) {
		// Names are lowercased for the cache key, so lookups ignore case. getCachedContext and
		// isCacheOlderThan do the same.
		final String key = playerName.toLowerCase();
		synchronized (cache) {
			CachedContext cached = cache.get(key);
			if (!forceRefresh && cached != null && System.currentTimeMillis() - cached.time <= CACHE_TIME) {
				// A cache hit runs the callback at once, on the caller's thread.
				callback.complete(cached.context, null);
				return;
			}
		}
		pending++;
		worker.execute(new Runnable() {
			@Override
			public void run() {
				GuildContext context = null;
				String error = null;
				try {
					context = fetch(playerName);
				} catch (Exception e) {
					// A failure always carries a non-null text.
					error = e.getMessage() != null ? e.getMessage() : e.toString();
				}
				final GuildContext answer = context;
				final String failure = error;
				replies.add(new Runnable() {
					@Override
					public void run() {
						pending--;
						// Failures are not cached, so the next request asks the directory again.
						if (answer != null) {
							synchronized (cache) {
								// The cache is written before the callback runs, so the callback
								// already sees the new answer cached.
								cache.put(key, new CachedContext(answer, System.currentTimeMillis()));
							}
						}
						callback.complete(answer, failure);
					}
				});
			}
		});
	}

	public static GuildContext getCachedContext(String playerName) {
		synchronized (cache) {
			CachedContext cached = cache.get(playerName.toLowerCase());
			return cached != null ? cached.context : null;
		}
	}

	/** True when there is no cached answer or it is older than ms milliseconds. */
	public static boolean isCacheOlderThan(String playerName, long ms) {
		synchronized (cache) {
			CachedContext cached = cache.get(playerName.toLowerCase());
			return cached == null || System.currentTimeMillis() - cached.time > ms;
		}
	}

	/** Requests sent whose answer has not been delivered yet. */
	public static int getPendingCount() {
		return pending;
	}

	public static void sendApiError(EntityPlayerMP player, String error) {
		MMM.addMessage(player, "MMM.info.Manor.guildApiError", error);
	}

	/** Runs the callbacks of the answers that came back, on the server thread. */
	public static void tick() {
		Runnable reply;
		while ((reply = replies.poll()) != null) {
			reply.run();
		}
	}

	/**
	 * GET &lt;GuildApiURL&gt;player/&lt;name&gt; answers {"guild": {"id", "name", "announcement",
	 * "manorPermission", "members": [{"name", "perm"}]}, "player": {"name", "guild", "perm"}}, with
	 * "guild" null for a player in no guild, or {"error": text}.
	 */
	private static GuildContext fetch(String playerName) throws IOException {
		// The path is appended directly, so GuildApiURL has to end with a slash. The name is
		// URL-encoded.
		URL url = new URL(M3Config.GuildApiURL + "player/" + URLEncoder.encode(playerName, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			// Any status but 200 fails the request, with the code in the error text.
			if (connection.getResponseCode() != 200) {
				throw new IOException("guild API answered " + connection.getResponseCode());
			}
			Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
			JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
			if (root.has("error")) {
				throw new IOException(root.get("error").getAsString());
			}
			GuildContext context = new GuildContext();
			// Only when both objects are present; otherwise the context is empty, which means no
			// guild.
			if (isObject(root, "guild") && isObject(root, "player")) {
				JsonObject guild = root.getAsJsonObject("guild");
				context.guild = new Guild();
				// The id is required. If it is missing, the whole request fails with an error
				// instead of returning a context.
				context.guild.id = guild.get("id").getAsInt();
				context.guild.name = string(guild, "name");
				context.guild.announcement = string(guild, "announcement");
				context.guild.manorPermission = guild.has("manorPermission") ? guild.get("manorPermission").getAsInt() : 0;
				if (guild.has("members") && guild.get("members").isJsonArray()) {
					context.guild.members = new ArrayList<Member>();
					JsonArray members = guild.getAsJsonArray("members");
					for (JsonElement element : members) {
						context.guild.members.add(member(element.getAsJsonObject(), context.guild.id));
					}
				}
				// The player's guild defaults to the guild's id when the player object omits it.
				context.player = member(root.getAsJsonObject("player"), context.guild.id);
			}
			return context;
		} finally {
			// Runs on success and on failure alike.
			connection.disconnect();
		}
	}

	private static boolean isObject(JsonObject object, String key) {
		return object.has(key) && object.get(key).isJsonObject();
	}

	private static String string(JsonObject object, String key) {
		// A missing or JSON-null value becomes an empty string.
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
	}

	private static Member member(JsonObject object, int guildID) {
		Member member = new Member();
		member.name = string(object, "name");
		member.guild = object.has("guild") ? object.get("guild").getAsInt() : guildID;
		// A missing rank is 0, the lowest.
		member.perm = object.has("perm") ? object.get("perm").getAsInt() : 0;
		return member;
	}
}
