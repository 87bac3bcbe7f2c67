/*
 * Parses a six-line text format into an immutable voxel model and derives its build data from it.
 * parse rejects malformed input by returning null and guarantees at least one filled voxel, which
 * the methods below rely on when they divide. cost and seconds come from the filled count.
 * nearestDyes maps palette entries to dye indexes, and requiredUnits and usedDyes build on that
 * mapping. boxes turns the grid into coloured cubes revealed bottom-up for rendering.
 */
package net.midemex.printers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A single printable object: a cubic .dcprint voxel grid. */
public record Dcprint(String name, int size, int[] palette, String voxels, int filled) {
	/**
	 * Expects the line "dcprint 1" followed by exactly the keys name, author, size, palette and
	 * voxels in any order. The author is required but not kept. Any RuntimeException, such as a
	 * bad size number, becomes null.
	 */
	public static Dcprint parse(String text) {
		if (text == null || text.length() > 12_000) return null;
		try {
			// split drops trailing empty strings, so a final newline still gives six lines, but a
			// blank line in the middle does not.
			String[] lines = text.replace("\r\n", "\n").split("\n");
			if (lines.length != 6 || !lines[0].equals("dcprint 1")) return null;
			Map<String, String> fields = new HashMap<>();
			for (int i = 1; i < 6; i++) {
				int split = lines[i].indexOf(' ');
				// Rejects a line with no space, an empty key, or a key seen before; put returns
				// the old value for a duplicate.
				if (split < 1 || fields.put(lines[i].substring(0, split), lines[i].substring(split + 1)) != null) return null;
			}
			if (!fields.keySet().equals(Set.of("name", "author", "size", "palette", "voxels"))) return null;
			String name = fields.get("name");
			// Names must be 1 to 18 characters, with no control characters and no section sign.
			if (name.isBlank() || name.length() > 18 || name.chars().anyMatch(c -> c < 32 || c == '\u00A7')) return null;
			int size = Integer.parseInt(fields.get("size"));
			if (size != 8 && size != 16) return null;
			// The limit of -1 keeps empty entries, so "ff0000," fails the hex check instead of
			// silently losing an entry.
			String[] colorText = fields.get("palette").split(",", -1);
			if (colorText.length < 1 || colorText.length > 16) return null;
			int[] palette = new int[colorText.length];
			for (int i = 0; i < palette.length; i++) {
				if (!colorText[i].matches("[a-fA-F0-9]{6}")) return null;
				palette[i] = Integer.parseInt(colorText[i], 16);
			}
			String voxels = fields.get("voxels");
			// The grid holds 512 cells for size 8 and 4096 for size 16.
			if (voxels.length() != size * size * size) return null;
			int filled = 0;
			for (char c : voxels.toCharArray()) {
				// In radix 17, 0 means empty and 1 to g (16) refer to palette[value - 1], so with
				// three colours any value above 3 is rejected.
				int value = Character.digit(c, 17);
				if (value < 0 || value > palette.length) return null;
				if (value != 0) filled++;
			}
			// A grid with no filled voxels is rejected, which keeps filled at 1 or more.
			return filled == 0 ? null : new Dcprint(name, size, palette, voxels, filled);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	public int cost() {
		// Rounds filled / 8 up: 9 voxels cost 2.
		return (filled + 7) / 8;
	}

	public int seconds() {
		// Half a second per voxel, kept between 15 and 300: 100 voxels take 50, 10 take 15 and
		// 1000 take 300.
		return Math.min(300, Math.max(15, filled / 2));
	}

	/** Maps each palette colour to a dye: known Modeler colours exactly, all others by nearest RGB distance. */
	public int[] nearestDyes() {
		int[] mapped = new int[palette.length];
		for (int index = 0; index < palette.length; index++) {
			int[] exact = {0xFFFFFF, 0xE03030, 0xF0A020, 0xF0E030, 0x40C040, 0x30C0C0, 0x3060E0, 0xA040E0, 0x303030};
			int[] dyes = {0, 14, 1, 4, 13, 9, 11, 10, 15}; // dye index for each exact colour above
			int found = -1;
			for (int i = 0; i < exact.length; i++) if (palette[index] == exact[i]) found = dyes[i];
			if (found >= 0) {
				mapped[index] = found;
				continue;
			}
			// Squared RGB distance against dyes 0 to 15 only. The strict comparison keeps the
			// lower dye on a tie.
			long best = Long.MAX_VALUE;
			for (int dye = 0; dye < 16; dye++) {
				int pixel = palette[index], dyeColor = AnimationGeometry.COLORS[dye];
				long r = ((pixel >> 16) & 255) - ((dyeColor >> 16) & 255), g = ((pixel >> 8) & 255) - ((dyeColor >> 8) & 255), b = (pixel & 255) - (dyeColor & 255);
				long distance = r * r + g * g + b * b;
				if (distance < best) {
					best = distance;
					mapped[index] = dye;
				}
			}
		}
		return mapped;
	}

	/**
	 * Splits cost() across dyes in proportion to their voxel counts by flooring, then hands out
	 * the shortfall one unit at a time in dye order to dyes with voxels. For example, 7 voxels on
	 * dye 0 and 3 on dye 3 give cost 2, floors of 1 and 0, and a final result of 2 and 0.
	 */
	public int[] requiredUnits() {
		int[] byVoxel = new int[16], result = new int[16];
		int[] dyes = nearestDyes();
		for (char c : voxels.toCharArray()) {
			int value = Character.digit(c, 17);
			if (value > 0) byVoxel[dyes[value - 1]]++;
		}
		int allocated = 0;
		for (int dye = 0; dye < 16; dye++) {
			result[dye] = byVoxel[dye] * cost() / filled;
			allocated += result[dye];
		}
		// Ends because filled of at least 1 guarantees some dye with voxels.
		while (allocated < cost()) {
			for (int dye = 0; dye < 16 && allocated < cost(); dye++) if (byVoxel[dye] > 0) {
				result[dye]++;
				allocated++;
			}
		}
		return result;
	}

	/**
	 * Only palette entries that some voxel uses mark their dye.
	 */
	public boolean[] usedDyes() {
		boolean[] used = new boolean[16];
		int[] dyes = nearestDyes();
		for (char c : voxels.toCharArray()) {
			int value = Character.digit(c, 17);
			if (value > 0) used[dyes[value - 1]] = true;
		}
		return used;
	}

	public List<AnimationGeometry.Box> boxes(double progress, double minX, double minY, double minZ, double side) {
		List<AnimationGeometry.Box> result = new ArrayList<>();
		// Progress is clamped to 0..1. For size 16 and progress 0.5, rows y 0 to 7 show.
		int layers = (int) Math.ceil(size * Math.max(0, Math.min(1, progress)));
		float voxel = (float) (side / size);
		for (int z = 0; z < size; z++) for (int y = 0; y < Math.min(size, layers); y++) for (int x = 0; x < size; x++) {
			// Cells are stored with x varying fastest, then y, then z.
			int value = Character.digit(voxels.charAt(x + size * (y + size * z)), 17);
			if (value == 0) continue;
			float startX = (float) minX + x * voxel, startY = (float) minY + y * voxel, startZ = (float) minZ + z * voxel;
			result.add(new AnimationGeometry.Box(startX, startY, startZ, startX + voxel, startY + voxel, startZ + voxel, 0xFF000000 | palette[value - 1]));
		}
		return result;
	}
}
