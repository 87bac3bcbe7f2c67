// Stand-in host (stubs/): the real game can't be had here; an entity with a position, a look direction and fire.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    protected final Level level;
    public double x, y, z;
    /** Pitch and yaw in degrees, as the game has them: pitch 90 looks straight down. */
    public float xRot, yRot;
    public int remainingFireTicks;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position());
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + 1.62, z);
    }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(-yRot) - Math.PI, pitch = Math.toRadians(-xRot);
        return new Vec3(Math.sin(yaw) * -Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * -Math.cos(pitch));
    }

    public double distanceToSqr(Vec3 target) {
        return position().distanceToSqr(target);
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }
}
