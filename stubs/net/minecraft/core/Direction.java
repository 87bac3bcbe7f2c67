// Stand-in host (stubs/): the real game can't be had here; the six faces of a block.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int x, y, z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Direction fromDelta(int x, int y, int z) {
        for (Direction direction : values()) if (direction.x == x && direction.y == y && direction.z == z) return direction;
        return UP;
    }
}
