/*
 * Replacement of the app's backend for tests and the start run: the in-memory state and what each route does.
 * Accounts with passwords and tokens, garments and looks with their photos, a timeline of published looks, comments,
 * likes, follows, search, feedback, reports, password resets (the new password goes to an outbox), Facebook sign-in,
 * the latest app version, and the images it stores and serves back. JSON is shaped as the app's deserializers in
 * ixtanix/me/network/gson/** and the models in ixtanix/me/model/rest/** read it: every time is in milliseconds since
 * the epoch, ids are strings, a photo is a path "/images/<name>" that the app prefixes with its endpoint.
 *
 * Facebook: an access token is "fb-<facebookUserId>-<name>" or "fb-<facebookUserId>-<m|f>-<name>", where the id is
 * letters and digits only and the name is the rest (it may hold dashes). Sign-in with it finds the account linked to
 * that Facebook id or makes one (login = the name, made unique with a number; gender from the token, else m); linking
 * stores the id as the account's fbuid; /users/friends/facebook/exchange answers the accounts whose fbuid is listed.
 *
 * Rules worth knowing: a look is published (gets publishedAt, shows in timelines) while "private" is 0; a new look
 * without a "private" part is private. Timeline "new" = every published look, "user" = published looks of the users
 * you follow and your own, "top" = published looks with at least one like; all newest first, paged by publishedAt
 * ("before" is exclusive), and looks you reported are left out of yours. In user lists the "updatedAt" of a row is the
 * time of the follow or like it stands for (the app pages with it through "to", exclusive). Every call is
 * synchronized on this object; the clock never returns the same millisecond twice.
 */
package ixtanix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

	/**
	 * Message of the 400 answer with code 2 that both a failed login and a wrong current password
	 * in updateUser give.
	 */
	public static final String WRONG_CREDENTIALS = "User with target login/password not found";

	// ---------------------------------------------------------------- records

	public static final class User {
		public final String id;
		public String login, email, gender, fbuid, avatar;
		public final long createdAt;
		public long updatedAt;
		public float comfort;
		/**
		 * resetPassword holds the password made by resetPassword() until a login or a password
		 * check uses it; until then the old password also still works.
		 */
		String password, resetPassword;

		User(String id, long now) {
			this.id = id;
			this.createdAt = now;
			this.updatedAt = now;
		}
	}

	public static final class Garment {
		public final String id, ownerId;
		public final long createdAt;
		public JsonObject tags;
		public String photo;
		public boolean shared;
		public long updatedAt;

		Garment(String id, String ownerId, long now) {
			this.id = id;
			this.ownerId = ownerId;
			this.createdAt = now;
			this.updatedAt = now;
		}
	}

	/**
	 * A look starts private. publishedAt stays 0 until the look is first made public; making it
	 * private again keeps the old publishedAt.
	 */
	public static final class Look {
		public final String id, ownerId;
		public final long createdAt;
		public List<String> garmentIds = new ArrayList<>();
		public String photo;
		public boolean isPrivate = true;
		public long updatedAt, publishedAt;
		public int views;

		Look(String id, String ownerId, long now) {
			this.id = id;
			this.ownerId = ownerId;
			this.createdAt = now;
			this.updatedAt = now;
		}
	}

	public static final class Comment {
		public final String id, itemType, itemId, userId, text;
		public final long createdAt;

		Comment(String id, String itemType, String itemId, String userId, String text, long createdAt) {
			this.id = id;
			this.itemType = itemType;
			this.itemId = itemId;
			this.userId = userId;
			this.text = text;
			this.createdAt = createdAt;
		}
	}

	/**
	 * itemType here is plural, "looks" or "garments", as the like routes send it. Reports use the
	 * singular form instead.
	 */
	static final class Like {
		final String userId, itemType, itemId;
		final long time;

		Like(String userId, String itemType, String itemId, long time) {
			this.userId = userId;
			this.itemType = itemType;
			this.itemId = itemId;
			this.time = time;
		}
	}

	static final class Follow {
		final String follower, followee;
		final long time;

		Follow(String follower, String followee, long time) {
			this.follower = follower;
			this.followee = followee;
			this.time = time;
		}
	}

	public static final class Feedback {
		public final String userId, text;
		public final long time;

		Feedback(String userId, String text, long time) {
			this.userId = userId;
			this.text = text;
			this.time = time;
		}
	}

	public static final class Report {
		public final String userId, itemId, itemType;
		public final long time;

		Report(String userId, String itemId, String itemType, long time) {
			this.userId = userId;
			this.itemId = itemId;
			this.itemType = itemType;
			this.time = time;
		}
	}

	/** A message the server would have e-mailed (password reset). */
	public static final class Mail {
		public final String to, subject, text;

		Mail(String to, String subject, String text) {
			this.to = to;
			this.subject = subject;
			this.text = text;
		}
	}

	static final class Image {
		final byte[] data;
		final String contentType;

		Image(byte[] data, String contentType) {
			this.data = data;
			this.contentType = contentType;
		}
	}

	/** One multipart part as sent by Retrofit. */
	static final class Part {
		String name, filename, contentType;
		byte[] data;
	}

	/**
	 * status is the HTTP status of the answer and code the app-level error number, for example 400
	 * with 1 from bad() or 403 with 9 for an unknown token.
	 */
	static final class ApiError extends RuntimeException {
		final int status, code;

		ApiError(int status, int code, String message) {
			super(message);
			this.status = status;
			this.code = code;
		}
	}

	static ApiError bad(String message) {
		return new ApiError(400, 1, message);
	}

	static ApiError notFound() {
		return new ApiError(404, 4, "Not found");
	}

	private static ApiError forbidden() {
		return new ApiError(403, 6, "Not allowed");
	}

	// ---------------------------------------------------------------- state

	private final Map<String, User> users = new LinkedHashMap<>();
	/**
	 * Token to user id. A user may hold many tokens at once: every login or sign-up adds one, and
	 * only logout or expireSessions removes any.
	 */
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, Garment> garments = new LinkedHashMap<>();
	private final Map<String, Look> looks = new LinkedHashMap<>();
	private final List<Comment> comments = new ArrayList<>();
	private final List<Like> likes = new ArrayList<>();
	private final List<Follow> follows = new ArrayList<>();
	/**
	 * User id to a map from an Outfits.key of garment ids to the vote 1 or 2 that voteSuggestion
	 * stored.
	 */
	private final Map<String, Map<String, Integer>> suggestionVotes = new HashMap<>();
	private final Map<String, Image> images = new HashMap<>();
	private final List<Feedback> feedback = new ArrayList<>();
	private final List<Report> reports = new ArrayList<>();
	private final List<Mail> outbox = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	/**
	 * One counter shared by every prefix, so ids are u1, g2, l3, i4 and so on, and no two records
	 * of any kind share a number.
	 */
	private int nextId = 1;
	private long lastTime;
	private double latestVersionCode = 1;
	private String latestVersionName = "1.0";

	private long now() {
		// Example: two calls within the same millisecond 5000 return 5000 and then 5001, so
		// sorting by time or paging with an exclusive bound keeps every record apart.
		long t = System.currentTimeMillis();
		if (t <= lastTime) t = lastTime + 1;
		lastTime = t;
		return t;
	}

	private String newId(String prefix) {
		return prefix + (nextId++);
	}

	// ---------------------------------------------------------------- accessors for tests and the start run
	// (lists are copies; the records in them are the live ones: read them, change state through the routes)

	public synchronized List<Feedback> feedback() {
		return new ArrayList<>(feedback);
	}

	public synchronized List<Report> reports() {
		return new ArrayList<>(reports);
	}

	public synchronized List<Comment> comments() {
		return new ArrayList<>(comments);
	}

	public synchronized List<Mail> outbox() {
		return new ArrayList<>(outbox);
	}

	public synchronized User userByLogin(String login) {
		// Matches the login case-insensitively and returns the earliest created user that matches,
		// since users keeps insertion order.
		return findBy(u -> u.login != null && u.login.equalsIgnoreCase(login));
	}

	public synchronized List<Garment> garmentsOf(String userId) {
		List<Garment> out = new ArrayList<>();
		for (Garment g : garments.values()) if (g.ownerId.equals(userId)) out.add(g);
		return out;
	}

	public synchronized List<Look> looksOf(String userId) {
		List<Look> out = new ArrayList<>();
		for (Look l : looks.values()) if (l.ownerId.equals(userId)) out.add(l);
		return out;
	}

	public synchronized boolean follows(String followerId, String followeeId) {
		// Unknown ids make users.get return null, which the private follows treats as no follow,
		// so this returns false instead of throwing.
		return follows(users.get(followerId), users.get(followeeId));
	}

	/** Makes every token of the user invalid, as an expired session. */
	public synchronized void expireSessions(String userId) {
		// Removes every entry whose value is this user id, so each later call with those tokens
		// fails auth with 403 and code 9.
		tokens.values().removeIf(userId::equals);
	}

	public synchronized void setLatestAppVersion(int code, String name) {
		latestVersionCode = code;
		latestVersionName = name;
	}

	/** Signs a user up as POST /auth does and returns the token. */
	public synchronized String createUser(String login, String email, String password, String gender) {
		// No avatar part is passed; a validation or duplicate failure comes out as the ApiError
		// that register throws.
		return register(login, password, gender, email, null).get("token").getAsString();
	}

	/** Stores a garment as POST /garments does; tagsJson must hold a "bodypart". */
	public synchronized Garment addGarment(String userId, String tagsJson, byte[] photo, boolean shared) {
		Part p = photo == null ? null : part(photo);
		// The shared flag goes through flag() as "true" or "false", the same way the route's form
		// value would.
		return garments.get(createGarment(user(userId), tagsJson, p, String.valueOf(shared)).getAsJsonObject("garment").get("id").getAsString());
	}

	/** Stores a look as POST /looks does; private false publishes it. */
	public synchronized Look addLook(String userId, List<String> garmentIds, byte[] photo, boolean isPrivate) {
		JsonArray ids = new JsonArray();
		for (String id : garmentIds) ids.add(id);
		Part p = photo == null ? null : part(photo);
		// Passing "1" or "0" lets createLook run setPrivate, so private false gives the look a
		// publishedAt at once.
		return looks.get(createLook(user(userId), ids.toString(), isPrivate ? "1" : "0", p).getAsJsonObject("look").get("id").getAsString());
	}

	/** Stores a comment as POST /comments/{itemType}/{itemId} does; itemType "look" or "garment". */
	public synchronized Comment addComment(String userId, String itemType, String itemId, String text) {
		addComment(user(userId), itemType, itemId, text);
		// The comment just appended by the route method is always the last element of the list.
		return comments.get(comments.size() - 1);
	}

	/** Makes the first user follow the second, as the follow route does. */
	public synchronized void addFollow(String followerId, String followeeId) {
		follow(user(followerId), followeeId, true);
	}

	private static Part part(byte[] data) {
		Part p = new Part();
		p.data = data;
		// A PNG file starts with a byte followed by the ASCII letters P, N, G, so these three
		// bytes pick image/png; any other data, including three bytes or fewer, is labelled
		// image/jpeg.
		p.contentType = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G' ? "image/png" : "image/jpeg";
		return p;
	}

	private User user(String id) {
		User u = users.get(id);
		// An unknown id gives a 404 with code 4, the same answer the routes give for a missing
		// item.
		if (u == null) throw notFound();
		return u;
	}

	// ---------------------------------------------------------------- auth

	synchronized User auth(String token) {
		String id = token == null ? null : tokens.get(token);
		// A null token, an unknown token, or a token whose user is gone all get the same 403 with
		// code 9.
		if (id == null || !users.containsKey(id)) throw new ApiError(403, 9, "Token expired");
		return users.get(id);
	}

	private String issueToken(User u) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		// 16 random bytes become 32 lowercase hex characters; %02x keeps a leading zero, so byte
		// 0x0a becomes "0a", not "a".
		for (byte x : b) sb.append(String.format("%02x", x));
		tokens.put(sb.toString(), u.id);
		return sb.toString();
	}

	private JsonObject authResponse(User u) {
		JsonObject o = new JsonObject();
		// Each login and sign-up issues a new token and leaves earlier tokens working.
		o.addProperty("token", issueToken(u));
		o.add("user", currentUserJson(u));
		return o;
	}

	synchronized JsonObject register(String login, String password, String gender, String email, Part file) {
		login = login == null ? "" : login.trim();
		email = email == null ? "" : email.trim();
		// Null login and email are treated as empty and trimmed before the checks, so a blank
		// login fails as empty.
		if (login.isEmpty()) throw bad("Login can't be empty");
		if (password == null || password.isEmpty()) throw bad("Password can't be empty");
		// Needs one @ with at least one non-space, non-@ character on each side; "a@b" passes,
		// "a@b@c" and "a b@c" fail.
		if (!email.matches("[^@\\s]+@[^@\\s]+")) throw bad("Email is not valid");
		if (!"m".equals(gender) && !"f".equals(gender)) throw bad("Gender must be m or f");
		// Runs before any id or time is taken, so a taken login or email leaves the state
		// untouched.
		checkFree(null, login, email);
		User u = new User(newId("u"), now());
		u.login = login;
		u.email = email;
		u.password = password;
		u.gender = gender;
		// The user is put into the map only after the avatar is stored, so an empty avatar part
		// throws before any account exists.
		if (file != null) u.avatar = storeImage(file);
		users.put(u.id, u);
		return authResponse(u);
	}

	private void checkFree(User self, String login, String email) {
		for (User o : users.values()) {
			// Skipping self lets updateUser keep the caller's own login or email. For each other
			// user the login is checked before the email, so the first clashing user decides which
			// 409 message comes back.
			if (o == self) continue;
			if (login != null && o.login != null && o.login.equalsIgnoreCase(login)) {
				throw new ApiError(409, 3, "User with this login already exists");
			}
			if (email != null && o.email != null && o.email.equalsIgnoreCase(email)) {
				throw new ApiError(409, 3, "User with this email already exists");
			}
		}
	}

	synchronized JsonObject login(String loginOrEmail, String password) {
		// Compares in insertion order against email first, then login, both case-insensitively;
		// users without an email simply do not match on it.
		User u = loginOrEmail == null ? null : findBy(x -> loginOrEmail.equalsIgnoreCase(x.email) || loginOrEmail.equalsIgnoreCase(x.login));
		if (u == null || password == null || !passwordMatches(u, password)) {
			throw new ApiError(400, 2, WRONG_CREDENTIALS);
		}
		return authResponse(u);
	}

	/** A reset password, once used, becomes the password. */
	private boolean passwordMatches(User u, String password) {
		// Called both by login and by updateUser's current-password check, so either one can turn
		// a pending reset password into the real password.
		if (password.equals(u.password)) return true;
		if (password.equals(u.resetPassword)) {
			u.password = password;
			u.resetPassword = null;
			return true;
		}
		return false;
	}

	synchronized JsonObject logout(String token) {
		// Only this token is dropped; other tokens of the same user keep working. An unknown token
		// still gets an empty answer.
		if (token != null) tokens.remove(token);
		return new JsonObject();
	}

	synchronized JsonObject resetPassword(String email) {
		User u = email == null ? null : findBy(x -> email.trim().equalsIgnoreCase(x.email));
		if (u == null) throw new ApiError(404, 5, "User with this email not found");
		// 31 characters; i, l, o, 0 and 1 are left out. Eight draws give the new password.
		String alphabet = "abcdefghjkmnpqrstuvwxyz23456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
		// A second reset replaces the first pending reset password; the old password keeps working
		// until a reset one is used.
		u.resetPassword = sb.toString();
		outbox.add(new Mail(u.email, "Password reset", "Hello " + u.login + ", your new password is " + sb));
		return new JsonObject();
	}

	/**
	 * Group 1 is the Facebook id, group 2 the optional gender and group 3 the name. Example:
	 * "fb-100001-f-Ann-Marie" gives id 100001, gender f and name "Ann-Marie"; "fb-100001-Alex"
	 * gives gender null and name "Alex".
	 */
	private static final Pattern FB_TOKEN = Pattern.compile("fb-([A-Za-z0-9]+)-(?:([mf])-)?(.+)");

	synchronized JsonObject facebookLogin(String accessToken) {
		Matcher m = facebookToken(accessToken);
		String fbId = m.group(1);
		// A Facebook id already linked, by sign-in or by linkFacebook, signs into that account as
		// it is; name and gender in the token are then ignored.
		User u = findBy(x -> fbId.equals(x.fbuid));
		if (u == null) {
			String base = m.group(3).trim();
			String login = base;
			// Makes the login unique case-insensitively: if "Alex" is taken, "Alex2" is tried,
			// then "Alex3", and so on.
			for (int i = 2; findBy(loginIs(login)) != null; i++) login = base + i;
			u = new User(newId("u"), now());
			u.login = login;
			// The new account has no email and no password, only the fbuid, so it can sign in only
			// through a Facebook token.
			u.gender = m.group(2) == null ? "m" : m.group(2);
			u.fbuid = fbId;
			users.put(u.id, u);
		}
		return authResponse(u);
	}

	private static java.util.function.Predicate<User> loginIs(String login) {
		return x -> login.equalsIgnoreCase(x.login);
	}

	private static Matcher facebookToken(String token) {
		Matcher m = FB_TOKEN.matcher(token == null ? "" : token);
		// A name that is only spaces is rejected as well, because trimming it leaves nothing to
		// use as a login.
		if (!m.matches() || m.group(3).trim().isEmpty()) throw new ApiError(400, 7, "Invalid Facebook access token");
		return m;
	}

	synchronized JsonObject linkFacebook(User me, String accessToken) {
		String fbId = facebookToken(accessToken).group(1);
		User other = findBy(x -> fbId.equals(x.fbuid));
		// Linking the id the caller already holds passes; an id held by someone else gives a 409
		// with code 8. A caller's earlier fbuid is simply replaced.
		if (other != null && other != me) throw new ApiError(409, 8, "This Facebook account is linked to another user");
		me.fbuid = fbId;
		me.updatedAt = now();
		return currentUserJson(me);
	}

	synchronized JsonObject facebookFriends(User me, List<String> fbuids) {
		List<JsonElement> items = new ArrayList<>();
		for (User u : users.values()) {
			// The caller is left out even when their own fbuid is listed. Each row's updatedAt is
			// the user's own updatedAt, since there is no paging here.
			if (u != me && u.fbuid != null && fbuids.contains(u.fbuid)) items.add(userJson(u, me, u.updatedAt));
		}
		// count equals the number of items because this list is never cut by a limit.
		return usersList(items, items.size());
	}

	// ---------------------------------------------------------------- users

	synchronized JsonObject userInfo(User me, String id) {
		User u = user(id);
		JsonObject o = new JsonObject();
		o.addProperty("id", u.id);
		o.addProperty("login", u.login);
		// Email and fbuid are sent only when the viewer looks at their own profile.
		if (u == me && u.email != null) o.addProperty("email", u.email);
		o.addProperty("gender", u.gender);
		o.add("avatar", avatar(u));
		o.addProperty("created_at", u.createdAt);
		o.addProperty("updatedAt", u.updatedAt);
		o.addProperty("followers", count(follows, f -> f.followee.equals(u.id)));
		o.addProperty("friends", count(follows, f -> f.follower.equals(u.id)));
		// Counts likes on every look and garment this user owns, private or not, whoever gave
		// them.
		o.addProperty("likes", count(likes, l -> u.id.equals(ownerOf(l.itemType, l.itemId))));
		// Here following is a number, 1 or 0, while the user rows from userJson carry a boolean
		// isFollowing.
		o.addProperty("following", follows(me, u) ? 1 : 0);
		o.addProperty("comfort", u.comfort);
		if (u == me && u.fbuid != null) o.addProperty("fbuid", u.fbuid);
		return o;
	}

	synchronized JsonObject updateUser(User me, String login, String email, String passwordNew, String passwordCurrent, Part file) {
		// A login that is blank or equal to the current one counts as no change (null), so
		// checkFree skips it; logins compare case-sensitively here, emails case-insensitively.
		String newLogin = login == null || login.trim().isEmpty() || login.trim().equals(me.login) ? null : login.trim();
		String newEmail = email == null || email.trim().isEmpty() || email.trim().equalsIgnoreCase(me.email) ? null : email.trim();
		boolean newPassword = passwordNew != null && !passwordNew.isEmpty();
		// Setting a password needs the current one to match; an account without a password, such
		// as one made by Facebook sign-in, always fails here.
		if (newPassword && (passwordCurrent == null || me.password == null || !passwordMatches(me, passwordCurrent))) {
			throw new ApiError(400, 2, WRONG_CREDENTIALS);
		}
		if (newEmail != null && !newEmail.matches("[^@\\s]+@[^@\\s]+")) throw bad("Email is not valid");
		// All checks run before any field changes, so a failed update changes nothing.
		checkFree(me, newLogin, newEmail);
		if (newLogin != null) me.login = newLogin;
		if (newEmail != null) me.email = newEmail;
		if (newPassword) me.password = passwordNew;
		if (file != null) me.avatar = storeImage(file);
		me.updatedAt = now();
		JsonObject o = new JsonObject();
		o.addProperty("login", me.login);
		if (me.email != null) o.addProperty("email", me.email);
		o.add("avatar", avatar(me));
		return o;
	}

	synchronized JsonObject search(User me, String term) {
		List<JsonElement> items = new ArrayList<>();
		// A blank term gives an empty list with count 0 rather than every user.
		String t = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
		if (!t.isEmpty()) {
			List<User> found = new ArrayList<>();
			for (User u : users.values()) {
				// Matches any part of the login, case-insensitively; the caller is never in the
				// results.
				if (u != me && u.login != null && u.login.toLowerCase(Locale.ROOT).contains(t)) found.add(u);
			}
			found.sort(Comparator.comparing(u -> u.login.toLowerCase(Locale.ROOT)));
			for (User u : found) items.add(userJson(u, me, u.updatedAt));
		}
		return usersList(items, items.size());
	}

	synchronized JsonObject follow(User me, String id, boolean follow) {
		User target = user(id);
		if (target == me) throw bad("You can't follow yourself");
		// Following twice adds no second row, and unfollowing someone not followed does nothing;
		// both answer with an empty object.
		boolean already = follows(me, target);
		if (follow && !already) follows.add(new Follow(me.id, target.id, now()));
		if (!follow) follows.removeIf(f -> f.follower.equals(me.id) && f.followee.equals(target.id));
		return new JsonObject();
	}

	/** type "friends": whom the user follows; "followers": who follows the user. */
	synchronized JsonObject relations(User me, String id, String type, Long to, int limit) {
		User u = user(id);
		boolean friends = type.equals("friends");
		List<Follow> rows = new ArrayList<>();
		for (Follow f : follows) if ((friends ? f.follower : f.followee).equals(u.id)) rows.add(f);
		// Newest follow first. Example with follow times 50, 40 and 30, to 40 and limit 1: 50 and
		// 40 are skipped, 30 is returned. count is every matching row, not just the page.
		rows.sort(Comparator.comparingLong((Follow f) -> f.time).reversed());
		List<JsonElement> items = new ArrayList<>();
		for (Follow f : rows) {
			if (to != null && f.time >= to) continue;
			if (items.size() >= limit(limit, 30)) break;
			items.add(userJson(users.get(friends ? f.followee : f.follower), me, f.time));
		}
		return usersList(items, rows.size());
	}

	/** Likes given to the user's items, newest first; each row names the liker and the item. */
	synchronized JsonObject userLikes(User me, String id, Long to, int limit) {
		User u = user(id);
		List<Like> rows = new ArrayList<>();
		for (Like l : likes) {
			// Likes on items the viewer may not see are left out of both the rows and the count.
			if (u.id.equals(ownerOf(l.itemType, l.itemId)) && visible(me, l.itemType, l.itemId)) rows.add(l);
		}
		rows.sort(Comparator.comparingLong((Like l) -> l.time).reversed());
		JsonArray items = new JsonArray();
		for (Like l : rows) {
			if (to != null && l.time >= to) continue;
			if (items.size() >= limit(limit, 30)) break;
			JsonObject o = userJson(users.get(l.userId), me, l.time);
			JsonObject item = new JsonObject();
			item.addProperty("id", l.itemId);
			// Like rows store "looks" or "garments"; the answer uses the singular form.
			item.addProperty("type", l.itemType.equals("looks") ? "look" : "garment");
			// Likes of a deleted item are removed with it by forgetItem, so the item is still in
			// its map here.
			String photo = l.itemType.equals("looks") ? looks.get(l.itemId).photo : garments.get(l.itemId).photo;
			if (photo != null) item.addProperty("url", photo);
			o.add("item", item);
			items.add(o);
		}
		JsonObject o = new JsonObject();
		o.addProperty("count", rows.size());
		o.add("items", items);
		return o;
	}

	synchronized JsonObject sharedGarments(User me, String id) {
		User u = user(id);
		JsonArray items = new JsonArray();
		for (Garment g : garments.values()) if (g.ownerId.equals(u.id) && g.shared) items.add(garmentJson(g, me));
		return items(items);
	}

	synchronized JsonObject userLooks(User me, String id) {
		User u = user(id);
		List<Look> list = new ArrayList<>();
		// Other viewers see only the user's public looks; the owner sees all. Order is by creation
		// time, newest first, not by publish time.
		for (Look l : looks.values()) if (l.ownerId.equals(u.id) && (u == me || !l.isPrivate)) list.add(l);
		list.sort(Comparator.comparingLong((Look l) -> l.createdAt).reversed());
		JsonArray items = new JsonArray();
		for (Look l : list) items.add(lookJson(l, me));
		return items(items);
	}

	// ---------------------------------------------------------------- garments

	synchronized JsonObject garments(User me) {
		JsonArray items = new JsonArray();
		// In the order the garments were created, since garments keeps insertion order.
		for (Garment g : garments.values()) if (g.ownerId.equals(me.id)) items.add(garmentJson(g, me));
		return items(items);
	}

	synchronized JsonObject createGarment(User me, String tags, Part file, String shared) {
		Garment g = new Garment(newId("g"), me.id, now());
		g.tags = parseTags(tags);
		// Only "true" in any case or "1" makes the garment shared; a missing value leaves it
		// unshared.
		g.shared = flag(shared, false);
		if (file != null) g.photo = storeImage(file);
		garments.put(g.id, g);
		return wrap("garment", garmentJson(g, me));
	}

	synchronized JsonObject updateGarment(User me, String id, String tags, Part file, String shared) {
		Garment g = garments.get(id);
		if (g == null) throw notFound();
		if (!g.ownerId.equals(me.id)) throw forbidden();
		// A null tags value keeps the old tags; any other value must pass parseTags or the whole
		// update fails.
		JsonObject newTags = tags == null ? null : parseTags(tags);
		if (newTags != null) g.tags = newTags;
		if (shared != null) g.shared = flag(shared, g.shared);
		if (file != null) g.photo = storeImage(file);
		g.updatedAt = now();
		return wrap("garment", garmentJson(g, me));
	}

	synchronized JsonObject deleteGarment(User me, String id) {
		Garment g = garments.get(id);
		if (g == null) throw notFound();
		if (!g.ownerId.equals(me.id)) throw forbidden();
		garments.remove(id);
		// Likes and comments of the garment go with it, and the id is taken out of every look, so
		// a look may be left with an empty garments list.
		forgetItem("garments", id);
		for (Look l : looks.values()) l.garmentIds.remove(id);
		return new JsonObject();
	}

	private static JsonObject parseTags(String tags) {
		JsonElement e;
		try {
			// Text that is not JSON gives the same 400 as JSON that is not an object.
			e = tags == null ? null : JsonParser.parseString(tags);
		} catch (RuntimeException ex) {
			e = null;
		}
		if (e == null || !e.isJsonObject()) throw bad("Garment tags must be a JSON object");
		JsonObject o = e.getAsJsonObject();
		if (str(o, "bodypart") == null || str(o, "bodypart").isEmpty()) throw bad("Garment tags need a bodypart");
		return o;
	}

	private static boolean flag(String value, boolean def) {
		if (value == null) return def;
		String v = value.trim();
		// Only "true" in any case or "1" after trimming is true; any other text, such as "0" or
		// "yes", is false. def is used only when the value is missing.
		return v.equalsIgnoreCase("true") || v.equals("1");
	}

	// ---------------------------------------------------------------- looks

	synchronized JsonObject looks(User me) {
		JsonArray items = new JsonArray();
		for (Look l : looks.values()) if (l.ownerId.equals(me.id)) items.add(lookJson(l, me));
		return items(items);
	}

	synchronized JsonObject createLook(User me, String garmentIds, String isPrivate, Part file) {
		Look l = new Look(newId("l"), me.id, now());
		// Runs before the new look is stored, so an invalid garment list stores nothing.
		l.garmentIds = ownGarmentIds(me, garmentIds);
		if (file != null) l.photo = storeImage(file);
		// A missing value keeps the look private; "0" publishes it with a publishedAt at once.
		setPrivate(l, isPrivate == null || flag(isPrivate, true));
		looks.put(l.id, l);
		return wrap("look", lookJson(l, me));
	}

	synchronized JsonObject updateLook(User me, String id, String isPrivate, String garmentIds, Part file) {
		Look l = looks.get(id);
		if (l == null) throw notFound();
		if (!l.ownerId.equals(me.id)) throw forbidden();
		// Like tags on garments, a null list keeps the old garments, and a bad one fails the whole
		// update.
		List<String> ids = garmentIds == null ? null : ownGarmentIds(me, garmentIds);
		if (ids != null) l.garmentIds = ids;
		if (file != null) l.photo = storeImage(file);
		// updatedAt is set before setPrivate, so a look published in this call gets a publishedAt
		// later than its updatedAt.
		l.updatedAt = now();
		if (isPrivate != null) setPrivate(l, flag(isPrivate, l.isPrivate));
		return wrap("look", lookJson(l, me));
	}

	private void setPrivate(Look l, boolean isPrivate) {
		// A private look that goes public gets a new publishedAt and so moves to the top of the
		// timelines; a look that stays public keeps its time.
		if (!isPrivate && (l.isPrivate || l.publishedAt == 0)) l.publishedAt = now();
		l.isPrivate = isPrivate;
	}

	private List<String> ownGarmentIds(User me, String json) {
		List<String> ids = new ArrayList<>();
		try {
			for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
				// Accepts plain ids, ["g1","g2"], or objects with an id, [{"id":"g1"}]. The same
				// id may appear twice.
				ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString());
			}
		} catch (RuntimeException e) {
			throw bad("Look garments must be a JSON array of garment ids");
		}
		if (ids.isEmpty()) throw bad("A look needs at least one garment");
		for (String id : ids) {
			Garment g = garments.get(id);
			// A garment of another user is refused just like one that does not exist.
			if (g == null || !g.ownerId.equals(me.id)) throw bad("Unknown garment " + id);
		}
		return ids;
	}

	synchronized JsonObject deleteLook(User me, String id) {
		Look l = looks.get(id);
		if (l == null) throw notFound();
		if (!l.ownerId.equals(me.id)) throw forbidden();
		looks.remove(id);
		forgetItem("looks", id);
		return new JsonObject();
	}

	synchronized JsonObject viewLook(User me, String id) {
		Look l = looks.get(id);
		// A private look of someone else gives 404, not 403, so it looks the same as a missing
		// one.
		if (l == null || !visible(me, "looks", id)) throw notFound();
		// Views by the owner are not counted.
		if (!l.ownerId.equals(me.id)) l.views++;
		JsonObject o = new JsonObject();
		o.addProperty("viewsCount", l.views);
		return o;
	}

	synchronized JsonObject timeline(User me, String type, Long before, int limit) {
		// Any other type gives 404 before any look is read.
		if (!type.equals("new") && !type.equals("user") && !type.equals("top")) throw notFound();
		List<Look> list = new ArrayList<>();
		for (Look l : looks.values()) {
			if (l.isPrivate || l.publishedAt == 0) continue;
			if (before != null && l.publishedAt >= before) continue;
			// Reports store the singular "look", so this check uses it rather than "looks".
			if (reportedBy(me, "look", l.id)) continue;
			if (type.equals("user") && !l.ownerId.equals(me.id) && !follows(me, users.get(l.ownerId))) continue;
			if (type.equals("top") && likeCount("looks", l.id) == 0) continue;
			list.add(l);
		}
		// Newest first by publishedAt. The app pages by passing the publishedAt of the last look
		// as before, which is exclusive; since no two looks share a time, no look is shown twice.
		list.sort(Comparator.comparingLong((Look l) -> l.publishedAt).reversed());
		JsonArray items = new JsonArray();
		for (Look l : list) {
			// Default 20 looks a page, at most 100.
			if (items.size() >= limit(limit, 20)) break;
			items.add(lookJson(l, me));
		}
		return items(items);
	}

	// ---------------------------------------------------------------- comments, likes, reports, feedback

	/** itemType as the app sends it to comment routes: "look" or "garment". */
	synchronized JsonObject addComment(User me, String itemType, String itemId, String text) {
		// Stored with the plural kind, the same form as likes, so forgetItem and ownerOf find the
		// comment; any other itemType gives 404.
		String kind = plural(itemType);
		if (!visible(me, kind, itemId)) throw notFound();
		if (text == null || text.trim().isEmpty()) throw bad("Comment can't be empty");
		Comment c = new Comment(newId("c"), kind, itemId, me.id, text, now());
		comments.add(c);
		return commentJson(c, me);
	}

	synchronized JsonObject comments(User me, String itemType, String itemId, long from, int skip, int limit, String sort) {
		String kind = plural(itemType);
		if (!visible(me, kind, itemId)) throw notFound();
		List<Comment> list = new ArrayList<>();
		// from is exclusive: only comments created after it are kept.
		for (Comment c : comments) if (c.itemType.equals(kind) && c.itemId.equals(itemId) && c.createdAt > from) list.add(c);
		Comparator<Comment> order = Comparator.comparingLong(c -> c.createdAt);
		// A sort value starting with "-" puts the newest first; anything else, including none,
		// puts the oldest first.
		list.sort(sort != null && sort.startsWith("-") ? order.reversed() : order);
		JsonArray items = new JsonArray();
		// A negative skip counts as 0. Default 50 a page, at most 100.
		for (int i = Math.max(0, skip); i < list.size() && items.size() < limit(limit, 50); i++) {
			items.add(commentJson(list.get(i), me));
		}
		return items(items);
	}

	/** The author of a comment or the owner of the item may delete it. */
	synchronized JsonObject deleteComment(User me, String commentId, String itemType, String itemId) {
		String kind = plural(itemType);
		Comment c = null;
		for (Comment x : comments) if (x.id.equals(commentId) && x.itemId.equals(itemId) && x.itemType.equals(kind)) c = x;
		if (c == null) throw notFound();
		// If the item is gone, ownerOf gives null, so only the author may delete.
		if (!c.userId.equals(me.id) && !me.id.equals(ownerOf(kind, itemId))) throw forbidden();
		comments.remove(c);
		return new JsonObject();
	}

	/** itemType as the app sends it to like routes: "looks" or "garments". */
	synchronized JsonObject like(User me, String itemType, String itemId, boolean like) {
		// Here the route sends the plural form, unlike comments and reports.
		if (!itemType.equals("looks") && !itemType.equals("garments")) throw notFound();
		if (!visible(me, itemType, itemId)) throw notFound();
		boolean liked = likedBy(me, itemType, itemId);
		// Liking twice adds no second like; unliking something not liked removes nothing.
		if (like && !liked) likes.add(new Like(me.id, itemType, itemId, now()));
		if (!like) likes.removeIf(l -> l.userId.equals(me.id) && l.itemType.equals(itemType) && l.itemId.equals(itemId));
		JsonObject o = new JsonObject();
		o.addProperty("likesCount", likeCount(itemType, itemId));
		// liked echoes the requested state, which after this call is also the stored one.
		o.addProperty("liked", like ? 1 : 0);
		return o;
	}

	synchronized JsonObject itemLikes(User me, String itemType, String itemId, Long to, int limit) {
		// An itemType other than "looks" or "garments" is never visible, so it gives 404 as well.
		if (!visible(me, itemType, itemId)) throw notFound();
		List<Like> rows = new ArrayList<>();
		for (Like l : likes) if (l.itemType.equals(itemType) && l.itemId.equals(itemId)) rows.add(l);
		rows.sort(Comparator.comparingLong((Like l) -> l.time).reversed());
		List<JsonElement> items = new ArrayList<>();
		for (Like l : rows) {
			if (to != null && l.time >= to) continue;
			if (items.size() >= limit(limit, 30)) break;
			items.add(userJson(users.get(l.userId), me, l.time));
		}
		return usersList(items, rows.size());
	}

	synchronized JsonObject report(User me, String itemId, String itemType) {
		// Reports keep the singular itemType; reporting the same item again adds another row.
		if (!"look".equals(itemType) && !"garment".equals(itemType)) throw bad("itemType must be look or garment");
		if (itemId == null || !visible(me, plural(itemType), itemId)) throw notFound();
		reports.add(new Report(me.id, itemId, itemType, now()));
		return new JsonObject();
	}

	synchronized JsonObject feedback(User me, String text) {
		if (text == null || text.trim().isEmpty()) throw bad("Feedback can't be empty");
		// The text is stored as sent; trimming is used only for the emptiness check.
		feedback.add(new Feedback(me.id, text, now()));
		return new JsonObject();
	}

	// ---------------------------------------------------------------- weather, suggestions, images, version

	synchronized JsonObject weather(double lat, double lon) {
		return Outfits.weather(lat, lon, java.time.LocalDate.now(java.time.ZoneOffset.UTC)).toJson();
	}

	/**
	 * comfort is what the app sends: the negated comfort setting, which runs from -1 to 1 on a bar of 1400 steps. The
	 * outfit is chosen for the temperature that the dress-me screen shows for that bar position: the day's minimum
	 * plus a whole number of degrees, 7 at either end, a hundred steps to the degree. The setting (-comfort) is kept
	 * as the user's "comfort".
	 */
	synchronized JsonObject suggest(User me, double comfort, double lat, double lon, String garmentId, boolean potential, String fields) {
		Garment fixed = null;
		if (garmentId != null) {
			fixed = garments.get(garmentId);
			if (fixed == null || !fixed.ownerId.equals(me.id)) throw new ApiError(400, 28, "Garment not found in your wardrobe");
		}
		// Saved before the weather is read, so the user's comfort changes even if Outfits.suggest
		// fails afterwards.
		me.comfort = (float) -comfort;
		Outfits.Weather w = Outfits.weather(lat, lon, java.time.LocalDate.now(java.time.ZoneOffset.UTC));
		// Example: comfort 0 gives progress 700; comfort -1 gives 1400; comfort 1 gives 0.
		int progress = (int) Math.round(700 * (1 - comfort));
		// progress / 100 is integer division. Example: progress 697 gives 6, so felt is w.min - 1;
		// progress 700 gives w.min; progress 1400 gives w.min + 7.
		double felt = w.min + progress / 100 - 7;
		// A user without votes gets a fresh empty map, which is not stored in suggestionVotes.
		return Outfits.suggest(garmentsOf(me.id), me.gender, felt, fixed, potential, fields,
				suggestionVotes.getOrDefault(me.id, new HashMap<>()));
	}

	/** value: 1 liked, 2 disliked (left out of later suggestions), 0 forgets the vote. */
	synchronized JsonObject voteSuggestion(User me, String garmentIdsCsv, int value) {
		if (garmentIdsCsv == null || garmentIdsCsv.isEmpty()) throw bad("Missing garments");
		if (value < 0 || value > 2) throw bad("like must be 0, 1 or 2");
		// The comma-separated ids are turned into one key by Outfits.key, the same key the votes
		// map is read with.
		String key = Outfits.key(Arrays.asList(garmentIdsCsv.split(",")));
		Map<String, Integer> votes = suggestionVotes.computeIfAbsent(me.id, k -> new HashMap<>());
		if (value == 0) votes.remove(key);
		else votes.put(key, value);
		return new JsonObject();
	}

	synchronized JsonObject classify(Part file) {
		if (file == null) throw bad("Missing file");
		return Outfits.classify(file.data);
	}

	synchronized JsonObject uploadImage(Part file) {
		if (file == null) throw bad("Missing images part");
		JsonObject o = new JsonObject();
		o.addProperty("path", storeImage(file));
		return o;
	}

	synchronized Image image(String name) {
		Image img = images.get(name);
		// A name that is not stored but starts with "weather/" (8 characters) is looked up as a
		// weather icon by the rest of the name.
		if (img == null && name.startsWith("weather/")) {
			byte[] png = Outfits.weatherIcon(name.substring(8));
			if (png != null) img = new Image(png, "image/png");
		}
		if (img == null) throw notFound();
		return img;
	}

	synchronized JsonObject version() {
		JsonObject android = new JsonObject();
		android.addProperty("code", latestVersionCode);
		android.addProperty("version", latestVersionName);
		return wrap("android", android);
	}

	/** Keeps the bytes and returns the path they are served at. */
	private String storeImage(Part p) {
		if (p.data == null || p.data.length == 0) throw bad("Empty image");
		String type = p.contentType == null ? "application/octet-stream" : p.contentType;
		// Example: "image/png" gives png, "image/jpeg" gives jpg (it contains "jp"), anything else
		// gives bin; the stored name is then something like "i7.png".
		String ext = type.contains("png") ? "png" : type.contains("jp") ? "jpg" : "bin";
		String name = newId("i") + "." + ext;
		images.put(name, new Image(p.data, type));
		return "/images/" + name;
	}

	// ---------------------------------------------------------------- JSON shapes

	/** As CurrentUserDeserializer reads it. A value left out stays null: the app's readers fail on a JSON null string. */
	private JsonObject currentUserJson(User u) {
		JsonObject o = new JsonObject();
		o.addProperty("id", u.id);
		o.addProperty("login", u.login);
		if (u.email != null) o.addProperty("email", u.email);
		o.addProperty("gender", u.gender);
		// The avatar key is always present: its value is JSON null when the user has none.
		o.add("avatar", avatar(u));
		o.addProperty("updatedAt", u.updatedAt);
		if (u.fbuid != null) o.addProperty("fbuid", u.fbuid);
		return o;
	}

	/** As UserDeserializer reads it; updatedAt is the row's paging time in lists. */
	private JsonObject userJson(User u, User viewer, long updatedAt) {
		JsonObject o = new JsonObject();
		o.addProperty("id", u.id);
		o.addProperty("login", u.login);
		o.addProperty("gender", u.gender);
		o.add("avatar", avatar(u));
		o.addProperty("updatedAt", updatedAt);
		// Unlike userInfo's following, this is a JSON boolean. A null viewer gives false.
		o.addProperty("isFollowing", follows(viewer, u));
		return o;
	}

	private static JsonElement avatar(User u) {
		return u.avatar == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(u.avatar);
	}

	private JsonObject garmentJson(Garment g, User viewer) {
		JsonObject o = new JsonObject();
		o.addProperty("id", g.id);
		o.addProperty("createdAt", g.createdAt);
		o.addProperty("updatedAt", g.updatedAt);
		if (g.photo != null) o.addProperty("url", g.photo);
		o.addProperty("shared", g.shared);
		o.addProperty("liked", likedBy(viewer, "garments", g.id) ? 1 : 0);
		o.addProperty("likesCount", likeCount("garments", g.id));
		o.addProperty("commentsCount", count(comments, c -> c.itemType.equals("garments") && c.itemId.equals(g.id)));
		// A copy, so changes made to the answer do not reach the stored tags.
		o.add("tags", g.tags.deepCopy());
		return o;
	}

	/** Read by LookDeserializer (own looks) and TimelineResponseDeserializer (user and full garments). */
	private JsonObject lookJson(Look l, User viewer) {
		JsonObject o = new JsonObject();
		o.addProperty("id", l.id);
		o.addProperty("createdAt", l.createdAt);
		o.addProperty("updatedAt", l.updatedAt);
		o.addProperty("publishedAt", l.publishedAt);
		if (l.photo != null) o.addProperty("url", l.photo);
		o.addProperty("private", l.isPrivate ? 1 : 0);
		o.addProperty("commentsCount", count(comments, c -> c.itemType.equals("looks") && c.itemId.equals(l.id)));
		o.addProperty("likesCount", likeCount("looks", l.id));
		o.addProperty("viewsCount", l.views);
		o.addProperty("liked", likedBy(viewer, "looks", l.id) ? 1 : 0);
		User owner = users.get(l.ownerId);
		o.add("user", userJson(owner, viewer, owner.updatedAt));
		JsonArray gs = new JsonArray();
		for (String id : l.garmentIds) {
			Garment g = garments.get(id);
			// Ids whose garment is gone are skipped.
			if (g != null) gs.add(garmentJson(g, viewer));
		}
		o.add("garments", gs);
		return o;
	}

	private JsonObject commentJson(Comment c, User viewer) {
		JsonObject o = new JsonObject();
		o.addProperty("id", c.id);
		User author = users.get(c.userId);
		o.add("user", userJson(author, viewer, author.updatedAt));
		// The key is "look" for garment comments too; it holds the item id either way.
		o.addProperty("look", c.itemId);
		o.addProperty("text", c.text);
		// Measured against the wall clock at the time of the answer, not against now(), so the
		// text changes as time passes.
		o.addProperty("relativeTime", relativeTime(System.currentTimeMillis() - c.createdAt));
		o.addProperty("createdAt", c.createdAt);
		o.addProperty("updatedAt", c.createdAt);
		return o;
	}

	private static String relativeTime(long ms) {
		// Negative ages count as 0. Examples: 59 s gives "now", 125 s "2m", 7200 s "2h", 90000 s
		// "1d".
		long s = Math.max(0, ms / 1000);
		if (s < 60) return "now";
		if (s < 3600) return (s / 60) + "m";
		if (s < 86400) return (s / 3600) + "h";
		return (s / 86400) + "d";
	}

	private static JsonObject usersList(List<JsonElement> items, int count) {
		JsonObject o = new JsonObject();
		o.addProperty("count", count);
		JsonArray a = new JsonArray();
		for (JsonElement e : items) a.add(e);
		o.add("items", a);
		return o;
	}

	private static JsonObject items(JsonArray items) {
		return wrap("items", items);
	}

	private static JsonObject wrap(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.add(key, value);
		return o;
	}

	// ---------------------------------------------------------------- helpers

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		// A missing key and a JSON null both give null.
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static double num(JsonObject o, String key, double def) {
		JsonElement e = o.get(key);
		// A missing value or JSON null gives def; a value that is not a number gives 400.
		if (e == null || e.isJsonNull()) return def;
		try {
			return e.getAsDouble();
		} catch (RuntimeException ex) {
			throw bad("Bad number in " + key);
		}
	}

	private static int limit(int asked, int def) {
		// Zero or negative gives the default; anything above 100 is cut to 100. Example: limit(0,
		// 30) is 30, limit(250, 30) is 100.
		return asked <= 0 ? def : Math.min(asked, 100);
	}

	private User findBy(java.util.function.Predicate<User> p) {
		// Returns the earliest created user that matches, since users keeps insertion order.
		for (User u : users.values()) if (p.test(u)) return u;
		return null;
	}

	private static <T> int count(List<T> list, java.util.function.Predicate<T> p) {
		int n = 0;
		for (T t : list) if (p.test(t)) n++;
		return n;
	}

	private boolean follows(User follower, User followee) {
		if (follower == null || followee == null) return false;
		for (Follow f : follows) if (f.follower.equals(follower.id) && f.followee.equals(followee.id)) return true;
		return false;
	}

	private boolean likedBy(User u, String itemType, String itemId) {
		for (Like l : likes) if (l.userId.equals(u.id) && l.itemType.equals(itemType) && l.itemId.equals(itemId)) return true;
		return false;
	}

	/** Likes of an item; itemType "looks" or "garments" (also read by tests). */
	public synchronized int likeCount(String itemType, String itemId) {
		return count(likes, l -> l.itemType.equals(itemType) && l.itemId.equals(itemId));
	}

	private boolean reportedBy(User u, String itemType, String itemId) {
		for (Report r : reports) if (r.userId.equals(u.id) && r.itemType.equals(itemType) && r.itemId.equals(itemId)) return true;
		return false;
	}

	private static String plural(String itemType) {
		if ("look".equals(itemType)) return "looks";
		if ("garment".equals(itemType)) return "garments";
		// Anything other than the two singular forms, including a plural one, gives 404.
		throw notFound();
	}

	private String ownerOf(String kind, String itemId) {
		if (kind.equals("looks")) {
			Look l = looks.get(itemId);
			return l == null ? null : l.ownerId;
		}
		// Any kind other than "looks" is looked up as a garment.
		Garment g = garments.get(itemId);
		return g == null ? null : g.ownerId;
	}

	/** Own items, published looks, shared garments and garments worn in a published look. */
	private boolean visible(User me, String kind, String itemId) {
		if (kind.equals("looks")) {
			Look l = looks.get(itemId);
			return l != null && (l.ownerId.equals(me.id) || !l.isPrivate);
		}
		if (!kind.equals("garments")) return false;
		Garment g = garments.get(itemId);
		if (g == null) return false;
		if (g.ownerId.equals(me.id) || g.shared) return true;
		// An unshared garment of another user is visible while any public look contains it.
		for (Look l : looks.values()) if (!l.isPrivate && l.garmentIds.contains(itemId)) return true;
		return false;
	}

	/** Reports are kept after the item is gone. */
	private void forgetItem(String kind, String id) {
		likes.removeIf(l -> l.itemType.equals(kind) && l.itemId.equals(id));
		// Suggestion votes that name the item are left in place.
		comments.removeIf(c -> c.itemType.equals(kind) && c.itemId.equals(id));
	}
}
