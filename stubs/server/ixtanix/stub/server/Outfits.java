/*
 * Replacement of the app's backend for tests and the start run: weather, outfit suggestions, the garment classifier
 * and the weather pictures.
 *
 * Weather is worked out from its inputs, the same answer for the same place and day: a yearly mean that falls with
 * latitude (27 - 0.0058 * lat^2 degrees C), a seasonal swing of 0.25 * |lat| degrees peaking in mid-July in the north
 * and mid-January in the south, and a day-to-day offset, day/night range, cloud and rain drawn from a hash of
 * (lat and lon to 0.1 degree, UTC date). Rain under 1 degree C is snow. Icons: sunny, partly_cloudy, cloudy, rain, snow,
 * served as small solid PNGs at /images/weather/<icon>.png and <icon>_v2.png (the app asks for the _v2 name).
 *
 * Suggestions come from the user's own garments, grouped by body part (the first part of tags.bodypart: head, body,
 * legs, feet, accessory, bag; anything else counts as accessory, as the app's BodyPart does). A look needs body,
 * legs (not when the body garment is a dress, overall or jumpsuit) and feet; under 10 degrees C it adds head when the
 * wardrobe has one; it adds the best accessory and bag. The temperature the outfit is for is the day's mean plus the
 * comfort value the app sends. Each garment gets a warmth from words in its tags (coat, sweater, boots, long ... are
 * warm; t-shirt, shorts, sandals, sleeveless ... are light) and fits the temperature by how close that warmth is to
 * what the temperature asks; "likeness" is the look's mean fit. When one required part is missing and
 * potentialGarments is true, the look names it as potential_garment by a section tag of that part (head.hats; for
 * body, legs and feet a warm or a light section as the temperature asks) with a colour that complements the look's
 * first colour. Looks voted 2 (disliked) are left out; looks voted 1 come first with liked = 1. At most 10 looks.
 *
 * The classifier (/images/classify) measures the garment's outline against the photo's corner colour: tall shapes
 * read as legs, squarish as body, flat ones as feet (lower half) or head (upper half); probs are normalised.
 */
package ixtanix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

final class Outfits {

	private Outfits() {
	}

	// ---------------------------------------------------------------- weather

	static final class Weather {
		final int min, max;
		final String icon;
		final boolean rain;

		Weather(int min, int max, String icon, boolean rain) {
			this.min = min;
			this.max = max;
			this.icon = icon;
			this.rain = rain;
		}

		/** As WeatherResponseDeserializer reads it. */
		JsonObject toJson() {
			JsonObject temp = new JsonObject();
			temp.addProperty("min", min);
			temp.addProperty("max", max);
			JsonObject weather = new JsonObject();
			weather.addProperty("icon", icon);
			weather.addProperty("url", "/images/weather/" + icon + ".png");
			weather.addProperty("rain", rain);
			JsonObject provider = new JsonObject();
			provider.addProperty("name", "Local climate model");
			provider.addProperty("logo", "/images/weather/provider.png");
			JsonObject o = new JsonObject();
			o.add("temp", temp);
			o.add("weather", weather);
			o.add("provider", provider);
			return o;
		}
	}

	static Weather weather(double lat, double lon, LocalDate day) {
		if (Double.isNaN(lat) || Double.isNaN(lon) || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
			throw Backend.bad("lat must be within 90 and lon within 180 degrees");
		}
		double absLat = Math.abs(lat);
		double mean = 27 - 0.0058 * absLat * absLat;
		double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 196) / 365.25) * Math.signum(lat);
		double dayTemp = mean + 0.25 * absLat * season;
		long seed = mix(Math.round(lat * 10) * 1_000_003L + Math.round(lon * 10) * 7919L + day.toEpochDay() * 104_729L);
		double offset = unit(seed) * 6 - 3;
		double halfRange = 3 + unit(mix(seed + 1)) * 3;
		double cloud = unit(mix(seed + 2));
		boolean rain = unit(mix(seed + 3)) < (absLat < 15 ? 0.45 : 0.3);
		int min = (int) Math.round(dayTemp + offset - halfRange);
		int max = (int) Math.round(dayTemp + offset + halfRange);
		String icon = rain ? (max <= 1 ? "snow" : "rain") : cloud < 0.4 ? "sunny" : cloud < 0.7 ? "partly_cloudy" : "cloudy";
		return new Weather(min, max, icon, rain);
	}

	private static long mix(long z) {
		z += 0x9E3779B97F4A7C15L;
		z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
		z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
		return z ^ (z >>> 31);
	}

	private static double unit(long z) {
		return (z >>> 11) * 0x1.0p-53;
	}

	private static final Map<String, Integer> ICON_COLOURS = new LinkedHashMap<>();

	static {
		ICON_COLOURS.put("sunny", 0xF5C518);
		ICON_COLOURS.put("partly_cloudy", 0xC9C58A);
		ICON_COLOURS.put("cloudy", 0x9AA4AE);
		ICON_COLOURS.put("rain", 0x3C78D8);
		ICON_COLOURS.put("snow", 0xE3EEFA);
		ICON_COLOURS.put("provider", 0x2E7D32);
	}

	/** "sunny.png", "sunny_v2.png", "provider.png" ... or null. */
	static byte[] weatherIcon(String file) {
		if (!file.endsWith(".png")) return null;
		String name = file.substring(0, file.length() - 4);
		if (name.endsWith("_v2")) name = name.substring(0, name.length() - 3);
		Integer rgb = ICON_COLOURS.get(name);
		return rgb == null ? null : png(24, 24, rgb);
	}

	/** A solid RGB PNG. */
	static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < h; y++) {
					z.write(0);
					for (int x = 0; x < w; x++) {
						z.write(rgb >> 16 & 0xFF);
						z.write(rgb >> 8 & 0xFF);
						z.write(rgb & 0xFF);
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			writeInt(ihdr, w);
			writeInt(ihdr, h);
			ihdr.write(new byte[]{8, 2, 0, 0, 0});
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		writeInt(out, data.length);
		byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16 & 0xFF);
		out.write(v >>> 8 & 0xFF);
		out.write(v & 0xFF);
	}

	// ---------------------------------------------------------------- suggestions

	private static final List<String> PARTS = Arrays.asList("head", "body", "legs", "feet", "accessory", "bag");
	private static final List<String> WARM = Arrays.asList("coat", "jacket", "parka", "sweater", "jumper", "hoodie",
			"cardigan", "boot", "wool", "knit", "fleece", "down", "scarf", "glove", "beanie", "long", "trouser", "jeans",
			"tights", "thermal");
	private static final List<String> LIGHT = Arrays.asList("t-shirt", "tshirt", "tank", "shorts", "skirt", "sandal",
			"flip", "sleeveless", "linen", "short sleeve", "top");
	private static final List<String> ONE_PIECE = Arrays.asList("dress", "overall", "jumpsuit");

	/** Garment ids in a fixed order: the identity of a suggested look for votes. */
	static String key(List<String> ids) {
		List<String> sorted = new ArrayList<>();
		for (String id : ids) if (id != null && !id.trim().isEmpty()) sorted.add(id.trim());
		Collections.sort(sorted);
		return String.join(",", sorted);
	}

	static String part(Backend.Garment g) {
		String tag = Backend.str(g.tags, "bodypart");
		String first = tag == null ? "" : tag.split("\\.")[0].toLowerCase(Locale.ROOT);
		return PARTS.contains(first) ? first : "accessory";
	}

	private static String words(Backend.Garment g) {
		StringBuilder sb = new StringBuilder(String.valueOf(Backend.str(g.tags, "bodypart")));
		JsonElement details = g.tags.get("details");
		if (details != null && details.isJsonObject()) {
			for (Map.Entry<String, JsonElement> e : details.getAsJsonObject().entrySet()) {
				sb.append(' ').append(e.getKey()).append(' ').append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "");
			}
		}
		return sb.toString().toLowerCase(Locale.ROOT).replace('_', ' ');
	}

	private static int warmth(Backend.Garment g) {
		String w = words(g);
		int score = 0;
		for (String s : WARM) if (w.contains(s)) score++;
		for (String s : LIGHT) if (w.contains(s)) score--;
		return Math.max(-2, Math.min(2, score));
	}

	private static int wanted(double felt) {
		return felt < 5 ? 2 : felt < 12 ? 1 : felt < 20 ? 0 : felt < 26 ? -1 : -2;
	}

	private static double fit(Backend.Garment g, int wanted) {
		return 1 - Math.abs(warmth(g) - wanted) / 4.0;
	}

	private static boolean onePiece(Backend.Garment g) {
		String w = words(g);
		for (String s : ONE_PIECE) if (w.contains(s)) return true;
		return false;
	}

	static JsonObject suggest(List<Backend.Garment> wardrobe, String gender, double felt, Backend.Garment fixed,
	                          boolean potential, String fields, Map<String, Integer> votes) {
		int wanted = wanted(felt);
		Map<String, List<Backend.Garment>> byPart = new LinkedHashMap<>();
		for (String p : PARTS) byPart.put(p, new ArrayList<>());
		for (Backend.Garment g : wardrobe) byPart.get(part(g)).add(g);
		Comparator<Backend.Garment> best = Comparator.comparingDouble((Backend.Garment g) -> -fit(g, wanted))
				.thenComparingLong(g -> g.createdAt);
		for (List<Backend.Garment> list : byPart.values()) list.sort(best);
		if (fixed != null) byPart.put(part(fixed), new ArrayList<>(Collections.singletonList(fixed)));

		List<Backend.Garment> bodies = top(byPart.get("body"), 4);
		if (bodies.isEmpty()) bodies.add(null);
		List<JsonObject> looks = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		for (Backend.Garment body : bodies) {
			List<String> required = new ArrayList<>();
			if (body == null || !onePiece(body)) required.add("legs");
			required.add("feet");
			List<String> missing = new ArrayList<>();
			if (body == null) missing.add("body");
			List<List<Backend.Garment>> choices = new ArrayList<>();
			for (String p : required) {
				List<Backend.Garment> c = top(byPart.get(p), 3);
				if (c.isEmpty()) missing.add(p);
				else choices.add(c);
			}
			if (felt < 10) {
				List<Backend.Garment> c = top(byPart.get("head"), 2);
				if (!c.isEmpty()) choices.add(c);
				else if (missing.isEmpty()) missing.add("head");
			}
			boolean headOnly = missing.size() == 1 && missing.get(0).equals("head");
			if (missing.size() > 1 || (!missing.isEmpty() && !potential && !headOnly)) continue;
			String potentialPart = missing.isEmpty() || !potential ? null : potentialTag(missing.get(0), wanted);

			List<List<Backend.Garment>> combos = new ArrayList<>();
			combos.add(new ArrayList<>());
			for (List<Backend.Garment> c : choices) {
				List<List<Backend.Garment>> next = new ArrayList<>();
				for (List<Backend.Garment> combo : combos) {
					for (Backend.Garment g : c) {
						List<Backend.Garment> grown = new ArrayList<>(combo);
						grown.add(g);
						next.add(grown);
					}
				}
				combos = next;
			}
			for (List<Backend.Garment> combo : combos) {
				List<Backend.Garment> look = new ArrayList<>();
				if (body != null) look.add(body);
				look.addAll(combo);
				for (String extra : Arrays.asList("accessory", "bag")) {
					if (!byPart.get(extra).isEmpty()) look.add(byPart.get(extra).get(0));
				}
				if (fixed != null && !look.contains(fixed)) {
					boolean partTaken = false;
					for (Backend.Garment g : look) partTaken |= part(g).equals(part(fixed));
					if (partTaken) continue;
					look.add(fixed);
				}
				if (look.isEmpty()) continue;
				List<String> ids = new ArrayList<>();
				for (Backend.Garment g : look) ids.add(g.id);
				String key = key(ids);
				Integer vote = votes.get(key);
				if ((vote != null && vote == 2) || !seen.add(key)) continue;
				double likeness = 0;
				for (Backend.Garment g : look) likeness += fit(g, wanted);
				likeness = Math.round(likeness / look.size() * 100) / 100.0;
				looks.add(lookJson(look, gender, fields, vote != null && vote == 1, likeness, potentialPart, key));
			}
		}
		looks.sort(Comparator.comparingInt((JsonObject o) -> -o.get("liked").getAsInt())
				.thenComparingDouble(o -> -o.get("likeness").getAsDouble())
				.thenComparing(o -> o.get("key").getAsString()));
		JsonArray out = new JsonArray();
		for (JsonObject o : looks) {
			if (out.size() == 10) break;
			o.remove("key");
			out.add(o);
		}
		JsonObject result = new JsonObject();
		result.add("looks", out);
		return result;
	}

	/** The app reads a potential garment's bodypart as a section tag ("head.hats"), as its assets are named. */
	private static String potentialTag(String part, int wanted) {
		switch (part) {
			case "head": return "head.hats";
			case "body": return wanted > 0 ? "body.sweater" : "body.t-shirt";
			case "legs": return wanted < 0 ? "legs.shorts" : "legs.jeans";
			default: return wanted > 0 ? "feet.boots" : "feet.sneakers";
		}
	}

	private static List<Backend.Garment> top(List<Backend.Garment> list, int n) {
		return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
	}

	/** As DressMeLook and DressMeGarment read it; fields ("itemId,tags") picks the garment keys sent. */
	private static JsonObject lookJson(List<Backend.Garment> look, String gender, String fields, boolean liked,
	                                   double likeness, String potentialPart, String key) {
		Set<String> keys = new HashSet<>();
		if (fields == null || fields.trim().isEmpty()) keys.addAll(Arrays.asList("itemId", "tags", "sex"));
		else for (String f : fields.split(",")) keys.add(f.trim());
		JsonArray garments = new JsonArray();
		for (Backend.Garment g : look) {
			JsonObject o = new JsonObject();
			if (keys.contains("itemId")) o.addProperty("itemId", g.id);
			if (keys.contains("tags")) o.add("tags", g.tags.deepCopy());
			if (keys.contains("sex")) o.addProperty("sex", gender);
			garments.add(o);
		}
		JsonObject o = new JsonObject();
		o.add("garments", garments);
		o.addProperty("liked", liked ? 1 : 0);
		o.addProperty("likeness", likeness);
		if (potentialPart != null) {
			JsonObject p = new JsonObject();
			p.addProperty("bodypart", potentialPart);
			JsonArray colors = new JsonArray();
			colors.add(complement(look));
			p.add("colors", colors);
			o.add("potential_garment", p);
		}
		o.addProperty("key", key);
		return o;
	}

	private static String complement(List<Backend.Garment> look) {
		for (Backend.Garment g : look) {
			JsonElement colors = g.tags.get("colors");
			if (colors != null && colors.isJsonArray() && colors.getAsJsonArray().size() > 0) {
				String c = colors.getAsJsonArray().get(0).getAsString();
				try {
					int rgb = (int) Long.parseLong(c.substring(c.length() - 6), 16);
					return String.format("#%06X", ~rgb & 0xFFFFFF);
				} catch (RuntimeException ignored) {
					// not a colour: try the next garment
				}
			}
		}
		return "#808080";
	}

	// ---------------------------------------------------------------- classifier

	static JsonObject classify(byte[] data) {
		long start = System.nanoTime();
		JsonObject o = new JsonObject();
		BufferedImage img = null;
		try {
			img = ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException | RuntimeException ignored) {
			// unreadable: answered as a failed classification
		}
		if (img == null) {
			o.addProperty("success", false);
			o.addProperty("time", (System.nanoTime() - start) / 1e9f);
			return o;
		}
		int w = img.getWidth(), h = img.getHeight();
		int[] corners = {img.getRGB(0, 0), img.getRGB(w - 1, 0), img.getRGB(0, h - 1), img.getRGB(w - 1, h - 1)};
		int br = 0, bg = 0, bb = 0;
		for (int c : corners) {
			br += c >> 16 & 0xFF;
			bg += c >> 8 & 0xFF;
			bb += c & 0xFF;
		}
		br /= 4;
		bg /= 4;
		bb /= 4;
		int minX = w, minY = h, maxX = -1, maxY = -1;
		double sumY = 0;
		int count = 0;
		int step = Math.max(1, Math.max(w, h) / 128);
		for (int y = 0; y < h; y += step) {
			for (int x = 0; x < w; x += step) {
				int c = img.getRGB(x, y);
				int d = Math.abs((c >> 16 & 0xFF) - br) + Math.abs((c >> 8 & 0xFF) - bg) + Math.abs((c & 0xFF) - bb);
				if (d > 60) {
					minX = Math.min(minX, x);
					maxX = Math.max(maxX, x);
					minY = Math.min(minY, y);
					maxY = Math.max(maxY, y);
					sumY += y;
					count++;
				}
			}
		}
		double ratio = count == 0 ? 1 : (maxY - minY + 1.0) / (maxX - minX + 1.0);
		double centre = count == 0 ? 0.5 : sumY / count / h;
		double r = Math.log(ratio);
		double legs = gauss(r, Math.log(1.8));
		double body = gauss(r, Math.log(1.05));
		double flat = gauss(r, Math.log(0.5));
		double feet = flat * centre;
		double head = flat * (1 - centre);
		double total = legs + body + feet + head;
		JsonObject probs = new JsonObject();
		probs.addProperty("head", round3(head / total));
		probs.addProperty("body", round3(body / total));
		probs.addProperty("legs", round3(legs / total));
		probs.addProperty("feet", round3(feet / total));
		o.add("probs", probs);
		o.addProperty("success", true);
		o.addProperty("time", (System.nanoTime() - start) / 1e9f);
		return o;
	}

	private static double gauss(double x, double mean) {
		double d = (x - mean) / 0.35;
		return Math.exp(-d * d / 2) + 1e-6;
	}

	private static float round3(double v) {
		return Math.round(v * 1000) / 1000f;
	}
}
