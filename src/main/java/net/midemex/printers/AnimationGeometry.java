/*
 * Builds the list of coloured boxes that draw one animation frame of a machine: the printer branch
 * draws a moving head over a layered model, and the other branch draws spinning wheels with a
 * shrinking block or a ring. Each call to build makes a fresh instance, whose private box method
 * filters and tints every box into its list. Progress comes from endTime and seconds against the
 * wall clock. The now argument drives every oscillation and rotation, so calling again with a
 * larger now gives the next frame.
 */
package net.midemex.printers;

import java.util.ArrayList;
import java.util.List;

public class AnimationGeometry {
	/**
	 * Lower corner (x, y, z) and upper corner (X, Y, Z), with an ARGB colour that already includes
	 * alpha.
	 */
	public record Box(float x, float y, float z, float X, float Y, float Z, int color) {
	}

	/**
	 * Seventeen colours, indexed by dye; index 16 is the only one box makes translucent.
	 */
	public static final int[] COLORS = {
			0xF0F0F0, 0xEF8A22, 0xC94BD5, 0x67B9E5, 0xF3D548,
			0x8ECF3F, 0xF39AB8, 0x51585B, 0xACB2B5, 0x249EA1,
			0x8352B9, 0x355CCB, 0x825539, 0x458341, 0xC7423E,
			0x252A30, 0xA5E8F0
	};
	/**
	 * Filled by box during one build call and returned as is.
	 */
	private final List<Box> boxes = new ArrayList<>();

	/**
	 * Drops any box whose extent on some axis is zero or negative, so callers can clamp a top edge
	 * below its bottom to hide it. 0xA5E8F0 gets alpha 0x77 and every other colour gets 0xFF.
	 */
	private void box(double x, double y, double z, double X, double Y, double Z, int color) {
		if (X > x && Y > y && Z > z)
			boxes.add(new Box((float) x, (float) y, (float) z, (float) X, (float) Y, (float) Z, (color == 0xA5E8F0 ? 0x77000000 : 0xFF000000) | color));
	}

	/**
	 * A negative job means idle; result with resultJob shows a finished output, and custom hides
	 * the built-in printed model.
	 */
	public static List<Box> build(boolean printer, int job, int seconds, long endTime, int dye, boolean result, int resultJob, int[] colors, int pattern, boolean procedural, boolean custom, boolean drive, double now) {
		AnimationGeometry g = new AnimationGeometry();
		// Fraction of the job elapsed, clamped to 0..1. For example, with seconds 20 and 5000 ms
		// left, 1 - 5000/20000 = 0.75. When seconds is zero or less, progress is always 0.
		double progress = seconds > 0 ? Math.max(0, Math.min(1, 1D - (endTime - System.currentTimeMillis()) / (seconds * 1000D))) : 0;
		// Clamps the dye to a valid COLORS index: -1 gives 0 and 20 gives 16.
		int model = COLORS[Math.max(0, Math.min(16, dye))];
		boolean active = job >= 0;
		if (printer) {
			g.box(1.47, 0.68, 0.005, 1.66, 0.75, 0.035, 0x17232C);
			if (drive) {
				g.box(1.49, 0.685, -0.11, 1.64, 0.745, 0.04, 0xB9C8D0);
				g.box(1.48, 0.675, -0.34, 1.65, 0.755, -0.09, 0x263E56);
				g.box(1.51, 0.755, -0.27, 1.62, 0.765, -0.17, 0x39C7BC);
			}
			// While active the light blinks at sin(now * 7) between two greens; while idle it
			// pulses more slowly between two teals.
			int led = active ? Math.sin(now * 7) > 0 ? 0x73FFB8 : 0x249B70 : Math.sin(now * 2) > 0 ? 0x39C7BC : 0x205452;
			g.box(1.73, 0.85, 0.015, 1.77, 0.89, 0.025, led);
			g.box(0.22, 0.42, 0.8, 0.25, 1.7, 0.85, 0x647781);
			g.box(1.75, 0.42, 0.8, 1.78, 1.7, 0.85, 0x647781);
			// The carriage climbs up to 0.8 as progress reaches 1. While active, the head sways
			// around x = 1, z = 1, and while idle it rests at x = 1, z = 0.875.
			double rise = active ? 0.8 * progress : 0;
			double px = active ? 1 + 0.38 * Math.sin(now * 2.8) : 1;
			double pz = active ? 1 + 0.32 * Math.sin(now * 1.1) : 0.875;
			double carriage = 0.62 + rise;
			g.box(0.18, carriage + 0.13, pz, 1.82, carriage + 0.22, pz + 0.1, 0xA9B6BB);
			g.box(px - 0.14, carriage + 0.04, pz - 0.12, px + 0.14, carriage + 0.3, pz + 0.18, 0xED9A34);
			g.box(px - 0.02, carriage - 0.1, pz + 0.01, px + 0.02, carriage + 0.04, pz + 0.06, 0x666E76);
			// Four small squares a quarter turn apart circle the head at radius 0.075, and spin
			// only while active.
			for (int i = 0; i < 4; i++) {
				double angle = (active ? now * 8 : 0) + i * Math.PI / 2;
				double fx = px + 0.075 * Math.cos(angle), fy = carriage + 0.17 + 0.075 * Math.sin(angle);
				g.box(fx - 0.015, fy - 0.015, pz - 0.125, fx + 0.015, fy + 0.015, pz - 0.115, 0x1A2A35);
			}
			if ((active || result) && !custom) {
				int id = active ? job : resultJob;
				double finished = active ? progress : 1;
				// Shape 5 is drawn as three stacked slabs instead of from PrintPixels.
				if (id != 5) {
					// Each entry of PIXELS is column, row and colour, where colour 0 means the
					// model dye. With finished 0.3, ceil(4.8) = 5, so rows 0 to 4 show; with 0,
					// nothing shows.
					int layers = (int) Math.ceil(16 * finished);
					for (int[] p : PrintPixels.PIXELS[id]) {
						if (p[1] >= layers)
							continue;
						double x = 0.62 + p[0] * 0.047, y = 0.377 + p[1] * 0.047;
						int color = p[2] != 0 ? p[2] : model;
						if (procedural)
							color = COLORS[Math.floorMod(colors[(pattern == 0 ? p[1] / 4 : pattern == 1 ? p[0] / 3 + p[1] / 3 : p[0] > 4 && p[0] < 11 && p[1] > 4 && p[1] < 11 ? 0 : p[0] / 4) % 4], COLORS.length)];
						g.box(x, y, 0.92, x + 0.047, y + 0.047, 1.08, color);
					}
				} else {
					// Each slab is capped at its own top, and box drops the ones not reached yet.
					// At 0.5 the height is 0.4, with a top of 0.777, so the base is full, the core
					// reaches 0.777 and the cap at 1.02 is skipped.
					double height = 0.8 * finished;
					g.box(0.6, 0.377, 0.6, 1.4, Math.min(0.377 + height, 0.477), 1.4, model);
					g.box(0.82, 0.477, 0.82, 1.18, Math.min(0.377 + height, 1.02), 1.18, 0xDFF7EC);
					g.box(0.55, 1.02, 0.55, 1.45, Math.min(0.377 + height, 1.177), 1.45, model);
				}
			}
			if (active) {
				g.box(1.59, 1.45, 0.86, 1.61, 1.6, 0.88, model);
				// The horizontal strip spans from the head's x to x = 1.6 in either direction.
				g.box(Math.min(px, 1.6), carriage + 0.3, pz + 0.03, Math.max(px, 1.6) + 0.018, carriage + 0.315, pz + 0.05, model);
			}
		} else {
			if (active && job == 0) {
				// The block shrinks from 0.65 to a floor of 0.035 as progress goes from 0 to 1,
				// while 24 small cubes circle upward in a spiral.
				double h = Math.max(0.035, 0.65 * (1 - progress));
				g.box(0.23, 1, 0.23, 0.77, 1 + h, 0.77, model);
				for (int i = 0; i < 24; i++) {
					double angle = now * 2 + i * 0.6, x = 0.5 + 0.24 * Math.cos(angle), z = 0.5 + 0.24 * Math.sin(angle);
					g.box(x - 0.015, 0.5 + i * 0.012, z - 0.015, x + 0.015, 0.518 + i * 0.012, z + 0.015, model);
				}
			}
			double spin = active ? now * 4 : 0;
			// Two wheels of eight spokes sit at x 0.27 and 0.73, with spokes alternating in
			// colour, and turn only while active.
			for (int side = 0; side < 2; side++) {
				double cx = 0.27 + side * 0.46;
				for (int i = 0; i < 8; i++) {
					double angle = spin + i * Math.PI / 4;
					g.box(cx + 0.09 * Math.cos(angle) - 0.025, 0.25 + 0.09 * Math.sin(angle) - 0.025, -0.06, cx + 0.09 * Math.cos(angle) + 0.025, 0.25 + 0.09 * Math.sin(angle) + 0.025, 0.03, i % 2 == 0 ? 0xA9B6BB : 0xED9A34);
				}
			}
			// Read as (active and job 1) or result. The ring's radius grows from 0.07 to 0.2 with
			// progress and stays at 0.2 for a result.
			if (active && job == 1 || result) {
				double amount = active ? 0.07 + 0.13 * progress : 0.2;
				for (int i = 0; i < 32; i++) {
					double angle = spin + i * Math.PI / 16, x = 0.5 + amount * Math.cos(angle), y = 0.65 + amount * Math.sin(angle);
					g.box(x - 0.028, y - 0.028, -0.1, x + 0.028, y + 0.028, 0.08, model);
				}
				g.box(0.45, 0.6, -0.12, 0.55, 0.7, 0.1, 0x303A43);
			}
		}
		return g.boxes;
	}
}
