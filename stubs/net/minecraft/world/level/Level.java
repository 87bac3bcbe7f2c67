// Stand-in host (stubs/): the real game can't be had here; a level is a map of block states and block entities within the
// world's bounds, with game time, entities and water sources. Sounds played stay readable.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    protected long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> waterSources = new HashSet<>();
    public final List<String> sounds = new ArrayList<>();

    public boolean isClientSide() {
        return !(this instanceof ServerLevel);
    }

    public long getGameTime() {
        return gameTime;
    }

    public HolderLookup.Provider registryAccess() {
        // Always empty in this stub, unlike the game, whose level gives its full registries.
        return HolderLookup.Provider.EMPTY;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // Fixed to the overworld's build heights, unlike the game, which uses each dimension's own
        // limits.
        return pos.y() >= -64 && pos.y() < 320 && Math.abs(pos.x()) < 30_000_000 && Math.abs(pos.z()) < 30_000_000;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public FluidState getFluidState(BlockPos pos) {
        return new FluidState(waterSources.contains(pos));
    }

    /** A new block loses the old block's entity (after its preRemoveSideEffects) and gets its own. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here: unlike the game, no neighbour updates run and the new
        // state's onPlace is never called.
        BlockState old = getBlockState(pos);
        if (old.equals(state) || !isInWorldBounds(pos)) return false;
        boolean changed = !old.is(state.getBlock());
        BlockEntity entity = blockEntities.get(pos);
        if (changed && entity != null) {
            entity.preRemoveSideEffects(pos, old);
            blockEntities.remove(pos);
        }
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (changed && state.getBlock() instanceof BaseEntityBlock block) {
            BlockEntity made = block.newBlockEntity(pos, state);
            made.setLevel(this);
            blockEntities.put(pos, made);
        } else if (entity != null && !changed) {
            entity.setBlockState(state);
        }
        if (changed && this instanceof ServerLevel server) old.affectNeighborsAfterRemoval(server, pos, false);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean moving) {
        // Always sets air and ignores moving, unlike the game, which leaves the position's fluid
        // in place.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean destroyBlock(BlockPos pos, boolean drops) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // No break particles or sound are sent, unlike the game.
        if (drops) Block.dropResources(state, this, pos);
        return removeBlock(pos, false);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        // Only each entity's position point is tested, unlike the game, which matches entities
        // whose bounding box intersects the box.
        for (Entity entity : entities) if (type.isInstance(entity) && box.contains(entity.position())) found.add(type.cast(entity));
        return found;
    }

    /** There is no network; clients read the level directly. */
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.location() + " at " + pos);
    }
}
